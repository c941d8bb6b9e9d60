/*
 * Defines an undead, AI-driven mob with two forms, chosen by a byte kept at data-watcher index 13.
 * Form 1 is mostly picked on spawn in a SceneBackground dimension. It is larger and fire-immune,
 * fights in melee through pathGoal, applies an effect on hit and has extra drops. Other forms
 * carry the ranged weapon and shoot through accept. updateEquipment swaps the priority-4 attack
 * task to match the held item, and runs after server-side construction, after loading from a tag
 * and after each server-side change to slot 0. In daylight the mob can catch fire unless something
 * is in its head slot.
 */
package unnamed;

import java.util.Calendar;

public final class Creature4 extends AbstractMob implements FloatConsumer
{
    /**
     * Melee chase task against players at speed 1.2; updateEquipment installs it at priority 4
     * when the held item is not the ranged weapon.
     */
    private ChaseTargetGoal pathGoal;
    private static final String EMPTY3 = "";
    /**
     * Ranged attack task built around this mob; updateEquipment installs it at priority 4 instead
     * of pathGoal when the ranged weapon is held.
     */
    private ThrottleController throttle = new ThrottleController(this, 1.0D, 20, 60, 15.0F);

    public Creature4(World2 worldIn)
    {
        super(worldIn);
        this.pathGoal = new ChaseTargetGoal(this, PlayerEntity.class, 1.2D, false);
        tasks.addTask(1, new WanderTask(this));
        tasks.addTask(2, new ChatToggleSetting(this));
        tasks.addTask(3, new NavigateTask(this, 1.0D));
        tasks.addTask(5, new WanderGoal(this, 1.0D));
        tasks.addTask(6, new EntityAIHuntTarget(this, PlayerEntity.class, 8.0F));
        tasks.addTask(6, new SparkParticle2(this));
        this.targetTasks.addTask(1, new GroupMoveGoal(this, false));
        this.targetTasks.addTask(2, new NearestTargetGoal(this, PlayerEntity.class, 0, true));

        // The priority-4 attack task is picked here only for a non-null, server-side world.
        if (worldIn != null && !worldIn.isRemote)
        {
            updateEquipment();
        }
    }

    @Override
    public final void updateRidden()
    {
        super.updateRidden();

        // Follow the body rotation of the mount
        if (this.ridingEntity instanceof EntityBase)
        {
            this.renderYawOffset = ((EntityBase)this.ridingEntity).renderYawOffset;
        }
    }

    @Override
    public final boolean isAIEnabled()
    {
        return true;
    }

    @Override
    public final double getMountedYOffset()
    {
        // Lowers riders by half a block relative to the parent's offset.
        return super.getMountedYOffset() - 0.5D;
    }

    @Override
    public final CreatureType getCreatureType()
    {
        return CreatureType.UNDEAD;
    }

    @Override
    public final String getLivingSound()
    {
        return VitalStats.decodeString("");
    }

    @Override
    public final String getHurtSound()
    {
        return GameException2.decode("");
    }

    @Override
    public final String getAmbientSound()
    {
        return VitalStats.decodeString("");
    }

    @Override
    public final void playStepSound(int x, int y, int z, BlockState block)
    {
        playSound(GameException2.decode(""), 0.15F, 1.0F);
    }

    @Override
    public final void dropLoot(boolean recentlyHit, int lootingBonus)
    {
        int variantCount;
        int index;
        int count;

        if (getVariant() == 1)
        {
            // For form 1 this gives -1 to 1+lootingBonus, and a result of zero or less skips the
            // loop, so with no looting it drops 0 or 1 item.
            variantCount = this.rand.nextInt(3 + lootingBonus) - 1;

            for (index = 0; index < variantCount; ++index)
            {
                dropItemStack(ItemType.VARIANT_DROP, 1);
            }
        }
        else
        {
            // Other forms drop 0 to 2+lootingBonus default items.
            count = this.rand.nextInt(3 + lootingBonus);

            for (index = 0; index < count; ++index)
            {
                dropItemStack(ItemType.DEFAULT_DROP, 1);
            }
        }

        // Every form also rolls 0 to 2+lootingBonus common drops, reusing count and index.
        count = this.rand.nextInt(3 + lootingBonus);

        for (index = 0; index < count; ++index)
        {
            dropItemStack(ItemType.COMMON_DROP, 1);
        }
    }

    @Override
    public final void dropRareItem(int lootingBonus)
    {
        // Only form 1 has a rare drop; other forms drop nothing here.
        if (getVariant() == 1)
        {
            entityDropItem(new ItemStack2(ItemType.RARE_DROP, 1, 1), 0.0F);
        }
    }

    @Override
    public final Item getDropItem()
    {
        return ItemType.DEFAULT_DROP;
    }

    @Override
    public final boolean attackEntity(Entity target)
    {
        // The extra effect is applied only when the parent's attack succeeded, and only to
        // Creature3 targets.
        if (super.attackEntity(target))
        {
            if (getVariant() == 1 && target instanceof Creature3)
            {
                ((Creature3)target).addPotionEffect(new Tile3(Material.DECAY.id, 200));
            }

            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public final void entityInit()
    {
        super.entityInit();
        // Index 13 holds the variant
        this.dataWatcher.addObject(13, new Byte((byte)0));
    }

    @Override
    public final void writeAdditional(CompoundTag tag)
    {
        super.writeAdditional(tag);
        tag.setByte(VitalStats.decodeString(""), (byte)getVariant());
    }

    @Override
    public final void readAdditional(CompoundTag tag)
    {
        super.readAdditional(tag);

        // The variant is restored only if its key is present; either way updateEquipment then
        // matches the attack task to the loaded held item.
        if (tag.hasTag(GameException2.decode(""), 99))
        {
            setVariant(tag.getByte(VitalStats.decodeString("")));
        }

        updateEquipment();
    }

    @Override
    public final void applyEntityAttributes()
    {
        super.applyEntityAttributes();
        this.getAttributeInstance(ItemDataLoader.MOVEMENT_SPEED).setBaseValue(0.25D);
    }

    @Override
    public final void onDeath(DamageSource source)
    {
        super.onDeath(source);

        // Requires the direct source to be an EntityBase and the responsible entity a player.
        if (source.getSource() instanceof EntityBase && source.getEntity() instanceof PlayerEntity)
        {
            PlayerEntity player = (PlayerEntity)source.getEntity();
            double dx = player.posX - this.posX;
            double dz = player.posZ - this.posZ;

            // 2500 is 50 squared, so the stat needs a horizontal distance of at least 50 units,
            // with height ignored; for example dx 30 and dz 40 give exactly 2500, which qualifies.
            if (dx * dx + dz * dz >= 2500.0D)
            {
                player.addStat(Achievements.LONG_SHOT);
            }
        }
    }

    @Override
    public final Marker5 onInitialSpawn(Marker5 data)
    {
        data = super.onInitialSpawn(data);
        Creature4 self;

        // nextInt(5) > 0 holds for 4 of 5 values, so about 80% of spawns in a SceneBackground
        // dimension become form 1.
        if (((World2)this.world).dimension instanceof SceneBackground && this.getRandom().nextInt(5) > 0)
        {
            self = this;
            // On the server the setEquipment call for slot 0 below reruns updateEquipment, which
            // re-picks this task from the new weapon.
            tasks.addTask(4, this.pathGoal);
            setVariant(1);
            self.setEquipment(0, new ItemStack2(ItemType.VARIANT_WEAPON));
            this.getAttributeInstance(ItemDataLoader.ATTACK_DAMAGE).setBaseValue(4.0D);
        }
        else
        {
            self = this;
            tasks.addTask(4, this.throttle);
            this.equipDefaultWeapon();
            this.enchantEquipment();
        }

        // Chance scales with local difficulty: a factor of 1.0 gives 55%, and 0.5 gives 27.5%.
        self.setWanderEnabled(this.rand.nextFloat() < 0.55F * this.world.getDifficultyFactorAt(this.posX, this.posY, this.posZ));
        // Calendar months are zero-based, hence the +1 when testing for month 10 below.
        Calendar calendar;

        // On October 31 an empty head slot may get a seasonal block
        if (getEquipment(4) == null && (calendar = this.world.getCalendar()).get(2) + 1 == 10 && calendar.get(5) == 31 && this.rand.nextFloat() < 0.25F)
        {
            // Of the 25% that qualify, one in ten gets the lit block; a drop chance of 0 keeps the
            // head item from dropping on death.
            setEquipment(4, new ItemStack2(this.rand.nextFloat() < 0.1F ? Block.LIT_PUMPKIN : Block.pumpkin));
            this.dropChances[4] = 0.0F;
        }

        return data;
    }

    @Override
    public final void setEquipment(int slot, ItemStack2 stack)
    {
        super.setEquipment(slot, stack);

        // Only server-side changes to the held slot, 0, re-pick the attack task.
        if (!this.world.isRemote && slot == 0)
        {
            updateEquipment();
        }
    }

    public final void updateEquipment()
    {
        // Both tasks are removed first so that the one added below replaces whichever was
        // installed before.
        tasks.removeTask(this.pathGoal);
        tasks.removeTask(this.throttle);
        ItemStack2 held = getHeldItem();

        // Ranged attack when holding the ranged weapon, melee otherwise
        if (held != null && held.getItem() == ItemType.RANGED_WEAPON)
        {
            tasks.addTask(4, this.throttle);
        }
        else
        {
            tasks.addTask(4, this.pathGoal);
        }
    }

    @Override
    public final void equipDefaultWeapon()
    {
        super.equipDefaultWeapon();
        // Replaces whatever the parent equipped with the ranged weapon; because this goes through
        // setEquipment, the server then installs throttle.
        this.setEquipment(0, new ItemStack2(ItemType.RANGED_WEAPON));
    }

    public final int getVariant()
    {
        // Reads the form byte registered in entityInit, which is 0 until setVariant changes it.
        return this.dataWatcher.getByte(13);
    }

    public final void setVariant(int variant)
    {
        this.dataWatcher.setWatched(13, (byte)variant);
        // Only form 1 is fire-immune and uses the larger 0.72 by 2.34 box; every other value,
        // including 0, gets 0.6 by 1.8.
        this.isImmuneToFire = variant == 1;

        if (variant == 1)
        {
            this.setSize(0.72F, 2.34F);
        }
        else
        {
            this.setSize(0.6F, 1.8F);
        }
    }

    @Override
    public final void onLivingUpdate()
    {
        float brightness;

        // Burning is rolled on the server in daytime, under open sky, with brightness above 0.5.
        // At brightness 1.0 the test is rand*30 < 1.2, about 4% per tick; at 0.6 it is below 0.4,
        // about 1.3%.
        if (this.world.isDaytime() && !this.world.isRemote && (brightness = this.getBrightness(1.0F)) > 0.5F && this.rand.nextFloat() * 30.0F < (brightness - 0.4F) * 2.0F && this.world.canSeeSky(MathHelper.floorToInt(this.posX), MathHelper.floorToInt(this.posY), MathHelper.floorToInt(this.posZ)))
        {
            boolean shouldBurn = true;
            ItemStack2 helmet;

            // A head item takes the damage instead of the mob catching fire
            if ((helmet = getEquipment(4)) != null)
            {
                if (helmet.isDamageable())
                {
                    // Wear grows by 0 or 1 per roll; the item breaks and the slot is cleared once
                    // damage reaches its maximum.
                    helmet.setDamage(helmet.getDamage() + this.rand.nextInt(2));

                    if (helmet.getDamage() >= helmet.getMaxDamage())
                    {
                        onItemBroken(helmet);
                        setEquipment(4, null);
                    }
                }

                // Any head item, damageable or not, prevents burning.
                shouldBurn = false;
            }

            if (shouldBurn)
            {
                setFire(8);
            }
        }

        // The client resets form 1's size each tick, since the setSize call in setVariant takes
        // effect only where setVariant is called.
        if (this.world.isRemote && getVariant() == 1)
        {
            this.setSize(0.72F, 2.34F);
        }

        super.onLivingUpdate();
    }

    @Override
    public final void accept(Creature3 target, float strength)
    {
        // Inaccuracy falls with difficulty: 14 at difficulty 0, 6 at difficulty 2.
        GuidedEntity arrow = new GuidedEntity(this.world, this, target, 1.6F, 14 - this.world.difficulty.getDifficulty() * 4);
        int powerLevel = EnchantmentUtil.getEnchantLevel(Enchantment.POWER.id, getHeldItem());
        int knockbackLevel = EnchantmentUtil.getEnchantLevel(Enchantment.KNOCKBACK.id, getHeldItem());
        // Speed comes from draw strength plus Gaussian noise and difficulty; strength 1.0 at
        // difficulty 2 averages 2.22.
        arrow.setSpeed(strength * 2.0F + this.rand.nextGaussian() * 0.25D + this.world.difficulty.getDifficulty() * 0.11F);

        if (powerLevel > 0)
        {
            // Power adds 0.5 per level plus 0.5, so level 2 adds 1.5.
            arrow.setSpeed(arrow.getSpeed() + powerLevel * 0.5D + 0.5D);
        }

        if (knockbackLevel > 0)
        {
            arrow.setKnockback(knockbackLevel);
        }

        // Form 1 always shoots burning arrows, even without Flame.
        if (EnchantmentUtil.getEnchantLevel(Enchantment.FLAME.id, getHeldItem()) > 0 || getVariant() == 1)
        {
            arrow.setFire(100);
        }

        // Pitch is 1 divided by a value from 0.8 to 1.2, so about 0.83 to 1.25.
        this.playSound(GameException2.decode(""), 1.0F, 1.0F / (this.getRandom().nextFloat() * 0.4F + 0.8F));
        this.world.spawnEntity(arrow);
    }
}
