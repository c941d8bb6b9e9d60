package unnamed;

import java.util.Random;

public abstract class AbstractBlockBase extends Feature {
    private static final String EMPTY = "";

    public AbstractBlockBase(boolean doNotify) {
        super(doNotify);
    }

    public boolean canStayOn(BlockState block) {
        return block.getMaterial() == Material2.MATERIAL_A || block.getMaterial() == Material2.MATERIAL_B || block == Blocks.IMMOVABLE_A || block == Blocks.IMMOVABLE_B || block == Blocks.IMMOVABLE_C || block == Blocks.IMMOVABLE_D || block == Blocks.IMMOVABLE_E || block == Blocks.IMMOVABLE_F;
    }

    public void onRandomTick(World2 world, Random random, int x, int y, int z) {
    }
}
