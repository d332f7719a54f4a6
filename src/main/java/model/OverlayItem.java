package model;

/**
 * A background category from the remote configuration: its name and how many images it holds.
 */
public final class OverlayItem {
    public String name;
    /**
     * A number of images in the category, not an index into it.
     */
    public int count;
}
