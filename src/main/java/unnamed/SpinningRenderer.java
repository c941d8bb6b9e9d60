/*
 * Particle with a lifetime of 4, drawn as a camera-facing quad from one fixed texture cell. The
 * quad's size swells and shrinks along a sine curve while its alpha falls linearly.
 */
package unnamed;

public final class SpinningRenderer extends Particle {

    public SpinningRenderer(World2 dim, double x, double y, double z) {
        super(dim, x, y, z);
        this.lifetime = 4;
    }

    @Override
    public void renderParticle(VertexBatch vertexBatch, float partialTicks, float rotationX, float rotationXZ, float rotationZ, float rotationYZ, float rotationXY) {
        float minU = 0.25F;
        float maxU = minU + 0.25F;
        float minV = 0.125F;
        float maxV = minV + 0.25F;
        // Position is interpolated between the previous and current positions by partialTicks and
        // made relative to the camera offset.
        float posX = (float) (this.prevPosX + (this.posX - this.prevPosX) * partialTicks - cameraOffsetX);
        float posY = (float) (this.prevPosY + (this.posY - this.prevPosY) * partialTicks - cameraOffsetY);
        float posZ = (float) (this.prevPosZ + (this.posZ - this.prevPosZ) * partialTicks - cameraOffsetZ);
        // The phase (age + partialTicks - 1) * pi/4 runs from 0 to pi over four units of age. At
        // age 3 with partialTicks 0 the phase is pi/2, giving the peak size of 7.1.
        float size = 7.1F * FastMath.sinLookup((this.age + partialTicks - 1.0F) * 0.25F * 3.1415927F);
        // Alpha is 0.6 at the phase zero point and drops by 0.125 per unit of age, reaching 0.1
        // after four.
        this.alpha = 0.6F - (this.age + partialTicks - 1.0F) * 0.25F * 0.5F;
        vertexBatch.setColor(this.red, this.green, this.blue, this.alpha);
        // Corners are offset by the rotation vectors scaled by size, mapping the cell U 0.25-0.5,
        // V 0.125-0.375.
        vertexBatch.addVertexWithUV(posX - rotationX * size - rotationYZ * size, posY - rotationXZ * size, posZ - rotationZ * size - rotationXY * size, maxU, maxV);
        vertexBatch.addVertexWithUV(posX - rotationX * size + rotationYZ * size, posY + rotationXZ * size, posZ - rotationZ * size + rotationXY * size, maxU, minV);
        vertexBatch.addVertexWithUV(posX + rotationX * size + rotationYZ * size, posY + rotationXZ * size, posZ + rotationZ * size + rotationXY * size, minU, minV);
        vertexBatch.addVertexWithUV(posX + rotationX * size - rotationYZ * size, posY - rotationXZ * size, posZ + rotationZ * size - rotationXY * size, minU, maxV);
    }

}
