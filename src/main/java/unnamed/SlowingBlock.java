package unnamed;

public final class SlowingBlock extends BlockState
{
    private static final String EMPTY = "";
    
    public SlowingBlock() {
        super(Material2.WEB);
        this.setFlag(BooleanFlag.TRUE);
    }
    
    @Override
    public void onEntityCollision(final World2 world, final int x, final int y, final int z, final Entity entity) {
        if (!ModuleRegistry.getInstance().findByClass(NoSlowdownModule.class).isEnabled()) {
            entity.motionX *= 0.4;
            entity.motionZ *= 0.4;
        }
    }
    
    @Override
    public BoundingBox getCollisionBoundingBox(final World2 world, final int x, final int y, final int z) {
        return BoundingBox.getThreadInstance().setBounds(x, y, z, x + 1, y + 1 - 0.125f, z + 1);
    }
}
