// Stand-in for FirebaseUI Firestore's FirestoreRecyclerAdapter: a RecyclerView adapter over a
// Firestore query listener, from startListening until stopListening.
package com.firebase.ui.firestore;

import android.util.Log;
import androidx.recyclerview.widget.RecyclerView;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import java.util.ArrayList;

public abstract class FirestoreRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final FirestoreRecyclerOptions<T> options;
    private final ObservableSnapshotArray<T> snapshots;
    private ListenerRegistration registration;

    public FirestoreRecyclerAdapter(FirestoreRecyclerOptions<T> options) {
        this.options = options;
        this.snapshots = new ObservableSnapshotArray<>(options.modelClass);
    }

    public void startListening() {
        if (registration != null) return;
        registration = options.query.addSnapshotListener((value, error) -> {
            if (error != null) {
                onError(error);
                return;
            }
            // Swaps the whole list and redraws every row; FirebaseUI instead notifies each
            // inserted, changed, moved or removed row, then calls onDataChanged.
            snapshots.snapshots = value.getDocuments();
            notifyDataSetChanged();
        });
    }

    public void stopListening() {
        if (registration != null) registration.remove();
        registration = null;
        snapshots.snapshots = new ArrayList<>();
        notifyDataSetChanged();
    }

    public ObservableSnapshotArray<T> getSnapshots() {
        return snapshots;
    }

    public T getItem(int position) {
        return snapshots.get(position);
    }

    @Override
    public int getItemCount() {
        return snapshots.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, getItem(position));
    }

    protected abstract void onBindViewHolder(VH holder, int position, T model);

    public void onError(FirebaseFirestoreException e) {
        Log.w("FirestoreRecycler", "onError", e);
    }
}
