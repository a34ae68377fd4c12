// Stand-in for Cloud Functions for Firebase's FirebaseFunctions client: callables run in-process
// through the handlers in Callables; a name with no handler fails as the server answers an
// unknown function (NOT_FOUND).
package com.google.firebase.functions;

public class FirebaseFunctions {
    private static FirebaseFunctions instance;

    public static synchronized FirebaseFunctions getInstance() {
        if (instance == null) instance = new FirebaseFunctions();
        return instance;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name);
    }
}
