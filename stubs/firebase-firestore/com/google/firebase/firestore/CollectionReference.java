// Stand-in for Cloud Firestore's CollectionReference: a collection path in the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore db, String path) {
        super(db, path);
    }

    /** A reference with a new generated id; nothing is written. */
    public DocumentReference document() {
        return new DocumentReference(db, collectionPath + "/" + FirebaseFirestore.newId());
    }

    public DocumentReference document(String path) {
        return new DocumentReference(db, collectionPath + "/" + FirebaseFirestore.checkPath(path));
    }

    public Task<DocumentReference> add(Object data) {
        DocumentReference reference = document();
        Task<Void> write = reference.set(data);
        return write.isSuccessful() ? Tasks.forResult(reference) : Tasks.forException(write.getException());
    }
}
