// Stand-in for Cloud Firestore's SetOptions: merge writes keep the fields a set does not name.
package com.google.firebase.firestore;

public final class SetOptions {
    private SetOptions() {}

    public static SetOptions merge() {
        return new SetOptions();
    }
}
