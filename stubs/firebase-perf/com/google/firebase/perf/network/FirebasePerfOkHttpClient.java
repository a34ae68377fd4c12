// Stand-in for Firebase Performance Monitoring's FirebasePerfOkHttpClient: the call goes out
// unchanged, with no timing recorded.
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

public class FirebasePerfOkHttpClient {
    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
