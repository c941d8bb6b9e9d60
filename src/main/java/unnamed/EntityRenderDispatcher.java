package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * The block-entity render dispatcher: one renderer per block-entity class (looked up through the superclasses), and
 * the view of the frame being drawn (world, texture manager, font, viewer position).
 */
public final class EntityRenderDispatcher {
    public static EntityRenderDispatcher instance = new EntityRenderDispatcher();
    public static double staticPlayerX;
    public static double staticPlayerY;
    public static double staticPlayerZ;

    private final Map<Class, RenderableElement> renderers = new HashMap<>();
    public TextureManager renderState;
    public TextureFontRenderer fontRenderer;
    public World2 world;
    public Entity viewEntity;
    public float partialTicks;
    public double viewX;
    public double viewY;
    public double viewZ;

    private EntityRenderDispatcher() {
        this.register(SlotConfig.class, new SignRenderer2());
        this.register(RedstoneWire5.class, new ChestRenderer2());
        this.register(StatusPacket.class, new ChestRenderer());
        this.register(Creature.class, new ShadowRenderer());
        this.register(SteeringAgent.class, new OrbRenderer());
        this.register(PortalTileEntity.class, new PortalLayerRenderer());
        this.register(TweenAnimation.class, new EntityShadowRenderer());
    }

    private void register(Class type, RenderableElement renderer) {
        this.renderers.put(type, renderer);
        renderer.setRenderer(this);
    }

    public boolean contains(BlockEntity entity) {
        return entity != null && this.getRenderer(entity.getClass()) != null;
    }

    public RenderableElement getRenderer(Class type) {
        RenderableElement renderer = this.renderers.get(type);
        if (renderer == null && type != BlockEntity.class && type.getSuperclass() != null) {
            renderer = this.getRenderer(type.getSuperclass());
            this.renderers.put(type, renderer);
        }
        return renderer;
    }

    public TextureFontRenderer getCamera() {
        return this.fontRenderer;
    }

    public void cacheActiveRenderInfo(World2 world, TextureManager textureManager, TextureFontRenderer fontRenderer, Entity viewEntity, float partialTicks) {
        if (this.world != world) {
            this.setWorld(world);
        }
        this.renderState = textureManager;
        this.fontRenderer = fontRenderer;
        this.viewEntity = viewEntity;
        this.partialTicks = partialTicks;
        this.viewX = viewEntity.lastTickPosX + (viewEntity.posX - viewEntity.lastTickPosX) * partialTicks;
        this.viewY = viewEntity.lastTickPosY + (viewEntity.posY - viewEntity.lastTickPosY) * partialTicks;
        this.viewZ = viewEntity.lastTickPosZ + (viewEntity.posZ - viewEntity.lastTickPosZ) * partialTicks;
    }

    /** Sets the world drawn from and tells each renderer of it. */
    public void setWorld(World2 world) {
        this.world = world;
        for (RenderableElement renderer : new HashSet<>(this.renderers.values())) {
            if (renderer != null) {
                renderer.init(world);
            }
        }
    }

    /** Draws the block entity where it stands, lit by the light at its block, relative to the viewer. */
    public void renderTileEntity(BlockEntity entity, float partialTicks) {
        int light = this.world.getLightBrightnessForSkyBlocks(entity.x, entity.y, entity.z, 0);
        GlStateHelper.setMultiTexCoord(GlStateHelper.texture0Id, light % 65536, light / 65536);
        this.renderEntity(entity, entity.x - staticPlayerX, entity.y - staticPlayerY, entity.z - staticPlayerZ, partialTicks);
    }

    public void renderEntity(BlockEntity entity, double x, double y, double z, float partialTicks) {
        RenderableElement renderer = this.getRenderer(entity.getClass());
        if (renderer != null) {
            renderer.draw(entity, x, y, z, partialTicks);
        }
    }
}
