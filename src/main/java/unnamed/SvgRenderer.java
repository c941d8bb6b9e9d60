package unnamed;

public final class SvgRenderer {
    public static GlContext cache;
    public int listId = -1;
    public SvgDocument document;

    public SvgRenderer(SvgDocument svg) {
        this.document = svg;
    }

    public void paint(SvgGraphics g) {
        if (this.listId == -1) {
            // Compile the shapes into a display list once (4864 = GL_COMPILE).
            this.listId = cache.genLists(1);
            cache.newList(this.listId, 4864);
            paintShapes(g, this.document);
            cache.endList();
        }

        cache.callList(this.listId);
        GlState.reset();
    }

    public static void paintShapes(SvgGraphics g, SvgDocument svg2) {
        for(int i = 0; i < svg2.getElementCount(); ++i) {
            SvgElement s = svg2.getElement(i);
            if (s.getStyle().hasFill()) {
                if (s.getStyle().hasColor("fill")) {
                    g.setColor(s.getStyle().getColor("fill"));
                    g.fill(svg2.getElement(i).getShape());
                    g.setAntialiasing(true);
                    g.draw(svg2.getElement(i).getShape());
                    g.setAntialiasing(false);
                }

                String s3 = s.getStyle().getString("fill");
                if (svg2.findPattern(s3) != null) {
                    System.out.println(SvgMessages.decodeString(""));
                }

                if (svg2.findGradient(s3) != null) {
                    SvgGradient p = svg2.findGradient(s3);
                    BlockPos2 shape = svg2.getElement(i).getShape();
                    Object object = null;
                    SvgFill fill;
                    if (p.isRadial()) {
                        fill = new SvgRadialFill(shape, svg2.getElement(i).getBounds(), p);
                    } else {
                        fill = new SvgLinearFill(shape, svg2.getElement(i).getBounds(), p);
                    }

                    PaintContext.instance.begin();
                    GradientRenderer.fillShape(shape, p.getTransform(), fill);
                }
            }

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
        cache = GlContextProvider.get();
    }
}
