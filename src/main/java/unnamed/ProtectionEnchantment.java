/*
 * Armor enchantment whose protectionType picks which damage sources it reduces and how strongly.
 * calcDamageByCreature turns a level into a protection value for one source, and canApplyTogether
 * decides which variants may share an item. The two static helpers cut incoming damage by the
 * highest protection or blast protection level found on an entity's armor.
 */
package unnamed;

public final class ProtectionEnchantment
        extends Enchantment {
    private static final int[] baseCosts = new int[]{};
    private static final String emptyString = "";
    /**
     * One entry per protection type, indexed by protectionType, so valid types run from 0 to 4.
     */
    private static final String[] typeNames = new String[]{RayHit.decodeString(""), StringPool.decodeString(""), RayHit.decodeString(""), StringPool.decodeString(""), RayHit.decodeString("")};
    public final int protectionType;
    private static final int[] levelIncrements = new int[]{};
    private static final int[] EMPTY = new int[]{};

    public static int getDamageReduction(Creature3 entity, int damage) {
        int level = 0;
        // Subtracts floor(damage × level × 0.15), so damage 10 at level 2 loses 3 and returns 7.
        // Level 0 leaves damage unchanged, and at level 7 or more the cut reaches or passes the
        // whole amount.
        if ((level = EnchantmentUtil.getMaxLevel(Enchantment.protection.typeId, entity.getArmorInventory())) > 0) damage -= MathHelper.floorToInt((float) damage * (float) level * 0.15F);
        return damage;
    }

    public static double getDoubleDamageReduction(Creature3 entity, double amount) {
        int level = 0;
        // level × 0.15F is computed in float and then widened, so amount 8.0 at level 3 loses
        // floor(3.6) = 3 and returns 5.0.
        if ((level = EnchantmentUtil.getMaxLevel(Enchantment.blastProtection.typeId, entity.getArmorInventory())) > 0) amount -= (double) MathHelper.floorDouble(amount * (level * 0.15F));
        return amount;
    }

    public ProtectionEnchantment(int id, int weight, int type) {
        super(id, weight, PartType.armor);
        protectionType = type;
        // Type 2 widens the applicable part type from armor to common.
        if (type == 2) this.type = PartType.common;
    }

    @Override
    public int calcDamageByCreature(int level, DamageSource source) {
        // Magic damage always gives 0. Otherwise f = (6 + level²) / 3, scaled by type. At level 4,
        // f ≈ 7.33, so type 0 gives 5 for any source, a matching fall gives 18, fire 9, and
        // explosion or projectile 11; a source that doesn't match gives 0.
        if (source.isMagic()) return 0;
        float f = (6 + level * level) / 3.0F;
        if (protectionType == 0) return MathHelper.floorToInt(f * 0.75F);
        if (protectionType == 1 && source.isFireDamage()) return MathHelper.floorToInt(f * 1.25F);
        if (protectionType == 2 && source == DamageSource.fall) return MathHelper.floorToInt(f * 2.5F);
        if (protectionType == 3 && source.isExplosion()) return MathHelper.floorToInt(f * 1.5F);
        if (protectionType == 4 && source.isProjectile()) return MathHelper.floorToInt(f * 1.5F);
        return 0;
    }

    @Override
    public int getMaxLevel() {
        return 4;
    }

    @Override
    public int getMaxEnchantability(int level) {
        return getMinEnchantability(level) + baseCosts[protectionType];
    }

    @Override
    public int getMinEnchantability(int level) {
        return levelIncrements[protectionType] + (level - 1) * EMPTY[protectionType];
    }

    @Override
    public boolean canApplyTogether(Enchantment other) {
        // Two protection variants never combine if they share a type, or if neither is type 2, so
        // only differing pairs that include type 2 pass.
        if (other instanceof ProtectionEnchantment) {
            ProtectionEnchantment otherProtection = (ProtectionEnchantment) other;
            if (otherProtection.protectionType == protectionType) return false;
            if (protectionType != 2 && otherProtection.protectionType != 2) return false;
            return true;
        }
        return super.canApplyTogether(other);
    }

    @Override
    public String getName() {
        return new StringBuilder(StringPool.decodeString("")).append(typeNames[protectionType]).toString();
    }
}
