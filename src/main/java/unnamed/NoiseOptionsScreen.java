/*
 * A mob scaled to six times its width, height and vertical offset. It scores positions by light
 * level minus 0.5, so brighter spots score higher. Every living update sets three attributes back
 * to fixed base values of 100, 0.5 and 50.
 */
package unnamed;

public final class NoiseOptionsScreen extends AbstractMob
{
    private static final String __OBFID = "";
    
    public NoiseOptionsScreen(final World2 world) {
        super(world);
        final NoiseOptionsScreen texturePackListScreen = this;
        texturePackListScreen.yOffset *= 6.0f;
        this.setSize(this.width * 6.0f, this.height * 6.0f);
    }
    
    @Override
    public float scoreAt(final int x, final int y, final int z) {
        return this.world.getLightLevel(x, y, z) - 0.5f;
    }
    
    @Override
    public void onLivingUpdate() {
        super.onLivingUpdate();
        this.getAttribute(ItemDataLoader.liquidMaterial).setBaseValue(100.0);
        this.getAttribute(ItemDataLoader.slipperyMaterial).setBaseValue(0.5);
        this.getAttribute(ItemDataLoader.attackDamage).setBaseValue(50.0);
    }
}
