package model;

/**
 * An effect cell of the art or latest grids: type 0 is an effect at path, any other type an ad
 * cell.
 */
public final class MediaItem {
    /**
     * Only 0 is an effect at path; every other value is taken as an ad cell.
     */
    public int type;
    public String path;
}
