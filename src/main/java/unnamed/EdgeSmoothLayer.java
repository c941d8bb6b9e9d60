/*
 * Builds a width by area grid of tile ids from two input grids. The grid from next supplies the
 * ids, and the grid from source only decides how each cell is treated. Both inputs are requested
 * with a one-cell border. Cells with certain source values take their id plus 128 when Tile knows
 * that id. Other cells either keep their id or get a replacement from a fixed table, and the
 * replacement is kept only when at least three of the four orthogonal neighbours share the
 * original id.
 */
package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class EdgeSmoothLayer
extends SeededRandom {
    private static final Logger logger = LogManager.getLogger();
    /**
     * Second input grid; its values steer how each cell is treated and are never copied to the
     * output.
     */
    private SeededRandom source;
    private static final String EMPTY = "";

    @Override
    public int[] pickFour(int seed, int small, int width, int area) {
        // Both inputs are one cell larger on every side, so every output cell has all four
        // neighbours. For example, width 4 gives a row stride w2 of 6, and output cell (0,0) reads
        // index 7.
        int[] before = this.next.pickFour(seed - 1, small - 1, width + 2, area + 2);
        int[] after = this.source.pickFour(seed - 1, small - 1, width + 2, area + 2);
        int[] ints = IntArrayPool.allocate(width * area);
        int w2 = width + 2;
        for (int y = 0; y < area; ++y) {
            for (int x = 0; x < width; ++x) {
                // Called for each cell with the shifted coordinates, before any nextInt draw is
                // made for that cell.
                this.markPixel(x + seed, y + small);
                int tileBefore = before[x + 1 + (y + 1) * w2];
                int tileAfter = after[x + 1 + (y + 1) * w2];
                // True when tileAfter is 2, 31, 60 and so on. Such cells skip the chance to keep
                // their id below and try the id plus 128 for their replacement.
                boolean isIsland = (tileAfter - 2) % 29 == 0;
                if (tileBefore > 255) {
                    logger.debug(new StringBuilder().append(TextureUploader.decodeString("")).append(tileBefore).toString());
                }
                // When tileAfter is 3, 32, 61 and so on, and the id is nonzero and below 128, the
                // cell takes id plus 128 if Tile.byId knows that id, else it keeps its id. No
                // neighbour test applies here.
                if (tileBefore != 0 && tileAfter >= 2 && (tileAfter - 2) % 29 == 1 && tileBefore < 128) {
                    Tile tile = Tile.byId(tileBefore + 128);
                    if (tile != null) {
                        ints[x + y * width] = tileBefore + 128;
                        continue;
                    }
                    ints[x + y * width] = tileBefore;
                    continue;
                }
                // Cells not marked by isIsland keep their id whenever nextInt(3) is nonzero; all
                // other cells go on to the replacement table.
                if (this.nextInt(3) != 0 && !isIsland) {
                    ints[x + y * width] = tileBefore;
                    continue;
                }
                int tmp = tileBefore;
                boolean removeIsland = isIsland;
                // Each listed id maps to a fixed replacement, and the tileTransient and tileByte
                // branches draw extra random numbers. For an id that is not listed, tmp stays
                // equal to tileBefore and the cell keeps its id at the final write.
                if (tileBefore == Tile.tileM.id) {
                    tmp = Tile.tileH.id;
                } else if (tileBefore == Tile.tileI.id) {
                    tmp = Tile.tileK.id;
                } else if (tileBefore == Tile.tileG.id) {
                    tmp = Tile.tileFinally.id;
                } else if (tileBefore == Tile.tileImport.id) {
                    tmp = Tile.tileTransient.id;
                } else if (tileBefore == Tile.tileIf.id) {
                    tmp = Tile.tilePackage.id;
                } else if (tileBefore == Tile.tileVoid.id) {
                    tmp = Tile.tileDefault.id;
                } else if (tileBefore == Tile.tileJ.id) {
                    tmp = Tile.tileB.id;
                } else if (tileBefore == Tile.tileTransient.id) {
                    if (this.nextInt(3) == 0) {
                        tmp = Tile.tileK.id;
                    } else {
                        tmp = Tile.tileI.id;
                        removeIsland = isIsland;
                    }
                } else if (tileBefore == Tile.tileI2.id) {
                    tmp = Tile.tileJ2.id;
                } else if (tileBefore == Tile.tileVolatile.id) {
                    tmp = Tile.tileReturn.id;
                } else if (tileBefore == Tile.tileD.id) {
                    tmp = Tile.tileByte.id;
                } else if (tileBefore == Tile.tileWhile.id) {
                    tmp = Tile.tileExtends.id;
                } else if (tileBefore == Tile.tileShort.id) {
                    tmp = Tile.tileBB.id;
                } else if (EdgeSmoothLayer.sameValue(tileBefore, Tile.tileConst.id)) {
                    tmp = Tile.tileAbstract.id;
                } else if (tileBefore == Tile.tileByte.id && this.nextInt(3) == 0) {
                    int old;
                    old = this.nextInt(2);
                    if (old == 0) {
                        tmp = Tile.tileTransient.id;
                    } else {
                        tmp = Tile.tileI.id;
                        removeIsland = isIsland;
                    }
                }
                // A cell marked by isIsland whose id changed uses the +128 form of its replacement
                // if Tile knows it. Otherwise it reverts to the original id, so the cell does not
                // change.
                if (removeIsland && tmp != tileBefore) {
                    Tile old2 = Tile.byId(tmp + 128);
                    if (old2 != null) {
                        tmp = tmp + 128;
                    } else {
                        tmp = tileBefore;
                        removeIsland = isIsland;
                    }
                } else {
                    removeIsland = isIsland;
                }
                if (tmp != tileBefore) {
                    // The replacement is written only when at least three of the four neighbours
                    // in the bordered input equal the original id. For example, matching top, left
                    // and right gives 3, and the replacement is used.
                    int neighbours = 0;
                    int top = before[x + 1 + (y + 1 - 1) * w2];
                    int right = before[x + 1 + 1 + (y + 1) * w2];
                    int left = before[x + 1 - 1 + (y + 1) * w2];
                    int bottom = before[x + 1 + (y + 1 + 1) * w2];
                    if (EdgeSmoothLayer.sameValue(top, tileBefore)) {
                        ++neighbours;
                    }
                    if (EdgeSmoothLayer.sameValue(right, tileBefore)) {
                        ++neighbours;
                    }
                    if (EdgeSmoothLayer.sameValue(left, tileBefore)) {
                        ++neighbours;
                    }
                    if (EdgeSmoothLayer.sameValue(bottom, tileBefore)) {
                        ++neighbours;
                    }
                    if (neighbours >= 3) {
                        ints[x + y * width] = tmp;
                        continue;
                    }
                    ints[x + y * width] = tileBefore;
                    continue;
                }
                ints[x + y * width] = tileBefore;
            }
        }
        return ints;
    }

    /**
     * base becomes the inherited next field, which supplies the ids, and the seed goes to
     * SeededRandom.
     */
    public EdgeSmoothLayer(long seed, SeededRandom base, SeededRandom source) {
        super(seed);
        this.next = base;
        this.source = source;
    }
}
