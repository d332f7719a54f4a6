package colors;

/**
 * The two colours of the 3D effect: first tints one shifted copy of the image, second the other.
 */
public final class ColorPair {
    public final RgbColor first;
    public final RgbColor second;

    /**
     * Both colours are kept as given, without copies or null checks.
     */
    public ColorPair(RgbColor first, RgbColor second) {
        this.first = first;
        this.second = second;
    }
}
