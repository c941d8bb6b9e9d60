package unnamed;

public interface RenderSink {

    void markBlockForUpdate(int x, int y, int z);

    void markBlockForRenderUpdate(int x, int y, int z);

    void markBlockRangeForRenderUpdate(int minX, int minY, int minZ, int maxX, int maxY, int maxZ);

    void playSound(String sound, double x, double y, double z, float volume, float pitch);

    void playSoundToNearExcept(PlayerEntity player, String sound, double x, double y, double z, float volume, float pitch);

    void spawnParticle(String name, double x, double y, double z, double motionX, double motionY, double motionZ);

    void onEntityCreate(Entity entity);

    void onEntityDestroy(Entity entity);

    void playRecord(String record, int x, int y, int z);

    void broadcastSound(int soundId, int x, int y, int z, int data);

    void playAuxSFX(PlayerEntity player, int type, int x, int y, int z, int data);

    void destroyBlockPartially(int breakerId, int x, int y, int z, int progress);

    void onStaticEntitiesChanged();
}
