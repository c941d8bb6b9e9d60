/*
 * Handles right-clicking the item to place a Boat. It traces from the player's eye up to 5 units
 * along the look direction. If the eye point lies inside a collidable entity's expanded box,
 * nothing happens. On a block hit, it places the boat centred one unit above the block with a
 * snapped yaw. It stops if the boat would overlap entities, spawns it only when the world is not
 * remote, and takes one item unless the player is in creative mode.
 */
package unnamed;

import java.util.List;

public final class MovementCollisionHandler extends Item {

	private static final String EMPTY = "";
	
	public MovementCollisionHandler() {
		// The item stacks to one.
		this.maxStackSize = 1;
		this.setCreativeTab(BooleanFlag.DEFAULT);
	}

	@Override
	public ItemStack2 onItemRightClick(ItemStack2 itemstack, World2 world, PlayerEntity entityplayer) {
		// With partial at 1.0, each interpolation below yields the current rotation and position.
		float partial = 1.0F;
		float pitch = entityplayer.prevRotationPitch + (entityplayer.rotationPitch - entityplayer.prevRotationPitch) * partial;
		float yaw = entityplayer.prevRotationYaw + (entityplayer.rotationYaw - entityplayer.prevRotationYaw) * partial;
		double eyeX = entityplayer.prevPosX + (entityplayer.posX - entityplayer.prevPosX) * partial;
		// Eye height is 1.62 above the position, less the player's yOffset.
		double eyeY = entityplayer.prevPosY + (entityplayer.posY - entityplayer.prevPosY) * partial + 1.62D - entityplayer.yOffset;
		double eyeZ = entityplayer.prevPosZ + (entityplayer.posZ - entityplayer.prevPosZ) * partial;
		Vec3 vec3d = world.getVecPool().getVecFromPool(eyeX, eyeY, eyeZ);
		// 0.017453292 converts degrees to radians; the yaw is offset by π before the
		// look-direction components are taken.
		float yawCos = FastMath.cos(-yaw * 0.017453292F - (float)Math.PI);
		float yawSin = FastMath.sinLookup(-yaw * 0.017453292F - (float)Math.PI);
		float pitchCos = -FastMath.cos(-pitch * 0.017453292F);
		float pitchSin = FastMath.sinLookup(-pitch * 0.017453292F);
		float lookX = yawSin * pitchCos;
		float lookZ = yawCos * pitchCos;
		double reach = 5D;
		// The end point is the eye plus the look vector scaled by reach, e.g. looking straight
		// ahead along Z reaches 5 units out.
		ChunkLink hit = world.rayTraceBlocks(vec3d, vec3d.add((lookX * reach), (pitchSin * reach), (lookZ * reach)), true);
		if(hit == null) {
			return itemstack;
		}
		Vec3 vec3d2 = entityplayer.getLookVec();
		boolean insideEntity = false;
		float expand = 1.0F;
		// Candidates are the entities within the player's box stretched along the look vector by
		// reach and grown by 1 on each axis.
		List list = world.getEntitiesWithin(entityplayer, entityplayer.boundingBox.stretch(vec3d2.x * reach, vec3d2.y * reach, vec3d2.z * reach).inflate(expand, expand, expand));
		for(int j = 0; j < list.size(); j++) {
			Entity entity = (Entity)list.get(j);
			if(!entity.canBeCollidedWith()) {
				continue;
			}
			float border = entity.getCollisionBorderSize();
			BoundingBox axisalignedbb = entity.boundingBox.inflate(border, border, border);
			// Only the eye point is tested, not the whole ray.
			if(axisalignedbb.containsPoint(vec3d)) {
				insideEntity = true;
			}
		}
		if(insideEntity) {
			return itemstack;
		}
		if(hit.mode == LinkMode.BLOCK) {
			int blockX = hit.count;
			int blockY = hit.start;
			int blockZ = hit.length;
			// If the hit block is coverBlock, the boat is placed relative to the block below it.
			if(world.getBlockAt(blockX, blockY, blockZ) == JavaKeywordConstants.coverBlock) {
				blockY--;
			}
			// Yaw snap example: a player yaw of 100 gives 400/360 = 1.11; adding 0.5 floors to 1,
			// & 3 keeps 1, and minus 1 gives 0, so 0 degrees.
			Boat entityboat = new Boat(world, (float)blockX + 0.5F, (float)blockY + 1.0F, (float)blockZ + 0.5F);
			// snap the yaw to the nearest quarter turn
			entityboat.rotationYaw = ((FastMath.floorToInt((double)((entityplayer.rotationYaw * 4F) / 360F) + 0.5D) & 3) - 1) * 90;
			// Shrinking the box by 0.1 keeps entities that only touch its faces from blocking
			// placement.
			if(!world.getCollidingEntities(entityboat, entityboat.boundingBox.inflate(-0.1D, -0.1D, -0.1D)).isEmpty()) {
				return itemstack;
			}
			if(!world.isRemote) {
				world.spawnEntity(entityboat);
			}
			if(!entityplayer.playerState.creative) {
				itemstack.stackSize--;
			}
		}
		return itemstack;
	}
	
}
