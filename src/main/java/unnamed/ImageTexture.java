/*
 * Fields are filled after creation through the setters and read back through the Event getters.
 * Most getters and setters go through a second-name method, so a subclass overriding that name
 * takes over both. Every GL call uses the stored target and id and needs a current GL context, and
 * the calls that bind leave this texture bound afterwards.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/**
 * A GL texture of the 2D library that TextureUploader creates from an image: its reference, GL target and id, the
 * image's size and the padded power-of-two size it is stored at. As an {@link Event}: the label is the reference,
 * the data the GL id, the width the stored width (the row length of {@link #getBytes()}), count and size the
 * image's width and height, depth the stored height, scale and weight the share of the stored width and height the
 * image covers, ready whether it has alpha; flush binds it, reset deletes it, setLevel sets its filter.
 * <p>
 * The deferred texture (LazyInputStreamReader) extends it and answers under a second set of names (getOffset,
 * readInt, close, setMode, ...), which hold the values here; the Event names and the setters hand on to them, so a
 * deferred texture answers with the texture it loads. Which second name means which value the code does not say;
 * each is paired by type, and any such pairing gives the same answers.
 */
public class ImageTexture implements Event {
    private final String reference;
    private final int target;
    private int textureId;
    private int imageWidth;
    private int imageHeight;
    private int textureWidth;
    private int textureHeight;
    private boolean alpha;

    /**
     * Sizes and alpha start at 0 and false until the setters run, so getScale and getWeight give 0
     * before then.
     */
    public ImageTexture(String reference, int target, int textureId) {
        this.reference = reference;
        this.target = target;
        this.textureId = textureId;
    }

    /** A deferred texture's own part, which holds nothing: it answers through the texture it loads. */
    protected ImageTexture() {
        this(null, GL11.GL_TEXTURE_2D, 0);
    }

    /**
     * The public setter only forwards; the twin alone writes the field, so overriding the twin
     * redirects both.
     */
    public void setImageWidth(int imageWidth) {
        this.setOffset(imageWidth);
    }

    public void setOffset(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImageHeight(int imageHeight) {
        this.seek(imageHeight);
    }

    public void seek(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setTextureWidth(int textureWidth) {
        this.setVolume(textureWidth);
    }

    public void setVolume(int textureWidth) {
        this.textureWidth = textureWidth;
    }

    public void setTextureHeight(int textureHeight) {
        this.setLimit(textureHeight);
    }

    public void setLimit(int textureHeight) {
        this.textureHeight = textureHeight;
    }

    public void setAlpha(boolean alpha) {
        this.setLooping(alpha);
    }

    public void setLooping(boolean alpha) {
        this.alpha = alpha;
    }

    /**
     * Has no twin; flush, setLevel, getBytes and reset then act on the new id.
     */
    public void setPosition(int textureId) {
        this.textureId = textureId;
    }

    /**
     * Gives the stored height, the same as getDepth, not the image height that getSize gives.
     */
    public int getHeight() {
        return this.getCapacity();
    }

    @Override
    public String getLabel() {
        return this.reference;
    }

    @Override
    public int getCount() {
        return this.getOffset();
    }

    public int getOffset() {
        return this.imageWidth;
    }

    @Override
    public int getData() {
        return this.readInt();
    }

    public int readInt() {
        return this.textureId;
    }

    @Override
    public int getWidth() {
        return this.getVolume();
    }

    public int getVolume() {
        return this.textureWidth;
    }

    @Override
    public void reset() {
        GL11.glDeleteTextures(this.textureId);
    }

    @Override
    public int getSize() {
        return this.imageHeight;
    }

    @Override
    public int getDepth() {
        return this.getCapacity();
    }

    public int getCapacity() {
        return this.textureHeight;
    }

    @Override
    public void flush() {
        this.close();
    }

    /**
     * Binds on the stored target; flush, setMode and readBytes all bind through here.
     */
    public void close() {
        GL11.glBindTexture(this.target, this.textureId);
    }

    @Override
    public boolean isReady() {
        return this.alpha;
    }

    @Override
    public float getScale() {
        return this.getRate();
    }

    public float getRate() {
        // The zero guard keeps an unset stored width from giving NaN or infinity; an image 100
        // wide stored at 128 gives 0.78125.
        return this.textureWidth == 0 ? 0.0F : (float) this.imageWidth / this.textureWidth;
    }

    @Override
    public void setLevel(int level) {
        this.setMode(level);
    }

    public void setMode(int level) {
        // Binding first matters because glTexParameteri acts on whatever texture is bound to the
        // target; the min and mag filters get the same value, such as GL_NEAREST or GL_LINEAR.
        this.close();
        GL11.glTexParameteri(this.target, GL11.GL_TEXTURE_MIN_FILTER, level);
        GL11.glTexParameteri(this.target, GL11.GL_TEXTURE_MAG_FILTER, level);
    }

    @Override
    public byte[] getBytes() {
        return this.readBytes();
    }

    public byte[] readBytes() {
        // Four bytes per texel of the stored size, so 128 by 64 gives 32768; the size fields must
        // match the uploaded level 0 for the read to fit.
        ByteBuffer buffer = BufferUtils.createByteBuffer(this.textureWidth * this.textureHeight * 4);
        this.close();
        // Reads level 0 only, as RGBA unsigned bytes, from the texture just bound.
        GL11.glGetTexImage(this.target, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buffer);
        byte[] bytes = new byte[buffer.limit()];
        buffer.get(bytes);
        return bytes;
    }

    @Override
    public float getWeight() {
        return this.readFloat();
    }

    public float readFloat() {
        // The same guard applies to height: an image 48 high stored at 64 gives 0.75.
        return this.textureHeight == 0 ? 0.0F : (float) this.imageHeight / this.textureHeight;
    }
}
