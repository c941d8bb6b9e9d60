/*
 * Static OpenGL helpers for textures: creating, binding and deleting ids, allocating storage for
 * each mip level, and uploading ARGB int pixels as BGRA with reversed 8-bit packing, the int
 * layout that BufferedImage.getRGB gives. Storage must be allocated before uploadTexture or
 * uploadMipmaps write into it; uploadImage does both. missingTexture is a 16 by 16 checkerboard,
 * uploaded when first used, that TextureManager stores for textures that fail to load. The pixel
 * helpers pad and flip int arrays in place.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public final class TextureUploader2 {

    /**
     * Filled once by the static block below; missingTexture uploads it the first time its id is
     * asked for.
     */
    public static final int[] MISSING_PIXELS = new int[256];
    public static final Persistable missingTexture = new AbstractIdHolder() {
        private boolean uploaded;

        // The first call allocates 16 by 16 storage and uploads the checkerboard under the
        // superclass's id; later calls only return the id. A current GL context is needed on the
        // calling thread.
        @Override
        public int getVersion() {
            int id = super.getVersion();
            if (!uploaded) {
                uploaded = true;
                allocateTexture(id, 16, 16);
                uploadTexture(id, MISSING_PIXELS, 16, 16);
            }
            return id;
        }

        @Override
        public void write(LookupSource source) {
        }
    };

    static {
        // The quadrants where x and y are both below 8 or both at least 8 get the first colour and
        // the other two get black, which makes four 8 by 8 squares.
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                MISSING_PIXELS[y * 16 + x] = (x < 8) == (y < 8) ? 0xFFF800F8 : 0xFF000000;
            }
        }
    }

    /**
     * Returns width times height ints, row by row, with index y * width + x.
     */
    public static int[] load(LookupSource source, ResourceLocation location) throws java.io.IOException {
        BufferedImage image = javax.imageio.ImageIO.read(source.getResource(location).getInputStream());
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getRGB(0, 0, width, height, pixels, 0, width);
        return pixels;
    }

    public static int createTexture() {
        return GL11.glGenTextures();
    }

    public static void deleteTexture(int id) {
        GL11.glDeleteTextures(id);
    }

    public static void bindTexture(int id) {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
    }

    public static void allocateTexture(int id, int width, int height) {
        allocateMipmapped(id, 0, width, height, 1);
    }

    /**
     * Allocates empty storage for levels 0 through levels, each level half the size of the one
     * before: 64 by 32 with levels 2 gives 64x32, 32x16 and 16x8. The LOD limits are set only when
     * there are mip levels, and anisotropy is set only above 1. The texture is left bound.
     */
    public static void allocateMipmapped(int id, int levels, int width, int height, float anisotropy) {
        bindTexture(id);
        if (anisotropy > 1.0F) {
            GL11.glTexParameterf(GL11.GL_TEXTURE_2D, 0x84FE, anisotropy);
        }
        if (levels > 0) {
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL12.GL_TEXTURE_MAX_LEVEL, levels);
            GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL12.GL_TEXTURE_MIN_LOD, 0.0F);
            GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL12.GL_TEXTURE_MAX_LOD, levels);
        }
        for (int level = 0; level <= levels; level++) {
            GL11.glTexImage2D(GL11.GL_TEXTURE_2D, level, GL11.GL_RGBA, width >> level, height >> level, 0,
                    GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, (IntBuffer)null);
        }
    }

    /**
     * Fills level 0 at the origin with nearest filtering and repeat wrapping; the storage must
     * already hold width by height, as allocateTexture sets it up.
     */
    public static void uploadTexture(int id, int[] pixels, int width, int height) {
        bindTexture(id);
        uploadLevel(0, pixels, width, height, 0, 0, false, false);
    }

    public static void uploadImage(int id, BufferedImage image) {
        uploadImage(id, image, false, false);
    }

    /**
     * Allocates level 0 at the image's own size first, so the image need not match what the id
     * held before.
     */
    public static void uploadImage(int id, BufferedImage image, boolean blur, boolean clamp) {
        int width = image.getWidth();
        int height = image.getHeight();
        allocateTexture(id, width, height);
        int[] pixels = new int[width * height];
        image.getRGB(0, 0, width, height, pixels, 0, width);
        uploadLevel(0, pixels, width, height, 0, 0, blur, clamp);
    }

    /**
     * Writes each array into its level at a shifted place and size: with x 32 and width 16, level
     * 1 goes to x 16 with width 8. Nothing here binds the texture, so it must already be bound and
     * allocated.
     */
    public static void uploadMipmaps(int[][] levels, int width, int height, int x, int y, boolean blur, boolean clamp) {
        for (int level = 0; level < levels.length; level++) {
            uploadLevel(level, levels[level], width >> level, height >> level, x >> level, y >> level, blur, clamp);
        }
    }

    /**
     * Sets filtering and wrapping on the bound texture on every call. It then copies the first
     * width times height ints into a direct buffer, flips it for reading and writes it as a
     * sub-image, so the array must hold at least that many ints.
     */
    private static void uploadLevel(int level, int[] pixels, int width, int height, int x, int y, boolean blur, boolean clamp) {
        int filter = blur ? GL11.GL_LINEAR : GL11.GL_NEAREST;
        int wrap = clamp ? GL11.GL_CLAMP : GL11.GL_REPEAT;
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, filter);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, filter);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, wrap);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, wrap);
        IntBuffer buffer = BufferUtils.createIntBuffer(width * height);
        buffer.put(pixels, 0, width * height).flip();
        GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, level, x, y, width, height, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, buffer);
    }

    /**
     * Pads the image by wrapping it around, writing a (width + 2 * border) by (height + 2 *
     * border) result into the same array, which must already be that long. The source is copied
     * first because the padded rows overwrite it. With width 4 and border 1, padded x 0 reads
     * source x floorMod(-1, 4) = 3, the opposite edge.
     */
    public static void fillPixels(int[] pixels, int width, int height, int border) {
        int[] source = java.util.Arrays.copyOf(pixels, width * height);
        int paddedWidth = width + 2 * border;
        int paddedHeight = height + 2 * border;
        for (int y = 0; y < paddedHeight; y++) {
            for (int x = 0; x < paddedWidth; x++) {
                int sx = Math.floorMod(x - border, width);
                int sy = Math.floorMod(y - border, height);
                pixels[y * paddedWidth + x] = source[sy * width + sx];
            }
        }
    }

    /**
     * Flips the rows top to bottom in place, using one spare row: with height 3, rows 0 and 2 swap
     * and row 1 stays.
     */
    public static void processPixelValues(int[] pixels, int width, int height) {
        int[] row = new int[width];
        for (int y = 0; y < height / 2; y++) {
            int top = y * width;
            int bottom = (height - 1 - y) * width;
            System.arraycopy(pixels, top, row, 0, width);
            System.arraycopy(pixels, bottom, pixels, top, width);
            System.arraycopy(row, 0, pixels, bottom, width);
        }
    }
}
