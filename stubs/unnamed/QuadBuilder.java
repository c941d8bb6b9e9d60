package unnamed;

/**
 * Stand-in for the absent game client's world block renderer (the host's; RenderChunk and the item-frame renderer
 * BlockRenderer call it): it keeps the block access, the box, the icon override and the two render flags its
 * callers set, and draws nothing, so a section rebuild reports no block drawn.
 */
public class QuadBuilder {
    private final ChunkCache2 blockAccess;
    private IIcon icon;
    private double minX, minY, minZ, maxX, maxY, maxZ;
    private boolean flag;
    private boolean flag2;

    public QuadBuilder() {
        this(null);
    }

    public QuadBuilder(ChunkCache2 blockAccess) {
        this.blockAccess = blockAccess;
    }

    public boolean renderBlock(BlockState state, int x, int y, int z) {
        return false;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setFlag2(boolean flag2) {
        this.flag2 = flag2;
    }

    public void setBox(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    public void setIcon(IIcon icon) {
        this.icon = icon;
    }

    public void renderFace(BlockState state, int pass, float brightness) {
    }

    public void begin() {
    }

    public void end() {
    }
}
