package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class WeightTable {
    private static final String DEFAULT_KEY = "";
    private static final WeightTable INSTANCE = new WeightTable();
    private Map byKey = new HashMap();
    private Map weights = new HashMap();

    public void putEntry(ItemStack2 key, ItemStack2 value, float weight) {
        this.byKey.put(key, value);
        this.weights.put(value, weight);
    }

    // A stored damage of Short.MAX_VALUE matches any damage value.
    private boolean matches(ItemStack2 stack, ItemStack2 pattern) {
        if (pattern.getItem() != stack.getItem()) {
            return false;
        }
        if (pattern.getItemDamage() != Short.MAX_VALUE && pattern.getItemDamage() != stack.getItemDamage()) {
            return false;
        }
        return true;
    }

    private WeightTable() {
        this.putByType(Block.ironOre, new ItemStack2(KeywordTokens.ironIngot), 0.7f);
        this.putByType(Block.goldOre, new ItemStack2(KeywordTokens.goldIngot), 1.0f);
        this.putByType(Block.diamondOre, new ItemStack2(KeywordTokens.diamond), 1.0f);
        this.putByType(Block.sand, new ItemStack2(Block.glass), 0.1f);
        this.putByName(KeywordTokens.porkchop, new ItemStack2(KeywordTokens.privateKeyword), 0.35f);
        this.putByName(KeywordTokens.byteKeyword, new ItemStack2(KeywordTokens.cookedBeef), 0.35f);
        this.putByName(KeywordTokens.nativeKeyword, new ItemStack2(KeywordTokens.cookedChicken), 0.35f);
        this.putByType(Block.cobblestone, new ItemStack2(Block.stone), 0.1f);
        this.putByName(KeywordTokens.clayBall, new ItemStack2(KeywordTokens.whileKeyword), 0.3f);
        this.putByType(Block.clay, new ItemStack2(Block.hardenedClay), 0.35f);
        this.putByType(Block.assertKeyword, new ItemStack2(KeywordTokens.dye, 1, 2), 0.2f);
        this.putByType(Block.log, new ItemStack2(KeywordTokens.elseKeyword, 1, 1), 0.15f);
        this.putByType(Block.packageKeyword, new ItemStack2(KeywordTokens.elseKeyword, 1, 1), 0.15f);
        this.putByType(Block.emeraldOre, new ItemStack2(KeywordTokens.emerald), 1.0f);
        this.putByName(KeywordTokens.potato, new ItemStack2(KeywordTokens.bakedPotato), 0.35f);
        this.putByType(Block.netherrack, new ItemStack2(KeywordTokens.netherbrick), 0.1f);
        FishType[] types = FishType.values();
        int length = types.length;
        for (int index = 0; index < length; ++index) {
            FishType type = types[index];
            if (type.isCookable()) {
                this.putEntry(new ItemStack2(KeywordTokens.fish, 1, type.getMetadata()), new ItemStack2(KeywordTokens.finallyKeyword, 1, type.getMetadata()), 0.35f);
            }
        }
        this.putByType(Block.coalOre, new ItemStack2(KeywordTokens.elseKeyword), 0.1f);
        this.putByType(Block.redstoneOre, new ItemStack2(KeywordTokens.intKeyword), 0.7f);
        this.putByType(Block.lapisOre, new ItemStack2(KeywordTokens.dye, 1, 4), 0.2f);
        this.putByType(Block.quartzOre, new ItemStack2(KeywordTokens.quartz), 0.2f);
    }

    public float getWeight(ItemStack2 stack) {
        Iterator iterator = this.weights.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (!this.matches(stack, (ItemStack2) entry.getKey())) continue;
            return (Float) entry.getValue();
        }
        return 0.0f;
    }

    public ItemStack2 getEntry(ItemStack2 stack) {
        Iterator iterator = this.byKey.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (!this.matches(stack, (ItemStack2) entry.getKey())) continue;
            return (ItemStack2) entry.getValue();
        }
        return null;
    }

    public void putByType(BlockState block, ItemStack2 result, float weight) {
        this.putByName(Item.getItemFromBlock(block), result, weight);
    }

    public void putByName(Item item, ItemStack2 result, float weight) {
        this.putEntry(new ItemStack2(item, 1, Short.MAX_VALUE), result, weight);
    }

    public Map getEntries() {
        return this.byKey;
    }

    public static WeightTable getInstance() {
        return INSTANCE;
    }
}
