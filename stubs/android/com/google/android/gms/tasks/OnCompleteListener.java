package com.google.android.gms.tasks;

/** Stand-in, beside Task: called with the task once it is complete. */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
