/*
 * Renders a ModelSerpent2 creature in layers: renderModel adds a glow pass and a hurt tint,
 * getOverlayState sets up an additive full-bright overlay on pass 0, renderGlow draws a growing
 * burst of rays as ticks rise, and renderBeam draws a scrolling tube to target4 when it is set.
 * Each overridden hook casts the entity to WanderingCreature and forwards to one of these methods,
 * so every entity given to this renderer must be a WanderingCreature.
 */
package unnamed;

import java.util.Random;

import org.lwjgl.opengl.GL11;

public final class StarburstRenderer extends RopeRenderer {
    private static final String defaultLabel;
    private static final ResourceLocation fallbackHandle2;
    private static final ResourceLocation fallbackHandle;
    private static final ResourceLocation glowState;
    private static final ResourceLocation baseState;
    public ModelSerpent2 modelPose;
    
    static {
        // glowState textures the glow pass in renderModel, baseState the beam, fallbackHandle the
        // pass-0 overlay and fallbackHandle2 the body.
        glowState = new ResourceLocation(StringCodec.unscramble(""));
        baseState = new ResourceLocation(UVPair.unscramble(""));
        defaultLabel = "";
        fallbackHandle = new ResourceLocation(StringCodec.unscramble(""));
        fallbackHandle2 = new ResourceLocation(UVPair.unscramble(""));
    }
    
    public StarburstRenderer() {
        super(new ModelSerpent2(0.0f), 0.5f);
        this.modelPose = (ModelSerpent2)this.mainModel;
        // The render-pass model is the main model too, so the overlay pass set up by
        // getOverlayState redraws the same geometry.
        this.setRenderPassModel(this.mainModel);
    }
    
    @Override
    public void renderMob(final EntityBase entity, final double x, final double y, final double z, final float yaw, final float partialTicks) {
        // renderMob, renderEntity and renderLiving all forward to renderBeam.
        this.renderBeam((WanderingCreature)entity, x, y, z, yaw, partialTicks);
    }
    
    public void renderGlow(final WanderingCreature wanderingCreature, final float partialTicks) {
        // Calls the base version directly, since this class's renderExtras routes back here and
        // would recurse.
        super.renderExtras(wanderingCreature, partialTicks);
        final VertexBatch shared = VertexBatch.shared;
        if (wanderingCreature.ticks > 0) {
            Lighting.disableLighting();
            // progress runs 0 to 1 over 200 ticks; fade stays 0 until progress passes 0.8, e.g.
            // ticks 180 gives progress 0.9 and fade 0.5.
            final float progress = (wanderingCreature.ticks + partialTicks) / 200.0f;
            float fade = 0.0f;
            if (progress > 0.8f) {
                fade = (progress - 0.8f) / 0.2f;
            }
            // Fixed seed so the rays keep the same directions every frame
            final Random random = new Random(432L);
            // Untextured, smooth-shaded, additive blending with alpha test off and depth writes
            // off, so overlapping rays add up and don't block later geometry.
            GL11.glDisable(3553);
            GL11.glShadeModel(7425);
            GL11.glEnable(3042);
            GL11.glBlendFunc(770, 1);
            GL11.glDisable(3008);
            GL11.glEnable(2884);
            GL11.glDepthMask(false);
            GL11.glPushMatrix();
            GL11.glTranslatef(0.0f, -1.0f, -2.0f);
            int ray = 0;
            // Ray count follows (p + p²) / 2 × 60: 23 rays at progress 0.5, 60 at progress 1.
            while (ray < (progress + progress * progress) / 2.0f * 60.0f) {
                // No push or pop per ray, so each ray's rotations build on the last; the final z
                // turn adds progress × 90 degrees, turning the burst as it grows.
                GL11.glRotatef(random.nextFloat() * 360.0f, 1.0f, 0.0f, 0.0f);
                GL11.glRotatef(random.nextFloat() * 360.0f, 0.0f, 1.0f, 0.0f);
                GL11.glRotatef(random.nextFloat() * 360.0f, 0.0f, 0.0f, 1.0f);
                GL11.glRotatef(random.nextFloat() * 360.0f, 1.0f, 0.0f, 0.0f);
                GL11.glRotatef(random.nextFloat() * 360.0f, 0.0f, 1.0f, 0.0f);
                GL11.glRotatef(random.nextFloat() * 360.0f + progress * 90.0f, 0.0f, 0.0f, 1.0f);
                shared.begin(6);
                // Rays lengthen and widen with fade, toward 35 long and 5 wide at fade 1.
                final float length = random.nextFloat() * 20.0f + 5.0f + fade * 10.0f;
                final float width = random.nextFloat() * 2.0f + 1.0f + fade * 2.0f;
                // The tip's second setColor argument falls from 255 to 0 as fade rises, while
                // every rim point gets 0.
                shared.setColor(16777215, (int)(255.0f * (1.0f - fade)));
                shared.addVertex(0.0, 0.0, 0.0);
                shared.setColor(16711935, 0);
                // Rim points at 0.866 and 0.5 of width form an equilateral triangle around the ray
                // axis at height length; the first corner is repeated to close it.
                shared.addVertex(-0.866 * width, length, -0.5f * width);
                shared.addVertex(0.866 * width, length, -0.5f * width);
                shared.addVertex(0.0, length, 1.0f * width);
                shared.addVertex(-0.866 * width, length, -0.5f * width);
                shared.flush();
                ++ray;
            }
            GL11.glPopMatrix();
            GL11.glDepthMask(true);
            GL11.glDisable(2884);
            GL11.glDisable(3042);
            GL11.glShadeModel(7424);
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            GL11.glEnable(3553);
            GL11.glEnable(3008);
            Lighting.enableLighting();
        }
    }
    
    public void renderModel(final WanderingCreature wanderingCreature, final float swing, final float swingAmount, final float age, final float headYaw, final float headPitch, final float scale) {
        if (wanderingCreature.ticks > 0) {
            // Alpha test keeps only glow texels above ticks / 200, so fewer survive as ticks
            // climb: at 100 ticks only alpha above 0.5 shows.
            final float alphaThreshold = wanderingCreature.ticks / 200.0f;
            GL11.glDepthFunc(515);
            GL11.glEnable(3008);
            GL11.glAlphaFunc(516, alphaThreshold);
            bindTexture(StarburstRenderer.glowState);
            this.mainModel.renderPart(wanderingCreature, swing, swingAmount, age, headYaw, headPitch, scale);
            // Depth test switches to equal, so the following base pass draws only where the glow
            // pass left matching depth.
            GL11.glAlphaFunc(516, 0.1f);
            GL11.glDepthFunc(514);
        }
        bindEntityTexture(wanderingCreature);
        this.mainModel.renderPart(wanderingCreature, swing, swingAmount, age, headYaw, headPitch, scale);
        if (wanderingCreature.hurtTime > 0) {
            // Hurt tint: a half-transparent red, untextured copy drawn only on pixels at the
            // body's own depth.
            GL11.glDepthFunc(514);
            GL11.glDisable(3553);
            GL11.glEnable(3042);
            GL11.glBlendFunc(770, 771);
            GL11.glColor4f(1.0f, 0.0f, 0.0f, 0.5f);
            this.mainModel.renderPart(wanderingCreature, swing, swingAmount, age, headYaw, headPitch, scale);
            GL11.glEnable(3553);
            GL11.glDisable(3042);
            GL11.glDepthFunc(515);
        }
    }
    
    @Override
    public void renderExtras(final Creature3 entity, final float partialTicks) {
        this.renderGlow((WanderingCreature)entity, partialTicks);
    }
    
    @Override
    public void renderEntity(final EntityBase entity, final double x, final double y, final double z, final float yaw, final float partialTicks) {
        this.renderBeam((WanderingCreature)entity, x, y, z, yaw, partialTicks);
    }
    
    @Override
    public void renderLiving(final Creature3 entity, final double x, final double y, final double z, final float yaw, final float partialTicks) {
        this.renderBeam((WanderingCreature)entity, x, y, z, yaw, partialTicks);
    }
    
    public int getOverlayState(final WanderingCreature wanderingCreature, final int pass, final float partialTicks) {
        // Pass 1 only restores the less-or-equal depth test left by pass 0; it and every pass
        // other than 0 return -1.
        if (pass == 1) {
            GL11.glDepthFunc(515);
        }
        if (pass != 0) {
            return -1;
        }
        // Pass 0 adds the overlay texture (blend one, one) with depth equal, so it lands only on
        // the body just drawn, and returns 1.
        bindTexture(StarburstRenderer.fallbackHandle);
        GL11.glEnable(3042);
        GL11.glDisable(3008);
        GL11.glBlendFunc(1, 1);
        GL11.glDisable(2896);
        GL11.glDepthFunc(514);
        // Full-bright lightmap coordinates
        final int brightness = 61680;
        // 61680 % 65536 is 61680 and 61680 / 65536 is 0, so 61680 and 0 are the coordinates
        // passed.
        final int blockLight = 61680 % 65536;
        final int skyLight = brightness / 65536;
        GlStateHelper.setMultiTexCoord(GlStateHelper.texture0Id, blockLight / 1.0f, skyLight / 1.0f);
        GL11.glEnable(2896);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        return 1;
    }
    
    @Override
    public ResourceLocation getEntityTexture(final EntityBase entity) {
        return this.getTexture((WanderingCreature)entity);
    }
    
    public ResourceLocation getTexture(final WanderingCreature wanderingCreature) {
        return StarburstRenderer.fallbackHandle2;
    }
    
    public void applyDeathRotation(final WanderingCreature wanderingCreature, final float swing, final float yaw, final float partialTicks) {
        // Yaw comes from history slot 7; pitch is the change in the second value between slots 5
        // and 10, magnified tenfold.
        final float historyYaw = (float)wanderingCreature.getHistoryPose(7, partialTicks)[0];
        final float historyPitch = (float)(wanderingCreature.getHistoryPose(5, partialTicks)[1] - wanderingCreature.getHistoryPose(10, partialTicks)[1]);
        GL11.glRotatef(-historyYaw, 0.0f, 1.0f, 0.0f);
        GL11.glRotatef(historyPitch * 10.0f, 1.0f, 0.0f, 0.0f);
        GL11.glTranslatef(0.0f, 0.0f, 1.0f);
        if (wanderingCreature.deathTime > 0) {
            // Tilt is sqrt((deathTime + partialTicks - 1) / 20 × 1.6), capped at 1: deathTime 10
            // gives about 0.85, and the cap is reached at 13.5.
            float deathProgress = FastMath.sqrtFloat(((wanderingCreature.deathTime + partialTicks - 1.0f) / 20.0f * 1.6f));
            if (deathProgress > 1.0f) {
                deathProgress = 1.0f;
            }
            GL11.glRotatef(deathProgress * getDeathMaxRotation(wanderingCreature), 0.0f, 0.0f, 1.0f);
        }
    }
    
    @Override
    public void rotateCorpse(final Creature3 entity, final float swing, final float yaw, final float partialTicks) {
        this.applyDeathRotation((WanderingCreature)entity, swing, yaw, partialTicks);
    }
    
    @Override
    public int setupRenderPass(final Creature3 entity, final int pass, final float partialTicks) {
        return this.getOverlayState((WanderingCreature)entity, pass, partialTicks);
    }
    
    public void renderBeam(final WanderingCreature wanderingCreature, final double x, final double y, final double z, final float yaw, final float partialTicks) {
        StatsSnapshot.updateStats(wanderingCreature, false);
        // Calls the base renderMob, not this class's, which would loop back here.
        super.renderMob(wanderingCreature, x, y, z, yaw, partialTicks);
        if (wanderingCreature.target4 != null) {
            // The target's ticksAlive drives a pulse that lifts the beam end by (pulse² + pulse) ×
            // 0.2, i.e. 0.4 at pulse 1 and 0 at pulse 0.
            final float pulse = FastMath.sinLookup((wanderingCreature.target4.ticksAlive + partialTicks) * 0.2f) / 2.0f + 0.5f;
            final float lift = (pulse * pulse + pulse) * 0.2f;
            // The creature's position is interpolated back toward prevPos by (1 - partialTicks),
            // while the target's current position is used as is; dy also lowers the end by 1.
            final float dx = (float)(wanderingCreature.target4.posX - wanderingCreature.posX - (wanderingCreature.prevPosX - wanderingCreature.posX) * (1.0f - partialTicks));
            final float dy = (float)(lift + wanderingCreature.target4.posY - 1.0 - wanderingCreature.posY - (wanderingCreature.prevPosY - wanderingCreature.posY) * (1.0f - partialTicks));
            final float dz = (float)(wanderingCreature.target4.posZ - wanderingCreature.posZ - (wanderingCreature.prevPosZ - wanderingCreature.posZ) * (1.0f - partialTicks));
            final float horizontalDistance = FastMath.sqrtFloat(dx * dx + dz * dz);
            final float distance = FastMath.sqrtFloat(dx * dx + dy * dy + dz * dz);
            GL11.glPushMatrix();
            // The beam starts 2 above the render origin; both atan2 rotations minus 90 degrees
            // turn local +z toward the target so the tube runs along z.
            GL11.glTranslatef((float)x, (float)y + 2.0f, (float)z);
            GL11.glRotatef((float)(-Math.atan2(dz, dx)) * 180.0f / 3.1415927f - 90.0f, 0.0f, 1.0f, 0.0f);
            GL11.glRotatef((float)(-Math.atan2(horizontalDistance, dy)) * 180.0f / 3.1415927f - 90.0f, 1.0f, 0.0f, 0.0f);
            final VertexBatch shared = VertexBatch.shared;
            Lighting.disableLighting();
            GL11.glDisable(2884);
            bindTexture(StarburstRenderer.baseState);
            GL11.glShadeModel(7425);
            // V scrolls by 0.01 per tick and repeats every 32 units, e.g. a 16-unit beam at time 0
            // spans V 0.5 to 0.
            final float endV = 0.0f - (wanderingCreature.ticksExisted + partialTicks) * 0.01f;
            final float startV = FastMath.sqrtFloat(dx * dx + dy * dy + dz * dz) / 32.0f - (wanderingCreature.ticksExisted + partialTicks) * 0.01f;
            // Tube of quads from the creature to its target
            shared.begin(5);
            final int segments = 8;
            int segment = 0;
            // Nine steps for eight sides: segment % 8 maps step 8 back to angle 0, closing the
            // tube. Each step passes setOffsets a near point at radius 0.15 and a far point at
            // radius 0.75, distance away.
            while (segment <= segments) {
                final float ringX = FastMath.sinLookup(segment % segments * 3.1415927f * 2.0f / segments) * 0.75f;
                final float ringY = FastMath.cosLookup(segment % segments * 3.1415927f * 2.0f / segments) * 0.75f;
                final float u = segment % segments * 1.0f / segments;
                shared.setColorOpaque(0);
                shared.setOffsets(ringX * 0.2f, ringY * 0.2f, 0.0, u, startV);
                shared.setColorOpaque(16777215);
                shared.setOffsets(ringX, ringY, distance, u, endV);
                ++segment;
            }
            shared.flush();
            GL11.glEnable(2884);
            GL11.glShadeModel(7424);
            Lighting.enableLighting();
            GL11.glPopMatrix();
        }
    }
    
    @Override
    public void renderBody(final Creature3 entity, final float swing, final float swingAmount, final float age, final float headYaw, final float headPitch, final float scale) {
        this.renderModel((WanderingCreature)entity, swing, swingAmount, age, headYaw, headPitch, scale);
    }
}
