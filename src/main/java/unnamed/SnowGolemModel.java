/*
 * Model of a body made of jointed parts plus three heads. The constructor lays out the cubes and
 * the texture offsets. renderPlane swings body parts 1 and 2 from the value n3 and turns the
 * middle head from n4 and n5. renderBox turns the two side heads from per-head angles on a
 * ShootingMob. renderPart applies the pose first and then draws every head and body part at scale
 * n6.
 */
package unnamed;

public final class SnowGolemModel extends NodeBase
{
    private ModelRenderer[] bodyParts;
    private ModelRenderer[] headParts;

    @Override
    public void renderPart(final Entity entity, final float n, final float n2, final float n3, final float n4, final float n5, final float n6) {
        this.renderPlane(n, n2, n3, n4, n5, n6, entity);
        for (final ModelRenderer modelRenderer : this.headParts) {
            modelRenderer.renderTree(n6);
        }
        for (final ModelRenderer modelRenderer2 : this.bodyParts) {
            modelRenderer2.renderTree(n6);
        }
    }
    
    public SnowGolemModel() {
        // The texture size is set before any parts are built, because part 1 copies it through
        // setTextureSize.
        this.maxSize = 64;
        this.minSize = 64;
        this.bodyParts = new ModelRenderer[3];
        (this.bodyParts[0] = new ModelRenderer(this, 0, 16)).addCube(-10.0f, 3.9f, -0.5f, 20, 3, 3);
        (this.bodyParts[1] = new ModelRenderer(this).setTextureSize(this.maxSize, this.minSize)).setPosition(-2.0f, 6.9f, -0.5f);
        // This cube is 10 units tall, which is the length that renderPlane uses to place part 2 at
        // its far end.
        this.bodyParts[1].setTextureOffset(0, 22).addCube(0.0f, 0.0f, 0.0f, 3, 10, 3);
        this.bodyParts[1].setTextureOffset(24, 22).addCube(-4.0f, 1.5f, 0.5f, 11, 2, 2);
        this.bodyParts[1].setTextureOffset(24, 22).addCube(-4.0f, 4.0f, 0.5f, 11, 2, 2);
        this.bodyParts[1].setTextureOffset(24, 22).addCube(-4.0f, 6.5f, 0.5f, 11, 2, 2);
        (this.bodyParts[2] = new ModelRenderer(this, 12, 22)).addCube(0.0f, 0.0f, 0.0f, 3, 6, 3);
        (this.headParts = new ModelRenderer[3])[0] = new ModelRenderer(this, 0, 0);
        this.headParts[0].addCube(-4.0f, -4.0f, -4.0f, 8, 8, 8);
        (this.headParts[1] = new ModelRenderer(this, 32, 0)).addCube(-4.0f, -4.0f, -4.0f, 6, 6, 6);
        // Heads 1 and 2 share head 0's cube origin but are shifted to opposite sides (-8 and +10)
        // and lowered by 4.
        this.headParts[1].offsetX = -8.0f;
        this.headParts[1].offsetY = 4.0f;
        (this.headParts[2] = new ModelRenderer(this, 32, 0)).addCube(-4.0f, -4.0f, -4.0f, 6, 6, 6);
        this.headParts[2].offsetX = 10.0f;
        this.headParts[2].offsetY = 4.0f;
    }
    
    @Override
    public void renderBox(final Creature3 entity, final float n, final float n2, final float n3) {
        // The cast requires the entity to be a ShootingMob, otherwise it throws
        // ClassCastException.
        final ShootingMob shootingMob = (ShootingMob)entity;
        // Only heads 1 and 2 are set here, from the mob's heads 0 and 1. Head 0 is posed in
        // renderPlane.
        for (int i = 1; i < 3; ++i) {
            // Yaw is taken relative to the body's yaw offset, then converted from degrees to
            // radians (57.295776 is 180/π).
            this.headParts[i].rotateAngleY = (shootingMob.getHeadYaw(i - 1) - entity.renderYawOffset) / 57.295776f;
            this.headParts[i].rotateAngleX = shootingMob.getHeadPitch(i - 1) / 57.295776f;
        }
    }
    
    @Override
    public void renderPlane(final float n, final float n2, final float n3, final float n4, final float n5, final float n6, final Entity entity) {
        final float cosLookup = FastMath.cosLookup(n3 * 0.1f);
        // Part 1's angle oscillates between 0.015π (cos = -1) and 0.115π (cos = 1) radians.
        this.bodyParts[1].rotateAngleX = (0.065f + 0.05f * cosLookup) * 3.1415927f;
        // Part 2 is moved to the tip of part 1: 10 units along part 1's current angle from the
        // same pivot (-2, 6.9, -0.5). This keeps the joint attached as part 1 swings.
        this.bodyParts[2].setPosition(-2.0f, 6.9f + FastMath.cosLookup(this.bodyParts[1].rotateAngleX) * 10.0f, -0.5f + FastMath.sinLookup(this.bodyParts[1].rotateAngleX) * 10.0f);
        // Part 2 swings in phase with part 1, between 0.165π and 0.365π.
        this.bodyParts[2].rotateAngleX = (0.265f + 0.1f * cosLookup) * 3.1415927f;
        this.headParts[0].rotateAngleY = n4 / 57.295776f;
        this.headParts[0].rotateAngleX = n5 / 57.295776f;
    }
    
    public int getSegmentCount() {
        return 32;
    }
}
