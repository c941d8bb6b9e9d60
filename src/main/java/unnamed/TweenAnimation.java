/*
 * Animates a sprite block between two positions in steps and pushes the entities in its path.
 * onLoad advances the animation: it copies current into progress, then raises current by 0.5,
 * capped at 1. lerpProgress blends progress and current for a partial step. Once progress reaches
 * 1, onLoad or finish puts the sprite block in place of a pistonMoving block. Three getters turn
 * the blended value into offsets from tables indexed by easingIndex, and readNbt and writeNbt
 * persist the state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TweenAnimation extends BlockEntity{
	private boolean looping;
	private static final String EMPTY_TEXT = "";
	private float progress;
	private List pendingListeners;
	private int easingIndex;
	private int frameIndex;
	private BlockState sprite;
	private boolean reversed;
	private float current;

	@Override
	public void readNbt(CompoundTag nbt) {
		super.readNbt(nbt);
		this.sprite = BlockState.byId(nbt.getInt(MobAgent.xorDecode(EMPTY_TEXT)));
		this.frameIndex = nbt.getInt(FeaturePopulator.xorDecode(EMPTY_TEXT));
		this.easingIndex = nbt.getInt(MobAgent.xorDecode(EMPTY_TEXT));
		this.current = nbt.getFloat(FeaturePopulator.xorDecode(EMPTY_TEXT));
		// current and progress both take the one stored float, so right after loading lerpProgress
		// returns the same value for any partial step.
		this.progress = this.current;
        this.reversed = nbt.getBoolean(MobAgent.xorDecode(EMPTY_TEXT));
	}

	@Override
	public void writeNbt(CompoundTag nbt) {
		super.writeNbt(nbt);
        nbt.setInt(FeaturePopulator.xorDecode(EMPTY_TEXT), BlockState.getId(sprite));
        nbt.setInt(MobAgent.xorDecode(EMPTY_TEXT), frameIndex);
        nbt.setInt(FeaturePopulator.xorDecode(EMPTY_TEXT), easingIndex);
		// Only progress is saved, and readNbt rebuilds current from it.
		nbt.setFloat(MobAgent.xorDecode(EMPTY_TEXT), this.progress);
        nbt.setBoolean(FeaturePopulator.xorDecode(EMPTY_TEXT), reversed);
	}

	public TweenAnimation(BlockState sprite, int frameNo, int easingIndex, boolean reversed, boolean looping) {
		this.pendingListeners = new ArrayList();
		this.sprite = sprite;
		this.frameIndex = frameNo;
		this.easingIndex = easingIndex;
		this.reversed = reversed;
		this.looping = looping;
	}

	@Override
	public void onLoad() {
		// Record the previous step before advancing. Starting from 0, the first step gives
		// progress 0 and current 0.5, the next gives 0.5 and 1, and the step after that takes the
		// finishing branch.
		this.progress = this.current;
		if (this.progress >= 1.0f) {
			// A final push at a quarter of the table distances happens before the sprite block
			// replaces the moving block.
			this.applyOffsets(1.0F, 0.25f);
			this.world.refresh(this.x, this.y, this.z);
			this.markDirty();
			if (this.world.getBlockAt(this.x, this.y, this.z) == Block.pistonMoving) {
				// The swap happens only while the block here is still pistonMoving, so a block
				// that changed in the meantime is left alone.
				this.world.setBlock(this.x, this.y, this.z, this.sprite, this.frameIndex, 3);
				this.world.removeEntity(this.x, this.y, this.z, this.sprite);
			}
		} else {
			this.current += 0.5f;
			if (this.current >= 1.0f) {
				this.current = 1.0f;
			}
			if (this.reversed) {
				// While moving, only reversed animations push entities. The push is the step size
				// plus 0.0625, so a step from 0 to 0.5 gives 0.5625.
				applyOffsets(this.current, this.current-this.progress+0.0625F);
			}
		}
	}
	
    public float getOffsetProgress(float partialTicks) {
        if (reversed) {
            // Reversed runs return (lerp - 1) times the table entry, and forward runs return (1 -
            // lerp) times it. With lerp 0.25 and an entry of 1 that gives -0.75 or 0.75, and both
            // reach 0 at lerp 1. easingIndex must lie within the table, or the lookup throws.
            return (lerpProgress(partialTicks) - 1.0f) * Constants.easeTable[easingIndex];
        }
        else {
            return (1.0f - lerpProgress(partialTicks)) * Constants.easeTable[easingIndex];
        }
    }

	public boolean isReversed() {
		return reversed;
	}

	public boolean isExtending() {
		// Returns the same field as isReversed.
		return reversed;
	}

	public int getFacing() {
		// Returns the same field as getEasingIndex.
		return easingIndex;
	}

	@Override
	public Block getBlock() {
		return sprite;
	}

	@Override
	public int getBlockMetadata() {
		return frameIndex;
	}

	public float getProgress(float partialTicks) {
		return lerpProgress(partialTicks);
	}

	public BlockState getSprite() {
		return sprite;
	}

	public TweenAnimation() {
		pendingListeners = new ArrayList();
	}

	public void finish() {
		// Does nothing once progress has reached 1 or when there is no world, so a second call has
		// no effect. Unlike the finishing branch in onLoad, it pushes no entities.
		if (this.progress < 1.0f && this.world != null) {
			this.progress = 1.0f;
			this.current = 1.0f;
			this.world.refresh(this.x, this.y, this.z);
			this.markDirty();
			if (this.world.getBlockAt(this.x, this.y, this.z) == Block.pistonMoving) {
				this.world.setBlock(this.x, this.y, this.z, this.sprite, this.frameIndex, 3);
				this.world.removeEntity(this.x, this.y, this.z, this.sprite);
			}
		}
	}

    public float getScaledProgress(float partialTicks) {
        if (reversed) {
            // Follows the same pattern as getOffsetProgress, but scales by speedTable.
            return (lerpProgress(partialTicks) - 1.0f) * Constants.speedTable[easingIndex];
        }
        else {
            return (1.0f - lerpProgress(partialTicks)) * Constants.speedTable[easingIndex];
        }
    }

	public boolean isLooping() {
		return this.looping;
	}

	// Moves every entity inside the swept box along the direction of the current easing index.
	private void applyOffsets(final float p1, final float p2) {
		// p3 is 1 - p1 when reversed and p1 - 1 otherwise, so p1 of 0.5 gives 0.5 or -0.5.
		float p3 = p1;
        if (this.reversed) {
            p3 = 1.0f - p3;
        }
        else {
            p3 -= 1.0f;
        }
        final BoundingBox box = Block.pistonMoving.newPistonEntityHelper(this.world, this.x, this.y, this.z, this.sprite, p3, this.easingIndex);
        // If there is no box or no entity inside it, nothing is moved.
        if (box == null) {
            return;
        }
        final List entities = this.world.findEntities(null, box);
        if (entities.isEmpty()) {
            return;
        }
        this.pendingListeners.addAll(entities);
        // Each entity moves by p2 times the distanceTable, easeTable and speedTable entries for
        // easingIndex, in moveBy's argument order.
        for (final Object o : this.pendingListeners) {
            ((Entity) o).moveBy(p2 * Constants.distanceTable[this.easingIndex], p2 * Constants.easeTable[this.easingIndex], p2 * Constants.speedTable[this.easingIndex]);
        }
        // Clearing the list keeps entities from carrying over into the next call.
        this.pendingListeners.clear();
	}

	public int getEasingIndex() {
		return easingIndex;
	}

	@Override
	public int getIndex() {
		return frameIndex;
	}
	
    public float getEasedProgress(float partialTicks) {
        if (reversed) {
            // Follows the same pattern, but scales by distanceTable.
            return (lerpProgress(partialTicks) - 1.0f) * Constants.distanceTable[easingIndex];
        }
        else {
            return (1.0f - lerpProgress(partialTicks)) * Constants.distanceTable[easingIndex];
        }
    }
	
	public float lerpProgress(final float p1) {
		float f = p1;
		// Only factors above 1 are clamped, so a negative factor extrapolates below progress.
		if (f > 1.0f) {
            f = 1.0f;
        }
		// Blends the previous step with the new one: progress 0.5, current 1 and factor 0.5 give
		// 0.75.
		return this.progress + (this.current - this.progress) * f;
	}

}
