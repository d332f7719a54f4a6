package model;

/**
 * A promoted app from the remote configuration: its image (a URL until ImageDownloader stores it
 * locally) and the link or package id it opens.
 */
public final class PromoItem {
    /**
     * Code that opens this as a file has to wait until it names a local file.
     */
    public String imagePath;
    public String link;
}
