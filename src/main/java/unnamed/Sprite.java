/*
 * An atlas region together with its pixel frames. generateMipmaps slices a vertical strip into
 * square frames for each mip level, and buildMipmaps fills any missing levels by 2x2 averaging.
 * initSprite places the region and derives its UV bounds, and update moves to the next frame every
 * frameTime ticks and uploads it. sourceWidth and sourceHeight are shared by setMinFilter and
 * setMagFilter, getIndex and getSlot, initSprite and the slicing. The size must therefore be set
 * before initSprite runs.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public class Sprite implements BlockMeta {
    private final String name;
    /**
     * Each element is an int[][]: the outer index is the mip level, and the inner array holds that
     * level's ARGB pixels row by row.
     */
    protected List frames = new ArrayList();
    protected int currentFrame;
    protected int sourceX;
    protected int sourceY;
    protected int sourceWidth;
    protected int sourceHeight;
    /**
     * Ticks that each frame is shown; generateMipmaps never leaves it below 1.
     */
    private int frameTime = 1;
    private int tickCounter;
    private float minU;
    private float maxU;
    private float minV;
    private float maxV;

    public Sprite(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public int getX() {
        return this.sourceX;
    }

    public int getY() {
        return this.sourceY;
    }

    public int getWidth() {
        return this.sourceWidth;
    }

    public int getHeight() {
        return this.sourceHeight;
    }

    public void setMinFilter(int width) {
        // initSprite uses this value for maxU, and getIndex returns it.
        this.sourceWidth = width;
    }

    public void setMagFilter(int height) {
        this.sourceHeight = height;
    }

    // the place the stitcher gave the sprite on an atlas of that size
    public void initSprite(int atlasWidth, int atlasHeight, int x, int y) {
        // Worked example: atlas width 256, x 16, sourceWidth 16 gives minU 0.0625 and maxU 0.125.
        // If the width is still 0, maxU equals minU.
        this.sourceX = x;
        this.sourceY = y;
        this.minU = (float) x / atlasWidth;
        this.maxU = (float) (x + this.sourceWidth) / atlasWidth;
        this.minV = (float) y / atlasHeight;
        this.maxV = (float) (y + this.sourceHeight) / atlasHeight;
    }

    @Override
    public float getMinFirst() {
        return this.minU;
    }

    @Override
    public float getMaxFirst() {
        return this.maxU;
    }

    @Override
    public float getMinSecond() {
        return this.minV;
    }

    @Override
    public float getMaxSecond() {
        return this.maxV;
    }

    @Override
    public int getIndex() {
        // Returns the width; getSlot likewise returns the height.
        return this.sourceWidth;
    }

    @Override
    public int getSlot() {
        return this.sourceHeight;
    }

    @Override
    public String getLabel() {
        return this.name;
    }

    // the texture coordinate of a pixel of the 16-pixel block face
    @Override
    public float lerpFirst(double pixel) {
        // With minU 0.0625 and maxU 0.125, pixel 8 gives 0.09375. The value is not clamped, so
        // pixels beyond 16 run past maxU.
        return this.minU + (this.maxU - this.minU) * (float) pixel / 16.0F;
    }

    @Override
    public float lerpSecond(double pixel) {
        return this.minV + (this.maxV - this.minV) * (float) pixel / 16.0F;
    }

    // a strip taller than wide holds square frames from top to bottom; each mip level halves the frame
    public void generateMipmaps(BufferedImage[] images, TextureMeta meta, boolean anisotropic) {
        this.frames.clear();
        this.currentFrame = 0;
        this.tickCounter = 0;
        // A missing meta, or a frame time below 1, becomes 1.
        this.frameTime = meta == null ? 1 : Math.max(1, meta.getFrameTime());
        this.sourceWidth = images[0].getWidth();
        // Frame height is capped at the width. A 16x64 strip gives 16x16 frames and count 4, while
        // a 16x8 image keeps height 8 and count 1.
        this.sourceHeight = Math.min(images[0].getHeight(), this.sourceWidth);
        // Integer division drops any partial frame at the bottom.
        int count = images[0].getHeight() / this.sourceHeight;
        for (int frame = 0; frame < count; ++frame) {
            int[][] levels = new int[images.length][];
            for (int level = 0; level < images.length; ++level) {
                // A null image leaves that level null for buildMipmaps to fill.
                if (images[level] != null) {
                    // Level n is read at the frame size shifted right by n, so each level image
                    // must be the strip scaled down by the same factor, or getRGB reads out of
                    // bounds.
                    int width = this.sourceWidth >> level;
                    int height = this.sourceHeight >> level;
                    levels[level] = images[level].getRGB(0, frame * height, width, height, null, 0, width);
                }
            }
            this.frames.add(levels);
        }
    }

    public void setMipmapData(List frames) {
        this.frames = frames;
    }

    public int getFrameCount() {
        return this.frames.size();
    }

    // fills the mip levels that no image gave: each pixel is the mean of a 2x2 block of the level above
    public void buildMipmaps(int levels) {
        List built = new ArrayList();
        for (Object each : this.frames) {
            int[][] frame = (int[][]) each;
            int[][] mipmaps = new int[levels + 1][];
            for (int level = 0; level <= levels; ++level) {
                // Levels already supplied are kept. Level 0 must be present, because it has no
                // level above to average from.
                if (level < frame.length && frame[level] != null) {
                    mipmaps[level] = frame[level];
                    continue;
                }
                // Max(1, ...) keeps every level at least one pixel: a 16x16 frame gives 8x8, 4x4,
                // 2x2, 1x1, then 1x1 again.
                int width = Math.max(1, this.sourceWidth >> level);
                int height = Math.max(1, this.sourceHeight >> level);
                // The row stride of the level above, so source pixel (2x, 2y) sits at first =
                // 2y*above + 2x.
                int above = Math.max(1, this.sourceWidth >> (level - 1));
                int[] pixels = new int[width * height];
                for (int y = 0; y < height; ++y) {
                    for (int x = 0; x < width; ++x) {
                        int[] source = mipmaps[level - 1];
                        int first = (y * 2) * above + x * 2;
                        // Indices are clamped to the last pixel, so a 1-pixel level above still
                        // yields four samples.
                        int last = source.length - 1;
                        pixels[y * width + x] = mean(source[first], source[Math.min(first + 1, last)], source[Math.min(first + above, last)], source[Math.min(first + above + 1, last)]);
                    }
                }
                mipmaps[level] = pixels;
            }
            built.add(mipmaps);
        }
        this.frames = built;
    }

    private static int mean(int a, int b, int c, int d) {
        // Averages each 8-bit channel on its own and truncates: alpha values 255, 255, 0, 0 give
        // 127. The unsigned shift keeps the top byte free of sign extension.
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int sum = (a >>> shift & 255) + (b >>> shift & 255) + (c >>> shift & 255) + (d >>> shift & 255);
            result |= (sum / 4) << shift;
        }
        return result;
    }

    public int[][] getPixels(int frame) {
        return (int[][]) this.frames.get(frame);
    }

    public boolean isAnimated() {
        return this.frames.size() > 1;
    }

    public int getDuration() {
        // Ticks in one full cycle: 4 frames at frameTime 2 gives 8.
        return this.isAnimated() ? this.frames.size() * this.frameTime : 0;
    }

    public void clearPixels() {
        this.frames.clear();
    }

    public void copyFrom(Sprite other) {
        // Only placement, size and UV bounds are copied; frames, frame time and counters stay this
        // sprite's own.
        this.sourceX = other.sourceX;
        this.sourceY = other.sourceY;
        this.sourceWidth = other.sourceWidth;
        this.sourceHeight = other.sourceHeight;
        this.minU = other.minU;
        this.maxU = other.maxU;
        this.minV = other.minV;
        this.maxV = other.maxV;
    }

    // one tick of the animation: the next frame is uploaded over the sprite's place in the atlas
    public void update() {
        // tickCounter keeps rising on a still sprite, since the reset happens only when it is
        // animated.
        if (++this.tickCounter >= this.frameTime && this.isAnimated()) {
            this.tickCounter = 0;
            // Wraps around, for example from frame 3 back to 0 with four frames.
            this.currentFrame = (this.currentFrame + 1) % this.frames.size();
            // All mip levels go to the atlas position set by initSprite, so initSprite must have
            // run first.
            TextureUploader2.uploadMipmaps(this.getPixels(this.currentFrame), this.sourceWidth, this.sourceHeight, this.sourceX, this.sourceY, false, false);
        }
    }
}
