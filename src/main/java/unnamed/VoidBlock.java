/*
 * Defines a replaceable, non-opaque block of web material with no collision box, so entities are
 * not blocked by it, and any entity colliding with it is put into the in-web state. It uses render
 * type 1 and drops Items.VOID_DROP whatever the metadata, random source or fortune.
 */
package unnamed;

import java.util.Random;

public final class VoidBlock extends BlockState
{
    private static final String EMPTY = "";
    
    public VoidBlock() {
        super(Material2.WEB);
        this.setCreativeTab(BooleanFlag.DECORATIONS);
    }
    
    @Override
    public void onEntityCollided(final World2 world, final int x, final int y, final int z, final Entity entity) {
        // Applied again on each collision, so the web state lasts as long as the entity keeps
        // colliding with the block.
        entity.setInWeb();
    }
    
    @Override
    public boolean isReplaceable() {
        return true;
    }
    
    @Override
    public int getRenderType() {
        return 1;
    }
    
    @Override
    public BoundingBox getCollisionBoundingBox(final World2 world, final int x, final int y, final int z) {
        return null;
    }
    
    @Override
    public boolean renderAsNormalBlock() {
        return false;
    }
    
    @Override
    public boolean isOpaqueCube() {
        return false;
    }
    
    @Override
    public Item getItemDrop(final int metadata, final Random random, final int fortune) {
        return Items.VOID_DROP;
    }
}
