/*
 * Stand-in for Google Play services' Task (the SDK is not served here): the result of an
 * asynchronous call that the Firebase stand-ins hand back.
 */
package com.google.android.gms.tasks;

public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    /** The listener is called on the main thread once the task has finished. */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
