package unnamed;

// The renderer choice of the 2D library: how shapes are sent to GL (1 immediate, 2 vertex arrays) and how line strips
// are drawn (3 GL lines, 4 quads), and whether line strips are anti-aliased.
public final class AppBootstrap {
    public static final int IMMEDIATE_RENDERER = 1;
    public static final int VERTEX_ARRAY_RENDERER = 2;
    public static final int DEFAULT_LINE_STRIP_RENDERER = 3;
    public static final int QUAD_BASED_LINE_STRIP_RENDERER = 4;

    private static int renderer = IMMEDIATE_RENDERER;
    private static final LineStripRenderer LINE_STRIP_RENDERER = new LineStripRenderer();
    private static final GLApi GL = new GL11Api();

    private AppBootstrap() {
    }

    public static final class LineStripRenderer {
        private int kind = DEFAULT_LINE_STRIP_RENDERER;
        private boolean antiAlias;

        public void setAntiAlias(boolean antiAlias) {
            this.antiAlias = antiAlias;
        }

        public boolean isAntiAlias() {
            return this.antiAlias;
        }

        public int getKind() {
            return this.kind;
        }
    }

    // Picks the renderer, or the line strip renderer when given 3 or 4.
    public static void setRenderer(int type) {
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

    public static GLApi getInstance() {
        return GL;
    }

    public static GLApi createRenderer() {
        return GL;
    }
}
