/*
 * Gives each event a closed cycle of two or three default spellings that call one another in turn.
 * An implementor must override one spelling for every event the world sends it, or that event
 * recurses until the stack overflows. One override catches calls made through any spelling of its
 * event, since every path around the cycle reaches it.
 */
package unnamed;

/**
 * A world listener: the world calls it on block, sound, particle, entity and break-progress events. The world calls
 * the first spelling of each event; the server relay (ServerRenderSink) and the client world renderer (ChunkRenderer2)
 * implement it under their own spellings. Each default hands on to the next spelling, so a listener answers through
 * the one it implements.
 */
public interface RenderSink {

    /**
     * markBlockForUpdate, drawPoint and markDirty form the single-block update cycle.
     */
    default void markBlockForUpdate(int x, int y, int z) {
        drawPoint(x, y, z);
    }

    default void drawPoint(int x, int y, int z) {
        markDirty(x, y, z);
    }

    default void markDirty(int x, int y, int z) {
        markBlockForUpdate(x, y, z);
    }

    /**
     * The render-update cycle runs from markBlockForRenderUpdate through fillCell and
     * markForRenderUpdate and back.
     */
    default void markBlockForRenderUpdate(int x, int y, int z) {
        fillCell(x, y, z);
    }

    default void fillCell(int x, int y, int z) {
        markForRenderUpdate(x, y, z);
    }

    default void markForRenderUpdate(int x, int y, int z) {
        markBlockForRenderUpdate(x, y, z);
    }

    /**
     * The box update carries the minimum and then the maximum corner unchanged around its three
     * spellings.
     */
    default void markBlockRangeForRenderUpdate(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        drawTiles(minX, minY, minZ, maxX, maxY, maxZ);
    }

    default void drawTiles(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        markMeshDirty(minX, minY, minZ, maxX, maxY, maxZ);
    }

    default void markMeshDirty(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        markBlockRangeForRenderUpdate(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /**
     * Sounds with double coordinates cycle between playSound and drawModel; the int playSound
     * overload below belongs to the record cycle instead.
     */
    default void playSound(String sound, double x, double y, double z, float volume, float pitch) {
        drawModel(sound, x, y, z, volume, pitch);
    }

    default void drawModel(String sound, double x, double y, double z, float volume, float pitch) {
        playSound(sound, x, y, z, volume, pitch);
    }

    /**
     * This cycle carries the excluded player as well as the sound.
     */
    default void playSoundToNearExcept(PlayerEntity player, String sound, double x, double y, double z, float volume, float pitch) {
        drawNamedModel(player, sound, x, y, z, volume, pitch);
    }

    default void drawNamedModel(PlayerEntity player, String sound, double x, double y, double z, float volume, float pitch) {
        playSoundExcept(player, sound, x, y, z, volume, pitch);
    }

    default void playSoundExcept(PlayerEntity player, String sound, double x, double y, double z, float volume, float pitch) {
        playSoundToNearExcept(player, sound, x, y, z, volume, pitch);
    }

    /**
     * spawnParticle and drawLabelBox call each other with the same position and motion.
     */
    default void spawnParticle(String name, double x, double y, double z, double motionX, double motionY, double motionZ) {
        drawLabelBox(name, x, y, z, motionX, motionY, motionZ);
    }

    default void drawLabelBox(String name, double x, double y, double z, double motionX, double motionY, double motionZ) {
        spawnParticle(name, x, y, z, motionX, motionY, motionZ);
    }

    /**
     * Entity arrival and removal each have their own three-member cycle; drawPart(Entity) here is
     * unrelated to the six-argument drawPart below.
     */
    default void onEntityCreate(Entity entity) {
        drawPart(entity);
    }

    default void drawPart(Entity entity) {
        onEntityAdded(entity);
    }

    default void onEntityAdded(Entity entity) {
        onEntityCreate(entity);
    }

    default void onEntityDestroy(Entity entity) {
        removePart(entity);
    }

    default void removePart(Entity entity) {
        onEntityRemoved(entity);
    }

    default void onEntityRemoved(Entity entity) {
        onEntityDestroy(entity);
    }

    default void playRecord(String record, int x, int y, int z) {
        // Whole-number coordinates select the int playSound overload, not the double one, so
        // records stay in this two-member cycle.
        playSound(record, x, y, z);
    }

    default void playSound(String record, int x, int y, int z) {
        playRecord(record, x, y, z);
    }

    /**
     * The global sound cycle passes soundId and data through unchanged.
     */
    default void broadcastSound(int soundId, int x, int y, int z, int data) {
        fillRect(soundId, x, y, z, data);
    }

    default void fillRect(int soundId, int x, int y, int z, int data) {
        playGlobalSound(soundId, x, y, z, data);
    }

    default void playGlobalSound(int soundId, int x, int y, int z, int data) {
        broadcastSound(soundId, x, y, z, data);
    }

    /**
     * playAuxSFX, copyRegion and drawPart(PlayerEntity, ...) cycle with the player and the data.
     */
    default void playAuxSFX(PlayerEntity player, int type, int x, int y, int z, int data) {
        copyRegion(player, type, x, y, z, data);
    }

    default void copyRegion(PlayerEntity player, int type, int x, int y, int z, int data) {
        drawPart(player, type, x, y, z, data);
    }

    default void drawPart(PlayerEntity player, int type, int x, int y, int z, int data) {
        playAuxSFX(player, type, x, y, z, data);
    }

    /**
     * The break-progress cycle keeps breakerId and progress as given.
     */
    default void destroyBlockPartially(int breakerId, int x, int y, int z, int progress) {
        clearRegion(breakerId, x, y, z, progress);
    }

    default void clearRegion(int breakerId, int x, int y, int z, int progress) {
        setBlockDamage(breakerId, x, y, z, progress);
    }

    default void setBlockDamage(int breakerId, int x, int y, int z, int progress) {
        destroyBlockPartially(breakerId, x, y, z, progress);
    }

    /**
     * The entity-list notice takes no arguments and cycles through flush and markEntityListDirty.
     */
    default void onStaticEntitiesChanged() {
        flush();
    }

    default void flush() {
        markEntityListDirty();
    }

    default void markEntityListDirty() {
        onStaticEntitiesChanged();
    }
}
