/*
 * Renders a path through a shared GL wrapper in several styles. Most methods send the sampler's
 * triangles through drawPath, whose PointMapper may bind a color, call moveTo or replace each
 * vertex just before it is emitted, while fillPoints and scan walk the raw x,y point array
 * instead. Drawing methods record the last bound Font3 and draw with either no font or the given
 * font started. Afterwards they start the recorded font again, or bind none if there was none.
 * Most triangle-based methods check isValid first.
 */
package unnamed;

import org.lwjgl.util.vector.Vector2f;

public final class PathHelper {

    /**
     * The line-strip renderer used only by scan, fetched once when the class loads.
     */
    private static AppBootstrap.LineStripRenderer sink;
    /**
     * All GL calls here go through this single instance, which getInstance also hands to the
     * anonymous mappers.
     */
    private static GLApi gl  = AppBootstrap.getInstance();
    static {
        sink = AppBootstrap.getLineStripRenderer();
    }

    public static final void stroke(final BlockPos2 path) {
        if (!PathHelper.isValid(path))
            return;

        // The font bound before drawing is kept so it can be restored afterwards; while this
        // method draws, no font is bound.
        final Font3 section = Font3.getLastBind();
        Font3.bindNone();
        // This mapper always returns null, so drawPath emits every sampled vertex at its own
        // position.
        drawPath(path, new PointMapper() {

            @Override
            public float[] map(BlockPos2 lip, float x, float y) {
                return null;
            }

        });
        if (section == null) {
            Font3.bindNone();

        } else {
            section.startUse();

        }
    }

    public static final void fill(BlockPos2 path, Font3 font) {
        // Delegates with a scale of 1 on both axes, so a vertex at the path's maximum corner lands
        // at the font's origin plus its full scale.
        PathHelper.fill(path, font, 1f, 1f);

    }

    public static final void fillPoints(BlockPos2 path, Fill mapper) {
        // Points are packed as x,y pairs, so the loop steps by two and expects an even length.
        float[] points = path.getPoints();
        Font3 section = Font3.getLastBind();
        Font3.bindNone();
        path.prepare();
        int length = points.length;

        gl.begin(3);
        for (int i = 0; i < length; i += 2) {
            // The color and offset for each point are applied before that vertex is emitted, and
            // the vertex is drawn shifted by the offset.
            mapper.getColorAt(path, points[i], points[i + 1]).bind();

            Vector2f offset = mapper.getOffsetAt(path, points[i], points[i + 1]);
            gl.vertex(points[i] + offset.x, points[i + 1] + offset.y);

        }
        // A closed path repeats its first point so that the last segment returns to the start.
        if (path.isClosed()) {
            mapper.getColorAt(path, points[0], points[1]).bind();

            Vector2f offset = mapper.getOffsetAt(path, points[0], points[1]);

            gl.vertex(points[0] + offset.x, points[1] + offset.y);

        }
        gl.end();
        if (section == null) {
            Font3.bindNone();

        } else {
            section.startUse();

        }
    }

    public static final void fillScaled(BlockPos2 path, Font3 font) {
        // Delegates with 0.01 per axis: a vertex at (100, 50) maps to the origin plus 1.0 and 0.5
        // of the font's scale.
        PathHelper.fillScaled(path, font, 0.01F, 0.01F);
    }

    public static final void fill(BlockPos2 path, Font3 font, final float scaleX,
                                  final float scaleY) {

        if (!PathHelper.isValid(path))
            return;

        final float[] points = path.getPoints();

        Font3 section = Font3.getLastBind();
        font.startUse();

        final float startX   = path.getMinX();
        final float startY   = path.getMinY();
        final float spanX    = path.getMaxX() - startX;
        final float spanY    = path.getMaxY() - startY;
        drawPath(path, new PointMapper() {

            @Override
            public float[] map(BlockPos2 test, float x, float y) {
                // Normalizes each vertex to 0..1 within the path's bounds: with min X 10 and max X
                // 30, x = 20 becomes 0.5 before scaleX is applied. A path of zero width or height
                // gives non-finite values here.
                x -= test.getMinX();
                y -= test.getMinY();

                x /= test.getMaxX() - test.getMinX();
                y /= test.getMaxY() - test.getMinY();
                float px = x * scaleX;
                float py = y * scaleY;

                final float originX = font.getOriginX() + font.getScaleX() * px;
                final float originY = font.getOriginY() + font.getScaleY() * py;

                // moveTo is issued just before drawPath emits this vertex, and returning null
                // keeps the vertex where it is.
                getInstance().moveTo(originX, originY);

                return null;
            }

        });
        if (section == null) {
            Font3.bindNone();

        } else {
            section.startUse();

        }
    }

    // Emits every triangle of the path's sampler; a null result from the mapper keeps the original vertex.
    private static final void drawPath(BlockPos2 path, PointMapper mapper) {
        Sampler sampler = path.getSampler();
        gl.begin(4);
        // getCapacity is treated as the triangle count, and each triangle uses three getVertex
        // calls, each preceded by the mapper so any state it sets comes before that vertex.
        for (int triangle = 0; triangle < sampler.getCapacity(); triangle++) {
            for (int corner = 0; corner < 3; corner++) {
                float[] vertex = sampler.getVertex(triangle, corner);
                float[] mapped = mapper.map(path, vertex[0], vertex[1]);
                if (mapped == null) {
                    gl.vertex(vertex[0], vertex[1]);
                } else {
                    gl.vertex(mapped[0], mapped[1]);
                }
            }
        }
        gl.end();
    }

    public static final void fillSampled(BlockPos2 path, final Font3 font,
                                         final float scaleX,
                                         final float scaleY, final Fill mapper) {
        if (!PathHelper.isValid(path))
            return;
        Font3 section = Font3.getLastBind();
        font.startUse();

        final float[] points = path.getPoints();

        drawPath(path, new PointMapper() {

            @Override
            public float[] map(BlockPos2 test, float x, float y) {
                // The color is looked up relative to the path's first point: with a first point of
                // (5, 5), the vertex (7, 9) asks for the color at (2, 4). The offset, however, is
                // looked up at the absolute position.
                mapper.getColorAt(test, x - points[0], y - points[1]).bind();
                Vector2f offset = mapper.getOffsetAt(test, x, y);

                x += offset.x;
                y += offset.y;

                // Unlike fill, no normalization to the bounds happens; the offset-shifted position
                // is both scaled into font space and returned as the drawn vertex.
                float px = x * scaleX;
                float py = y * scaleY;

                final float originX = font.getOriginX()
                                    + font.getScaleX() * px;
                final float originY = font.getOriginY()
                                    + font.getScaleY() * py;

                getInstance().moveTo(originX, originY);

                return new float[] { x, y };
            }

        });
        if (section == null) {
            Font3.bindNone();

        } else {
            section.startUse();

        }
    }

    public static final void fillMapped(BlockPos2 path, final Fill mapper) {

        if (!PathHelper.isValid(path))
            return;

        Font3 section = Font3.getLastBind();
        Font3.bindNone();
        path.prepare();
        drawPath(path, new PointMapper() {

            @Override
            public float[] map(BlockPos2 test, float x, float y) {
                mapper.getColorAt(test, x, y)
                  .bind();
                Vector2f offset = mapper.getOffsetAt(test, x, y);

                // The vertex is drawn shifted by its offset: (3, 4) with an offset of (1, -1) is
                // emitted at (4, 3).
                return new float[] { offset.x + x, offset.y + y };
            }

        });
        if (section == null) {
            Font3.bindNone();

        } else {
            section.startUse();

        }
    }

    public static boolean isValid(BlockPos2 path) {

        // A path with no sampler, or whose sampler has capacity 0, is rejected, so callers that
        // check skip drawing. The path itself must not be null.
        if (path.getSampler() == null)
            return false;

        if (path.getSampler()
                .getCapacity() != 0)
            return true;

        return false;
    }

    public static GLApi getInstance() {
        return gl;
    }

    public static final void scan(BlockPos2 path) {
        Font3 section = Font3.getLastBind();
        Font3.bindNone();

        float[] points = path.getPoints();

        int length = points.length;
        // The sink is cleared first so that no points from an earlier scan carry over, and finish
        // closes the strip.
        sink.clear();

        for (int i = 0; i < length; i += 2) {
            sink.lineTo(points[i], points[i + 1]);
        }
        if (path.isClosed()) {
            sink.lineTo(points[0], points[1]);
        }
        sink.finish();

        if (section == null) {
            Font3.bindNone();

        } else {
            section.startUse();

        }
    }

    public static final void outline(BlockPos2 path, Font3 font,
                                     final ShapeFactory projection) {
        Font3 section = Font3.getLastBind();
        font.startUse();

        path.prepare();

        drawPath(path, new PointMapper() {

            @Override
            public float[] map(BlockPos2 test, float x, float y) {
                // Each vertex goes through the projection, and the result is given to moveTo,
                // while the vertex itself is emitted unchanged.
                Vec2 offset = projection.createSize(x, y);

                getInstance().moveTo(offset.x, offset.y);

                return new float[] { x, y };
            }

        });
        if (section == null) {
            Font3.bindNone();

        } else {
            section.startUse();

        }

    }

    public static final void fillScaled(BlockPos2 path, Font3 font,
                                        final float scaleX, final float scaleY) {

        if (!PathHelper.isValid(path))
            return;

        Font3 section = Font3.getLastBind();
        font.startUse();

        drawPath(path, new PointMapper() {

            @Override
            public float[] map(BlockPos2 test, float x, float y) {
                // Raw vertex coordinates are scaled directly, without normalizing them to the
                // path's bounds.
                float px = x * scaleX;
                float py = y * scaleY;

                final float originX = font.getOriginX() + font.getScaleX() * px;
                final float originY = font.getOriginY() + font.getScaleY() * py;

                getInstance().moveTo(originX, originY);

                return null;
            }

        });
        path.getPoints();
        if (section == null) {
            Font3.bindNone();

        } else {
            section.startUse();

        }
    }
}
