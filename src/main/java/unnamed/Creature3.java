/*
 * Holds the per-tick state of a living entity and moves it along. onEntityUpdate counts timers
 * down, forgets stale attackers and ticks the effects. onLivingUpdate picks movement through the
 * AI hooks and walks, and onUpdate then turns the body and swings the limbs. Damage enters through
 * attackEntityFrom, which applies hurt resistance, passes the rest to damageEntityDirect (armour,
 * absorption, health) and calls onDeath at zero health. Many methods only forward to another name,
 * so overriding either name changes both.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** The living entity base: health, damage and death, effects, targets, equipment and walking. */
public abstract class Creature3 extends Entity {

	/**
	 * Kept within 0 and the maximum by setHealth.
	 */
	private float health;
	/**
	 * Hit points spent before health in damageEntityDirect; setAbsorptionAmount never lets it drop
	 * below 0.
	 */
	private float absorptionAmount;
	/**
	 * Ticks spent at zero health; onDeathUpdate removes the entity when it reaches 20.
	 */
	public int deathTime;
	/**
	 * Set to 10, together with maxHurtTime, on a fresh hit or status 2, then counted down once per
	 * tick.
	 */
	public int hurtTime;
	public int maxHurtTime;
	/** Ticks until the next melee hit. */
	public int attackCooldown;
	/**
	 * The angle of the last fresh hit, in degrees, relative to rotationYaw; 0 when no attacker is
	 * known.
	 */
	public float attackedAtYaw;
	/**
	 * A fresh hit sets hurtResistantTime to this value. While more than half of it remains (over
	 * 10 of 20), only hits stronger than lastDamage count.
	 */
	public int maxHurtResistantTime = 20;
	/**
	 * The strength of the last hit that counted, used to find the part of a stronger hit that gets
	 * through.
	 */
	public float lastDamage;
	public int entityAge;
	/**
	 * Set to 100 when a player hits. While it is positive, attackingPlayer is kept and drops count
	 * as a player kill.
	 */
	public int recentlyHit;
	public int scoreValue;
	public PlayerEntity attackingPlayer;
	public float renderYawOffset;
	public float prevRenderYawOffset;
	public float rotationYawHead;
	public float prevRotationYawHead;
	public float swingProgress;
	public float prevSwingProgress;
	/** The arrows stuck in it, drawn by its renderer. */
	public int arrowCount;
	public boolean isSwingInProgress;
	public int swingProgressInt;
	public float limbSwing;
	public float limbSwingAmount;
	public float prevLimbSwingAmount;
	public float moveStrafing;
	public float moveForward;
	/**
	 * Acceleration while airborne, used by moveEntityWithHeading in place of the ground speed.
	 */
	public float jumpMovementFactor = 0.02F;
	public float cameraPitch;
	public boolean isJumping;
	/**
	 * A 10-tick wait between ground jumps while isJumping stays set.
	 */
	private int jumpTicks;
	private float aiMoveSpeed;
	public int livingSoundTime;
	/**
	 * Keyed by effect kind, so at most one effect of each kind is active at a time.
	 */
	private final Map<Integer, Tile3> activeEffects = new HashMap<Integer, Tile3>();
	private Creature3 attackTarget;
	private Creature3 revengeTarget;
	/**
	 * The ticksExisted value when the revenge target was set; the target is forgotten 100 ticks
	 * later.
	 */
	private int revengeTimer;
	private Entity lastAttacker;
	private CategoryRegistry attributeMap;

	/**
	 * initAttributes must come before setHealth, because getMaxHealth reads the MAX_HEALTH
	 * attribute that it registers. Overrides run from here before the subclass's own field
	 * initialisers.
	 */
	public Creature3(World2 world) {
		super(world);
		initAttributes();
		setHealth(getMaxHealth());
		preventEntitySpawning = true;
		rotationYawHead = rotationYaw;
		maxStepUp = 0.5F;
	}

	@Override
	protected void entityInit() {
		initDataWatcher();
		updateTick();
	}

	public void initDataWatcher() {
	}

	public void updateTick() {
	}

	public void initAttributes() {
		applyEntityAttributes();
	}

	/** initAttributes, applyEntityAttributes and registerAttributes are one step; an override under any name runs. */
	public void applyEntityAttributes() {
		registerAttributes();
	}

	public void registerAttributes() {
		// An override that skips super leaves MAX_HEALTH unregistered, yet the constructor's
		// setHealth(getMaxHealth()) reads it.
		getAttributeMap().registerAttribute(ItemDataLoader.MAX_HEALTH);
		getAttributeMap().registerAttribute(ItemDataLoader.KNOCKBACK_RESISTANCE);
		getAttributeMap().registerAttribute(ItemDataLoader.MOVEMENT_SPEED);
	}

	/** The entity's attribute instances, made on first use (the constructor registers the base ones). */
	public CategoryRegistry getAttributeMap() {
		// The first caller, normally registerAttributes during construction, creates the map;
		// every later call returns that same instance.
		if (attributeMap == null) {
			attributeMap = new CategoryRegistry();
		}
		return attributeMap;
	}

	public AttributeInstance getAttributeInstance(Progressive attribute) {
		return getAttribute(attribute);
	}

	public CategoryRegistry getAttributes() {
		return getAttributeMap();
	}

	public AttributeInstance getAttribute(Progressive attribute) {
		return getAttributeMap().getById(attribute);
	}

	public AttributeInstance getEntityAttribute(Progressive attribute) {
		return getAttribute(attribute);
	}

	public AttributeInstance setMaterial(Progressive attribute) {
		return getEntityAttribute(attribute);
	}

	public float getHealth() {
		return health;
	}

	/** Health stays between 0 and the maximum. */
	public void setHealth(float value) {
		// With a maximum of 20, setHealth(25) stores 20 and setHealth(-3) stores 0.
		health = Math.max(0.0F, Math.min(value, getMaxHealth()));
	}

	/** A melee hit; the living base hits nothing, the mobs override it. */
	public boolean attackEntity(Entity entity) {
		return false;
	}

	public boolean attack(Entity entity) {
		return attackEntity(entity);
	}

	public AttributeInstance getAttributeValue(Progressive attribute) {
		return getAttribute(attribute);
	}

	/** Only players sleep. */
	public boolean isSleeping() {
		return false;
	}

	public boolean isPassable() {
		return isEntityAlive();
	}

	public int getIdleTime() {
		return entityAge;
	}

	public void setBaseSpeed(float forward) {
		moveForward = forward;
	}

	public float getMaxHealth() {
		// Reads the current value of the MAX_HEALTH attribute instance, converted to float.
		return (float) getAttribute(ItemDataLoader.MAX_HEALTH).getValue();
	}

	public void heal(float amount) {
		// Nothing happens at zero health, so healing cannot revive an entity.
		if (getHealth() > 0.0F) {
			setHealth(getHealth() + amount);
		}
	}

	public boolean isAlive() {
		// Both conditions must hold: it has not been removed, and its health is above zero.
		return !isDead && getHealth() > 0.0F;
	}

	@Override
	public boolean isEntityAlive() {
		return isAlive();
	}

	public boolean isInvulnerable() {
		return isEntityInvulnerable();
	}

	public boolean isPlayer() {
		return false;
	}

	public boolean isChild() {
		return false;
	}

	/** A living that the tame dog leaves alone; none in the project answers true. */
	public boolean isSkeleton() {
		return false;
	}

	/** The kind of creature, for the enchantments that hurt some kinds more. */
	public CreatureType getCreatureType() {
		return CreatureType.UNDEFINED;
	}

	public boolean isAIEnabled() {
		return false;
	}

	public boolean canDespawn() {
		return true;
	}

	public Random getRandom() {
		return rand;
	}

	public void onItemBroken(ItemStack2 stack) {
		playSound(ItemList.decode(""), 0.8F, 0.8F + this.rand.nextFloat() * 0.4F);
	}

	public float getAbsorptionAmount() {
		return absorptionAmount;
	}

	public void setAbsorptionAmount(float amount) {
		// A negative amount is stored as 0.
		absorptionAmount = Math.max(amount, 0.0F);
	}

	/** The armour points of the armour worn. */
	public int getTotalArmorValue() {
		int sum = 0;
		// Only LightNode items count, each adding its longIndex; null slots and other items add
		// nothing. The base getSlots is empty, so the total is 0 unless a subclass supplies slots.
		for (ItemStack2 stack : getArmorInventory()) {
			if (stack != null && stack.getItem() instanceof LightNode) {
				sum += ((LightNode) stack.getItem()).longIndex;
			}
		}
		return sum;
	}

	public int getArmorValue() {
		return getTotalArmorValue();
	}

	public float getDefaultEyeHeight() {
		// With a height of 1.8 the eyes sit at 1.53.
		return height * 0.85F;
	}

	@Override
	public float getEyeHeight() {
		return getDefaultEyeHeight();
	}

	public boolean canEntityBeSeen(Entity entity) {
		// Seen when the block ray trace between the two eye points finds nothing (returns null).
		return worldObj.rayTraceBlocks(Vec3.create(posX, posY + getEyeHeight(), posZ),
				Vec3.create(entity.posX, entity.posY + entity.getEyeHeight(), entity.posZ)) == null;
	}

	public boolean canSee(Entity entity) {
		return canEntityBeSeen(entity);
	}

	/** Whether it has an attack target in sight. */
	public boolean canSeeTarget() {
		return getAttackTarget() != null && canSee(getAttackTarget());
	}

	public Creature3 getAttackTarget() {
		return attackTarget;
	}

	public void setAttackTarget(Creature3 target) {
		attackTarget = target;
	}

	public Creature3 getRevengeTarget() {
		return revengeTarget;
	}

	public void setRevengeTarget(Creature3 target) {
		revengeTarget = target;
		// Records the tick now; onEntityUpdate clears the target once more than 100 ticks pass or
		// it dies.
		revengeTimer = ticksExisted;
	}

	/** The tick at which the revenge target was last set. */
	public int getRevengeTimer() {
		return revengeTimer;
	}

	public Entity getLastAttacker() {
		return lastAttacker;
	}

	/** Who is to be credited for this entity's death: the last player to hit it, else its revenge target. */
	public Creature3 getAttackingEntity() {
		// attackingPlayer is kept only while recentlyHit is positive, so the credit falls back to
		// the revenge target after 100 ticks.
		if (attackingPlayer != null) {
			return attackingPlayer;
		}
		return revengeTarget;
	}

	@Override
	public void onKillEntity(Creature3 entity) {
	}

	/** The kill hook without a victim; the player overrides it. */
	public void onKillEntity() {
	}

	private final GestureTracker combatTracker = new GestureTracker(this);

	/** Records each hit it takes, for the message that tells how it died. */
	public GestureTracker getCombatTracker() {
		return combatTracker;
	}

	/** Remembers the entity it has just hit. */
	public void applyDamageBonus(Entity target) {
		lastAttacker = target;
	}

	/** Sets it down on top of the vehicle it leaves. */
	public void dismountEntity(Entity vehicle) {
		// Lands on the top face of the vehicle's bounding box and keeps the current yaw and pitch.
		setLocationAndAngles(vehicle.posX, vehicle.boundingBox.maxY, vehicle.posZ, rotationYaw, rotationPitch);
	}

	public boolean isPlayerSleeping() {
		return false;
	}

	/** Whether it may harm the given player; a player asks its team. */
	public boolean isSleeping(PlayerEntity player) {
		return isSleepingAllowed();
	}

	public boolean isSleepingAllowed() {
		return true;
	}

	/** The icon of a stack it holds, for the given render pass. */
	public IIcon getDamageFilter(ItemStack2 stack, int pass) {
		return stack.getItem().getIcon(stack, pass);
	}

	public boolean hasEnchantment(Material potion) {
		return hasEffect(potion.id);
	}

	public Tile3 getEnchantmentLevel(Material potion) {
		return getEffect(potion.id);
	}

	public void awardKillScore(Entity entity, int score) {
		addToPlayerScore(entity, score);
	}

	public Collection<Tile3> getActiveEffects() {
		// A live view of the map, so later changes show through it, and removing through it
		// removes the effect.
		return activeEffects.values();
	}

	public boolean hasEffect(int kind) {
		return activeEffects.containsKey(kind);
	}

	public Tile3 getEffect(int kind) {
		return activeEffects.get(kind);
	}

	public void addPotionEffect(Tile3 effect) {
		addEffect(effect);
	}

	public void dropItem(Tile3 effect) {
		addPotionEffect(effect);
	}

	public boolean hasMaterial(Material potion) {
		return hasEnchantment(potion);
	}

	public void setUnggae(Tile3 effect) {
		addPotionEffect(effect);
	}

	/** Whether the effect may act on it; a mob that resists an effect answers false. */
	public boolean isImmuneTo(Tile3 effect) {
		return true;
	}

	/** A second effect of a kind already active is merged into it. */
	public void addEffect(Tile3 effect) {
		if (!isImmuneTo(effect)) {
			return;
		}
		// A match keeps the existing object and merges into it, so the passed effect is stored
		// only when its kind is new.
		Tile3 current = activeEffects.get(effect.getKind());
		if (current != null) {
			current.mergeFrom(effect);
		} else {
			activeEffects.put(effect.getKind(), effect);
		}
	}

	public void removeEffect(int kind) {
		activeEffects.remove(kind);
	}

	public void clearEffects() {
		clearActiveEffects();
	}

	public void clearActiveEffects() {
		activeEffects.clear();
	}

	/** Ticks each active effect and drops the ones that ran out. */
	protected void updateEffects() {
		// Removing through the iterator allows entries to drop out while the loop runs; an effect
		// whose tick returns false is removed.
		for (Iterator<Tile3> it = activeEffects.values().iterator(); it.hasNext();) {
			if (!it.next().tick(this)) {
				it.remove();
			}
		}
	}

	public ItemStack2[] getSlots() {
		// A fresh empty array on each call, so setSlotAt stores nothing here. Equipment stays only
		// when a subclass returns an array it keeps.
		return new ItemStack2[0];
	}

	public ItemStack2[] getInventory() {
		return getSlots();
	}

	public ItemStack2[] getArmorInventory() {
		return getInventory();
	}

	public ItemStack2 getSlotAt(int slot) {
		ItemStack2[] slots = getSlots();
		// An index outside the array reads as null; setSlotAt ignores it.
		return slot >= 0 && slot < slots.length ? slots[slot] : null;
	}

	public void setSlotAt(int slot, ItemStack2 stack) {
		ItemStack2[] slots = getSlots();
		if (slot >= 0 && slot < slots.length) {
			slots[slot] = stack;
		}
	}

	public ItemStack2 getFirstSlot() {
		return getSlotAt(0);
	}

	public ItemStack2 getEquipment(int slot) {
		return getSlotAt(slot);
	}

	public void setEquipment(int slot, ItemStack2 stack) {
		setSlotAt(slot, stack);
	}

	@Override
	public void setCurrentItemOrArmor(int slot, ItemStack2 stack) {
		setEquipment(slot, stack);
	}

	public ItemStack2 getHeldItemStack() {
		return getFirstSlot();
	}

	public ItemStack2 getHeldItem() {
		return getHeldItemStack();
	}

	public void swingArm() {
		// A call during a running swing does nothing. The counter starts at -1, so the next
		// updateSwingProgress makes it 0.
		if (!isSwingInProgress || swingProgressInt < 0) {
			swingProgressInt = -1;
			isSwingInProgress = true;
		}
	}

	protected void updateSwingProgress() {
		if (isSwingInProgress) {
			// A swing lasts six ticks. At count 3, swingProgress is 0.5; at 6 it resets to 0 and
			// the swing ends.
			++swingProgressInt;
			if (swingProgressInt >= 6) {
				swingProgressInt = 0;
				isSwingInProgress = false;
			}
		} else {
			swingProgressInt = 0;
		}
		swingProgress = swingProgressInt / 6.0F;
	}

	public int getArrowCount() {
		return arrowCount;
	}

	public void setArrowCount(int count) {
		arrowCount = count;
	}

	public float getSwingProgress(float partialTicks) {
		float delta = swingProgress - prevSwingProgress;
		// When the swing wraps from 5/6 back to 0, delta is -0.833. Adding 1 gives 0.167, so the
		// interpolated value keeps moving forward.
		if (delta < 0.0F) {
			++delta;
		}
		return prevSwingProgress + delta * partialTicks;
	}

	public String getHurtSound() {
		// The hurt sound is whatever getTitle returns, which is null here, so none plays unless a
		// subclass overrides one of them.
		return getTitle();
	}

	public String getTitle() {
		return null;
	}

	public String getDeathSound() {
		return null;
	}

	/** The sound of landing from a fall that costs the given damage; hostile mobs have their own. */
	public String getHurtSound(int damage) {
		return getHurtSound();
	}

	public String getLivingSound() {
		return getAmbientSound();
	}

	/** The sound it makes now and then; the mobs override it. */
	public String getAmbientSound() {
		return null;
	}

	public float getSoundVolume() {
		return 1.0F;
	}

	public float getSoundPitch() {
		// The difference of two random floats lies between -1 and 1, so adults get pitch 0.8 to
		// 1.2 and children 1.3 to 1.7.
		return isChild() ? (rand.nextFloat() - rand.nextFloat()) * 0.2F + 1.5F : (rand.nextFloat() - rand.nextFloat()) * 0.2F + 1.0F;
	}

	public int getTalkInterval() {
		return 80;
	}

	public void playLivingSound() {
		String sound = getLivingSound();
		if (sound != null) {
			playSound(sound, getSoundVolume(), getSoundPitch());
		}
	}

	/**
	 * A hit lands unless the entity is invulnerable, dead, or fire-proof against fire. Within the time after a hit only
	 * the part of a stronger hit that exceeds the last one counts, and without a new hurt animation.
	 */
	@Override
	public boolean attackEntityFrom(DamageSource source, float amount) {
		// Damage is applied only on the server; clients see hits through status 2 and 3 in
		// handleStatus.
		if (isInvulnerable() || worldObj.isRemote || getHealth() <= 0.0F) {
			return false;
		}
		if (source.isFireDamage() && isImmuneToFire()) {
			return false;
		}
		// A hit resets the idle counter that updateWander and updateSubsystems raise.
		entityAge = 0;
		limbSwingAmount = 1.5F;
		boolean fresh = true;
		// With maxHurtResistantTime 20, a hit of 4 and then 6 within 10 ticks deals 4 and then 2,
		// and lastDamage becomes 6. A later hit of 3 in that window is refused and returns false.
		if (hurtResistantTime > maxHurtResistantTime / 2.0F) {
			if (amount <= lastDamage) {
				return false;
			}
			damageEntityDirect(source, amount - lastDamage);
			lastDamage = amount;
			fresh = false;
		} else {
			lastDamage = amount;
			hurtResistantTime = maxHurtResistantTime;
			damageEntityDirect(source, amount);
			hurtTime = maxHurtTime = 10;
		}
		attackedAtYaw = 0.0F;
		// The entity credited with the hit; it may be null, for example for falls.
		Entity attacker = source.getTarget();
		if (attacker != null) {
			lastAttacker = attacker;
			if (attacker instanceof Creature3) {
				setRevengeTarget((Creature3)attacker);
			}
			if (attacker instanceof PlayerEntity) {
				recentlyHit = 100;
				attackingPlayer = (PlayerEntity)attacker;
			}
		}
		if (fresh) {
			worldObj.setEntityState(this, (byte)2);
			if (attacker != null) {
				double dx = attacker.posX - posX;
				double dz = attacker.posZ - posZ;
				// If the attacker stands on the same spot, a small random direction is chosen.
				// This keeps knockBack from dividing by a zero distance.
				while (dx * dx + dz * dz < 1.0E-4D) {
					dx = (Math.random() - Math.random()) * 0.01D;
					dz = (Math.random() - Math.random()) * 0.01D;
				}
				// atan2 gives the direction in degrees; subtracting rotationYaw makes it relative
				// to where the entity faces.
				attackedAtYaw = (float)(Math.atan2(dz, dx) * 180.0D / Math.PI) - rotationYaw;
				knockBack(attacker, dx, dz);
			}
		}
		// Health is checked after the damage is applied; the death and hurt sounds play only on a
		// fresh hit.
		if (getHealth() <= 0.0F) {
			String sound = getDeathSound();
			if (fresh && sound != null) {
				playSound(sound, getSoundVolume(), getSoundPitch());
			}
			onDeath(source);
		} else {
			String sound = getHurtSound();
			if (fresh && sound != null) {
				playSound(sound, getSoundVolume(), getSoundPitch());
			}
		}
		return true;
	}

	public void knockBack(Entity attacker, double dx, double dz) {
		// knockbackResistance works as a chance: at 0.6 a hit knocks the entity back 40% of the
		// time.
		if (rand.nextDouble() >= knockbackResistance) {
			isAirborne = true;
			float distance = (float)Math.sqrt(dx * dx + dz * dz);
			// Motion is halved, then pushed 0.4 away from the attacker, because dx points toward
			// it. For dx = 1, dz = 0, motionX drops by 0.4. Upward motion is capped at 0.4.
			motionX /= 2.0D;
			motionY /= 2.0D;
			motionZ /= 2.0D;
			motionX -= dx / distance * 0.4F;
			motionY += 0.4F;
			motionZ -= dz / distance * 0.4F;
			if (motionY > 0.4D) {
				motionY = 0.4D;
			}
		}
	}

	/** Armour, then absorption, take their share before health does. */
	public void damageEntityDirect(DamageSource source, float amount) {
		if (isInvulnerable()) {
			return;
		}
		amount = applyArmorReduction(source, amount);
		amount = applyEnchantments(source, amount);
		// With 10 left after armour and 4 absorption, absorption falls to 0 and health loses 6.
		float absorbed = Math.min(amount, getAbsorptionAmount());
		setAbsorptionAmount(getAbsorptionAmount() - absorbed);
		amount -= absorbed;
		if (amount != 0.0F) {
			setHealth(getHealth() - amount);
		}
	}

	/** Each armour point takes 4% of blockable damage; the worn armour wears by the damage. */
	public float applyArmorReduction(DamageSource source, float amount) {
		if (!source.isUnblockable()) {
			// The armour wears by the full amount, before the reduction.
			damageArmor(amount);
			// Armour 10 leaves 10 × 15 / 25 = 6 of a 10-point hit.
			amount = amount * (25 - getTotalArmorValue()) / 25.0F;
		}
		return amount;
	}

	public float applyEnchantments(DamageSource source, float amount) {
		return amount;
	}

	public void damageArmor(float amount) {
	}

	/** An item entity was picked up; only the client animates it, and no pickup packet exists here. */
	public void onItemPickup(Entity item, int count) {
	}

	public void onPickup(Entity item, int count) {
		onItemPickup(item, count);
	}

	/** Death: credits the killer, drops loot and equipment, and tells the clients. */
	public void onDeath(DamageSource source) {
		// The source's entity and the credited entity can differ: credit goes to a recent player
		// hit or the revenge target.
		Entity killer = source.getTarget();
		Creature3 credited = getAttackingEntity();
		if (credited != null) {
			credited.awardKillScore(this, scoreValue);
		}
		if (killer != null) {
			killer.onKillEntity(this);
		}
		// Loot drops only on the server. recentlyHit > 0 tells the drop hooks that a player hit it
		// within the last 100 ticks.
		if (!worldObj.isRemote) {
			dropLoot(recentlyHit > 0, 0);
			dropEquipment(recentlyHit > 0, 0);
		}
		// Status 3 sends the death to the clients, where handleStatus replays it.
		worldObj.setEntityState(this, (byte)3);
	}

	public void onDeath() {
	}

	public void dropLoot(boolean hitByPlayer, int looting) {
	}

	public void dropEquipment(boolean hitByPlayer, int looting) {
	}

	/** A per-tick amount hook that the iron golem overrides (it keeps the amount); nothing in the code calls it. */
	public int scaleDamage(int amount) {
		return amount;
	}

	/** The rare-drop hook that the zombie and skeleton override. */
	public void dropRareItem(int looting) {
	}

	public void handleStatus(byte status) {
		// Status 2 replays the hurt animation without damage; status 3 zeroes health and runs
		// onDeath; other values do nothing.
		if (status == 2) {
			limbSwingAmount = 1.5F;
			hurtResistantTime = maxHurtResistantTime;
			hurtTime = maxHurtTime = 10;
			attackedAtYaw = 0.0F;
		} else if (status == 3) {
			setHealth(0.0F);
			onDeath(DamageSource.generic);
		}
	}

	@Override
	public void handleEntityEvent(byte status) {
		handleStatus(status);
	}

	/** Readies the entity to appear: it rises until it no longer collides with the world, and stands still. */
	public void setDefaultSleepOffset() {
		if (worldObj != null) {
			// Steps up one block at a time and stops at the first spot without collisions, or when
			// posY leaves 0 to 256. Blocked at 64 and 65 and free at 66, it ends at 66.
			while (posY > 0.0D && posY < 256.0D) {
				// setPosition moves the bounding box, so the collision test checks the new height.
				setPosition(posX, posY, posZ);
				if (worldObj.getCollidingBoundingBoxes(this, boundingBox).isEmpty()) {
					break;
				}
				++posY;
			}
			motionX = motionY = motionZ = 0.0D;
			rotationPitch = 0.0F;
		}
	}

	@Override
	protected void fall(float distance) {
		setAbsorptionStatus(distance);
	}

	/** Landing after a fall: each block beyond three costs a point of health. */
	public void setAbsorptionStatus(float distance) {
		super.fall(distance);
		// A fall of 5.2 costs ceil(2.2) = 3; a fall of 3.0 costs 0, and no damage is dealt.
		int damage = (int)Math.ceil(distance - 3.0F);
		if (damage > 0) {
			String sound = getHurtSound(damage);
			if (sound != null) {
				playSound(sound, 1.0F, 1.0F);
			}
			// Damage passes through attackEntityFrom, so hurt resistance and death handling apply
			// to falls too.
			attackEntityFrom(DamageSource.fall, damage);
		}
	}

	/** Whether it is stuck inside a block, where it suffocates. */
	public boolean isInvulnerableDamage() {
		return isEntityInsideOpaqueBlock();
	}

	@Override
	public void updateRidden() {
		updateEntity();
	}

	/** The tick of an entity that rides another. */
	public void updateEntity() {
		super.updateRidden();
	}

	@Override
	public void mountEntity(Entity entity) {
		setRiding(entity);
	}

	public void setRiding(Entity entity) {
		super.mountEntity(entity);
	}

	/** After 20 ticks dead the body is removed. */
	public void onDeathUpdate() {
		++deathTime;
		// Uses == so setDead runs once, on the 20th tick at zero health.
		if (deathTime == 20) {
			setDead();
		}
	}

	@Override
	public void onEntityUpdate() {
		// Saved before anything in this tick changes swingProgress, so getSwingProgress can
		// interpolate between the two values.
		prevSwingProgress = swingProgress;
		super.onEntityUpdate();
		// Suffocation deals 1 per tick, but hurt resistance refuses an equal hit while over 10
		// ticks of it remain, so damage lands about every 10 ticks.
		if (isAlive() && isInvulnerableDamage()) {
			attackEntityFrom(DamageSource.generic, 1.0F);
		}
		if (isImmuneToFire() || worldObj.isRemote) {
			// A fire-immune entity, and any entity on the client, has its fire put out each tick.
			extinguish();
		}
		if (attackCooldown > 0) {
			--attackCooldown;
		}
		if (hurtTime > 0) {
			--hurtTime;
		}
		if (hurtResistantTime > 0) {
			--hurtResistantTime;
		}
		if (getHealth() <= 0.0F) {
			onDeathUpdate();
		}
		// attackingPlayer is dropped once the 100-tick countdown has run out.
		if (recentlyHit > 0) {
			--recentlyHit;
		} else {
			attackingPlayer = null;
		}
		if (lastAttacker != null && !lastAttacker.isEntityAlive()) {
			lastAttacker = null;
		}
		// A dead revenge target, or one set more than 100 ticks ago, is forgotten.
		if (revengeTarget != null && (!revengeTarget.isAlive() || ticksExisted - revengeTimer > 100)) {
			revengeTarget = null;
		}
		updateEffects();
		prevRenderYawOffset = renderYawOffset;
		prevRotationYawHead = rotationYawHead;
		prevRotationYaw = rotationYaw;
		prevRotationPitch = rotationPitch;
	}

	@Override
	public void onUpdate() {
		super.onUpdate();
		onLivingUpdate();
		updateSwingProgress();
		// The horizontal distance moved this tick decides whether the body turns to face its
		// movement.
		double dx = posX - prevPosX;
		double dz = posZ - prevPosZ;
		float speed = (float)Math.sqrt(dx * dx + dz * dz);
		float bodyYaw = renderYawOffset;
		if (speed > 0.05F) {
			// Above 0.05 a tick, the body faces the direction of travel. Subtracting 90 converts
			// the atan2 angle to the yaw convention.
			bodyYaw = (float)Math.atan2(dz, dx) * 180.0F / (float)Math.PI - 90.0F;
		}
		if (swingProgress > 0.0F) {
			// While the arm swings, the body faces where the entity looks.
			bodyYaw = rotationYaw;
		}
		getDamageVsEntity(bodyYaw, speed);
		prevLimbSwingAmount = limbSwingAmount;
		// limbSwingAmount eases 40% toward min(4 × speed, 1): at speed 0.1 the target is 0.4, so
		// from 0 it rises to 0.16.
		limbSwingAmount += (Math.min(speed * 4.0F, 1.0F) - limbSwingAmount) * 0.4F;
		limbSwing += limbSwingAmount;
	}

	/** One tick of living: the AI decides, then the entity walks, jumps and pushes its neighbours. */
	public void onLivingUpdate() {
		if (jumpTicks > 0) {
			--jumpTicks;
		}
		// Motion below 0.005 is set to 0, so drift stops instead of shrinking forever.
		if (Math.abs(motionX) < 0.005D) {
			motionX = 0.0D;
		}
		if (Math.abs(motionY) < 0.005D) {
			motionY = 0.0D;
		}
		if (Math.abs(motionZ) < 0.005D) {
			motionZ = 0.0D;
		}
		// A dead entity gets no input, so it neither walks nor jumps.
		if (isMovementBlocked()) {
			isJumping = false;
			moveStrafing = 0.0F;
			moveForward = 0.0F;
		} else if (!worldObj.isRemote) {
			// Only the server runs the AI; rotationYawHead follows the body yaw afterwards.
			if (isAIEnabled()) {
				updateSubsystems();
			} else {
				updateWander();
			}
			rotationYawHead = rotationYaw;
		}
		if (isJumping) {
			// In water or lava, holding jump rises 0.04 a tick. On the ground it jumps with a
			// 10-tick wait. Releasing jump clears the wait.
			if (isInWater() || handleLavaMovement()) {
				motionY += 0.04D;
			} else if (onGround && jumpTicks == 0) {
				jump();
				jumpTicks = 10;
			}
		} else {
			jumpTicks = 0;
		}
		// Movement input fades by 2% a tick when nothing renews it.
		moveStrafing *= 0.98F;
		moveForward *= 0.98F;
		moveEntityWithHeading(moveStrafing, moveForward);
		if (!worldObj.isRemote) {
			collideWithNearbyEntities();
		}
		updateAttack();
	}

	/** What a living entity does each tick after it moved; a mob picks up better equipment here. */
	public void updateAttack() {
	}

	public boolean isMovementBlocked() {
		return getHealth() <= 0.0F;
	}

	/** Checks, once a tick of thinking, whether the entity should leave the world. */
	public void updateAi() {
	}

	/** The thinking of an entity without goal schedulers. */
	public void updateWander() {
		++entityAge;
	}

	/** The thinking of an entity that runs goal schedulers. */
	public void updateSubsystems() {
		++entityAge;
	}

	public void updateSpeed(float speed) {
		setAIMoveSpeed(speed);
	}

	/** Turns the body toward the yaw it moves in; the head keeps within 75 degrees of it. Returns the distance. */
	public float getDamageVsEntity(float yaw, float distance) {
		// The body turns 30% of the wrapped gap toward yaw. Then the head offset is clamped to ±75
		// and the body is pulled along. With rotationYaw 100, body 0 and yaw 0, the offset 100 is
		// cut to 75 and the body ends at 25.
		renderYawOffset += FastMath.wrapDegreesF(yaw - renderYawOffset) * 0.3F;
		float headOffset = FastMath.wrapDegreesF(rotationYaw - renderYawOffset);
		if (headOffset < -75.0F) {
			headOffset = -75.0F;
		}
		if (headOffset >= 75.0F) {
			headOffset = 75.0F;
		}
		renderYawOffset = rotationYaw - headOffset;
		return distance;
	}

	public int getAttackStrength() {
		return 3;
	}

	/** The experience that the player earns for killing it. */
	public int getDropCount(PlayerEntity player) {
		return 0;
	}

	public boolean isBlockedByBarrier() {
		return false;
	}

	public String getNameTag() {
		return getCommandSenderName();
	}

	/** The team that the entity is in on the world's scoreboard, or null. */
	public Component2 getCommandSenderFor() {
		NodeRegistry scoreboard = worldObj.getScoreboard();
		// No scoreboard means no team.
		return scoreboard == null ? null : scoreboard.getAlias(getCommandSenderName());
	}

	public Component2 getTeam() {
		return getCommandSenderFor();
	}

	protected void collideWithNearbyEntities() {
		// The box grows 0.2 sideways only, and only entities that canBePushed are pushed.
		List list = worldObj.getEntitiesWithinAABBExcludingEntity(this, boundingBox.expand(0.2D, 0.0D, 0.2D));
		if (list != null) {
			for (Object other : list) {
				Entity entity = (Entity)other;
				if (entity.canBePushed()) {
					applyEntityCollision(entity);
				}
			}
		}
	}

	public void jump() {
		// 0.42 upward; a sprint adds 0.2 along the facing, with 0.017453292 turning degrees into
		// radians.
		motionY = 0.42D;
		if (isSprinting()) {
			float yaw = rotationYaw * 0.017453292F;
			motionX -= FastMath.sinLookup(yaw) * 0.2F;
			motionZ += FastMath.cosLookup(yaw) * 0.2F;
		}
		isAirborne = true;
	}

	public void setJumping(boolean jumping) {
		isJumping = jumping;
	}

	public float getAIMoveSpeed() {
		return aiMoveSpeed;
	}

	public void setAIMoveSpeed(float speed) {
		aiMoveSpeed = speed;
	}

	/** Whether a ladder or vine stands at the feet. */
	public boolean isOnLadder() {
		BlockState block = worldObj.getBlockAt(MathHelper.floorDouble(posX), MathHelper.floorDouble(boundingBox.minY), MathHelper.floorDouble(posZ));
		return block != null && (block == JavaKeywordConstants.LADDER || block == JavaKeywordConstants.VINE);
	}

	/** Walks by the given strafe and forward input: slowed in water and lava, by ground friction, and falls. */
	public void moveEntityWithHeading(float strafe, float forward) {
		if (isInWater() || handleLavaMovement()) {
			double y = posY;
			moveFlying(strafe, forward, 0.02F);
			moveEntity(motionX, motionY, motionZ);
			// Water keeps 80% of the motion each tick and lava 50%, before a 0.02 sink.
			double drag = isInWater() ? 0.8D : 0.5D;
			motionX *= drag;
			motionY *= drag;
			motionZ *= drag;
			motionY -= 0.02D;
			if (collidedHorizontally && isOffsetPositionInLiquid(motionX, motionY + 0.6D - posY + y, motionZ)) {
				motionY = 0.3D;
			}
			return;
		}
		float friction = onGround ? 0.54600006F : 0.91F;
		// Dividing by friction cubed offsets the stronger ground slowdown. At 0.546 the cube is
		// about 0.1628, so the acceleration is close to getAIMoveSpeed.
		float acceleration = onGround ? getAIMoveSpeed() * 0.16277136F / (friction * friction * friction) : jumpMovementFactor;
		moveFlying(strafe, forward, acceleration);
		// On a ladder, horizontal speed is held to ±0.15, falling to 0.15, and fall distance
		// resets.
		if (isOnLadder()) {
			motionX = Math.max(-0.15D, Math.min(0.15D, motionX));
			motionZ = Math.max(-0.15D, Math.min(0.15D, motionZ));
			fallDistance = 0.0F;
			motionY = Math.max(motionY, -0.15D);
		}
		moveEntity(motionX, motionY, motionZ);
		// Walking into a wall while on a ladder climbs at 0.2 a tick.
		if (collidedHorizontally && isOnLadder()) {
			motionY = 0.2D;
		}
		// Gravity takes 0.08, then air drag keeps 98% of the vertical motion.
		motionY -= 0.08D;
		motionY *= 0.98D;
		motionX *= friction;
		motionZ *= friction;
	}

	/** Saves health, timers, absorption and the active effects, then the subclass's data. */
	@Override
	protected void writeEntityToNBT(CompoundTag tag) {
		// Keys come from decodeString; read and write must use the same keys for the fields to
		// come back.
		tag.setFloat(decodeString(""), getHealth());
		tag.setShort(decodeString(""), (short)hurtTime);
		tag.setShort(decodeString(""), (short)deathTime);
		tag.setFloat(decodeString(""), getAbsorptionAmount());
		if (!activeEffects.isEmpty()) {
			ListTag effects = new ListTag();
			for (Tile3 effect : activeEffects.values()) {
				effects.add(effect.writeTo(new CompoundTag()));
			}
			tag.setTag(decodeString(""), effects);
		}
		writeNbt(tag);
	}

	@Override
	protected void readEntityFromNBT(CompoundTag tag) {
		// Absorption is read before health. An absent key leaves the defaults: absorption from the
		// tag's getFloat, health as the constructor set it.
		setAbsorptionAmount(tag.getFloat(decodeString("")));
		// Health is read only when its key is present with type 99; otherwise the maximum set in
		// the constructor stands.
		if (tag.hasKey(decodeString(""), 99)) {
			setHealth(tag.getFloat(decodeString("")));
		}
		hurtTime = tag.getShort(decodeString(""));
		deathTime = tag.getShort(decodeString(""));
		// Type 10 asks for a list of compounds; a missing list yields no effects.
		ListTag effects = tag.getTagList(decodeString(""), 10);
		for (int i = 0; i < effects.size(); ++i) {
			Tile3 effect = Tile3.readFrom(effects.getCompoundTag(i));
			if (effect != null) {
				// Effects go straight into the map, bypassing addEffect, so isImmuneTo is not
				// consulted and duplicate kinds overwrite instead of merging.
				activeEffects.put(effect.getKind(), effect);
			}
		}
		readNbt(tag);
	}

	public void writeNbt(CompoundTag tag) {
		writeAdditional(tag);
	}

	public void readNbt(CompoundTag tag) {
		readAdditional(tag);
	}

	/** The subclass's own saved data, under the name some mobs override. */
	public void writeAdditional(CompoundTag tag) {
	}

	public void readAdditional(CompoundTag tag) {
	}

	/**
	 * Returns its argument unchanged, so the NBT keys are used as written.
	 */
	public static String decodeString(String text) {
		return text;
	}
}
