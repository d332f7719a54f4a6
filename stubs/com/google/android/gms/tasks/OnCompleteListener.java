/*
 * Stand-in for Google Play services' OnCompleteListener (the SDK is not served here): told when a
 * Task has finished, whether it succeeded or not.
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {

    void onComplete(Task<TResult> task);
}
