/*
 * Builds and animates a large winged creature model out of box parts. The constructor registers
 * texture offsets, creates the parts and links children to parents. renderBox stores the frame's
 * partial tick, which renderPart then uses to interpolate the entity's animation time and its pose
 * history. renderPart draws five neck segments and the head, then the body with its limb sets
 * drawn twice with a mirror between the passes, then twelve tail segments. The neck and tail
 * segments reuse one part, which is moved and drawn again for each segment.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class ModelSerpent2 extends NodeBase
{
    private ModelRenderer tail;
    private ModelRenderer body;
    private ModelRenderer leftWing;
    private ModelRenderer leftHorn;
    private ModelRenderer chest;
    private ModelRenderer neck;
    private ModelRenderer rightWing;
    private float partialTicks;
    private ModelRenderer lowerJaw;
    private ModelRenderer leftLeg;
    private ModelRenderer head;
    private ModelRenderer snout;
    private ModelRenderer neckTop;

    public ModelSerpent2(final float size) {
        this.maxSize = 256;
        this.minSize = 256;
        // These registrations all come before every addNamedCube call below, and those calls take
        // the same kind of decoded name.
        this.setTextureOffset(EntityLivingBase.decodeString(""), 0, 0);
        this.setTextureOffset(PropertyStore.decodeString(""), -56, 88);
        this.setTextureOffset(EntityLivingBase.decodeString(""), -56, 144);
        this.setTextureOffset(PropertyStore.decodeString(""), 0, 0);
        this.setTextureOffset(EntityLivingBase.decodeString(""), 112, 0);
        this.setTextureOffset(PropertyStore.decodeString(""), 196, 0);
        this.setTextureOffset(EntityLivingBase.decodeString(""), 112, 30);
        this.setTextureOffset(PropertyStore.decodeString(""), 112, 88);
        this.setTextureOffset(EntityLivingBase.decodeString(""), 176, 44);
        this.setTextureOffset(PropertyStore.decodeString(""), 176, 65);
        this.setTextureOffset(EntityLivingBase.decodeString(""), 112, 104);
        this.setTextureOffset(PropertyStore.decodeString(""), 112, 136);
        this.setTextureOffset(EntityLivingBase.decodeString(""), 144, 104);
        this.setTextureOffset(PropertyStore.decodeString(""), 192, 104);
        this.setTextureOffset(EntityLivingBase.decodeString(""), 226, 138);
        this.setTextureOffset(PropertyStore.decodeString(""), 220, 53);
        this.setTextureOffset(EntityLivingBase.decodeString(""), 0, 0);
        this.setTextureOffset(PropertyStore.decodeString(""), 48, 0);
        this.setTextureOffset(EntityLivingBase.decodeString(""), 112, 0);
        // Every head cube and the snout pivot are shifted 16 units along Z by this offset; for
        // example, the first cube starts at z = -8 + -16 = -24.
        final float headOffset = -16.0f;
        (this.head = new ModelRenderer(this, PropertyStore.decodeString(""))).addNamedCube(EntityLivingBase.decodeString(""), -6.0f, -1.0f, -8.0f + headOffset, 12, 5, 16);
        this.head.addNamedCube(PropertyStore.decodeString(""), -8.0f, -8.0f, 6.0f + headOffset, 16, 16, 16);
        // The mirrored flag is on only for the two cubes at x = -5 and is turned off again for
        // their copies at x = 3.
        this.head.mirrored = true;
        this.head.addNamedCube(EntityLivingBase.decodeString(""), -5.0f, -12.0f, 12.0f + headOffset, 2, 4, 6);
        this.head.addNamedCube(PropertyStore.decodeString(""), -5.0f, -3.0f, -6.0f + headOffset, 2, 2, 4);
        this.head.mirrored = false;
        this.head.addNamedCube(EntityLivingBase.decodeString(""), 3.0f, -12.0f, 12.0f + headOffset, 2, 4, 6);
        this.head.addNamedCube(PropertyStore.decodeString(""), 3.0f, -3.0f, -6.0f + headOffset, 2, 2, 4);
        (this.snout = new ModelRenderer(this, EntityLivingBase.decodeString(""))).setPosition(0.0f, 4.0f, 8.0f + headOffset);
        this.snout.addNamedCube(PropertyStore.decodeString(""), -6.0f, 0.0f, -16.0f, 12, 4, 16);
        // The snout hangs off the head at (0, 4, -8), so renderPart animates it only by setting
        // its X rotation before drawing the head.
        this.head.addChild(this.snout);
        this.leftLeg = new ModelRenderer(this, EntityLivingBase.decodeString(""));
        this.leftLeg.addNamedCube(PropertyStore.decodeString(""), -5.0f, -5.0f, -5.0f, 10, 10, 10);
        this.leftLeg.addNamedCube(EntityLivingBase.decodeString(""), -1.0f, -9.0f, -3.0f, 2, 4, 6);
        (this.body = new ModelRenderer(this, PropertyStore.decodeString(""))).setPosition(0.0f, 4.0f, 8.0f);
        // A 24 by 24 by 64 main block, with three 2-wide ridges starting 20 units apart along Z.
        this.body.addNamedCube(EntityLivingBase.decodeString(""), -12.0f, 0.0f, -16.0f, 24, 24, 64);
        this.body.addNamedCube(PropertyStore.decodeString(""), -1.0f, -6.0f, -10.0f, 2, 6, 12);
        this.body.addNamedCube(EntityLivingBase.decodeString(""), -1.0f, -6.0f, 10.0f, 2, 6, 12);
        this.body.addNamedCube(PropertyStore.decodeString(""), -1.0f, -6.0f, 30.0f, 2, 6, 12);
        (this.rightWing = new ModelRenderer(this, EntityLivingBase.decodeString(""))).setPosition(-12.0f, 5.0f, 2.0f);
        this.rightWing.addNamedCube(PropertyStore.decodeString(""), -56.0f, -4.0f, -4.0f, 56, 8, 8);
        this.rightWing.addNamedCube(EntityLivingBase.decodeString(""), -56.0f, 0.0f, 2.0f, 56, 0, 56);
        (this.tail = new ModelRenderer(this, PropertyStore.decodeString(""))).setPosition(-56.0f, 0.0f, 0.0f);
        this.tail.addNamedCube(EntityLivingBase.decodeString(""), -56.0f, -2.0f, -2.0f, 56, 4, 4);
        this.tail.addNamedCube(PropertyStore.decodeString(""), -56.0f, 0.0f, 2.0f, 56, 0, 56);
        // tail hangs under rightWing, neckTop and then leftHorn under neck, and lowerJaw and then
        // leftWing under chest; renderPart sets angles on all of them but calls renderTree only on
        // the roots.
        this.rightWing.addChild(this.tail);
        (this.neck = new ModelRenderer(this, EntityLivingBase.decodeString(""))).setPosition(-12.0f, 20.0f, 2.0f);
        this.neck.addNamedCube(PropertyStore.decodeString(""), -4.0f, -4.0f, -4.0f, 8, 24, 8);
        (this.neckTop = new ModelRenderer(this, EntityLivingBase.decodeString(""))).setPosition(0.0f, 20.0f, -1.0f);
        this.neckTop.addNamedCube(PropertyStore.decodeString(""), -3.0f, -1.0f, -3.0f, 6, 24, 6);
        this.neck.addChild(this.neckTop);
        (this.leftHorn = new ModelRenderer(this, EntityLivingBase.decodeString(""))).setPosition(0.0f, 23.0f, 0.0f);
        this.leftHorn.addNamedCube(PropertyStore.decodeString(""), -4.0f, 0.0f, -12.0f, 8, 4, 16);
        this.neckTop.addChild(this.leftHorn);
        (this.chest = new ModelRenderer(this, EntityLivingBase.decodeString(""))).setPosition(-16.0f, 16.0f, 42.0f);
        this.chest.addNamedCube(PropertyStore.decodeString(""), -8.0f, -4.0f, -8.0f, 16, 32, 16);
        (this.lowerJaw = new ModelRenderer(this, EntityLivingBase.decodeString(""))).setPosition(0.0f, 32.0f, -4.0f);
        this.lowerJaw.addNamedCube(PropertyStore.decodeString(""), -6.0f, -2.0f, 0.0f, 12, 32, 12);
        this.chest.addChild(this.lowerJaw);
        (this.leftWing = new ModelRenderer(this, EntityLivingBase.decodeString(""))).setPosition(0.0f, 31.0f, 4.0f);
        this.leftWing.addNamedCube(PropertyStore.decodeString(""), -9.0f, 0.0f, -20.0f, 18, 6, 24);
        this.lowerJaw.addChild(this.leftWing);
    }

    /**
     * Wraps a degree angle into [-180, 180) by whole turns: 190 becomes -170, -190 becomes 170,
     * and exactly 180 becomes -180. Each loop step moves by only 360, so a huge input takes many
     * iterations.
     */
    private float normalizeAngle(double angle) {
        while (angle >= 180.0) {
            angle -= 360.0;
        }
        while (angle < -180.0) {
            angle += 360.0;
        }
        return (float)angle;
    }

    @Override
    public void renderPart(final Entity entity, final float swing, final float swingAmount, final float age, final float yaw, final float pitch, final float scale) {
        GL11.glPushMatrix();
        final WanderingCreature creature = (WanderingCreature)entity;
        // Interpolates between the previous and current animation time; for example, lastAnimTime
        // 0.2, animTime 0.4 and partialTicks 0.5 give 0.3.
        final float progress = creature.lastAnimTime + (creature.animTime - creature.lastAnimTime) * this.partialTicks;
        // (sin + 1) * 0.2 keeps the snout's opening angle between 0 and 0.4 radians.
        this.snout.rotateAngleX = (float)(Math.sin(progress * 3.1415927f * 2.0f) + 1.0) * 0.2f;
        final float wave = (float)(Math.sin(progress * 3.1415927f * 2.0f - 1.0f) + 1.0);
        // wave runs from 0 to 2, so bob runs from 0 up to (4 + 4) * 0.05 = 0.4.
        final float bob = (wave * wave * 1.0f + wave * 2.0f) * 0.05f;
        // The bob lifts and tilts the whole model before any part is drawn, so every part moves
        // with it.
        GL11.glTranslatef(0.0f, bob - 2.0f, -3.0f);
        GL11.glRotatef(bob * 2.0f, 1.0f, 0.0f, 0.0f);
        final float baseAngle = -30.0f;
        float posX = 0.0f;
        final float angleScale = 1.5f;
        // History entry 6 is the reference pose that neck and head rotations are measured against.
        final double[] basePose = creature.getHistoryPose(6, this.partialTicks);
        // With yaw 170 at entry 5 and -170 at entry 10, the raw difference 340 wraps to -20, and
        // midYaw becomes 170 - 10 = 160.
        final float yawDelta = this.normalizeAngle(creature.getHistoryPose(5, this.partialTicks)[0] - creature.getHistoryPose(10, this.partialTicks)[0]);
        final float midYaw = this.normalizeAngle(creature.getHistoryPose(5, this.partialTicks)[0] + yawDelta / 2.0f);
        final float adjustedAngle = baseAngle + 2.0f;
        final float phase = progress * 3.1415927f * 2.0f;
        float posY = 20.0f;
        float posZ = -12.0f;
        // neck segments leading up to the head
        for (int i = 0; i < 5; ++i) {
            // The segments take poses from history entries 5 down to 1, so the one nearest the
            // head is drawn last. Rotations are converted from degrees to radians and scaled by
            // 1.5, so a 10-degree yaw difference gives about 0.26 rad.
            final double[] pose = creature.getHistoryPose(5 - i, this.partialTicks);
            final float sway = (float)Math.cos(i * 0.45f + phase) * 0.15f;
            this.leftLeg.rotateAngleY = this.normalizeAngle(pose[0] - basePose[0]) * 3.1415927f / 180.0f * angleScale;
            this.leftLeg.rotateAngleX = sway + (float)(pose[1] - basePose[1]) * 3.1415927f / 180.0f * angleScale * 5.0f;
            this.leftLeg.rotateAngleZ = -this.normalizeAngle(pose[0] - midYaw) * 3.1415927f / 180.0f * angleScale;
            this.leftLeg.offsetY = posY;
            this.leftLeg.offsetZ = posZ;
            this.leftLeg.offsetX = posX;
            // Moves the running offset 10 units along the segment's facing. With no rotation, the
            // segments sit at z = -12, -22, -32, -42, -52, and the head lands at -62.
            posY += Math.sin(this.leftLeg.rotateAngleX) * 10.0;
            posZ -= Math.cos(this.leftLeg.rotateAngleY) * Math.cos(this.leftLeg.rotateAngleX) * 10.0;
            posX -= Math.sin(this.leftLeg.rotateAngleY) * Math.cos(this.leftLeg.rotateAngleX) * 10.0;
            this.leftLeg.renderTree(scale);
        }
        // The head goes at the end of the chain and uses the newest pose, entry 0, with a scale of
        // 1 instead of 1.5.
        this.head.offsetY = posY;
        this.head.offsetZ = posZ;
        this.head.offsetX = posX;
        final double[] headPose = creature.getHistoryPose(0, this.partialTicks);
        this.head.rotateAngleY = this.normalizeAngle(headPose[0] - basePose[0]) * 3.1415927f / 180.0f * 1.0f;
        this.head.rotateAngleZ = -this.normalizeAngle(headPose[0] - midYaw) * 3.1415927f / 180.0f * 1.0f;
        this.head.renderTree(scale);
        // This inner matrix isolates the body tilt and the mirror scale, so neither reaches the
        // tail drawn after the matching pop.
        GL11.glPushMatrix();
        GL11.glTranslatef(0.0f, 1.0f, 0.0f);
        // Translating, rotating and translating back pivots the tilt about y = 1 instead of the
        // origin; a yawDelta of -20 gives a 30-degree roll.
        GL11.glRotatef(-yawDelta * angleScale * 1.0f, 0.0f, 0.0f, 1.0f);
        GL11.glTranslatef(0.0f, -1.0f, 0.0f);
        this.body.rotateAngleZ = 0.0f;
        this.body.renderTree(scale);
        // second pass is mirrored to draw the other side
        for (int i = 0; i < 2; ++i) {
            // Each pass sets the same angles and draws the same three roots. The X scale of -1
            // after the first pass makes the second pass draw a reflected copy, and the face
            // setting is changed only once, after the first pass.
            GL11.glEnable(2884);
            final float wingPhase = progress * 3.1415927f * 2.0f;
            // At wingPhase 0 this gives rotateAngleX = 0.125 - 0.2 = -0.075, and the next lines
            // give rotateAngleZ = 0.125 * 0.8 = 0.1.
            this.rightWing.rotateAngleX = 0.125f - (float)Math.cos(wingPhase) * 0.2f;
            this.rightWing.rotateAngleY = 0.25f;
            this.rightWing.rotateAngleZ = (float)(Math.sin(wingPhase) + 0.125) * 0.8f;
            this.tail.rotateAngleZ = -(float)(Math.sin(wingPhase + 2.0f) + 0.5) * 0.75f;
            // bob * 0.1 adds at most 0.04 radians to each of these fixed base angles.
            this.chest.rotateAngleX = 1.0f + bob * 0.1f;
            this.lowerJaw.rotateAngleX = 0.5f + bob * 0.1f;
            this.leftWing.rotateAngleX = 0.75f + bob * 0.1f;
            this.neck.rotateAngleX = 1.3f + bob * 0.1f;
            this.neckTop.rotateAngleX = -0.5f - bob * 0.1f;
            this.leftHorn.rotateAngleX = 0.75f + bob * 0.1f;
            this.rightWing.renderTree(scale);
            this.neck.renderTree(scale);
            this.chest.renderTree(scale);
            GL11.glScalef(-1.0f, 1.0f, 1.0f);
            if (i == 0) {
                GL11.glCullFace(1028);
            }
        }
        GL11.glPopMatrix();
        // After the pop, the face setting is restored and the capability enabled in the loop is
        // turned off, so the tail and later draws don't inherit them.
        GL11.glCullFace(1029);
        GL11.glDisable(2884);
        // The factor of 0 makes the sway start at zero, so it grows only through the 0.05 * sin
        // term added for each segment.
        float tailSway = -(float)Math.sin(progress * 3.1415927f * 2.0f) * 0.0f;
        final float tailPhase = progress * 3.1415927f * 2.0f;
        float tailY = 10.0f;
        float tailZ = 60.0f;
        float tailX = 0.0f;
        // The tail is measured against history entry 11, and its segments use entries 12 to 23,
        // older than any neck entry.
        final double[] tailBase = creature.getHistoryPose(11, this.partialTicks);
        // tail segments trailing behind the body
        for (int i = 0; i < 12; ++i) {
            final double[] tailPose = creature.getHistoryPose(i + 12, this.partialTicks);
            tailSway += Math.sin(i * 0.45f + tailPhase) * 0.05000000074505806;
            // Adding 180 degrees turns each segment backwards: cos(pi) = -1, so with no other
            // rotation tailZ grows by 10 per segment and the segments sit at z = 60, 70, up to
            // 170. The Z rotation here has the opposite sign from the neck's.
            this.leftLeg.rotateAngleY = (this.normalizeAngle(tailPose[0] - tailBase[0]) * angleScale + 180.0f) * 3.1415927f / 180.0f;
            this.leftLeg.rotateAngleX = tailSway + (float)(tailPose[1] - tailBase[1]) * 3.1415927f / 180.0f * angleScale * 5.0f;
            this.leftLeg.rotateAngleZ = this.normalizeAngle(tailPose[0] - midYaw) * 3.1415927f / 180.0f * angleScale;
            this.leftLeg.offsetY = tailY;
            this.leftLeg.offsetZ = tailZ;
            this.leftLeg.offsetX = tailX;
            tailY += Math.sin(this.leftLeg.rotateAngleX) * 10.0;
            tailZ -= Math.cos(this.leftLeg.rotateAngleY) * Math.cos(this.leftLeg.rotateAngleX) * 10.0;
            tailX -= Math.sin(this.leftLeg.rotateAngleY) * Math.cos(this.leftLeg.rotateAngleX) * 10.0;
            this.leftLeg.renderTree(scale);
        }
        GL11.glPopMatrix();
    }

    @Override
    public void renderBox(final Creature3 entity, final float swing, final float swingAmount, final float partialTicks) {
        // renderBox only records the partial tick. It must run before renderPart in the same
        // frame; otherwise renderPart uses the previous value, which starts at 0.
        this.partialTicks = partialTicks;
    }
}
