package unnamed;

/**
 * Stand-in for the absent game client's world block renderer (the host's; RenderChunk, the falling-block renderer MobRenderer and the item-frame renderer
 * BlockRenderer call it): it keeps the block access, the box, the icon override and the two render flags its
 * callers set, and draws nothing, so a section rebuild reports no block drawn.
 */
public class QuadBuilder {
    private final ChunkCache2 blockAccess;
    /** The world a single block is drawn from (the falling-block renderer sets it). */
    public World2 world;
    private BlockState state;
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

    /** Whether a block of this render type is drawn as a block when held; the stand-in knows only the plain cube (0). */
    public static boolean isRenderedIn3d(int renderType) {
        return renderType == 0;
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

    public void renderBlockAsItem(BlockState state, int meta, float brightness) {
    }

    /** A block drawn as a cart's load (the rail-cart renderer TileEntityRenderer). */
    public void renderBlock(Block block, int meta, float brightness) {
    }

    public void setState(BlockState state) {
        this.state = state;
    }

    public void renderBlock(BlockState state, World2 world, int x, int y, int z, int meta) {
    }

    public void renderSidedBlock(SidedBlock2 block, int x, int y, int z, int meta) {
    }

    public void renderSpreadingPlant(SpreadingPlantBlock block, int x, int y, int z) {
    }

    public void begin() {
    }

    public void end() {
    }
}
