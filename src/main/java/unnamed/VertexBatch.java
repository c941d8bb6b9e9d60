/*
 * Collects vertices into a growable double array, ten slots per vertex, and replays them through
 * immediate-mode OpenGL when drawn. A pass runs begin, then the attribute setters and addVertex,
 * then flush or draw; every addVertex copies the current texture, colour, normal and brightness
 * values, and each setter also raises a flag so flush sends only the attributes used in that pass.
 * loadState and flush(VertexState) sort a pass's quads and save or restore its vertices. Static
 * callers such as drawBox share one instance.
 */
package unnamed;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;

public class VertexBatch {

    public static final VertexBatch shared = new VertexBatch();
    /**
     * The same object as shared, not a second batch.
     */
    public static final VertexBatch instance = shared;

    /**
     * Per-vertex slots: 0 to 2 position with the offset added, 3 and 4 texture u and v, 5 packed
     * colour, 6 to 8 normal, 9 brightness.
     */
    private static final int STRIDE = 10;

    /**
     * Starts with room for 1024 vertices; addVertex doubles it when full.
     */
    private double[] data = new double[STRIDE * 1024];
    private int vertexCount;
    /**
     * Size of the last flushed pass, reported by getCount once drawing has stopped.
     */
    private int drawnCount;
    private int mode = GL11.GL_QUADS;
    private boolean drawing;
    private double offsetX;
    private double offsetY;
    private double offsetZ;
    private double u;
    private double v;
    /**
     * Packed alpha, red, green, blue; -1 sets all four bytes to 255, opaque white, until setColor
     * changes it.
     */
    private int color = -1;
    private boolean hasColor;
    /**
     * Set by disableColor and cleared only by begin; while set, every setColor call is ignored.
     */
    private boolean colorDisabled;
    private boolean hasTexture;
    private float normalX;
    private float normalY;
    private float normalZ;
    private boolean hasNormal;
    private int brightness;
    private boolean hasBrightness;

    public void begin(int mode) {
        this.mode = mode;
        this.drawing = true;
        // Resets the count and the attribute flags but not the current values or the offset:
        // texture coordinates, colour, normal and brightness carry into the next pass and are sent
        // again only once their setter runs.
        this.vertexCount = 0;
        this.hasColor = false;
        this.colorDisabled = false;
        this.hasTexture = false;
        this.hasNormal = false;
        this.hasBrightness = false;
    }

    public void begin() {
        begin(GL11.GL_QUADS);
    }

    public void beginQuads() {
        begin(GL11.GL_QUADS);
    }

    public void startDrawingQuads() {
        begin(GL11.GL_QUADS);
    }

    public void startQuads() {
        begin(GL11.GL_QUADS);
    }

    public void flush() {
        // drawing is cleared below, so a second flush without a new begin throws here.
        if (!drawing) {
            throw new IllegalStateException("Not drawing");
        }
        drawing = false;
        // Recorded before the empty check, so an empty pass reports 0 through getCount.
        drawnCount = vertexCount;
        if (vertexCount == 0) {
            return;
        }
        GL11.glBegin(mode);
        for (int i = 0; i < vertexCount; i++) {
            int at = i * STRIDE;
            // The flags cover the whole pass: if setColor ran once during it, every vertex sends
            // its stored colour, including vertices added earlier, which carry whatever colour was
            // current when they were added.
            if (hasColor) {
                // The double holds the packed int exactly; the shifts split it into bytes, e.g.
                // 0x80FF0000 sends red 255, green 0, blue 0 and alpha 128.
                int c = (int)data[at + 5];
                GL11.glColor4ub((byte)(c >> 16), (byte)(c >> 8), (byte)c, (byte)(c >>> 24));
            }
            if (hasTexture) {
                GL11.glTexCoord2d(data[at + 3], data[at + 4]);
            }
            if (hasNormal) {
                GL11.glNormal3f((float)data[at + 6], (float)data[at + 7], (float)data[at + 8]);
            }
            if (hasBrightness) {
                int b = (int)data[at + 9];
                // Brightness holds two coordinates in one int, the low 16 bits and the bits above;
                // e.g. 0x00F000F0 sends (240, 240) to texture unit 1.
                GL13.glMultiTexCoord2f(GL13.GL_TEXTURE1, b & 0xFFFF, b >> 16);
            }
            GL11.glVertex3d(data[at], data[at + 1], data[at + 2]);
        }
        GL11.glEnd();
        // drawnCount already holds the size for getCount.
        vertexCount = 0;
    }

    /** Draws the box's six faces as quads through the shared batch (RenderChunk's occlusion box). */
    public static void drawBox(BoundingBox box) {
        // Each row is one face as four corners of three doubles, in the order they are sent to GL.
        double[][] faces = {
            {box.minX, box.minY, box.minZ, box.maxX, box.minY, box.minZ, box.maxX, box.minY, box.maxZ, box.minX, box.minY, box.maxZ},
            {box.minX, box.maxY, box.maxZ, box.maxX, box.maxY, box.maxZ, box.maxX, box.maxY, box.minZ, box.minX, box.maxY, box.minZ},
            {box.minX, box.maxY, box.minZ, box.maxX, box.maxY, box.minZ, box.maxX, box.minY, box.minZ, box.minX, box.minY, box.minZ},
            {box.minX, box.minY, box.maxZ, box.maxX, box.minY, box.maxZ, box.maxX, box.maxY, box.maxZ, box.minX, box.maxY, box.maxZ},
            {box.minX, box.minY, box.minZ, box.minX, box.minY, box.maxZ, box.minX, box.maxY, box.maxZ, box.minX, box.maxY, box.minZ},
            {box.maxX, box.maxY, box.minZ, box.maxX, box.maxY, box.maxZ, box.maxX, box.minY, box.maxZ, box.maxX, box.minY, box.minZ}};
        // begin discards whatever the shared batch was collecting, so drawBox must not run in the
        // middle of another pass on it; the batch's current offset is still added to every corner.
        shared.begin();
        for (double[] face : faces) {
            for (int i = 0; i < 12; i += 3) {
                shared.addVertex(face[i], face[i + 1], face[i + 2]);
            }
        }
        shared.draw();
    }

    public void draw() {
        flush();
    }

    /** Sorts the quads back to front as seen from the viewer at (x, y, z) and returns a copy of the vertices. */
    public VertexState loadState(float x, float y, float z) {
        // Works in groups of four vertices; any vertices past the last full quad are left where
        // they are.
        int quads = vertexCount / 4;
        Integer[] order = new Integer[quads];
        double[] distance = new double[quads];
        for (int q = 0; q < quads; q++) {
            order[q] = q;
            // Summing the four corners' offsets from the viewer gives four times the centre's
            // offset, and since that factor is the same for every quad the squared length still
            // orders them correctly.
            double dx = 0, dy = 0, dz = 0;
            for (int i = 0; i < 4; i++) {
                int at = (q * 4 + i) * STRIDE;
                // Stored positions already include the batch offset, so the viewer point is
                // shifted by the same offset.
                dx += data[at] - (x + offsetX);
                dy += data[at + 1] - (y + offsetY);
                dz += data[at + 2] - (z + offsetZ);
            }
            distance[q] = dx * dx + dy * dy + dz * dz;
        }
        // Descending distance puts the farthest quad first, so drawing in this order paints back
        // to front.
        java.util.Arrays.sort(order, (a, b) -> Double.compare(distance[b], distance[a]));
        // Quads are gathered in a scratch array and then copied back, since moving them in place
        // would overwrite quads not yet moved.
        double[] sorted = new double[data.length];
        for (int q = 0; q < quads; q++) {
            System.arraycopy(data, order[q] * 4 * STRIDE, sorted, q * 4 * STRIDE, 4 * STRIDE);
        }
        System.arraycopy(sorted, 0, data, 0, quads * 4 * STRIDE);
        // The state gets its own copy trimmed to vertexCount, so later writes to the batch do not
        // change it.
        return new VertexState(java.util.Arrays.copyOf(data, vertexCount * STRIDE), vertexCount, hasColor, hasTexture, hasNormal, hasBrightness);
    }

    /** Puts a saved copy of vertices back into the batch being drawn. */
    public void flush(VertexState state) {
        // Grows the buffer only when the saved data is longer; a larger buffer keeps its tail,
        // which the restored count leaves out.
        if (data.length < state.data.length) {
            data = new double[state.data.length];
        }
        System.arraycopy(state.data, 0, data, 0, state.data.length);
        // Restores the count and flags but not drawing, mode or the current values, so call it
        // after begin, since begin would reset what is restored here.
        vertexCount = state.vertexCount;
        hasColor = state.hasColor;
        hasTexture = state.hasTexture;
        hasNormal = state.hasNormal;
        hasBrightness = state.hasBrightness;
    }

    public int getCount() {
        // Counts the vertices added so far while a pass is open, and the size of the last flushed
        // pass otherwise.
        return drawing ? vertexCount : drawnCount;
    }

    /**
     * The offset is added inside addVertex, so changing it affects only vertices added later, and
     * begin does not reset it.
     */
    public void setTranslation(double x, double y, double z) {
        offsetX = x;
        offsetY = y;
        offsetZ = z;
    }

    public void setOffset(double x, double y, double z) {
        setTranslation(x, y, z);
    }

    public void addVertex(double x, double y, double z) {
        // Grows when the next vertex would not fit: 1024 vertices fill 10240 slots, so the 1025th
        // doubles the array to 20480.
        if (vertexCount * STRIDE >= data.length) {
            data = java.util.Arrays.copyOf(data, data.length * 2);
        }
        int at = vertexCount * STRIDE;
        data[at] = x + offsetX;
        data[at + 1] = y + offsetY;
        data[at + 2] = z + offsetZ;
        // Copies every current attribute whether or not it was set in this pass; flush decides
        // which ones reach GL.
        data[at + 3] = u;
        data[at + 4] = v;
        data[at + 5] = color;
        data[at + 6] = normalX;
        data[at + 7] = normalY;
        data[at + 8] = normalZ;
        data[at + 9] = brightness;
        vertexCount++;
    }

    public void addVertexWithUV(double x, double y, double z, double u, double v) {
        setTextureUV(u, v);
        addVertex(x, y, z);
    }

    public void addVertex(double x, double y, double z, double u, double v) {
        addVertexWithUV(x, y, z, u, v);
    }

    /**
     * Adds a textured vertex through addVertexWithUV; it does not change the translation offset.
     */
    public void setOffsets(double x, double y, double z, double u, double v) {
        addVertexWithUV(x, y, z, u, v);
    }

    public void setTextureUV(double u, double v) {
        // Once called, every vertex in the pass is sent with texture coordinates.
        hasTexture = true;
        this.u = u;
        this.v = v;
    }

    public void setNormal(float x, float y, float z) {
        hasNormal = true;
        normalX = x;
        normalY = y;
        normalZ = z;
    }

    public void setAux(int brightness) {
        hasBrightness = true;
        this.brightness = brightness;
    }

    public void disableColor() {
        colorDisabled = true;
    }

    public void setColor(int r, int g, int b, int a) {
        // Returns before hasColor is touched, so a pass with colour disabled sends no colour at
        // all unless setColor ran before disableColor.
        if (colorDisabled) {
            return;
        }
        hasColor = true;
        // Clamps each channel to 0..255 and packs alpha, red, green, blue from the high byte down;
        // e.g. (300, 128, -5, 255) packs to 0xFFFF8000.
        color = clamp(a) << 24 | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
    }

    public void setColor(float r, float g, float b, float a) {
        // Scales by 255 and truncates, so 0.5 becomes 127; values outside 0..1 are clamped by the
        // int overload.
        setColor((int)(r * 255.0F), (int)(g * 255.0F), (int)(b * 255.0F), (int)(a * 255.0F));
    }

    public void setColor(float r, float g, float b) {
        setColor(r, g, b, 1.0F);
    }

    public void setColorRGBA(float r, float g, float b, float a) {
        setColor(r, g, b, a);
    }

    public void setColor(int rgb, int alpha) {
        // Splits a 0xRRGGBB value and masks away anything above bit 23, e.g. 0x123456 gives red
        // 0x12, green 0x34, blue 0x56.
        setColor(rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255, alpha);
    }

    public void setColorAlpha(int rgb, int alpha) {
        setColor(rgb, alpha);
    }

    public void setColorRgbAlpha(int rgb, int alpha) {
        setColor(rgb, alpha);
    }

    public void setColor(int rgb) {
        setColor(rgb, 255);
    }

    public void setColorOpaque(int rgb) {
        setColor(rgb, 255);
    }

    public void setPackedColor(int rgb) {
        setColor(rgb, 255);
    }

    private static int clamp(int c) {
        return c < 0 ? 0 : c > 255 ? 255 : c;
    }
}
