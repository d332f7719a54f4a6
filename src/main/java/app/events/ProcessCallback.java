package app.events;

/**
 * Listener whose role depends on the owner it was made for.
 */
public final class ProcessCallback {
    public final Object owner;

    public ProcessCallback(Object owner) {
        this.owner = owner;
    }
}
