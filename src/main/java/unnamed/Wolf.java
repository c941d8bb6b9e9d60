/*
 * Implements a tameable, rideable mob whose type, coat variant, saddle, armor and chest decide its
 * looks, stats, sounds and what player items do to it. Most synced state lives in data watcher
 * slots registered by entityInit: 16 holds bit flags, 19 the type, 20 the variant, 21 the owner
 * name and 22 the armor index. An AnimalChest keeps the saddle in slot 0, armor in slot 1 and
 * chest cargo from slot 2 on, and updateSaddleAndArmor turns those slots into flags. Each onUpdate
 * eases eat, rear and mouth progress toward their flags for interpolated rendering. Texture layers
 * and a cached key are rebuilt lazily, and every setter of type, variant or armor clears that
 * cache.
 */
package unnamed;

import java.util.Iterator;

public final class Wolf extends CreeperLikeMob implements ChunkListener {
    /**
     * Zero means idle; moveTail sets it to 1 and onUpdate counts it up, returning it to 0 once it
     * passes 8.
     */
    public int tailCounter;
    /**
     * Seven coat textures, indexed by the low byte of the variant, which the spawn rolls keep in
     * 0..6.
     */
    private static final String[] VARIANT_TEXTURES;
    /**
     * Cached texture key; null means stale. getTextureKey and getTextureLayers rebuild it through
     * buildTextureKey, and resetTextureKey nulls it.
     */
    private String description;
    /**
     * Plain field, not synced through the data watcher; increaseTemper clamps it to
     * 0..getMaxTemper, but setTemper stores any value as given.
     */
    public int temper;
    private float prevMouthOpenness;
    /**
     * Server-side rearing timer: makeRear sets it to 1 and onUpdate clears the rearing flag once
     * it passes 20.
     */
    private int rearingCounter;
    private static final String EMPTY_TEXT = "";
    /**
     * Set by setJumpPower for a non-negative power and cleared by onUpdate whenever the mob is not
     * rearing; while set, a grounded, rearing, ridden mob still takes the rider's input.
     */
    private boolean aggressive;
    /**
     * Grazing animation amount in 0..1, eased each tick in onUpdate; prevEatProgress keeps the
     * previous tick's value for interpolation.
     */
    private float eatProgress;
    // Protection granted by each armor tier
    private static final int[] ARMOR_VALUES;
    /**
     * Previous tick's rear amount; updateRiderPosition also uses it to shift the rider while the
     * mob rears.
     */
    private float prevRearProgress;
    /**
     * Replaced as a whole by createInventory whenever the size must change, so other code should
     * not keep a reference to an older instance.
     */
    private AnimalChest inventory;
    /**
     * Zero means closed; openMouth sets it to 1 and onUpdate clears the mouth-open flag once it
     * passes 30.
     */
    private int mouthOpenCounter;
    /**
     * Accepts only instances of this class that pass isReadyToMate; findNearestBreedable uses it
     * to pick mates.
     */
    private static final EntityFilter BREEDABLE_FILTER = new EntityFilter() {
        private static final String TAG = "";

        @Override
        public boolean accepts(Entity entity) {
            return entity instanceof Wolf && ((Wolf) entity).isReadyToMate();
        }
    };
    /**
     * Indexed by armor index 0..3; index 0 is never assigned, so an unarmored mob gets a null
     * armor layer.
     */
    private static final String[] ARMOR_TEXTURES;
    private float prevEatProgress;
    private static final String[] ARMOR_KEYS;
    /**
     * Three render layers filled by buildTextureKey: coat, markings and armor, in that order.
     */
    private String[] textureLayers = new String[3];
    /**
     * Indexed by the markings byte 0..4; index 0 stays null, so no markings means no second layer.
     */
    private static final String[] MARKING_TEXTURES;
    /**
     * Counts footsteps while ridden so playStepSound can switch sounds after five steps;
     * moveEntityWithHeading resets it when the rider is not moving forward.
     */
    private int gallopTime;
    /**
     * Ticks spent grazing; onLivingUpdate ends grazing once this passes 50.
     */
    private int eatingGrassCounter;
    private static final String[] VARIANT_KEYS;
    private static final String[] MARKING_KEYS;
    /**
     * Once above zero, onUpdate counts it up and returns it to 0 after it passes 300.
     */
    public int activityTicks;
    /**
     * Set true when a ridden jump launches and false on landing in moveEntityWithHeading; while
     * true, no new jump can start.
     */
    public boolean sitting;
    private float rearProgress;
    /**
     * Jump charge in 0.4..1.0 set by setJumpPower, or 0 when none; moveEntityWithHeading spends it
     * on the next grounded tick and zeroes it.
     */
    public float jumpPower;
    /**
     * Only stored and restored through NBT and the accessor pair.
     */
    private boolean hasLoot;
    /**
     * Mouth animation amount in 0..1, eased toward the mouth-open flag in onUpdate.
     */
    private float mouthOpenness;
    /**
     * Per-mob jump attribute built from the values 0.7, 0.0 and 2.0 and marked synced;
     * applyEntityAttributes registers it, and every base value set here stays inside 0.0..2.0.
     */
    private static final Progressive JUMP_STRENGTH = new ClampedDoubleSetting(NumberSetting.decodeString(""),
            0.7, 0.0, 2.0).setDescription(TextDecoder.decode(""))
            .setSynced(true);

    static {
        // Slot 0 is left null so that armor index 0 adds no armor texture.
        String[] armorTextures = new String[4];
        armorTextures[1] = NumberSetting.decodeString("");
        armorTextures[2] = TextDecoder.decode("");
        armorTextures[3] = NumberSetting.decodeString("");
        ARMOR_TEXTURES = armorTextures;
        ARMOR_KEYS = new String[]{"", TextDecoder.decode(""),
                NumberSetting.decodeString(""), TextDecoder.decode("")};
        // Index 0 stays 0, so no armor gives no protection; indices 1..3 match iron, gold and
        // diamond as mapped by getArmorIndexOf.
        int[] armorValues = new int[4];
        armorValues[1] = 5;
        armorValues[2] = 7;
        armorValues[3] = 11;
        ARMOR_VALUES = armorValues;
        // Seven entries, matching the nextInt(7) color rolls in onInitialSpawn and createChild.
        VARIANT_TEXTURES = new String[]{NumberSetting.decodeString(""),
                TextDecoder.decode(""),
                NumberSetting.decodeString(""),
                TextDecoder.decode(""),
                NumberSetting.decodeString(""),
                TextDecoder.decode(""),
                NumberSetting.decodeString("")};
        // Parallel to VARIANT_TEXTURES; buildTextureKey appends the entry for the coat color to
        // the key.
        VARIANT_KEYS = new String[]{TextDecoder.decode(""), NumberSetting.decodeString(""),
                TextDecoder.decode(""), NumberSetting.decodeString(""),
                TextDecoder.decode(""), NumberSetting.decodeString(""),
                TextDecoder.decode("")};
        // Five slots for the nextInt(5) markings roll; slot 0 stays null.
        String[] markingTextures = new String[5];
        markingTextures[1] = NumberSetting.decodeString("");
        markingTextures[2] = TextDecoder.decode("");
        markingTextures[3] = NumberSetting.decodeString("");
        markingTextures[4] = TextDecoder.decode("");
        MARKING_TEXTURES = markingTextures;
        MARKING_KEYS = new String[]{"", NumberSetting.decodeString(""),
                TextDecoder.decode(""), NumberSetting.decodeString(""),
                TextDecoder.decode("")};
    }

    /**
     * Adds to the current temper and clamps to 0..getMaxTemper before storing; for example, 98 + 5
     * gives 100, and a negative amount cannot take it below 0.
     */
    public int increaseTemper(int amount) {
        int newTemper = MathHelper.clampInt(this.getTemper() + amount, 0,
                this.getMaxTemper());
        this.setTemper(newTemper);
        return newTemper;
    }

    /**
     * Inventory contents and any chest are dropped only on the server, after the base death
     * handling.
     */
    @Override
    public void onDeath(DamageSource source) {
        super.onDeath(source);
        if (!this.world.isRemote) {
            this.dropChestItems();
        }

    }

    /**
     * Past a distance of 6 an ongoing grazing state is cancelled; otherwise nothing happens.
     */
    @Override
    public void setAttackSpeed(float distance) {
        if (distance > 6.0F && this.isEatingGrass()) {
            this.setEatingGrass(false);
        }

    }

    /**
     * Spawns seven particles of one of two kinds, chosen by the flag, scattered within plus or
     * minus the width around the mob horizontally and over its height vertically, each with a
     * small Gaussian velocity. handleHealthUpdate calls this with true for status 7 and false for
     * status 6.
     */
    public void spawnTamingParticles(boolean tamed) {
        String particle = tamed ? NumberSetting.decodeString("") : TextDecoder.decode("");

        for (int i = 0; i < 7; ++i) {
            double dx = this.rand.nextGaussian() * 0.02D;
            double dy = this.rand.nextGaussian() * 0.02D;
            double dz = this.rand.nextGaussian() * 0.02D;
            this.world.spawnParticle(particle,
                    this.posX + (double) (this.rand.nextFloat() * this.width * 2.0F) - (double) this.width,
                    this.posY + 0.5D + (double) (this.rand.nextFloat() * this.height),
                    this.posZ + (double) (this.rand.nextFloat() * this.width * 2.0F) - (double) this.width, dx, dy, dz);
        }

    }

    /**
     * Damage is ceil(distance / 2 - 3), dealt to both mob and rider: a fall of 6 gives 0 and no
     * damage, 7 gives 1, and 10 gives 2.
     */
    @Override
    public void fall(float distance) {
        if (distance > 1.0F) {
            this.playSound(NumberSetting.decodeString(""), 0.4F, 1.0F);
        }

        int damage;
        // Only falls that cause damage also play the landing block's step sound, at half volume
        // and 0.75 pitch.
        if ((damage = MathHelper.ceilToInt(distance * 0.5F - 3.0F)) > 0) {
            this.attackEntityFrom(DamageSource.FALL, damage);
            // The rider takes exactly the same fall damage as the mob.
            if (this.riddenByEntity != null) {
                this.riddenByEntity.attackEntityFrom(DamageSource.FALL, damage);
            }

            Block block;
            if ((block = this.world.getBlock(MathHelper.floorToInt(this.posX),
                    MathHelper.floorToInt(this.posY - 0.2D - this.prevRotationYaw), MathHelper.floorToInt(this.posZ)))
                    .getMaterial() != Material.AIR) {
                SoundType sound = block.stepSound;
                this.world.playSoundAtEntity(this, sound.getStepSound(), sound.getVolume() * 0.5F,
                        sound.getPitch() * 0.75F);
            }
        }

    }

    @Override
    public float getSoundVolume() {
        // Fixed volume for this mob's sounds; makeMad also reads it for the angry sound.
        return 0.8F;
    }

    /**
     * Grazing and eating share flag bit 32, so this and setEating have the same effect.
     */
    public void setEatingGrass(boolean eating) {
        this.setEating(eating);
    }

    @Override
    public void setEating(boolean eating) {
        this.setHorseFlag(32, eating);
    }

    /**
     * Stores the player's name as owner and sets the tame flag; it always returns true.
     */
    public boolean setTamedBy(PlayerEntity player) {
        this.setOwnerName(player.getName());
        this.setTame(true);
        return true;
    }

    /**
     * Forces the next texture query to rebuild layers and key from the current type, variant and
     * armor.
     */
    private void resetTextureKey() {
        this.description = null;
    }

    /**
     * Picks type, variant and stats for a new mob. A GroupData passed in supplies the type and
     * coat color, while the markings are rolled fresh; without one, a new GroupData is created and
     * returned so later calls can reuse it.
     */
    @Override
    public Marker5 onInitialSpawn(Marker5 data) {
        Marker5 spawnData = super.onInitialSpawn(data);
        int variant = 0;
        int type;
        if (spawnData instanceof GroupData) {
            type = ((GroupData) spawnData).type;
            // Keeps the group's coat byte and ORs in a fresh markings roll 0..4 shifted into the
            // second byte.
            variant = ((GroupData) spawnData).variant & 255 | this.rand.nextInt(5) << 8;
        } else {
            // One in ten ungrouped spawns is type 1 with variant 0; the rest are type 0 with
            // random coat and markings.
            if (this.rand.nextInt(10) == 0) {
                type = 1;
            } else {
                int color = this.rand.nextInt(7);
                int markings = this.rand.nextInt(5);
                type = 0;
                // For example, color 3 and markings 2 give 3 | 2 << 8 = 515.
                variant = color | markings << 8;
            }

            spawnData = new GroupData(type, variant);
        }

        this.setWolfType(type);
        this.setVariant(variant);
        // One in five spawns starts as a child at growing age -24000.
        if (this.rand.nextInt(5) == 0) {
            this.setGrowingAge(-24000);
        }

        // Types 3 and 4 get a fixed 15 health and 0.2 speed. Others roll health in 15..30; only
        // type 0 rolls its speed, and the rest get 0.175.
        if (type != 4 && type != 3) {
            this.getEntityAttribute(ItemDataLoader.MAX_HEALTH).setBaseValue(this.randomMaxHealth());
            if (type == 0) {
                this.getEntityAttribute(ItemDataLoader.MOVEMENT_SPEED).setBaseValue(this.randomMovementSpeed());
            } else {
                this.getEntityAttribute(ItemDataLoader.MOVEMENT_SPEED).setBaseValue(0.17499999701976776D);
            }
        } else {
            this.getEntityAttribute(ItemDataLoader.MAX_HEALTH).setBaseValue(15.0D);
            this.getEntityAttribute(ItemDataLoader.MOVEMENT_SPEED).setBaseValue(0.20000000298023224D);
        }

        // Types 1 and 2 get a fixed jump strength of 0.5; every other type rolls it in 0.4..1.0.
        if (type != 2 && type != 1) {
            this.getEntityAttribute(JUMP_STRENGTH).setBaseValue(this.randomJumpStrength());
        } else {
            this.getEntityAttribute(JUMP_STRENGTH).setBaseValue(0.5D);
        }

        // Health is filled to the new maximum only after the attribute is set, so a spawn starts
        // at full health.
        this.setHealth(this.getMaxHealth());
        return spawnData;
    }

    public void setChested(boolean chested) {
        // Flag bit 8 records a chest; getInventorySize reads it when the inventory is recreated.
        this.setHorseFlag(8, chested);
    }

    /**
     * Drops every non-null stack in the chest, saddle and armor slots included, and only on the
     * server.
     */
    private void dropItemsInInventory(Entity entity, AnimalChest chest) {
        if (chest != null && !this.world.isRemote) {
            for (int i = 0; i < chest.getSizeInventory(); ++i) {
                ItemStack2 stack;
                if ((stack = chest.getStackInSlot(i)) != null) {
                    this.entityDropItem(stack, 0.0F);
                }
            }
        }
    }

    public boolean queryBiome() {
        int x = MathHelper.floorToInt(this.posX);
        int z = MathHelper.floorToInt(this.posZ);
        this.world.getBiome(x, z);
        return true;
    }

    /**
     * True for type 0, or for any other type with an armor index above 0.
     */
    public boolean isPlainOrArmored() {
        if (this.getWolfType() != 0 && this.getArmorIndex() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Empties the whole inventory first, then drops the chest item itself if one is attached.
     */
    public void dropChestItems() {
        this.dropItemsInInventory(this, this.inventory);
        this.dropChests();
    }

    /**
     * Opens only on the server, only for a tame mob, and only when it has no rider or the rider is
     * this player. The inventory is renamed first, so its title follows the current custom or type
     * name.
     */
    public void openInventory(PlayerEntity player) {
        if (!this.world.isRemote && (this.riddenByEntity == null || this.riddenByEntity == player) && this.isTame()) {
            this.inventory.setInventoryName(this.getName());
            player.openMountInventory(this, this.inventory);
        }
    }

    /**
     * Drops a single chest item and clears the chest flag. The inventory is not resized here;
     * dropChestItems drops its contents first.
     */
    public void dropChests() {
        if (!this.world.isRemote && this.isChested()) {
            this.dropItem(Item.getItemFromBlock(Block.chest), 1);
            this.setChested(false);
        }
    }

    /**
     * Scales children linearly from 0.5 at age -24000 to 1.0 at age 0; at age -12000 the formula
     * gives 0.5 + (-12000 / -24000) * 0.5 = 0.75.
     */
    public float getAgeScale() {
        int age;
        if ((age = this.getGrowingAge()) >= 0) {
            return 1.0F;
        }
        return 0.5F + (float) (-24000 - age) / -24000.0F * 0.5F;
    }

    public int getMaxTemper() {
        return 100;
    }

    /**
     * Runs updateSaddleAndArmor, then compares the old armor index and saddle flag with the new
     * ones to pick a sound. The ticksExisted guard keeps sounds quiet during the first 20 ticks,
     * when the inventory is filled at load or spawn.
     */
    @Override
    public void receive(Inventory2 changed) {
        int oldArmor = this.getArmorIndex();
        boolean wasSaddled = this.isSaddled();
        this.updateSaddleAndArmor();
        if (this.ticksExisted > 20) {
            // Equipping armor from none uses one sound; any other change of index, removal
            // included, uses the other.
            if (oldArmor == 0 && oldArmor != this.getArmorIndex()) {
                this.playSound(TextDecoder.decode(""), 0.5F, 1.0F);
            } else if (oldArmor != this.getArmorIndex()) {
                this.playSound(NumberSetting.decodeString(""), 0.5F, 1.0F);
            }

            // Only gaining a saddle plays a sound; removing it is silent.
            if (!wasSaddled && this.isSaddled()) {
                this.playSound(TextDecoder.decode(""), 0.5F, 1.0F);
            }
        }
    }

    /**
     * Blends the previous and current tick by partialTicks in 0..1 for smooth rendering.
     */
    public float getGrassEatingAmount(float partialTicks) {
        return this.prevEatProgress + (this.eatProgress - this.prevEatProgress) * partialTicks;
    }

    public String getOwnerName() {
        return this.dataWatcher.getString(21);
    }

    public void setHasLoot(boolean hasLoot) {
        this.hasLoot = hasLoot;
    }

    /**
     * Breeding result: equal types pass on their type, a 0 with a 1 gives type 2, and any other
     * pair gives type 0. Only a type-0 child gets a new variant. Each stat is the mean of both
     * parents' base values and one fresh roll; for example, health 20 and 26 with a roll of 18
     * gives 64 / 3, about 21.3.
     */
    @Override
    public CreeperLikeMob createChild(CreeperLikeMob partner) {
        Wolf other = (Wolf) partner;
        Wolf child = new Wolf(this.world);
        int type = this.getWolfType();
        int otherType = other.getWolfType();
        int childType = 0;
        if (type == otherType) {
            childType = type;
        } else if (type == 0 && otherType == 1 || type == 1 && otherType == 0) {
            childType = 2;
        }

        if (childType == 0) {
            // Coat color comes from this parent for rolls 0..3, from the partner for 4..7 and is
            // random for 8, so 4/9, 4/9 and 1/9.
            int colorRoll = this.rand.nextInt(9);
            int color;
            if (colorRoll < 4) {
                color = this.getVariant() & 255;
            } else if (colorRoll < 8) {
                color = other.getVariant() & 255;
            } else {
                color = this.rand.nextInt(7);
            }

            // Markings come from this parent for rolls 0..1, from the partner for 2..3 and are
            // random for 4, so 2/5, 2/5 and 1/5.
            int markingRoll = this.rand.nextInt(5);
            int variant;
            if (markingRoll < 2) {
                // Masking with 0xff00 keeps only the parent's markings byte, so the color chosen
                // above is not overwritten.
                variant = color | this.getVariant() & '\uff00';
            } else if (markingRoll < 4) {
                variant = color | other.getVariant() & '\uff00';
            } else {
                variant = color | this.rand.nextInt(5) << 8 & '\uff00';
            }

            child.setVariant(variant);
        }

        child.setWolfType(childType);
        double health = this.getEntityAttribute(ItemDataLoader.MAX_HEALTH).getBaseValue()
                + partner.getEntityAttribute(ItemDataLoader.MAX_HEALTH).getBaseValue() + (double) this.randomMaxHealth();
        child.getEntityAttribute(ItemDataLoader.MAX_HEALTH).setBaseValue(health / 3.0D);
        double jump = this.getEntityAttribute(JUMP_STRENGTH).getBaseValue()
                + partner.getEntityAttribute(JUMP_STRENGTH).getBaseValue() + this.randomJumpStrength();
        child.getEntityAttribute(JUMP_STRENGTH).setBaseValue(jump / 3.0D);
        double speed = this.getEntityAttribute(ItemDataLoader.MOVEMENT_SPEED).getBaseValue()
                + partner.getEntityAttribute(ItemDataLoader.MOVEMENT_SPEED).getBaseValue()
                + this.randomMovementSpeed();
        child.getEntityAttribute(ItemDataLoader.MOVEMENT_SPEED).setBaseValue(speed / 3.0D);
        return child;
    }

    @Override
    public boolean canDespawnNow() {
        // Types 3 and 4 never qualify; every other type defers to the base rule.
        return !this.isUndead() && super.canDespawnNow();
    }

    public boolean isTame() {
        // Bit 2 of the flag word in slot 16.
        return this.getHorseFlag(2);
    }

    /**
     * A saddled mob with a rider is steered by the rider, and grazing or rearing also freezes
     * movement.
     */
    @Override
    public boolean isMovementBlocked() {
        if (this.riddenByEntity != null && this.isSaddled()) {
            return true;
        } else if (this.isEatingGrass() || this.isRearing()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Scans every entity passing BREEDABLE_FILTER inside the given entity's box, grown by range on
     * each axis, skipping that entity, and keeps the one with the smallest squared distance. It
     * returns null when none qualifies.
     */
    public Wolf findNearestBreedable(Entity entity, double range) {
        double closest = Double.MAX_VALUE;
        Entity nearest = null;
        Iterator iterator = this.world.getEntitiesExcluding(entity,
                entity.boundingBox.expand(range, range, range), BREEDABLE_FILTER).iterator();

        while (iterator.hasNext()) {
            Entity candidate = (Entity) iterator.next();
            double distance;
            if ((distance = candidate.getDistanceSq(entity.posX, entity.posY, entity.posZ)) < closest) {
                nearest = candidate;
                closest = distance;
            }
        }

        return (Wolf) nearest;
    }

    /**
     * Registers the slots read by the getters, and each type must match its reader: ints in 16, 20
     * and 22, a byte in 19 that getWolfType reads with getByte, and a string in 21.
     */
    @Override
    public void entityInit() {
        super.entityInit();
        this.dataWatcher.addObject(16, 0);
        this.dataWatcher.addObject(19, (byte) 0);
        this.dataWatcher.addObject(20, 0);
        this.dataWatcher.addObject(21, String.valueOf(""));
        this.dataWatcher.addObject(22, 0);
    }

    @Override
    public int getTalkInterval() {
        // Ticks between idle sounds, as used by the base class.
        return 400;
    }

    public double getJumpStrength() {
        // Reads the attribute value with modifiers applied, not just the base set at spawn or
        // breeding.
        return this.getEntityAttribute(JUMP_STRENGTH).getAttributeValue();
    }

    public boolean isChested() {
        return this.getHorseFlag(8);
    }

    /**
     * Restores state in an order the inventory depends on: the chest flag and type are set before
     * createInventory, so getInventorySize can pick 17 slots for chested types 1 and 2.
     */
    @Override
    public void readEntityFromNBT(CompoundTag nbt) {
        super.readEntityFromNBT(nbt);
        this.setEatingGrass(nbt.getBoolean(NumberSetting.decodeString("")));
        this.setBreeding(nbt.getBoolean(TextDecoder.decode("")));
        this.setChested(nbt.getBoolean(NumberSetting.decodeString("")));
        this.setHasLoot(nbt.getBoolean(TextDecoder.decode("")));
        this.setWolfType(nbt.getInteger(NumberSetting.decodeString("")));
        this.setVariant(nbt.getInteger(TextDecoder.decode("")));
        this.setTemper(nbt.getInteger(NumberSetting.decodeString("")));
        this.setTame(nbt.getBoolean(TextDecoder.decode("")));
        if (nbt.hasKey(NumberSetting.decodeString(""), 8)) {
            this.setOwnerName(nbt.getString(TextDecoder.decode("")));
        }

        AttributeInstance oldSpeed;
        // When an attribute under this other name exists, a quarter of its base value becomes the
        // movement speed.
        if ((oldSpeed = this.getAttributeMap().getAttributeInstanceByName(NumberSetting.decodeString(""))) != null) {
            this.getEntityAttribute(ItemDataLoader.MOVEMENT_SPEED).setBaseValue(oldSpeed.getBaseValue() * 0.25D);
        }

        if (this.isChested()) {
            ListTag items = nbt.getTagList(TextDecoder.decode(""), 10);
            this.createInventory();

            for (int i = 0; i < items.tagCount(); ++i) {
                CompoundTag tag;
                int slot;
                // The slot byte is read as unsigned with & 255, and only slots from 2 up to the
                // inventory size are filled, so cargo entries cannot land in the saddle or armor
                // slots.
                if ((slot = (tag = items.getCompoundTagAt(i)).getByte(NumberSetting.decodeString("")) & 255) >= 2
                        && slot < this.inventory.getSizeInventory()) {
                    this.inventory.setInventorySlotContents(slot, ItemStack2.loadFromNbt(tag));
                }
            }
        }

        ItemStack2 armor;
        // Armor is restored only when its compound loads to an item that isArmorItem accepts.
        if (nbt.hasKey(TextDecoder.decode(""), 10)
                && (armor = ItemStack2.loadFromNbt(nbt.getCompoundTag(NumberSetting.decodeString("")))) != null
                && isArmorItem(armor.getItem())) {
            this.inventory.setInventorySlotContents(1, armor);
        }

        // A saved saddle compound takes priority; without one, a true boolean under the other key
        // grants a new saddle.
        if (nbt.hasKey(TextDecoder.decode(""), 10)) {
            ItemStack2 saddle;
            if ((saddle = ItemStack2.loadFromNbt(nbt.getCompoundTag(NumberSetting.decodeString("")))) != null
                    && saddle.getItem() == Items.SADDLE) {
                this.inventory.setInventorySlotContents(0, saddle);
            }
        } else if (nbt.getBoolean(TextDecoder.decode(""))) {
            this.inventory.setInventorySlotContents(0, new ItemStack2(Items.SADDLE));
        }

        // Turns the restored saddle and armor slots back into data watcher flags.
        this.updateSaddleAndArmor();
    }

    public void setSaddled(boolean saddled) {
        // Bit 4 of the flag word; updateSaddleAndArmor keeps it in line with slot 0.
        this.setHorseFlag(4, saddled);
    }

    public int getVariant() {
        // The low byte is the coat color and the second byte the markings; other types ignore it
        // when building textures.
        return this.dataWatcher.getInt(20);
    }

    /**
     * The rider takes the mob's facing so it does not snap on mounting, and grazing and rearing
     * stop first. The mount itself happens only on the server.
     */
    private void mountTo(PlayerEntity player) {
        player.rotationYaw = this.rotationYaw;
        player.rotationPitch = this.rotationPitch;
        this.setEatingGrass(false);
        this.setRearing(false);
        if (!this.world.isRemote) {
            player.mountEntity(this);
        }

    }

    public boolean isSaddled() {
        return this.getHorseFlag(4);
    }

    public void setTemper(int temper) {
        this.temper = temper;
    }

    public int getTemper() {
        return this.temper;
    }

    /**
     * A snow layer above the block replaces its sound, and liquids make no step sound at all.
     */
    @Override
    public void playStepSound(int x, int y, int z, BlockState block) {
        SoundType sound = block.stepSound;
        if (this.world.getBlock(x, y + 1, z) == Block.snowLayer) {
            sound = Block.snowLayer.stepSound;
        }

        if (!block.getMaterial().isLiquid()) {
            int type = this.getWolfType();
            // Ridden mobs of types other than 1 and 2 count steps: steps 1..5 play one sound,
            // after that only every third step (6, 9, 12...) plays a different sound, and type 0
            // also has a one-in-ten chance of an extra louder sound.
            if (this.riddenByEntity != null && type != 1 && type != 2) {
                ++this.gallopTime;
                if (this.gallopTime > 5 && this.gallopTime % 3 == 0) {
                    this.playSound(NumberSetting.decodeString(""),
                            sound.getVolume() * 0.15F, sound.getPitch());
                    if (type == 0 && this.rand.nextInt(10) == 0) {
                        this.playSound(TextDecoder.decode(""),
                                sound.getVolume() * 0.6F, sound.getPitch());
                        return;
                    }
                } else if (this.gallopTime <= 5) {
                    this.playSound(NumberSetting.decodeString(""),
                            sound.getVolume() * 0.15F, sound.getPitch());
                    return;
                }
            } else {
                // Unridden mobs, and types 1 and 2, use a separate sound on wood and a common one
                // elsewhere.
                if (sound == Block.WOOD_SOUND) {
                    this.playSound(TextDecoder.decode(""),
                            sound.getVolume() * 0.15F, sound.getPitch());
                    return;
                }

                this.playSound(NumberSetting.decodeString(""),
                        sound.getVolume() * 0.15F, sound.getPitch());
            }
        }
    }

    // Bit flags stored in data watcher slot 16
    private void setHorseFlag(int mask, boolean value) {
        // A read-modify-write of the whole word. Masks in use are 2 tame, 4 saddled, 8 chested, 16
        // breeding, 32 eating grass, 64 rearing and 128 mouth open.
        int flags = this.dataWatcher.getInt(16);
        if (value) {
            this.dataWatcher.updateObject(16, flags | mask);
        } else {
            this.dataWatcher.updateObject(16, flags & ~mask);
        }

    }

    /**
     * A custom name wins; otherwise a translated name is chosen by type, with types outside 1..4
     * falling to the default entry.
     */
    @Override
    public String getName() {
        if (this.hasCustomName()) {
            return this.getCustomName();
        }
        switch (this.getWolfType()) {
            case 1:
                while (true) {
                    if (0 == 0) {
                        return LocalizationFacade.translate(NumberSetting.decodeString(""));
                    }
                }
            case 2:
                return LocalizationFacade.translate(TextDecoder.decode(""));
            case 3:
                return LocalizationFacade.translate(NumberSetting.decodeString(""));
            case 4:
                return LocalizationFacade.translate(TextDecoder.decode(""));
            default:
                return LocalizationFacade.translate(TextDecoder.decode(""));
        }
    }

    public int getArmorIndex() {
        // Armor index 0..3; buildTextureKey and getTotalArmorValue use it directly as an array
        // index.
        return this.dataWatcher.getInt(22);
    }

    /**
     * While rearing, the rider is moved forward along the body yaw by 0.7 times the rear amount
     * and up by 0.15 times it, so at full rear that is 0.7 blocks forward and 0.15 up.
     */
    @Override
    public void updateRiderPosition() {
        super.updateRiderPosition();
        if (this.prevRearProgress > 0.0F) {
            // Degrees are converted to radians; x grows with sin and z shrinks with cos, the
            // facing convention also used in moveEntityWithHeading.
            float sin = MathHelper.sin(this.renderYawOffset * 3.1415927F / 180.0F);
            float cos = MathHelper.cos(this.renderYawOffset * 3.1415927F / 180.0F);
            float forwardShift = 0.7F * this.prevRearProgress;
            float upShift = 0.15F * this.prevRearProgress;
            this.riddenByEntity.setPosition(this.posX + forwardShift * sin,
                    this.posY + this.getMountedYOffset() + this.riddenByEntity.getYOffset() + upShift,
                    this.posZ - forwardShift * cos);
            if (this.riddenByEntity instanceof Creature3) {
                ((Creature3) this.riddenByEntity).renderYawOffset = this.renderYawOffset;
            }
        }
    }

    /**
     * 15 + (0..7) + (0..8) gives 15..30, and the sum of two rolls favors values near the middle.
     */
    private float randomMaxHealth() {
        return 15.0F + (float) this.rand.nextInt(8) + (float) this.rand.nextInt(9);
    }

    /**
     * The mob's own rider cannot damage it; any other source goes to the base handler.
     */
    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        Entity attacker = source.getEntity();
        if (this.riddenByEntity != null && this.riddenByEntity.equals(attacker)) {
            return false;
        }
        return super.attackEntityFrom(source, amount);
    }

    public void setBreeding(boolean breeding) {
        // Bit 16 of the flag word; onLivingUpdate makes a young mob with this flag seek a mate.
        this.setHorseFlag(16, breeding);
    }

    public boolean isSitting() {
        return this.sitting;
    }

    /**
     * Besides the random tail move on both sides, the server-only steps are: a one-in-900 chance
     * per tick to heal 1 while alive, grazing on grass, and pathing toward a breedable mob.
     */
    @Override
    public void onLivingUpdate() {
        if (this.rand.nextInt(200) == 0) {
            this.moveTail();
        }

        super.onLivingUpdate();
        if (!this.world.isRemote) {
            if (this.rand.nextInt(900) == 0 && this.deathTime == 0) {
                this.heal(1.0F);
            }

            // Grazing starts with a one-in-300 chance per tick, only when unridden and standing on
            // a grass block, and ends after about 51 ticks.
            if (!this.isEatingGrass() && this.riddenByEntity == null && this.rand.nextInt(300) == 0
                    && this.world.getBlock(MathHelper.floorToInt(this.posX),
                            MathHelper.floorToInt(this.posY) - 1, MathHelper.floorToInt(this.posZ)) == Block.GRASS) {
                this.setEatingGrass(true);
            }

            if (this.isEatingGrass() && ++this.eatingGrassCounter > 50) {
                this.eatingGrassCounter = 0;
                this.setEatingGrass(false);
            }

            Wolf nearest;
            // A breeding-flagged young mob paths toward the nearest ready mob within 16 blocks,
            // but only while it is farther than 2 blocks away, since 4 is a squared distance.
            if (this.isBreeding() && !this.isAdult() && !this.isEatingGrass()
                    && (nearest = this.findNearestBreedable(this, 16.0D)) != null
                    && this.getDistanceSqToEntity(nearest) > 4.0D) {
                this.setPath(this.world.getPathToEntity(this, nearest, 16.0F, true, false, false, true));
            }
        }

    }

    @Override
    public boolean canDespawn() {
        // Always false; canDespawnNow refines despawning separately.
        return false;
    }

    /**
     * Rebuilds on demand, so it is always consistent with the last type, variant and armor set.
     */
    public String getTextureKey() {
        if (this.description == null) {
            this.buildTextureKey();
        }

        return this.description;
    }

    public void setOwnerName(String name) {
        // Slot 21; writeEntityToNBT saves it and readEntityFromNBT restores it only when a string
        // tag exists.
        this.dataWatcher.updateObject(21, name);
    }

    /**
     * Chest cargo is saved only when a chest is attached, from slot 2 up, each entry tagged with
     * its slot as a byte (at most 16 here). Armor in slot 1 and the saddle in slot 0 go under
     * their own keys, mirroring readEntityFromNBT.
     */
    @Override
    public void writeEntityToNBT(CompoundTag nbt) {
        super.writeEntityToNBT(nbt);
        nbt.setBoolean(NumberSetting.decodeString(""), this.isEatingGrass());
        nbt.setBoolean(TextDecoder.decode(""), this.isChested());
        nbt.setBoolean(NumberSetting.decodeString(""), this.hasLoot());
        nbt.setBoolean(TextDecoder.decode(""), this.isBreeding());
        nbt.setInteger(NumberSetting.decodeString(""), this.getWolfType());
        nbt.setInteger(TextDecoder.decode(""), this.getVariant());
        nbt.setInteger(NumberSetting.decodeString(""), this.getTemper());
        nbt.setBoolean(TextDecoder.decode(""), this.isTame());
        nbt.setString(NumberSetting.decodeString(""), this.getOwnerName());
        if (this.isChested()) {
            ListTag items = new ListTag();

            for (int i = 2; i < this.inventory.getSizeInventory(); ++i) {
                ItemStack2 stack;
                if ((stack = this.inventory.getStackInSlot(i)) != null) {
                    CompoundTag tag = new CompoundTag();
                    tag.setByte(TextDecoder.decode(""), (byte) i);
                    stack.writeToNbt(tag);
                    items.appendTag(tag);
                }
            }

            nbt.setTag(NumberSetting.decodeString(""), items);
        }

        if (this.inventory.getStackInSlot(1) != null) {
            nbt.setTag(TextDecoder.decode(""),
                    this.inventory.getStackInSlot(1).writeToNbt(new CompoundTag()));
        }

        if (this.inventory.getStackInSlot(0) != null) {
            nbt.setTag(NumberSetting.decodeString(""),
                    this.inventory.getStackInSlot(0).writeToNbt(new CompoundTag()));
        }
    }

    @Override
    public boolean isBreedingItem(ItemStack2 item) {
        // Always false; interact starts breeding instead, through setInLove with golden foods.
        return false;
    }

    /**
     * Opening the mouth and rearing happen as side effects of choosing the sound. Types 3 and 4
     * get null, which makeMad treats as no sound.
     */
    public String getAngrySound() {
        this.openMouth();
        this.makeRear();
        int type;
        if ((type = this.getWolfType()) != 3 && type != 4) {
            if (type != 1 && type != 2) {
                return TextDecoder.decode("");
            }
            return NumberSetting.decodeString("");
        }
        return null;
    }

    /**
     * A mob can breed only when it has no rider and is tame, adult, not sterile and at full
     * health.
     */
    private boolean isReadyToMate() {
        return this.riddenByEntity == null && this.isTame() && this.isAdult() && !this.isSterile()
                && this.getHealth() >= this.getMaxHealth();
    }

    /**
     * Server only; onUpdate closes the mouth after about 30 ticks.
     */
    private void openMouth() {
        if (!this.world.isRemote) {
            this.mouthOpenCounter = 1;
            this.setHorseFlag(128, true);
        }

    }

    /**
     * (0.45 + three rolls of 0..0.3) * 0.25 gives 0.1125..0.3375, centered on 0.225.
     */
    private double randomMovementSpeed() {
        return (0.44999998807907104D + this.rand.nextDouble() * 0.3D + this.rand.nextDouble() * 0.3D + this.rand.nextDouble() * 0.3D) * 0.25D;
    }

    public boolean canWearArmor() {
        // Only type 0 can wear armor; updateSaddleAndArmor and interact both check this.
        return this.getWolfType() == 0;
    }

    public static boolean isArmorItem(Item item) {
        // The three item kinds that getArmorIndexOf maps to indices 1..3.
        return item == Items.IRON_HORSE_ARMOR || item == Items.GOLD_HORSE_ARMOR || item == Items.DIAMOND_HORSE_ARMOR;
    }

    public void setSitting(boolean sitting) {
        this.sitting = sitting;
    }

    public boolean isBreeding() {
        return this.getHorseFlag(16);
    }

    /**
     * Under a saddled rider the mob takes the rider's yaw, half its pitch, half its strafe and its
     * forward input. Backward input is cut to a quarter and resets gallopTime. Otherwise the base
     * movement runs with a 0.5 step height.
     */
    @Override
    public void moveEntityWithHeading(float strafe, float forward) {
        if (this.riddenByEntity != null && this.isSaddled()) {
            this.prevRotationYaw = this.rotationYaw = this.riddenByEntity.rotationYaw;
            this.rotationPitch = this.riddenByEntity.rotationPitch * 0.5F;
            this.setRotation(this.rotationYaw, this.rotationPitch);
            this.rotationYawHead = this.renderYawOffset = this.rotationYaw;
            strafe = ((Creature3) this.riddenByEntity).moveStrafing * 0.5F;
            if ((forward = ((Creature3) this.riddenByEntity).moveForward) <= 0.0F) {
                forward *= 0.25F;
                this.gallopTime = 0;
            }

            // A grounded, rearing mob without a pending jump freezes unless the rear came from
            // setJumpPower.
            if (this.onGround && this.jumpPower == 0.0F && this.isRearing() && !this.aggressive) {
                strafe = 0.0F;
                forward = 0.0F;
            }

            // Launch speed is jump strength times charge: 0.7 * 1.0 gives 0.7, and with a JUMP
            // level amplifier of 1 it gains (1 + 1) * 0.1 for 0.9 in total.
            if (this.jumpPower > 0.0F && !this.isSitting() && this.onGround) {
                this.motionY = this.getJumpStrength() * (double) this.jumpPower;
                if (this.hasEnchantment(Material.JUMP)) {
                    this.motionY += (double) ((float) (this.getEnchantmentLevel(Material.JUMP).getAmplifier() + 1) * 0.1F);
                }

                this.setSitting(true);
                this.isAirborne = true;
                // A forward-moving jump also gets a horizontal push of 0.4 times the charge along
                // the facing.
                if (forward > 0.0F) {
                    float sin = MathHelper.sin(this.rotationYaw * 3.1415927F / 180.0F);
                    float cos = MathHelper.cos(this.rotationYaw * 3.1415927F / 180.0F);
                    this.motionX += (double) (-0.4F * sin * this.jumpPower);
                    this.motionZ += (double) (0.4F * cos * this.jumpPower);
                    this.playSound(TextDecoder.decode(""), 0.4F, 1.0F);
                }

                this.jumpPower = 0.0F;
            }

            // Ridden mobs step up a full block, and their air control scales with their move
            // speed.
            this.maxStepUp = 1.0F;
            this.jumpMovementFactor = this.getAIMoveSpeed() * 0.1F;
            // Only the server applies the movement; the client keeps only the rotation and
            // animation updates.
            if (!this.world.isRemote) {
                this.setAIMoveSpeed((float) this.getEntityAttribute(ItemDataLoader.MOVEMENT_SPEED).getAttributeValue());
                super.moveEntityWithHeading(strafe, forward);
            }

            if (this.onGround) {
                this.jumpPower = 0.0F;
                this.setSitting(false);
            }

            this.prevLimbSwingAmount = this.limbSwingAmount;
            double dx = this.posX - this.prevPosX;
            double dz = this.posZ - this.prevPosZ;
            float swing;
            // Horizontal distance moved times 4, capped at 1, sets the leg swing, which eases 40%
            // toward it each tick.
            if ((swing = MathHelper.sqrtDouble(dx * dx + dz * dz) * 4.0F) > 1.0F) {
                swing = 1.0F;
            }

            this.limbSwingAmount += (swing - this.limbSwingAmount) * 0.4F;
            this.limbSwing += this.limbSwingAmount;
            return;
        }

        // Unridden movement: half-block step and fixed air control.
        this.maxStepUp = 0.5F;
        this.jumpMovementFactor = 0.02F;
        super.moveEntityWithHeading(strafe, forward);
    }

    public void setArmor(ItemStack2 stack) {
        // Non-armor items and null map to index 0; clearing the cache makes the armor layer
        // update.
        this.dataWatcher.updateObject(22, this.getArmorIndexOf(stack));
        this.resetTextureKey();
    }

    private void playEatingSound() {
        this.openMouth();
        // Pitch varies randomly between 0.8 and 1.2.
        this.world.playSoundAtEntity(this, NumberSetting.decodeString(""), 1.0F,
                1.0F + (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F);
    }

    @Override
    public boolean canBePushed() {
        // A ridden mob cannot be pushed by other entities.
        return this.riddenByEntity == null;
    }

    public float getMouthOpenness(float partialTicks) {
        return this.prevMouthOpenness + (this.mouthOpenness - this.prevMouthOpenness) * partialTicks;
    }

    public boolean isMountable() {
        // Only adults can be mounted or saddled.
        return this.isAdult();
    }

    @Override
    public boolean isAIEnabled() {
        return true;
    }

    public int getWolfType() {
        // Types used here: 0 can wear armor and has variants, 1 and 2 can carry chests, 2 is
        // sterile, and 3 and 4 count as undead.
        return this.dataWatcher.getByte(19);
    }

    /**
     * These bases are defaults only; onInitialSpawn, createChild and readEntityFromNBT overwrite
     * health and speed.
     */
    @Override
    public void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getAttributeMap().registerAttribute(JUMP_STRENGTH);
        this.getEntityAttribute(ItemDataLoader.MAX_HEALTH).setBaseValue(53.0D);
        this.getEntityAttribute(ItemDataLoader.MOVEMENT_SPEED).setBaseValue(0.22499999403953552D);
    }

    @Override
    public String getLivingSound() {
        this.openMouth();
        // One in ten idle sounds also makes the mob rear, but only when movement is not already
        // blocked.
        if (this.rand.nextInt(10) == 0 && !this.isMovementBlocked()) {
            this.makeRear();
        }

        int type = this.getWolfType();
        if (type == 3) {
            return TextDecoder.decode("");
        } else if (type == 4) {
            return NumberSetting.decodeString("");
        } else {
            return type != 1 && type != 2 ? TextDecoder.decode("")
                    : NumberSetting.decodeString("");
        }
    }

    /**
     * Checks are ordered, and the first match returns: a spawn egg goes to the base class, untamed
     * undead refuse, a sneaking owner of a tame adult opens the inventory, and a ridden adult
     * defers to the base class. After that come held-item effects, then mounting.
     */
    @Override
    public boolean interact(PlayerEntity player) {
        ItemStack2 stack;
        if ((stack = player.inventory.getCurrentItem()) != null && stack.getItem() == Items.SPAWN_EGG) {
            return super.interact(player);
        }
        if (!this.isTame() && this.isUndead()) {
            return false;
        }
        if (this.isTame() && this.isAdult() && player.isSneaking()) {
            this.openInventory(player);
            return true;
        }
        if (this.isMountable() && this.riddenByEntity != null) {
            return super.interact(player);
        }
        if (stack != null) {
            boolean consumed = false;
            // Armor offered to a type-0 mob angers it if untamed and opens the inventory if tamed;
            // it is never used up here.
            if (this.canWearArmor()) {
                int armorType = -1;
                if (stack.getItem() == Items.IRON_HORSE_ARMOR) {
                    armorType = 1;
                } else if (stack.getItem() == Items.GOLD_HORSE_ARMOR) {
                    armorType = 2;
                } else if (stack.getItem() == Items.DIAMOND_HORSE_ARMOR) {
                    armorType = 3;
                }

                if (armorType >= 0) {
                    if (!this.isTame()) {
                        this.makeMad();
                        return true;
                    }
                    this.openInventory(player);
                    return true;
                }
            }

            if (!consumed && !this.isUndead()) {
                float healAmount = 0.0F;
                int growth = 0;
                int temperGain = 0;
                // Each food sets heal, growth and temper gains; hay heals 20 but gives no temper.
                // The golden carrot and golden apple start love mode for a tame adult at growing
                // age 0.
                if (stack.getItem() == Items.WHEAT) {
                    healAmount = 2.0F;
                    growth = 60;
                    temperGain = 3;
                } else if (stack.getItem() == Items.SUGAR) {
                    healAmount = 1.0F;
                    growth = 30;
                    temperGain = 3;
                } else if (stack.getItem() == Items.BREAD) {
                    healAmount = 7.0F;
                    growth = 180;
                    temperGain = 3;
                } else if (Block.getBlockFromItem(stack.getItem()) == JavaKeywordConstants.hayBlock) {
                    healAmount = 20.0F;
                    growth = 180;
                } else if (stack.getItem() == Items.APPLE) {
                    healAmount = 3.0F;
                    growth = 60;
                    temperGain = 3;
                } else if (stack.getItem() == Items.GOLDEN_CARROT) {
                    healAmount = 4.0F;
                    growth = 60;
                    temperGain = 5;
                    if (this.isTame() && this.getGrowingAge() == 0) {
                        consumed = true;
                        this.setInLove(player);
                    }
                } else if (stack.getItem() == Items.GOLDEN_APPLE) {
                    healAmount = 10.0F;
                    growth = 240;
                    temperGain = 10;
                    if (this.isTame() && this.getGrowingAge() == 0) {
                        consumed = true;
                        this.setInLove(player);
                    }
                }

                // Healing counts only when hurt, and growth only for a child, so a healthy adult
                // given bread does not consume it this way.
                if (this.getHealth() < this.getMaxHealth() && healAmount > 0.0F) {
                    this.heal(healAmount);
                    consumed = true;
                }

                if (!this.isAdult() && growth > 0) {
                    this.addGrowth(growth);
                    consumed = true;
                }

                // Temper counts when something else was consumed or the mob is untamed; for
                // example, an untamed adult at full health given an apple still takes it and gains
                // 3 temper.
                if (temperGain > 0 && (consumed || !this.isTame()) && temperGain < this.getMaxTemper()) {
                    consumed = true;
                    this.increaseTemper(temperGain);
                }

                if (consumed) {
                    this.playEatingSound();
                }
            }

            // An untamed mob that ate nothing lets the item act on it first, and otherwise gets
            // angry.
            if (!this.isTame() && !consumed) {
                if (stack != null && stack.interactWithEntity(player, this)) {
                    return true;
                }
                this.makeMad();
                return true;
            }

            // Types 1 and 2 without a chest accept one; createInventory then grows the inventory
            // to 17 slots and carries over saddle and armor.
            if (!consumed && this.canCarryChest() && !this.isChested()
                    && stack.getItem() == Item.getItemFromBlock(Block.chest)) {
                this.setChested(true);
                this.playSound(TextDecoder.decode(""), 1.0F,
                        (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F);
                consumed = true;
                this.createInventory();
            }

            if (!consumed && this.isMountable() && !this.isSaddled() && stack.getItem() == Items.SADDLE) {
                this.openInventory(player);
                return true;
            }

            if (consumed) {
                // One item is used up unless the player is in creative mode, and the held slot is
                // cleared when the stack reaches 0.
                if (!player.playerState.creative && --stack.stackSize == 0) {
                    player.inventory.setInventorySlotContents(player.inventory.selectedSlot, null);
                }
                return true;
            }
        }

        // With nothing else matched, an unridden adult lets the held item act first, and otherwise
        // the player mounts it.
        if (this.isMountable() && this.riddenByEntity == null) {
            if (stack != null && stack.interactWithEntity(player, this)) {
                return true;
            }
            this.mountTo(player);
            return true;
        }
        return super.interact(player);
    }

    /**
     * Works only while saddled. A negative power is treated as 0 and does not rear, giving a
     * charge of 0.4. Powers 0..89 map linearly from 0.4 toward 0.8 (45 gives 0.6), and 90 or more
     * gives 1.0.
     */
    public void setJumpPower(int power) {
        if (this.isSaddled()) {
            if (power < 0) {
                power = 0;
            } else {
                this.aggressive = true;
                this.makeRear();
            }

            if (power >= 90) {
                this.jumpPower = 1.0F;
            } else {
                this.jumpPower = 0.4F + 0.4F * (float) power / 90.0F;
            }
        }

    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // On the client, synced changes to type, variant or armor arrive through the data watcher,
        // so clearing its changes and the texture cache makes rendering pick them up.
        if (this.world.isRemote && this.dataWatcher.hasChanges()) {
            this.dataWatcher.clearChanges();
            this.resetTextureKey();
        }

        if (this.mouthOpenCounter > 0 && ++this.mouthOpenCounter > 30) {
            this.mouthOpenCounter = 0;
            this.setHorseFlag(128, false);
        }

        // Rearing ends only on the server, and the flag change then reaches the client through
        // slot 16.
        if (!this.world.isRemote && this.rearingCounter > 0 && ++this.rearingCounter > 20) {
            this.rearingCounter = 0;
            this.setRearing(false);
        }

        if (this.tailCounter > 0 && ++this.tailCounter > 8) {
            this.tailCounter = 0;
        }

        if (this.activityTicks > 0) {
            ++this.activityTicks;
            if (this.activityTicks > 300) {
                this.activityTicks = 0;
            }
        }

        this.prevEatProgress = this.eatProgress;
        if (this.isEatingGrass()) {
            // Eases toward 1 by 40% of the gap plus 0.05, clamped; from 0 it goes 0.45, 0.72,
            // about 0.88, about 0.98, then 1.0.
            this.eatProgress += (1.0F - this.eatProgress) * 0.4F + 0.05F;
            if (this.eatProgress > 1.0F) {
                this.eatProgress = 1.0F;
            }
        } else {
            this.eatProgress += (0.0F - this.eatProgress) * 0.4F - 0.05F;
            if (this.eatProgress < 0.0F) {
                this.eatProgress = 0.0F;
            }
        }

        this.prevRearProgress = this.rearProgress;
        // Rearing cancels the grazing animation at once, previous value included, so interpolation
        // does not blend the two.
        if (this.isRearing()) {
            this.eatProgress = 0.0F;
            this.prevEatProgress = 0.0F;
            this.rearProgress += (1.0F - this.rearProgress) * 0.4F + 0.05F;
            if (this.rearProgress > 1.0F) {
                this.rearProgress = 1.0F;
            }
        } else {
            this.aggressive = false;
            // The cubic term slows the drop near full rear; from 1.0 one tick gives (0.8 - 1) *
            // 0.6 - 0.05 = -0.17, leaving 0.83.
            this.rearProgress += (0.8F * this.rearProgress * this.rearProgress * this.rearProgress - this.rearProgress) * 0.6F - 0.05F;
            if (this.rearProgress < 0.0F) {
                this.rearProgress = 0.0F;
            }
        }

        this.prevMouthOpenness = this.mouthOpenness;
        if (this.getHorseFlag(128)) {
            // Mouth movement eases faster than the others, 70% of the gap per tick plus 0.05.
            this.mouthOpenness += (1.0F - this.mouthOpenness) * 0.7F + 0.05F;
            if (this.mouthOpenness > 1.0F) {
                this.mouthOpenness = 1.0F;
            }
        } else {
            this.mouthOpenness += (0.0F - this.mouthOpenness) * 0.7F - 0.05F;
            if (this.mouthOpenness < 0.0F) {
                this.mouthOpenness = 0.0F;
            }
        }
    }

    /**
     * Only distinct instances of the same class, both ready to mate, with equal types or a 0 and 1
     * pair; createChild turns that pair into type 2.
     */
    @Override
    public boolean canMergeWith(CreeperLikeMob other) {
        if (other == this) {
            return false;
        }
        if (other.getClass() != this.getClass()) {
            return false;
        }
        Wolf wolf = (Wolf) other;
        if (this.isReadyToMate() && wolf.isReadyToMate()) {
            int type = this.getWolfType();
            int otherType = wolf.getWolfType();
            return type == otherType || type == 0 && otherType == 1 || type == 1 && otherType == 0;
        }
        return false;
    }

    /**
     * Server only: slot 0 decides the saddled flag, and slot 1 sets the armor index only for type
     * 0, so other types keep their current index.
     */
    private void updateSaddleAndArmor() {
        if (!this.world.isRemote) {
            this.setSaddled(this.inventory.getStackInSlot(0) != null);
            if (this.canWearArmor()) {
                this.setArmor(this.inventory.getStackInSlot(1));
            }
        }
    }

    /**
     * For type 0 the coat and markings bytes index the texture and key arrays; for example,
     * variant 515 gives coat 3 and markings 2. Bytes outside 0..6 and 0..4 would index past the
     * arrays. Other types get a fixed first layer and a key that includes the type number. The
     * armor layer is always last.
     */
    private void buildTextureKey() {
        this.description = "";
        this.textureLayers[0] = null;
        this.textureLayers[1] = null;
        this.textureLayers[2] = null;
        int type = this.getWolfType();
        int variant = this.getVariant();
        if (type == 0) {
            // Low byte holds the coat color, the second byte the markings
            int color = variant & 255;
            int markings = (variant & '\uff00') >> 8;
            this.textureLayers[0] = VARIANT_TEXTURES[color];
            this.description = this.description + VARIANT_KEYS[color];
            this.textureLayers[1] = MARKING_TEXTURES[markings];
            this.description = this.description + MARKING_KEYS[markings];
        } else {
            this.textureLayers[0] = "";
            this.description = this.description + NumberSetting.decodeString("") + type
                    + TextDecoder.decode("");
        }

        int armor = this.getArmorIndex();
        this.textureLayers[2] = ARMOR_TEXTURES[armor];
        this.description = this.description + ARMOR_KEYS[armor];
    }

    public void setWolfType(int type) {
        // Stored as a byte in slot 19, and the texture cache is cleared so the next query reflects
        // the new type.
        this.dataWatcher.updateObject(19, (byte) type);
        this.resetTextureKey();
    }

    public boolean isSterile() {
        // Undead types and type 2 never breed; isReadyToMate checks this.
        return this.isUndead() || this.getWolfType() == 2;
    }

    public void setRearing(boolean rearing) {
        // Starting to rear stops grazing; stopping a rear leaves grazing untouched.
        if (rearing) {
            this.setEatingGrass(false);
        }

        this.setHorseFlag(64, rearing);
    }

    /**
     * Chested types 1 and 2 get 17 slots, two for saddle and armor plus 15 for cargo; everything
     * else gets just the two.
     */
    private int getInventorySize() {
        int type = this.getWolfType();
        if (this.isChested() && (type == 1 || type == 2)) {
            return 17;
        }
        return 2;
    }

    /**
     * Always rears and plays the type's angry sound, which is absent for undead types.
     */
    public void makeMad() {
        this.makeRear();
        String sound;
        if ((sound = this.getAngrySound()) != null) {
            this.playSound(sound, this.getSoundVolume(), this.getSoundPitch());
        }
    }

    /**
     * Children scale with getAgeScale, so they grow continuously from 0.5 to full size; adults are
     * always 1.
     */
    @Override
    public void setScaleForAge(boolean child) {
        if (child) {
            this.setScale(this.getAgeScale());
        } else {
            this.setScale(1.0F);
        }
    }

    @Override
    public int getTotalArmorValue() {
        // Looks up protection by armor index, 0 for none.
        return ARMOR_VALUES[this.getArmorIndex()];
    }

    private double randomJumpStrength() {
        // 0.4 plus three rolls of 0..0.2 gives 0.4..1.0, centered on 0.7.
        return 0.4000000059604645D + this.rand.nextDouble() * 0.2D + this.rand.nextDouble() * 0.2D + this.rand.nextDouble() * 0.2D;
    }

    @Override
    public int getSlotCount() {
        return 6;
    }

    @Override
    public String getHurtSound() {
        this.openMouth();
        // One in three hurt sounds also makes the mob rear.
        if (this.rand.nextInt(3) == 0) {
            this.makeRear();
        }

        int type = this.getWolfType();
        if (type == 3) {
            return NumberSetting.decodeString("");
        } else if (type == 4) {
            return TextDecoder.decode("");
        } else {
            return type != 1 && type != 2 ? NumberSetting.decodeString("")
                    : TextDecoder.decode("");
        }
    }

    @Override
    public Item getDropItem() {
        // The one-in-four roll is drawn for every type but only matters for type 3, which then
        // drops item id 0 instead of rotten flesh. Type 4 drops bone and the rest drop leather.
        boolean rare = this.rand.nextInt(4) == 0;
        int type;
        if ((type = this.getWolfType()) == 4) {
            return Items.BONE;
        }
        if (type == 3) {
            if (rare) {
                return Item.getItemById(0);
            }
            return Items.ROTTEN_FLESH;
        }
        return Items.LEATHER;
    }

    public boolean isEatingGrass() {
        return this.getHorseFlag(32);
    }

    /**
     * Null and non-armor stacks both give 0, so setArmor with an empty slot removes the armor
     * layer and protection.
     */
    private int getArmorIndexOf(ItemStack2 stack) {
        if (stack == null) {
            return 0;
        }
        Item item;
        if ((item = stack.getItem()) == Items.IRON_HORSE_ARMOR) {
            return 1;
        }
        if (item == Items.GOLD_HORSE_ARMOR) {
            return 2;
        }
        if (item == Items.DIAMOND_HORSE_ARMOR) {
            return 3;
        }
        return 0;
    }

    public boolean hasLoot() {
        return this.hasLoot;
    }

    private void moveTail() {
        this.tailCounter = 1;
    }

    @Override
    public boolean canSpawnHere() {
        this.queryBiome();
        return super.canSpawnHere();
    }

    public boolean isRearing() {
        return this.getHorseFlag(64);
    }

    public boolean isAdult() {
        // Adulthood is simply the base class's child check negated.
        return !this.isChild();
    }

    public float getRearingAmount(float partialTicks) {
        return this.prevRearProgress + (this.rearProgress - this.prevRearProgress) * partialTicks;
    }

    /**
     * Status 7 shows the first particle kind and status 6 the second; every other status goes to
     * the base handler.
     */
    @Override
    public void handleHealthUpdate(byte type) {
        if (type == 7) {
            this.spawnTamingParticles(true);
        } else if (type == 6) {
            this.spawnTamingParticles(false);
        } else {
            super.handleHealthUpdate(type);
        }

    }

    /**
     * Server only; onUpdate ends the rear after about 20 ticks, and calling again restarts the
     * timer.
     */
    private void makeRear() {
        if (!this.world.isRemote) {
            this.rearingCounter = 1;
            this.setRearing(true);
        }

    }

    /**
     * Sets a 1.4 by 1.6 size and registers AI tasks. The chest flag is cleared before
     * createInventory so the first inventory gets the 2-slot size.
     */
    public Wolf(World2 world) {
        super(world);
        this.setSize(1.4F, 1.6F);
        this.isImmuneToFire = false;
        this.setChested(false);
        this.getNavigator().setAvoidsWater(true);
        this.tasks.addTask(0, new WanderTask(this));
        this.tasks.addTask(1, new PositionTask(this, 1.2D));
        this.tasks.addTask(1, new RandomWanderTask(this, 1.2D));
        this.tasks.addTask(2, new ChaseAttackGoal(this, 1.0D));
        this.tasks.addTask(4, new FindTargetTask(this, 1.0D));
        this.tasks.addTask(6, new WanderGoal(this, 0.7D));
        this.tasks.addTask(7, new EntityAIHuntTarget(this, PlayerEntity.class, 6.0F));
        this.tasks.addTask(8, new SparkParticle2(this));
        this.createInventory();
    }

    public void setTame(boolean tame) {
        this.setHorseFlag(2, tame);
    }

    /**
     * Builds a new inventory sized by getInventorySize, copies stacks by slot index up to the
     * smaller of the two sizes, and moves the listener from the old inventory to the new one.
     * Saddle and armor therefore survive a resize, while stacks beyond the new size are not
     * carried over.
     */
    private void createInventory() {
        AnimalChest oldInventory = this.inventory;
        this.inventory = new AnimalChest(NumberSetting.decodeString(""),
                this.getInventorySize());
        this.inventory.setInventoryName(this.getName());
        if (oldInventory != null) {
            oldInventory.removeListener(this);
            int min = Math.min(oldInventory.getSizeInventory(), this.inventory.getSizeInventory());

            for (int i = 0; i < min; ++i) {
                ItemStack2 stack;
                if ((stack = oldInventory.getStackInSlot(i)) != null) {
                    this.inventory.setInventorySlotContents(i, stack.copy());
                }
            }
        }

        this.inventory.addListener(this);
        // Called last so the saddle and armor flags reflect the copied slots.
        this.updateSaddleAndArmor();
    }

    public boolean isUndead() {
        int type = this.getWolfType();
        // Types 3 and 4; they refuse untamed interaction, never despawn early, cannot breed and
        // have their own sounds and drops.
        return type == 3 || type == 4;
    }

    /**
     * Returns the internal array itself, rebuilt in place by buildTextureKey, not a copy.
     */
    public String[] getTextureLayers() {
        if (this.description == null) {
            this.buildTextureKey();
        }

        return this.textureLayers;
    }

    @Override
    public String getDeathSound() {
        // Every death sound also opens the mouth; the sound itself is chosen by type like the
        // other sound getters.
        this.openMouth();
        int type = this.getWolfType();
        if (type == 3) {
            return TextDecoder.decode("");
        } else if (type == 4) {
            return NumberSetting.decodeString("");
        } else {
            return type != 1 && type != 2 ? TextDecoder.decode("")
                    : NumberSetting.decodeString("");
        }
    }

    private boolean getHorseFlag(int mask) {
        // True when any bit of the mask is set in slot 16; each caller passes a single-bit mask.
        return (this.dataWatcher.getInt(16) & mask) != 0;
    }

    public void setVariant(int variant) {
        // Slot 20, and the texture cache is cleared so a new coat or markings value is drawn.
        this.dataWatcher.updateObject(20, variant);
        this.resetTextureKey();
    }

    public boolean canCarryChest() {
        // Only types 1 and 2 accept a chest in interact, and getInventorySize grows only for them.
        int type = this.getWolfType();
        return type == 2 || type == 1;
    }

    /**
     * Carries the type and variant chosen by one onInitialSpawn call, so a later call that
     * receives it can match type and coat color.
     */
    private static class GroupData implements Marker5 {
        private static final String TAG = "";
        public int type;
        public int variant;

        GroupData(int type, int variant) {
            this.type = type;
            this.variant = variant;
        }
    }
}
