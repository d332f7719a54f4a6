/*
 * Stand-in for Huawei's com.huawei.hmf.tasks.Task (the SDK is not served here): the result of an
 * asynchronous ML Kit call, told to success and failure listeners.
 */
package com.huawei.hmf.tasks;

public abstract class Task<TResult> {

    /** The listener is called on the main thread if the task succeeds. */
    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener);

    /** The listener is called on the main thread if the task fails. */
    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);
}
