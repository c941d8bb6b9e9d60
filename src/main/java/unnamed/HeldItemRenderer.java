/*
 * Renders a humanoid entity's worn head item and main-hand item, and picks and tints armor
 * textures per armor slot. The overrides taking Creature3 or Entity cast to EntityBase and forward
 * to the typed methods here. renderLeashed sets arm pose and sneak flags on all three humanoid
 * models, lets the superclass draw, then clears those flags, so model state set for one entity
 * does not leak into the next. Armor texture locations are built from a format template and kept
 * in a shared static map, so each distinct path yields one ResourceLocation object.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

import org.lwjgl.opengl.GL11;

public class HeldItemRenderer extends RopeRenderer {
    public ModelHumanoid2 baseModel;
    public float scale;
    /**
     * Shared by every instance; maps a formatted texture path to the ResourceLocation made for it
     * the first time that path was requested.
     */
    private static final Map itemCache;
    private static final String UNUSED_STRING = "";
    /**
     * Indexed by LightNode.superIndex in getCachedLocation, so that index must lie in 0..4 for the
     * five entries filled in the static block.
     */
    private static final String[] TEXTURE_NAMES;
    /**
     * Armor model built with 0.5 and used only for armor slot 2; defaultModel, built with 1.0,
     * serves every other slot.
     */
    public ModelHumanoid2 offsetModel;
    public ModelHumanoid2 defaultModel;

    /**
     * Called from the main constructor, so both armor models exist before any render call reads
     * them.
     */
    public void initModels() {
        this.defaultModel = new ModelHumanoid2(1.0f);
        this.offsetModel = new ModelHumanoid2(0.5f);
    }

    public HeldItemRenderer(final ModelHumanoid2 baseModel, final float shadowSize, final float scale) {
        super(baseModel, shadowSize);
        this.baseModel = baseModel;
        this.scale = scale;
        this.initModels();
    }

    @Override
    public void renderSelf(final Creature3 entity, final float partialTicks) {
        this.renderHeldItem((EntityBase) entity, partialTicks);
    }

    @Override
    public ResourceLocation getEntityTexture(final Entity entity) {
        return this.getSkinTexture((EntityBase) entity);
    }

    public HeldItemRenderer(final ModelHumanoid2 baseModel, final float shadowSize) {
        this(baseModel, shadowSize, 1.0f);
    }

    @Override
    public void renderArmorLayer(final Creature3 entity, final int armorSlot, final float partialTicks) {
        this.renderArmorPiece((EntityBase) entity, armorSlot, partialTicks);
    }

    @Override
    public void renderLiving(final Creature3 entity, final double x, final double y, final double z, final float yaw, final float partialTicks) {
        this.renderLeashed((EntityBase) entity, x, y, z, yaw, partialTicks);
    }

    @Override
    public int getRenderPass(final Creature3 entity, final int armorSlot, final float partialTicks) {
        return this.getTooltipOffset((EntityBase) entity, armorSlot, partialTicks);
    }

    /**
     * Moves 3/16 of a unit along Y; only the full-3D held-item branch calls it, after the optional
     * 180-degree flip.
     */
    public void translateToHand() {
        GL11.glTranslatef(0.0f, 0.1875f, 0.0f);
    }

    /**
     * Draws the base model in white through the superclass, then the head item and the main-hand
     * item, each inside its own push/pop pair, so their transforms never reach each other or later
     * drawing.
     */
    public void renderHeldItem(final EntityBase mainHandObject, final float partialTicks) {
        GL11.glColor3f(1.0f, 1.0f, 1.0f);
        super.renderSelf(mainHandObject, partialTicks);
        final ItemStack2 mainHand = mainHandObject.getFirstSlot();
        // Slot 3 is the head slot; renderArmorPiece and getTooltipOffset reach it too, when
        // armorSlot is 0, through 3 - armorSlot.
        final ItemStack2 headSlot = mainHandObject.getNextSlot(3);
        if (headSlot != null) {
            GL11.glPushMatrix();
            // Attaches the item to the head part's transform at a scale of 1/16 per model unit.
            this.baseModel.head.postRender(0.0625f);
            final Item headItem = headSlot.getItem();
            if (headItem instanceof ForwardingWrapper) {
                final BlockState headState = BlockState.fromItem(headItem);
                if (QuadBuilder.isRenderedIn3d(headState.getRenderType())) {
                    final float size = 0.625f;
                    GL11.glTranslatef(0.0f, -0.25f, 0.0f);
                    GL11.glRotatef(90.0f, 0.0f, 1.0f, 0.0f);
                    // Negating Y and Z flips the block so it sits upright on the head instead of
                    // upside down.
                    GL11.glScalef(size, -size, -size);
                }
                this.renderManager.itemRenderer.renderItem(mainHandObject, headSlot, 0);
            } else if (headItem == KeywordTokens.headKeyword) {
                final float size = 1.0625f;
                GL11.glScalef(size, -1.0625f, -size);
                String headText = "";
                // The head text is read only when the tag holds that key with type 8; otherwise
                // the empty string is passed on.
                if (headSlot.hasTag() && headSlot.getTag().hasKey(NamedComponentHost.decodeString(""), 8)) {
                    headText = headSlot.getTag().getString(Shape.decryptString(""));
                }
                ChestRenderer.instance.renderHead(-0.5f, 0.0f, -0.5f, 1, 180.0f, headSlot.getDamage(), headText);
            }
            GL11.glPopMatrix();
        }
        if (mainHand != null && mainHand.getItem() != null) {
            final Item mainHandItem = mainHand.getItem();
            GL11.glPushMatrix();
            // For a child model, the arm transform is first shifted, tilted and halved, so the
            // item follows the smaller arm.
            if (this.mainModel.isChild) {
                final float childScale = 0.5f;
                GL11.glTranslatef(0.0f, 0.625f, 0.0f);
                GL11.glRotatef(-20.0f, -1.0f, 0.0f, 0.0f);
                GL11.glScalef(childScale, childScale, childScale);
            }
            // The remaining branches position the item relative to the left arm; the order of
            // translate, rotate and scale matters, because each call acts in the frame left by the
            // previous ones.
            this.baseModel.leftArm.postRender(0.0625f);
            GL11.glTranslatef(-0.0625f, 0.4375f, 0.0625f);
            if (mainHandItem instanceof ForwardingWrapper && QuadBuilder.isRenderedIn3d(BlockState.fromItem(mainHandItem).getRenderType())) {
                final float baseSize = 0.5f;
                GL11.glTranslatef(0.0f, 0.1875f, -0.3125f);
                final float size = baseSize * 0.75f;
                GL11.glRotatef(20.0f, 1.0f, 0.0f, 0.0f);
                GL11.glRotatef(45.0f, 0.0f, 1.0f, 0.0f);
                GL11.glScalef(-size, -size, size);
            } else if (mainHandItem == KeywordTokens.floatKeyword) {
                final float size = 0.625f;
                GL11.glTranslatef(0.0f, 0.125f, 0.3125f);
                GL11.glRotatef(-20.0f, 0.0f, 1.0f, 0.0f);
                GL11.glScalef(size, -size, size);
                GL11.glRotatef(-100.0f, 1.0f, 0.0f, 0.0f);
                GL11.glRotatef(45.0f, 0.0f, 1.0f, 0.0f);
            } else if (mainHandItem.isFull3D()) {
                final float size = 0.625f;
                if (mainHandItem.shouldRotate()) {
                    GL11.glRotatef(180.0f, 0.0f, 0.0f, 1.0f);
                    GL11.glTranslatef(0.0f, -0.125f, 0.0f);
                }
                this.translateToHand();
                GL11.glScalef(size, -size, size);
                GL11.glRotatef(-100.0f, 1.0f, 0.0f, 0.0f);
                GL11.glRotatef(45.0f, 0.0f, 1.0f, 0.0f);
            } else {
                final float size = 0.375f;
                GL11.glTranslatef(0.25f, 0.1875f, -0.1875f);
                GL11.glScalef(size, size, size);
                GL11.glRotatef(60.0f, 0.0f, 0.0f, 1.0f);
                GL11.glRotatef(-90.0f, 1.0f, 0.0f, 0.0f);
                GL11.glRotatef(20.0f, 0.0f, 0.0f, 1.0f);
            }
            // Layered items draw two passes, 0 and 1, each tinted by its own color from getColor;
            // other items draw pass 0 only.
            if (mainHand.getItem().hasMultipleLayers()) {
                for (int pass = 0; pass <= 1; pass++) {
                    final int color = mainHand.getItem().getColor(mainHand, pass);
                    // The packed RGB int is split into bytes and scaled to 0..1; for example,
                    // 0xFF8000 gives red 1.0, green 128/255 ≈ 0.502, blue 0.0.
                    final float red = (color >> 16 & 0xFF) / 255.0f;
                    final float green = (color >> 8 & 0xFF) / 255.0f;
                    final float blue = (color & 0xFF) / 255.0f;
                    GL11.glColor4f(red, green, blue, 1.0f);
                    this.renderManager.itemRenderer.renderItem(mainHandObject, mainHand, pass);
                }
            } else {
                final int color = mainHand.getItem().getColor(mainHand, 0);
                final float red = (color >> 16 & 0xFF) / 255.0f;
                final float green = (color >> 8 & 0xFF) / 255.0f;
                final float blue = (color & 0xFF) / 255.0f;
                GL11.glColor4f(red, green, blue, 1.0f);
                this.renderManager.itemRenderer.renderItem(mainHandObject, mainHand, 0);
            }
            GL11.glPopMatrix();
        }
    }

    public void renderArmorPiece(final EntityBase entity, final int armorSlot, final float partialTicks) {
        // Maps armorSlot 0..3 to stored slots 3..0; when the stack is missing, or its item is not
        // a LightNode, nothing is bound.
        final ItemStack2 headGear = entity.getNextSlot(3 - armorSlot);
        if (headGear != null) {
            final Item headItem = headGear.getItem();
            if (headItem instanceof LightNode) {
                this.bindTexture(getCachedLocation((LightNode)headItem, armorSlot, NamedComponentHost.decodeString("")));
                final float brightness = 1.0f;
                GL11.glColor3f(1.0f, 1.0f, 1.0f);
            }
        }
    }

    /**
     * Sets the same left-arm pose (1 when holding something, 0 when empty-handed) and sneak flag
     * on all three models, because any of them may be drawn for this entity.
     */
    public void setModelFlags(final EntityBase target, final ItemStack2 mainHandItem) {
        final ModelHumanoid2 defaultModel = this.defaultModel;
        final ModelHumanoid2 offsetModel = this.offsetModel;
        final ModelHumanoid2 baseModel = this.baseModel;
        final int heldPose = mainHandItem != null ? 1 : 0;
        baseModel.leftArmPose = heldPose;
        offsetModel.leftArmPose = heldPose;
        defaultModel.leftArmPose = heldPose;
        final ModelHumanoid2 defaultModel2 = this.defaultModel;
        final ModelHumanoid2 offsetModel2 = this.offsetModel;
        final ModelHumanoid2 baseModel2 = this.baseModel;
        final boolean sneaking = target.isSneaking();
        baseModel2.isSneak = sneaking;
        offsetModel2.isSneak = sneaking;
        defaultModel2.isSneak = sneaking;
    }

    @Override
    public void renderLeashed(final EntityBase aiInteractionTarget, double firstCoord, double yCoord, double thirdCoord, final float yaw, final float partialTicks) {
        GL11.glColor3f(1.0f, 1.0f, 1.0f);
        this.setModelFlags(aiInteractionTarget, aiInteractionTarget.getFirstSlot());
        // Lowers the render position by the entity's yOffset, and by a further 0.125 while
        // sneaking, before the superclass draws.
        yCoord -= aiInteractionTarget.yOffset;
        if (aiInteractionTarget.isSneaking()) {
            yCoord -= 0.125;
        }
        super.renderLeashed(aiInteractionTarget, firstCoord, yCoord, thirdCoord, yaw, partialTicks);
        // After drawing, isAiming, isSneak and leftArmPose are reset on all three models, since
        // the same model objects are reused for the next entity this renderer draws.
        final ModelHumanoid2 defaultModel = this.defaultModel;
        final ModelHumanoid2 offsetModel = this.offsetModel;
        final ModelHumanoid2 baseModel = this.baseModel;
        baseModel.isAiming = false;
        offsetModel.isAiming = false;
        defaultModel.isAiming = false;
        final ModelHumanoid2 defaultModel3 = this.defaultModel;
        final ModelHumanoid2 offsetModel3 = this.offsetModel;
        final ModelHumanoid2 baseModel3 = this.baseModel;
        final boolean b2 = false;
        baseModel3.isSneak = b2;
        offsetModel3.isSneak = b2;
        defaultModel3.isSneak = b2;
        final ModelHumanoid2 defaultModel5 = this.defaultModel;
        final ModelHumanoid2 offsetModel5 = this.offsetModel;
        final ModelHumanoid2 baseModel5 = this.baseModel;
        final int leftArmPose = 0;
        baseModel5.leftArmPose = leftArmPose;
        offsetModel5.leftArmPose = leftArmPose;
        defaultModel5.leftArmPose = leftArmPose;
    }

    // Texture locations are cached by their formatted path
    public static ResourceLocation getCachedLocation(final LightNode lightNode, final int layer, final String suffix) {
        final String textureTemplate = Shape.decryptString("");
        // The key takes a texture name, the layer number (2 when layer is 2, otherwise 1) and an
        // optional formatted suffix; a null suffix adds nothing.
        final String cacheKey = String.format(textureTemplate, HeldItemRenderer.TEXTURE_NAMES[lightNode.superIndex], layer == 2 ? 2 : 1, (suffix == null) ? "" : String.format(NamedComponentHost.decodeString(""), suffix));
        ResourceLocation cachedResource;
        // On a cache miss, the new ResourceLocation is stored before it is returned, so later
        // calls with the same key get the same object.
        if ((cachedResource = (ResourceLocation)HeldItemRenderer.itemCache.get(cacheKey)) == null) {
            HeldItemRenderer.itemCache.put(cacheKey, cachedResource = new ResourceLocation(cacheKey));
        }
        return cachedResource;
    }

    /**
     * Same lookup as getCachedLocation with no suffix, which yields the plain layer path.
     */
    public static ResourceLocation getDefaultLocation(final LightNode lightNode, final int layer) {
        return getCachedLocation(lightNode, layer, (String)null);
    }

    public ResourceLocation getSkinTexture(final EntityBase target) {
        return null;
    }

    @Override
    public void renderEntity(final Entity entity, final double x, final double y, final double z, final float yaw, final float partialTicks) {
        this.renderLeashed((EntityBase) entity, x, y, z, yaw, partialTicks);
    }

    /**
     * Binds the slot's armor texture, shows only the matching model parts and copies pose and size
     * from the main model. It returns an int chosen by the item's kind and enchantment, or -1 when
     * there is nothing to draw.
     */
    public int getTooltipOffset(final EntityBase entity, final int armorSlot, final float partialTicks) {
        final ItemStack2 armorItem = entity.getNextSlot(3 - armorSlot);
        if (armorItem != null) {
            final Item armorContent = armorItem.getItem();
            if (armorContent instanceof LightNode) {
                final LightNode lightNode = (LightNode)armorContent;
                this.bindTexture(getDefaultLocation(lightNode, armorSlot));
                final ModelHumanoid2 renderModel = (armorSlot == 2) ? this.offsetModel : this.defaultModel;
                // Parts per slot: 0 shows head and headwear; 1 shows body and both arms; 2 shows
                // body and both legs; 3 shows legs only.
                final boolean visible = armorSlot == 0;
                renderModel.head.visible = visible;
                renderModel.headwear.visible = visible;
                renderModel.body.visible = (armorSlot == 1 || armorSlot == 2);
                renderModel.leftArm.visible = (armorSlot == 1);
                renderModel.rightArm.visible = (armorSlot == 1);
                renderModel.leftLeg.visible = (armorSlot == 2 || armorSlot == 3);
                renderModel.rightLeg.visible = (armorSlot == 2 || armorSlot == 3);
                // Pose and size are copied from the main model, so the armor moves and scales with
                // the body underneath.
                this.copyPose(renderModel);
                renderModel.maxSize = this.mainModel.maxSize;
                renderModel.minSize = this.mainModel.minSize;
                renderModel.isChild = this.mainModel.isChild;
                // FINAL-kind items are tinted with their own light color and return 31 or 16;
                // every other kind is drawn white and returns 15 or 1, the larger value each time
                // for enchanted stacks.
                if (lightNode.getKind() == LightNode.Kind.FINAL) {
                    final int color = lightNode.getLightColor(armorItem);
                    final float red = (color >> 16 & 0xFF) / 255.0f;
                    final float green = (color >> 8 & 0xFF) / 255.0f;
                    final float blue = (color & 0xFF) / 255.0f;
                    GL11.glColor3f(red, green, blue);
                    if (armorItem.isEnchanted()) {
                        return 31;
                    }
                    return 16;
                }
                else {
                    GL11.glColor3f(1.0f, 1.0f, 1.0f);
                    if (armorItem.isEnchanted()) {
                        return 15;
                    }
                    return 1;
                }
            }
        }
        return -1;
    }

    static {
        // Runs once at class load, before any static lookup can use the cache or the name table.
        itemCache = Maps.newHashMap();
        TEXTURE_NAMES = new String[] { Shape.decryptString(""), NamedComponentHost.decodeString(""), Shape.decryptString(""), NamedComponentHost.decodeString(""), Shape.decryptString("") };
    }
}
