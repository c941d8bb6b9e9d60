/*
 * A list-entry panel whose text is a translated string; the constructor passes every argument to
 * ListEntryPanel.
 */
package unnamed;

import java.util.List;

public final class FlockGroup extends ListEntryPanel {

    private static final String EMPTY = "";

    @Override
    public String text() {
        return I18n.translate(Gradient.decodeString(""));
    }

    public FlockGroup(GameContext biomegenbase, int i, int j, List list) {
        super(biomegenbase, i, j, list);
    }
}
