/*
 * Each tick the holder runs clearAll, so implementers put the per-tick work there alone.
 */
package unnamed;

/**
 * A texture that the texture manager also updates each tick (TextureAtlas: its animated sprites); clearAll is that
 * update.
 */
public interface ResourceHolder extends Persistable, Updatable {

    void clearAll();

    @Override
    default void update() {
        clearAll();
    }
}
