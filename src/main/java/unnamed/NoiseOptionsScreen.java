package unnamed;

public final class NoiseOptionsScreen extends AbstractMob
{
    private static final String __OBFID = "";
    
    public NoiseOptionsScreen(final World2 world) {
        super(world);
        final NoiseOptionsScreen texturePackListScreen = this;
        texturePackListScreen.sizeScale *= 6.0f;
        this.setSize(this.baseWidth * 6.0f, this.baseHeight * 6.0f);
    }
    
    @Override
    public float scoreAt(final int x, final int y, final int z) {
        return World2.getLightLevel(x, y, z) - 0.5f;
    }
    
    @Override
    public void onLivingUpdate() {
        super.onLivingUpdate();
        this.getAttribute(ItemDataLoader.liquidMaterial).setBaseValue(100.0);
        this.getAttribute(ItemDataLoader.slipperyMaterial).setBaseValue(0.5);
        this.getAttribute(ItemDataLoader.attackDamage).setBaseValue(50.0);
    }
}
