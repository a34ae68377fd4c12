// Stand-in for Cloud Storage for Firebase's FirebaseStorage: objects are files under a folder of
// the app's own temporary storage (the cache folder on a device), kept for the process's life
// like the in-memory Firestore.
package com.google.firebase.storage;

import java.io.File;
import java.io.IOException;

public class FirebaseStorage {
    private static FirebaseStorage instance;
    final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            try {
                File root = File.createTempFile("firebase-storage", "");
                if (!root.delete() || !root.mkdirs()) throw new IOException("Cannot create " + root);
                instance = new FirebaseStorage(root);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
