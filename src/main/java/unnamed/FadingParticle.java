/*
 * A particle that starts offset from its spawn point by the given spread vector and one block
 * higher, then curves back to the spawn point over its lifetime, growing from zero size and
 * brightening toward full light as it ages. The constructor fixes the start position, tint, scale
 * and lifetime. update moves the particle, and the render and brightness hooks size and light it,
 * all from the same age-to-lifetime ratio.
 */
package unnamed;

public final class FadingParticle extends Particle
{

    public FadingParticle(World2 world, double x, double y, double z, double spreadX, double spreadY, double spreadZ)
    {
        super(world, x, y, z, spreadX, spreadY, spreadZ);
        motionX = spreadX;
        motionY = spreadY;
        motionZ = spreadZ;
        // startZ holds y and startY holds z; update reads them in the same crossed order, so
        // positions come out right.
        startX = posX = x;
        startZ = posY = y;
        startY = posZ = z;
        // alpha lies from 0.4 up to 1.0, and the final tint is red 0.9, green 0.3 and blue 1.0
        // times alpha.
        float alpha = rand.nextFloat() * 0.6F + 0.4F;
        startScale = scale = rand.nextFloat() * 0.2F + 0.5F;
        green = 1.0F;
        red = 1.0F;
        blue = 1.0F;
        red *= alpha;
        green *= alpha;
        blue *= alpha;
        green *= 0.3F;
        red *= 0.9F;
        // Lifetime is 40 to 49 ticks, and one of eight texture rows is picked.
        lifetime = (int)(Math.random() * 10D) + 40;
        noClip = true;
        setTextureRow((int)(Math.random() * 8D));
    }

    @Override
    public void update()
    {
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;
        float t = (float)age / (float)lifetime, d = t;
        // The factor is 1 + t - 2t^2, which is 1 at t = 0, peaks at 1.125 at t = 0.25 and falls to
        // 0 at t = 1, so the particle drifts outward briefly and then returns to its start; the y
        // term adds a further 1 - t of descent.
        t = 1.0F - (-t + (2.0F * (t * t)));
        posX = startX + motionX * (double)t;
        posY = startZ + motionY * (double)t + (1.0F - d);
        posZ = startY + motionZ * (double)t;
        // The post-increment removes the particle on the update where age already equals lifetime.
        if (age++ >= lifetime)
            remove();
    }

    @Override
    public float getBrightness(float factor)
    {
        float uv = super.getBrightness(factor);
        float f = (float)age / (float)lifetime;
        // f = t^4 blends the base brightness toward 1; at half life f is only 0.0625, so most of
        // the change happens near the end.
        f = f * f * f * f;
        return uv * (1.0F - f) + f;
    }

    @Override
    public void renderParticle(VertexBatch tessellator, float x, float y, float z, float xUV, float yUV, float zUV)
    {
        // x serves as the partial tick here; the squared remaining fraction makes scale rise from
        // 0 at spawn to startScale at the end.
        float shrink = 1.0F - ((float)age + x) / (float)lifetime;
        shrink = shrink * shrink;
        scale = startScale * (1.0F - shrink);
        super.renderParticle(tessellator, x, y, z, xUV, yUV, zUV);
    }

    @Override
    public int getBrightnessForRender(float factor)
    {
        int lightmap = super.getBrightnessForRender(factor);
        float f = (float)age / (float)lifetime, fc = f;
        f = f * f;
        f = f * f;
        // The low byte and bits 16 to 23 of the packed light value are split out; the second gains
        // up to 240 as t^4 grows (for example +15 at half life) and is clamped to 240 before
        // repacking.
        int subLight = lightmap & 0xff;
        int addLight = lightmap >> 16 & 0xff;
        addLight += (int)(f * 15F * 16F);
        if (addLight > 240)
            addLight = 240;
        return subLight | addLight << 16;
    }

    private double startX;
    private double startZ;
    private double startY;
    private float startScale;
    private static final String EMPTY = "";
}
