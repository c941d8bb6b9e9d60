/*
 * Runs a one-slot block entity that only accepts emerald, diamond, gold ingot or iron ingot
 * stacks, and grants timed effects to nearby players. Every 80 world ticks, onLoad calls
 * updateSpread and then spawnParticles. updateSpread sets active and maxStep from sky access and
 * the number of complete square layers underneath. spawnParticles applies level and secondaryCount
 * to players within a range that grows with maxStep. Both effect ids can only be set to values
 * listed in NEIGHBOR_GROUPS that the current maxStep unlocks. The three ints are saved to NBT,
 * reused for the update packet, and exposed as container values 0, 1 and 2.
 */
package unnamed;

import java.util.List;

public final class Creature extends BlockEntity implements BlockAccess
{
	private static final String EMPTY_TEXT = "";
	
	/**
	 * resetLevel can use group k only while maxStep is greater than k, and never uses group 3;
	 * setSecondary can use any of the four groups, but only once maxStep is 4 or more.
	 */
	public static final Material[][] NEIGHBOR_GROUPS = new Material[][] { { Material.superMaterial, Material.extendsMaterial }, { Material.floatMaterial, Material.publicMaterial }, { Material.shortMaterial }, { Material.throwMaterial } };

	private int level;
	private int secondaryCount;
	private ItemStack2 heldStack;
	/**
	 * Stays -1 until updateSpread or readNbt assigns it; with -1, both setters leave their value
	 * at 0.
	 */
	private int maxStep = -1;
	/**
	 * Render ramp kept in [0, 1] by getFade.
	 */
	private float fade;
	private String name;
	private boolean active;
	/**
	 * World time of the previous getFade call, used to detect gaps between calls.
	 */
	private long lastTick;

	public int getLevel()
	{
		return this.level;
	}

	/**
	 * Clears level first, so an id not found in the unlocked groups leaves 0. For example, with
	 * maxStep 2 only groups 0 and 1 are searched, and an id from group 2 is rejected.
	 */
	public void resetLevel(final int primaryPower) {
		this.level = 0;
		for (int step = 0; step < this.maxStep && step < 3; ++step) {
			for (final Material id : Creature.NEIGHBOR_GROUPS[step]) {
				if (id.id == primaryPower) {
					this.level = primaryPower;
					return;
				}
			}
		}
	}

	public void setPrimaryEffect(final int primaryPower) {
		this.resetLevel(primaryPower);
	}

	public void setSecondaryEffect(final int secondaryPower) {
		this.setSecondary(secondaryPower);
	}

	public int getSecondaryCount() {
		return this.secondaryCount;
	}

	/**
	 * Below four layers the secondary effect is always 0. At four layers, any id from the four
	 * groups is accepted.
	 */
	public void setSecondary(final int secondaryPower) {
		this.secondaryCount = 0;
		if (this.maxStep < 4) {
			return;
		}
		for (int step = 0; step < 4; ++step) {
			for (final Material check : Creature.NEIGHBOR_GROUPS[step]) {
				if (check.id == secondaryPower) {
					this.secondaryCount = secondaryPower;
					return;
				}
			}
		}
	}

	public int getMaxStep() {
		return this.maxStep;
	}

	public void setMaxStep(final int maxLevel) {
		this.maxStep = maxLevel;
	}

	@Override
	public int getSlotCount() {
		return 1;
	}

	@Override
	public boolean hasCustomName() {
		return this.name != null && this.name.length() > 0;
	}

	@Override
	public ItemStack2 getSlotAt(final int slot, final int amount) {
		if (slot == 0 && this.heldStack != null) {
			if (amount >= this.heldStack.stackSize) {
				final ItemStack2 is = this.heldStack;
				this.heldStack = null;
				return is;
			}
			this.heldStack.stackSize -= amount;
			return new ItemStack2(this.heldStack.getItemType(), amount, this.heldStack.getDamage());
		}
		else {
			return null;
		}
	}

	@Override
	public ItemStack2 getSlotCopy(final int slot) {
		if (slot == 0 && this.heldStack != null) {
			final ItemStack2 is = this.heldStack;
			this.heldStack = null;
			return is;
		}
		return null;
	}

	@Override
	public ItemStack2 removeStack(final int slot) {
		if (slot == 0) {
			return this.heldStack;
		}
		return null;
	}

	@Override
	public boolean isValidForSlot(final int id, final ItemStack2 item) {
		// The slot index is not checked; only the item type decides.
		return item.getItemType() == ItemType.emerald || item.getItemType() == ItemType.diamond || item.getItemType() == ItemType.goldIngot || item.getItemType() == ItemType.ironIngot;
	}

	@Override
	public void setSlot(final int slot, final ItemStack2 item) {
		if (slot == 0) {
			this.heldStack = item;
		}
	}

	@Override
	public int getCapacity() {
		return 1;
	}

	@Override
	public String getName() {
		if (this.hasCustomName()) {
			return this.name;
		}
		return Messages.decodeText("");
	}

	public void setName(final String n) {
		this.name = n;
	}

	@Override
	public void onOpen() {
	}

	@Override
	public void onClose() {
	}

	@Override
	public void onLoad() {
		// Integer modulo on total world time, so the spread check and the effects run once every
		// 80 ticks.
		if (this.world.getTotalWorldTime() % 80L == 0L) {
			this.updateSpread();
			this.spawnParticles();
		}
	}

	@Override
	public void writeNbt(final CompoundTag tag) {
		super.writeNbt(tag);
		// Keys are written and read in the same order with the same lookups, so readNbt restores
		// exactly these three values.
		tag.putInt(NbtKeys.decodeText(""), this.level);
		tag.putInt(Messages.decodeText(""), this.secondaryCount);
		tag.putInt(NbtKeys.decodeText(""), this.maxStep);
	}

	@Override
	public void readNbt(final CompoundTag tag) {
		super.readNbt(tag);
		this.level = tag.getInt(NbtKeys.decodeText(""));
		this.secondaryCount = tag.getInt(Messages.decodeText(""));
		this.maxStep = tag.getInt(NbtKeys.decodeText(""));
	}

	@Override
	public Packet2 getUpdatePacket() {
		final CompoundTag tag = new CompoundTag();
		this.writeNbt(tag);
		// Carries the full NBT written above, tagged with the value 3.
		return new ItemSlot(this.x, this.y, this.z, 3, tag);
	}

	private void updateSpread() {
		// Keeps the previous layer count, so the stat is only awarded on a rise to 4, not on every
		// check at 4.
		final int level = this.maxStep;
		if (this.world.canSeeSky(this.x, this.y + 1, this.z)) {
			this.active = true;
			this.maxStep = 0;
			// Count the complete square layers below, up to four.
			for (int step = 1; step <= 4; ++step) {
				final int layerY = this.y - step;
				if (layerY < 0) {
					break;
				}
				boolean complete = true;
				// The layer at depth step is a (2*step+1)-wide square centred under the block: 3x3
				// at depth 1 and 9x9 at depth 4. Any air, water, lava or leaves block ends the
				// count.
				for (int xmo = this.x - step; xmo <= this.x + step && complete; ++xmo) {
					for (int zmo = this.z - step; zmo <= this.z + step; ++zmo) {
						final BlockState id;
						if ((id = this.world.getBlockState(xmo, layerY, zmo)) == Block.AIR || id == Block.WATER || id == Block.LAVA || id == Block.LEAVES) {
							complete = false;
							break;
						}
					}
				}
				if (!complete) {
					break;
				}
				this.maxStep = step;
			}
			// Open sky without even one full layer still counts as inactive.
			if (this.maxStep == 0) {
				this.active = false;
			}
		}
		else {
			this.active = false;
			this.maxStep = 0;
		}
		// Runs only where world.isRemote is false, and only when this check brought maxStep up to
		// 4. Every player in the box around the column, widened by 10, 5 and 10, gets the stat.
		if (!this.world.isRemote && this.maxStep == 4 && level < this.maxStep) {
			final List<PlayerEntity> players = this.world.getEntities(PlayerEntity.class, BoundingBox.getThreadInstance().setBounds(this.x, this.y, this.z, this.x, this.y - 4, this.z).inflate(10.0, 5.0, 10.0));
			for (final PlayerEntity p : players) {
				p.addStat(Blocks.intKeyword);
			}
		}
	}

	@Override
	public double getMaxRange() {
		return 65536.0;
	}

	public float getFade() {
		if (!this.active) {
			return 0.0f;
		}
		// Elapsed ticks since the previous call. After a 20-tick gap, fade drops by 0.5 (clamped
		// at 0) before the usual +0.025. Calling on consecutive ticks raises it from 0 to 1 in 40
		// calls.
		final int l = (int)(this.world.getTotalWorldTime() - this.lastTick);
		this.lastTick = this.world.getTotalWorldTime();
		if (l > 1) {
			this.fade -= l / 40.0f;
			if (this.fade < 0.0f) {
				this.fade = 0.0f;
			}
		}
		this.fade += 0.025f;
		if (this.fade > 1.0f) {
			this.fade = 1.0f;
		}
		return this.fade;
	}

	private void spawnParticles() {
		if (this.active && this.maxStep > 0 && !this.world.isRemote && this.level > 0) {
			// Horizontal reach grows 10 per layer: maxStep 1 gives 20, maxStep 4 gives 50.
			final double d = this.maxStep * 10 + 10;
			boolean boosted = false;
			if (this.maxStep >= 4 && this.level == this.secondaryCount) {
				boosted = true;
			}
			final BoundingBox bb;
			(bb = BoundingBox.getThreadInstance().setBounds(this.x, this.y, this.z, this.x + 1, this.y + 1, this.z + 1).inflate(d, d, d)).maxY = this.world.getHeight();
			final List<PlayerEntity> players = this.world.getEntities(PlayerEntity.class, bb);
			for (final PlayerEntity person : players) {
				// Effects last 180 ticks. The amplifier is 1 only when four layers exist and both
				// ids are the same.
				person.addEffect(new Tile3(this.level, 180, boosted ? 1 : 0, true));
			}
			// A different, non-zero secondary id is applied as a separate effect at amplifier 0 to
			// the same players.
			if (this.maxStep >= 4 && this.level != this.secondaryCount && this.secondaryCount > 0) {
				for (final PlayerEntity person2 : players) {
					person2.addEffect(new Tile3(this.secondaryCount, 180, 0, true));
				}
			}
		}
	}

	public boolean canAccess(final PlayerEntity player) {
		return this.canAccept(player);
	}

	/** The three values the container sends as 0, 1 and 2, and sets back by the same ids. */
	public int getOutputY() {
		return this.secondaryCount;
	}

	public int getInventoryY() {
		return this.level;
	}

	public int getHotbarY() {
		return this.maxStep;
	}

	public void setFalseCount(final int secondaryPower) {
		this.setSecondary(secondaryPower);
	}

	@Override
	public boolean canAccept(final PlayerEntity player) {
		// True only while this object is still the block entity at its position and the player is
		// within 8 blocks (64 squared) of the block centre.
		return this.world.getBlockEntity(this.x, this.y, this.z) == this && player.distanceSquared(this.x + 0.5, this.y + 0.5, this.z + 0.5) <= 64.0;
	}
}
