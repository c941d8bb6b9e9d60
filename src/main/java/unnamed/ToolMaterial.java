/*
 * Holds a tool material's fixed numbers, given once to the constructor, plus a repair item and a
 * creative tab set later through chained setters. Several getters are aliases of one field: uses,
 * durability and max damage all return maxUses, and attack damage and base damage both return
 * attackDamage.
 */
package unnamed;

public class ToolMaterial {
    private final int maxUses;
    private final float efficiency;
    private final float attackDamage;
    private final int enchantability;
    private Item repairItem;
    private BooleanFlag creativeTab;
    private int harvestLevel;

    public ToolMaterial(int maxUses, float efficiency, float attackDamage, int enchantability) {
        this.maxUses = maxUses;
        this.efficiency = efficiency;
        this.attackDamage = attackDamage;
        this.enchantability = enchantability;
    }

    /**
     * Returns this so the setters chain onto construction, e.g. new ToolMaterial(250, 6.0F, 2.0F,
     * 14).setRepairItem(item).setCreativeTab(tab) leaves both fields set on the same object.
     */
    public ToolMaterial setRepairItem(Item item) {
        this.repairItem = item;
        return this;
    }

    public ToolMaterial setCreativeTab(BooleanFlag tab) {
        this.creativeTab = tab;
        return this;
    }

    public int getMaxUses() {
        return this.maxUses;
    }

    public int getDurability() {
        return this.maxUses;
    }

    public int getMaxDamage() {
        return this.maxUses;
    }

    public float getEfficiency() {
        return this.efficiency;
    }

    public float getAttackDamage() {
        return this.attackDamage;
    }

    public float getBaseDamage() {
        return this.attackDamage;
    }

    /** The hardest ore tier the tool harvests: 0 stone and coal, 1 iron and lapis, 2 gold, diamond and redstone, 3 obsidian. */
    public int getHarvestLevel() {
        return this.harvestLevel;
    }

    public int getEnchantability() {
        return this.enchantability;
    }

    public Item getRepairItem() {
        return this.repairItem;
    }

    public BooleanFlag getCreativeTab() {
        return this.creativeTab;
    }
}
