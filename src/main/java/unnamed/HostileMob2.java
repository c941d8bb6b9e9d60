/*
 * Defines an undead hostile mob whose tamed, angry and fleeing states live as bytes 12, 13 and 14
 * in the data tracker, which entityInit registers and writeNbt and readNbt save and restore.
 * onInitialSpawn rolls random flags, equipment and attribute modifiers, and attackEntityFrom can
 * call in reinforcements on hard difficulty. startFleeing starts a countdown that onUpdate lowers
 * on the server by calculateAnger on each call. When it reaches zero, dropLoot replaces the mob
 * with a villager; killing a villager can do the reverse.
 */
package unnamed;

import java.util.Calendar;
import java.util.UUID;

public class HostileMob2 extends AbstractMob {
    @Override
    public void playStepSound(int i, int j, int k, BlockState block)
    {
        playSound(StringDecoder.decode(""), 0.15F, 1.0F);
    }

    /**
     * Remaining countdown set by startFleeing; it is kept only on this object and is persisted by
     * writeNbt, not by the data tracker.
     */
    private int angerTimer;
    private static final UUID uuid2 = UUID.fromString(StringDecoder.decode(""));

    /**
     * Unscaled size, kept apart from the entity's real size so that scaleSize can shrink or
     * restore it from the same base.
     */
    private float width;
    private static final Profile speedModifier;
    private static final String EMPTY2 = "";
    /**
     * Added to and removed from the goal selector only by setSitting, which tracks it with the
     * sitting flag.
     */
    private final BreakBlockTask sitGoal = new BreakBlockTask(this);
    private boolean sitting = false;
    private float height;
    public static final Progressive attackDamageModifier;

    @Override
    public void equipDefaultWeapon()
    {
        super.equipDefaultWeapon();
        // On hard difficulty 5% of spawns get a weapon, otherwise 1%; of those, one in three gets
        // a sword and the rest a shovel.
        if(rand.nextFloat() < (world.difficulty == Difficulty.HARD? 0.05F : 0.01F))
        {
            if(rand.nextInt(3) == 0)
            {
                this.setEquipment(0, new ItemStack2(Items.IRON_SWORD));
            } else
            {
                this.setEquipment(0, new ItemStack2(Items.IRON_SHOVEL));
            }
        }
    }

    public void setSitting(boolean flag)
    {
        // Acting only on a change keeps sitGoal from being added twice or removed when it is
        // absent.
        if(sitting != flag)
        {
            sitting = flag;
            if(flag)
                goalSelector.addTask(1, sitGoal);
            else
                goalSelector.removeTask(sitGoal);
        }
    }


    public void setTamed(boolean flag)
    {
        getDataTracker().setByte(12, (byte)(flag ? 1 : 0));
        if(world != null && !world.isRemote)
        {
            AttributeInstance attributeinstance = getAttributeInstance(ItemDataLoader.MOVEMENT_SPEED);
            // The modifier is removed before it may be reapplied, so repeated calls with true
            // never stack it.
            attributeinstance.removeModifier(speedModifier);
            if(flag)
                attributeinstance.applyModifier(speedModifier);
        }
        // Tamed mobs are also drawn at half size, because setBaby scales the stored size by 0.5.
        setBaby(flag);
    }

    @Override
    public boolean isTamed()
    {
        return getDataTracker().getByte(12) == 1;
    }

    @Override
    public void writeNbt(CompoundTag nbttagcompound)
    {
        super.writeNbt(nbttagcompound);
        if(isTamed())
            nbttagcompound.putBoolean(StringCipher.decode(""), true);
        if(isAngry())
            nbttagcompound.putBoolean(StringDecoder.decode(""), true);
        // Stores -1 when not fleeing; readNbt only restarts the countdown for values above -1.
        nbttagcompound.putInt(StringCipher.decode(""), isFleeing() ? angerTimer : -1);
        nbttagcompound.putBoolean(StringDecoder.decode(""), isSitting());
    }
    @Override
    public int getTotalArmorValue()
    {
        // The mob gets 2 extra armor points, capped at 20; for example, a base of 19 gives 21,
        // which is cut to 20.
        int i = super.getTotalArmorValue() + 2;
        if(i > 20)
            i = 20;
        return i;
    }
    @Override
    public String getLivingSound()
    {
        return StringCipher.decode("");
    }
    @Override
    public Marker5 onInitialSpawn(Marker5 groupdata)
    {
        groupdata = super.onInitialSpawn(groupdata);
        // The difficulty factor f scales most rolls below; with f = 1, wandering is enabled 55% of
        // the time and sitting 10%.
        float f = world.getDifficultyFactorAt(posX, posY, posZ);
        this.setWanderEnabled(this.rand.nextFloat() < 0.55F * f);
        // Without group data from the caller, fresh data is rolled with a 5% chance of each flag
        // and returned so that the caller receives it.
        if(groupdata == null)
            groupdata = new AngerGoalData(this, world.random.nextFloat() < 0.05F, world.random.nextFloat() < 0.05F);
        if(groupdata instanceof AngerGoalData)
        {
            AngerGoalData angergoaldata = (AngerGoalData)groupdata;
            if(angergoaldata.angry)
                setAngry(true);
            if(angergoaldata.tamed)
                setTamed(true);
        }
        this.setSitting(this.rand.nextFloat() < 0.1F * f);
        this.equipDefaultWeapon();
        this.enchantEquipment();
        if(this.getEquipment(4) == null)
        {
            // October 31st: chance of wearing a pumpkin on the head
            Calendar calendar = this.world.getCalendar();
            if(calendar.get(2) + 1 == 10 && calendar.get(5) == 31 && this.rand.nextFloat() < 0.25F)
            {
                this.setEquipment(4, new ItemStack2(this.rand.nextFloat() < 0.1F ? Block.LIT_PUMPKIN : Block.pumpkin));
                // A zero drop chance keeps the spawned head item from being dropped.
                this.dropChances[4] = 0.0F;
            }
        }
        getAttributeInstance(ItemDataLoader.KNOCKBACK_RESISTANCE).applyModifier(new Profile(StringDecoder.decode(""), this.rand.nextDouble() * 0.05000000074505806D, 0));
        // d lies between 0 and 1.5 times f and only counts above 1.0; with f = 1 that needs a raw
        // roll above 2/3, so about a third of spawns get the follow-range boost.
        double d = this.rand.nextDouble() * 1.5D * (double)world.getDifficultyFactorAt(posX, posY, posZ);
        if(d > 1.0D)
            getAttributeInstance(ItemDataLoader.FOLLOW_RANGE).applyModifier(new Profile(StringCipher.decode(""), d, 2));
        // With chance f times 5%, the mob gets a higher reinforcement chance, 1 to 4 extra on the
        // max-health modifier, and is forced to sit.
        if(this.rand.nextFloat() < f * 0.05F)
        {
            getAttributeInstance(attackDamageModifier).applyModifier(new Profile(StringDecoder.decode(""), this.rand.nextDouble() * 0.25D + 0.5D, 0));
            getAttributeInstance(ItemDataLoader.MAX_HEALTH).applyModifier(new Profile(StringCipher.decode(""), this.rand.nextDouble() * 3D + 1.0D, 2));
            setSitting(true);
        }
        return groupdata;
    }

    @Override
    public void readNbt(CompoundTag nbttagcompound)
    {
        super.readNbt(nbttagcompound);
        if(nbttagcompound.getBoolean(StringDecoder.decode("")))
            setTamed(true);
        if(nbttagcompound.getBoolean(StringCipher.decode("")))
            setAngry(true);
        // The saved timer is checked before it is used, so a tag written when not fleeing (-1)
        // leaves the mob as it is.
        if(nbttagcompound.hasKeyOfType(StringDecoder.decode(""), 99) && nbttagcompound.getInt(StringCipher.decode("")) > -1)
            startFleeing(nbttagcompound.getInt(StringDecoder.decode("")));
        // Going through setSitting keeps sitGoal in step with the loaded flag.
        setSitting(nbttagcompound.getBoolean(StringCipher.decode("")));
    }
    @Override
    public CreatureType getCreatureType()
    {
        return CreatureType.UNDEAD;
    }
    @Override
    public boolean attackEntity(Entity entity)
    {
        boolean flag = super.attackEntity(entity);
        if(flag)
        {
            int i = world.difficulty.getDifficultyLevel();
            // Only an empty-handed, burning mob spreads fire, with chance 0.3 times the difficulty
            // level; at level 3 that is 90%, and the target burns for 6 seconds.
            if(this.getHeldItem() == null && this.isBurning() && this.rand.nextFloat() < 0.3F * (float)i)
            {
                entity.setOnFire(2 * i);
            }
        }
        return flag;
    }
    @Override
    public boolean isAIEnabled()
    {
        return true;
    }

    public void startFleeing(int i)
    {
        angerTimer = i;
        // Byte 14 is the synced fleeing flag read by isFleeing, which also blocks damage through
        // canTakeDamage.
        getDataTracker().setByte(14, (byte)1);
        removeEffect(Material.WEAKNESS.id);
        addEffect(new Tile3(Material.STRENGTH.id, i, Math.min(world.difficulty.getDifficultyLevel() - 1, 0)));
        // Status 16 reaches clients through handleEntityEvent, which plays a sound at the mob.
        world.sendEntityStatus(this, (byte)16);
    }

    public void setBaby(boolean flag)
    {
        scaleSize(flag ? 0.5F : 1.0F);
    }

    @Override
    public void dropRareItem(int i)
    {
        switch(rand.nextInt(3))
        {
            case 0:
                while (0 == 0) {
                    dropItem(Items.IRON_INGOT, 1);
                    break;
                }
                break;

            case 1:
                dropItem(Items.CARROT, 1);
                break;

            case 2:
                dropItem(Items.POTATO, 1);
                break;
        }
    }

    @Override
    public Item getDropItem()
    {
        return Items.ROTTEN_FLESH;
    }

    @Override
    public void onKillEntity(Creature3 entity)
    {
        super.onKillEntity(entity);
        // On normal or hard difficulty, half of villager kills return here without conversion.
        if((world.difficulty == Difficulty.NORMAL || world.difficulty == Difficulty.HARD) && (entity instanceof Villager) && rand.nextBoolean())
        {
            return;
        }
        // The other half replace the villager with a new angry mob at its position, tamed (and so
        // half size) if the villager was a child.
        if((world.difficulty == Difficulty.NORMAL || world.difficulty == Difficulty.HARD) && (entity instanceof Villager))
        {
            HostileMob2 entitywitch = new HostileMob2(world);
            entitywitch.copyLocationAndAnglesFrom(entity);
            world.removeEntity(entity);
            // onInitialSpawn runs before setAngry, so the forced angry flag holds whatever the
            // random rolls gave.
            entitywitch.onInitialSpawn(null);
            entitywitch.setAngry(true);
            if(entity.isChild())
                entitywitch.setTamed(true);
            world.spawnEntity(entitywitch);
            world.syncWorldEvent(null, 1016, (int)posX, (int)posY, (int)posZ, 0);
        }
    }
    @Override
    public void entityInit()
    {
        super.entityInit();
        // Registers the three flag bytes at 0 before any setter or getter reads them.
        getDataTracker().putByte(12, (byte)0);
        getDataTracker().putByte(13, (byte)0);
        getDataTracker().putByte(14, (byte)0);
    }
    @Override
    public void initAttributes()
    {
        super.initAttributes();
        getAttributeInstance(ItemDataLoader.FOLLOW_RANGE).setBaseValue(40D);
        getAttributeInstance(ItemDataLoader.MOVEMENT_SPEED).setBaseValue(0.23000000417232513D);
        getAttributeInstance(ItemDataLoader.ATTACK_DAMAGE).setBaseValue(3D);
        // Each mob starts with a random reinforcement chance from 0 up to 0.1, which
        // attackEntityFrom uses as its spawn probability.
        getAttributeMap().registerAttribute(attackDamageModifier).setBaseValue(rand.nextDouble() * 0.10000000149011612D);
    }
    @Override
    public String getHurtSound()
    {
        return StringDecoder.decode("");
    }

    public boolean isAngry()
    {
        return getDataTracker().getByte(13) == 1;
    }

    @Override
    public int getDropCount(PlayerEntity target)
    {
        // Multiplies the stored bonus by 2.5 before the parent method runs, for tamed mobs only.
        if(isTamed())
            attackBonus = (int)((float)attackBonus * 2.5F);
        return super.getDropCount(target);
    }

    @Override
    public void handleEntityEvent(byte byte0)
    {
        if(byte0 == 16)
        {
            world.playSoundAt(posX + 0.5D, posY + 0.5D, posZ + 0.5D, StringCipher.decode(""), 1.0F + rand.nextFloat(), rand.nextFloat() * 0.7F + 0.3F, false);
        } else
        {
            super.handleEntityEvent(byte0);
        }
    }

    public HostileMob2(World2 world)
    {
        super(world);
        // A negative width makes the first setSize call below apply the size at once; for example,
        // setSize(0.6, 1.8) stores those values and calls scaleSize(1.0).
        width = -1F;
        getNavigation().setCanOpenDoors(true);
        this.goalSelector.addTask(0, new WanderTask(this));
        this.goalSelector.addTask(2, new ChaseTargetGoal(this, PlayerEntity.class, 1.0D, false));
        this.goalSelector.addTask(4, new ChaseTargetGoal(this, Villager.class, 1.0D, true));
        this.goalSelector.addTask(5, new SmoothTargetGoal(this, 1.0D));
        this.goalSelector.addTask(6, new Pathfinder(this, 1.0D, false));
        this.goalSelector.addTask(7, new WanderGoal(this, 1.0D));
        this.goalSelector.addTask(8, new EntityAIHuntTarget(this, PlayerEntity.class, 8.0F));
        this.goalSelector.addTask(8, new SparkParticle2(this));
        this.targetSelector.addTask(1, new GroupMoveGoal(this, true));
        this.targetSelector.addTask(2, new NearestTargetGoal(this, PlayerEntity.class, 0, true));
        this.targetSelector.addTask(2, new NearestTargetGoal(this, Villager.class, 0, false));
        setSize(0.6F, 1.8F);
    }

    public boolean isSitting()
    {
        return sitting;
    }

    /**
     * Applies the stored size times f to the real entity; a tamed mob of 0.6 by 1.8 becomes 0.3 by
     * 0.9.
     */
    public final void scaleSize(float f)
    {
        super.setSize(width * f, height * f);
    }

    @Override
    public final void setSize(float f, float f1)
    {
        // Only a call made before a positive size is stored applies the size at once; later calls
        // store new base values and leave the current size until the next scaleSize.
        boolean flag = width > 0.0F && height > 0.0F;
        width = f;
        height = f1;
        if(!flag)
            scaleSize(1.0F);
    }

    public boolean isFleeing()
    {
        byte byte0 = getDataTracker().getByte(14);
        if(byte0 == 1)
            return true;
        else
            return false;
    }
    @Override
    public String getDeathSound()
    {
        return StringDecoder.decode("");
    }
    @Override
    public void updateAi()
    {
        // Sun damage is checked only on the server, in daytime, and for mobs that are not tamed.
        if(world.isDaytime() && !world.isRemote && !isTamed())
        {
            float f = getBrightness(1.0F);
            // With full brightness of 1.0 the bound is (1.0 - 0.4) * 2 = 1.2, so rand * 30 falls
            // under it about 4% of the time; at 0.5 or less nothing happens.
            if(f > 0.5F && rand.nextFloat() * 30F < (f - 0.4F) * 2.0F && world.canSeeSky(MathHelper.floor(posX), MathHelper.floor(posY), MathHelper.floor(posZ)))
            {
                boolean flag = true;
                ItemStack2 itemstack = getEquipment(4);
                // Any head item blocks burning; a damageable one loses 0 or 1 durability for it,
                // and when it breaks, the slot is cleared.
                if(itemstack != null)
                {
                    if(itemstack.isDamageable())
                    {
                        itemstack.setDamage(itemstack.getDamage() + rand.nextInt(2));
                        if(itemstack.getDamage() >= itemstack.getMaxDamage())
                        {
                            onItemBroken(itemstack);
                            setEquipment(4, null);
                        }
                    }
                    flag = false;
                }
                if(flag)
                    setOnFire(8);
            }
        }
        super.updateAi();
    }
    @Override
    public boolean canTakeDamage()
    {
        if(isFleeing())
            return false;
        else
            return true;
    }
    @Override
    public boolean attackEntityFrom(DamageSource damagesource, float f)
    {
        if(!super.attackEntityFrom(damagesource, f))
        {
            return false;
        }
        Creature3 iientitylivingbase;
        // The one to reinforce against is the attack target, then the current target if it is a
        // creature, then the source of the damage.
        if((iientitylivingbase = this.getAttackTarget()) == null && this.getTarget() instanceof Creature3)
        {
            iientitylivingbase = (Creature3) this.getTarget();
        }
        if(iientitylivingbase == null && (damagesource.getAttacker() instanceof Creature3))
        {
            iientitylivingbase = (Creature3)damagesource.getAttacker();
        }
        // On hard difficulty the chance is this mob's reinforcement attribute; a value of 0.08
        // spawns help on 8% of hits that landed.
        if(iientitylivingbase != null && world.difficulty == Difficulty.HARD && rand.nextFloat() < getAttributeInstance(attackDamageModifier).getValue())
        {
            int i = MathHelper.floor(posX);
            int j = MathHelper.floor(posY);
            int k = MathHelper.floor(posZ);
            // One entity is reused across all attempts; setPosition moves it until a spot passes
            // every check.
            HostileMob2 evilmobservant = new HostileMob2(world);

            // try up to 50 random spots nearby for a reinforcement spawn
            for(int l = 0; l < 50; l++)
            {
                int i1 = i + MathHelper.nextInt(rand, 7, 40) * MathHelper.nextInt(rand, -1, 1);
                int j1 = j + MathHelper.nextInt(rand, 7, 40) * MathHelper.nextInt(rand, -1, 1);
                int k1 = k + MathHelper.nextInt(rand, 7, 40) * MathHelper.nextInt(rand, -1, 1);
                // Each try needs a solid block under the spot, light below 10, no colliding
                // entities or blocks, and no liquid.
                if(!World2.isSolidAt(world, i1, j1 - 1, k1))
                {
                    continue;
                }
                if(world.getLightLevel(i1, j1, k1) < 10)
                {
                    evilmobservant.setPosition(i1, j1, k1);
                    if(world.checkNoEntityCollision(evilmobservant.boundingBox) && world.getCollidingBoundingBoxes(evilmobservant, evilmobservant.boundingBox).isEmpty() && !world.isAnyLiquid(evilmobservant.boundingBox))
                    {
                        world.spawnEntity(evilmobservant);
                        evilmobservant.setAttackTarget(iientitylivingbase);
                        evilmobservant.onInitialSpawn(null);
                        // Both the caller and the new mob lose 0.05 of reinforcement chance, so
                        // repeated calls for help grow rarer.
                        getAttributeInstance(attackDamageModifier).applyModifier(new Profile(StringCipher.decode(""), -0.05000000074505806D, 0));
                        evilmobservant.getAttributeInstance(attackDamageModifier).applyModifier(new Profile(StringDecoder.decode(""), -0.05000000074505806D, 0));
                        return true;
                    }
                }
            }

            // The hit had already succeeded, so true is returned whether or not a spot was found.
            return true;
        }
        return true;
    }

    public int calculateAnger()
    {
        int i = 1;
        // On 1% of calls the mob scans an 8 by 8 by 8 cube around itself; each iron-bars or bed
        // block it finds adds 1 with a 30% chance.
        if ((double)this.rand.nextFloat() < 0.01F)
        {
            int j = 0;
            int k = (int)this.posX - 4;

            // The scan stops after 14 matching blocks, so the result is always between 1 and 15.
            while (k < (int)this.posX + 4 && j < 14)
            {
                int l = (int)this.posY - 4;

                while (l < (int)this.posY + 4 && j < 14)
                {
                    int i1 = (int)this.posZ - 4;

                    while (i1 < (int)this.posZ + 4 && j < 14)
                    {
                        Block block = this.world.getBlockState(k, l, i1);

                        if (block == Block.ironBars || block == Block.bed)
                        {
                            if (this.rand.nextFloat() < 0.3F)
                            {
                                ++i;
                            }
                            ++j;
                        }
                        ++i1;
                    }
                    ++l;
                }
                ++k;
            }
        }
        return i;
    }

    @Override
    public void onUpdate()
    {
        // count down the timer started by startFleeing, then convert
        if(!world.isRemote && isFleeing()) {
            int anger = calculateAnger();
            // Each update lowers the countdown by 1, or by more when the scan finds matching
            // blocks nearby.
            this.angerTimer -= anger;
            if(angerTimer <= 0) {
                this.dropLoot();
            }
        }
        super.onUpdate();
    }
    public void dropLoot() {
        Villager entitychicken = new Villager(world);
        entitychicken.copyLocationAndAnglesFrom(this);
        entitychicken.onInitialSpawn(null);
        entitychicken.markAggressive();
        if(isTamed()) {
            // A tamed mob becomes a child villager, matching the conversion in onKillEntity.
            entitychicken.setGrowingAge(-24000);
        }
        // The mob is removed before the villager is spawned, so both are never in the world
        // together.
        world.removeEntity(this);
        world.spawnEntity(entitychicken);
        // The nausea effect lasts 200 ticks at the base level.
        entitychicken.addEffect(new Tile3(Material.NAUSEA.id, 200, 0));
        world.syncWorldEvent(null, 1017, (int)posX, (int)posY, (int)posZ, 0);
    }
    public void setAngry(boolean flag)
    {
        getDataTracker().setByte(13, (byte)(flag ? 1 : 0));
    }

    /**
     * Runs after the field initializers above in text order, so uuid2 is already set when
     * speedModifier is built.
     */
    static
    {
        attackDamageModifier = (new ClampedDoubleSetting(StringDecoder.decode(""), 0.0D, 0.0D, 1.0D)).setDescription(StringCipher.decode(""));
        speedModifier = new Profile(uuid2, StringCipher.decode(""), 0.5D, 1);
    }
}
