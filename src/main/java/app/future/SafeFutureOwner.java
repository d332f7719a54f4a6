package app.future;

/**
 * Holds the tag, the future and the cancellation future of a pending completion.
 */
public final class SafeFutureOwner<T> {

    /**
     * The future object we are dealing with the completion of.
     */
    public WeakCompleterFuture<T> completer;
    /**
     * Tag shown in the future's messages. It can also be null.
     */
    public Object tag;


    /**
     * Completed when the future is cancelled, or when this owner is collected without a result.
     * clear() sets it to null, which is why finalize checks it.
     */
    public ResolvableFuture<Void> voidFuture =
            new ResolvableFuture<>();

    /**
     * When false, {@link #finalize()} completes the cancellation future.
     */
    public boolean completed;

    /**
     * Fails the future if it was never completed, and completes the cancellation future
     * unless a result was set.
     */
    @Override
    public void finalize() {
        // Runs on the finalizer thread, so a future whose owner is gone fails instead of waiting
        // forever.
        if (completer != null && !completer.isDone()) {
            completer.setException(new FutureGarbageCollectedException(
                    "The completer object was garbage collected - this future would otherwise never complete. The tag was: " +
                            tag));
        }

        if (!completed) {
            if (voidFuture != null) {
                voidFuture.set(null);
            }
        }
    }

    /**
     * Drops the references held by this owner.
     */
    public void clear() {
        tag = null;
        completer = null;
        voidFuture = null;
    }

}
