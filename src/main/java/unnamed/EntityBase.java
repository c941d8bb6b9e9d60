/*
 * Base class for the game's mobs. It owns five equipment slots with per-slot drop chances, two
 * goal schedulers, and the navigator and the move, look, jump and senses helpers. It also handles
 * attachment to a target entity or block holder, which is made by using a DROP_ITEM item on the
 * mob and ended by disengage, plus despawning and idle looking. updateSubsystems runs, in order,
 * the despawn check, senses, target goals, goals, navigator, the mob's own hook, then the move,
 * look and jump helpers. Equipment is filled at spawn by updateAggro and spawnEquipmentTasks,
 * improved by updateAttack's item pickup, and dropped by dropEquipment. writeNbt and readNbt save
 * all of it, but a saved target is only looked up later by updateTracking.
 */
package unnamed;

import java.util.UUID;

public abstract class EntityBase extends Creature3 {

    /**
     * Saved target data read by readNbt, held until updateTracking can look the target up in the
     * world; null when nothing is pending.
     */
    private CompoundTag pendingTag;
    /**
     * Persistence flag: returned by isPersistent and canAttack, saved with the mob, and set by
     * markAggressive or by picking up an item; while true updateAi never despawns the mob.
     */
    private boolean aggressive;
    private boolean tamed;
    private float yawSpeed;
    private String ownerName = EMPTY;
    /**
     * Base experience value read by getDropCount; at zero or below, no equipment bonus is added.
     */
    public int attackBonus;
    private ToggleState movement;
    private LookController behavior;
    /**
     * The entity the mob is attached to while engaged; writeNbt can save it only when it is a
     * Creature3 or a SideMountedPart.
     */
    private Entity target;
    private static final String EMPTY = "";
    private MoveHelper vision;
    private MapAgent navigator;
    /**
     * True while attached through setTarget; cleared only by disengage, which also clears target.
     */
    private boolean engaged;
    /**
     * Player stared at by updateWander for chaseTimer more calls; null while idling.
     */
    private Entity chaseTarget;
    /**
     * Pitch forced on the mob on each idle call of updateWander.
     */
    public float idleYaw;
    private boolean wanderEnabled;
    private SwingController tracker;
    public int chaseTimer;
    /**
     * Per-slot chance, indexed like slots, that dropEquipment drops the item; 0.085 by default,
     * and a value above 1.0 marks an item the mob picked up, which then always drops.
     */
    public float[] dropChances;
    private Creature3 owner;
    public final TaskScheduler handInventory;
    private WhiteListCache jumpController;
    public final TaskScheduler armorInventory;
    /** The schedulers under the names the mobs use: goals run in armorInventory, target goals in handInventory. */
    public final TaskScheduler goalSelector;
    public final TaskScheduler tasks;
    public final TaskScheduler targetSelector;
    public final TaskScheduler targetTasks;
    /**
     * Counts up once per onLivingUpdate; its value is the per-mille chance of the ambient sound,
     * and it is set negative again after each sound.
     */
    public int breedTimer;
    /**
     * Index 0 is the hand; 1 to 4 are reached through getSlot with indexes 0 to 3.
     */
    private ItemStack2[] slots = new ItemStack2[5];


    // Restores the saved target: a nearby entity by UUID, or a holder at three stored coordinates.
    private void resolvePendingTag() {
        // Nothing is resolved unless the mob is still engaged; the tag is cleared at the end
        // either way, so a failed lookup is not retried.
        if (engaged && pendingTag != null) {
            // Tag type 4 is a long: two longs mean a saved entity UUID.
            if (pendingTag.hasKey(ItemList.decodeString(""), 4) && pendingTag.hasKey(ModulePlayer.decodeString(""), 4)) {
                // Most, then least significant bits, the order writeNbt stores them in.
                UUID uuid = new UUID(pendingTag.getLong(ItemList.decodeString("")), pendingTag.getLong(ModulePlayer.decodeString("")));
    
                // Only Creature3 instances within 10 units of the mob's box are searched; if none
                // matches, target stays unset and updateTracking then disengages.
                for (Creature3 ii : world.getEntitiesOfClass(Creature3.class, boundingBox.expand(10.0, 10.0, 10.0))) {
                    if (ii.getUniqueId().equals(uuid)) {
                        target = ii;
                        break;
                    }
                }
            } else if (pendingTag.hasKey(ItemList.decodeString(""), 99) && pendingTag.hasKey(ModulePlayer.decodeString(""), 99) && pendingTag.hasKey(ItemList.decodeString(""), 99)) {
                int i = pendingTag.getInteger(ModulePlayer.decodeString(""));
                int i1 = pendingTag.getInteger(ItemList.decodeString(""));
                int i2 = pendingTag.getInteger(ModulePlayer.decodeString(""));
    
                // An existing holder at the coordinates is reused, otherwise one is created, so a
                // coordinate target always resolves to some entity.
                Tile2 iii = Tile2.findAt(world, i, i1, i2);
    
                if (iii == null) iii = Tile2.spawnAt(world, i, i1, i2);
    
                target = iii;
            } else {
                // Neither shape matches: the attachment ends here, dropping its item but sending
                // no update to clients.
                disengage(false, true);
            }
        }
        pendingTag = null;
    }

    public EntityBase(World2 world) {
        super(world);
        dropChances = new float[5];
        // Both schedulers get the world's profiler, or null when there is no world, so a mob can
        // be built without one.
        armorInventory = new TaskScheduler(world != null && world.profiler != null ? world.profiler : null);
        handInventory = new TaskScheduler(world != null && world.profiler != null ? world.profiler : null);
        // Aliases, not copies: goals added through any of the three names land in the same
        // scheduler.
        goalSelector = tasks = armorInventory;
        targetSelector = targetTasks = handInventory;
        int i = 0;
        behavior = new LookController(this);
        vision = new MoveHelper(this);
        movement = new ToggleState(this);
        tracker = new SwingController(this);
        navigator = new MapAgent(this, world);
        jumpController = new WhiteListCache(this);
        int i1 = i;
        
        // Fills every drop chance with 0.085 (8.5%); i1 advances in the body and is copied back
        // into i, so each index is visited once.
        for (; i < dropChances.length; i = i1) {
            dropChances[i1++] = 0.085F;
        }
    }

    public LookController getBehavior() {
        return behavior;
    }

    public boolean isWaiting() {
        // Watched byte 11, also read by isAttackable and written by setVisible; 1 means set.
        return dataWatcher.getWatchableObjectByte(11) == 1;
    }

    public void setVisible(boolean arg0) {
        dataWatcher.updateObject(11, (byte)(arg0 ? 1 : 0));
    }

    /** Tamed by the player named by getOwnerName (the tameable mobs extend this class directly). */
    public boolean isTamed() {
        return tamed;
    }

    public boolean isOwned() {
        return isTamed();
    }

    /** Whether its player rider may steer it (the saddled pig); other mobs use the name for their anger. */
    public boolean isAngry() {
        return false;
    }

    public void setTamed(boolean tamed) {
        this.tamed = tamed;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    /** Whether it never despawns (updateAi keeps its age at 0 then). */
    public boolean isPersistent() {
        return aggressive;
    }

    public boolean isEngaged() {
        return engaged;
    }

    public void updateAggro() {
        // Spawn equipment is tried with a chance of 15% times the light level, e.g. 0.15 at full
        // brightness 1.0.
        if (random.nextFloat() < (0.15F * world.getLightBrightness(posX, posY, posZ))) {
            // Material tier starts at 0 or 1 and is raised by each of three 9.5% rolls, so it ends
            // between 0 and 4, the range getTierItem answers for.
            int i = random.nextInt(2);
            // Chance to stop before each piece after the first: 10% on peaceful, 25% otherwise.
            float f = world.difficulty == Difficulty.PEACEFUL ? 0.1F : 0.25F;

            if (random.nextFloat() < 0.095F) ++i;

            if (random.nextFloat() < 0.095F) ++i;

            if (random.nextFloat() < 0.095F) ++i;

            // Walks armour indexes 3 down to 0 (slots 4 to 1). Index 3 is always tried, and each
            // later one only if its stop roll fails; on a non-peaceful world slot 1 is reached
            // with chance 0.75^3, about 42%.
            for (int i1 = 3; i1 >= 0; --i1) {
                ItemStack2 ii = getSlot(i1);

                if (i1 < 3 && random.nextFloat() < f) break;

                // Only empty slots are filled; getSlot(i1) and setSlotAt(i1 + 1) address the same
                // slot.
                if (ii == null) {
                    Item ii1 = getTierItem(i1 + 1, i);

                    if (ii1 != null) setSlotAt(i1 + 1, new ItemStack2(ii1));
                }
            }
        }
    }

    // Equipment slot an item belongs in; 0 is the hand slot.
    public static int getArmorPriority(ItemStack2 arg0) {
        // Pumpkins and the NONE item go to slot 4.
        if (arg0.getItem() == Item.getItemFromBlock(Block.pumpkin) || arg0.getItem() == KeywordTokens.NONE) return 4;

        // LightNode items map voidIndex 0 to 3 onto slots 4 to 1; any other index, and every other
        // item, falls to 0.
        if (arg0.getItem() instanceof LightNode) {
            switch (((LightNode)arg0.getItem()).voidIndex) {
                case 0:
                    return 4;

                case 1:
                    return 3;

                case 2:
                    return 2;

                case 3:
                    return 1;
            }
        }

        return 0;
    }

    @Override
    public void updateSpeed(float arg0) {
        // The speed is also copied into moveForward, so the walk input follows it.
        super.updateSpeed(arg0);
        setMoveSpeed(arg0);
    }

    public void setOwner(Creature3 arg0) {
        owner = arg0;
    }

    @Override
    public boolean isAIEnabled() {
        // False here, so getDamageVsEntity defers to the parent unless a mob turns it on.
        return false;
    }

    public boolean isFlagSet() {
        return false;
    }

    public boolean canTakeDamage() {
        // Checked by updateAi before either despawn; a mob returning false is never discarded
        // there.
        return true;
    }

    public boolean hasCustomName() {
        // The custom name lives in watched string 10; any non-empty string counts.
        if (dataWatcher.getWatchableObjectString(10).length() > 0) return true;

        return false;
    }

    public void onLoad() {}

    /** What a mob does when its fuse goal ends on the block it stands on. */
    public void explode() {}

    @Override
    public void updateSubsystems() {
        // Age drives updateAi's despawn roll; updateAi resets it when a player is near.
        ++entityAge;
        world.profiler.startSection(ItemList.decodeString(""));
        updateAi();
        world.profiler.endSection();
        world.profiler.startSection(ModulePlayer.decodeString(""));
        jumpController.tick();
        world.profiler.endSection();
        world.profiler.startSection(ItemList.decodeString(""));
        // Target goals tick before ordinary goals, so goals read the target picked in the same
        // tick.
        handInventory.tick();
        world.profiler.endSection();
        world.profiler.startSection(ModulePlayer.decodeString(""));
        armorInventory.tick();
        world.profiler.endSection();
        world.profiler.startSection(ItemList.decodeString(""));
        // The navigator steps after the goals, so a path a goal just set is followed this tick.
        navigator.tick();
        world.profiler.endSection();
        world.profiler.startSection(ModulePlayer.decodeString(""));
        updateMobActions();
        world.profiler.endSection();
        world.profiler.startSection(ItemList.decodeString(""));
        world.profiler.startSection(ModulePlayer.decodeString(""));
        // MoveHelper, LookController and ToggleState run last, applying what the goals and
        // navigator requested this tick.
        vision.updateSpeed();
        world.profiler.endStartSection(ItemList.decodeString(""));
        behavior.tick();
        world.profiler.endStartSection(ModulePlayer.decodeString(""));
        movement.update();
        world.profiler.endSection();
        world.profiler.endSection();
    }

    public void updateMobActions() {
        updateAITasks();
    }

    /** The mob's own per-tick AI after its goals and navigator ran; mobs override it. */
    public void updateAITasks() {
    }

    public void setMoveSpeed(float arg0) {
        moveForward = arg0;
    }

    @Override
    public ItemStack2[] getSlots() {
        return slots;
    }

    @Override
    public void onLivingUpdate() {
        // After the parent's update, the ambient sound is rolled. With a talk interval of 80 the
        // timer restarts at -80, stays silent for 80 calls, then the chance rises by 1/1000 per
        // call.
        super.onLivingUpdate();
        world.profiler.startSection(ItemList.decodeString(""));

        if (isAlive() && random.nextInt(1000) < breedTimer++) {
            breedTimer = -getTalkInterval();
            disengageTarget();
        }

        world.profiler.endSection();
    }

    @Override
    public float getDamageVsEntity(float arg0, float arg1) {
        // isAIEnabled is false here, so only mobs that enable it swing through the swing
        // controller and return arg1 unchanged.
        if(isAIEnabled()) {
            tracker.updateSwing();
            return arg1;
        }else {
            return super.getDamageVsEntity(arg0, arg1);
        }
    }

    @Override
    public void writeNbt(CompoundTag arg0) {
        super.writeNbt(arg0);
        // The pickup flag and the persistence flag are saved first.
        arg0.setBoolean(ModulePlayer.decodeString(""), isVocalizing());
        arg0.setBoolean(ItemList.decodeString(""), aggressive);
        ListTag ii = new ListTag();
        int i = 0;
        // Writes one compound per slot, empty for an empty slot, so list positions keep matching
        // slot indexes when read back.
        for (int i1 = 0; i1 < slots.length; i1 = i) {
            CompoundTag iii = new CompoundTag();

            if (slots[i] != null) slots[i].writeToNBT(iii);

            ++i;
            ii.add(iii);
        }

        arg0.setTag(ModulePlayer.decodeString(""), ii);
        ListTag ii1 = new ListTag();

        i = 0;

        // All five drop chances are saved, including the 2.0 marker of picked-up items.
        for (int i2 = 0; i2 < dropChances.length; i2 = i) {
            ii1.add(new FloatTag(dropChances[i++]));
        }

        arg0.setTag(ItemList.decodeString(""), ii1);
        arg0.setString(ModulePlayer.decodeString(""), getCustomName());
        arg0.setBoolean(ItemList.decodeString(""), isAttackable());
        arg0.setBoolean(ModulePlayer.decodeString(""), engaged);

        // The target is written as a UUID for a Creature3 or as three coordinates for a
        // SideMountedPart. Any other kind leaves an empty compound, which resolvePendingTag
        // matches to neither shape and disengages.
        if (target != null) {
            CompoundTag iii = new CompoundTag();

            if (target instanceof Creature3) {
                iii.setLong(ItemList.decodeString(""), target.getUniqueId().getMostSignificantBits());
                iii.setLong(ModulePlayer.decodeString(""), target.getUniqueId().getLeastSignificantBits());
            } else if (target instanceof SideMountedPart) {
                SideMountedPart iii1 = (SideMountedPart)target;
                iii.setInteger(ItemList.decodeString(""), iii1.posX);
                iii.setInteger(ModulePlayer.decodeString(""), iii1.posY);
                iii.setInteger(ItemList.decodeString(""), iii1.posZ);
            }

            arg0.setTag(ModulePlayer.decodeString(""), iii);
        }
    }

    public void disengageTarget() {
        // Plays the sound named by getDisplayName at the mob's volume and pitch; a null name plays
        // nothing.
        String s = getDisplayName();

        if (s != null) playSound(s, getSoundVolume(), getSoundPitch());
    }

    public void markAggressive() {
        aggressive = true;
    }

    public void disengage(boolean arg0, boolean arg1) {
        // arg0 sends the tracker update to clients and arg1 drops the DROP_ITEM item, both only on
        // the server; nothing happens unless the mob is engaged.
        if (engaged) {
            engaged = false;
            target = null;

            if (!world.isRemote && arg1) dropItem(KeywordTokens.DROP_ITEM, 1);

            if (!world.isRemote && arg0 && world instanceof ServerWorld2) ((ServerWorld2)world).getEntityTracker().applyUpdate(this, new TileEntry(1, this, null));
        }
    }

    @Override
    public void updateTick() {
        super.updateTick();
        // Registers watched slots 11 (byte 0) and 10 (empty name); every read of them elsewhere
        // needs this to have run.
        dataWatcher.addObject(11, (byte)0);
        dataWatcher.addObject(10, EMPTY);
    }

    public void updateAi() {
        // Persistent mobs keep age 0 and are never discarded here.
        if (aggressive) {
            entityAge = 0;
        } else {
            // With no player found, nothing is despawned and age keeps growing.
            PlayerEntity ii = world.getClosestPlayer(this, -1.0);

            if (ii != null) {
                double d = ii.posX - posX;
                double d1 = ii.posY - posY;
                double d2 = ii.posZ - posZ;
                // Squared distance; the limits below are 16384 (128 units) and 1024 (32 units).
                double d3 = d * d + d1 * d1 + d2 * d2;

                // Beyond 128 units the mob is discarded at once.
                if (canTakeDamage() && d3 > 16384.0) discard();

                // Between 32 and 128 units, once age passes 600, a 1 in 800 roll per call discards
                // it; e.g. a mob 50 units away that has aged 700 may go on any call.
                if (entityAge > 600 && random.nextInt(800) == 0 && d3 > 1024.0 && canTakeDamage()) {
                    discard();
                    return;
                }

                // Within 32 units the age restarts, so the roll above needs 600 more calls away
                // from players.
                if (d3 < 1024.0) entityAge = 0;
            }
        }
    }

    public boolean canAccess(Class type) {
        return isAllowedType(type);
    }

    public boolean isAllowedType(Class arg0) {
        // Compares exact classes, so subclasses of WolfEntity or HoveringMob still pass; only
        // those two classes are refused.
        if (WolfEntity.class != arg0 && HoveringMob.class != arg0) return true;

        return false;
    }

    public boolean isTrackingTarget() {
        // True only when the box hits no blocks, holds no other entities and touches no liquid;
        // canSpawnHere answers with this.
        if (world.isBoxClear(boundingBox) && world.getEntitiesWithin(this, boundingBox).isEmpty() && !world.isAnyLiquid(boundingBox)) return true;

        return false;
    }

    public void updateTracking() {
        // The saved target is resolved first, so a failed lookup is caught by the check below in
        // the same call.
        if (pendingTag != null) resolvePendingTag();

        // A missing or dead target ends the attachment, notifying clients and dropping the item.
        if (engaged && (target == null || target.isDead)) disengage(true, true);
    }

    public void setCustomName(String arg0) {
        dataWatcher.updateObject(10, arg0);
    }

    public boolean isSitting() {
        return false;
    }

    public MoveHelper getFollowRange() {
        return vision;
    }

    public Entity getTarget() {
        return target;
    }

    @Override
    public ItemStack2 getFirstSlot() {
        return slots[0];
    }

    public String getCustomName() {
        return dataWatcher.getWatchableObjectString(10);
    }

    public Creature3 getOwner() {
        return owner;
    }

    /** The one it sits for (the sit goal, FinishBehavior): the tameable mobs answer with their tamer. */
    public Creature3 getTargetPose() {
        return getOwner();
    }

    /** Sits down or stands up (the sit goal): only the tameable mobs sit. */
    public void setForceFinished(boolean sitting) {
    }

    public MapAgent getTimer() {
        return getNavigator();
    }

    public Item getBaseType() {
        return getDropItem();
    }

    /** The item its loot is made of; the mobs override it. */
    public Item getDropItem() {
        return Item.getItemFromId(0);
    }

    @Override
    public void onDeathUpdate() {
        super.onDeathUpdate();

        // Server only: runs updateTracking whenever the parent's update runs.
        if (!world.isRemote) updateTracking();
    }

    public MapAgent getVision() {
        return navigator;
    }

    @Override
    public void dropLoot(boolean arg0, int arg1) {
        Item ii = getBaseType();

        // Nothing drops when getBaseType is null.
        if (ii != null) {
            // The count is 0 to 2 plus 0 to arg1, e.g. 0 to 4 with arg1 = 2; each is dropped as a
            // separate single item.
            int i = random.nextInt(3);

            if (arg1 > 0) i += random.nextInt(arg1 + 1);

            for (int i1 = 0; i1 < i; ++i1) dropItem(ii, 1);
        }
    }

    public WhiteListCache getSwingController() {
        return jumpController;
    }

    @Override
    public final boolean interactFirst(PlayerEntity arg0) {
        // Clicking the player it is attached to detaches it; the item comes back only outside
        // creative mode.
        if(isEngaged() && getTarget() == arg0) {
            disengage(true, !arg0.playerState.creative);
            return true;
        }else {
            ItemStack2 ii = arg0.inventory.getHeldItem();

            // Holding the DROP_ITEM item attaches the mob when canDespawnNow allows it. Any player
            // can attach an untamed mob, but only the tamer, matched by case-insensitive name, a
            // tamed one; one item is consumed.
            if (ii != null && ii.getItem() == KeywordTokens.DROP_ITEM && canDespawnNow()) {
                if (!isTamed()) {
                    setTarget(arg0, true);
                    --ii.stackSize;
                    return true;
                }

                if (arg0.getNameTag().equalsIgnoreCase(getOwnerName())) {
                    setTarget(arg0, true);
                    --ii.stackSize;
                    return true;
                }
            }
    
            // Otherwise the mob's interact hook gets the click: true ends handling, false passes
            // it to the parent.
            if (isImmuneTo(arg0)) return true;
            else return super.interactFirst(arg0);
        }
    }

    public void setDropChance(int arg0, float arg1) {
        // arg0 indexes the slots, so it must be 0 to 4.
        dropChances[arg0] = arg1;
    }

    public boolean isAttackable() {
        // Same byte 11 as isWaiting; also returned by isBlockedByBarrier and saved by writeNbt.
        if (dataWatcher.getWatchableObjectByte(11) == 1) return true;

        return false;
    }

    @Override
    public void dropEquipment(boolean arg0, int arg1) {
        int i = 0;
        for (int i1 = 0; i1 < getSlots().length; i1 = i) {
            ItemStack2 ii = getSlotAt(i);
            // A chance above 1.0 marks a picked-up item: it drops even when arg0 is false and is
            // never damaged.
            boolean flag = dropChances[i] > 1.0F;

            // arg1 lowers the roll by 1% per level, e.g. arg1 = 2 with the default 0.085 drops
            // when the float is under 0.105.
            if (ii != null && (arg0 || flag) && random.nextFloat() - (float)arg1 * 0.01F < dropChances[i]) {
                if (!flag && ii.isDamageable()) {
                    // Dropped gear is worn down: for max damage 100, i2 = 75 and i3 = 100 minus 0
                    // to 74, clamped into 1 to 75, giving 26 to 75.
                    int i2 = Math.max(ii.getMaxDamage() - 25, 1);
                    int i3 = ii.getMaxDamage() - random.nextInt(random.nextInt(i2) + 1);

                    if (i3 > i2) i3 = i2;

                    if (i3 < 1) i3 = 1;

                    ii.setDamage(i3);
                }

                dropItemStack(ii, 0.0F);
            }

            i++;
        }
    }

    public void setTarget(Entity arg0, boolean arg1) {
        engaged = true;
        target = arg0;

        // Only with arg1, and only on the server, are clients told of the new target through the
        // tracker.
        if (!world.isRemote && arg1 && world instanceof ServerWorld2) ((ServerWorld2)world).getEntityTracker().applyUpdate(this, new TileEntry(1, this, target));
    }

    @Override
    public boolean isBlockedByBarrier() {
        return isAttackable();
    }

    @Override
    public int getDropCount(PlayerEntity arg0) {
        // Experience is attackBonus plus 1 to 3 for each filled slot that is not a picked-up item;
        // e.g. bonus 5 with two such slots gives 7 to 11.
        if (attackBonus > 0) {
            int i = attackBonus;
            ItemStack2[] iis = getSlots();
            int i1 = 0;
            for (int i2 = 0; i2 < iis.length; i2 = i1) {
                if (iis[i1] != null && dropChances[i1] <= 1.0F) i += 1 + random.nextInt(3);

                i1++;
            }

            return i;
        }else {
            return attackBonus;
        }
    }

    /** The spawner calls finalizeSpawn; subclasses override onInitialSpawn; the base step is tryBreakBlock. */
    public Marker5 finalizeSpawn(Marker5 data) {
        return onInitialSpawn(data);
    }

    public Marker5 initSpawnData(Marker5 data) {
        return finalizeSpawn(data);
    }

    public Marker5 onInitialSpawn(Marker5 data) {
        return tryBreakBlock(data);
    }

    public Marker5 tryBreakBlock(Marker5 arg0) {
        // Gives follow range a random modifier, Gaussian with spread 0.05 and operation argument
        // 1; arg0 passes through unchanged.
        getEntityAttribute(ItemDataLoader.FOLLOW_RANGE).addModifier(new Profile(ItemList.decodeString(""), random.nextGaussian() * 0.05, 1));
        return arg0;
    }

    public String getDisplayName() {
        return getLivingSound();
    }

    @Override
    public void initAttributes() {
        super.initAttributes();
        // Follow range starts at 16 before the spawn modifier.
        getAttributes().registerAttribute(ItemDataLoader.FOLLOW_RANGE).setBaseValue(16.0);
    }

    public ToggleState getJumpHelper() {
        return movement;
    }

    public MapAgent getFlags() {
        return this.getNavigator();
    }

    public MapAgent getNavigator() {
        return navigator;
    }

    public MapAgent getNavigation() {
        return navigator;
    }

    public MoveHelper getMoveHelper() {
        return vision;
    }

    public MoveHelper getMoveControl() {
        return vision;
    }

    public LookController getLookHelper() {
        return behavior;
    }

    public LookController getLookControl() {
        return behavior;
    }

    public WhiteListCache getEntitySenses() {
        return jumpController;
    }

    public WhiteListCache getSenses() {
        return jumpController;
    }

    public WhiteListCache getPathing() {
        return jumpController;
    }

    private float rotateTowards(float arg0, float arg1, float arg2) {
        // Steps arg0 toward arg1 by at most arg2 degrees the short way: from 350 toward 10 with
        // limit 15, the wrapped gap is 20, clamped to 15, giving 365.
        float f = FastMath.wrapDegreesF(arg1 - arg0);

        if (f > arg2) f = arg2;

        if (f < -arg2) f = -arg2;

        return arg0 + f;
    }

    public void setWanderEnabled(boolean arg0) {
        wanderEnabled = arg0;
    }

    @Override
    public String getNameTag() {
        return hasCustomName() ? getCustomName() : super.getNameTag();
    }

    public void faceTarget(Entity arg0, float arg1, float arg2) {
        double d = arg0.posX - posX;
        double d1 = arg0.posZ - posZ;
        double d2;

        // The height gap is eye to eye for a Creature3, otherwise to the middle of the other
        // entity's box.
        if (arg0 instanceof Creature3) {
            Creature3 ii = (Creature3)arg0;
            d2 = ii.posY + ii.getEyeHeight() - (posY + getEyeHeight());
        } else {
            d2 = (arg0.boundingBox.minY + arg0.boundingBox.maxY) / 2.0 - (posY + getEyeHeight());
        }

        double d3 = FastMath.sqrtDouble(d * d + d1 * d1);
        // Yaw is atan2 less 90 degrees: a target straight along +z (d = 0, d1 = 1) gives 90 - 90 =
        // 0.
        float f = (float)(Math.atan2(d1, d) * 180.0 / 3.141592653589793) - 90.0F;
        // Pitch is negative when the target is higher; arg2 caps the pitch change per call and
        // arg1 the yaw change.
        float f1 = (float) - (Math.atan2(d2, d3) * 180.0 / 3.141592653589793);
        rotationPitch = rotateTowards(rotationPitch, f1, arg2);
        rotationYaw = rotateTowards(rotationYaw, f, arg1);
    }

    @Override
    public void readNbt(CompoundTag arg0) {
        super.readNbt(arg0);
        setWanderEnabled(arg0.getBoolean(ModulePlayer.decodeString("")));
        aggressive = arg0.getBoolean(ItemList.decodeString(""));

        if (arg0.hasKey(ModulePlayer.decodeString(""), 8) && arg0.getString(ItemList.decodeString("")).length() > 0) setCustomName(arg0.getString(ModulePlayer.decodeString("")));

        setVisible(arg0.getBoolean(ItemList.decodeString("")));

        // Type 9 is a list; its compounds are read back by position into the slots in the order
        // writeNbt wrote them.
        if (arg0.hasKey(ModulePlayer.decodeString(""), 9)) {
            ListTag ii = arg0.getTagList(ItemList.decodeString(""), 10);
            int i = 0;
            for (int i1 = 0; i1 < slots.length; i1 = i) slots[i] = ItemStack2.fromNbt(ii.getCompoundTag(i++));
        }

        if (arg0.hasKey(ModulePlayer.decodeString(""), 9)) {
            // Element type 5 is float; only as many chances as the list holds are read, and the
            // rest keep their defaults.
            ListTag ii = arg0.getTagList(ItemList.decodeString(""), 5);
            int i = 0;
            for (int i1 = 0; i1 < ii.size(); i1 = i) dropChances[i] = ii.getFloat(i++);
        }

        engaged = arg0.getBoolean(ModulePlayer.decodeString(""));

        // The target can't be looked up yet, so its compound is kept for updateTracking.
        if (engaged && arg0.hasKey(ItemList.decodeString(""), 10)) pendingTag = arg0.getCompoundTag(ModulePlayer.decodeString(""));
    }

    /** The random armour step under the name the mobs override; each mob adds its own weapon. */
    public void equipDefaultWeapon() {
        updateAggro();
    }

    public void enchantEquipment() {
        spawnEquipmentTasks();
    }

    public void spawnEquipmentTasks() {
        // Brighter places give more frequent and stronger enchantments.
        float f = world.getLightBrightness(posX, posY, posZ);

        // Hand item: chance 25% times brightness, level 5 plus brightness times 0 to 17,
        // truncated; at brightness 1.0 that is level 5 to 22.
        if (getFirstSlot() != null && random.nextFloat() < 0.25F * f) EnchantmentUtil.enchantItem(random, getFirstSlot(), (int)(5.0F + f * random.nextInt(18)));

        // Armour slots 1 to 4 are reached through getSlot, each at twice the hand's chance.
        for (int i = 0; i < 4; ++i) {
            ItemStack2 ii = getSlot(i);

            if (ii != null && random.nextFloat() < 0.5F * f) EnchantmentUtil.enchantItem(random, ii, (int)(5.0F + f * random.nextInt(18)));
        }
    }

    public float getEyeHeightScale() {
        return 1.0F;
    }

    public static Item getTierItem(int arg0, int arg1) {
        // arg0 is the slot 1 to 4 and arg1 the material 0 to 4; any other pair ends with null.
        switch (arg0) {
            case 4:
                if (arg1 == 0) return KeywordTokens.TIER4_SLOT0;

                if (arg1 == 1) return KeywordTokens.TIER4_SLOT1;

                if (arg1 == 2) return KeywordTokens.TIER4_SLOT2;

                if (arg1 == 3) return KeywordTokens.TIER4_SLOT3;

                if (arg1 == 4) return KeywordTokens.staticKeyword;

            case 3:
                if (arg1 == 0) return KeywordTokens.catchKeyword;

                if (arg1 == 1) return KeywordTokens.TIER3_SLOT1;

                if (arg1 == 2) return KeywordTokens.extendsKeyword;

                if (arg1 == 3) return KeywordTokens.TIER3_SLOT3;

                if (arg1 == 4) return KeywordTokens.instanceofKeyword;

            case 2:
                if (arg1 == 0) return KeywordTokens.TIER2_SLOT0;

                if (arg1 == 1) return KeywordTokens.volatileKeyword;

                if (arg1 == 2) return KeywordTokens.importKeyword;

                if (arg1 == 3) return KeywordTokens.TIER2_SLOT3;

                if (arg1 == 4) return KeywordTokens.ifKeyword;

            case 1:
                if (arg1 == 0) return KeywordTokens.protectedKeyword;

                if (arg1 == 1) return KeywordTokens.caseKeyword;

                if (arg1 == 2) return KeywordTokens.TIER1_SLOT2;

                if (arg1 == 3) return KeywordTokens.thisKeyword;

                if (arg1 == 4) return KeywordTokens.TIER1_SLOT4;
        }

        return null;
    }

    @Override
    public int getAttackStrength() {
        // With no owner, the value is a fixed 3.
        if (getOwner() == null) return 3;

        // Otherwise: health above a third of max, less 4 per difficulty step below id 3, floored
        // at 0, plus 3; e.g. health 20 of 20 at id 2 gives 13 - 4 + 3 = 12.
        int i = (int)(getHealth() - getMaxHealth() * 0.33F);
        i -= (3 - world.difficulty.getId()) * 4;

        if (i < 0) i = 0;

        return i + 3;
    }

    // Picks up nearby items that are better than the equipped ones.
    @Override
    public void updateAttack() {
        super.updateAttack();
        world.profiler.startSection(ItemList.decodeString(""));

        // Runs only on the server, for a living mob whose pickup flag (isVocalizing) is on, and
        // only while the game rule is true.
        if (!world.isRemote && isVocalizing() && !isDead && world.getGameRules().getBoolean(ModulePlayer.decodeString(""))) {
            // Candidates are items touching the box widened by 1 unit sideways.
            for (ItemEntity ii : world.getEntitiesOfClass(ItemEntity.class, boundingBox.expand(1.0, 0.0, 1.0))) {
                if (!ii.isDead && ii.getStack() != null) {
                    ItemStack2 ii1 = ii.getStack();
                    int i = getArmorPriority(ii1);

                    if (i > -1) {
                        boolean flag = true;
                        ItemStack2 ii2 = getSlotAt(i);

                        // An empty slot keeps the flag true, so any item that fits it is taken.
                        if (ii2 != null) {
                            // Hand: a sword replaces a non-sword; between swords the higher damage
                            // wins, and on a tie the one with the larger damage value or the only
                            // enchanted one; a non-sword never replaces a held item.
                            if (i == 0) {
                                if (ii1.getItem() instanceof SwordItem && !(ii2.getItem() instanceof SwordItem)) {
                                    flag = true;
                                } else if (ii1.getItem() instanceof SwordItem && ii2.getItem() instanceof SwordItem) {
                                    SwordItem ii3 = (SwordItem)ii1.getItem();
                                    SwordItem ii4 = (SwordItem)ii2.getItem();

                                    if (ii3.getDamageVsEntity() == ii4.getDamageVsEntity()) {
                                        flag = ii1.getDamage() > ii2.getDamage() || ii1.isEnchanted() && !ii2.isEnchanted();
                                    } else {
                                        flag = ii3.getDamageVsEntity() > ii4.getDamageVsEntity();
                                    }
                                } else {
                                    flag = false;
                                }
                            } else if (ii1.getItem() instanceof LightNode && !(ii2.getItem() instanceof LightNode)) {
                                flag = true;
                            } else if (ii1.getItem() instanceof LightNode && ii2.getItem() instanceof LightNode) {
                                LightNode i3 = (LightNode)ii1.getItem();
                                LightNode i4 = (LightNode)ii2.getItem();

                                if (i3.longIndex == i4.longIndex) {
                                    flag = ii1.getDamage() > ii2.getDamage() || ii1.isEnchanted() && !ii2.isEnchanted();
                                } else {
                                    flag = i3.longIndex > i4.longIndex;
                                }
                            } else {
                                flag = false;
                            }
                        }

                        if (flag) {
                            // The replaced item drops when the float less 0.1 is under its chance:
                            // always for a picked-up item (2.0), and under 0.185 for the default
                            // 0.085.
                            if (ii2 != null && random.nextFloat() - 0.1F < dropChances[i]) dropItemStack(ii2, 0.0F);

                            if (ii1.getItem() == KeywordTokens.TARGET_ITEM && ii.owner != null) {
                                PlayerEntity ii3 = world.getPlayerByName(ii.owner);

                                if (ii3 != null) ii3.incrementStat(Achievements.ITEM_GIVEN);
                            }

                            setSlotAt(i, ii1);
                            // Marks the slot as picked up, so it always drops and adds no
                            // experience bonus; the mob also becomes persistent.
                            dropChances[i] = 2.0F;
                            aggressive = true;
                            onItemPickup(ii, 1);
                            ii.discard();
                        }
                    }
                }
            }
        }

        world.profiler.endSection();
    }

    public boolean canDespawnNow() {
        // Used by interactFirst: attaching needs the mob to be neither engaged nor a Labeled.
        return !isEngaged() && !(this instanceof Labeled);
    }

    public void spawnParticles() {
        int i = 0;
        
        // Twenty puffs at random points across the box, each set back by ten times its small
        // Gaussian velocity.
        for (int i1 = 0; i1 < 20; i1 = i) {
            double d0 = random.nextGaussian() * 0.02;
            double d1 = random.nextGaussian() * 0.02;
            double d2 = random.nextGaussian() * 0.02;
            double d3 = 10.0;
            world.spawnParticle(ItemList.decodeString(""), posX + (double)(random.nextFloat() * width * 2.0F) - (double)width - d0 * d3, posY + (double)(random.nextFloat() * height) - d1 * d3, posZ + (double)(random.nextFloat() * width * 2.0F) - (double)width - d2 * d3, d0, d1, d2);
        
            i++;
        }
    }

    @Override
    public void setSlotAt(int arg0, ItemStack2 arg1) {
        slots[arg0] = arg1;
    }

    public int getHeightOffset() {
        // Used by updateWander as the pitch step while staring at a player.
        return 40;
    }

    public boolean canSee(Creature3 target, Creature3 owner) {
        return true;
    }

    public ItemStack2 getSlot(int arg0) {
        // Armour index 0 to 3 maps to slots 1 to 4, skipping the hand.
        return slots[arg0 + 1];
    }

    public ItemStack2 getNextSlot(int armorSlot) {
        return this.getSlot(armorSlot);
    }

    public boolean isImmuneTo(PlayerEntity arg0) {
        return tryAttack(arg0);
    }

    /** The mob's own answer to a player's right click; isImmuneTo, tryAttack and interact are one hook. */
    public boolean tryAttack(PlayerEntity player) {
        return interact(player);
    }

    public boolean interact(PlayerEntity player) {
        return false;
    }

    public boolean canSpawnHere() {
        return isTrackingTarget();
    }

    public boolean isVocalizing() {
        return wanderEnabled;
    }

    /** Whether it picks up items; the armour dispenser asks it so. */
    public boolean isWanderEnabled() {
        return isVocalizing();
    }

    public static int getSlotPriority(ItemStack2 stack) {
        return getArmorPriority(stack);
    }

    public int getSightRange() {
        return 80;
    }

    @Override
    public ItemStack2 getSlotAt(int arg0) {
        return slots[arg0];
    }

    public boolean canAttack() {
        return aggressive;
    }

    public int getSlotCount() {
        return 4;
    }

    @Override
    public void updateWander() {
        super.updateWander();
        // Walk input is cleared on each call before the despawn check runs.
        moveStrafing = 0.0F;
        moveForward = 0.0F;
        updateAi();
        float f = 8.0F;

        // 2% per call: stare at the closest player within 8 units for 10 to 29 calls, or else pick
        // a new spin speed between -10 and 10 degrees.
        if (random.nextFloat() < 0.02F) {
            PlayerEntity ii = world.getClosestPlayer(this, (double)f);

            if (ii != null) {
                chaseTarget = ii;
                chaseTimer = 10 + random.nextInt(20);
            } else {
                yawSpeed = (random.nextFloat() - 0.5F) * 20.0F;
            }
        }

        if (chaseTarget != null) {
            // Turns at most 10 degrees of yaw and getHeightOffset degrees of pitch per call.
            faceTarget(chaseTarget, 10.0F, getHeightOffset());

            // The stare ends when the timer, tested before its decrement, runs out, or when the
            // player dies or leaves 8 units (64 squared).
            if (chaseTimer-- <= 0 || chaseTarget.isDead || chaseTarget.getDistanceSq(this) > (double)(f * f)) chaseTarget = null;
        } else {
            // Idle: 5% per call re-rolls the spin, and pitch is held at idleYaw.
            if (random.nextFloat() < 0.05F) yawSpeed = (random.nextFloat() - 0.5F) * 20.0F;

            rotationYaw += yawSpeed;
            rotationPitch = idleYaw;
        }

        boolean flag = isInWater();
        boolean flag1 = handleLavaMovement();

        // In water or lava the mob jumps on 80% of calls.
        if (flag || flag1) isJumping = random.nextFloat() < 0.8F;
    }

    public boolean test(Entity other) {
        // Line of sight eye to eye: true when the block ray trace finds nothing between the two.
        return this.world.rayTraceBlocks(this.world.getVectorPool().obtain(this.posX, this.posY + this.getEyeHeight(), this.posZ),
                this.world.getVectorPool().obtain(other.posX, other.posY + other.getEyeHeight(), other.posZ)) == null;
    }
}
