package com.google.android.gms.tasks;

/**
 * Stand-in for the push service's task type, beside the FirebaseMessaging stand-in: a task that is
 * already complete, so a listener added to it runs at once, before the caller goes on. Only the
 * members that the app calls.
 */
public class Task<T> {

    private final T result;
    private final Exception exception;

    Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result, null);
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public T getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
