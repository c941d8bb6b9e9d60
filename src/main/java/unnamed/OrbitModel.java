/*
 * Entity model of a 12x16x12 head ringed by eight thin vertical rods that spin about their own X
 * axis as the entity ages. renderPart updates the rod angles and then draws the head and every
 * rod.
 */
package unnamed;

public final class OrbitModel extends NodeBase {
    private static final String EMPTY_STRING = "";
    public ModelRenderer head;
    public ModelRenderer[] orbits;

    public OrbitModel() {
        this.orbits = new ModelRenderer[8];
        int offset = -16;
        (this.head = new ModelRenderer(this, 0, 0)).addCube(-6.0f, -8.0f, -6.0f, 12, 16, 12);
        final ModelRenderer head = this.head;
        // With offset -16, the head ends at offsetY 8 and the rods below end at 15.
        head.offsetY += 24 + offset;
        // Rods spaced evenly on a circle of radius 5 around the head
        for (int i = 0; i < this.orbits.length; ++i) {
            this.orbits[i] = new ModelRenderer(this, 48, 0);
            // Rods sit 45 degrees apart; rod 2 is at angle pi/2, so x is about 0 and z is 5.
            final double angle = 3.141592653589793 * i * 2.0 / this.orbits.length;
            final float x = (float)Math.cos(angle) * 5.0f;
            final float z = (float)Math.sin(angle) * 5.0f;
            this.orbits[i].addCube(-1.0f, 0.0f, -1.0f, 2, 18, 2);
            this.orbits[i].offsetX = x;
            this.orbits[i].offsetZ = z;
            this.orbits[i].offsetY = 31 + offset;
            // Each rod is turned about Y by pi/2 minus its position angle, so rod 0 gets pi/2 and
            // rod 2 gets 0.
            final double rotation = 3.141592653589793 * i * -2.0 / this.orbits.length + 1.5707963267948966;
            this.orbits[i].rotateAngleY = (float)rotation;
        }
    }

    @Override
    public void renderPlane(final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale, final Entity entity) {
        for (final ModelRenderer getOrbits : this.orbits) {
            // ageInTicks is used directly as radians, so the rods turn one radian per tick.
            getOrbits.rotateAngleX = ageInTicks;
        }
    }

    @Override
    public void renderPart(final Entity entity, final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {
        this.renderPlane(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.head.renderTree(scale);
        for (final ModelRenderer modelRenderer : this.orbits) {
            modelRenderer.renderTree(scale);
        }
    }
}
