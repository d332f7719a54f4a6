package app.model;

/**
 * One change-background thumbnail: its image URL, the overlay category name and its 0-based index.
 */
public class AssetItem {
    /**
     * Public fields with no constructor; callers fill them in directly.
     */
    public String path;
    public String name;
    public int index;
}
