/*
 * A tool item built with base value 3.0 and a set of wooden and pumpkin blocks. Any block made of
 * wood, plant or vine material is broken at the tool's efficiency. All other blocks are left to
 * the base item.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;

public final class KeywordFilter
extends WeaponItem {
    private static final String emptyString = "";
    /**
     * Block set handed to the base constructor along with the material.
     */
    private static final Set keywords = Sets.newHashSet(new BlockState[]{Block.PLANKS, Block.BOOKSHELF, Block.LOG, Block.LOG2, Block.CHEST, Block.PUMPKIN, Block.LIT_PUMPKIN});

    @Override
    public float getDestroySpeed(ItemStack2 stack, BlockState token) {
        if (token.getMaterial() == Material2.WOOD || token.getMaterial() == Material2.PLANTS || token.getMaterial() == Material2.VINE) {
            return this.efficiency;
        }
        return super.getDestroySpeed(stack, token);
    }

    public KeywordFilter(ToolMaterial owner) {
        super(3.0f, owner, keywords);
    }
}
