package app.events;

/**
 * Listener whose role depends on kind and on the owner it was made for.
 */
public final class ResultListener {
    public final Object owner;
    public final int kind;

    public ResultListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
