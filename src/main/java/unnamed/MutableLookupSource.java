/*
 * Extends the lookup with ways to add one entry or several.
 */
package unnamed;

import java.util.List;

public interface MutableLookupSource extends LookupSource {
    void addEntry(final Packet p0);
    
    void addEntries(final List p0);
}
