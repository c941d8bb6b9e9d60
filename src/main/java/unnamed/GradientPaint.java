/*
 * Implements Fill as a linear blend between two colors along the line from a start point to an end
 * point. getColorAt can first shift the query point by the gui position; colorAt then projects the
 * point onto that line and mixes the two colors by the clamped projection. The constructors and
 * the vector setters store new Vector2f copies of their arguments, but the getters return the
 * stored objects themselves.
 */
package unnamed;

import org.lwjgl.util.vector.Vector2f;

public final class GradientPaint implements Fill {

    private Vector2f start;
    private Color startColor;
    private Color endColor;
    /**
     * getOffsetAt returns this same zero vector on every call.
     */
    private Vector2f origin = new Vector2f(0.0f, 0.0f);
    private Vector2f end;
    /**
     * When true, getColorAt measures points from the gui position instead of using absolute
     * coordinates.
     */
    private boolean relative = false;

    public GradientPaint(float sx, float sy, Color start_color, float ex, float ey, Color end_color) {
        this(sx, sy, start_color, ex, ey, end_color, false);
    }

    public GradientPaint(float sx, float sy, Color start_color, float ex, float ey, Color end_color,
            boolean relative) {
        this(new Vector2f(sx, sy), start_color, new Vector2f(ex, ey), end_color, relative);
    }

    public GradientPaint(Vector2f start_pos, Color start_color, Vector2f end_pos,
            Color end_color, boolean relative) {
        start = new Vector2f(start_pos);
        end = new Vector2f(end_pos);
        startColor = new Color(start_color);
        endColor = new Color(end_color);
        this.relative = relative;
    }

    public Vector2f getEnd() {
        return end;
    }

    public Vector2f getStart() {
        return start;
    }

    public Color getStartColor() {
        return startColor;
    }

    public Color getEndColor() {
        return endColor;
    }

    public void setEndPoint(float x, float y) {
        setEnd(new Vector2f(x, y));
    }

    public void setStart(Vector2f newstart) {
        start = new Vector2f(newstart);
    }

    public void setStart(float x, float y) {
        setStart(new Vector2f(x, y));
    }

    public void setEnd(Vector2f newend) {
        end = new Vector2f(newend);
    }

    public void setStartColor(Color newcolor) {
        startColor = new Color(newcolor);
    }

    public void setEndColor(Color newcolor) {
        endColor = new Color(newcolor);
    }

    public void setRelative(boolean r) {
        relative = r;
    }

    // projects the point onto the line from start to end; the clamped
    // position along that line is the blend factor between the two colors
    public Color colorAt(float x, float y) {
        float a = end.getX() - start.getX();
        float b = end.getY() - start.getY();
        float c = -b;
        float d = a;
        // a and b form the direction end − start and (c, d) is its perpendicular, so this equals
        // a² + b², the squared length; it is zero only when start equals end, and then the result
        // is black.
        float discriminant = a * a - c * b;
        if (discriminant == 0) {
            return Color.BLACK;
        }
        // Algebraically this is a·(x − startX) + b·(y − startY), the dot product of the point's
        // offset with the direction; e.g. start (0,0), end (10,0), point (5,3) gives a1 = 50 and
        // discriminant = 100, so b1 = 0.5.
        float a1 = c * (start.getY() - y) - d * (start.getX() - x);
        float c1 = a * (start.getY() - y) - b * (start.getX() - x);
        float b1 = a1 / discriminant;
        float d1 = c1 / discriminant;
        // now just pick the color inside bounds
        if (b1 < 0.f) {
            b1 = 0;
        }
        // Points beyond either end take the pure color of that end; e.g. x = 15 in the example
        // above gives 1.5, clamped to 1.
        if (b1 > 1.f) {
            b1 = 1;
        }
        float nb1 = 1.0f - b1;
        // All four components set here are overwritten below.
        Color ret = new Color(1, 1, 1, 1);
        ret.red = b1 * endColor.red + nb1 * startColor.red;
        ret.blue = b1 * endColor.blue + nb1 * startColor.blue;
        ret.green = b1 * endColor.green + nb1 * startColor.green;
        ret.alpha = b1 * endColor.alpha + nb1 * startColor.alpha;
        return ret;
    }

    @Override
    public Color getColorAt(BlockPos2 gui, float xPos, float yPos) {
        if (relative) {
            // Subtracting the gui position makes start and end coordinates relative to that
            // position.
            return colorAt(xPos - gui.getX(), yPos - gui.getY());
        } else {
            return colorAt(xPos, yPos);
        }
    }

    @Override
    public Vector2f getOffsetAt(BlockPos2 gui, float xPos, float yPos) {
        return origin;
    }

    // same gradient with the start and end colors swapped
    public GradientPaint invert() {
        // Passes the current start and end points, which the constructor copies, so the new paint
        // shares no vectors with this one.
        return new GradientPaint(start, endColor, end, startColor, relative);
    }
}
