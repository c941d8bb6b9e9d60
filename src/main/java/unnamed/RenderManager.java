/*
 * Maps entity classes to their EntityRenderer and drives entity drawing through one shared
 * instance. cacheActiveRenderInfo stores the world, texture manager, settings, and the viewer's
 * interpolated position and angles. renderEntityWithLayers interpolates an entity's position, sets
 * brightness and colour, and passes a camera-relative position to the seven-argument renderEntity.
 * That method looks up the renderer and draws the body, the name and an optional hitbox. Renderer
 * lookup walks up the class hierarchy and caches what it finds, so the map grows as new entity
 * classes are drawn; the other overloads forward into these paths.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.lwjgl.opengl.GL11;

public final class RenderManager {
	private TextureFontRenderer world;
	public double renderX;
	/**
	 * Holds the renderers registered in the constructor plus the entries getEntityRenderer(Class)
	 * caches for subclasses, so values() can list one renderer several times.
	 */
	private Map renderers = new HashMap();
	/**
	 * Created when the class loads; the constructor is private, so this is the only instance the
	 * class makes.
	 */
	public static RenderManager instance = new RenderManager();
	/**
	 * Static camera coordinates subtracted in renderEntityWithLayers; this class never assigns
	 * them, unlike renderX/Y/Z.
	 */
	public static double cameraX;
	private static final String EMPTY = "";
	public SceneRenderer sceneRenderer;
	public Entity renderViewEntity;
	/**
	 * When true, renderEntity draws a bounding box after each visible entity, except in the
	 * deferred pass.
	 */
	public static boolean renderOutlines;
	public World2 viewInfo;
	public static double cameraZ;
	public TextureManager options;
	public float yaw;
	public double renderZ;
	public GameSettings gameSettings;
	public double renderY;
	public static double cameraY;
	public float pitch;
	public Creature3 subject;
	/** The game client's held-item renderer (a stand-in here). */
	public ItemInHandRenderer itemRenderer = new ItemInHandRenderer();

	private void renderHitbox(Entity entity, double px, double py, double pz,
			float yaw, float partialTick) {
		// Depth writes stay off while the outline is drawn and are turned back on at the end. The
		// first three capabilities disabled here are re-enabled after drawing.
		GL11.glDepthMask(false);
		GL11.glDisable(3553);
		GL11.glDisable(2896);
		GL11.glDisable(2884);
		GL11.glDisable(3042);
		// The box is centred on px and pz and rests on py. For example, width 0.6 gives a
		// half-width of 0.3, so x runs from px - 0.3 to px + 0.3 and y from py to py + height.
		float atw = entity.width / 2.0F;
		ChunkRenderer2.drawOutlinedBox(BoundingBox
				.getThreadInstance().withBounds(px - atw, py, pz - atw,
						px + atw, py + entity.height, pz + atw), 16777215);
		GL11.glEnable(3553);
		GL11.glEnable(2896);
		GL11.glEnable(2884);
		GL11.glDisable(3042);
		GL11.glDepthMask(true);
	}

	/**
	 * On a miss the lookup recurses to the superclass and stores the result under the original
	 * class. A subclass with no entry therefore gets its nearest registered ancestor's renderer,
	 * and later lookups hit the map directly. The walk stops at Entity.class, which the
	 * constructor registers.
	 */
	public EntityRenderer getEntityRenderer(Class cls) {
		EntityRenderer ii;
		if ((ii = (EntityRenderer) this.renderers.get(cls)) == null
				&& cls != Entity.class) {
			ii = this.getEntityRenderer(cls.getSuperclass());
			this.renderers.put(cls, ii);
		}

		return ii;
	}

	/**
	 * Always passes deferLighting false, so renderers with outlines enabled return true without
	 * drawing.
	 */
	public boolean renderEntityAt(Entity entity, double px, double py,
			double pz, float yaw, float partialTick) {
		return this.renderEntity(entity, px, py, pz, yaw, partialTick, false);
	}

	/**
	 * Forwards through renderEntityAt, so it never defers lighting either.
	 */
	public boolean renderEntity(Entity entity, double px, double py,
			double pz, float yaw, float partialTick) {
		return this.renderEntityAt(entity, px, py, pz, yaw, partialTick);
	}

	public void setViewInfo(World2 world) {
		this.viewInfo = world;
	}

	/**
	 * Calls loadIcon on every map value, including cached subclass entries.
	 */
	public void registerBlock(IconRegister register) {
		Iterator iterator = this.renderers.values().iterator();

		while (iterator.hasNext()) {
			((EntityRenderer) iterator.next()).loadIcon(register);
		}
	}

	/**
	 * Passes the same LivingEntityRenderer to every map value, cached subclass entries included.
	 */
	public void updateEntities(LivingEntityRenderer livingEntityRenderer) {
		Iterator iterator = this.renderers.values().iterator();

		while (iterator.hasNext()) {
			EntityRenderer ii = (EntityRenderer) iterator.next();
			ii.updateEntities(livingEntityRenderer);
		}

	}

	/**
	 * Entity.class must stay registered, because getEntityRenderer stops its superclass walk
	 * there.
	 */
	private RenderManager() {
		this.renderers.put(SmallMob.class, new SmallModelRenderer());
		this.renderers.put(EntitySpider.class, new BlendLayer());
		this.renderers.put(TameableEntity.class, new BlockRenderer2(new BoxModel(),
				new BoxModel(0.5F), 0.7F));
		this.renderers.put(EntitySheep.class, new ColoredLayer(
				new BobbingModel(), new BipedModel(), 0.7F));
		this.renderers.put(SkeletonMob.class, new DefaultStyle(new VillagerModel(), 0.7F));
		this.renderers.put(SpecialBehaviour.class, new ItemRenderer(
				new VillagerModel(), 0.7F));
		this.renderers.put(TameableDog.class, new HurtOverlayLayer(new QuadrupedModel(),
				new QuadrupedModel(), 0.5F));
		this.renderers.put(PassiveMobEntity2.class, new InterpolatingRenderer(
				new ModelHumanoid(), 0.3F));
		this.renderers.put(AnimalEntity.class, new ScaledEntityRenderer2(
				new CharacterModel(), 0.4F));
		this.renderers.put(TimedSpawnerEntity.class, new PassiveMob2());
		this.renderers.put(WolfEntity.class, new PulseLayer());
		this.renderers.put(HostileMob.class, new ItemEntityRenderer());
		this.renderers.put(RangedAttackMob.class, new HeldItemLayer());
		this.renderers.put(Creature4.class, new CreeperChargeRenderer());
		this.renderers.put(Witch.class, new SpinningRenderer2());
		this.renderers.put(PassiveMobEntity.class, new PassiveMobRenderer());
		this.renderers.put(HostileMob2.class, new RenderZombie());
		this.renderers.put(SlimeEntity.class, new ScaleAnimationWidget(
				new HeadModel(16), new HeadModel(0), 0.25F));
		this.renderers.put(PassiveMob.class, new EntityScaleRenderer());
		this.renderers.put(PlayerEntity.class, new PlayerRenderer());
		this.renderers.put(NoiseOptionsScreen.class, new ColorScaleRenderer(
				new ArmsModel(), 0.5F, 6.0F));
		this.renderers.put(HoveringMob.class, new ScaledEntityRenderer());
		this.renderers.put(SignEntity.class, new SignRenderer(
				new OrbitModel(), 0.7F));
		this.renderers.put(Villager.class, new VariantMobRenderer());
		this.renderers.put(HostileMobEntity2.class, new RenderIronGolem());
		this.renderers.put(WanderingMob.class, new LayeredMobRenderer());
		this.renderers.put(WanderingCreature.class, new StarburstRenderer());
		this.renderers.put(Creature5.class, new BaseCreatureRenderer());
		this.renderers.put(ShootingMob.class, new GlowLayer());
		this.renderers.put(Entity.class, new SimpleEntityRenderer());
		this.renderers.put(ItemEnumTile.class, new BoxRenderer());
		this.renderers.put(HopperBlockEntity2.class, new BlockRenderer());
		this.renderers.put(Tile2.class, new CubeRenderer());
		this.renderers.put(GuidedEntity.class, new EffectRenderer2());
		this.renderers.put(HorseRenderer.class, new ItemModelRenderer(
				Items.snowball));
		this.renderers.put(WanderingEntity.class, new ItemModelRenderer(
				Items.enderPearl));
		this.renderers.put(Squid.class, new ItemModelRenderer(
				Items.eyeOfEnder));
		this.renderers.put(EntityEgg.class, new ItemModelRenderer(Items.egg));
		this.renderers.put(SwarmEntity.class, new ItemModelRenderer(
				Items.potion, 16384));
		this.renderers.put(DecayParticle.class, new ItemModelRenderer(
				Items.expBottle));
		this.renderers.put(WanderingAgent.class, new ItemModelRenderer(
				Items.fireworkRocket));
		this.renderers.put(ValueButton.class, new ScaledModelRenderer(2.0F));
		this.renderers.put(BreakTileBehavior.class, new ScaledModelRenderer(0.5F));
		this.renderers.put(EntityWitherSkull.class, new FireworkRenderer());
		this.renderers.put(ItemEntity.class, new RenderItem());
		this.renderers.put(Chicken.class, new TextureQuadRenderer());
		this.renderers.put(RandomMotionParticle.class, new RenderTNTPrimed());
		this.renderers.put(EntityMount.class, new MobRenderer());
		this.renderers.put(CooldownMob.class, new RenderMinecartTNT());
		this.renderers.put(ThrownEntity.class,
				new RenderMinecartMobSpawner());
		this.renderers.put(RailCart.class, new TileEntityRenderer());
		this.renderers.put(Boat.class, new CapeRenderer());
		this.renderers.put(SentryMob.class, new LeashRenderer());
		this.renderers.put(Wolf.class, new ModelCacheRenderer(
				new ModelQuadruped(), 0.75F));
		this.renderers.put(LightningBolt.class, new BeamRenderer());
		// setRenderManager runs only after every put, so each registered renderer gets the
		// back-reference. No cached entries exist yet at this point.
		Iterator iterator = this.renderers.values().iterator();

		while (iterator.hasNext()) {
			EntityRenderer ii = (EntityRenderer) iterator.next();
			ii.setRenderManager(this);
		}

	}

	/**
	 * Returns the font renderer saved by cacheActiveRenderInfo, or null before the first call.
	 */
	public TextureFontRenderer getWorld() {
		return this.world;
	}

	/**
	 * Should run before getDistanceSq or renderEntity. renderEntity draws nothing while options is
	 * null, and renderX/Y/Z stay at zero until this call.
	 */
	public void cacheActiveRenderInfo(World2 world,
			TextureManager textureManager, TextureFontRenderer fontRenderer,
			Creature3 viewer, Entity pointedEntity, GameSettings settings,
			float partialTick) {
		this.viewInfo = world;
		this.options = textureManager;
		this.gameSettings = settings;
		this.subject = viewer;
		this.renderViewEntity = pointedEntity;
		this.world = fontRenderer;
		// A sleeping viewer who is not on a bed keeps the yaw and pitch from the previous call.
		if (viewer.isSleeping()) {
			// a viewer lying in a bed faces along the bed
			if (world.getBlockAt(FastMath.floor(viewer.posX),
					FastMath.floor(viewer.posY), FastMath.floor(viewer.posZ)) == Block.bed) {
				// The low two metadata bits pick one of four directions. Metadata 5 gives 5 & 3 =
				// 1, so yaw = 1 * 90 + 180 = 270.
				this.yaw = (world.getBlockMetadata(FastMath.floor(viewer.posX),
						FastMath.floor(viewer.posY),
						FastMath.floor(viewer.posZ)) & 3) * 90 + 180;
				this.pitch = 0.0F;
			}
		} else {
			// Interpolates between the last tick and this one. prevRotationYaw 10, rotationYaw 30
			// and partialTick 0.25 give 10 + 20 * 0.25 = 15.
			this.yaw = viewer.prevRotationYaw + (viewer.rotationYaw - viewer.prevRotationYaw)
					* partialTick;
			this.pitch = viewer.prevRotationPitch + (viewer.rotationPitch - viewer.prevRotationPitch)
					* partialTick;
		}

		// Applied after either branch, so it also turns a bed-derived yaw.
		if (settings.perspective == 2) {
			this.yaw += 180.0F;
		}

		// Interpolated viewer position that getDistanceSq measures from.
		this.renderX = viewer.prevPosX + (viewer.posX - viewer.prevPosX)
				* partialTick;
		this.renderY = viewer.prevPosY + (viewer.posY - viewer.prevPosY)
				* partialTick;
		this.renderZ = viewer.prevPosZ + (viewer.posZ - viewer.prevPosZ)
				* partialTick;
	}

	/**
	 * Returns the squared distance without a square root, so compare it against a squared range.
	 */
	public double getDistanceSq(double px, double py, double pz) {
		double d = px - this.renderX;
		double d1 = py - this.renderY;
		double d2 = pz - this.renderZ;
		return d * d + d1 * d1 + d2 * d2;
	}

	/**
	 * Returns false only when options is set but no renderer is found; with options null it
	 * returns true and draws nothing. A renderer whose renderOutlinesEnabled() is true draws
	 * nothing unless deferLighting is set, yet still reports true.
	 */
	public boolean renderEntity(Entity entity, double px, double py, double pz,
			float yaw, float partialTick, boolean deferLighting) {
		EntityRenderer ii = null;

		try {
			if ((ii = this.getRenderer(entity)) != null && this.options != null) {
				if (ii.renderOutlinesEnabled() && !deferLighting) {
					return true;
				} else {
					// Each drawing stage wraps its failure in a GameException2 with its own crash
					// report. That exception is caught by the outer catch and wrapped again with
					// entity details.
					try {
						ii.renderEntityBase(entity, px, py, pz, yaw,
								partialTick);
					} catch (Throwable throwable1) {
						throw new GameException2(
								CrashReport.fromThrowable(throwable1,
										PropertyStore.decodeString("")));
					}

					try {
						ii.renderName(entity, px, py, pz, yaw, partialTick);
					} catch (Throwable throwable1) {
						throw new GameException2(
								CrashReport.fromThrowable(throwable1,
										ModuleBase.unscrambleString("")));
					}

					// The hitbox is skipped for invisible entities and in the deferred pass.
					if (RenderManager.renderOutlines && !entity.isInvisible()
							&& !deferLighting) {
						try {
							this.renderHitbox(entity, px, py, pz, yaw,
									partialTick);
						} catch (Throwable throwable1) {
							throw new GameException2(
									CrashReport.fromThrowable(throwable1,
											PropertyStore.decodeString("")));
						}
					}

					return true;
				}
			} else {
				return this.options == null;
			}
		} catch (Throwable throwable) {
			CrashReport crashreport = CrashReport.fromThrowable(throwable,
					ModuleBase.unscrambleString(""));
			CrashReport crashreport1 = crashreport;
			entity.addEntityCrashInfo(crashreport.makeCategory(PropertyStore
					.decodeString("")));
			StackTraceReport crashreportcategory = crashreport
					.makeCategory(ModuleBase.unscrambleString(""));
			crashreportcategory.addEntry(PropertyStore.decodeString(""), ii);
			crashreportcategory.addEntry(ModuleBase.unscrambleString(""),
					StackTraceReport.formatVector(px, py, pz));
			crashreportcategory.addEntry(PropertyStore.decodeString(""), yaw);
			crashreportcategory.addEntry(ModuleBase.unscrambleString(""),
					partialTick);
			throw new GameException2(crashreport1);
		}
	}

	public boolean renderEntityWithoutLayers(Entity entity, float partialTick) {
		return this.renderEntityWithLayers(entity, partialTick, false);
	}

	public boolean renderEntityWithLayers(Entity entity, float partialTick,
			boolean deferLighting) {
		// Copying the current position into prev makes the interpolation below return the current
		// position for any partialTick.
		if (entity.ticksExisted == 0) {
			entity.prevPosX = entity.posX;
			entity.prevPosY = entity.posY;
			entity.prevPosZ = entity.posZ;
		}

		double d = entity.prevPosX
				+ (entity.posX - entity.prevPosX) * partialTick;
		double d1 = entity.prevPosY
				+ (entity.posY - entity.prevPosY) * partialTick;
		double d2 = entity.prevPosZ
				+ (entity.posZ - entity.prevPosZ) * partialTick;
		float f = entity.prevRotationYaw + (entity.rotationYaw - entity.prevRotationYaw) * partialTick;
		int i = entity.getBrightnessForRender(partialTick);
		// Burning entities use a fixed packed brightness, whatever the surrounding light.
		if (entity.isOnFire()) {
			i = 15728880;
		}

		// Splits the packed value into low and high 16-bit parts. For example, 15728880 = 240 *
		// 65536 + 240 gives j = 240 and k = 240.
		int j = i % 65536;
		int k = i / 65536;
		GlStateHelper.setMultiTexCoord(GlStateHelper.texture0Id,
				j / 1.0F, k / 1.0F);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		// Subtracts the static camera coordinates, not renderX/Y/Z, to get the camera-relative
		// position.
		return this.renderEntity(entity, d - RenderManager.cameraX, d1
				- RenderManager.cameraY, d2 - RenderManager.cameraZ, f,
				partialTick, deferLighting);
	}

	public EntityRenderer getEntityRenderer(Entity entity) {
		return this.getRenderer(entity);
	}

	/**
	 * Forwards with deferLighting false.
	 */
	public boolean renderEntity(Entity entity, float partialTick) {
		return this.renderEntityWithoutLayers(entity, partialTick);
	}

	public boolean renderEntityStatic(Entity entity, float partialTick, boolean deferLighting) {
		return this.renderEntityWithLayers(entity, partialTick, deferLighting);
	}

	public void setWorld(World2 world) {
		this.setViewInfo(world);
	}

	/**
	 * Resolves by runtime class, so the superclass walk and caching in getEntityRenderer(Class)
	 * apply.
	 */
	public EntityRenderer getRenderer(Entity entity) {
		return this.getEntityRenderer(entity.getClass());
	}
}
