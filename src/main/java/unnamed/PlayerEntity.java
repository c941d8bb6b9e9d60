/*
 * Models a player entity on top of the Creature3 living-entity base: a held item used over a
 * countdown, sleeping in a bed and waking, experience levels and a score, dropping and throwing
 * items, melee attacks, damage soaking, and movement statistics chosen by vehicle or medium. Three
 * values live in the dataWatcher rather than in fields: slot 16 holds bit flags, 17 the absorption
 * amount and 18 the score, so initDataWatcher must register them before any read or update of
 * those slots. Per-tick work runs through onUpdate (item-use countdown, sleep timer, container
 * check, trailing offset) and updateEntity (vehicle statistics), and writeEntityToNBT and
 * readEntityFromNBT save and restore the inventory, sleep, experience, score, spawn point,
 * abilities, settings and the foodStats container. Effects that change shared world state are
 * guarded by world.isRemote checks, and large groups of permission and drop methods are one-line
 * forwards to canSleepAt and dropItem.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.mojang.authlib.GameProfile;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Abstract, so only subclasses are created; many hook methods here have empty bodies and take
 * effect only where a subclass overrides them, including addStat, which every statistic and
 * achievement call in this class ends in.
 */
public abstract class PlayerEntity extends Creature3
  implements CommandSender
{
  /**
   * Fractional progress toward the next level: addExperience keeps it below 1.0 after each call,
   * addExperienceLevel resets it to 0 when the level would go negative, and it is saved and
   * restored with the entity.
   */
  public float attackStrength;
  /**
   * Set true by trySleepAt and false by wakeUp; isSneaking returns this field, so each isSneaking
   * check in this class is a sleeping check.
   */
  public boolean sleeping;
  /**
   * Paired with sleepPos by setSpawnPoint and only meaningful while sleepPos is non-null.
   */
  private boolean spawnForced;
  /**
   * Total points gained; addExperience clamps additions so it cannot pass Integer.MAX_VALUE.
   */
  public int experienceTotal;
  private static final String emptyText = "";
  /**
   * Set with frontTilt by setSleepingSize: at most one of the two is non-zero, at plus or minus
   * 1.8, depending on the bed direction.
   */
  public float sideTilt;
  public PlayerAbilities abilities;
  /**
   * Spawn point set by setSpawnPoint; null means none, and the NBT coordinates are written only
   * when it is set.
   */
  private Point3D sleepPos;
  public int hurtResistantTime;
  public float walkBob;
  /**
   * The container in use; onUpdate falls back to inputHandler once this one reports it can no
   * longer be used.
   */
  public Container openContainer;

  /**
   * Previous-tick copy of the trailing offset maintained at the end of onUpdate.
   */
  public double prevOffsetX;
  /**
   * The stack being used; non-null means a use is in progress (isInBed), and the stack must stay
   * the held item by reference or onUpdate cancels the use.
   */
  private ItemStack2 miningBlock;
  /**
   * Bed coordinates written by trySleepAt; wakeUp, isSleepingSpot and getEyeHeightAdjust read
   * them.
   */
  public Point3D respawnPos;
  /**
   * Where the current cart ride started; applyCollisionPush sets it on the first movement and
   * onUpdate clears it whenever the player rides nothing.
   */
  private Point3D pendingPos;
  public float frontTilt;
  public double offsetZ;
  /**
   * Item container saved with the entity; copyFrom shares it by reference with the entity copied
   * from.
   */
  private InventoryContainer foodStats;
  private final GameProfile profile;
  public float prevWalkBob;
  /**
   * While sleeping it counts up to a cap of 100; after waking it either starts at 0 or at 100 and
   * counts up to 110 before dropping to 0.
   */
  private int sleepTimer;
  public Container inputHandler;
  public ListSettings playerState;
  public double offsetX;
  /**
   * ticksExisted value of the last level-up sound, used to allow at most one such sound per 100
   * ticks.
   */
  private int breakTicks;
  public double prevOffsetZ;
  /**
   * Remaining ticks of the current item use; counted down in onUpdate.
   */
  private int breakCooldown;
  public double prevOffsetY;
  public float cameraRoll;
  public int experienceLevel;
  public SentryMob mount;
  public Inventory inventory;
  public float flyingSpeed;
  public double offsetY;
  public int invulnerabilityTicks;
  public float walkingSpeed;
  public float speed;
  public boolean enabledFlag;
  public float maxSpeed;
  public float currentSpeed;

  /**
   * Strict bounds: a dead player (health 0) and one at full health both get false.
   */
  public boolean canHeal()
  {
    if ((getHealth() > 0.0F) && (getHealth() < getMaxHealth())) {
      return true;
    }
    return false;
  }

  public void setItemInUse(ItemStack2 block, int ticks)
  {
    setMiningBlock(block, ticks);
  }

  /**
   * Counts down, so it is the ticks left, not the ticks elapsed.
   */
  public int getItemUseCount()
  {
    return breakCooldown;
  }

  public int getBreakTicks()
  {
    return getItemUseCount();
  }

  public float getBlockHardness(int x, int y, int z)
  {
    return world.getBlock(x, y, z).getBlockHardness(world, x, y, z);
  }

  /**
   * Creative mode passes without checking the inventory.
   */
  public boolean hasAmmo()
  {
    return playerState.creative || inventory.hasItem(ItemList.FLAG);
  }

  /**
   * Last id handed out by nextWindowId; 0 only before the first call.
   */
  private int windowCounter;

  /**
   * Cycles through 1 to 100 and never yields 0: from 0 or 100 the next id is 1, from 57 it is 58.
   */
  public int nextWindowId()
  {
    windowCounter = windowCounter % 100 + 1;
    return windowCounter;
  }

  /**
   * Compares references, so passing the stack already in use does not restart the countdown; the
   * eating state is only set on the server.
   */
  public void setMiningBlock(ItemStack2 block, int ticks)
  {
    if (block != miningBlock) {
      miningBlock = block;
      breakCooldown = ticks;
      if (!world.isRemote)
        setEating(true);
    }
  }

  public void incrementStat(StatBase stat)
  {
    addStat(stat, 1);
  }

  public void addStat(StatBase stat)
  {
    addStat(stat, 1);
  }

  /**
   * False whenever playerState.invulnerable is set, or when flag is false and the player is not
   * flying; true otherwise.
   */
  public boolean canUseAbilities(boolean flag)
  {
    if (((!flag) && (!abilities.isFlying())) || (playerState.invulnerable)) {
      return false;
    }
    return true;
  }

  public void dismount()
  {
    setRiding(null);
  }

  /**
   * Only the case of dismounting (currently riding, null passed) is handled here: the server
   * positions the player off the mount, the mount's back-reference is cleared if ridingEntity is
   * still set, and then the link is dropped; every other call goes to the base class.
   */
  @Override
  public void setRiding(Entity entity)
  {
    if ((ridingEntity != null) && (entity == null))
    {
      if (!world.isRemote)
        dismountEntity(ridingEntity);
      if (ridingEntity != null)
        ridingEntity.riddenByEntity = null;
      ridingEntity = null;
    }
    else
    {
      super.setRiding(entity);
    }
  }

  /**
   * Turns one tick's displacement into whole centimetres for the vehicle's distance statistic: a
   * move of (0.3, 0, 0.4) has length 0.5 and gives 50. Only riding players count and a zero result
   * records nothing.
   */
  private void applyCollisionPush(double arg0, double arg1, double arg2) {
    if (ridingEntity != null)
    {
      int round = Math.round(MathHelper.sqrtDouble(arg0 * arg0 + arg1 * arg1 + arg2 * arg2) * 100.0F);

      if (round > 0)
      {
        if ((ridingEntity instanceof RailCart))
        {
          addStat(Stats.minecartDistance, round);
          // The first cart movement records the start block; from then on a squared distance of
          // 1,000,000 or more, that is 1000 blocks from the start, awards the rail journey
          // achievement.
          if (pendingPos == null)
          {
            pendingPos = new Point3D(MathHelper.floorToInt(posX), MathHelper.floorToInt(posY), MathHelper.floorToInt(posZ));
          }
          else if (pendingPos.squaredDistance(MathHelper.floorToInt(posX), MathHelper.floorToInt(posY), MathHelper.floorToInt(posZ)) >= 1000000.0D)
          {
            addStat(Achievements.railJourney, 1);
          }
        }
        else if ((ridingEntity instanceof Boat))
        {
          addStat(Stats.boatDistance, round);
        }
        else if ((ridingEntity instanceof TameableEntity))
        {
          addStat(Stats.pigDistance, round);
        }
        else if ((ridingEntity instanceof Wolf))
        {
          addStat(Stats.horseDistance, round);
        }
      }
    }
  }

  /**
   * Null or empty stacks give null and spawn nothing. The item starts at posY minus 0.3 plus
   * getDefaultEyeHeight (0.12 here), may not be picked up for 40 ticks, and is owned by this
   * player when arg2 is true.
   */
  public ItemEntity attemptPlaceEntity(ItemStack2 arg0, boolean arg1, boolean arg2) {
    if ((arg0 == null) || (arg0.stackSize == 0)) {
      return null;
    }
    ItemEntity drop = new ItemEntity(world, posX, posY - 0.30000001192092896D + getDefaultEyeHeight(), posZ, arg0);
    drop.delayBeforeCanPickup = 40;

    if (arg2) {
      drop.setOwner(getCommandSenderName());
    }
    float spread = 0.1F;

    // Scatter mode: a random horizontal speed of up to 0.5 in a random direction plus a fixed 0.2
    // upward.
    if (arg1)
    {
      float f = this.rand.nextFloat() * 0.5F;
      float f1 = this.rand.nextFloat() * 3.1415927F * 2.0F;
      drop.motionX = (-MathHelper.sinLookup(f1) * f);
      drop.motionZ = (MathHelper.cosLookup(f1) * f);
      drop.motionY = 0.20000000298023224D;
    }
    else
    {
      // Thrown mode: 0.3 along the look direction with 0.1 of lift; facing yaw 0 and pitch 0 gives
      // motion (0, 0.1, 0.3) before the small random jitter of up to 0.02 sideways and 0.1
      // vertically added below.
      float f = 0.3F;
      drop.motionX = (-MathHelper.sinLookup(rotationYaw / 180.0F * 3.1415927F) * MathHelper.cosLookup(rotationPitch / 180.0F * 3.1415927F) * f);
      drop.motionZ = (MathHelper.cosLookup(rotationYaw / 180.0F * 3.1415927F) * MathHelper.cosLookup(rotationPitch / 180.0F * 3.1415927F) * f);
      drop.motionY = (-MathHelper.sinLookup(rotationPitch / 180.0F * 3.1415927F) * f + 0.1F);

      f = 0.02F;
      float f1 = this.rand.nextFloat() * 3.1415927F * 2.0F;
      float f2 = f * this.rand.nextFloat();
      drop.motionX += Math.cos(f1) * f2;
      drop.motionY += (this.rand.nextFloat() - this.rand.nextFloat()) * 0.1F;
      drop.motionZ += Math.sin(f1) * f2;
    }

    addProjectile(drop);
    addStat(Stats.dropCount, 1);
    return drop;
  }

  /**
   * Position is captured first so updateFallState can be given this move's displacement.
   */
  @Override
  public void moveEntityWithHeading(float arg0, float arg1)
  {
    double d = this.posX;
    double d1 = this.posY;
    double d2 = this.posZ;
    float f;
    // While flying unmounted, jumpMovementFactor is swapped for the settings' value only for the
    // base move and restored afterwards, and vertical speed is set to 60% of its value before the
    // move.
    if ((playerState.flying) && (ridingEntity == null))
    {
      double d3 = this.motionY;
      f = jumpMovementFactor;
      jumpMovementFactor = playerState.getScrollSpeed();
      super.moveEntityWithHeading(arg0, arg1);
      this.motionY = (d3 * 0.6D);
      jumpMovementFactor = f;
    }
    else
    {
      super.moveEntityWithHeading(arg0, arg1);
    }
    updateFallState(this.posX - d, this.posY - d1, this.posZ - d2);
  }

  @Override
  public String getHurtSound(int arg0)
  {
    // Picks between two sound names depending on whether the argument exceeds 4.
    if (arg0 > 4) {
      return TextDecoder.getText("");
    }
    return StringDecoder.getText("");
  }

  @Override
  public String getHurtSound() {
    return TextDecoder.getText("");
  }

  @Override
  public void handleStatus(byte arg0) {
    // Status 9 finishes the current item use; every other status goes to the base class.
    if (arg0 == 9)
      onItemUseFinish();
    else
      super.handleStatus(arg0);
  }

  /**
   * The points are also added to the score first. With 17 points per level at level 0, gaining 20
   * makes progress 20/17; the loop turns the excess back into 3 points, raises the level to 1 and
   * divides by that level's cost, leaving about 0.176.
   */
  public void addExperience(int arg0)
  {
    setFoodTicks(arg0);
    // Headroom before int overflow; larger gains are cut to it so experienceTotal stops at
    // Integer.MAX_VALUE.
    int i = 2147483647 - experienceTotal;
    if (arg0 > i) {
      arg0 = i;
    }
    attackStrength += (float)arg0 / getExperienceForLevel();
    experienceTotal += arg0;
    while (attackStrength >= 1.0F)
    {
      attackStrength = ((attackStrength - 1.0F) * getExperienceForLevel());
      addExperienceLevel(1);
      attackStrength /= (float)getExperienceForLevel();
    }
  }

  /**
   * Starts from the inventory's strength against the block; the enchantment bonus of level squared
   * plus one (level 2 adds 5) applies only when that strength exceeds 1 and an item is held.
   */
  public float getDigSpeed(Block arg0, boolean arg1) {
    float f = inventory.getStrVsBlock(arg0);
    if (f > 1.0F)
    {
      int i = EnchantmentUtil.getLongLevel(this);
      ItemStack2 heldItem = inventory.getCurrentItem();

      if ((i > 0) && (heldItem != null))
      {
        float f1 = i * i + 1;

        if ((heldItem.canHarvest(arg0)) || (f > 1.0F))
          f += f1;
        else {
          f += f1 * 0.08F;
        }
      }
    }
    // Haste multiplies by 1 + 0.2 per amplifier step (amplifier 0 gives 1.2), mining fatigue by 1
    // - 0.2 per step (amplifier 0 gives 0.8).
    if (hasEnchantment(Material.haste)) {
      f *= 1.0F + (getEnchantmentLevel(Material.haste).getAmplifier() + 1) * 0.2F;
    }
    if (hasEnchantment(Material.miningFatigue)) {
      f *= (1.0F - (getEnchantmentLevel(Material.miningFatigue).getAmplifier() + 1) * 0.2F);
    }
    // Being in water without the enchantment checked by hasSwitchLevel and being off the ground
    // each divide by 5, so both together divide by 25.
    if ((isInsideOfMaterial(Material2.water)) && (!EnchantmentUtil.hasSwitchLevel(this))) {
      f /= 5.0F;
    }
    if (!onGround) {
      f /= 5.0F;
    }
    return f;
  }

  public void setScore(int arg0)
  {
    dataWatcher.updateObject(18, Integer.valueOf(arg0));
  }

  public void addRidingEffects(ItemStack2 arg0)
  {
  }

  /**
   * Checks run in order: general invulnerability, invulnerable settings unless the source is
   * marked creative-safe, then a dead player; entityAge is reset for any hit that passes the first
   * two.
   */
  @Override
  public boolean attackEntityFrom(DamageSource arg0, float arg1) {
    if (isInvulnerable()) {
      return false;
    }
    if ((playerState.invulnerable) && (!arg0.isCreativeSafe())) {
      return false;
    }
    entityAge = 0;

    if (getHealth() <= 0.0F) {
      return false;
    }
    // isSneaking reports sleeping here, so a hit wakes a sleeping player on the server, updating
    // the world's sleeping flag.
    if (isSneaking()) {
      if (!world.isRemote) {
        wakeUp(true, true, false);
      }
    }

    // Fire damage is scaled by difficulty: 4 becomes 0 on peaceful, 3 on easy and 6 on hard; the
    // zero check below then rejects the peaceful case.
    if (arg0.isFireDamage())
    {
      if (world.difficulty == Difficulty.peaceful) {
        arg1 = 0.0F;
      }
      if (world.difficulty == Difficulty.easy) {
        arg1 = arg1 / 2.0F + 1.0F;
      }
      if (world.difficulty == Difficulty.hard) {
        arg1 = arg1 * 3.0F / 2.0F;
      }
    }

    if (arg1 == 0.0F) {
      return false;
    }

    Entity source = arg0.getSource();
    GuidedEntity arrow;
    if ((source instanceof GuidedEntity))
    {
      arrow = (GuidedEntity)source;

      if (arrow.target != null) {
        Entity shooter = arrow.target;
      }
    }
    // Damage taken is recorded in tenths: 2.5 records 25.
    addStat(Stats.damageTaken, Math.round(arg1 * 10.0F));
    return super.attackEntityFrom(arg0, arg1);
  }

  /**
   * Going below level 0 clears level, progress and total together rather than leaving a negative
   * level.
   */
  public void addExperienceLevel(int arg0) {
    experienceLevel += arg0;
    if (experienceLevel < 0) {
      experienceLevel = 0;
      attackStrength = 0.0F;
      experienceTotal = 0;
    }

    // A level-up sound plays only on gains landing on a multiple of 5, and only if more than 100
    // ticks have passed since the last one; volume grows with level up to 0.75 at level 30 and
    // beyond (level 15 gives 0.375).
    if ((arg0 > 0) && (experienceLevel % 5 == 0) && (breakTicks < ticksExisted - 100.0F)) {
      float f = experienceLevel > 30 ? 1.0F : experienceLevel / 30.0F;
      world.playSound(this, StringDecoder.getText(""), f * 0.75F, 1.0F);
      breakTicks = ticksExisted;
    }
  }

  @Override
  public String getLivingSound()
  {
    return TextDecoder.getText("");
  }

  public void addStatRecord(StatRecord arg0)
  {

  }

  /**
   * Directions 0 to 3 tilt the sleeping pose one way each; any other value leaves both tilts at 0.
   */
  private void setSleepingSize(int arg0)
  {
    sideTilt = 0.0F;
    frontTilt = 0.0F;

    switch (arg0)
    {
    case 0:
      frontTilt = -1.8F;
      break;
    case 1:
      sideTilt = 1.8F;
      break;
    case 2:
      frontTilt = 1.8F;
      break;
    case 3:
      sideTilt = -1.8F;
    }
  }

  /**
   * arg0 true sets the timer to 0 (no after-wake countdown), false to 100 so onUpdate counts on to
   * 110; arg1 makes the server recompute whether all players sleep; arg2 stores respawnPos as a
   * non-forced spawn point.
   */
  public void wakeUp(boolean arg0, boolean arg1, boolean arg2)
  {
    setSize(0.6F, 1.8F);
    resetEyeHeight();
    Point3D bedPos = this.respawnPos;
    Point3D bedPosCopy = this.respawnPos;

    // Only when the bed block is still at respawnPos: its occupied flag is cleared and the player
    // moves to a free spot beside it, or one block above the bed when none is found, centred in
    // the block.
    if ((bedPos != null) && (world.getBlockAt(bedPos.x, bedPos.y, bedPos.z) == Block.bed))
    {
      RedstoneWire6.setUpFlag(world, bedPos.x, bedPos.y, bedPos.z, false);
      Point3D freeSpot = RedstoneWire6.findSpawnSpot(world, bedPos.x, bedPos.y, bedPos.z, 0);
      if (freeSpot == null) {
        freeSpot = new Point3D(bedPos.x, bedPos.y + 1, bedPos.z);
      }
      setPosition(freeSpot.x + 0.5F, freeSpot.y + yOffset + 0.1F, freeSpot.z + 0.5F);
    }

    sleeping = false;

    if ((!world.isRemote) && (arg1)) {
      world.updateAllPlayersSleepingFlag();
    }

    if (arg0)
      sleepTimer = 0;
    else {
      sleepTimer = 100;
    }
    if (arg2)
      setSpawnPoint(this.respawnPos, false);
  }

  /**
   * Returns the item-use countdown, the same value as getItemUseCount, not sleepTimer.
   */
  public int getSleepTimer()
  {
    return breakCooldown;
  }

  @Override
  public void updateAi()
  {
    super.updateAi();
    // Registers the attack-damage attribute with base 1.0, which attackTargetEntity reads as the
    // unarmed damage.
    getAttributeMap().registerAttribute(ItemDataLoader.attackDamage).setBaseValue(1.0D);
  }

  @Override
  public ItemStack2[] getInventory() {
    // Returns the armor array itself, so writes into it change the worn armor.
    return inventory.armorInventory;
  }

  public void setSpawnPoint(Point3D arg0, boolean arg1) {
    // A null point clears the spawn and also resets the forced flag.
    if (arg0 != null) {
      sleepPos = new Point3D(arg0);
      spawnForced = arg1;
    } else {
      sleepPos = null;
      spawnForced = false;
    }
  }

  /**
   * Sets or clears one bit of the byte in slot 16: turning bit 1 on in 0 gives 2, and turning it
   * off ANDs with its complement (XOR with 0xFFFFFFFF inverts every bit).
   */
  public void setSlotFlag(int arg0, boolean arg1) {
    byte b = dataWatcher.getByte(16);
    if (arg1)
      dataWatcher.updateObject(16, Byte.valueOf((byte)(b | 1 << arg0)));
    else
      dataWatcher.updateObject(16, Byte.valueOf((byte)(b & (1 << arg0 ^ 0xFFFFFFFF))));
  }

  /**
   * Fraction of armor slots holding any item: two filled of four gives 0.5; the items' own armor
   * values play no part.
   */
  public float getArmorPoints()
  {
    int i = 0;

    for (ItemStack2 item : inventory.armorInventory) {
      if (item != null) {
        i++;
      }
    }
    return (float)i / inventory.armorInventory.length;
  }

  public void copyFrom(PlayerEntity arg0, boolean arg1)
  {
    // arg1 true copies everything including health, abilities (the same object, not a new one) and
    // teleportDirection; otherwise inventory, experience and score carry over only when the game
    // rule read below is on.
    if (arg1)
    {
      inventory.copyFrom(arg0.inventory);
      setHealth(arg0.getHealth());
      abilities = arg0.abilities;
      experienceLevel = arg0.experienceLevel;
      experienceTotal = arg0.experienceTotal;
      attackStrength = arg0.attackStrength;
      setScore(arg0.getScore());
      teleportDirection = arg0.teleportDirection;
    }
    else if (world.getGameRules().getBoolean(StringDecoder.getText("")))
    {
      inventory.copyFrom(arg0.inventory);
      experienceLevel = arg0.experienceLevel;
      experienceTotal = arg0.experienceTotal;
      attackStrength = arg0.attackStrength;
      setScore(arg0.getScore());
    }

    // Taken in both cases, so the two entities then share one container.
    foodStats = arg0.foodStats;
  }

  public GameProfile getGameProfile()
  {
    return profile;
  }

  /**
   * Per-tick living update despite its name: decrements invulnerabilityTicks, regenerates on
   * peaceful, refreshes speeds, eases the walk bob and camera pitch, then touches nearby entities.
   */
  @Override
  public void onDeath()
  {
    if (invulnerabilityTicks > 0) {
      invulnerabilityTicks -= 1;
    }

    if ((world.difficulty == Difficulty.peaceful) && (getHealth() < getMaxHealth()) && (world.getGameRules().getBoolean(TextDecoder.getText("")))) {
      // Java evaluates % and * left to right, so this is (ticksExisted % 20) * 12 == 0, true
      // exactly when ticksExisted is a multiple of 20: one health point every 20 ticks.
      if (ticksExisted % 20 * 12 == 0) {
        heal(1.0F);
      }

    }
    inventory.updateInventory();

    prevWalkBob = walkBob;
    super.onDeath();
    AttributeInstance speedAttribute = getAttribute(ItemDataLoader.movementSpeed);

    // Only the server sets the speed base from the settings; both sides then apply the attribute's
    // current value.
    if (!world.isRemote) {
      speedAttribute.setBaseValue(playerState.getScrollAcceleration());
    }
    // Air control starts from flyingSpeed and sprinting adds 30%: 0.02 becomes 0.026.
    jumpMovementFactor = flyingSpeed;
    if (isSprinting()) {
      jumpMovementFactor = ((float)(jumpMovementFactor + flyingSpeed * 0.3D));
    }
    setAIMoveSpeed((float)speedAttribute.getValue());
    // Target bob is horizontal speed capped at 0.1 and zero when airborne or dead; target pitch
    // comes from vertical speed and is zero on the ground or when dead. Each eases toward its
    // target (40% and 80% of the gap per tick).
    float f = MathHelper.sqrtDouble(motionX * motionX + motionZ * motionZ);
    float f1 = (float)Math.atan(-motionY * 0.20000000298023224D) * 15.0F;

    if (f > 0.1F) {
      f = 0.1F;
    }

    if ((!onGround) || (getHealth() <= 0.0F)) {
      f = 0.0F;
    }

    if ((onGround) || (getHealth() <= 0.0F)) {
      f1 = 0.0F;
    }

    walkBob += (f - walkBob) * 0.4F;
    cameraPitch += (f1 - cameraPitch) * 0.8F;

    if (getHealth() > 0.0F)
    {
      BoundingBox box = null;
      List list;

      // While riding a live mount, the search box covers both bodies and reaches one block further
      // sideways; otherwise it grows one block sideways and half a block vertically. Dead entities
      // in it are skipped.
      if ((ridingEntity != null) && (!ridingEntity.isDead))
        box = boundingBox.union(ridingEntity.boundingBox).expand(1.0D, 0.0D, 1.0D);
      else {
        box = boundingBox.expand(1.0D, 0.5D, 1.0D);
      }
      if ((list = world.getEntitiesWithinAABB(this, box)) != null)
        for (int i = 0; i < list.size(); i++)
        {
          Entity entity = (Entity)list.get(i);

          if (!entity.isDead)
            collideWithEntity(entity);
        }
    }
  }

  public void pickupItem(TreeNode arg0)
  {
  }

  /**
   * Ignores arg1: always a thrown, unowned drop.
   */
  public ItemEntity findNearbyEntity(ItemStack2 arg0, boolean arg1)
  {
    return attemptPlaceEntity(arg0, false, false);
  }

  /**
   * Adds arg1 to the score, then increments this player's score in each scoreboard objective of
   * the total-kills type, plus those of the player-kills type when the victim is a player.
   */
  @Override
  public void awardKillScore(Entity arg0, int arg1)
  {
    setFoodTicks(arg1);
    Collection collection = getWorldName().getNodesByType(Nameable.totalKills);

    if ((arg0 instanceof PlayerEntity)) {
      addStat(Stats.playerKills, 1);
      collection.addAll(getWorldName().getNodesByType(Nameable.playerKills));
    } else {
      addStat(Stats.mobKills, 1);
    }

    Iterator iterator = collection.iterator();
    while (iterator.hasNext()) {
      Node objective = (Node)iterator.next();
      getWorldName().getPlayerScore(getCommandSenderName(), objective).increment();
    }
  }

  @Override
  public void writeEntityToNBT(CompoundTag arg0)
  {
    super.writeEntityToNBT(arg0);
    // Inventory, selected slot, sleep state, timer (as a short), experience and score are written
    // here and read back in readEntityFromNBT.
    arg0.setTag(StringDecoder.getText(""), inventory.writeToNbt(new ListTag()));

    arg0.setInteger(TextDecoder.getText(""), inventory.selectedSlot);

    arg0.setBoolean(StringDecoder.getText(""), sleeping);
    arg0.setShort(TextDecoder.getText(""), (short)sleepTimer);
    arg0.setFloat(StringDecoder.getText(""), attackStrength);
    arg0.setInteger(TextDecoder.getText(""), experienceLevel);
    arg0.setInteger(StringDecoder.getText(""), experienceTotal);
    arg0.setInteger(TextDecoder.getText(""), getScore());

    // The spawn keys and forced flag are written only when a spawn point exists; reading requires
    // all three coordinate keys.
    if (sleepPos != null) {
      arg0.setInteger(StringDecoder.getText(""), sleepPos.x);
      arg0.setInteger(TextDecoder.getText(""), sleepPos.y);
      arg0.setInteger(StringDecoder.getText(""), sleepPos.z);
      arg0.setBoolean(TextDecoder.getText(""), spawnForced);
    }

    abilities.writeToNBT(arg0);
    playerState.writeNbt(arg0);
    arg0.setTag(StringDecoder.getText(""), foodStats.saveItems());
  }

  /**
   * Returns the world's scoreboard.
   */
  public NodeRegistry getWorldName() {
    return world.getScoreboard();
  }

  public void setDamageTimer(int arg0, int arg1, int arg2)
  {
  }

  public String getUsername() {
    return getCommandSenderName();
  }

  public ItemStack2 getCurrentItem() {
    return inventory.getCurrentItem();
  }

  @Override
  public String getCommandSenderName()
  {
    return profile.getName();
  }

  /**
   * Maps the bed direction at respawnPos to a yaw in degrees: 0 gives 90, 1 gives 0, 2 gives 270,
   * 3 gives 180; no bed position or any other direction gives 0.
   */
  public float getEyeHeightAdjust()
  {
    if (respawnPos != null) {
      switch (RedstoneWire6.getDirection(world.getBlockMeta(respawnPos.x, respawnPos.y, respawnPos.z))) {
      case 0:
        return 90.0F;
      case 1:
        return 0.0F;
      case 2:
        return 270.0F;
      case 3:
        return 180.0F;
      }
    }

    return 0.0F;
  }

  /**
   * This and the other two-argument drop methods in the group below each forward to the
   * three-argument dropItem with owned false.
   */
  public ItemEntity offerStack(ItemStack2 stack, boolean scatter)
  {
    return dropItem(stack, scatter, false);
  }

  public ItemEntity giveItem(ItemStack2 stack, boolean scatter)
  {
    return dropItem(stack, scatter, false);
  }

  public ItemEntity sendItem(ItemStack2 stack, boolean scatter)
  {
    return dropItem(stack, scatter, false);
  }

  /**
   * Passes the count straight on, so a positive count raises the level and a negative one lowers
   * it.
   */
  public void removeExperience(int levels)
  {
    addExperienceLevel(levels);
  }

  public ItemEntity mergeStack(ItemStack2 stack, boolean scatter)
  {
    return dropItem(stack, scatter, false);
  }

  public ItemEntity addStack(ItemStack2 stack, boolean scatter)
  {
    return dropItem(stack, scatter, false);
  }

  public ItemEntity addItem(ItemStack2 stack, boolean scatter)
  {
    return dropItem(stack, scatter, false);
  }

  public ItemEntity dropItem(ItemStack2 stack, boolean scatter)
  {
    return dropItem(stack, scatter, false);
  }

  /**
   * Null or empty stacks give null. The item is spawned at getEyeHeight() minus 0.3 (getEyeHeight
   * here returns the movement-speed attribute); with scatter false it is thrown at 0.3 along the
   * look direction with 0.1 of lift, so yaw 90 and pitch 0 give motion (-0.3, 0.1, about 0), while
   * scatter keeps the motion entityDropItem gave.
   */
  public ItemEntity dropItem(ItemStack2 stack, boolean scatter, boolean owned)
  {
    if ((stack == null) || (stack.stackSize == 0))
      return null;
    ItemEntity item = entityDropItem(stack, getEyeHeight() - 0.3F);
    if ((item != null) && (!scatter)) {
      double yaw = Math.toRadians(rotationYaw);
      double pitch = Math.toRadians(rotationPitch);
      item.motionX = -Math.sin(yaw) * Math.cos(pitch) * 0.3D;
      item.motionZ = Math.cos(yaw) * Math.cos(pitch) * 0.3D;
      item.motionY = -Math.sin(pitch) * 0.3D + 0.1D;
    }
    return item;
  }

  public void destroyCurrentItem()
  {
    // Nulls the selected entry of the slots array directly, without going through clearSlot.
    inventory.slots[inventory.selectedSlot] = null;
  }

  public void clearHeld()
  {
    destroyCurrentItem();
  }

  /** The yaw of the bed it sleeps in, in degrees. */
  public float getBedRotation()
  {
    return getEyeHeightAdjust();
  }

  /**
   * Forwards to canBreakBlock, which asks the inventory's canCarry.
   */
  public boolean isBlockBroken(Block block)
  {
    return canBreakBlock(block);
  }

  /**
   * Forwards to isValidSleepSpot, which checks whether the block can be harvested.
   */
  public boolean canInteractAt(int x, int y, int z)
  {
    return isValidSleepSpot(x, y, z);
  }

  public boolean isCreative()
  {
    return playerState.creative;
  }

  /**
   * Empty here; every statistic and achievement call in this class, including incrementStat and
   * the one-argument addStat, arrives at this body.
   */
  public void addStat(StatBase arg0, int arg1)
  {
  }

  /**
   * This and the eleven methods after it all forward unchanged to canSleepAt, so they share its
   * answer.
   */
  public boolean canPlace(int x, int y, int z, int side, ItemStack2 stack)
  {
    return canSleepAt(x, y, z, side, stack);
  }

  public boolean canPlayerEdit(int x, int y, int z, int side, ItemStack2 stack)
  {
    return canSleepAt(x, y, z, side, stack);
  }

  public boolean canEdit(int x, int y, int z, int side, ItemStack2 stack)
  {
    return canSleepAt(x, y, z, side, stack);
  }

  public boolean canUseFace(int x, int y, int z, int side, ItemStack2 stack)
  {
    return canSleepAt(x, y, z, side, stack);
  }

  public boolean canPlaceBlock(int x, int y, int z, int side, ItemStack2 stack)
  {
    return canSleepAt(x, y, z, side, stack);
  }

  public boolean canBreakWith(int x, int y, int z, int side, ItemStack2 stack)
  {
    return canSleepAt(x, y, z, side, stack);
  }

  public boolean canPlayerBreak(int x, int y, int z, int side, ItemStack2 stack)
  {
    return canSleepAt(x, y, z, side, stack);
  }

  public boolean canPlaceAt(int x, int y, int z, int side, ItemStack2 stack)
  {
    return canSleepAt(x, y, z, side, stack);
  }

  public boolean canPlaceOn(int x, int y, int z, int side, ItemStack2 stack)
  {
    return canSleepAt(x, y, z, side, stack);
  }

  public boolean canStandAt(int x, int y, int z, int side, ItemStack2 stack)
  {
    return canSleepAt(x, y, z, side, stack);
  }

  public boolean applyStep(int x, int y, int z, int side, ItemStack2 stack)
  {
    return canSleepAt(x, y, z, side, stack);
  }

  public boolean canHarvest(int x, int y, int z, int side, ItemStack2 stack)
  {
    return canSleepAt(x, y, z, side, stack);
  }

  /**
   * Coordinates and side are ignored: edit permission in the settings allows everything, otherwise
   * only a non-null stack whose isBed is true passes.
   */
  public boolean canSleepAt(int arg0, int arg1, int arg2, int arg3, ItemStack2 arg4) {
    if (playerState.allowEdit) {
      return true;
    }
    if (arg4 != null) {
      return arg4.isBed();
    }
    return false;
  }

  public void setStatsFlag(StatsFlag arg0)
  {
  }

  @Override
  public boolean canBePushed()
  {
    // Flying players cannot be pushed.
    if (playerState.flying) {
      return false;
    }
    return true;
  }

  @Override
  public float getEyeHeight()
  {
    // Returns the movement-speed attribute value; dropItem uses it as the drop height.
    return (float)getAttribute(ItemDataLoader.movementSpeed).getValue();
  }

  @Override
  public boolean isSleeping(PlayerEntity arg0)
  {
    // False whenever isSleepingAllowed is false; otherwise false only when both players share the
    // same non-null team and that team's isAllowed is true.
    if (!isSleepingAllowed()) {
      return false;
    }

    Component2 team = getCommandSenderFor();
    return (team == null) || (arg0 == null) || (arg0.getCommandSenderFor() != team) || (!team.isAllowed());
  }

  public int getSleepProgress()
  {
    // The in-use stack's getBedProgress minus the remaining countdown: 32 with 20 left gives 12; 0
    // when nothing is in use.
    if (isInBed()) {
      return miningBlock.getBedProgress() - breakCooldown;
    }
    return 0;
  }

  @Override
  public void readEntityFromNBT(CompoundTag arg0)
  {
    super.readEntityFromNBT(arg0);
    // The id from the profile replaces whatever the base class read, so the profile decides the
    // UUID.
    entityUniqueID = getUuidFromProfile(profile);
    ListTag inventoryList = arg0.getTagList(TextDecoder.getText(""), 10);
    inventory.readFromNbt(inventoryList);
    inventory.selectedSlot = arg0.getInteger(StringDecoder.getText(""));
    sleeping = arg0.getBoolean(TextDecoder.getText(""));
    sleepTimer = arg0.getShort(StringDecoder.getText(""));
    attackStrength = arg0.getFloat(TextDecoder.getText(""));
    experienceLevel = arg0.getInteger(StringDecoder.getText(""));
    experienceTotal = arg0.getInteger(TextDecoder.getText(""));
    setScore(arg0.getInteger(StringDecoder.getText("")));

    // A saved sleeping state is not kept: respawnPos becomes the current floored position and the
    // player wakes at once with the timer at 0.
    if (sleeping) {
      respawnPos = new Point3D(MathHelper.floorToInt(posX), MathHelper.floorToInt(posY), MathHelper.floorToInt(posZ));
      wakeUp(true, true, false);
    }

    if ((arg0.hasKey(TextDecoder.getText(""), 99)) && (arg0.hasKey(StringDecoder.getText(""), 99)) && (arg0.hasKey(TextDecoder.getText(""), 99)))
    {
      sleepPos = new Point3D(arg0.getInteger(StringDecoder.getText("")), arg0.getInteger(TextDecoder.getText("")), arg0.getInteger(StringDecoder.getText("")));

      spawnForced = arg0.getBoolean(TextDecoder.getText(""));
    }

    abilities.readFromNBT(arg0);
    playerState.readNbt(arg0);
    // The foodStats container is loaded only when its key is present, so older data leaves it
    // empty.
    if (arg0.hasKey(StringDecoder.getText(""), 9))
    {
      ListTag containerList = arg0.getTagList(TextDecoder.getText(""), 10);
      foodStats.loadItems(containerList);
    }
  }

  @Override
  public void initDataWatcher()
  {
    super.initDataWatcher();
    // Slot 16 holds the bit flags, 17 the absorption amount and 18 the score, all starting at 0.
    dataWatcher.addObject(16, Byte.valueOf((byte)0));
    dataWatcher.addObject(17, Float.valueOf(0.0F));
    dataWatcher.addObject(18, Integer.valueOf(0));
  }

  @Override
  public void damageArmor(float arg0)
  {
    inventory.damageArmor(arg0);
  }

  /**
   * Ends the item use without finishing it; only the server clears the eating state.
   */
  public void resetSleepState() {
    miningBlock = null;
    breakCooldown = 0;
    if (!world.isRemote)
      setEating(false);
  }

  // movement statistics and exhaustion, chosen by the medium the player moves through
  public void updateFallState(double arg0, double arg1, double arg2)
  {
    // Mounted movement is counted by applyCollisionPush instead.
    if (ridingEntity != null) {
      return;
    }

    // Submerged movement counts full 3D distance as diving, surface swimming counts horizontal
    // distance only; both cost 0.015 exhaustion per block, since 0.015 * i * 0.01 converts
    // centimetres back to blocks.
    if (isInsideOfMaterial(Material2.water))
    {
      int i = Math.round(MathHelper.sqrtDouble(arg0 * arg0 + arg1 * arg1 + arg2 * arg2) * 100.0F);

      if (i > 0) {
        addStat(Stats.diveDistance, i);
        addExhaustion(0.015F * i * 0.01F);
      }
    }
    else if (isInWater()) {
      int i = Math.round(MathHelper.sqrtDouble(arg0 * arg0 + arg2 * arg2) * 100.0F);

      if (i > 0) {
        addStat(Stats.swimDistance, i);
        addExhaustion(0.015F * i * 0.01F);
      }
    }
    else if (isOnLadder()) {
      // Only upward ladder movement counts as climbing.
      if (arg1 > 0.0D)
        addStat(Stats.climbDistance, (int)Math.round(arg1 * 100.0D));
    }
    else if (onGround) {
      // Walking 0.2 blocks gives i = 20 and costs 0.01 * 20 * 0.01 = 0.002 exhaustion, ten times
      // that when sprinting.
      int i = Math.round(MathHelper.sqrtDouble(arg0 * arg0 + arg2 * arg2) * 100.0F);

      if (i > 0)
      {
        addStat(Stats.walkDistance, i);

        if (isSprinting())
          addExhaustion(0.099999994F * i * 0.01F);
        else {
          addExhaustion(0.01F * i * 0.01F);
        }
      }
    }
    else {
      int i = Math.round(MathHelper.sqrtDouble(arg0 * arg0 + arg2 * arg2) * 100.0F);

      // Air movement is only recorded above 25 centimetres per tick.
      if (i > 25)
        addStat(Stats.flyDistance, i);
    }
  }

  public int getScore()
  {
    return dataWatcher.getInteger(18);
  }

  public boolean isSleepingSpawn() {
    return spawnForced;
  }

  public ItemStack2 getMiningBlock()
  {
    return miningBlock;
  }

  public void setSleepingPosition()
  {
  }

  @Override
  public float getAbsorptionAmount()
  {
    return getDataWatcher().getFloat(17);
  }

  /**
   * Respawn-style reset: standing size and eye offset, full health and deathTime 0.
   */
  @Override
  public void setDefaultSleepOffset()
  {
    yOffset = 1.62F;
    setSize(0.6F, 1.8F);
    super.setDefaultSleepOffset();
    setHealth(getMaxHealth());
    deathTime = 0;
  }

  /**
   * The inventory must exist before inputHandler, which wraps it; openContainer starts as that
   * same container. The player is placed centred one block above the world spawn.
   */
  public PlayerEntity(World2 arg0, GameProfile arg1)
  {
    super(arg0);
    inventory = new Inventory(this);
    foodStats = new InventoryContainer();
    abilities = new PlayerAbilities();
    playerState = new ListSettings();

    walkingSpeed = 0.1F;
    flyingSpeed = 0.02F;
    // The UUID is derived from the profile, so the same profile always gives the same id.
    entityUniqueID = getUuidFromProfile(arg1);
    profile = arg1;
    Inventory playerInventory = inventory;
    boolean isLocal = !arg0.isRemote;
    inputHandler = new PlayerInventoryContainer2(playerInventory, isLocal, this);
    openContainer = inputHandler;

    yOffset = 1.62F;
    Point3D spawn = arg0.getSpawnPoint();
    setPositionAndRotation(spawn.x + 0.5D, spawn.y + 1, spawn.z + 0.5D, 0.0F, 0.0F);
    rotationYawHead = 180.0F;
    this.fireResistance = 20;
  }

  @Override
  public void onKillEntity(Creature3 arg0)
  {
    // Mob kills award the achievement; any victim whose entity id has egg info also records that
    // info's kill statistic.
    if ((arg0 instanceof Mob)) {
      incrementStat(Achievements.killMonster);
    }

    int i = EntityRegistry.getEntityId(arg0);
    EggInfo eggInfo = EntityRegistry.eggs.get(Integer.valueOf(i));
    if (eggInfo != null)
      addStat(eggInfo.killStat, 1);
  }

  public static UUID getUuidFromProfile(GameProfile arg0) {
    // Falls back to a name-based (MD5, version 3) UUID of a fixed prefix text plus the name in
    // UTF-8, so profiles without a parsable id still get a stable id per name.
    UUID uuid = UuidParser.parseUuid(arg0.getId());

    if (uuid == null) {
      uuid = UUID.nameUUIDFromBytes(new StringBuilder(StringDecoder.getText("")).append(arg0.getName()).toString().getBytes(Charsets.UTF_8));
    }

    return uuid;
  }

  public void addEnergy(EnergySource arg0)
  {
  }

  public ItemStack2 getInventoryItem(int arg0) {
    return inventory.getStack(arg0);
  }

  public void onCriticalHit(Entity arg0)
  {
  }

  public void setSwimState(int arg0, int arg1, int arg2)
  {
  }

  @Override
  public int getPortalCooldown()
  {
    return 10;
  }

  private void collideWithEntity(Entity arg0)
  {
    arg0.onCollideWithPlayer(this);
  }

  public PlayerAbilities getAbilities()
  {
    return abilities;
  }

  /**
   * Adds to the score in slot 18 rather than setting it.
   */
  public void setFoodTicks(int arg0) {
    int i = getScore();
    dataWatcher.updateObject(18, Integer.valueOf(i + arg0));
  }

  @Override
  public boolean isPlayer()
  {
    return true;
  }

  public void addProjectile(ItemEntity arg0)
  {
    world.spawnEntity(arg0);
  }

  @Override
  public ItemStack2 getEquipment(int arg0)
  {
    // Index 0 is the held item; indices from 1 map to armor slot index minus 1.
    if (arg0 == 0) {
      return inventory.getCurrentItem();
    }
    return inventory.armorInventory[(arg0 - 1)];
  }

  @Override
  public void setEquipment(int arg0, ItemStack2 arg1) {
    // Unlike getEquipment, the index goes straight into armorInventory with no offset.
    inventory.armorInventory[arg0] = arg1;
  }

  public void clearInventory()
  {
    // Clears only the selected slot.
    inventory.clearSlot(inventory.selectedSlot, null);
  }

  @Override
  public World2 getWorldObj()
  {
    return world;
  }

  @Override
  public boolean isPlayerSleeping()
  {
    return true;
  }

  @Override
  public void setAbsorptionStatus(float arg0)
  {
    // Players with the settings' flying permission take no fall handling at all; falls of 2 or
    // more are recorded in centimetres (3.5 records 350).
    if (!playerState.allowFlying) {
      if (arg0 >= 2.0F) {
        addStat(Stats.distanceFallen, (int)Math.round(arg0 * 100.0D));
      }
      super.setAbsorptionStatus(arg0);
    }
  }

  /**
   * The fishing rod gets its own icon while mount is set, multi-pass items ask the item type, and
   * a bow in use picks a draw stage from ticks elapsed: 18 or more gives slot 2, 14 to 17 slot 1,
   * 1 to 13 slot 0, so 15 shows slot 1. arg0 must be non-null.
   */
  @Override
  public IIcon getDamageFilter(ItemStack2 arg0, int arg1)
  {
    IIcon icon = super.getDamageFilter(arg0, arg1);

    if ((arg0.getItemType() == KeywordTokens.fishingRod) && (mount != null))
      icon = KeywordTokens.fishingRod.getDefaultFilter();
    else if (arg0.getItemType().hasMultipleRenderPasses())
      icon = arg0.getItemType().getIcon(arg0.getDamage(), arg1);
    else if ((miningBlock != null) && (arg0.getItemType() == KeywordTokens.BOW))
    {
      int i = arg0.getBedProgress() - breakCooldown;

      if (i >= 18) {
        icon = ((Bow) KeywordTokens.BOW).getSlot(2);
      } else if (i > 13) {
        icon = ((Bow) KeywordTokens.BOW).getSlot(1);
      } else if (i > 0) {
        icon = ((Bow) KeywordTokens.BOW).getSlot(0);
      }
    }
    return icon;
  }

  public boolean isSleepingOnBed() {
    // True only while the in-use item's use action is block; damageEntityDirect uses it to reduce
    // damage.
    if ((isInBed()) && (miningBlock.getItemType().getItemUseAction(miningBlock) == UseAction.block)) {
      return true;
    }
    return false;
  }

  /**
   * Dereferences respawnPos, so it needs a bed position set; onUpdate calls it only while
   * sleeping.
   */
  private boolean isSleepingSpot()
  {
    if (world.getBlockAt(respawnPos.x, respawnPos.y, respawnPos.z) == Block.bed) {
      return true;
    }
    return false;
  }

  public void setSleepDropRate(ItemHolder arg0)
  {
  }

  @Override
  public int getTotalArmorValue()
  {
    return inventory.getTotalArmorValue();
  }

  /**
   * This and the two methods below it all report bit 1 of the flag byte.
   */
  public boolean isHungry() {
    return isSleepingFlag(1);
  }

  public boolean isCapeHidden() {
    return isHungry();
  }

  public boolean isSpectator() {
    return isCapeHidden();
  }

  public boolean isInBed() {
    if (miningBlock != null) {
      return true;
    }

    return false;
  }

  public boolean isSleepingFlag(int arg0)
  {
    // Tests one bit: with byte 6 (binary 110), bit 1 is set and bit 0 is not.
    return (dataWatcher.getByte(16) & 1 << arg0) != 0;
  }

  public void onEnchantmentCritical(Entity arg0)
  {
  }

  @Override
  public String getEntityName()
  {
    return TextDecoder.getText("");
  }

  @Override
  public boolean isSneaking()
  {
    return sleeping;
  }

  @Override
  public boolean isBurning()
  {
    if (playerState.flying) {
      return false;
    }
    // True unless flying.
    return true;
  }

  public void setSleepingState(Wolf arg0, ItemHolder arg1)
  {
  }

  public void updateSleepState()
  {
    // Lets the stack react to being stopped early, with the ticks left, then clears the use.
    if (miningBlock != null) {
      miningBlock.updateBlock(world, this, breakCooldown);
    }
    resetSleepState();
  }

  @Override
  public int getMaxInPortalTime()
  {
    // Invulnerable players get 0, everyone else 80.
    if (playerState.invulnerable) {
      return 0;
    }
    return 80;
  }

  public boolean isSleepingCompleted()
  {
    // The timer is capped at 100 while sleeping, so this becomes true once 100 sleeping ticks have
    // passed.
    if ((sleeping) && (sleepTimer >= 100)) {
      return true;
    }
    return false;
  }

  @Override
  public void onLivingUpdate()
  {
    // The base living update is skipped entirely while flying.
    if (!playerState.flying)
      super.onLivingUpdate();
  }

  @Override
  public ItemStack2 getHeldItemStack()
  {
    return inventory.getCurrentItem();
  }

  @Override
  public void damageEntityDirect(DamageSource arg0, float arg1)
  {
    // Damage passes through in order: blocking (6 becomes 3.5), enchantments, armor, then
    // absorption. After armor leaves 5 with 2 absorption, health loses 3 and absorption drops to
    // 0; with 8 absorption, health loses nothing and absorption drops to 3.
    if (!isInvulnerable())
    {
      if ((!arg0.isUnblockable()) && (isSleepingOnBed()) && (arg1 > 0.0F)) {
        arg1 = (1.0F + arg1) * 0.5F;
      }

      arg1 = applyEnchantments(arg0, arg1);
      float f = arg1 = applyArmorReduction(arg0, arg1);
      arg1 = Math.max(arg1 - getAbsorptionAmount(), 0.0F);
      setAbsorptionAmount(getAbsorptionAmount() - (f - arg1));

      // Exhaustion and the combat log are only touched when some damage reaches health.
      if (arg1 != 0.0F) {
        addExhaustion(arg0.getExhaustion());
        float f1 = getHealth();
        setHealth(getHealth() - arg1);
        getCombatTracker().addEntry(arg0, f1, arg1);
      }
    }
  }

  /**
   * On the server a sleeping player is dismounted, the sneaking state is cleared and the rest of
   * the tick is skipped; otherwise position and rotation are saved so the ride displacement can be
   * counted after the base update.
   */
  @Override
  public void updateEntity() { if ((!world.isRemote) && (isSneaking())) {
      setRiding(null);
      setSneaking(false);
      return;
    }

    double d = this.posX;
    double d1 = this.posY;
    double d2 = this.posZ;
    float f = this.rotationYaw;
    float f1 = this.rotationPitch;

    super.updateEntity();
    prevWalkBob = walkBob;
    walkBob = 0.0F;
    applyCollisionPush(this.posX - d, this.posY - d1, this.posZ - d2);

    // Riding a TameableEntity keeps the player's own rotation and takes the mount's body yaw.
    if ((ridingEntity instanceof TameableEntity)) {
      this.rotationPitch = f1;
      this.rotationYaw = f;
      renderYawOffset = ((TameableEntity)ridingEntity).renderYawOffset;
    }
  }

  public void addExhaustion(float arg0) {
    // Only on the server and only for players that are not invulnerable; the amount goes to
    // abilities.setCameraPitch.
    if ((!playerState.invulnerable) && (!world.isRemote))
      abilities.setCameraPitch(arg0);
  }

  public void addCameraOffset(ProfileMarker arg0)
  {
  }

  @Override
  public Component2 getCommandSenderFor()
  {
    // Looks up this player's team on the scoreboard by name; null means no team.
    return getWorldName().getCombatTracker(getCommandSenderName());
  }

  @Override
  public void playSound(String arg0, float arg1, float arg2)
  {
    world.playSoundAtEntity(this, arg0, arg1, arg2);
  }

  @Override
  public void onUpdate()
  {
    // The countdown only continues while the held stack is the same object; switching items
    // cancels the use. At remaining counts of 25 or less that are multiples of 4 (24, 20, 16 and
    // so on) five effect particles are shown, and the server finishes the use when the count
    // reaches 0.
    if (miningBlock != null)
    {
      ItemStack2 currentItem = inventory.getCurrentItem();
      if (currentItem == miningBlock)
      {
        if ((breakCooldown <= 25) && (breakCooldown % 4 == 0)) {
          setPlayerState(currentItem, 5);
        }
        breakCooldown -= 1;
        if ((breakCooldown == 0) && (!world.isRemote))
          onItemUseFinish();
      }
      else
      {
        resetSleepState();
      }
    }

    if (hurtResistantTime > 0) {
      hurtResistantTime -= 1;
    }

    // While sleeping the timer climbs to 100; the server wakes the player at once if the bed is
    // gone, or at daytime while also saving the bed as spawn.
    if (isSneaking()) {
      sleepTimer += 1;

      if (sleepTimer > 100) {
        sleepTimer = 100;
      }

      if (!world.isRemote)
        if (!isSleepingSpot()) {
          wakeUp(true, true, false);
        }
        else if (world.isDaytime())
          wakeUp(false, true, true);
    }
    else
    {
      // A non-immediate wake sets the timer to 100, so it runs 10 more ticks to 110 and then
      // resets to 0.
      if (sleepTimer > 0) {
        sleepTimer += 1;

        if (sleepTimer >= 110) {
          sleepTimer = 0;
        }
      }
    }

    super.onUpdate();

    // Only the server checks whether the open container is still usable and falls back to the
    // player's own container.
    if ((!world.isRemote) && (openContainer != null) && (!openContainer.canUse(this))) {
      clearMiningState();
      openContainer = inputHandler;
    }

    if ((isOnFire()) && (playerState.invulnerable))
      extinguish();

    // trailing position that follows the player, snapped when more than 10 blocks away
    prevOffsetX = offsetX;
    prevOffsetY = offsetY;
    prevOffsetZ = offsetZ;
    // A gap of more than 10 on any axis snaps that axis to the player; otherwise the offset closes
    // 25% of the gap per tick, so a gap of 4 moves it by 1.
    double d1 = this.posX - offsetX;
    double d5 = this.posY - offsetY;
    double d4 = this.posZ - offsetZ;
    double d3 = 10.0D;

    if (d1 > d3) {
      prevOffsetX = (offsetX = this.posX);
    }
    if (d4 > d3) {
      prevOffsetZ = (offsetZ = this.posZ);
    }
    if (d5 > d3) {
      prevOffsetY = (offsetY = this.posY);
    }
    if (d1 < -d3) {
      prevOffsetX = (offsetX = this.posX);
    }
    if (d4 < -d3) {
      prevOffsetZ = (offsetZ = this.posZ);
    }
    if (d5 < -d3) {
      prevOffsetY = (offsetY = this.posY);
    }

    offsetX += d1 * 0.25D;
    offsetZ += d4 * 0.25D;
    offsetY += d5 * 0.25D;

    // Clearing the ride start whenever unmounted makes each cart journey start fresh.
    if (ridingEntity == null) {
      pendingPos = null;
    }
    if (!world.isRemote)
    {
      abilities.updateCapabilities(this);
      addStat(Stats.playTime, 1);
    }
  }

  @Override
  public float getDefaultEyeHeight()
  {
    return 0.12F;
  }

  @Override
  public boolean isMovementBlocked()
  {
    // Dead or sleeping players cannot move.
    if ((getHealth() <= 0.0F) || (isSneaking())) {
      return true;
    }
    return false;
  }

  public void setCustomSound(CustomSound.Kind arg0)
  {
  }

  public InventoryContainer getFoodStats()
  {
    return foodStats;
  }

  @Override
  public void onEntityUpdate()
  {
    super.onEntityUpdate();
    // The player's own container always sends its changes, and the open one does too; when they
    // are the same object it is asked twice.
    inputHandler.detectAndSendChanges();
    if (openContainer != null)
      openContainer.detectAndSendChanges();
  }

  public void setPlayerState(ItemStack2 arg0, int arg1)
  {
    // Drinking plays one sound; eating spawns arg1 particles near the mouth, each with a random
    // offset and motion rotated to the facing, then plays one sound at volume 0.5 or 1.0 with
    // pitch between 0.8 and 1.2.
    if (arg0.getUseAction() == UseAction.drink) {
      playSound(StringDecoder.getText(""), 0.5F, world.random.nextFloat() * 0.1F + 0.9F);
    }

    if (arg0.getUseAction() == UseAction.eat) {
      for (int i = 0; i < arg1; i++) {
        Vec3 motion = Vec3.create((this.rand.nextFloat() - 0.5D) * 0.1D, Math.random() * 0.1D + 0.1D, 0.0D);
        motion.rotateX(-rotationPitch * 3.1415927F / 180.0F);
        motion.rotateY(-this.rotationYaw * 3.1415927F / 180.0F);

        Vec3 offset = Vec3.create((this.rand.nextFloat() - 0.5D) * 0.3D, -this.rand.nextFloat() * 0.6D - 0.3D, 0.6D);
        offset.rotateX(-rotationPitch * 3.1415927F / 180.0F);
        offset.rotateY(-this.rotationYaw * 3.1415927F / 180.0F);

        Vec3 position = offset.add(posX, posY + getDefaultEyeHeight(), posZ);
        // The particle name is a prefix plus the item's registry name, with a separator and the
        // damage value appended for items carrying data.
        String s = TextDecoder.getText("") + ItemRegistry.getName(arg0.getItemType());

        if (arg0.hasData()) {
          s = s + StringDecoder.getText("") + arg0.getDamage();
        }

        world.spawnParticleAt(s, position.x, position.y, position.z, motion.x, motion.y + 0.05D, motion.z);
      }
      playSound(TextDecoder.getText(""), 0.5F + 0.5F * this.rand.nextInt(2), (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F);
    }
  }

  /**
   * Shows 16 particles, then asks the stack for its result; the selected main slot is replaced
   * when the result is another object or its count changed, and emptied when the result holds 0
   * items.
   */
  public void onItemUseFinish()
  {
    if (miningBlock != null) {
      setPlayerState(miningBlock, 16);
      int i = miningBlock.stackSize;
      ItemStack2 result = miningBlock.getBlockFor(world, this);

      if ((result != miningBlock) || ((result != null) && (result.stackSize != i))) {
        inventory.mainInventory[inventory.selectedSlot] = result;
        if (result.stackSize == 0) {
          inventory.mainInventory[inventory.selectedSlot] = null;
        }
      }
      resetSleepState();
    }
  }

  public void clearMiningState()
  {
    // Only resets the open container to the player's own one.
    openContainer = inputHandler;
  }

  public void clearSleepingState()
  {
  }

  public ItemEntity getNearbyPlayer(boolean arg0)
  {
    // Asks getSlotAt for the whole held count when arg0 is true and something is held, otherwise
    // for 1, and drops that as a thrown drop owned by this player.
    return attemptPlaceEntity(inventory.getSlotAt(inventory.selectedSlot, arg0 && inventory.getCurrentItem() != null ? inventory.getCurrentItem().stackSize : 1), false, true);
  }

  @Override
  public double getYOffset()
  {
    // Half a block below the eye offset: 1.62 gives 1.12.
    return yOffset - 0.5F;
  }

  public void resetEyeHeight() {
    yOffset = 1.62F;
  }

  public void setInputState(int arg0, int arg1, int arg2, String arg3)
  {
  }

  @Override
  public void jump()
  {
    super.jump();
    addStat(Stats.jumps, 1);

    // Sprint jumps cost 0.8 exhaustion, plain jumps 0.2.
    if (isSprinting())
      addExhaustion(0.8F);
    else
      addExhaustion(0.2F);
  }

  /**
   * Loads the chunks under the four corners 3 blocks out from the point first; >> 4 turns block
   * coordinates into chunk coordinates and floors negatives, so x = -1 gives -4 >> 4 = -1.
   */
  public static Point3D checkBedLocation(World2 arg0, Point3D arg1, boolean arg2)
  {
    ChunkRenderer chunkProvider = arg0.getChunkManager();
    chunkProvider.loadChunk(arg1.x - 3 >> 4, arg1.z - 3 >> 4);
    chunkProvider.loadChunk(arg1.x + 3 >> 4, arg1.z - 3 >> 4);
    chunkProvider.loadChunk(arg1.x - 3 >> 4, arg1.z + 3 >> 4);
    chunkProvider.loadChunk(arg1.x + 3 >> 4, arg1.z + 3 >> 4);

    // At a bed, the answer is the free spot beside it, which may be null.
    if (arg0.getBlockAt(arg1.x, arg1.y, arg1.z) == Block.bed)
    {
      return RedstoneWire6.findSpawnSpot(arg0, arg1.x, arg1.y, arg1.z, 0);
    }

    // Without a bed, the point itself is returned only when arg2 is true and both it and the block
    // above are neither solid nor liquid; otherwise null.
    Material2 lowerMaterial = arg0.getBlockAt(arg1.x, arg1.y, arg1.z).getMaterial();
    Material2 upperMaterial = arg0.getBlockAt(arg1.x, arg1.y + 1, arg1.z).getMaterial();
    boolean flag = (!lowerMaterial.isSolid()) && (!lowerMaterial.isLiquid());
    boolean flag2 = (!upperMaterial.isSolid()) && (!upperMaterial.isLiquid());
    return (arg2) && (flag) && (flag2) ? arg1 : null;
  }

  public boolean isCreativeSafe(Entity arg0) {
    ItemStack2 held;
    // A copy of the held stack is taken before interacting so creative mode can restore what the
    // interaction used up.
    ItemStack2 heldCopy = (held = getMainHandStack()) != null ? held.copy() : null;
    boolean flag = arg0.interactFirst(this);

    // If the entity did not handle the interaction, a held item is tried on a living target;
    // creative mode uses the copy so the real stack is untouched, and a survival stack used up is
    // cleared from the slot.
    if (!flag) {
      if ((held != null) && ((arg0 instanceof Creature3)))
      {
        if (playerState.creative) {
          held = heldCopy;
        }
        if (held.canHarvestWith(this, (Creature3)arg0)) {
          if ((held.stackSize <= 0) && (!playerState.creative)) {
            clearInventory();
          }
          return true;
        }
      }
      return false;
    }

    // After a handled interaction, an emptied survival stack is cleared and a reduced creative
    // stack gets its count back.
    if ((held != null) && (held == getMainHandStack())) {
      if ((held.stackSize <= 0) && (!playerState.creative))
        clearInventory();
      else if ((held.stackSize < heldCopy.stackSize) && (playerState.creative)) {
        held.stackSize = heldCopy.stackSize;
      }
    }

    return true;
  }

  public ItemStack2 getMainHandStack()
  {
    return inventory.getCurrentItem();
  }

  @Override
  public String getSpeakerName()
  {
    return StringDecoder.getText("");
  }

  public int getDoTicks()
  {
    return sleepTimer;
  }

  public void setLastItem(ItemSource arg0, String arg1)
  {
  }

  public void setSleepStatus(SleepStatus arg0)
  {
  }

  @Override
  public boolean isInvulnerableDamage()
  {
    // Sleeping players never count as immune, whatever the base class says.
    if ((!sleeping) && (super.isInvulnerableDamage())) {
      return true;
    }

    return false;
  }

  public void setHelper(Helper arg0)
  {
  }

  @Override
  public void setAbsorptionAmount(float arg0) {
    // Negative amounts are stored as 0.
    if (arg0 < 0.0F) {
      arg0 = 0.0F;
    }

    getDataWatcher().updateObject(17, Float.valueOf(arg0));
  }

  public boolean canUseCommand(PlayerEntity arg0)
  {
    // No team allows it; otherwise teams for which isAllowedTo is false allow it, and in the
    // remaining case the team's isAttackAllowed decides. arg0 must be non-null.
    Component2 team = getCommandSenderFor();
    Component2 otherTeam = arg0.getCommandSenderFor();

    if (team == null)
      return true;
    if (!team.isAllowedTo(otherTeam))
      return true;
    return team.isAttackAllowed();
  }

  public boolean canAttackPlayer(PlayerEntity other) {
    return canUseCommand(other);
  }

  public void setOwnerAttr(OwnerAttr arg0)
  {
  }

  public Point3D getSleepPos() {
    return sleepPos;
  }

  /**
   * Levels 0 to 14 need 17 points, 15 to 29 need 17 plus 3 per level above 15, 30 and up need 62
   * plus 7 per level above 30: level 20 needs 32, level 29 needs 59, level 32 needs 76.
   */
  public int getExperienceForLevel() {
    if (experienceLevel >= 30) {
      return 62 + (experienceLevel - 30) * 7;
    }
    if (experienceLevel >= 15) {
      return 17 + (experienceLevel - 15) * 3;
    }
    return 17;
  }

  @Override
  public void onKillEntity()
  {
    super.onKillEntity();
    updateExperience();
  }

  /** Called after the no-victim kill hook; what it brings up to date is not in the code. */
  public void updateExperience()
  {
  }

  public boolean isValidSleepSpot(int arg0, int arg1, int arg2)
  {
    if (playerState.allowEdit) {
      return true;
    }
    Block block = world.getBlockAt(arg0, arg1, arg2);
    if ((block.getMaterial() != Material.air) && (
      (block.getMaterial().isAlwaysHarvestable()) || (
      (getMainHandStack() != null) && (
      (getMainHandStack().canHarvest(block)) || (getMainHandStack().getStrVsBlock(block) > 1.0F))))) {
      return true;
    }
    return false;
  }

  public boolean canBreakBlock(Block arg0)
  {
    return inventory.canCarry(arg0);
  }

  public void setDebugHint(DebugHint arg0)
  {
  }

  @Override
  public int getDropCount(PlayerEntity arg0)
  {
    // The game rule read here blocks the drop entirely; otherwise 7 per level, capped at 100:
    // level 14 gives 98, level 15 gives 100.
    if (world.getGameRules().getBoolean(TextDecoder.getText(""))) {
      return 0;
    }
    int i = experienceLevel * 7;

    if (i > 100) {
      return 100;
    }
    return i;
  }

  @Override
  public TreeNode getDisplayHelper() {
    // The team-formatted name gets a click action that suggests a command built from the name
    // between a prefix and a suffix text.
    NamedCompound text = new NamedCompound(TeamFormatter.getPlayerInfo(getCommandSenderFor(), getCommandSenderName()));
    text.getStyle().setVoidType(new FileReference(FileReferenceType.suggestCommand, new StringBuilder(StringDecoder.getText("")).append(getCommandSenderName()).append(TextDecoder.getText("")).toString()));
    return text;
  }

  @Override
  public void onDeath(DamageSource arg0)
  {
    // The body shrinks and pops up slightly; the held inventory is dropped unless the game rule
    // keeps it.
    super.onDeath(arg0);
    setSize(0.2F, 0.2F);
    setPosition(posX, posY, posZ);
    motionY = 0.10000000149011612D;

    // A player with one particular name also drops a special item with scatter.
    if (getCommandSenderName().equals(StringDecoder.getText(""))) {
      attemptPlaceEntity(new ItemStack2(KeywordTokens.specialDrop, 1), true, false);
    }
    if (!world.getGameRules().getBoolean(TextDecoder.getText("")))
      inventory.dropAllItems();
    // With a source the body is pushed 0.1 away using attackedAtYaw plus rotationYaw; without one
    // it gets no horizontal motion.
    if (arg0 != null)
    {
      motionX = (-MathHelper.cosLookup((this.attackedAtYaw + rotationYaw) * 3.1415927F / 180.0F) * 0.1F);
      motionZ = (-MathHelper.sinLookup((this.attackedAtYaw + rotationYaw) * 3.1415927F / 180.0F) * 0.1F);
    }
    else
    {
      motionX = (motionZ = 0.0D);
    }
    yOffset = 0.1F;
    addStat(Stats.deaths, 1);
  }

  public void attackTargetEntity(Entity arg0)
  {
    // Nothing happens for targets that cannot be attacked with an item or that handle the hit
    // themselves.
    if ((!arg0.canAttackWithItem()) || (arg0.hitByEntity(this))) {
      return;
    }
    float f = (float)getAttribute(ItemDataLoader.attackDamage).getValue();
    int i = 0;
    float f1 = 0.0F;

    if ((arg0 instanceof Creature3)) {
      f1 = EnchantmentUtil.getDamageModifier(this, (Creature3)arg0);
      i += EnchantmentUtil.getKnockbackModifier(this, (Creature3)arg0);
    }

    if (isSprinting()) {
      i++;
    }
    if ((f > 0.0F) || (f1 > 0.0F))
    {
      // A critical hit needs a falling, airborne player off ladders and out of water, not blinded,
      // not riding, against a living target; it multiplies only the base damage, so base 4 with an
      // enchantment bonus of 2 gives 4 * 1.5 + 2 = 8.
      boolean flag = (fallDistance > 0.0F) && (!onGround) && (!isOnLadder()) && (!isInWater()) && (!hasEnchantment(Material.blindness)) && (ridingEntity == null) && ((arg0 instanceof Creature3));

      if ((flag) && (f > 0.0F))
        f *= 1.5F;
      f += f1;
      boolean flag1 = false;
      int j = EnchantmentUtil.getFireAspect(this);

      // Fire aspect sets an unburning target alight for one tick before the hit; if the hit then
      // fails the fire is put out again.
      if ((arg0 instanceof Creature3)) {
        if ((j > 0) && (!arg0.isOnFire())) {
          flag1 = true;
          arg0.setFireTicks(1);
        }
      }

      if (arg0.attackEntityFrom(DamageSource.getPlayerSource(this), f)) {
        // Each knockback level pushes the target 0.5 along the player's yaw with 0.1 upward, and
        // costs the attacker 40% of horizontal speed and the sprint.
        if (i > 0) {
          arg0.addVelocity(-MathHelper.sinLookup(rotationYaw * 3.1415927F / 180.0F) * i * 0.5F, 0.1D, MathHelper.cosLookup(rotationYaw * 3.1415927F / 180.0F) * i * 0.5F);

          motionX *= 0.6D;
          motionZ *= 0.6D;
          setSprinting(false);
        }

        if (flag) {
          onCriticalHit(arg0);
        }
        if (f1 > 0.0F) {
          onEnchantmentCritical(arg0);
        }
        if (f >= 18.0F) {
          incrementStat(Achievements.overkill);
        }
        applyDamageBonus(arg0);

        if ((arg0 instanceof Creature3)) {
          EnchantmentUtil.applyKnockback((Creature3)arg0, this);
        }

        EnchantmentUtil.applyThorns(this, arg0);
        ItemStack2 held = getMainHandStack();
        Entity target = arg0;

        // For a part of a multi-part entity, the held item's hit goes to the part's living owner
        // instead.
        if ((arg0 instanceof EntityPart))
        {
          Navigator owner = ((EntityPart)arg0).owner;

          if ((owner != null) && ((owner instanceof Creature3))) {
            target = (Creature3)owner;
          }
        }

        if ((held != null) && ((target instanceof Creature3)))
        {
          held.onHitEntity((Creature3)target, this);

          if (held.stackSize <= 0) {
            clearInventory();
          }
        }

        // Damage dealt is recorded in tenths, and fire aspect sets fire ticks to four times its
        // level.
        if ((arg0 instanceof Creature3)) {
          addStat(Stats.damageDealt, Math.round(f * 10.0F));
          if (j > 0) {
            arg0.setFireTicks(j * 4);
          }
        }

        addExhaustion(0.3F);
      } else if (flag1) {
        arg0.extinguish();
      }
    }
  }

  /** This and the screen openers below it open the block's screen: the client and server players do it. */
  public void openAnvilGui(int x, int y, int z) {
  }

  public void sendBlockInfo(BlockAccess chest) {
  }

  public void openContainer(BlockAccess hopper) {
  }

  public void openDispenser(BlockAccess dispenser) {
  }

  public void openFurnace(BlockAccess furnace) {
  }

  public void openTileEntityGui(BlockAccess beacon) {
  }

  public void openGui(BlockAccess stand) {
  }

  /** Opens the held book's editing screen: the client player does it. */
  public void setHeldItem(ItemStack2 stack) {
  }

  /** Opens the horse's inventory screen: the server player does it. */
  public void openMountInventory(Wolf horse, AnimalChest chest) {
  }

  /** Opens the command cart's editing screen: the client player does it. */
  public void sendSteering(NamedDataEntry sender) {
  }

  /** Asks the server to respawn this player after death: the client player does it. */
  public void reset() {
  }

  /**
   * Forwards to trySleepAt.
   */
  public SleepResult trySleep(int x, int y, int z) {
    return trySleepAt(x, y, z);
  }

  /**
   * Reports the sleeping field.
   */
  public boolean hasRespawnPoint() {
    return sleeping;
  }

  public SleepResult trySleepAt(int arg0, int arg1, int arg2) {
    // Only the server checks, in this order: already sleeping or dead, not a surface world,
    // daytime, more than 3 blocks away horizontally or 2 vertically, and any hostile mob within 8
    // blocks sideways and 5 vertically. The client skips all of them.
    if (!world.isRemote) {
      if ((isSneaking()) || (!isEntityAlive())) {
        return SleepResult.otherProblem;
      }
      if (!world.provider.isSurfaceWorld()) {
        return SleepResult.wrongDimension;
      }
      if (world.isDaytime()) {
        return SleepResult.daytime;
      }
      if ((Math.abs(posX - arg0) > 3.0D) || (Math.abs(posY - arg1) > 2.0D) || (Math.abs(posZ - arg2) > 3.0D)) {
        return SleepResult.tooFar;
      }
      double d = 8.0D;
      double d1 = 5.0D;
      List list = world.getEntitiesOfClass(HostileMob.class, BoundingBox.of(arg0 - d, arg1 - d1, arg2 - d, arg0 + d, arg1 + d1, arg2 + d));

      if (!list.isEmpty()) {
        return SleepResult.monstersNearby;
      }
    }

    if (isRiding()) {
      setRiding(null);
    }
    setSize(0.2F, 0.2F);
    yOffset = 0.2F;

    // In a loaded chunk the player lies off-centre by bed direction (0 puts z at +0.9, 1 x at
    // +0.1, 2 z at +0.1, 3 x at +0.9) and the pose tilts to match; otherwise it lies centred.
    // Either way the height is the block plus 0.9375.
    if (world.isBlockLoaded(arg0, arg1, arg2))
    {
      int i = world.getBlockMeta(arg0, arg1, arg2);
      int j = RedstoneWire6.getDirection(i);
      float f = 0.5F;
      float f1 = 0.5F;

      switch (j) {
      case 0:
        f1 = 0.9F;
        break;
      case 1:
        f = 0.1F;
        break;
      case 2:
        f1 = 0.1F;
        break;
      case 3:
        f = 0.9F;
      }

      setSleepingSize(j);
      setPosition(arg0 + f, arg1 + 0.9375F, arg2 + f1);
    }
    else {
      setPosition(arg0 + 0.5F, arg1 + 0.9375F, arg2 + 0.5F);
    }
    // The timer restarts at 0 and the bed position is remembered for waking, the daytime check and
    // the bed rotation.
    sleeping = true;
    sleepTimer = 0;
    respawnPos = new Point3D(arg0, arg1, arg2);
    motionZ = (motionY = motionX = 0.0D);

    if (!world.isRemote) {
      world.updateAllPlayersSleepingFlag();
    }
    return SleepResult.ok;
  }

  /**
   * Private bridges that call the superclass methods directly, bypassing this class's overrides.
   */
  private void super$moveEntityWithHeading(float paramFloat1, float paramFloat2) {
    super.moveEntityWithHeading(paramFloat1, paramFloat2);
  }

  private void super$onUpdate() {
    super.onUpdate();
  }

  public String getPlayerName() {
    return getCommandSenderName();
  }
}
