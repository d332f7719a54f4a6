package app.model;

/**
 * A recently used photo: its path and when it was last used.
 */
public final class RecentItem {
    public String path;
    /**
     * The date is kept as text, and nothing here parses or checks it.
     */
    public String date;
}
