/*
 * Splits a Font3 image into a grid of tileWidth by tileHeight sub-images, separated by spacing and
 * inset by margin, and stores them as subTiles[x][y]. Constructors that take a parent Font3 build
 * the grid at once and forward handleEvent, startUse and endUse to that parent. Constructors that
 * load their own data set parentTile to this, so those calls run on the superclass and the grid is
 * cut from this object. makeTile and the two count getters call ensureLoaded on the parent and
 * buildTiles before indexing.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class TileMatrix extends Font3 {
    private Font3 parentTile;
    private Font3[][] subTiles;
    private int tileWidth;
    private int tileHeight;
    private int margin = 0;
    private int spacing;

    public TileMatrix(Font3 parent, int width, int height) {
        super(parent);
        this.parentTile = parent;
        this.tileWidth = width;
        this.tileHeight = height;
        this.buildTiles();
    }

    @Override
    public void handleEvent(Event e) {
        if (this.parentTile == this) {
            super.handleEvent(e);
        } else {
            this.parentTile.handleEvent(e);
        }

    }

    @Override
    public void buildTiles() {
        if (this.subTiles == null) {
            // Counts the full tiles that fit: width 100, margin 0, tileWidth 32 and spacing 0 give
            // (100 - 32) / 32 + 1 = 3 columns.
            int numX = (this.getWidth() - this.margin * 2 - this.tileWidth)
                    / (this.tileWidth + this.spacing) + 1;
            int numY = (this.getHeight() - this.margin * 2 - this.tileHeight)
                    / (this.tileHeight + this.spacing) + 1;
            // The y count gets one extra entry when the leftover after the first tile does not
            // divide evenly, and this check leaves margin out. Height 70 with tileHeight 32 gives
            // 2 from the line above, and 38 % 32 = 6 adds a third; the x count gets no such entry.
            if ((this.getHeight() - this.tileHeight) % (this.tileHeight + this.spacing) != 0) {
                ++numY;
            }

            // The array is assigned before the loop because makeTile calls buildTiles again, and
            // with subTiles still null that call would recurse without end.
            this.subTiles = new Font3[numX][numY];

            for (int i = 0; i < numX; ++i) {
                for (int j = 0; j < numY; ++j) {
                    this.subTiles[i][j] = this.makeTile(i, j);
                }
            }

        }
    }

    public TileMatrix(String string, int width, int height, Color2 color) throws GameException3 {
        this(string, width, height, color, 0);
    }

    public TileMatrix(URL url, int width, int height) throws GameException3, IOException {
        this(new Font3(url.openStream(), url.toString(), false), width, height);
    }

    public TileMatrix(String string, int width, int height, int spacing) throws GameException3 {
        this(string, width, height, null, spacing);
    }

    public TileMatrix(String string, InputStream inputStream, int width, int height) throws GameException3 {
        super(inputStream, string, false);
        this.parentTile = this;
        this.tileWidth = width;
        this.tileHeight = height;
    }

    /**
     * Every String constructor ends here, with spacing 0 from the shorter forms and margin left at
     * 0; the grid is not built here.
     */
    public TileMatrix(String string, int width, int height, Color2 color, int spacing) throws GameException3 {
        super(string, (boolean) false, 2, color);
        this.parentTile = this;
        this.tileWidth = width;
        this.tileHeight = height;
        this.spacing = spacing;
    }

    public Font3 getTile(int x, int y) {
        this.ensureLoaded();
        // The y bound is read from column 0, which holds because buildTiles gives every column the
        // same length; an out-of-range index throws a RuntimeException whose message carries both
        // indices.
        if (x >= 0 && x < this.subTiles.length) {
            if (y >= 0 && y < this.subTiles[0].length) {
                return this.subTiles[x][y];
            } else {
                throw new RuntimeException(Strings.unscramble("") + x
                        + ConfigTable.decodeString("") + y);
            }
        } else {
            throw new RuntimeException(Strings.unscramble("") + x
                    + ConfigTable.decodeString("") + y);
        }
    }

    public TileMatrix(Font3 parent, int width, int height, int spacing, int margin) {
        super(parent);
        this.parentTile = parent;
        this.tileWidth = width;
        this.tileHeight = height;
        this.spacing = spacing;
        this.margin = margin;
        this.buildTiles();
    }

    public Font3 makeTile(int x, int y) {
        this.parentTile.ensureLoaded();
        this.buildTiles();
        if (x >= 0 && x < this.subTiles.length) {
            if (y >= 0 && y < this.subTiles[0].length) {
                // Pixel offsets step by tile size plus spacing, starting from the margin: x = 2
                // with tileWidth 32, spacing 2 and margin 1 starts at 2 * 34 + 1 = 69.
                return this.parentTile.getSubTile(x * (this.tileWidth + this.spacing) + this.margin,
                        y * (this.tileHeight + this.spacing) + this.margin, this.tileWidth, this.tileHeight);
            } else {
                throw new RuntimeException(Strings.unscramble("") + x
                        + ConfigTable.decodeString("") + y);
            }
        } else {
            throw new RuntimeException(Strings.unscramble("") + x
                    + ConfigTable.decodeString("") + y);
        }
    }

    public TileMatrix(String string, int width, int height) throws GameException3 {
        this(string, width, height, (Color2) null);
    }

    public TileMatrix(Font3 parent, int width, int height, int spacing) {
        this(parent, width, height, spacing, 0);
    }

    /**
     * Returns the count along the first (x) index of subTiles.
     */
    public int getRowCount() {
        this.parentTile.ensureLoaded();
        this.buildTiles();
        return this.subTiles.length;
    }

    /**
     * Here width and height are the tile indices and x, y the screen position. The tile is drawn
     * at tileWidth by tileHeight, with no bounds check, so out-of-range indices throw
     * ArrayIndexOutOfBoundsException.
     */
    public void drawTile(int x, int y, int width, int height) {
        this.subTiles[width][height].draw(x, y, this.tileWidth, this.tileHeight);
    }

    @Override
    public void startUse() {
        if (this.parentTile == this) {
            super.startUse();
        } else {
            this.parentTile.startUse();
        }

    }

    @Override
    public void endUse() {
        if (this.parentTile == this) {
            super.endUse();
        } else {
            this.parentTile.endUse();
        }

    }

    /**
     * Returns the count along the second (y) index, read from column 0.
     */
    public int getColumnCount() {
        this.parentTile.ensureLoaded();
        this.buildTiles();
        return this.subTiles[0].length;
    }
}
