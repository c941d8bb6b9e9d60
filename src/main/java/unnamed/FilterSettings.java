/*
 * Holds two flags and a list, and hands the list out only through a read-only view. getFrames
 * returns the same view as getEntries.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class FilterSettings implements Tagged
{
    private static final String EMPTY_STRING = "";
    private final boolean enabled;
    private final List entries;
    private final boolean strict;

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isStrict() {
        return this.strict;
    }

    public FilterSettings(final boolean tx, final boolean strict, final List feature2) {
        this.enabled = tx;
        this.strict = strict;
        this.entries = feature2;
    }

    public List getEntries() {
        // The view wraps the stored list without copying it, so later changes to the list given to
        // the constructor still show through it.
        return Collections.unmodifiableList(this.entries);
    }

    public List getFrames() {
        return this.getEntries();
    }
}
