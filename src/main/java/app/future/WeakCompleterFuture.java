/*
 * Presents a future whose result lives in an inner AbstractResolvableFuture, while holding its
 * SafeFutureOwner only weakly, so the owner can be collected and its finalize can then fail this
 * future. Every query and listener call goes straight to the inner future. cancel also clears the
 * owner's tag and completer and completes the owner's void future. While the future is pending,
 * toString shows the owner's tag, or says that the owner is gone.
 */
package app.future;

import concurrent.ListenableFuture;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Wraps the completer with a {@link WeakReference} so we can determine
 * if it is garbage-collected.
 */
public final class WeakCompleterFuture<T> implements ListenableFuture<T> {

    public final PendingTagMessage delegate;
    /**
     * Weak so that this future does not keep its owner reachable; get() returns null once the
     * owner has been collected.
     */
    public final WeakReference<SafeFutureOwner<T>> completerRef;

    public WeakCompleterFuture(SafeFutureOwner<T> completer) {
        completerRef = new WeakReference<>(completer);
        delegate = new PendingTagMessage();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // The owner is read before cancelling, so this local holds it strongly during the cleanup
        // below.
        var ref = completerRef.get();
        var result = delegate.cancel(mayInterruptIfRunning);

        // The owner is cleared only when the delegate reports that the cancel took effect; a
        // cancel that returns false leaves it untouched.
        if (result) {
            if (ref != null) {
                ref.tag = null;
                ref.completer = null;
                // Completes the owner's void future with null, signalling the cancellation to
                // whoever waits on it.
                ref.voidFuture.set(null);
            }
        }

        return result;
    }

    @Override
    public void addListener(Runnable listener, Executor exec) {
        delegate.addListener(listener, exec);
    }

    @Override
    public boolean isCancelled() {
        // Tests the type of the stored value directly instead of asking the delegate.
        return delegate.value instanceof AbstractResolvableFuture.Cancellation;
    }

    @Override
    public boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public T get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }

    @Override
    public String toString() {
        return delegate.toString();
    }

    public boolean setException(Throwable exception) {
        return delegate.setException(exception);
    }


    /**
     * A non-static inner class, so it can read completerRef when it builds its pending message.
     */
    private final class PendingTagMessage extends AbstractResolvableFuture<T> {
        @Override
        public final String pendingToString() {
            var completer = completerRef.get();

            if (completer == null) {
                return "Completer object has been garbage collected, future will fail soon";
            } else {
                return "tag=[" + completer.tag + "]";
            }
        }
    }
}
