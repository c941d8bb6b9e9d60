/*
 * Draws 2D shapes, text and images in immediate mode with lwjgl GL11. The current colour, line
 * width, font and antialias flag are kept here and bound again after calls that may change them,
 * since fonts and gradient fills bind their own colours. Untextured shapes go through
 * beginUntextured and end, which turn texturing off and back on, so texturing is always on after
 * such a call. Clipping and pixel reads convert top-left coordinates to GL's bottom-left origin
 * using the height given at construction. Filled outlines use the stencil buffer, so any polygon
 * can be painted.
 */
package unnamed;

import java.awt.FontMetrics;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.nio.DoubleBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class Graphics2 {
    /**
     * The number of points placed around an oval: one every 7.5 degrees.
     */
    private static final int SEGMENTS = 48;

    /**
     * The screen size is fixed at construction. Clipping and pixel reads use the height to turn a
     * top-left y into GL's bottom-left y, and nothing here updates it on a resize.
     */
    private final int screenWidth;
    private final int screenHeight;
    /**
     * Always a private copy: setColor stores a copy and getColor returns one, so callers cannot
     * change it from outside.
     */
    private Color2 color = Color2.WHITE;
    /**
     * One instance for the object's whole life. setBackground overwrites its values, and
     * getBackground returns it live, so changing the returned colour changes what clear() uses.
     */
    private final Color2 background = new Color2(Color2.BLACK);
    /**
     * Null means drawing falls back to defaultFont, which is created on first need.
     */
    private FontRenderer2 font;
    private FontRenderer2 defaultFont;
    private float lineWidth = 1.0F;
    /**
     * Remembered so that draw(BlockPos2) can restore smoothing after the line strip renderer has
     * turned it on.
     */
    private boolean antiAlias;

    public Graphics2(int width, int height) {
        this.screenWidth = width;
        this.screenHeight = height;
    }

    public void setColor(Color2 color) {
        // A null colour is ignored and the previous colour stays.
        if (color != null) {
            this.color = new Color2(color);
            color.bind();
        }
    }

    public Color2 getColor() {
        return new Color2(this.color);
    }

    public void setBackground(Color2 color) {
        this.background.setColor(color);
    }

    public void setClearColor(Color2 color) {
        setBackground(color);
    }

    public Color2 getBackground() {
        return this.background;
    }

    /**
     * Clears both the colour and depth buffers; the GL clear colour stays set to the background
     * afterwards.
     */
    public void clear() {
        GL11.glClearColor(this.background.red, this.background.green, this.background.blue, this.background.alpha);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
    }

    public void setFont(FontRenderer2 font) {
        this.font = font;
    }

    /**
     * The default font is created on the first call that needs it and reused afterwards.
     */
    public FontRenderer2 getFont() {
        if (this.font == null) {
            if (this.defaultFont == null) {
                this.defaultFont = new DefaultFont();
            }
            return this.defaultFont;
        }
        return this.font;
    }

    public void drawString(String text, float x, float y) {
        // The font draws characters 0 to length - 1 in the current colour; the colour is bound
        // again afterwards because the font may leave another one bound. An empty string gives end
        // -1 and draws nothing with the default font.
        getFont().drawString(x, y, text, this.color, 0, text.length() - 1);
        this.color.bind();
    }

    // Text in the default font, whatever font the game has set.
    void drawOverlayString(String text, float x, float y) {
        // Clearing font makes getFont return the default font for this one call; the font that was
        // set is put back afterwards.
        FontRenderer2 set = this.font;
        this.font = null;
        drawString(text, x, y);
        this.font = set;
    }

    public void drawText(String text, float x, float y) {
        drawString(text, x, y);
    }

    /**
     * Point size follows line width, so points drawn later are as wide as lines.
     */
    public void setLineWidth(float width) {
        this.lineWidth = width;
        GL11.glLineWidth(width);
        GL11.glPointSize(width);
    }

    public float getLineWidth() {
        return this.lineWidth;
    }

    public void setStrokeWidth(float width) {
        setLineWidth(width);
    }

    public void resetStroke() {
        setLineWidth(1.0F);
    }

    public void setAntialiasing(boolean antiAlias) {
        setAntiAlias(antiAlias);
    }

    public void setAntiAlias(boolean antiAlias) {
        this.antiAlias = antiAlias;
        // Turns GL line and polygon smoothing on or off together.
        if (antiAlias) {
            GL11.glEnable(GL11.GL_LINE_SMOOTH);
            GL11.glEnable(GL11.GL_POLYGON_SMOOTH);
        } else {
            GL11.glDisable(GL11.GL_LINE_SMOOTH);
            GL11.glDisable(GL11.GL_POLYGON_SMOOTH);
        }
    }

    public boolean isAntiAlias() {
        return this.antiAlias;
    }

    /**
     * Turns texturing off so primitives take the flat current colour. Every call must be closed by
     * end(), which calls glEnd and turns texturing back on.
     */
    private void beginUntextured(int mode) {
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        this.color.bind();
        GL11.glBegin(mode);
    }

    private void end() {
        GL11.glEnd();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    public void drawLine(float x1, float y1, float x2, float y2) {
        beginUntextured(GL11.GL_LINES);
        GL11.glVertex2f(x1, y1);
        GL11.glVertex2f(x2, y2);
        end();
    }

    public void fillRect(float x, float y, float width, float height) {
        beginUntextured(GL11.GL_QUADS);
        GL11.glVertex2f(x, y);
        GL11.glVertex2f(x + width, y);
        GL11.glVertex2f(x + width, y + height);
        GL11.glVertex2f(x, y + height);
        end();
    }

    // Fills the rectangle with the image repeated from the offset.
    public void fillRect(float x, float y, float width, float height, Font3 pattern, float offsetX, float offsetY) {
        // pattern.startUse binds the image, and the repeat wrap modes then stay set on that
        // texture for later draws.
        pattern.startUse();
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_REPEAT);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_REPEAT);
        this.color.bind();
        // Texture coordinates count in image widths and heights. Example: a 32 pixel wide image
        // with offsetX 8 and width 80 gives u from 0.25 to 2.75, so two and a half copies starting
        // a quarter of the way in.
        float u = offsetX / pattern.getWidth();
        float v = offsetY / pattern.getHeight();
        float du = width / pattern.getWidth();
        float dv = height / pattern.getHeight();
        // There is no end() call here: texturing stays on, as the pattern needs.
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f(u, v);
        GL11.glVertex2f(x, y);
        GL11.glTexCoord2f(u + du, v);
        GL11.glVertex2f(x + width, y);
        GL11.glTexCoord2f(u + du, v + dv);
        GL11.glVertex2f(x + width, y + height);
        GL11.glTexCoord2f(u, v + dv);
        GL11.glVertex2f(x, y + height);
        GL11.glEnd();
    }

    public void drawRect(float x, float y, float width, float height) {
        // A line loop, so the outline closes back to the first corner without a fifth vertex.
        beginUntextured(GL11.GL_LINE_LOOP);
        GL11.glVertex2f(x, y);
        GL11.glVertex2f(x + width, y);
        GL11.glVertex2f(x + width, y + height);
        GL11.glVertex2f(x, y + height);
        end();
    }

    public void drawBorder(float x, float y, float width, float height) {
        drawRect(x, y, width, height);
    }

    /**
     * Fills the rectangle in the current colour with no image; drawIcon below does the same.
     */
    public void drawImage(int x, int y, float width, float height) {
        fillRect(x, y, width, height);
    }

    public void drawIcon(float x, float y, float width, float height) {
        fillRect(x, y, width, height);
    }

    /**
     * drawSprite passes the current colour to the image's draw; drawImage below uses the
     * two-argument draw with no colour.
     */
    public void drawSprite(Font3 image, float x, float y) {
        image.draw(x, y, this.color);
    }

    public void drawImage(Font3 image, float x, float y) {
        image.draw(x, y);
    }

    // A hand of 50 pixels from (x, y) at the given angle in degrees.
    public void drawAt(float x, float y, float angle) {
        // Angle 0 points along +x; at 60 degrees the line ends at (x + 25, y + 43.3).
        double radians = Math.toRadians(angle);
        drawLine(x, y, x + (float) Math.cos(radians) * 50.0F, y + (float) Math.sin(radians) * 50.0F);
    }

    public void draw(BlockPos2 shape) {
        float[] points = shape.getPoints();
        AppBootstrap.LineStripRenderer strips = AppBootstrap.getLineStripRenderer();
        // The line strip renderer's antialias setting applies only to this shape; the final
        // setAntiAlias restores this object's own setting.
        if (strips.isAntiAlias()) {
            GL11.glEnable(GL11.GL_LINE_SMOOTH);
            GL11.glEnable(GL11.GL_POLYGON_SMOOTH);
        }
        // Thick lines are built from quads only when the renderer is quad based and the width is
        // above 1; otherwise GL lines are drawn at the current GL line width.
        if (strips.getKind() == AppBootstrap.QUAD_BASED_LINE_STRIP_RENDERER && this.lineWidth > 1) {
            // each segment as a quad of the line's width, each joint as a square
            int count = points.length / 2;
            // A closed outline has one more segment, from the last point back to the first through
            // the modulo.
            int segments = shape.isClosed() ? count : count - 1;
            beginUntextured(GL11.GL_QUADS);
            float half = this.lineWidth / 2;
            for (int i = 0; i < segments; i++) {
                float x1 = points[i * 2];
                float y1 = points[i * 2 + 1];
                float x2 = points[(i + 1) % count * 2];
                float y2 = points[(i + 1) % count * 2 + 1];
                float length = (float) Math.hypot(x2 - x1, y2 - y1);
                // A segment of zero length has no direction, so it is skipped together with its
                // joint square, which avoids a division by zero.
                if (length == 0) {
                    continue;
                }
                // (nx, ny) is the segment's unit normal scaled to half the width. Example: (0, 0)
                // to (10, 0) with width 4 gives (0, 2), so the quad spans (0, 2), (10, 2), (10,
                // -2), (0, -2).
                float nx = -(y2 - y1) / length * half;
                float ny = (x2 - x1) / length * half;
                GL11.glVertex2f(x1 + nx, y1 + ny);
                GL11.glVertex2f(x2 + nx, y2 + ny);
                GL11.glVertex2f(x2 - nx, y2 - ny);
                GL11.glVertex2f(x1 - nx, y1 - ny);
                // A lineWidth square centred on the segment's end point fills the gap between
                // neighbouring quads; in the example it runs from (8, -2) to (12, 2).
                GL11.glVertex2f(x2 - half, y2 - half);
                GL11.glVertex2f(x2 + half, y2 - half);
                GL11.glVertex2f(x2 + half, y2 + half);
                GL11.glVertex2f(x2 - half, y2 + half);
            }
            end();
        } else {
            beginUntextured(shape.isClosed() ? GL11.GL_LINE_LOOP : GL11.GL_LINE_STRIP);
            // points holds x, y pairs; the integer division ignores an odd trailing value.
            for (int i = 0; i < points.length / 2; i++) {
                GL11.glVertex2f(points[i * 2], points[i * 2 + 1]);
            }
            end();
        }
        setAntiAlias(this.antiAlias);
    }

    public void writeKey(Color2 color) {
        setColor(color);
    }

    public void writeValue(BlockPos2 shape) {
        draw(shape);
    }

    public void drawShape(BlockPos2 shape) {
        draw(shape);
    }

    public void fill(BlockPos2 shape) {
        fillStencil(shape, null);
    }

    public void fillWithGradient(BlockPos2 shape, Fill fill) {
        fillStencil(shape, fill);
    }

    /**
     * Each vertex takes the fill's colour at that point, and under smooth shading GL blends
     * between them along the line. The current colour is bound again afterwards.
     */
    public void drawWithGradient(BlockPos2 shape, Fill fill) {
        float[] points = shape.getPoints();
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glBegin(shape.isClosed() ? GL11.GL_LINE_LOOP : GL11.GL_LINE_STRIP);
        for (int i = 0; i < points.length / 2; i++) {
            fill.getColorAt(shape, points[i * 2], points[i * 2 + 1]).bind();
            GL11.glVertex2f(points[i * 2], points[i * 2 + 1]);
        }
        end();
        this.color.bind();
    }

    // Fills any outline, convex or not: its triangle fan marks the inside in the stencil (even-odd), then the
    // bounding box is painted where the mark is set.
    private void fillStencil(BlockPos2 shape, Fill fill) {
        float[] points = shape.getPoints();
        // Fewer than three points (six values) cannot enclose an area, so nothing is drawn.
        if (points.length < 6) {
            return;
        }
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        // Needs a stencil buffer. It is cleared to 0 on every call, so any earlier stencil content
        // is lost.
        GL11.glEnable(GL11.GL_STENCIL_TEST);
        GL11.glClearStencil(0);
        GL11.glClear(GL11.GL_STENCIL_BUFFER_BIT);
        // The first pass writes no colour: every fragment of the fan inverts the stencil value, so
        // a pixel covered an odd number of times ends with bit 1 set. For a square, the fan's two
        // triangles each cover their half once. For a concave outline, pixels that lie outside the
        // shape but inside the fan are covered twice and end clear.
        GL11.glColorMask(false, false, false, false);
        GL11.glStencilFunc(GL11.GL_ALWAYS, 0, 1);
        GL11.glStencilOp(GL11.GL_KEEP, GL11.GL_KEEP, GL11.GL_INVERT);
        GL11.glBegin(GL11.GL_TRIANGLE_FAN);
        for (int i = 0; i < points.length / 2; i++) {
            GL11.glVertex2f(points[i * 2], points[i * 2 + 1]);
        }
        GL11.glEnd();
        GL11.glColorMask(true, true, true, true);
        this.color.bind();
        // The second pass paints the shape's bounding box but only where bit 1 is set, and leaves
        // the stencil unchanged.
        GL11.glStencilFunc(GL11.GL_EQUAL, 1, 1);
        GL11.glStencilOp(GL11.GL_KEEP, GL11.GL_KEEP, GL11.GL_KEEP);
        float minX = shape.getMinX();
        float minY = shape.getMinY();
        float maxX = shape.getMaxX();
        float maxY = shape.getMaxY();
        GL11.glBegin(GL11.GL_QUADS);
        // With a fill, each corner takes the fill's colour at that point, so GL blends the colours
        // across the box; without one, all corners share the current colour.
        corner(shape, fill, minX, minY);
        corner(shape, fill, maxX, minY);
        corner(shape, fill, maxX, maxY);
        corner(shape, fill, minX, maxY);
        GL11.glEnd();
        GL11.glDisable(GL11.GL_STENCIL_TEST);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        this.color.bind();
    }

    // Fills the shape with the image, one image pixel a screen pixel from the shape's top left corner.
    public void drawPath(BlockPos2 shape, Font3 image) {
        // The sampler supplies the shape's triangles, with each corner as an x, y pair; a shape
        // without one draws nothing.
        Sampler triangles = shape.getSampler();
        if (triangles == null) {
            return;
        }
        image.startUse();
        this.color.bind();
        GL11.glBegin(GL11.GL_TRIANGLES);
        for (int i = 0; i < triangles.getCapacity(); i++) {
            for (int corner = 0; corner < 3; corner++) {
                float[] p = triangles.getVertex(i, corner);
                // Coordinates are taken relative to the shape's top left and divided by the image
                // size. A point 64 pixels right of minX on a 32 pixel wide image gets u 2, and
                // what shows past 1 depends on the texture's wrap mode.
                GL11.glTexCoord2f((p[0] - shape.getMinX()) / image.getWidth(), (p[1] - shape.getMinY()) / image.getHeight());
                GL11.glVertex2f(p[0], p[1]);
            }
        }
        GL11.glEnd();
    }

    /**
     * Binds a colour only when there is a fill; otherwise the colour bound earlier stays in force.
     */
    private void corner(BlockPos2 shape, Fill fill, float x, float y) {
        if (fill != null) {
            fill.getColorAt(shape, x, y).bind();
        }
        GL11.glVertex2f(x, y);
    }

    private void oval(int mode, float x, float y, float width, float height) {
        beginUntextured(mode);
        // Points lie on the ellipse inside the box. Example: width 20 and height 10 at (0, 0) give
        // centre (10, 5), and the first point is (20, 5).
        float cx = x + width / 2.0F;
        float cy = y + height / 2.0F;
        for (int i = 0; i < SEGMENTS; i++) {
            double angle = Math.PI * 2 * i / SEGMENTS;
            GL11.glVertex2f(cx + (float) Math.cos(angle) * width / 2.0F, cy + (float) Math.sin(angle) * height / 2.0F);
        }
        end();
    }

    public void fillOval(float x, float y, float width, float height) {
        // GL_POLYGON can fill the ellipse because the shape is convex.
        oval(GL11.GL_POLYGON, x, y, width, height);
    }

    public void drawOval(float x, float y, float width, float height) {
        oval(GL11.GL_LINE_LOOP, x, y, width, height);
    }

    public void fillShape(float x, float y, float width, float height) {
        fillOval(x, y, width, height);
    }

    public void drawShape(float x, float y, float width, float height) {
        drawOval(x, y, width, height);
    }

    /**
     * Transforms act on GL's current matrix and stack onto earlier ones until resetTransform.
     */
    public void translate(float x, float y) {
        GL11.glTranslatef(x, y, 0.0F);
    }

    public void scale(float x, float y) {
        GL11.glScalef(x, y, 1.0F);
    }

    public void setScale(float x, float y) {
        scale(x, y);
    }

    /**
     * Moves the pivot to the origin, turns about the z axis by angle degrees, then moves back.
     * Since GL multiplies on the right, the net effect turns points about (x, y).
     */
    public void rotate(float x, float y, float angle) {
        GL11.glTranslatef(x, y, 0.0F);
        GL11.glRotatef(angle, 0.0F, 0.0F, 1.0F);
        GL11.glTranslatef(-x, -y, 0.0F);
    }

    public void resetTransform() {
        // Replaces the current matrix, in whatever mode is current, with the identity, dropping
        // every earlier translate, scale and rotate, not only the last one.
        GL11.glLoadIdentity();
    }

    public void reset() {
        resetTransform();
    }

    public void load() {
        resetTransform();
    }

    /** Nothing to keep: restore() goes back to the identity transform and no clip. */
    public void save() {
    }

    /**
     * Drops all transforms and the scissor clip; the clip planes from setWorldClip stay enabled.
     */
    public void restore() {
        resetTransform();
        clearClip();
    }

    public void setClip(int x, int y, int width, int height) {
        // Scissor boxes are in window pixels, unaffected by transforms, and counted from the
        // bottom. Example: with screenHeight 480, y 10 and height 100, the box starts at GL y 370.
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        GL11.glScissor(x, this.screenHeight - y - height, width, height);
    }

    /**
     * Only sets the scissor clip; GL's viewport is not changed.
     */
    public void setViewport(int x, int y, int width, int height) {
        setClip(x, y, width, height);
    }

    public void clearClip() {
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
    }

    public void scissor(int x, int y, int width, int height) {
        setClip(x, y, width, height);
    }

    public void endScissor() {
        clearClip();
    }

    public Color2 saveColor() {
        return getColor();
    }

    /**
     * Paints the area in the current colour, not the background colour.
     */
    public void clearRect(float x, float y, float width, float height) {
        fillRect(x, y, width, height);
    }

    /**
     * Resets to the identity and removes the clip; no matrix stack is popped.
     */
    public void popMatrix() {
        restore();
    }

    public void setWorldClip(float x, float y, float width, float height) {
        // Each plane keeps points where a * px + b * py + d >= 0, so x 10 and width 50 keep 10 <=
        // px <= 60. GL transforms the planes by the modelview matrix current at this call, so the
        // clip stays fixed to the transform that was in place then.
        clipPlane(GL11.GL_CLIP_PLANE0, 1, 0, -x);
        clipPlane(GL11.GL_CLIP_PLANE1, -1, 0, x + width);
        clipPlane(GL11.GL_CLIP_PLANE2, 0, 1, -y);
        clipPlane(GL11.GL_CLIP_PLANE3, 0, -1, y + height);
    }

    private static void clipPlane(int plane, double a, double b, double d) {
        DoubleBuffer equation = BufferUtils.createDoubleBuffer(4);
        // flip() makes GL read the four coefficients from the start of the buffer.
        equation.put(new double[] {a, b, 0, d}).flip();
        GL11.glClipPlane(plane, equation);
        GL11.glEnable(plane);
    }

    public void clearWorldClip() {
        GL11.glDisable(GL11.GL_CLIP_PLANE0);
        GL11.glDisable(GL11.GL_CLIP_PLANE1);
        GL11.glDisable(GL11.GL_CLIP_PLANE2);
        GL11.glDisable(GL11.GL_CLIP_PLANE3);
    }

    // The RGBA pixels of an area, counted from the top left, into the buffer; rows run bottom to top.
    public void readPixels(int x, int y, int width, int height, ByteBuffer buffer) {
        // The buffer needs width * height * 4 bytes.
        GL11.glReadPixels(x, this.screenHeight - y - height, width, height, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buffer);
    }

    public Color2 getButtonAt(int x, int y) {
        // Reads the single pixel at (x, y) counted from the top: with screenHeight 480, y 0 is GL
        // row 479. The & 0xFF turns Java's signed bytes into values from 0 to 255.
        ByteBuffer pixel = BufferUtils.createByteBuffer(4);
        GL11.glReadPixels(x, this.screenHeight - y - 1, 1, 1, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixel);
        return new Color2(pixel.get(0) & 0xFF, pixel.get(1) & 0xFF, pixel.get(2) & 0xFF, pixel.get(3) & 0xFF);
    }

    public int getWidth() {
        return this.screenWidth;
    }

    public int getHeight() {
        return this.screenHeight;
    }

    // Text drawn before any font is set: the platform's plain font, rendered once into a texture.
    private static final class DefaultFont implements FontRenderer2 {
        /**
         * Characters 32 to 126 are drawn from the sheet; any other character shows as '?'.
         */
        private static final int FIRST = 32;
        private static final int LAST = 126;
        /**
         * One entry per character plus a final entry holding the total width, so character c spans
         * offsets[c - 32] to offsets[c - 31].
         */
        private final int[] offsets = new int[LAST - FIRST + 2];
        private final int height;
        private final int ascent;
        private final int textureWidth;
        private final int texture;

        DefaultFont() {
            java.awt.Font awtFont = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 14);
            // The 1 by 1 image only supplies a Graphics2D to measure the font with.
            BufferedImage probe = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
            FontMetrics metrics = probe.createGraphics().getFontMetrics(awtFont);
            int x = 0;
            for (int c = FIRST; c <= LAST; c++) {
                this.offsets[c - FIRST] = x;
                x += metrics.charWidth((char) c);
            }
            this.offsets[LAST - FIRST + 1] = x;
            this.textureWidth = x;
            this.height = metrics.getHeight();
            this.ascent = metrics.getAscent();
            // All glyphs sit in one row, drawn in white, each at its offset with the baseline at
            // ascent.
            BufferedImage sheet = new BufferedImage(this.textureWidth, this.height, BufferedImage.TYPE_INT_ARGB);
            java.awt.Graphics2D g = sheet.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setFont(awtFont);
            g.setColor(java.awt.Color.WHITE);
            for (int c = FIRST; c <= LAST; c++) {
                g.drawString(String.valueOf((char) c), this.offsets[c - FIRST], this.ascent);
            }
            g.dispose();
            this.texture = Font3.upload(sheet);
        }

        public void drawString(float x, float y, String text, Color2 color, int start, int end) {
            GL11.glEnable(GL11.GL_TEXTURE_2D);
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.texture);
            color.bind();
            GL11.glBegin(GL11.GL_QUADS);
            float penX = x;
            // The pen advances for every character, but only indices start to end are emitted, so
            // a drawn part keeps its position within the full string.
            for (int i = 0; i < text.length(); i++) {
                int c = text.charAt(i);
                if (c < FIRST || c > LAST) {
                    c = '?';
                }
                float left = this.offsets[c - FIRST];
                float width = this.offsets[c - FIRST + 1] - left;
                if (i >= start && i <= end) {
                    float u0 = left / this.textureWidth;
                    float u1 = (left + width) / this.textureWidth;
                    // v runs from 0 at the top to 1 at the bottom of the sheet, which is exactly
                    // one line high.
                    GL11.glTexCoord2f(u0, 0);
                    GL11.glVertex2f(penX, y);
                    GL11.glTexCoord2f(u1, 0);
                    GL11.glVertex2f(penX + width, y);
                    GL11.glTexCoord2f(u1, 1);
                    GL11.glVertex2f(penX + width, y + this.height);
                    GL11.glTexCoord2f(u0, 1);
                    GL11.glVertex2f(penX, y + this.height);
                }
                penX += width;
            }
            GL11.glEnd();
        }

        public void drawString(float x, float y, String text, Color2 color) {
            drawString(x, y, text, color, 0, text.length() - 1);
        }

        public void drawPlainString(float x, float y, String text) {
            drawString(x, y, text, Color2.WHITE);
        }

        public int getFontHeight() {
            return this.height;
        }

        public int getWrappedHeight(String text) {
            // The -1 limit keeps trailing empty pieces: "a\n" counts as two lines, and an empty
            // string as one.
            return this.height * text.split("\n", -1).length;
        }

        public int getStringWidth(String text) {
            // Sums glyph widths with the same '?' substitution used in drawing, so the result
            // matches drawString's advance; an empty string is 0 wide.
            int width = 0;
            for (int i = 0; i < text.length(); i++) {
                int c = text.charAt(i);
                if (c < FIRST || c > LAST) {
                    c = '?';
                }
                width += this.offsets[c - FIRST + 1] - this.offsets[c - FIRST];
            }
            return width;
        }
    }
}
