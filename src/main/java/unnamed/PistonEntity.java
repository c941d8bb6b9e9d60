package unnamed;

/**
 * The block a piston is moving: it keeps the block and metadata being carried, the side it moves towards and
 * whether it moves out or back, and advances its progress each tick; when the move is done, or is cut short, the
 * carried block is set where the moving block stands.
 */
public class PistonEntity extends BlockEntity {
    private Block block;
    private int meta;
    private int facing;
    private boolean extending;
    private boolean renderHead;
    private float progress;
    private float lastProgress;

    public PistonEntity() {
    }

    public PistonEntity(Block block, int meta, int facing, boolean extending, boolean renderHead) {
        this.block = block;
        this.meta = meta;
        this.facing = facing;
        this.extending = extending;
        this.renderHead = renderHead;
    }

    public Block getBlock() {
        return this.block;
    }

    @Override
    public int getBlockMetadata() {
        return this.meta;
    }

    public int getFacing() {
        return this.facing;
    }

    public boolean isExtending() {
        return this.extending;
    }

    public boolean shouldRenderHead() {
        return this.renderHead;
    }

    public float getProgress(float partialTicks) {
        if (partialTicks > 1.0F) {
            partialTicks = 1.0F;
        }
        return this.lastProgress + (this.progress - this.lastProgress) * partialTicks;
    }

    public void finish() {
        if (this.lastProgress < 1.0F && this.world != null) {
            this.lastProgress = this.progress = 1.0F;
            this.place();
        }
    }

    @Override
    public void onLoad() {
        this.lastProgress = this.progress;
        if (this.lastProgress >= 1.0F) {
            this.place();
        } else {
            this.progress = Math.min(1.0F, this.progress + 0.5F);
        }
    }

    private void place() {
        this.world.removeTileEntity(this.x, this.y, this.z);
        this.invalidate();
        if (this.world.getBlockAt(this.x, this.y, this.z) == Block.pistonMoving) {
            this.world.setBlock(this.x, this.y, this.z, this.block, this.meta, 3);
            this.world.notifyBlockOfNeighborChange(this.x, this.y, this.z, this.block);
        }
    }
}
