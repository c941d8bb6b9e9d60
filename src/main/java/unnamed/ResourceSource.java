/*
 * Declares a source that lists names and registers or loads data for a player.
 */
package unnamed;

public interface ResourceSource {
    String[] getNames();

    void register(PlayerEntity player);

    CompoundTag load(PlayerEntity player);
}
