package unnamed;

public final class PathHelper {

    private static Sink   sink;
    private static GLApi gl  = AppBootstrap.getInstance();
    static {
        sink = GlFactory.createSink();
    }

    public static final void stroke(final BlockPos2 path) {
        if (!PathHelper.isValid(path))
            return;

        final Section section = Profiler.startSection();
        Profiler.endSection();
        drawPath(path, new PointMapper() {

            @Override
            public float[] map(BlockPos2 lip, float x, float y) {
                return null;
            }

        });
        if (section == null) {
            Profiler.endSection();

        } else {
            section.end();

        }
    }

    public static final void fill(BlockPos2 path, Font3 font) {
        PathHelper.fill(path, font, 1f, 1f);

    }

    public static final void fillPoints(BlockPos2 path, Mapper mapper) {
        float[] points = path.getPoints();
        Section section = Profiler.startSection();
        Profiler.endSection();
        path.prepare();
        int length = points.length;

        gl.begin(3);
        for (int i = 0; i < length; i += 2) {
            mapper.prepare(path, points[i], points[i + 1]).end();

            Offset offset = mapper.offsetOf(path, points[i], points[i + 1]);
            gl.vertex(points[i] + offset.dx, points[i + 1] + offset.dy);

        }
        if (path.isClosed()) {
            mapper.prepare(path, points[0], points[1]).end();

            Offset offset = mapper.offsetOf(path, points[0], points[1]);

            gl.vertex(points[0] + offset.dx, points[1] + offset.dy);

        }
        gl.end();
        if (section == null) {
            Profiler.endSection();

        } else {
            section.end();

        }
    }

    public static final void fillScaled(BlockPos2 path, Font3 font) {
        PathHelper.fillScaled(path, font, 0.01F, 0.01F);
    }

    public static final void fill(BlockPos2 path, Font3 font, final float scaleX,
                                  final float scaleY) {

        if (!PathHelper.isValid(path))
            return;

        final float[] points = path.getPoints();

        Section section = Profiler.startSection();
        font.getState().end();

        final float startX   = path.getStartX();
        final float startY   = path.getStartY();
        final float spanX    = path.getMaxX() - startX;
        final float spanY    = path.getMaxY() - startY;
        drawPath(path, new PointMapper() {

            @Override
            public float[] map(BlockPos2 test, float x, float y) {
                x -= test.getMinX();
                y -= test.getMinY();

                x /= test.getMaxX() - test.getMinX();
                y /= test.getMaxY() - test.getMinY();
                float px = x * scaleX;
                float py = y * scaleY;

                final float originX = font.getOriginX() + font.getScaleX() * px;
                final float originY = font.getOriginY() + font.getScaleY() * py;

                getInstance().moveTo(originX, originY);

                return null;
            }

        });
        if (section == null) {
            Profiler.endSection();

        } else {
            section.end();

        }
    }

    // Emits every triangle of the path's sampler; a null result from the mapper keeps the original vertex.
    private static final void drawPath(BlockPos2 path, PointMapper mapper) {
        Sampler sampler = path.getSampler();
        gl.begin(4);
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
                                         final float scaleY, final Mapper mapper) {
        if (!PathHelper.isValid(path))
            return;
        Section section = Profiler.startSection();
        font.getState().end();

        final float[] points = path.prepare();

        drawPath(path, new PointMapper() {

            @Override
            public float[] map(BlockPos2 test, float x, float y) {
                mapper.prepare(test, x - points[0], y - points[1]).end();
                Offset offset = mapper.offsetOf(test, x, y);

                x += offset.dx;
                y += offset.dy;

                float px = x * scaleX;
                float py = y * scaleY;

                final float originX = font.getOriginX()
                                    + font.getScaleX() * px;
                final float originY = font.getOriginY()
                                    + font.getScaleY() * py;

                getInstance().moveTo(originX, originY);

                return new float[] { offset.dx + x, offset.dy + y };
            }

        });
        if (section == null) {
            Profiler.endSection();

        } else {
            section.end();

        }
    }

    public static final void fillMapped(BlockPos2 path, final Mapper mapper) {

        if (!PathHelper.isValid(path))
            return;

        Section section = Profiler.startSection();
        Profiler.endSection();
        path.prepare();
        drawPath(path, new PointMapper() {

            @Override
            public float[] map(BlockPos2 test, float x, float y) {
                mapper.prepare(test, x, y)
                  .end();
                Offset offset = mapper.offsetOf(test, x, y);

                return new float[] { offset.dx + x, offset.dy + y };
            }

        });
        if (section == null) {
            Profiler.endSection();

        } else {
            section.end();

        }
    }

    public static boolean isValid(BlockPos2 path) {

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
        Section section = Profiler.startSection();
        Profiler.endSection();

        float[] points = path.getPoints();

        int length = points.length;
        sink.clear();

        for (int i = 0; i < length; i += 2) {
            sink.lineTo(points[i], points[i + 1]);
        }
        if (path.isClosed()) {
            sink.lineTo(points[0], points[1]);
        }
        sink.finish();

        if (section == null) {
            Profiler.endSection();

        } else {
            section.end();

        }
    }

    public static final void outline(BlockPos2 path, Font3 font,
                                     final Projection projection) {
        Section section = Profiler.startSection();
        font.getState().end();

        path.prepare();

        drawPath(path, new PointMapper() {

            @Override
            public float[] map(BlockPos2 test, float x, float y) {
                Offset offset = projection.project(x, y);

                getInstance().moveTo(offset.dx, offset.dy);

                return new float[] { x, y };
            }

        });
        if (section == null) {
            Profiler.endSection();

        } else {
            section.end();

        }

    }

    public static final void fillScaled(BlockPos2 path, Font3 font,
                                        final float scaleX, final float scaleY) {

        if (!PathHelper.isValid(path))
            return;

        Section section = Profiler.startSection();
        font.getState().end();

        drawPath(path, new PointMapper() {

            @Override
            public float[] map(BlockPos2 test, float x, float y) {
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
            Profiler.endSection();

        } else {
            section.end();

        }
    }
}
