/*
 * Sprites are added first. doStitch then sorts them, tries atlas widths until one fits, and
 * finally gives each sprite its place through initSprite. Width and height stay 0 until a doStitch
 * succeeds, and place reads them when applying, so they must be set before that final pass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

// packs sprites onto one atlas in rows, tallest first, widening the atlas by powers of two until they fit
public final class StringDecryptorAlt {
    private final int maxWidth;
    private final int maxHeight;
    private final boolean powerOfTwo;
    private final int border;
    private final int alignment;
    private final List<Sprite> sprites = new ArrayList<>();
    private int width;
    private int height;

    public StringDecryptorAlt(int maxWidth, int maxHeight, boolean powerOfTwo, int border, int mipmapLevel) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.powerOfTwo = powerOfTwo;
        this.border = border;
        // Slot sizes are rounded up to multiples of this value; mipmap level 2 gives 4.
        this.alignment = 1 << mipmapLevel;
    }

    public void addSprite(Sprite sprite) {
        this.sprites.add(sprite);
    }

    public List<Sprite> getSprites() {
        return this.sprites;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public void doStitch() {
        // Tallest first, and among equal heights the widest first.
        this.sprites.sort((a, b) -> b.getHeight() != a.getHeight() ? b.getHeight() - a.getHeight() : b.getWidth() - a.getWidth());
        int widest = 1;
        for (Sprite sprite : this.sprites) {
            widest = Math.max(widest, this.slot(sprite.getWidth()));
        }
        // the narrowest atlas that is no taller than wide, else the narrowest that fits at all
        for (int atlasWidth = Integer.highestOneBit(Math.max(1, widest - 1)) << 1; atlasWidth <= this.maxWidth; atlasWidth <<= 1) {
            int used = this.place(atlasWidth, false);
            // A used height of 40 rounds to 64; with no sprites, used is 0 and the height comes
            // out 1.
            int atlasHeight = this.powerOfTwo ? Math.max(1, Integer.highestOneBit(used - 1) << 1) : used;
            if (atlasHeight <= this.maxHeight && (this.width == 0 || atlasHeight <= atlasWidth)) {
                this.width = atlasWidth;
                this.height = atlasHeight;
                if (atlasHeight <= atlasWidth) {
                    break;
                }
            }
        }
        if (this.width == 0) {
            throw new TokenKeys("Unable to fit " + this.sprites.size() + " sprites into " + this.maxWidth + "x" + this.maxHeight);
        }
        // A second pass at the chosen width, run now that width and height hold the values
        // initSprite receives.
        this.place(this.width, true);
    }

    private int slot(int size) {
        // Border on both sides, then rounded up: size 15 with border 1 and alignment 4 gives 17,
        // then 20.
        int padded = size + this.border * 2;
        return (padded + this.alignment - 1) / this.alignment * this.alignment;
    }

    // the height the rows take; with apply, each sprite gets its place
    private int place(int atlasWidth, boolean apply) {
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (Sprite sprite : this.sprites) {
            int slotWidth = this.slot(sprite.getWidth());
            if (x + slotWidth > atlasWidth) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            if (apply) {
                // Each sprite sits one border in from its slot's corner.
                sprite.initSprite(this.width, this.height, x + this.border, y + this.border);
            }
            x += slotWidth;
            rowHeight = Math.max(rowHeight, this.slot(sprite.getHeight()));
        }
        return y + rowHeight;
    }

    public static String decodeString(String value) {
        return value;
    }
}
