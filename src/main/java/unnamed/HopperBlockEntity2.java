/*
 * Holds at most one item, kept in watched slot 2, and a small counter in watched slot 3 that stays
 * between 0 and 3. On the server, interaction either stores a one-item copy of the player's held
 * item or advances the counter. An attack knocks the item out, dropping it with probability
 * chance, and breaking also drops this entity's own item. The item, counter and chance are saved
 * to and loaded from tags only while an item is present.
 */
package unnamed;

public final class HopperBlockEntity2 extends SideMountedPart
{
    private static final String EMPTY_STRING = "";
    private float chance;

    /**
     * Detaches an item before it leaves this entity. For the map item type, it removes the
     * decoration keyed by a prefix plus this entity's unique id; it then clears the item's
     * capabilities link. Null is ignored.
     */
    private void clearLinkedItem(final ItemStack2 x) {
        if (x != null) {
            if (x.getItem() == ItemType.shortKeyword) {
                ((MapItem)x.getItem()).getMapState(x, this.world).decorations.remove(new StringBuilder(IdentServerThread.decodeText("")).append(this.getUniqueId()).toString());
            }
            x.setCapabilities(null);
        }
    }

    @Override
    public int getWidth() {
        return 9;
    }

    public ItemStack2 getStack() {
        return this.getLinkedItem();
    }

    public ItemStack2 getLinkedItem() {
        return this.getDataWatcher().getWatchedItem(2);
    }

    public HopperBlockEntity2(final World2 jitCompiler, final int distance, final int scale, final int uid, final int min) {
        super(jitCompiler, distance, scale, uid, min);
        this.chance = 1.0f;
        // The last argument seeds the counter, and setCooldown keeps only its remainder modulo 4.
        this.setCooldown(min);
    }

    public int getCooldown() {
        return this.getDataWatcher().getWatchedInt(3);
    }

    @Override
    public void entityInit() {
        // Slot 2 is registered by type with no starting item, and slot 3 starts at counter 0.
        // Every getter and setter below uses these same slot numbers.
        this.getDataWatcher().registerTyped(2, 5);
        this.getDataWatcher().register(3, (byte)0);
    }

    @Override
    public void onBreak(final Entity signature) {
        // Breaking drops the entity's own item as well as the held one, unless the breaker is a
        // creative player.
        this.tryPickupEntity(signature, true);
    }

    /**
     * Stores a copy whose stack size is forced to 1 and which is linked back to this entity.
     * Decrementing the player's stack is left to interactFirst. Null empties the slot.
     */
    public void setLinkedItem(ItemStack2 x) {
        if (x != null) {
            x = x.copy();
            x.stackSize = 1;
            x.setCapabilities(this);
        }
        this.getDataWatcher().updateWatched(2, x);
        this.getDataWatcher().markWatchedDirty(2);
    }

    public HopperBlockEntity2(final World2 coordinator) {
        super(coordinator);
        this.chance = 1.0f;
    }

    @Override
    public boolean interactFirst(final PlayerEntity f) {
        // With an empty slot, a held item is placed, on the server only. With an item present,
        // each server-side interaction advances the counter, wrapping from 3 back to 0.
        if (this.getLinkedItem() == null) {
            final ItemStack2 a;
            final ItemStack2 i;
            if ((i = (a = f.getHeldItem())) != null && !this.world.isRemote) {
                this.setLinkedItem(a);
                final PlayerEntity safe;
                // Non-creative players lose one item, and when that empties their stack the
                // selected inventory slot is set to null.
                if (!(safe = f).playerState.creative && --i.stackSize <= 0) {
                    f.inventory.setSlot(f.inventory.selectedSlot, null);
                }
            }
        }
        else if (!this.world.isRemote) {
            this.setCooldown(this.getCooldown() + 1);
        }
        return true;
    }

    @Override
    public void writeEntityToNBT(final CompoundTag p) {
        // Item, counter and chance are written only when an item is present, matching
        // readEntityFromNBT, which reads them only from a non-empty item compound.
        if (this.getLinkedItem() != null) {
            p.setTag(FrameBuffer.unscramble(""), this.getLinkedItem().writeNbt(new CompoundTag()));
            p.setByte(IdentServerThread.decodeText(""), (byte)this.getCooldown());
            p.setFloat(FrameBuffer.unscramble(""), this.chance);
        }
        super.writeEntityToNBT(p);
    }

    /**
     * For a creative player the item is only detached and nothing drops. Otherwise, draw controls
     * dropping this entity's own item, and the held item drops as a detached copy when
     * random.nextFloat() is below chance. With the default chance of 1.0, any value under 1 drops
     * it.
     */
    public void tryPickupEntity(final Entity extra, final boolean draw) {
        final ItemStack2 worker = this.getLinkedItem();
        if (extra instanceof PlayerEntity && ((PlayerEntity)extra).playerState.creative) {
            this.clearLinkedItem(worker);
        }
        else {
            if (draw) {
                this.entityDropItem(new ItemStack2(ItemType.clearType), 0.0f);
            }
            if (worker != null && this.random.nextFloat() < this.chance) {
                final ItemStack2 f;
                final ItemStack2 item = f = worker.copy();
                this.clearLinkedItem(f);
                this.entityDropItem(item, 0.0f);
            }
        }
    }

    @Override
    public boolean attackEntityFrom(final DamageSource degrade, final float prevHeadYawOffset) {
        if (this.isInvulnerable()) {
            return false;
        }
        // While an item is held, an attack only knocks the item out and reports the hit as
        // handled; only an empty entity takes damage through the parent.
        if (this.getLinkedItem() != null) {
            if (!this.world.isRemote) {
                this.tryPickupEntity(degrade.getAttacker(), false);
                this.setLinkedItem(null);
            }
            return true;
        }
        return super.attackEntityFrom(degrade, prevHeadYawOffset);
    }

    @Override
    public void readEntityFromNBT(final CompoundTag b) {
        final CompoundTag source;
        // A missing or empty item compound skips the item, the counter and the chance, leaving
        // them unchanged.
        if ((source = b.getCompound(FrameBuffer.unscramble(""))) != null && !source.isEmpty()) {
            this.setLinkedItem(ItemStack2.loadFromNbt(source));
            this.setCooldown(b.getInt(IdentServerThread.decodeText("")));
            // Chance keeps its current value, 1.0 by default, unless the key exists with the given
            // tag type.
            if (b.hasKey(FrameBuffer.unscramble(""), 99)) {
                this.chance = b.getFloat(IdentServerThread.decodeText(""));
            }
        }
        super.readEntityFromNBT(b);
    }

    public void setCooldown(final int rng) {
        // Stores the remainder modulo 4 as a byte, so 5 becomes 1 and 4 becomes 0.
        this.getDataWatcher().updateWatched(3, (byte)(rng % 4));
    }

    @Override
    public boolean isInRangeToRender(final double x) {
        final double sx = 16.0;
        // Compares x with the square of 1024 times renderDistanceWeight; with a weight of 1.0, the
        // limit is 1048576.
        final double recursive = 16.0 * (64.0 * this.renderDistanceWeight);
        if (x < recursive * recursive) {
            return true;
        }
        return false;
    }

    @Override
    public int getHeight() {
        return 9;
    }
}
