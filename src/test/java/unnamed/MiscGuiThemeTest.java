/*
 * Checks that a theme already holds a renderer for a component kind when it is built, and ignores
 * a later registerRenderer for the same kind.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/** The click GUI's theme (NamedComponentHost): the renderer each kind of component is drawn with. */
class MiscGuiThemeTest {
    @Test
    void aThemeKeepsTheFirstRendererOfAKind() {
        SettingsPanel theme = new SettingsPanel();
        Shape first = theme.getComponent(TeamCommandEntry.class);
        // A fresh SettingsPanel already answers for TeamCommandEntry, so the first renderer comes
        // from its construction.
        assertNotNull(first);

        theme.registerRenderer(TeamCommandEntry.class, new ToggleButton(theme));

        // The same object comes back, so the second registration changed nothing.
        assertSame(first, theme.getComponent(TeamCommandEntry.class), "a second renderer of a kind is refused");
    }
}
