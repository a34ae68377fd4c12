// Stand-in for Cloud Storage for Firebase's FirebaseStorage: objects are files under a folder of
// the app's own temporary storage (the cache folder on a device), kept for the process's life
// like the in-memory Firestore. Each finished upload is handed to the server-side triggers
// registered here, as the project's Cloud Functions hear Storage uploads.
package com.google.firebase.storage;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseStorage {
    private static FirebaseStorage instance;
    final File root;
    private static final List<Trigger> triggers = new CopyOnWriteArrayList<>();

    /** A server-side function run when an object is finished uploading (Cloud Functions' storage onFinalize). */
    public interface Trigger {
        void onFinalize(String path, File file);
    }

    public static void addTrigger(Trigger trigger) {
        triggers.add(trigger);
    }

    static void finalized(String path, File file) {
        for (Trigger trigger : triggers) trigger.onFinalize(path, file);
    }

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
