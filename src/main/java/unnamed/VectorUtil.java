package unnamed;

public final class VectorUtil {

    private static GameContext context = GameContext.getInstance();

    public static int packPosition(int x, int y, int z) {
        return BlockState.getId(lookupPosition(x, y, z));
    }

    public static int computeHash(int x, int y, int z) {
        return context.world.getDataAt(x, y, z);
    }

    public static BlockState lookupPosition(int x, int y, int z) {
        return context.world.getBlockAt(x, y, z);
    }

}
