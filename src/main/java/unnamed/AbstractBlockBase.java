/*
 * Block base whose tree-placement, replacement and carving checks all return the same test,
 * canStayOn, so changing canStayOn changes all three together. Random ticks do nothing here.
 */
package unnamed;

import java.util.Random;

public abstract class AbstractBlockBase extends MetaPlacedBlock {
    private static final String EMPTY = "";

    public AbstractBlockBase(boolean doNotify) {
        super(doNotify);
    }

    /**
     * Accepts a block if its material is one of two materials or if it is one of six specific
     * blocks. Both checks use reference equality, so only those exact instances match.
     */
    public boolean canStayOn(BlockState block) {
        return block.getMaterial() == Material2.MATERIAL_A || block.getMaterial() == Material2.MATERIAL_B || block == Block.IMMOVABLE_A || block == Block.IMMOVABLE_B || block == Block.IMMOVABLE_C || block == Block.IMMOVABLE_D || block == Block.IMMOVABLE_E || block == Block.IMMOVABLE_F;
    }

    public boolean canPlaceTreeBlock(BlockState block) {
        return canStayOn(block);
    }

    public boolean isReplaceable(BlockState block) {
        return canStayOn(block);
    }

    public boolean canCarveThrough(BlockState block) {
        return canStayOn(block);
    }

    public void onRandomTick(World2 world, Random random, int x, int y, int z) {
    }
}
