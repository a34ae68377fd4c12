// Stand-in for FirebaseUI Firestore's ObservableSnapshotArray: the listened query's current
// documents, each read as the model class.
package com.firebase.ui.firestore;

import com.google.firebase.firestore.DocumentSnapshot;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ObservableSnapshotArray<T> extends AbstractList<T> {
    private final Class<T> modelClass;
    List<DocumentSnapshot> snapshots = new ArrayList<>();

    ObservableSnapshotArray(Class<T> modelClass) {
        this.modelClass = modelClass;
    }

    public DocumentSnapshot getSnapshot(int index) {
        return snapshots.get(index);
    }

    @Override
    public T get(int index) {
        // Each call converts the document again; FirebaseUI caches converted models.
        return snapshots.get(index).toObject(modelClass);
    }

    @Override
    public int size() {
        return snapshots.size();
    }
}
