// Stand-in for Cloud Functions for Firebase's FirebaseFunctionsException: a callable's error (its
// code as the message) with the details the server sent.
package com.google.firebase.functions;

import com.google.firebase.FirebaseException;

/**
 * Unlike the library's exception, this one has no getCode(); the code is only the message.
 */
public class FirebaseFunctionsException extends FirebaseException {
    private final Object details;

    public FirebaseFunctionsException(String message, Object details) {
        super(message);
        this.details = details;
    }

    public Object getDetails() {
        return details;
    }
}
