/*
 * Records where one tile sheet sits among the map's sheets and the gid its tiles start from, and
 * maps a tile number to a column and row on the sheet using the TileMatrix's row count.
 */
package unnamed;

// A tile sheet of a Scene: its place among the map's sheets, the first gid of its tiles, and the TileMatrix its image
// is cut into.
public final class MapTileSet {
    public final int index;
    public final int base;
    public final int tileHeight;
    public final TileMatrix renderer;

    public MapTileSet(int index, int base, int tileHeight, TileMatrix renderer) {
        this.index = index;
        this.base = base;
        this.tileHeight = tileHeight;
        this.renderer = renderer;
    }

    public int getSourceX(int id) {
        // The column is the remainder after dividing by getRowCount() and the row is the quotient.
        // With a count of 8, id 19 gives column 3 and row 2.
        return id % this.renderer.getRowCount();
    }

    public int getSourceY(int id) {
        return id / this.renderer.getRowCount();
    }
}
