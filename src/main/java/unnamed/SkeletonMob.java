/*
 * Mob set up with a fixed list of AI goals and base attributes. It drops leather and raw or cooked
 * beef as loot, and tryAttack swaps a held bucket for a milk bucket.
 */
package unnamed;

public class SkeletonMob extends CreeperLikeMob implements StyledEntity {
    public SkeletonMob(World2 world) {
        super(world);
        setSize(0.9F, 1.3F);
        getNavigator().setBreakDoors(true);
        // Goals are registered with priorities 0 to 7, and AttackBehavior is given wheat as its
        // item.
        goalSelector.addGoal(0, new WanderTask(this));
        goalSelector.addGoal(1, new PositionTask(this, 2.0));
        goalSelector.addGoal(2, new ChaseAttackGoal(this, 1.0));
        goalSelector.addGoal(3, new AttackBehavior(this, 1.25, ItemType.wheat, false));
        goalSelector.addGoal(4, new FindTargetTask(this, 1.25));
        goalSelector.addGoal(5, new WanderGoal(this, 1.0));
        goalSelector.addGoal(6, new EntityAIHuntTarget(this, PlayerEntity.class, 6.0F));
        goalSelector.addGoal(7, new SparkParticle2(this));
    }

    @Override
    public String getLivingSound() {
        return QuadDepthComparator.xorString("");
    }

    @Override
    public void dropLoot(boolean hitByPlayer, int bonus) {
        // Leather count is 0–2 plus 0 to bonus, and beef is 1–3 plus 0 to bonus. With bonus 0 that
        // is 0 to 2 leather and 1 to 3 beef, dropped one at a time; the beef is cooked if the mob
        // is burning when loot drops.
        int count = rand.nextInt(3) + rand.nextInt(1 + bonus);
        int i = 0;
        while (i < count) {
            ++i;
            dropItem(ItemType.leather, 1);
        }
        count = rand.nextInt(3) + 1 + rand.nextInt(1 + bonus);
        i = 0;
        while (i < count) {
            ++i;
            if (isBurning()) dropItem(ItemType.cookedBeef, 1);
            else dropItem(ItemType.beef, 1);
        }
    }

    @Override
    public String getHurtSound() {
        return XmlElement.decodeString("");
    }

    @Override
    public void registerAttributes() {
        super.registerAttributes();
        getAttribute(ItemDataLoader.maxHealth).setBaseValue(10.0);
        // 0.2F is widened to double, so the stored speed is the float's value rather than exactly
        // 0.2.
        getAttribute(ItemDataLoader.movementSpeed).setBaseValue((double) 0.2F);
    }

    @Override
    public String getDeathSound() {
        return QuadDepthComparator.xorString("");
    }

    @Override
    public float getEyeHeight() {
        return 0.4F;
    }

    @Override
    public Item getDropItem() {
        return ItemType.leather;
    }

    @Override
    public void playStepSound(int x, int y, int z, BlockState block) {
        playSound(XmlElement.decodeString(""), 0.15F, 1.0F);
    }

    @Override
    public SkeletonMob createChild(CreeperLikeMob mate) {
        // The mate is ignored; the child is a new instance in this mob's world.
        return new SkeletonMob(world);
    }

    @Override
    public boolean tryAttack(PlayerEntity player) {
        ItemStack2 held = player.inventory.getHeldItem();
        // Only a non-creative player holding a bucket gets milk. The stack is decremented first,
        // so a single bucket becomes a milk bucket in the same slot. From a larger stack, the milk
        // goes to the inventory, or is dropped if that fails. Returns true without calling super.
        if (held != null && held.getItem() == ItemType.bucket && !player.playerState.creative) {
            if (held.stackSize-- == 1) player.inventory.setInventorySlotContents(player.inventory.selectedSlot, new ItemStack2(ItemType.milkBucket));
            else if (!player.inventory.addItemStackToInventory(new ItemStack2(ItemType.milkBucket))) player.dropItem(new ItemStack2(ItemType.milkBucket, 1, 0), false);
            return true;
        } else return super.tryAttack(player);
    }

    @Override
    public boolean canDespawnNow() {
        // Returns true unconditionally, so this mob never blocks despawning.
        return true;
    }
}
