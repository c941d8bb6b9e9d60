/*
 * Mob that counts up toward a blast. entityInit creates watched bytes 16, 17 and 18, and onUpdate
 * adds the slot-16 step to currentHealth each tick. When the counter reaches maxHealth,
 * updateAttackTarget explodes at the mob's position and removes it. Setting an attack target sets
 * slot 17, which doubles the strength and drives isGlowing, while the activator item in tryAttack
 * sets slot 18, which onUpdate turns into a step of 1. Falling pushes the counter forward, capped
 * below the limit.
 */
package unnamed;

public final class WolfEntity extends AbstractMob
{
    private int lastHealth;
    private int currentHealth;
    private int maxHealth;
    private int strength;
    private static final String __OBFID = "";

    public WolfEntity(World2 world)
    {
        super(world);
        // maxHealth is the counter limit, 30 steps at a step of 1, and strength is the value
        // handed to explode, 3 unless NBT overrides it.
        this.maxHealth = 30;
        this.strength = 3;
        this.tasks.addTask(1, new WanderTask(this));
        this.tasks.addTask(2, new FollowTargetGoal(this));
        this.tasks.addTask(3, new TargetSelector(this, AnimalEntity.class, 6.0F, 1.0D, 1.2D));
        this.tasks.addTask(4, new ChaseTargetGoal(this, 1.0D, false));
        this.tasks.addTask(5, new WanderGoal(this, 0.8D));
        this.tasks.addTask(6, new EntityAIHuntTarget(this, PlayerEntity.class, 8.0F));
        this.tasks.addTask(6, new SparkParticle2(this));
        this.targetTasks.addTask(1, new NearestTargetGoal(this, PlayerEntity.class, 0, true));
        this.targetTasks.addTask(2, new GroupMoveGoal(this, false));
    }

    @Override
    public Item getDropItem()
    {
        return KeywordTokens.dropItem;
    }

    @Override
    public boolean isAIEnabled()
    {
        return true;
    }

    @Override
    public void setAttackTarget(Creature3 target)
    {
        super.setAttackTarget(target);
        // Any target, null included, sets slot 17 to 1; afterwards only readEntityFromNBT can set
        // it back to 0.
        this.dataWatcher.setByte(17, Byte.valueOf((byte)1));
    }

    @Override
    public void applyEntityAttributes()
    {
        super.applyEntityAttributes();
        this.getAttribute(ItemDataLoader.speed).setBaseValue(0.25D);
    }

    /**
     * Writes this entity's state to the given tag.
     */
    @Override
    public void writeEntityToNBT(CompoundTag tag)
    {
        super.writeEntityToNBT(tag);

        if (this.dataWatcher.getByte(17) == 1)
        {
            tag.setBoolean(MobStrings.decodeString(""), true);
        }

        tag.setShort(RecipeKeys.decodeString(""), (short)this.maxHealth);
        tag.setByte(MobStrings.decodeString(""), (byte)this.strength);
        tag.setBoolean(RecipeKeys.decodeString(""), this.isCollared());
    }

    @Override
    public String getLivingSound()
    {
        return MobStrings.decodeString("");
    }

    public boolean isCollared()
    {
        return this.dataWatcher.getByte(18) != 0;
    }

    public void setCollarColor(int color)
    {
        this.dataWatcher.setByte(16, Byte.valueOf((byte)color));
    }

    @Override
    public String getHurtSound()
    {
        return MobStrings.decodeString("");
    }

    public float getInterpolatedHealth(float partialTicks)
    {
        // Divides by maxHealth - 2, so the ratio reaches 1 before the counter hits its limit. With
        // last 10, current 14, partialTicks 0.5 and maxHealth 30, it gives 12 / 28, about 0.43.
        return ((float)this.lastHealth + (float)(this.currentHealth - this.lastHealth) * partialTicks) / (float)(this.maxHealth - 2);
    }

    /**
     * Reads this entity's state from the given tag.
     */
    @Override
    public void readEntityFromNBT(CompoundTag tag)
    {
        super.readEntityFromNBT(tag);
        this.dataWatcher.setByte(17, Byte.valueOf((byte)(tag.getBoolean(MobStrings.decodeString("")) ? 1 : 0)));

        if (tag.hasKey(RecipeKeys.decodeString(""), 99))
        {
            this.maxHealth = tag.getInteger(MobStrings.decodeString(""));
        }

        if (tag.hasKey(RecipeKeys.decodeString(""), 99))
        {
            this.strength = tag.getByte(MobStrings.decodeString(""));
        }

        if (tag.getBoolean(RecipeKeys.decodeString("")))
        {
            this.setTamedFlag();
        }
    }

    public void setTamedFlag()
    {
        this.dataWatcher.setByte(18, Byte.valueOf((byte)1));
    }

    private void updateAttackTarget()
    {
        if (!this.world.isRemote)
        {
            boolean enabled = this.world.getGameRules().getBoolean(RecipeKeys.decodeString(""));
            WolfEntity self;

            // The strength is doubled while the angry flag is set.
            if (this.isAngry())
            {
                // setDead follows either explode call, so the mob is removed as soon as it blasts;
                // clients, where isRemote is true, never reach this branch.
                this.world.explode(this, this.posX, this.posY, this.posZ, this.strength * 2, enabled);
                self = this;
            }
            else
            {
                this.world.explode(this, this.posX, this.posY, this.posZ, this.strength, enabled);
                self = this;
            }

            self.setDead();
        }
    }

    @Override
    public boolean attackEntity(Entity entity)
    {
        return true;
    }

    public boolean isGlowing()
    {
        return this.isAngry();
    }

    public boolean isAngry()
    {
        return this.dataWatcher.getByte(17) == 1;
    }

    @Override
    public void onDeath(DamageSource source)
    {
        super.onDeath(source);

        if (source.getEntity() instanceof Creature4)
        {
            int first = Item.getMinValue(KeywordTokens.firstRangeItem);
            int last = Item.getMinValue(KeywordTokens.lastRangeItem);
            // nextInt(last - first + 1) makes the range inclusive: first 5 and last 7 give
            // nextInt(3), so pick is 5, 6 or 7. If last is below first, the bound is not positive
            // and Random throws IllegalArgumentException.
            int pick = first + this.random.nextInt(last - first + 1);
            this.dropItem(Item.getColor(pick), 1);
        }
    }

    @Override
    public boolean tryAttack(PlayerEntity player)
    {
        ItemStack2 stack;

        if ((stack = player.getHeldItem()) != null && stack.getItem() == KeywordTokens.activatorItem)
        {
            this.world.playSound(this.posX + 0.5D, this.posY + 0.5D, this.posZ + 0.5D, RecipeKeys.decodeString(""), 1.0F, this.random.nextFloat() * 0.4F + 0.8F);
            player.swingArm();

            // The sound and arm swing also run on the client, but only the server sets slot 18 and
            // damages the item; the client falls through to super.tryAttack.
            if (!this.world.isRemote)
            {
                this.setTamedFlag();
                stack.damageItem(1, player);
                return true;
            }
        }

        return super.tryAttack(player);
    }

    /**
     * Advances the counter by the value in slot 16 and triggers updateAttackTarget once it reaches maxHealth.
     */
    @Override
    public void onUpdate()
    {
        if (this.isAlive())
        {
            // lastHealth is taken before the step so that getInterpolatedHealth blends between
            // this tick's start and end values.
            this.lastHealth = this.currentHealth;

            if (this.isCollared())
            {
                this.setCollarColor(1);
            }

            int change;

            // Slot 16 starts at -1, so the counter drains toward 0 until slot 18 forces the step
            // to 1. The sound plays only on a positive step taken from 0, when a count begins; at
            // step 1 and maxHealth 30 the blast comes 30 updates later.
            if ((change = this.getCollarColor()) > 0 && this.currentHealth == 0)
            {
                this.playSound(MobStrings.decodeString(""), 1.0F, 0.5F);
            }

            this.currentHealth += change;

            if (this.currentHealth < 0)
            {
                this.currentHealth = 0;
            }

            if (this.currentHealth >= this.maxHealth)
            {
                this.currentHealth = this.maxHealth;
                this.updateAttackTarget();
            }
        }

        super.onUpdate();
    }

    @Override
    public void entityInit()
    {
        super.entityInit();
        // These registrations must come before any getByte or setByte on slots 16 to 18.
        this.dataWatcher.addObject(16, Byte.valueOf((byte)( -1)));
        this.dataWatcher.addObject(17, Byte.valueOf((byte)0));
        this.dataWatcher.addObject(18, Byte.valueOf((byte)0));
    }

    @Override
    public void fall(float distance)
    {
        super.fall(distance);
        // A fall of 4 adds 6. The cap at maxHealth - 5, which is 25 by default, keeps a fall alone
        // from reaching the limit that triggers updateAttackTarget.
        this.currentHealth = (int)((float)this.currentHealth + distance * 1.5F);

        if (this.currentHealth > this.maxHealth - 5)
        {
            this.currentHealth = this.maxHealth - 5;
        }
    }

    public int getCollarColor()
    {
        return this.dataWatcher.getByte(16);
    }

    @Override
    public int getMaxFallHeight()
    {
        // With no target the limit is 3; with a target and health 5.0 it is 3 + 4 = 7, with any
        // fractional part of health cut off by the int cast.
        return this.getAttackTarget() == null ? 3 : 3 + (int)(this.getHealth() - 1.0F);
    }
}
