package model;

import java.util.Objects;

/**
 * A device photo or album of the gallery picker, equal to another of the same folder path.
 */
public final class SlideItem {
    public String imagePath;
    public String folderPath;
    public String folderName;

    @Override
    public boolean equals(Object o) {
        // Only folderPath counts, so two photos of one folder are equal and a set keeps one per
        // album.
        return o instanceof SlideItem && Objects.equals(folderPath, ((SlideItem) o).folderPath);
    }

    @Override
    public int hashCode() {
        // Hashes folderPath alone, keeping hashCode in step with equals.
        return Objects.hashCode(folderPath);
    }
}
