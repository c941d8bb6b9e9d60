/*
 * Adds a rope from a living entity to its holder on top of the normal body render. Both
 * doRenderEntity overloads cast to EntityBase and call renderLeashed, which first draws the body
 * through the parent renderer and then calls renderLeash. renderLeash draws nothing when getTarget
 * returns null. The shadow check is also narrowed through canRenderLeash.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public abstract class RopeRenderer extends LivingEntityRenderer {
	/** The kind of item ExperienceTable (an enchantment) goes on, as it names it here: hidden which, null until set. */
	public static EnchantTarget category;

	private double lerp(final double start,
		final double stop,
		final double amount) {
		// This is a linear blend: amount 0 gives start, 1 gives stop, and 0.25 between 10 and 20
		// gives 12.5.
		return start + (stop - start) * amount;
	}

	@Override
	public void doRenderEntity(final Creature3 entity,
		final double x,
		final double y,
		final double z,
		final float yaw,
		final float partialTicks) {
		renderLeashed((EntityBase) entity,
			x,
			y,
			z,
			yaw,
			partialTicks
		);
	}

	public void renderLeash(final EntityBase entity,
		double renderX,
		final double renderY,
		double renderZ,
		final float yaw,
		final float partialTicks) {
		final Entity holder = entity.getTarget();
		if (holder != null) {
			double y = renderY;
			// Lowers the start by half of how far the entity falls short of 1.6 in height; a
			// height of 0.6 drops it by 0.5.
			y -= (1.6D - entity.height) * 0.5D;
			final VertexBatch renderer = VertexBatch.shared;
			// Yaw and pitch use only half the partial tick, and 0.01745329 is π/180, turning
			// degrees into radians.
			double angle = (lerp(holder.prevRotationYaw,
				holder.rotationYaw,
				partialTicks * 0.5F
			))
				* 0.01745329238474369D;
			double pitch = (lerp(holder.prevRotationPitch,
				holder.rotationPitch,
				partialTicks * 0.5F
			))
				* 0.01745329238474369D;
			double xDir = Math.cos(angle);
			double zDir = Math.sin(angle);
			double yDir = Math.sin(pitch);
			// A SideMountedPart holder ignores its facing and takes a straight-down direction.
			if (holder instanceof SideMountedPart) {
				xDir = 0.0D;
				zDir = 0.0D;
				yDir = -1.0D;
			}
			final double pitchCos = Math.cos(pitch);
			// Only the zDir term is scaled by pitchCos, because multiplication binds before the
			// subtraction; the same holds for z below.
			double x = lerp(holder.prevPosX,
				holder.posX,
				partialTicks
			)
				- xDir * 0.7D
				- zDir * 0.5D
				 * pitchCos;
			double holderY = lerp(holder.prevPosY + holder.getShoulderOffset() * 0.7D,
				holder.posY + holder.getShoulderOffset() * 0.7D,
				partialTicks
			)
				- yDir * 0.5D
				- 0.25D;
			double z = lerp(holder.prevPosZ,
				holder.posZ,
				partialTicks
			)
				- zDir * 0.7D
				+ xDir * 0.5D
				 * pitchCos;
			// Adding π/2 turns the body yaw a quarter turn, so the width*0.4 offset below moves
			// the rope's start perpendicular to the yaw direction.
			final double bodyYaw = lerp(entity.prevRenderYawOffset,
				entity.renderYawOffset,
				partialTicks
			)
				* 0.01745329238474369D + Math.PI / 2.0D;
			xDir = Math.cos(bodyYaw)
				* entity.width
				 * 0.4D;
			zDir = Math.sin(bodyYaw)
				* entity.width
				 * 0.4D;
			final double cenX = lerp(entity.prevPosX,
				entity.posX,
				partialTicks
			)
				+ xDir;
			final double cenY = lerp(entity.prevPosY,
				entity.posY,
				partialTicks
			);
			final double cenZ = lerp(entity.prevPosZ,
				entity.posZ,
				partialTicks
			)
				+ zDir;
			// The screen origin gets the same offset as the world centre, so the rope starts at
			// the point the shifts are measured from.
			renderX += xDir;
			renderZ += zDir;
			// The gaps are rounded to float precision before being stored as doubles.
			final double xShift = (float) (x - cenX);
			final double yShift = (float) (holderY - cenY);
			final double zShift = (float) (z - cenZ);
			// Nodes 0 through 24 give 25 steps and 50 vertices per strip.
			final int nodeCount = 24;
			// Texturing (3553), lighting (2896) and face culling (2884) are switched off so the
			// strips draw as flat colour seen from both sides; they are switched back on after the
			// second strip.
			GL11.glDisable(3553);
			GL11.glDisable(2896);
			GL11.glDisable(2884);
			final double nodeGap = 1 / 40.0D;
			// Two triangle strips with alternating segment colours form the rope
			renderer.begin(5);
			byte nodeIndex = 0;
			// nodeIndex counts alongside i, and the byte holds at most 24; progress is
			// nodeIndex/24 in both colour branches.
			for (int i = nodeIndex; i <= nodeCount; ++i) {
				float colorOffset;
				if (nodeIndex % 2 == 0) {
					renderer.setColor(0.5F,
						0.4F,
						0.3F,
						1.0F
					);
					colorOffset = nodeIndex;
				} else {
					renderer.setColor(0.35F,
						0.28F,
						0.21000001F,
						1.0F
					);
					colorOffset = nodeIndex;
				}
				final float progress = colorOffset / nodeCount;
				// Height follows yShift*(p²+p)/2, which is 0 at p=0, 0.375*yShift at p=0.5 and
				// yShift at p=1. A lift term (24-n)/18+0.125 is added, falling from about 1.46 at
				// the entity to 0.125 at the holder.
				renderer.addVertex(renderX + xShift * progress,
					y + yShift
						 * (progress * progress + progress) * 0.5D
						+ ((nodeCount - nodeIndex)
						 / 18.0F
						+ 0.125F),
					renderZ + zShift * progress
				);
				// The second vertex of each pair is offset by nodeGap in x and y, giving a ribbon
				// 1/40 wide.
				renderer.addVertex(renderX + xShift * progress + nodeGap,
					y + yShift * (progress * progress + progress) * 0.5D + ((nodeCount - nodeIndex) / 18.0F + 0.125F) + nodeGap,
					renderZ + zShift
						 * progress
				);
				++nodeIndex;
			}
			renderer.flush();
			renderer.begin(5);
			nodeIndex = 0;
			for (int i = nodeIndex; i <= nodeCount; ++i) {
				float colorOffset;
				if (nodeIndex % 2 == 0) {
					renderer.setColor(0.5F,
						0.4F,
						0.3F,
						1.0F
					);
					colorOffset = nodeIndex;
				} else {
					renderer.setColor(0.35F,
						0.28F,
						0.21000001F,
						1.0F
					);
					colorOffset = nodeIndex;
				}
				final float progress = colorOffset / nodeCount;
				// This strip puts nodeGap on the first vertex's y and on the second vertex's x and
				// z, so it lies in a different plane from the first ribbon.
				renderer.addVertex(renderX + xShift * progress,
					y + yShift
						 * (progress * progress + progress) * 0.5D
						+ ((nodeCount - nodeIndex)
						 / 18.0F
						+ 0.125F) + nodeGap,
					renderZ + zShift * progress
				);
				renderer.addVertex(renderX + xShift * progress + nodeGap,
					y + yShift * (progress * progress + progress) * 0.5D + ((nodeCount - nodeIndex) / 18.0F + 0.125F),
					renderZ + zShift
						 * progress + nodeGap
				);
				++nodeIndex;
			}
			renderer.flush();
			GL11.glEnable(2896);
			GL11.glEnable(3553);
			GL11.glEnable(2884);
		}
	}

	public void renderLeashed(final EntityBase entity,
		final double x,
		final double y,
		final double z,
		final float yaw,
		final float partialTicks) {
		super.doRenderEntity(entity,
			x,
			y,
			z,
			yaw,
			partialTicks
		);
		renderLeash(entity,
			x,
			y,
			z,
			yaw,
			partialTicks
		);
	}

	public RopeRenderer(final NodeBase renderManager,
		final float shadowSize) {
		super(renderManager,
			shadowSize
		);
	}

	@Override
	public void doRenderEntity(final Entity entity,
		final double x,
		final double y,
		final double z,
		final float yaw,
		final float partialTicks) {
		renderLeashed((EntityBase) entity,
			x,
			y,
			z,
			yaw,
			partialTicks
		);
	}

	@Override
	public boolean canRenderShadow(final Creature3 entity) {
		return canRenderLeash((EntityBase) entity);
	}

	public boolean canRenderLeash(final EntityBase entity) {
		// Because && binds before ||, this reads: the parent allows it, and the entity is either
		// waiting or both custom-named and the current view entity.
		return super.canRenderShadow(entity) && (entity.isWaiting() || entity.hasCustomName() && entity == renderManager.renderViewEntity);
	}

}
