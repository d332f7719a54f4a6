/*
 * Supplies a string on demand. CombinedPairsProvider returns its name/version text through it.
 */
package app.stream;

public interface StringSupplier {
    String get();
}
