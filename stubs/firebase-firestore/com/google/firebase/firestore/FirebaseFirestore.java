// Stand-in for Cloud Firestore's FirebaseFirestore: an in-memory document store in the app's
// process. Writes apply at once; snapshot listeners get their events on the main looper. The server's profile
// triggers (UserProfileTriggers) run with each write; its feed comment trigger (SocialFeedCommentTriggers) after it.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom random = new SecureRandom();

    /** Document path to its fields; stored maps are never changed after a write. */
    final Map<String, Map<String, Object>> documents = new TreeMap<>();
    final List<Registration> registrations = new ArrayList<>();
    private Handler mainHandler;

    /**
     * No FirebaseApp has to be initialized here, whereas Firestore's getInstance throws when the
     * default app is missing.
     */
    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, checkPath(path));
    }

    static String checkPath(String path) {
        if (path == null || path.isEmpty()) throw new IllegalArgumentException("Provided path must not be empty.");
        return path.replaceAll("^/+|/+$", "");
    }

    static String newId() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) id.append(ID_CHARS.charAt(random.nextInt(ID_CHARS.length())));
        return id.toString();
    }

    synchronized Map<String, Object> read(String path) {
        return documents.get(path);
    }

    /** Replaces (or with null removes) one document and tells every listener whose result changed. */
    synchronized Task<Void> write(String path, Map<String, Object> data) {
        data = UserProfileTriggers.profile(path, data);
        boolean addedOrDeleted = documents.containsKey(path) == (data == null);
        if (data == null) documents.remove(path);
        else documents.put(path, data);
        UserProfileTriggers.publicCopy(documents, path);
        if (addedOrDeleted) SocialFeedCommentTriggers.commentAddedOrDeleted(this, path);
        for (Registration registration : new ArrayList<>(registrations)) registration.refresh();
        return Tasks.forResult(null);
    }

    /** The documents directly inside a collection, as path to fields. */
    synchronized Map<String, Map<String, Object>> collectionDocuments(String collectionPath) {
        Map<String, Map<String, Object>> result = new HashMap<>();
        String prefix = collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> entry : documents.entrySet()) {
            String path = entry.getKey();
            if (path.startsWith(prefix) && path.indexOf('/', prefix.length()) < 0) result.put(path, entry.getValue());
        }
        return result;
    }

    synchronized ListenerRegistration register(Registration registration) {
        registrations.add(registration);
        registration.refresh();
        return registration;
    }

    void post(Runnable runnable) {
        synchronized (this) {
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    /** One snapshot listener: it recomputes its result after every write and posts it when it changed. */
    abstract static class Registration implements ListenerRegistration {
        final FirebaseFirestore db;
        volatile boolean active = true;

        Registration(FirebaseFirestore db) {
            this.db = db;
        }

        abstract void refresh();

        @Override
        public void remove() {
            active = false;
            synchronized (db) {
                db.registrations.remove(this);
            }
        }
    }
}
