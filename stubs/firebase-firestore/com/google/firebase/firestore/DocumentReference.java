// Stand-in for Cloud Firestore's DocumentReference: reads and writes one document of the
// in-memory store (set, merge, update with field paths and FieldValue, delete, listeners).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Every task returned here is already complete, whether it succeeded or failed, unlike Cloud
 * Firestore, where reads and writes finish asynchronously.
 */
public class DocumentReference {
    final FirebaseFirestore db;
    final String path;

    DocumentReference(FirebaseFirestore db, String path) {
        this.db = db;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(db, path + "/" + FirebaseFirestore.checkPath(collectionPath));
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(db, path, db.read(path)));
    }

    public Task<Void> set(Object data) {
        return db.write(path, Values.resolve(null, Values.toMap(data), false));
    }

    public Task<Void> set(Object data, SetOptions options) {
        synchronized (db) {
            return db.write(path, Values.resolve(db.read(path), Values.toMap(data), true));
        }
    }

    public Task<Void> update(Map<String, ?> data) {
        synchronized (db) {
            Map<String, Object> current = db.read(path);
            if (current == null) {
                return Tasks.forException(new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path));
            }
            Map<String, Object> updated = new HashMap<>(current);
            for (Map.Entry<String, ?> entry : data.entrySet()) {
                Values.setPath(updated, entry.getKey().split("\\."), 0, Values.normalize(entry.getValue()));
            }
            return db.write(path, updated);
        }
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> data = new HashMap<>();
        data.put(field, value);
        // An unpaired trailing argument is silently dropped here, while Cloud Firestore throws
        // IllegalArgumentException when field names and values do not come in pairs.
        for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) data.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        return update(data);
    }

    public Task<Void> delete() {
        return db.write(path, null);
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return addSnapshotListener(MetadataChanges.EXCLUDE, listener);
    }

    /**
     * metadataChanges is ignored, so INCLUDE behaves like EXCLUDE; in Cloud Firestore, INCLUDE
     * also delivers metadata-only events.
     */
    public ListenerRegistration addSnapshotListener(MetadataChanges metadataChanges, EventListener<DocumentSnapshot> listener) {
        return db.register(new FirebaseFirestore.Registration(db) {
            boolean first = true;
            Map<String, Object> last;

            @Override
            void refresh() {
                Map<String, Object> data = db.read(path);
                if (!first && Objects.equals(data, last)) return;
                first = false;
                last = data;
                DocumentSnapshot snapshot = new DocumentSnapshot(db, path, data);
                db.post(() -> {
                    if (active) listener.onEvent(snapshot, null);
                });
            }
        });
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DocumentReference && ((DocumentReference) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
