/*
 * Carries a named region with three sizes, a density and an opacity. write and read handle them in
 * the same order: a string, three ints, a float and one byte. Sizes are stored as ints scaled by 8
 * and opacity as an int scaled by 63, and the getters divide the scale back out.
 */
package unnamed;

import java.io.IOException;

import org.apache.commons.lang3.Validate;

public final class RegionData extends Packet2 {
    private String name;
    private int opacity;
    private int sizeX;
    private float density;
    private int sizeZ;
    /**
     * Holds Integer.MAX_VALUE until the value constructor or read sets it.
     */
    private int sizeY = Integer.MAX_VALUE;
    private static final String EMPTY = "";

    public RegionData() {
    }

    public void accept(ElementVisitor collector) {
        collector.visitChild36(this);
    }

    @Override
    public void write(DataStream stream) throws IOException {
        stream.writeString(this.name);
        stream.writeInt(this.sizeX);
        stream.writeInt(this.sizeY);
        stream.writeInt(this.sizeZ);
        stream.writeFloat(this.density);
        stream.writeByte(this.opacity);
    }

    public RegionData(String name, double x, double y, double z, float density, float opacity) {
        Validate.notNull(name, ChunkSampler.decodeString(""), new Object[0]);
        this.name = name;
        // The cast truncates toward zero, so an x of 1.5 stores 12 and reads back as 1.5, while
        // 0.1 becomes 0.8 and stores 0.
        this.sizeX = (int)(x * 8.0);
        this.sizeY = (int)(y * 8.0);
        this.sizeZ = (int)(z * 8.0);
        this.density = density;
        // Clamped to 0..255 so it fits the single byte that write emits. Opacity 1.0 stores 63,
        // while 5.0 gives 315, is clamped to 255 and reads back as about 4.05.
        this.opacity = (int)(opacity * 63.0f);
        if (this.opacity < 0) {
            this.opacity = 0;
        }
        if (this.opacity > 255) {
            this.opacity = 255;
        }
    }

    public String getName() {
        return this.name;
    }

    @Override
    public void acceptVisitor(ChunkListener2 visitor) {
        // The cast requires the visitor to also be an ElementVisitor.
        this.accept((ElementVisitor)visitor);
    }

    public float getOpacity() {
        return (float)this.opacity / 63.0f;
    }

    public double getSizeX() {
        return (float)this.sizeX / 8.0f;
    }

    @Override
    public void read(DataStream stream) throws IOException {
        // Fields must be read in the exact order write emits them; readString is given 256 as its
        // limit.
        this.name = stream.readString(256);
        this.sizeX = stream.readInt();
        this.sizeY = stream.readInt();
        this.sizeZ = stream.readInt();
        this.density = stream.readFloat();
        this.opacity = stream.readUnsignedByte();
    }

    public double getSizeZ() {
        return (float)this.sizeZ / 8.0f;
    }

    public double getSizeY() {
        return (float)this.sizeY / 8.0f;
    }

    public float getDensity() {
        return this.density;
    }
}
