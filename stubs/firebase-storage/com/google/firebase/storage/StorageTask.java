// Stand-in for Cloud Storage for Firebase's StorageTask: a Task whose work is already done,
// passing every listener on to that finished task.
package com.google.firebase.storage;

import android.app.Activity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import java.util.concurrent.Executor;

public abstract class StorageTask<ResultT> extends Task<ResultT> {
    private final Task<ResultT> task;

    StorageTask(Task<ResultT> task) {
        this.task = task;
    }

    @Override public boolean isComplete() { return task.isComplete(); }
    public boolean isInProgress() { return !task.isComplete(); }
    /** Work here finishes at once, so there is never anything left to cancel. */
    public boolean cancel() { return false; }
    @Override public boolean isSuccessful() { return task.isSuccessful(); }
    @Override public boolean isCanceled() { return task.isCanceled(); }
    @Override public ResultT getResult() { return task.getResult(); }
    @Override public <X extends Throwable> ResultT getResult(Class<X> type) throws X { return task.getResult(type); }
    @Override public Exception getException() { return task.getException(); }

    @Override public StorageTask<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) { task.addOnSuccessListener(listener); return this; }
    @Override public StorageTask<ResultT> addOnSuccessListener(Activity activity, OnSuccessListener<? super ResultT> listener) { task.addOnSuccessListener(activity, listener); return this; }
    @Override public StorageTask<ResultT> addOnSuccessListener(Executor executor, OnSuccessListener<? super ResultT> listener) { task.addOnSuccessListener(executor, listener); return this; }
    @Override public StorageTask<ResultT> addOnFailureListener(OnFailureListener listener) { task.addOnFailureListener(listener); return this; }
    @Override public StorageTask<ResultT> addOnFailureListener(Activity activity, OnFailureListener listener) { task.addOnFailureListener(activity, listener); return this; }
    @Override public StorageTask<ResultT> addOnFailureListener(Executor executor, OnFailureListener listener) { task.addOnFailureListener(executor, listener); return this; }
    @Override public StorageTask<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) { task.addOnCompleteListener(listener); return this; }
    @Override public StorageTask<ResultT> addOnCompleteListener(Executor executor, OnCompleteListener<ResultT> listener) { task.addOnCompleteListener(executor, listener); return this; }
    @Override public StorageTask<ResultT> addOnCanceledListener(Executor executor, OnCanceledListener listener) { task.addOnCanceledListener(executor, listener); return this; }
    @Override public <R> Task<R> continueWith(Continuation<ResultT, R> continuation) { return task.continueWith(continuation); }
}
