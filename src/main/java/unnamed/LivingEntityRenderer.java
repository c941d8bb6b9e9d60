/*
 * Draws a living creature's model through OpenGL fixed-function calls. renderCreature pushes a
 * matrix and copies the entity's swing progress, riding and child flags onto the model nodes. It
 * then interpolates body yaw, head yaw and pitch between ticks, moves and rotates into model
 * space, and draws the main model and up to four overlay passes, followed by a hurt/death red tint
 * and an optional packed-color tint. Most public methods are one-line delegations that end in
 * empty or constant defaults: no passes, no color, a null texture and a 90-degree death angle. A
 * subclass changes behavior by overriding the end of a chain.
 */
package unnamed;

import static org.lwjgl.opengl.GL11.*;
import static org.lwjgl.opengl.GL12.GL_RESCALE_NORMAL;

import java.util.Random;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class LivingEntityRenderer extends EntityRenderer {

    /**
     * Model drawn for the main body; renderCreature writes its scale, isRiding and enabled flags
     * each frame and dereferences it unchecked, so it must be set before rendering.
     */
    public NodeBase renderer;

    /**
     * Model used by the overlay passes. Flag copies check it for null, but the pass loops
     * dereference it whenever a pass result is positive (draw) or non-negative (tint).
     */
    public NodeBase overlayRenderer;

    /**
     * Pose source for copyPose; the two-argument constructor sets it to the same node as renderer.
     */
    public NodeBase mainModel;

    private static final String EMPTY7 = "";

    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Texture bound for the animated glint layers, drawn when a pass result's low nibble is 15.
     */
    private static final ResourceLocation SHADOW_TEXTURE = new ResourceLocation(SeededGenerator.decode(EMPTY7));

    /**
     * Runs after the model-space flip and before the 24-pixel translate, so scaling added by an
     * override is applied around the flipped origin. The chain ends in the empty renderModel.
     */
    public void onPreRender(Creature3 entity, float alpha) {
        this.preRenderCallback(entity, alpha);
    }

    public void preRenderCallback(Creature3 entity, float partialTicks) {
        this.applyScale(entity, partialTicks);
    }

    public void applyScale(Creature3 entity, float partialTicks) {
        this.applyRenderScale(entity, partialTicks);
    }

    public void applyRenderScale(Creature3 entity, float partialTicks) {
        this.renderModel(entity, partialTicks);
    }

    public void renderModel(Creature3 entity, float partialTicks) {
    }

    public void doRenderEntity(Creature3 entity, double x, double y, double z, float yaw, float partialTicks) {
        this.renderCreature(entity, x, y, z, yaw, partialTicks);
    }

    /**
     * The cast throws ClassCastException for an entity that is not a Creature3.
     */
    public void renderCreature(EntityBase entity, double x, double y, double z, float yaw, float partialTicks) {
        this.renderCreature((Creature3) entity, x, y, z, yaw, partialTicks);
    }

    public void renderCreature(Creature3 entity, double x, double y, double z, float yaw, float partialTicks) {
        // Paired with glPopMatrix after the try block, so the matrix is restored even when the
        // body throws.
        glPushMatrix();
        // Culling stays off for the whole model draw and is turned back on just before the pop.
        glDisable(GL_CULL_FACE);
        // The overlay model receives the same swing progress, riding flag and child flag, so both
        // models animate identically.
        this.renderer.scale = this.getSwingProgress(entity, partialTicks);

        if (this.overlayRenderer != null) {
            this.overlayRenderer.scale = this.renderer.scale;
        }

        this.renderer.isRiding = entity.isRiding();

        if (this.overlayRenderer != null) {
            this.overlayRenderer.isRiding = this.renderer.isRiding;
        }

        this.renderer.enabled = entity.isChild();

        if (this.overlayRenderer != null) {
            this.overlayRenderer.enabled = this.renderer.enabled;
        }

        // Any exception is logged and swallowed; the texture-unit, culling and matrix restores
        // after the block still run.
        try {
            // Both yaws are interpolated along the shorter arc; see interpolateRotation.
            float bodyYaw = this.interpolateRotation(entity.prevRenderYawOffset, entity.renderYawOffset, partialTicks);
            float headYaw = this.interpolateRotation(entity.prevRotationYawHead, entity.rotationYawHead, partialTicks);

            // On a living mount, the body follows the mount's yaw and the head is limited to 85
            // degrees from it. Example: head 100, mount 0 gives a difference of 100, clamped to
            // 85, so the body is 15. Since 85² = 7225 > 2500, the body gains 85 × 0.2 = 17 and
            // ends at 32, leaving a net head yaw of 68.
            if (entity.isRiding() && entity.ridingEntity instanceof Creature3) {
                Creature3 mount = (Creature3) entity.ridingEntity;
                bodyYaw = this.interpolateRotation(mount.prevRenderYawOffset, mount.renderYawOffset, partialTicks);
                float yawDiff;

                if ((yawDiff = FastMath.wrapDegreesF(headYaw - bodyYaw)) < -85.0F) {
                    yawDiff = -85.0F;
                }

                if (yawDiff >= 85.0F) {
                    yawDiff = 85.0F;
                }

                bodyYaw = headYaw - yawDiff;

                // Past 50 degrees (50² = 2500) the body turns an extra fifth of the difference
                // toward the head.
                if (yawDiff * yawDiff > 2500.0F) {
                    bodyYaw += yawDiff * 0.2F;
                }
            }

            // Pitch is interpolated linearly, with no wrapping.
            float pitch = entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks;
            this.translateToEntity(entity, x, y, z);
            // Resolves to ticksExisted plus partialTicks.
            float ageInTicks = this.getAgeInTicks(entity, partialTicks);
            // rotateCorpse reorders its arguments, so applyDeathRotation receives bodyYaw as its
            // swing and partialTicks as its ageInTicks.
            this.rotateCorpse(entity, ageInTicks, bodyYaw, partialTicks);
            // One model pixel is 1/16 of a block.
            float scale = 0.0625F;
            glEnable(GL_RESCALE_NORMAL);
            // Flipping X and Y turns the model's downward Y axis upward.
            glScalef(-1.0F, -1.0F, 1.0F);
            this.onPreRender(entity, partialTicks);
            // Because Y is flipped, this lifts the model by 24 × 0.0625 + 0.0078125 = 1.5078125
            // blocks in world space, placing its 24-pixel pivot line at the entity's feet.
            glTranslatef(0.0F, -24.0F * scale - 0.0078125F, 0.0F);
            // swing holds the interpolated limb amplitude and swingAmount the limb phase. Both are
            // passed to the models in that swapped order.
            float swing = entity.prevLimbSwingAmount + (entity.limbSwingAmount - entity.prevLimbSwingAmount) * partialTicks;
            float swingAmount = entity.limbSwing - entity.limbSwingAmount * (1.0F - partialTicks);

            // Children's limbs cycle three times faster.
            if (entity.isChild()) {
                swingAmount *= 3.0F;
            }

            if (swing > 1.0F) {
                swing = 1.0F;
            }

            glEnable(GL_ALPHA_TEST);
            int i;
            // Poses the main model before any part is drawn; overlay passes repeat this pose on
            // overlayRenderer.
            this.renderer.renderBox(entity, swingAmount, swing, partialTicks);
            // Leads to the seven-argument renderLayer, which handles invisibility.
            this.renderBody(entity, swingAmount, swing, ageInTicks, headYaw - bodyYaw, pitch, scale);

            // Each pass asks setupRenderPass, whose chain ends in getRenderPass (default -1). Only
            // a positive result draws the overlay. Example: 31 (0x1F) draws once, calls
            // postOverlay and draws again, then adds the glint; 1 draws once only.
            for (i = 0; i < 4; ++i) {
                int i1;

                if ((i1 = this.setupRenderPass(entity, i, partialTicks)) > 0) {
                    this.overlayRenderer.renderBox(entity, swingAmount, swing, partialTicks);

                    this.overlayRenderer.renderPart(entity, swingAmount, swing, ageInTicks, headYaw - bodyYaw, pitch, scale);

                    // 0x10 in the high nibble asks for a second pass, 15 in the low nibble for the animated glint pass
                    if ((i1 & 240) == 16) {
                        this.postOverlay(entity, i, partialTicks);
                        this.overlayRenderer.renderPart(entity, swingAmount, swing, ageInTicks, headYaw - bodyYaw, pitch, scale);
                    }

                    if ((i1 & 15) == 15) {
                        // Glint time in ticks, including the partial tick, so the scroll moves
                        // smoothly.
                        float f9 = entity.ticksExisted + partialTicks;
                        this.bindTexture(SHADOW_TEXTURE);
                        glEnable(GL_BLEND);
                        float f10 = 0.5F;
                        glColor4f(0.5F, 0.5F, 0.5F, 1.0F);
                        // GL_EQUAL with the depth mask off confines the glint to pixels the
                        // overlay just wrote, without changing depth.
                        glDepthFunc(GL_EQUAL);
                        glDepthMask(false);

                        // Two glint layers. Layer 0 is rotated 30 degrees and scrolls 0.001 × 20 =
                        // 0.02 texture units per tick; layer 1 is rotated -30 degrees and scrolls
                        // 0.004 × 20 = 0.08. Both use one-third texture scale.
                        for (int k = 0; k < 2; ++k) {
                            glDisable(GL_LIGHTING);
                            float f11 = 0.76F;
                            glColor4f(0.5F * f11, 0.25F * f11, 0.8F * f11, 1.0F);
                            // Additive blending brightens the pixels underneath instead of
                            // covering them.
                            glBlendFunc(GL_SRC_COLOR, GL_ONE);
                            // The scroll is applied through the texture matrix, which is reset to
                            // identity after the layers.
                            glMatrixMode(GL_TEXTURE);
                            glLoadIdentity();
                            float f13 = f9 * (0.001F + k * 0.003F) * 20.0F;
                            float f14 = 0.33333334F;
                            glScalef(f14, f14, f14);
                            glRotatef(30.0F - k * 60.0F, 0.0F, 0.0F, 1.0F);
                            glTranslatef(0.0F, f13, 0.0F);
                            glMatrixMode(GL_MODELVIEW);
                            this.overlayRenderer.renderPart(entity, swingAmount, swing, ageInTicks, headYaw - bodyYaw, pitch, scale);
                        }

                        // Restores color, depth mask, texture matrix, lighting, blending and the
                        // GL_LEQUAL depth test changed by the glint.
                        glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                        glMatrixMode(GL_TEXTURE);
                        glDepthMask(true);
                        glLoadIdentity();
                        glMatrixMode(GL_MODELVIEW);
                        glEnable(GL_LIGHTING);
                        glDisable(GL_BLEND);
                        glDepthFunc(GL_LEQUAL);
                    }

                    // Runs after every drawn pass, whether or not a glint was added.
                    glDisable(GL_BLEND);
                    glEnable(GL_ALPHA_TEST);
                }
            }

            glDepthMask(true);
            // The chain ends in the empty renderSelf; subclasses override it to draw held or
            // attached items.
            this.renderExtras(entity, partialTicks);
            // Entity brightness, used as the red intensity of the hurt tint.
            float swingAlpha = entity.getBrightness(partialTicks);
            // Packed color with alpha in bits 24–31, red in 16–23, green in 8–15 and blue in 0–7;
            // the default is 0, which means no tint. Example: 0x80FF0000 gives red 1.0 at alpha
            // 128/255 ≈ 0.502.
            i = this.getFlashState(entity, swingAlpha, partialTicks);
            // Texturing is switched off on texture0Id and the active unit is left at texture1Id.
            // The same three calls after the try block undo this.
            GlStateHelper.setActiveTexture(GlStateHelper.texture0Id);
            glDisable(GL_TEXTURE_2D);
            GlStateHelper.setActiveTexture(GlStateHelper.texture1Id);

            // The mask after the shift yields 0–255 even when the packed int is negative.
            if ((i >> 24 & 255) > 0 || entity.hurtTime > 0 || entity.deathTime > 0) {
                int j1;
                glDisable(GL_TEXTURE_2D);
                glDisable(GL_ALPHA_TEST);
                glEnable(GL_BLEND);
                glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
                // GL_EQUAL confines the translucent tints to pixels the model already drew.
                glDepthFunc(GL_EQUAL);

                if (entity.hurtTime > 0 || entity.deathTime > 0) {
                    glColor4f(swingAlpha, 0.0F, 0.0F, 0.4F);
                    this.renderer.renderPart(entity, swingAmount, swing, ageInTicks, headYaw - bodyYaw, pitch, scale);

                    for (j1 = 0; j1 < 4; ++j1) {
                        // Runs the same chain as setupRenderPass a second time. Here 0 also
                        // qualifies, so a pass that returned 0 is tinted though it was not drawn.
                        if (this.resolveOverlayState(entity, j1, partialTicks) >= 0) {
                            glColor4f(swingAlpha, 0.0F, 0.0F, 0.4F);
                            this.overlayRenderer.renderPart(entity, swingAmount, swing, ageInTicks, headYaw - bodyYaw, pitch, scale);
                        }
                    }
                }

                if ((i >> 24 & 255) > 0) {
                    float f10 = (i >> 16 & 255) / 255.0F;
                    float f11 = (i >> 8 & 255) / 255.0F;
                    float f14 = (i & 255) / 255.0F;
                    float f19 = (i >> 24 & 255) / 255.0F;
                    glColor4f(f10, f11, f14, f19);
                    this.renderer.renderPart(entity, swingAmount, swing, ageInTicks, headYaw - bodyYaw, pitch, scale);

                    for (j1 = 0; j1 < 4; ++j1) {
                        if (this.resolveOverlayState(entity, j1, partialTicks) >= 0) {
                            glColor4f(f10, f11, f14, f19);
                            this.overlayRenderer.renderPart(entity, swingAmount, swing, ageInTicks, headYaw - bodyYaw, pitch, scale);
                        }
                    }
                }

                // Restores the depth test, blending, alpha test and texturing changed for the
                // tints.
                glDepthFunc(GL_LEQUAL);
                glDisable(GL_BLEND);
                glEnable(GL_ALPHA_TEST);
                glEnable(GL_TEXTURE_2D);
            }

            // Reached only without an exception; the catch path leaves GL_RESCALE_NORMAL on.
            glDisable(GL_RESCALE_NORMAL);
        } catch (Exception e) {
            LOGGER.error(PathNode2.decodeString(EMPTY7), e);
        }

        GlStateHelper.setActiveTexture(GlStateHelper.texture0Id);
        glEnable(GL_TEXTURE_2D);
        GlStateHelper.setActiveTexture(GlStateHelper.texture1Id);
        glEnable(GL_CULL_FACE);
        glPopMatrix();
        // Runs after the pop, with the unrotated render position.
        this.renderShadow(entity, x, y, z);
    }

    /**
     * Receives the render position x, y, z in that order and narrows each to float.
     */
    public void translateToEntity(Creature3 entity, double partialTicks, double ticks, double yaw) {
        glTranslatef((float) partialTicks, (float) ticks, (float) yaw);
    }

    public int getFlashState(Creature3 entity, float ageInTicks, float partialTicks) {
        return this.getColorOverlay(entity, ageInTicks, partialTicks);
    }

    public int getColorOverlay(Creature3 entity, float brightness, float partialTicks) {
        return 0;
    }

    public int getOverlayState(Creature3 entity, int i, float partialTicks) {
        return this.prepareRenderPass(entity, i, partialTicks);
    }

    public int prepareRenderPass(Creature3 entity, int pass, float partialTicks) {
        return this.renderPass(entity, pass, partialTicks);
    }

    public int renderPass(Creature3 entity, int pass, float partialTicks) {
        return this.getRenderPass(entity, pass, partialTicks);
    }

    public int getRenderPass(Creature3 entity, int pass, float partialTicks) {
        return -1;
    }

    /**
     * Full fall rotation for a dying entity, reached when the death progress factor hits 1.
     */
    public float getDeathAngle(Creature3 entity) {
        return 90.0F;
    }

    public void setOverlayRenderer(NodeBase overlayRenderer) {
        this.overlayRenderer = overlayRenderer;
    }

    /**
     * Turns the body by 180 minus its yaw. While dying, it also tips about Z by sqrt((deathTime +
     * t − 1) / 20 × 1.6), clamped to 1 and multiplied by getDeathAngle. Example: deathTime 10, t 0
     * gives sqrt(0.72) ≈ 0.849, about 76 degrees; the full 90 is reached once deathTime + t
     * reaches 13.5.
     */
    public void applyDeathRotation(Creature3 entity, float alpha, float swing, float ageInTicks) {
        glRotatef(180.0F - swing, 0.0F, 1.0F, 0.0F);

        if (entity.deathTime > 0) {
            float f3;
            if ((f3 = FastMath.sqrtFloat((entity.deathTime + ageInTicks - 1.0F) / 20.0F * 1.6F)) > 1.0F) {
                f3 = 1.0F;
            }

            glRotatef(f3 * this.getDeathAngle(entity), 0.0F, 0.0F, 1.0F);
        } else {
            String s;

            // When the color-stripped name equals either decoded constant, the model is lifted by
            // yOffset + 0.1 and flipped upside down. Spectating players are excluded.
            if (((s = ColorCodes.stripColors(entity.getName())).equals(PathNode2.decodeString(EMPTY7)) || s.equals(SeededGenerator.decode(EMPTY7))) && (!(entity instanceof PlayerEntity) || !((PlayerEntity) entity).isSpectator())) {
                glTranslatef(0.0F, entity.yOffset + 0.1F, 0.0F);
                glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
            }
        }
    }

    public boolean canRenderShadow(Creature3 entity) {
        // Requires the global setting, an entity other than the render manager's subject,
        // visibility to the local player and no rider.
        return GameContext.getInstance().isShadowsEnabled() && entity != this.renderManager.subject && !entity.isInvisibleToPlayer(GameContext.getInstance().getPlayer()) && entity.riddenByEntity == null;
    }

    public void renderNameTag(Creature3 entity, double x, double y, double z, String str, float alpha, double f) {
        this.renderLivingName(entity, x, y, z, str, alpha, f);
    }

    /**
     * The scale and distance arguments are dropped; renderLayerName always receives 64.
     */
    public void renderLivingName(Creature3 entity, double x, double y, double z, String name, float scale, double distanceSq) {
        this.renderLayerName(entity, name, x, y, z, 64);
    }

    /**
     * The alpha threshold is reset to 0.1 even when nothing is drawn.
     */
    public void renderShadow(Creature3 entity, double x, double y, double z) {
        glAlphaFunc(GL_GREATER, 0.1F);

        if (this.canRenderShadow(entity)) {
            // 0.016666668 × 1.6 ≈ 0.0267, passed on as the alpha argument.
            float f = 0.016666668F * 1.6F;
            double d3 = entity.getDistanceTo(renderManager.subject);

            float f1 = entity.isChild() ? 32.0F : 64.0F;
            this.renderNameTag(entity, x, y, z, entity.getName(), f, d3);
        }
    }

    /**
     * A visible entity is drawn normally. An invisible entity the local player can still see is
     * drawn at 15% alpha with depth writes off. Otherwise renderPlane receives the same arguments,
     * with the entity last.
     */
    public void renderLayer(Creature3 entity, float swing, float swingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.preRender(entity);

        if (!entity.isInvisible()) {
            this.renderer.renderPart(entity, swing, swingAmount, ageInTicks, netHeadYaw, headPitch, scale);
            return;
        }

        if (!entity.isInvisibleToPlayer(GameContext.getInstance().getPlayer())) {
            glPushMatrix();
            glColor4f(1.0F, 1.0F, 1.0F, 0.15F);
            glDepthMask(false);
            glEnable(GL_BLEND);
            glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
            // A 1/255 threshold lets the faint pixels pass the alpha test; 0.1 is restored
            // afterwards.
            glAlphaFunc(GL_GREATER, 1.0F / 255.0F);
            this.renderer.renderPart(entity, swing, swingAmount, ageInTicks, netHeadYaw, headPitch, scale);
            glDisable(GL_BLEND);
            glAlphaFunc(GL_GREATER, 0.1F);
            glPopMatrix();
            glDepthMask(true);
        } else {
            this.renderer.renderPlane(swing, swingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        }
    }

    /**
     * Draws one projectile model per count from getArrowCount, each at a random point inside a
     * random cube of the main model. A single projectile object is reused, with its yaw and pitch
     * set before each draw.
     */
    public void spawnParticles(Creature3 entity, float scale) {
        int i;

        if ((i = entity.getArrowCount()) > 0) {
            GuidedEntity projectile;
            projectile = new GuidedEntity(entity.worldObj, entity.posX, entity.posY, entity.posZ);
            // Seeding with the entity id repeats the same sequence every frame, so the projectiles
            // stay put. Keeping the order of the random calls (child, cube, three floats) keeps
            // the positions.
            Random random = new Random(entity.getEntityId());
            Lighting.disableLighting();

            for (int k = 0; k < i; ++k) {
                glPushMatrix();
                ModelRenderer part;
                CuboidModel box;

                // The chosen part needs at least one cube, because Random.nextInt(0) throws
                // IllegalArgumentException.
                box = (CuboidModel) (part = this.renderer.pickRandomChild(random)).cubes.get(random.nextInt(part.cubes.size()));
                // Moves into the part's own transform, so the point follows the part's animation.
                part.postRender(0.0625F);
                float maxX = random.nextFloat();
                float maxY = random.nextFloat();
                float maxZ = random.nextFloat();

                // The offset is in pixels divided by 16. Example: a cube from -4 to 4 with a
                // random 0.75 gives 2 pixels, or 0.125 blocks.
                glTranslatef((box.minX + (box.maxX - box.minX) * maxX) / 16.0F, (box.minY + (box.maxY - box.minY) * maxY) / 16.0F, (box.minZ + (box.maxZ - box.minZ) * maxZ) / 16.0F);
                // Maps each 0–1 value to -1..1 and negates it, so the projectile is aimed from
                // that random direction.
                maxX = maxX * 2.0F - 1.0F;
                maxY = maxY * 2.0F - 1.0F;
                maxZ = maxZ * 2.0F - 1.0F;
                float f5 = maxX * -1.0F;
                float f6 = maxY * -1.0F;
                float n = maxZ * -1.0F;
                float f8 = FastMath.sqrtFloat(f5 * f5 + n * n);
                // Setting prev equal to current removes interpolation between the two.
                projectile.rotationYaw = projectile.prevRotationYaw = (float) (Math.atan2(f5, n) * 180.0D / Math.PI);
                projectile.rotationPitch = projectile.prevRotationPitch = (float) (Math.atan2(f6, f8) * 180.0D / Math.PI);
                double b = 0.0D;
                double b1 = 0.0D;
                double b2 = 0.0D;
                float f9 = 0.0F;
                this.renderManager.renderEntity(projectile, b, b1, b2, f9, scale, false);
                glPopMatrix();
            }

            Lighting.enableLighting();
        }
    }

    /**
     * Brings the difference into [-180, 180) by adding or subtracting 360, then steps a fraction
     * of it. Example: from 170 to -170 the raw difference is -340, which becomes 20, so scale 0.5
     * gives 180.
     */
    private float interpolateRotation(float previousYaw, float yaw, float scale) {
        float f3;

        for (f3 = yaw - previousYaw; f3 < -180.0F; f3 += 360.0F) {
        }

        while (f3 >= 180.0F) {
            f3 -= 360.0F;
        }

        return previousYaw + scale * f3;
    }

    /**
     * The chain ends in the empty renderSelf.
     */
    public void postRender(Creature3 entity, float scale) {
        this.renderEquippedItems(entity, scale);
    }

    public void renderEquippedItems(Creature3 entity, float partialTicks) {
        this.renderItemInHand(entity, partialTicks);
    }

    public void renderItemInHand(Creature3 entity, float partialTicks) {
        this.renderLayer(entity, partialTicks);
    }

    public void renderLayer(Creature3 entity, float partialTicks) {
        this.renderSelf(entity, partialTicks);
    }

    public void renderSelf(Creature3 entity, float partialTicks) {
    }

    /** Moves to the held item's place; the renderers of mobs that hold an item set their own offset. */
    public void translateToHand() {
    }

    /**
     * The chain ends in the empty renderArmorLayer; a subclass uses it to change state before a
     * pass's second draw.
     */
    public void postOverlay(Creature3 entity, int i, float scale) {
        this.prepareOverlayPass(entity, i, scale);
    }

    public void prepareOverlayPass(Creature3 entity, int pass, float partialTicks) {
        this.renderArmorLayer(entity, pass, partialTicks);
    }

    public void renderArmorLayer(Creature3 entity, int pass, float partialTicks) {
    }

    public void renderLiving(Creature3 entity, double x, double y, double z, float yaw, float partialTicks) {
        this.doRenderEntity(entity, x, y, z, yaw, partialTicks);
    }

    public void renderEntity(Creature3 entity, double x, double y, double z, float yaw, float partialTicks) {
        this.doRenderEntity(entity, x, y, z, yaw, partialTicks);
    }

    public void renderEntity(EntityBase entity, double x, double y, double z, float yaw, float partialTicks) {
        this.doRenderEntity(entity, x, y, z, yaw, partialTicks);
    }

    public void renderBlockEntity(EntityBase entity, double x, double y, double z, float yaw, float partialTicks) {
        this.doRenderEntity(entity, x, y, z, yaw, partialTicks);
    }

    public void renderMob(EntityBase entity, double x, double y, double z, float yaw, float partialTicks) {
        this.doRenderEntity(entity, x, y, z, yaw, partialTicks);
    }

    public void renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        // Casts to Creature3, as do the other Entity-typed entry points, so a non-living entity
        // fails with ClassCastException.
        this.doRenderEntity((Creature3) entity, x, y, z, yaw, partialTicks);
    }

    public void render(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        this.doRenderEntity((Creature3) entity, x, y, z, yaw, partialTicks);
    }

    public void doRender(Creature3 entity, double x, double y, double z, float yaw, float partialTicks) {
        this.doRenderEntity(entity, x, y, z, yaw, partialTicks);
    }

    public void doRender(EntityBase entity, double x, double y, double z, float yaw, float partialTicks) {
        this.doRenderEntity(entity, x, y, z, yaw, partialTicks);
    }

    public void doRenderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        this.doRenderEntity((Creature3) entity, x, y, z, yaw, partialTicks);
    }

    /**
     * Forwards the age as applyDeathRotation's alpha, the yaw as its swing and partialTicks as its
     * ageInTicks.
     */
    public void rotateCorpse(Creature3 entity, float ageInTicks, float yaw, float partialTicks) {
        this.applyDeathRotation(entity, ageInTicks, yaw, partialTicks);
    }

    /**
     * Its result is decoded by the pass loop in renderCreature.
     */
    public int setupRenderPass(Creature3 entity, int pass, float partialTicks) {
        return this.getOverlayState(entity, pass, partialTicks);
    }

    public void renderBody(Creature3 entity, float swing, float swingAmount, float ageInTicks, float headYaw, float headPitch, float scale) {
        this.renderLayer(entity, swing, swingAmount, ageInTicks, headYaw, headPitch, scale);
    }

    public void renderExtras(Creature3 entity, float partialTicks) {
        this.applyAnimation(entity, partialTicks);
    }

    public void applyAnimation(Creature3 entity, float partialTicks) {
        this.postRender(entity, partialTicks);
    }

    public float getDeathMaxRotation(Creature3 entity) {
        return this.getDeathAngle(entity);
    }

    /**
     * Resolves to getDeathAngle, 90 unless overridden.
     */
    public float getDeathRotation(Creature3 entity) {
        return this.getDeathMaxRotation(entity);
    }

    /**
     * The cast requires a Creature3. The chain ends in getLayerTexture, which yields null for a
     * non-EntityBase entity, and otherwise in getLivingTexture, which returns null by default.
     */
    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return this.getStateFor((Creature3) entity);
    }

    public ResourceLocation getStateFor(Creature3 entity) {
        return this.resolveTexture(entity);
    }

    public ResourceLocation resolveTexture(Creature3 entity) {
        return this.getTexture(entity);
    }

    public ResourceLocation getTexture(Entity entity) {
        return this.getRenderer(entity);
    }

    public ResourceLocation getRenderer(Entity entity) {
        return this.getColor(entity);
    }

    public ResourceLocation getColor(Entity entity) {
        return this.getModel(entity);
    }

    public ResourceLocation getModel(Entity entity) {
        return this.getLayerTexture(entity);
    }

    public ResourceLocation getLayerTexture(Entity entity) {
        return entity instanceof EntityBase ? this.getEntityTexture((EntityBase) entity) : null;
    }

    public ResourceLocation getEntityTexture(EntityBase entity) {
        return this.getLivingTexture(entity);
    }

    public ResourceLocation getLivingTexture(EntityBase entity) {
        return null;
    }

    public void bindNode(NodeBase model) {
        this.setOverlayRenderer(model);
    }

    public void drawModel(NodeBase model) {
        this.setRenderPassModel(model);
    }

    public void applyScaleSetting(NodeBase model) {
        this.setRenderPassModel(model);
    }

    /**
     * Every model setter in this group ends here and replaces overlayRenderer.
     */
    public void setRenderPassModel(NodeBase model) {
        this.setOverlayRenderer(model);
    }

    public void setModel(NodeBase model) {
        this.setRenderPassModel(model);
    }

    /** Makes the model the render pass's, posed like the main model. */
    public void copyPose(NodeBase model) {
        this.setRenderPassModel(model);
        // Needs mainModel set, which the two-argument constructor does; the no-argument
        // constructor leaves it null.
        model.swingProgress = this.mainModel.swingProgress;
        model.isRiding = this.mainModel.isRiding;
    }

    /**
     * Leaves renderer and mainModel null; a subclass using it must assign renderer before the
     * first render.
     */
    public LivingEntityRenderer() {
    }

    /**
     * One node serves as both the drawn model and the pose source; shadowSize is inherited.
     */
    public LivingEntityRenderer(NodeBase modelBase, float shadowSize) {
        this.renderer = modelBase;
        this.mainModel = modelBase;
        this.shadowSize = shadowSize;
    }

    public float getSwingProgress(Creature3 entity, float partialTicks) {
        return entity.getSwingProgress(partialTicks);
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        this.renderLayerDefault(entity, x, y, z, yaw, partialTicks);
    }

    public void renderLayerDefault(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        this.doRenderEntity((Creature3) entity, x, y, z, yaw, partialTicks);
    }

    /**
     * Same chain as setupRenderPass, used by the tint loops with a non-negative test.
     */
    public int resolveOverlayState(Creature3 entity, int pass, float partialTicks) {
        return this.getInheritedPass(entity, pass, partialTicks);
    }

    public int getInheritedPass(Creature3 entity, int pass, float partialTicks) {
        return this.resolvePassStatus(entity, pass, partialTicks);
    }

    public int resolvePassStatus(Creature3 entity, int pass, float partialTicks) {
        return this.getOverlayState(entity, pass, partialTicks);
    }

    public float getAgeInTicks(Creature3 entity, float partialTickTime) {
        return this.getBrightness(entity, partialTickTime);
    }

    /**
     * Despite the name, returns the entity's age in ticks, not a light level.
     */
    public float getBrightness(Creature3 entity, float partialTicks) {
        return entity.ticksExisted + partialTicks;
    }
}
