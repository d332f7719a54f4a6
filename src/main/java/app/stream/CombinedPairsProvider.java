/*
 * Builds a text of space-separated name/version pairs. The fixed part comes from the set given at
 * construction, and a live part is read on every get() from a Set held by the ServiceHolder. The
 * holder's delegate must be a Set, or the casts in get() fail.
 */
package app.stream;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class CombinedPairsProvider implements StringSupplier {

    public final String pairsText;
    public final ServiceHolder source;

    public CombinedPairsProvider(Set<LibraryInfo> set, ServiceHolder holder) {
        this.pairsText = joinPairs(set);
        this.source = holder;
    }

    /**
     * Each pair becomes "name/version", with one space between pairs and none at the end. For
     * example, {a/1, b/2} gives "a/1 b/2", and an empty set gives an empty string.
     */
    public static String joinPairs(Set<LibraryInfo> pairs) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryInfo> iterator = pairs.iterator();
        while (iterator.hasNext()) {
            LibraryInfo pair = iterator.next();
            sb.append(pair.getName());
            sb.append('/');
            sb.append(pair.getVersion());
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public final String get() {
        ServiceHolder source = this.source;
        Set unmodifiableSet;
        // A copy is taken under the set's own monitor, so a pair registered meanwhile cannot
        // change it while it is read.
        synchronized ((Set) source.delegate) {
            unmodifiableSet = Collections.unmodifiableSet(new LinkedHashSet((Set) source.delegate));
        }
        // With nothing registered, only the fixed text is returned, with no trailing space added.
        if (unmodifiableSet.isEmpty()) {
            return this.pairsText;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.pairsText);
        sb.append(' ');
        ServiceHolder source2 = this.source;
        Set registered;
        // A fresh copy, taken under the same monitor, is what gets joined after the separating
        // space.
        synchronized ((Set) source2.delegate) {
            registered = Collections.unmodifiableSet(new LinkedHashSet((Set) source2.delegate));
        }
        sb.append(joinPairs(registered));
        return sb.toString();
    }
}
