/*
 * Base particle: an Entity with age, lifetime, colour, alpha, scale and a texture. The texture is
 * either a cell in a 16 by 16 atlas or an icon. update applies gravity, drag and ground friction,
 * and renderParticle emits one camera-facing quad. The quad sits at the position interpolated by
 * partialTicks, minus the static camera offsets that all particles share. Many public methods are
 * aliases that pass straight on to setTextureIndex, setIcon, setDead or setMultiplier. The init
 * and NBT overrides do nothing.
 */
package unnamed;

public class Particle extends Entity {
    private static final String EMPTY = "";
    public int age;
    public int lifetime;
    public float spinY;
    public float spinX;
    public float scale;
    public float gravity;
    public float red;
    public float green;
    public float blue;
    public IIcon icon;
    public int textureColumn;
    public int textureRow;
    public float alpha = 1.0F;
    public World2 world;
    public java.util.Random random;
    /**
     * These offsets are shared by every particle and subtracted in renderParticle, so they must
     * hold the camera position for the frame being drawn.
     */
    public static double cameraOffsetX;
    public static double cameraOffsetY;
    public static double cameraOffsetZ;

    public int getFxLayer() {
        return 0;
    }

    public int getLayer() {
        return this.getFxLayer();
    }

    public int getAux(float partialTicks) {
        return this.getBrightnessForRender(partialTicks);
    }

    /**
     * Despite its name, this scales velocity through setMultiplier; size changes go through
     * multiplyScale.
     */
    public Particle setScale(float multiplier) {
        return this.setMultiplier(multiplier);
    }

    public Particle(World2 worldIn, double x, double y, double z) {
        super(worldIn);
        this.world = worldIn;
        this.random = this.rand;
        this.setSize(0.2F, 0.2F);
        // Half the 0.2 height gives a yOffset of 0.1.
        this.yOffset = this.height / 2.0F;
        this.setPosition(x, y, z) ;
        this.lastTickPosX = x;
        this.lastTickPosY = y;
        this.lastTickPosZ = z;
        this.red = this.blue = this.green = 1.0F;
        this.spinX = this.rand.nextFloat() * 3.0F;
        this.spinY = this.rand.nextFloat() * 3.0F;
        // scale falls in [1.0, 2.0): (0..0.5 + 0.5) × 2.
        this.scale = (this.rand.nextFloat() * 0.5F + 0.5F) * 2.0F;
        // The divisor lies in [0.1, 1.0), so lifetime runs from 4 to 40. For example, nextFloat
        // 0.5 gives 4 / 0.55 ≈ 7.27, which becomes 7.
        this.lifetime = (int) (4.0F / (this.rand.nextFloat() * 0.9F + 0.1F));
        this.age = 0;
    }

    public Particle(World2 worldIn, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        this(worldIn, x, y, z);
        // Each axis gets random jitter of up to ±0.4 before normalising.
        this.motionX = velocityX + (float) (Math.random() * 2.0D - 1.0D) * 0.4F;
        this.motionY = velocityY + (float) (Math.random() * 2.0D - 1.0D) * 0.4F;
        this.motionZ = velocityZ + (float) (Math.random() * 2.0D - 1.0D) * 0.4F;
        // speed lies in [0.15, 0.45).
        float speed = (float) (Math.random() + Math.random() + 1.0D) * 0.15F;
        float length = FastMath.sqrtDouble(this.motionX * this.motionX + this.motionY * this.motionY + this.motionZ * this.motionZ);
        // Dividing by length makes a unit vector, so the final speed is speed × 0.4, between 0.06
        // and 0.18, plus a 0.1 upward bias on Y.
        this.motionX = this.motionX / length * speed * 0.4F;
        this.motionY = this.motionY / length * speed * 0.4F + 0.1F;
        this.motionZ = this.motionZ / length * speed * 0.4F;
    }

    public void update() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;

        // The post-increment compares the old age, so the particle is marked dead on update number
        // lifetime + 1. The rest of the update still moves it on that tick.
        if (this.age++ >= this.lifetime) {
            this.setDead();
        }

        // gravity is never set here, so it stays 0 and a base particle does not fall unless a
        // subclass sets it.
        this.motionY -= 0.04D * this.gravity;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        // Per-tick drag of 0.98 on all axes, plus 0.7 horizontal friction while on the ground.
        this.motionX *= 0.9800000190734863D;
        this.motionY *= 0.9800000190734863D;
        this.motionZ *= 0.9800000190734863D;

        if (this.onGround) {
            this.motionX *= 0.699999988079071D;
            this.motionZ *= 0.699999988079071D;
        }
    }

    public void render(VertexBatch batch, float partialTicks, float rotX, float rotY, float rotZ, float rotXY, float rotXZ) {
        this.renderParticle(batch, partialTicks, rotX, rotY, rotZ, rotXY, rotXZ);
    }

    public void renderParticle(VertexBatch batch, float partialTicks, float rotX, float rotY, float rotZ, float rotXY, float rotXZ) {
        // Each atlas cell is 1/16 = 0.0625 wide; the 0.0624375 span keeps UVs just inside the
        // cell. For example, index 19 gives column 3 and row 1, so u runs from 0.1875 to
        // 0.2499375.
        float minU = (float) this.textureColumn / 16.0F;
        float maxU = minU + 0.0624375F;
        float minV = (float) this.textureRow / 16.0F;
        float maxV = minV + 0.0624375F;
        // size is the half-width, so the quad spans 0.2 × scale.
        float size = 0.1F * this.scale;

        // An icon, when set, replaces the atlas coordinates.
        if (this.icon != null) {
            minU = this.icon.getMinU();
            maxU = this.icon.getMaxU();
            minV = this.icon.getMinV();
            maxV = this.icon.getMaxV();
        }

        float x = (float) (this.prevPosX + (this.posX - this.prevPosX) * partialTicks - cameraOffsetX);
        float y = (float) (this.prevPosY + (this.posY - this.prevPosY) * partialTicks - cameraOffsetY);
        float z = (float) (this.prevPosZ + (this.posZ - this.prevPosZ) * partialTicks - cameraOffsetZ);

        batch.setColor(this.red, this.green, this.blue, this.alpha);
        // The corners are the centre ± (rotX, rotY, rotZ)·size ± (rotXY, 0, rotXZ)·size, which
        // makes the second basis vector horizontal only.
        batch.addVertex(x - rotX * size - rotXY * size, y - rotY * size, z - rotZ * size - rotXZ * size, maxU, maxV);
        batch.addVertex(x - rotX * size + rotXY * size, y + rotY * size, z - rotZ * size + rotXZ * size, maxU, minV);
        batch.addVertex(x + rotX * size + rotXY * size, y + rotY * size, z + rotZ * size + rotXZ * size, minU, minV);
        batch.addVertex(x + rotX * size - rotXY * size, y - rotY * size, z + rotZ * size - rotXZ * size, minU, maxV);
    }

    public void move(double dx, double dy, double dz) {
        this.moveEntity(dx, dy, dz);
    }

    public void markDead() {
        this.setDead();
    }

    public void setExpired() {
        this.setDead();
    }

    public void remove() {
        this.setDead();
    }

    public void setParticleTextureIndex(int index) {
        this.setTextureIndex(index);
    }

    public void setSpriteIndex(int index) {
        this.setTextureIndex(index);
    }

    public void setTextureRow(int index) {
        this.setTextureIndex(index);
    }

    public void setTextureFrame(int index) {
        this.setTextureIndex(index);
    }

    public void setLayer(int index) {
        this.setTextureIndex(index);
    }

    public void setTexture(int index) {
        this.setTextureIndex(index);
    }

    public void setParticleTexture(IIcon icon) {
        this.setIcon(icon);
    }

    public void setTexture(IIcon icon) {
        this.setIcon(icon);
    }

    public void onDeath() {
        this.setDead();
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setTextureIndex(int index) {
        // Atlas indices are accepted only on layer 0. The base getFxLayer returns 0, so only
        // subclasses with another layer throw here.
        if (this.getFxLayer() != 0) {
            throw new RuntimeException(ParticleLabels.decodeString(EMPTY));
        }
        else {
            // For example, index 19 gives column 19 % 16 = 3 and row 19 / 16 = 1.
            this.textureColumn = index % 16;
            this.textureRow = index / 16;
        }
    }

    public void advanceTexture() {
        this.incrementTextureColumn();
    }

    public void initialize() {
        this.advanceTexture();
    }

    public Particle multiplyVelocity(float multiplier) {
        return this.setMultiplier(multiplier);
    }

    public void incrementTextureColumn() {
        // Unlike setTextureIndex, this does not wrap into the next row.
        ++this.textureColumn;
    }

    public boolean isTranslucent() {
        return false;
    }

    @Override
    public boolean canAttackWithItem() {
        return false;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + ParticleText.decodeString(EMPTY) + this.posX + ParticleLabels.decodeString(EMPTY) + this.posY + ParticleText.decodeString(EMPTY) + this.posZ + ParticleLabels.decodeString(EMPTY) + this.red + ParticleText.decodeString(EMPTY) + this.green + ParticleLabels.decodeString(EMPTY) + this.blue + ParticleText.decodeString(EMPTY) + this.alpha + ParticleLabels.decodeString(EMPTY) + this.age;
    }

    /**
     * Empty overrides keep the superclass init and NBT handling from running for particles.
     */
    @Override
    public void entityInit() { /* ignore superclass entityInit effect */ }
    @Override
    public void readEntityFromNBT(CompoundTag tag) { /* ignore superclass readEntityFromNBT */ }
    @Override
    public void writeEntityToNBT(CompoundTag tag) { /* ignore superclass writeEntityToNBT */ }
    public float getRed() {return this.red;}
    public float getGreen() {return this.green;}
    public float getBlue() {return this.blue;}

    public void setColor(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public Particle multiplyScale(float factor) {
        // The box is 0.2 × factor each time, replacing the old box, while scale compounds. For
        // example, calling multiplyScale(2) twice gives a 0.4 box and 4× the scale.
        this.setSize(0.2F * factor, 0.2F * factor);
        this.scale *= factor;
        return this;
    }

    public Particle setMultiplier(float multiplier) {
        this.motionX *= multiplier;
        // Y is scaled around the 0.1 upward bias, so the bias survives. For example, motionY 0.3
        // with multiplier 2 gives 0.2 × 2 + 0.1 = 0.5.
        this.motionY = (this.motionY - 0.10000000149011612D) * multiplier + 0.10000000149011612D;
        this.motionZ *= multiplier;
        return this;
    }
    public void setIcon(IIcon icon) {
        // Icons are allowed only on layers 1 and 2. On the base layer 0 this always throws, so
        // only subclasses that override getFxLayer can use it.
        if (this.getFxLayer() == 1) {
            this.icon = icon;
        } else if (this.getFxLayer() == 2) {
            this.icon = icon;
        } else {
            throw new RuntimeException(ParticleText.decodeString(EMPTY));
        }
    }
}
