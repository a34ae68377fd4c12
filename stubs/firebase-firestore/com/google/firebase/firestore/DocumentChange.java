// Stand-in for Cloud Firestore's DocumentChange: how one document changed in a query listener's
// result since the previous snapshot.
package com.google.firebase.firestore;

public class DocumentChange {
    public enum Type { ADDED, MODIFIED, REMOVED }

    private final Type type;

    DocumentChange(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
