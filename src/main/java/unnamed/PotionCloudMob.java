/*
 * Consumable item used over 32 ticks with the block use action. Right-click starts use when the
 * player's check allows it, and finishing use in onBeforeUse takes one item, records usage, plays
 * a sound and may apply the configured effect. setEffect and markSpawnedOnce return the item, so
 * they can be chained after construction.
 */
package unnamed;

import net.minecraft.client.main.Main;

public class PotionCloudMob extends Item
{
    private final boolean persistent;
    private final float spawnChance;
    private final int effectAmplifier;
    public final int useDuration = 32;
    private boolean hasSpawnedOnce;
    private static final String EMPTY_STRING = "";
    private int effectId;
    private int effectSeconds;
    private int effectDuration;
    private float effectProbability;

    public PotionCloudMob(final int amplifier, final boolean persistent) {
        // Defaults the chance to 0.6.
        this(amplifier, 0.6f, persistent);
    }
    
    public PotionCloudMob setEffect(final int id, final int seconds, final int amplifier, final float probability) {
        this.effectId = id;
        this.effectSeconds = seconds;
        this.effectDuration = amplifier;
        // The values are stored as given, and tryApplyEffect reads all four fields on each use.
        this.effectProbability = probability;
        return this;
    }
    
    public PotionCloudMob(final int amplifier, final float chance, final boolean persistent) {
        this.effectAmplifier = amplifier;
        this.persistent = persistent;
        this.spawnChance = chance;
        this.setCreativeTab(BooleanFlag.MISC);
    }
    
    public PotionCloudMob markSpawnedOnce() {
        this.hasSpawnedOnce = true;
        return this;
    }
    
    public boolean isPersistent() {
        return this.persistent;
    }
    
    @Override
    public UseAction getItemUseAction(final ItemStack2 i) {
        return UseAction.BLOCK;
    }
    
    @Override
    public int getMaxItemUseDuration(final ItemStack2 i) {
        return 32;
    }
    
    @Override
    public ItemStack2 onBeforeUse(final ItemStack2 item, final World2 world, final PlayerEntity entity) {
        // The stack is decremented before usage is tracked, so a stack of 1 reaches trackUsage
        // with a size of 0.
        --item.stackSize;
        entity.getAbilities().trackUsage(this, item);
        world.playSoundAtEntity(entity, Main.XenoniIiIIiiiIiIi(""), 0.5f, world.rand.nextFloat() * 0.1f + 0.9f);
        this.tryApplyEffect(item, world, entity);
        return item;
    }
    
    public void tryApplyEffect(final ItemStack2 item, final World2 world, final PlayerEntity entity) {
        // Applies only on the server side and only with an effect id above 0; a probability of 0.5
        // applies on about half of uses, 1.0 on every use and 0 never.
        if (!world.isRemote && this.effectId > 0 && world.rand.nextFloat() < this.effectProbability) {
            // Seconds convert to ticks at 20 per second, so 30 seconds gives 600.
            entity.addEffect(new Tile3(this.effectId, this.effectSeconds * 20, this.effectDuration));
        }
    }
    
    public int getEffectAmplifier(final ItemStack2 item) {
        return this.effectAmplifier;
    }
    
    @Override
    public ItemStack2 onItemRightClick(final ItemStack2 item, final World2 world, final PlayerEntity entity) {
        // hasSpawnedOnce is passed to the player's check, which decides whether use can begin.
        if (entity.canUseAbilities(this.hasSpawnedOnce)) {
            entity.setItemInUse(item, this.getMaxItemUseDuration(item));
        }
        return item;
    }
    
    public float getSpawnChance(final ItemStack2 item) {
        return this.spawnChance;
    }
}
