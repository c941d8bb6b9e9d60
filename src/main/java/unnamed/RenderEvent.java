/*
 * Stores the font renderer passed at construction; getSettings returns that same object.
 */
package unnamed;

public final class RenderEvent extends ModuleBase {
    private final TextureFontRenderer font;

    public RenderEvent(TextureFontRenderer font) {
        this.font = font;
    }

    public TextureFontRenderer getSettings() {
        return this.font;
    }
}
