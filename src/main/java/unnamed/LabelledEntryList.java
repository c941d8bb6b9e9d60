/*
 * A ListEntryPanel whose label is a translated, decoded key; the constructor passes context, size
 * and entries straight to the parent.
 */
package unnamed;

import java.util.List;

public final class LabelledEntryList extends ListEntryPanel
{
    private static final String __OBFID = "";
    
    @Override
    public String text() {
        return I18n.translate(StatsSnapshot.decodeString(""));
    }
    
    public LabelledEntryList(final GameContext context, final int width, final int height, final List entries) {
        super(context, width, height, entries);
    }
}
