/*
 * Rewrites a grid of int cell values taken from an upstream SeededRandom, with the pass chosen by
 * its LayerMode. The edge and shore passes fetch the requested rectangle plus a one-cell border so
 * each cell can see its four side neighbours, then change a cell based on its own value. The
 * overlay pass fetches the exact rectangle and randomly sets bits 8-11 on some non-zero cells.
 * Output arrays come from IntArrayPool.
 */
package unnamed;

public final class IntLayer extends SeededRandom {
    private final LayerMode mode;
    private static final String classTag = "";

    @Override
    public int[] pickFour(int bx, int by, int bw, int bh) {
        // Every case returns, so the loop body runs once; any mode other than OVERLAY or EDGE
        // falls to the shore pass.
        while (true) {
            switch (mode) {
                case OVERLAY -> { return applyOverlay(bx, by, bw, bh); }
                case EDGE    -> { if (true) { return computeEdgeCells(bx + 0, by, bw, bh); } }
                default      -> { if (true) { return computeShoreCells(bx, by, bw, bh); } }
            }
        }
    }

    /**
     * next is the inherited upstream source that all three passes read from.
     */
    public IntLayer(long seed, SeededRandom upstream, LayerMode m) { super(seed); next = upstream; mode = m; }

    // Cells of value 4 next to a 1 or 2 become 3.
    private int[] computeEdgeCells(final int tx, final int ty, final int w, final int h) {
        // The padded fetch is (w+2) by (h+2) and starts one cell up and to the left. For w=4 and
        // h=3 it holds 30 values, and output cell (dx,dy) sits at (1+dx)+(1+dy)*6.
        int[] tr = next.pickFour(tx - 1, ty - 1, 1 + w + 1, 1 + h + 1), re = IntArrayPool.allocate(w * h); 

        for(int dy = 0; dy < h; dy++) {
            for(int dx = 0; dx < w; dx++) {
                int c = tr[(1 + dx) + (1 + dy) * (1 + w + 1)];

                if(c == 4) {
                    // The four reads are the cells above, to the right, to the left and below;
                    // diagonals are not checked.
                    int nw = tr[(1 + dx)     + (1 + dy - 1) * (1 + w + 1)],
                            ne = tr[(1 + dx + 1) + (1 + dy) * (1 + w + 1)],
                            west = tr[(1 + dx - 1) + (1 + dy) * (1 + w + 1)],
                            se = tr[(1 + dx)     + (1 + dy + 1) * (1 + w + 1)];

                    if(nw == 1 || ne == 1 || west == 1 || se == 1 ||
                            nw == 2 || ne == 2 || west == 2 || se == 2) {
                        c = 3;
                    }
                }

                re[dx + dy * w] = c;
            }
        }

        return re;
    }

    // Cells of value 1 next to a 3 or 4 become 2.
    private int[] computeShoreCells(final int tx, final int ty, final int w, final int h) {
        int[] lean = next.pickFour(tx - 1, ty - 1, 1 + w + 1, 1 + h + 1), re = IntArrayPool.allocate(w * h);

        for(int dy = 0; dy < h; dy++) {
            for(int dx = 0; dx < w; dx++) {
                setCurrent(tx + dx, ty + dy);

                int c = lean[(1 + dx) + (1 + dy) * (1 + w + 1)];
                if(c == 1) {
                    int nw = lean[(1 + dx)     + (1 + dy - 1) * (1 + w + 1)],
                            ne = lean[(1 + dx + 1) + (1 + dy) * (1 + w + 1)],
                            west = lean[(1 + dx - 1) + (1 + dy) * (1 + w + 1)],
                            se = lean[(1 + dx)     + (1 + dy + 1) * (1 + w + 1)];
                    if(nw == 3 || ne == 3 || west == 3 || se == 3 ||
                            nw == 4 || ne == 4 || west == 4 || se == 4) {
                        c = 2;
                    }
                }
                re[dx + dy * w] = c;
            }
        }

        return re;
    }

    private int[] applyOverlay(final int tx, final int ty, final int w, final int h) {
        int[] lean = next.pickFour(tx, ty, w, h), re = IntArrayPool.allocate(w * h);

        for(int y = 0; y < h; y++) {
            for(int x = 0; x < w; x++) {
                // setCurrent is given each cell's world coordinate before any random draw for that
                // cell.
                setCurrent(x + tx, y + ty);

                int c = lean[x + y * w];
                // Roughly one in 13 non-zero cells gets a random variant in bits 8-11.
                if(c != 0 && nextInt(13) == 0) {
                    // 1 to 15 shifted by 8 gives 0x100 to 0xF00, which is ORed in so the low bits
                    // stay. For c=4 and a draw of 2 the cell becomes 0x304. The second draw
                    // happens only when the first draw is 0.
                    c |= (1 + nextInt(15)) << 8 & 0xf00;
                }

                re[x + y * w] = c;
            }
        }

        return re;
    }
}
