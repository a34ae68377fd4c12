// Stand-in for Cloud Firestore's FirebaseFirestoreException: a failed read or write.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {
    /**
     * Unlike Firestore's exception, this one carries only a message and no error code.
     */
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
