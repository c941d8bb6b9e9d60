/*
 * Scales the parent layer's grid up by four with jittered cells. The four corners of each parent
 * cell get pseudo-random offsets, and each output cell takes the value of its nearest corner,
 * which gives irregular boundaries. pickFour requests a padded parent area and fills a buffer of
 * 4x4 blocks. It then copies the requested w by h window out of that buffer. Before its draws,
 * each corner calls setPoint with its scaled position.
 */
package unnamed;

public final class TextureDecoder extends SeededRandom {
    private static final String EMPTY = "";

    @Override
    public int[] pickFour(int x, int z, int w, int h) {
        // Shifting back by 2 before dividing by 4 gives margin for the jitter; x = 10 becomes 8,
        // so sx = 2.
        z -= 2;
        x -= 2;
        int sx = x >> 2, sz = z >> 2;
        // The parent area is the request in parent units plus two of padding; w = 16 gives sw = 6
        // and a buffer width of (6-1)*4 = 20.
        int sw = (w >> 2) + 2, sh = (h >> 2) + 2;
        int[] previous = next.pickFour(sx, sz, sw, sh);
        int[] out = IntArrayPool.allocate(((sw - 1) << 2) * ((sh - 1) << 2));
        for (int j = 0; j < sh - 1; ++j) {
            // a and c are the current cell's left corner values; after each cell they take over b
            // and d, moving one column right.
            int a = previous[j * sw];
            int c = previous[(j + 1) * sw];
            for (int i = 0; i < sw - 1; ++i) {
                int xo = i + sx;
                int zo = j + sz;
                // jittered corner points; each output cell takes the value of the nearest corner
                setPoint(xo << 2, zo << 2);
                // Each offset is uniform in [-1.8, 1.8), from nextInt(1024)/1024 in [0,1), minus
                // 0.5, times 3.6; right and lower corners add 4, one block width away.
                double px00 = ((double)nextInt(1024) / 1024D - 0.5D) * 3.6D;
                double py00 = ((double)nextInt(1024) / 1024D - 0.5D) * 3.6D;
                setPoint((xo + 1) << 2, zo << 2);
                double px10 = ((double)nextInt(1024) / 1024D - 0.5D) * 3.6D + 4D;
                double py10 = ((double)nextInt(1024) / 1024D - 0.5D) * 3.6D;
                setPoint(xo << 2, (zo + 1) << 2);
                double px01 = ((double)nextInt(1024) / 1024D - 0.5D) * 3.6D;
                double py01 = ((double)nextInt(1024) / 1024D - 0.5D) * 3.6D + 4D;
                setPoint((xo + 1) << 2, (zo + 1) << 2);
                double px11 = ((double)nextInt(1024) / 1024D - 0.5D) * 3.6D + 4D;
                double py11 = ((double)nextInt(1024) / 1024D - 0.5D) * 3.6D + 4D;
                // The right-hand corner values come from the next parent column.
                int b = previous[i + 1 + j * sw] & 0xFF;
                int d = previous[i + 1 + (j + 1) * sw] & 0xFF;
                for (int y = 0; y < 4; ++y) {
                    // Index of row y of this 4x4 block within the padded buffer.
                    int ptr1 = ((j << 2) + y) * ((sw - 1) << 2) + (i << 2);
                    for (int x1 = 0; x1 < 4; ++x1) {
                        double dx = x1;
                        double dy = y;
                        double dd00 = (dx - px00) * (dx - px00) + (dy - py00) * (dy - py00);
                        double dd10 = (dx - px10) * (dx - px10) + (dy - py10) * (dy - py10);
                        double dd01 = (dx - px01) * (dx - px01) + (dy - py01) * (dy - py01);
                        double dd11 = (dx - px11) * (dx - px11) + (dy - py11) * (dy - py11);
                        // A corner wins only when it is strictly closer than all three others; any
                        // tie falls through to d.
                        if ((dd00 < dd10) && (dd00 < dd01) && (dd00 < dd11)) {
                            out[ptr1++] = a;
                        } else if ((dd10 < dd00) && (dd10 < dd01) && (dd10 < dd11)) {
                            out[ptr1++] = b;
                        } else if ((dd01 < dd00) && (dd01 < dd10) && (dd01 < dd11)) {
                            out[ptr1++] = c;
                        } else {
                            out[ptr1++] = d;
                        }
                    }
                }
                a = b;
                c = d;
            }
        }
        int[] rescaledPlasma = IntArrayPool.allocate(w * h);
        for (int y = 0; y < h; ++y) {
            // Each row is copied from the padded buffer, offset by the low two bits of the shifted
            // x and z; x = 8 gives offset 0. Negative coordinates stay consistent, since >> 2 and
            // & 3 both floor.
            System.arraycopy(out, (y + (z & 3)) * ((sw - 1) << 2) + (x & 3), rescaledPlasma, y * w, w);
        }
        return rescaledPlasma;
    }

    public TextureDecoder(long seed, SeededRandom next) {
        super(seed);
        // Parent layer, sampled at quarter resolution by pickFour.
        this.next = next;
    }
}
