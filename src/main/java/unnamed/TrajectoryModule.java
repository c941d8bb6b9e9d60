package unnamed;

import java.util.Iterator;

import org.lwjgl.opengl.GL11;

public final class TrajectoryModule extends ToggleModule {
	private boolean hitEntity = false;
	private double posX;
	private double posY;
	private double posZ;
	private double motionX;
	private double motionY;
	private double motionZ;

	@MethodAnnotation
	public void onRender(ScaleHolder event) {
		if (category.player.getHeldItem() != null && this.isEnabled()
				&& this.isThrowable(category.player.getHeldItem().getItem())) {
			PlayerEntity player = this.category.player;
			if (player.getHeldItem().getItem() instanceof Bow && !this.category.player.hasAmmo()) {
				return;
			}

			this.posX = player.lastTickPosX + (player.posX - player.lastTickPosX) * (double) this.category.getTimer().partialTicks
					- (double) (MathHelper.cosLookup((float) Math.toRadians((double) player.rotationYaw)) * 0.16F);
			this.posY = player.lastTickPosY + (player.posY - player.lastTickPosY) * (double) this.category.getTimer().partialTicks
					+ (double) player.getEyeHeight() - 0.100149011612D;
			this.posZ = player.lastTickPosZ + (player.posZ - player.lastTickPosZ) * (double) this.category.getTimer().partialTicks
					- (double) (MathHelper.sinLookup((float) Math.toRadians((double) player.rotationYaw)) * 0.16F);
			float f = 1.0F;
			if (!(player.getHeldItem().getItem() instanceof Bow)) {
				f = 0.4F;
			}

			this.motionX = (double) (-MathHelper.sinLookup((float) Math.toRadians((double) player.rotationYaw))
					* MathHelper.cosLookup((float) Math.toRadians((double) player.rotationPitch)) * f);
			this.motionZ = (double) (MathHelper.cosLookup((float) Math.toRadians((double) player.rotationYaw))
					* MathHelper.cosLookup((float) Math.toRadians((double) player.rotationPitch)) * f);
			this.motionY = (double) (-MathHelper.sinLookup((float) Math.toRadians((double) player.rotationPitch)) * f);
			double velocity = Math.sqrt(this.motionX * this.motionX + this.motionY * this.motionY
					+ this.motionZ * this.motionZ);
			this.motionX /= velocity;
			this.motionY /= velocity;
			this.motionZ /= velocity;
			if (player.getHeldItem().getItem() instanceof Bow) {
				float f1 = (float) (72000 - player.getItemUseCount()) / 20.0F;
				f1 = (f1 * f1 + f1 * 2.0F) / 3.0F;
				if (f1 > 1.0F) {
					f1 = 1.0F;
				}

				if (f1 <= 0.1F) {
					f1 = 1.0F;
				}

				f1 *= 2.0F;
				float finalThrowVelocity = f1 * 1.5F;
				this.motionX *= (double) finalThrowVelocity;
				this.motionY *= (double) finalThrowVelocity;
				this.motionZ *= (double) finalThrowVelocity;
			} else {
				this.motionX *= 1.5D;
				this.motionY *= 1.5D;
				this.motionZ *= 1.5D;
			}

			boolean landed = false;
			double gravity = this.getGravity(player.getHeldItem().getItem());
			if (this.hitEntity) {
				GL11.glColor3f(0.0F, 1.0F, 0.0F);
			} else {
				GL11.glColor3f(1.0F, 0.0F, 0.0F);
			}

			GlRender.beginWireOverlay();
			GlRender.enableSmoothingHints();
			GL11.glLineWidth(1.5F);
			GL11.glBegin(3);
			this.hitEntity = false;

			// Step the projectile until it leaves air or drops to y <= 1
			for (int i = 0; !landed; ++i) {
				GL11.glVertex3d(this.posX - RenderManager.cameraX, this.posY - RenderManager.cameraY,
						this.posZ - RenderManager.cameraZ);
				this.posX += this.motionX;
				this.posY += this.motionY;
				this.posZ += this.motionZ;
				this.motionX *= 0.99D;
				this.motionY *= 0.99D;
				this.motionZ *= 0.99D;
				this.motionY -= gravity;
				this.hitEntity = false;
				BoundingBox axisAlignedBB = BoundingBox.of(this.posX, this.posY, this.posZ, this.posX + 1.0D,
						this.posY + 1.0D, this.posZ + 1.0D);
				Iterator iterator = this.category.world
						.getCollidingEntities(this.category.player,
								axisAlignedBB.stretch(this.motionX, this.motionY, this.motionZ).inflate(1.0D, 1.0D, 1.0D))
						.iterator();

				while (iterator.hasNext()) {
					Entity entity;
					if ((entity = (Entity) iterator.next()).canBeCollidedWith()
							&& entity != this.category.player) {
						this.hitEntity = true;
						break;
					}
				}

				BlockState blockState = this.category.world.getBlock((int) this.posX, (int) this.posY, (int) this.posZ);
				if (this.posY <= 1.0D || blockState.getMaterial() != Material2.AIR) {
					landed = true;
				}
			}

			GL11.glEnd();
			GL11.glTranslated(this.posX - RenderManager.cameraX, this.posY - RenderManager.cameraY,
					this.posZ - RenderManager.cameraZ);
			GL11.glRotatef(this.category.player.rotationYaw, 0.0F, (float) (this.posY - RenderManager.cameraY), 0.0F);
			GL11.glTranslated(-(this.posX - RenderManager.cameraX), -(this.posY - RenderManager.cameraY),
					-(this.posZ - RenderManager.cameraZ));
			GlRender.drawBoxOutline(this.posX - 0.5D, this.posY - 0.5D, this.posZ - 0.5D, this.posX + 0.75D,
					this.posY + 0.25D, this.posZ + 0.75D);
			GlRender.restoreState();
		}

	}

	private boolean isThrowable(Item item) {
		return item instanceof Bow || item instanceof ConsumeItemAction
				|| item instanceof ConsumeItemAction || item instanceof ConsumeItemAction;
	}

	private double getGravity(Item item) {
		return item instanceof Bow ? 0.05D : 0.03D;
	}

	public TrajectoryModule() {
		super(ModuleLabels.decodeString(""), 79, Category.RENDER);
		this.setRegistered(true);
	}
}
