/*
 * Keeps the renderer choice in static state and hands out one shared line strip renderer and one
 * GL11Api, so every caller sees the same choice and the same objects.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

// The renderer choice of the 2D library: how shapes are sent to GL (1 immediate, 2 vertex arrays) and how line strips
// are drawn (3 GL lines, 4 quads), and whether line strips are anti-aliased.
public final class AppBootstrap {
    public static final int IMMEDIATE_RENDERER = 1;
    public static final int VERTEX_ARRAY_RENDERER = 2;
    public static final int DEFAULT_LINE_STRIP_RENDERER = 3;
    public static final int QUAD_BASED_LINE_STRIP_RENDERER = 4;

    /**
     * Written only by setRenderer; it starts as immediate mode.
     */
    private static int renderer = IMMEDIATE_RENDERER;
    private static final LineStripRenderer LINE_STRIP_RENDERER = new LineStripRenderer();
    private static final GLApi GL = new GL11Api();

    private AppBootstrap() {
    }

    public static final class LineStripRenderer {
        private int kind = DEFAULT_LINE_STRIP_RENDERER;
        private boolean antiAlias;
        /**
         * Points pile up until clear is called; finish doesn't clear them, so a second finish
         * redraws the same strip.
         */
        private final java.util.ArrayList<float[]> points = new java.util.ArrayList<float[]>();

        public void setAntiAlias(boolean antiAlias) {
            this.antiAlias = antiAlias;
        }

        public boolean isAntiAlias() {
            return this.antiAlias;
        }

        public int getKind() {
            return this.kind;
        }

        public void clear() {
            this.points.clear();
        }

        public void lineTo(float x, float y) {
            this.points.add(new float[] {x, y});
        }

        // Draws the points given since clear() as one strip of lines, smoothed when anti-aliasing is on.
        public void finish() {
            // Texturing is switched off so the lines come out in the current colour rather than
            // being textured, and it stays off after the call.
            GL11.glDisable(GL11.GL_TEXTURE_2D);
            if (this.antiAlias) {
                GL11.glEnable(GL11.GL_LINE_SMOOTH);
            }
            GL11.glBegin(GL11.GL_LINE_STRIP);
            for (float[] p : this.points) {
                GL11.glVertex2f(p[0], p[1]);
            }
            GL11.glEnd();
            // Smoothing is always switched off after drawing, whether or not it was on, so it
            // doesn't carry over into later GL drawing.
            GL11.glDisable(GL11.GL_LINE_SMOOTH);
        }
    }

    // Picks the renderer, or the line strip renderer when given 3 or 4.
    public static void setRenderer(int type) {
        // There is no range check: setRenderer(4) changes only the line strip kind, setRenderer(2)
        // only the renderer, and any other number, such as 7, is stored as the renderer.
        if (type == DEFAULT_LINE_STRIP_RENDERER || type == QUAD_BASED_LINE_STRIP_RENDERER) {
            setLineStripRenderer(type);
        } else {
            renderer = type;
        }
    }

    public static void configure(int type) {
        setRenderer(type);
    }

    public static void setLineStripRenderer(int type) {
        LINE_STRIP_RENDERER.kind = type;
    }

    public static LineStripRenderer getLineStripRenderer() {
        return LINE_STRIP_RENDERER;
    }

    /** Loads the renderer choice before an AWT canvas's display is made (GameCanvas); setRenderer makes the choice. */
    public static void initialize() {
        getInstance();
    }

    public static GLApi getInstance() {
        return GL;
    }

    /**
     * Returns the same instance as getInstance; no new renderer is built.
     */
    public static GLApi createRenderer() {
        return GL;
    }
}
