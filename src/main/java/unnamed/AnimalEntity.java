/*
 * Defines a tameable mob whose goals, taming roll, pose and saved state all revolve around one
 * breeding item and a variant byte kept in data-watcher slot 18. Player interaction goes through
 * tryAttack. A tamed mob lets its owner toggle sitting, while an untamed one uses up the held
 * breeding item and, on the server, tames itself one time in three. The variant chosen at taming
 * is written to and read from NBT, and children of tamed parents copy it. updateAITasks matches
 * the current move speed against the speeds given to the goals to choose sneaking or sprinting.
 */
package unnamed;

/**
 * Tameable animal that is won over with its breeding item.
 */
public final class AnimalEntity extends CreeperLikeMob {

    /* Goal built around the breeding item; taming only works while it is enabled. */
    private AttackBehavior attackGoal;

    public AnimalEntity(World2 par1World) {
        super(par1World);
        setSize(0.6F, 0.8F);
        getNavigator().setAvoidsWater(true);

        goalSelector.addGoal(1, new WanderTask(this));
        goalSelector.addGoal(2, sitGoal);
        // The 0.6 speed here is the one updateAITasks maps to sneaking, and the goal is kept in a
        // field so tryAttack can check isEnabled.
        goalSelector.addGoal(3, attackGoal = new AttackBehavior(this, 0.6, ItemType.breedingItem, true));
        // 1.33 here and in SeekTargetGoal is the speed that updateAITasks maps to sprinting.
        goalSelector.addGoal(4, new TargetSelector(this, PlayerEntity.class, 16.0F, 0.8, 1.33));
        goalSelector.addGoal(5, new TargetChaseTask(this, 1.0D, 10.0F, 5.0F));
        goalSelector.addGoal(6, new SeekTargetGoal(this, 1.33));
        goalSelector.addGoal(7, new ApproachPlayerGoal(this, 0.3F));
        goalSelector.addGoal(8, new SparkParticle2(this));
        goalSelector.addGoal(9, new ChaseAttackGoal(this, 0.8));
        goalSelector.addGoal(10, new WanderGoal(this, 0.8));
        goalSelector.addGoal(11, new EntityAIHuntTarget(this, PlayerEntity.class, 10.0F));
        targetSelector.addGoal(1, new FilteredSpawnEntry(this, PassiveMobEntity2.class, 750, false));
    }



    /**
     * Returns the byte in watcher slot 18, which is 0 until taming sets it to 1, 2 or 3.
     */
    public int getVariant() { return dataWatcher.getWatchableObjectByte(18); }

    public void setVariant(int type)  { dataWatcher.updateObject(18, (byte)type); }

    @Override
    public boolean tryAttack(PlayerEntity player) {
        AnimalEntity entityAnimal = this;
        ItemStack2 itemstack = player.inventory.getCurrentItem();

        if(entityAnimal.isTamed()) {
            //The owner toggles sitting, unless holding the breeding item
            if(player.getName().equalsIgnoreCase(getOwnerName()) && !entityAnimal.world.isRemote && !entityAnimal.isBreedingItem(itemstack)) {
                entityAnimal.sitGoal.setSitting(!entityAnimal.isSitting());
            }

            // The superclass handling still runs after a tamed interaction, and its result is what
            // the caller gets.
            return super.tryAttack(player);
        }

        // Taming needs the attack goal enabled, the breeding item in hand and the player less than
        // 9.0 away.
        if(attackGoal.isEnabled() && itemstack != null && itemstack.getItem() == ItemType.breedingItem && player.getDistanceToEntity(entityAnimal) < 9.0D) {
            //Use up one item unless the player keeps items

            if(!player.playerState.creative) { --itemstack.stackSize; }

            // This check also runs in creative mode, so a stack already at zero is cleared from
            // the selected slot.
            if(itemstack.stackSize <= 0) {
                player.inventory.setInventorySlotContents(player.inventory.selectedSlot, null);
            }

            // Only the server rolls the outcome, and the client still returns true so the
            // interaction counts as handled.
            if(!entityAnimal.world.isRemote) {
                //One in three tries succeeds
                int chance = random.nextInt(3);

                if(chance == 0) {
                    //Tamed by this player
                    setTamed(true);
                    // nextInt(3) yields 0 to 2, so the variant becomes 1, 2 or 3 and never the
                    // default 0.
                    setVariant(1 + world.rand.nextInt(3));
                    setOwnerName(player.getName());
                    playTameEffect(true);
                    sitGoal.setSitting(true);
                    // State byte 7 is sent on success and 6 on failure, so the two outcomes are
                    // told apart.
                    world.setEntityState(this, (byte) 7);

                }else{
                    playTameEffect(false);
                    world.setEntityState(this, (byte) 6);
                }
            }
            return true;
        }
        else {

            return super.tryAttack(player);

        }

    }

    @Override
    public boolean attackEntity(Entity targetEntity) {
        int i = 3;
        // Every hit this mob lands deals a fixed 3 damage.
        return targetEntity.attackEntityFrom(DamageSource.causeMobDamage(this), (float)i);
    }

    @Override
    public void applyEntityAttributes()
    {
        super.applyEntityAttributes();
        getAttribute(ItemDataLoader.liquidMaterial).setBaseValue(10.0D);
        getAttribute(ItemDataLoader.slipperyMaterial).setBaseValue(0.3F);
    }

    @Override
    public Item getDropItem() {
        return ItemType.dropItem;
    }

    @Override
    public void writeToNBT(CompoundTag tag) {
        super.writeToNBT(tag);
        // The same key is used here and in readFromNBT, so the variant survives saving and
        // reloading.
        tag.setInteger(SwingController.decodeString(""), getVariant());
    }

    @Override
    public void readFromNBT(CompoundTag tag) {
        super.readFromNBT(tag);
        setVariant(tag.getInteger(SwingController.decodeString("")));
    }

    @Override
    public String getAmbientSound() {
      // A mob in love that is fusing always gets one sound key; otherwise one roll in four picks
      // the other key.
      if(isInLove()) { return isFusing() ? KeyValue.decodeString("") : (random.nextInt(4) == 0) ? SwingController.decodeString("") : KeyValue.decodeString(""); } else { return ""; }
    }

    @Override
    public String getHurtSound() {
        return KeyValue.decodeString("");
    }

    @Override
    public String getDeathSound() {
        return KeyValue.decodeString("");
    }

    @Override
    public void dropLoot(boolean flag, int i) {
        //Drops nothing
    }

    //Does nothing when falling
    @Override
    public void fall(float f) {}

  @Override
  public float getEyeHeight() {
    return 0.4F;
  }

  @Override
  public boolean attackEntityFrom(DamageSource damagesource, float i) {

    if(isInvulnerable()) { return false; }
    // Any damage that gets past the invulnerability check makes the mob stand up before the
    // superclass applies it.
    sitGoal.setSitting(false);
    return super.attackEntityFrom(damagesource, i);

  }

    @Override
    public void updateAITasks() {

        if (getMoveControl().isUpdating()) {

            //The current speed picks the pose
            double navSpeed = getMoveControl().getSpeed();

            // The speeds 0.6 and 1.33 are exactly those passed to the goals in the constructor, so
            // any other speed, such as 1.0 or 0.8, leaves both poses off.
            if (navSpeed == 0.6) {
                setSneaking(true);
                setSprinting(false);
            } else if (navSpeed == 1.33) {
                setSneaking(false);
                setSprinting(true);
            } else {
                setSneaking(false);
                setSprinting(false);
            }

        } else {
            setSneaking(false);
            setSprinting(false);
        }

    }

  @Override
  public boolean canSpawnHere() {
    // One spawn attempt in three is refused outright; the rest need a box free of entities and
    // liquid, feet at y 63 or higher, and grass or a spawnSurface block underneath.
    if(world.rand.nextInt(3) == 0) { return false; }
    if(world.checkNoEntityCollision(boundingBox) && world.getEntitiesWithinAABB(this, boundingBox).isEmpty() && !world.isAnyLiquid(boundingBox)){
      int i = MathHelper.floorToInt(posX);
      int j = MathHelper.floorToInt(boundingBox.minY);
      int k = MathHelper.floorToInt(posZ);
      if(j < 63) { return false; }
      Block l = world.getBlock(i, j - 1, k);
      return l == Block.grass || l.getMaterial() == Material2.spawnSurface;
    }
    return false;
  }

    @Override
    public boolean isBreedingItem(ItemStack2 itemstack) { return itemstack != null && itemstack.getItem() == ItemType.breedingItem; }

    @Override
    public boolean canDespawn() {
      // A mob that is not in love can despawn once ticksExisted passes 2400, for example at 2401.
      if(!isInLove() && ticksExisted > 2400) { return true; } else { return false; }
    }

    @Override
    public AnimalEntity createChild(CreeperLikeMob entityanimal) {
        AnimalEntity entitycow = new AnimalEntity(world);
        // A child of an untamed parent stays untamed, with the default variant 0 registered in
        // entityInit.
        if(isTamed()) {
            //The child takes over owner and variant
            entitycow.setOwnerName(getOwnerName());
            entitycow.setTamed(true);
            entitycow.setVariant(getVariant());
            }
        return entitycow;
}

    @Override
    public Marker5 onInitialSpawn(Marker5 data) {
        //One in seven spawns brings two more along
        data = super.onInitialSpawn(data);
        // Both extra mobs appear at this mob's position and yaw with growing age -24000.
        if(world.rand.nextInt(7) == 0) {
            for(int i = 0; i < 2; ++i) {

                AnimalEntity child = new AnimalEntity(world);
                child.setLocationAndAngles(posX, posY, posZ, rotationYaw, 0.0F);
                child.setGrowingAge(-24000);
                world.spawnEntity(child);
            }
        }

		return data;
	}

    @Override
    public void entityInit() {
        //Slot 18 holds the variant
        super.entityInit();
        // Slot 18 has to be registered here before getVariant or setVariant can use it.
        dataWatcher.addObject(18, (byte)0);
    }

    @Override
    public boolean canDespawnNow() { return true; }

    @Override
    public boolean canMergeWith(CreeperLikeMob animal) {
        // A merge needs two distinct AnimalEntity instances that are both in love and both fusing.
        if(animal == this) { return false; }
        if(!isInLove()) { return false; }
        if(!(animal instanceof AnimalEntity)) { return false; }
        AnimalEntity wanderer = (AnimalEntity) animal;
        if(!wanderer.isInLove()) { return false; }
        return isFusing() && wanderer.isFusing();
    }

    @Override
    public String getName() {
        if(hasCustomName()) {
            return getCustomName();
        }

        // A custom name takes priority, and after that a mob in love shows a translated name
        // instead of the default one.
        if(isInLove()) {
            return LocalizationFacade.translateKey(SwingController.decodeString(""));
        }

        return super.getName();
    }

    /**
     * These three accessors expose the sneaking, sprinting and sitting flags that updateAITasks
     * and the sit goal set.
     */
    public boolean isStateA() {
        return this.isSneaking();
    }

    public boolean isStateB() {
        return this.isSprinting();
    }

    public boolean isFlagSet() {
        return this.isSitting();
    }
}
