/*
 * Records each drawing call as its name followed by its arguments, space-separated in string form,
 * into a list that tests search or compare as a whole. Floats print with a decimal point and ints
 * without one, so a call such as fillRect 50.0 can be told apart from setClip 350. Shapes record
 * only their point count, so a test that needs a shape's geometry overrides draw instead.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

// Graphics that write down the drawing calls of a program instead of drawing them.
class DemosGraphicsRecorder extends Graphics2 {
    /**
     * Calls in the order they were made; tests clear this list between frames to see one frame at
     * a time.
     */
    final List<String> calls = new ArrayList<String>();

    DemosGraphicsRecorder() {
        // A fixed 800x600 drawing surface.
        super(800, 600);
    }

    /**
     * Each argument goes through StringBuilder.append(Object), so a Color2 prints by its toString
     * and a boolean as true or false.
     */
    private void record(String name, Object... args) {
        StringBuilder call = new StringBuilder(name);
        for (Object arg : args) {
            call.append(' ').append(arg);
        }
        this.calls.add(call.toString());
    }

    @Override public void setColor(Color2 color) { record("setColor", color); }
    @Override public void setBackground(Color2 color) { record("setBackground", color); }
    @Override public void drawString(String text, float x, float y) { record("drawString", text, x, y); }
    @Override public void fillRect(float x, float y, float w, float h) { record("fillRect", x, y, w, h); }
    @Override public void drawRect(float x, float y, float w, float h) { record("drawRect", x, y, w, h); }
    @Override public void fillOval(float x, float y, float w, float h) { record("fillOval", x, y, w, h); }
    @Override public void drawOval(float x, float y, float w, float h) { record("drawOval", x, y, w, h); }
    @Override public void drawLine(float x1, float y1, float x2, float y2) { record("drawLine", x1, y1, x2, y2); }
    /**
     * Transforms are recorded rather than applied, so later coordinates appear exactly as they
     * were passed.
     */
    @Override public void translate(float x, float y) { record("translate", x, y); }
    @Override public void scale(float x, float y) { record("scale", x, y); }
    @Override public void rotate(float x, float y, float angle) { record("rotate", x, y, angle); }
    @Override public void resetTransform() { record("resetTransform"); }
    @Override public void setClip(int x, int y, int w, int h) { record("setClip", x, y, w, h); }
    @Override public void clearClip() { record("clearClip"); }
    @Override public void setWorldClip(float x, float y, float w, float h) { record("setWorldClip", x, y, w, h); }
    @Override public void clearWorldClip() { record("clearWorldClip"); }
    @Override public void setAntiAlias(boolean on) { record("setAntiAlias", on); }
    @Override public void setLineWidth(float width) { record("setLineWidth", width); }
    @Override public void draw(BlockPos2 shape) { record("draw", shape.getPointCount()); }
    @Override public void fill(BlockPos2 shape) { record("fill", shape.getPointCount()); }
    @Override public void fillWithGradient(BlockPos2 shape, Fill fill) { record("fillWithGradient", shape.getPointCount()); }
    @Override public void drawWithGradient(BlockPos2 shape, Fill fill) { record("drawWithGradient", shape.getPointCount()); }
}
