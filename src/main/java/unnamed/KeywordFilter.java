package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;

public final class KeywordFilter
extends WeaponItem {
    private static final String emptyString = "";
    private static final Set keywords = Sets.newHashSet(new KeywordTokens[]{Block.PLANKS, Block.BOOKSHELF, Block.LOG, Block.LOG2, Block.CHEST, Block.PUMPKIN, Block.LIT_PUMPKIN});

    @Override
    public float getScore(ItemStack2 stack, KeywordTokens token) {
        if (token.getType() == Material2.WOOD || token.getType() == Material2.PLANTS || token.getType() == Material2.VINE) {
            return this.efficiency;
        }
        return super.getScore(stack, token);
    }

    public KeywordFilter(TypeFilter owner) {
        super(3.0f, owner, keywords);
    }
}
