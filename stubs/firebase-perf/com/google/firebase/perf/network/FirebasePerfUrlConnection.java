// Stand-in for Firebase Performance Monitoring's FirebasePerfUrlConnection: the connection is
// returned unchanged, with no timing recorded.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
