/*
 * Draws a parsed vector document with OpenGL, building a display list on the first paint call and
 * replaying it on later calls. paintShapes walks the document's elements in order. It fills each
 * one with a solid colour or a gradient, then strokes it if a stroke colour is set. The shared GL
 * handle is assigned once, in the static initialiser.
 */
package unnamed;

public final class SvgRenderer {
    public static GLApi cache;
    /**
     * A value of -1 means no display list has been compiled yet. After the first paint this holds
     * the list id, so later changes to document are not redrawn.
     */
    public int listId = -1;
    public TileMap document;

    public SvgRenderer(TileMap svg) {
        this.document = svg;
    }

    public void paint(Graphics2 g) {
        if (this.listId == -1) {
            // Compile the shapes into a display list once (4864 = GL_COMPILE).
            this.listId = cache.genLists(1);
            cache.newList(this.listId, 4864);
            paintShapes(g, this.document);
            cache.endList();
        }

        // The list is replayed on every call, including the first, because compiling only records
        // the commands.
        cache.callList(this.listId);
        Font3.bindNone();
    }

    public static void paintShapes(Graphics2 g, TileMap svg2) {
        for(int i = 0; i < svg2.getElementCount(); ++i) {
            TileInfo s = svg2.getElement(i);
            if (s.getStyle().hasFill()) {
                if (s.getStyle().hasColor("fill")) {
                    g.setColor(s.getStyle().getColor("fill"));
                    // A solid fill is filled and then drawn again with antialiasing on, and
                    // antialiasing is switched off right after.
                    g.fill(svg2.getElement(i).getShape());
                    g.setAntialiasing(true);
                    g.draw(svg2.getElement(i).getShape());
                    g.setAntialiasing(false);
                }

                String s3 = s.getStyle().getString("fill");
                // Pattern fills are not drawn; a message is printed instead.
                if (svg2.findPattern(s3) != null) {
                    System.out.println(SvgMessages.decodeString(""));
                }

                if (svg2.findGradient(s3) != null) {
                    Gradient p = svg2.findGradient(s3);
                    BlockPos2 shape = svg2.getElement(i).getShape();
                    Object object = null;
                    ShapeFactory fill;
                    // Radial gradients use CameraTransform and all others use SvgLinearFill. Both
                    // receive the shape, its bounds and the gradient.
                    if (p.isRadial()) {
                        fill = new CameraTransform(shape, svg2.getElement(i).getBounds(), p);
                    } else {
                        fill = new SvgLinearFill(shape, svg2.getElement(i).getBounds(), p);
                    }

                    Color2.white.bind();
                    PathHelper.outline(shape, p.getFont3(), fill);
                }
            }

            // Stroke width is set per element and reset afterwards, so it does not carry over to
            // the next shape.
            if (s.getStyle().hasStroke() && s.getStyle().hasColor("stroke")) {
                g.setColor(s.getStyle().getColor("stroke"));
                g.setStrokeWidth(s.getStyle().getFloat("stroke-width"));
                g.setAntialiasing(true);
                g.draw(svg2.getElement(i).getShape());
                g.setAntialiasing(false);
                g.resetStroke();
            }
        }

    }

    static {
        cache = AppBootstrap.getInstance();
    }
}
