/*
 * One shared instance stores the level; nothing in this class reads it back.
 */
package unnamed;

/** The anisotropic filtering level that textures may use: GlStateHelper sets the largest the GL supports. */
public final class AnisotropyTarget {
    public static final AnisotropyTarget instance = new AnisotropyTarget();

    private int anisotropyLevel;

    public void setAnisotropyLevel(int level) {
        this.anisotropyLevel = level;
    }
}
