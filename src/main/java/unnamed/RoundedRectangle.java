package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A rectangle that has it's corners rounded off by a specified radius
 */
public final class RoundedRectangle extends Rectangle {

	/** The radius of the corners */
	private float cornerRadius;
	
	/** The number of segments to draw per corner */
	private int segments;
	
	/** A list of corners that should be drawn rounded */
	private int corners;
	
	/** The default number of segments */
	private static final int DEFAULT_SEGMENTS = 25;
	
	/** A constant used to indicate all the corners should be rounded */
	public static final int ALL_CORNERS = 0xF;
	
	/** A constant used to indicate the top right corner should be rounded */
    public static final int CORNER_TOP_RIGHT     = 0x2;  
	
    /** A constant used to indicate the top left corner should be rounded */
    public static final int CORNER_TOP_LEFT      = 0x1;  
	
    /** A constant used to indicate the bottom right corner should be rounded */
    public static final int CORNER_BOTTOM_RIGHT  = 0x4;  
	
    /** A constant used to indicate the bottom left corner should be rounded */
    public static final int CORNER_BOTTOM_LEFT   = 0x8;  
   
	/**
	 * Create a new rectangle with all corners rounded.
	 * 
	 * @param x
	 *            The x coordinate of the up-left corner of the rectangle
	 * @param y
	 *            The y coordinate of the up-left corner of the rectangle
	 * @param width
	 *            The width of the rectangle
	 * @param height
	 *            The height of the rectangle
	 * @param cornerRadius
	 *            The radius to cut off the corner by
	 */
	public RoundedRectangle(float x, float y, float width, float height, float cornerRadius) {
		this(x, y, width, height, cornerRadius, DEFAULT_SEGMENTS);
	}

	/**
	 * Create a new rectangle with all corners rounded.
	 * 
	 * @param x
	 *            The x coordinate of the up-left corner of the rectangle
	 * @param y
	 *            The y coordinate of the up-left corner of the rectangle
	 * @param width
	 *            The width of the rectangle
	 * @param height
	 *            The height of the rectangle
	 * @param cornerRadius
	 *            The radius to cut off the corner by
	 * @param segments
	 *            The number of segments to draw per corner
	 */
	public RoundedRectangle(float x, float y, float width, float height, float cornerRadius, int segments) {
		this(x, y, width, height, cornerRadius, segments, ALL_CORNERS);
	}

	/**
	 * Create a new rectangle.
	 * 
	 * @param x
	 *            The x coordinate of the up-left corner of the rectangle
	 * @param y
	 *            The y coordinate of the up-left corner of the rectangle
	 * @param width
	 *            The width of the rectangle
	 * @param height
	 *            The height of the rectangle
	 * @param cornerRadius
	 *            The radius to cut off the corner by
	 * @param segments
	 *            The number of segments to draw per corner
	 * @param cornerMask
	 *            A mask of the corners to be rounded
	 */
    public RoundedRectangle(float x, float y, float width, float height,
                            float cornerRadius, int segments, int cornerMask) {
        super(x, y, width, height);

        if (cornerRadius < 0) {
			throw new IllegalArgumentException(IntRange.decodeString(""));
		}
		
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.cornerRadius = cornerRadius;
		this.segments = segments;
		
		dirty = true;
		corners = cornerMask;
	}
	
	/**
	 * Generate a set of points for an arc
	 * 
	 * @param segments
	 *            The number of segments to use in this arc
	 * @param radius
	 *            The radius of the arc
	 * @param cx
	 *            The centre point of the arc (as if it was a circle)
	 * @param cy
	 *            The centre point of the arc (as if it was a circle)
	 * @param start
	 *            The angle to start at (in degrees)
	 * @param end
	 *            The angle to end at (in degrees)
	 * @return The list of points of the arc
	 */
	private List arcPoints(int segments, float radius, float cx, float cy, float start, float end) {
		ArrayList list = new ArrayList();
		int step = 360 / segments;
		
		for(float a=start;a<= end + step;a+=step) {
			float ang = a;
			if (ang > end) {
				ang = end;
			}
			
			float x = (float) (cx + (MathHelper.cos(Math.toRadians(ang)) * radius));
			float y = (float) (cy + (MathHelper.sin(Math.toRadians(ang)) * radius));
			
			list.add(new Float(x));
			list.add(new Float(y));
		}
		
		return list;
	}
	
	/**
	 * @see unnamed.Rectangle#setHeight(float)
	 */
	@Override
	public void setHeight(float height) {
		if (this.height != height) {
			this.height = height;
			dirty = true;
		}
	}

	/**
	 * @see unnamed.Rectangle#setWidth(float)
	 */
	@Override
	public void setWidth(float width) {
		if (width != this.width) {
			this.width = width;
			dirty = true;
		}
	}

	/**
	 * @see unnamed.Rectangle#getHeight()
	 */
	@Override
	public float getHeight() {
		return height;
	}

	/**
	 * @see unnamed.Rectangle#getWidth()
	 */
	@Override
	public float getWidth() {
		return width;
	}

	/**
	 * Set the radius of the corners of the rounded rectangle
	 * 
	 * @param radius
	 *            The radius of the corners
	 */
	public void setCornerRadius(float radius) {
		if (radius >= 0 && radius != cornerRadius) {
			cornerRadius = radius;
			
			dirty = true;
		}
	}

	/**
	 * Get the radius of the corners of the rounded rectangle
	 * 
	 * @return The radius of the corners of the rounded rectangle
	 */
	public float getCornerRadius() {
		return cornerRadius;
	}

	/**
	 * @see unnamed.Rectangle#updateVertices()
	 */
	@Override
	public void updateVertices() {
		maxX = x + width;
		maxY = y + height;
		minX = x;
		minY = y;
		
		float w = width - 1;
		float h = height - 1;

		if (cornerRadius == 0) {
			vertices = new float[8];
			vertices[0] = x;
			vertices[1] = y;
			vertices[2] = x+w;
			vertices[3] = y;
			vertices[4] = x+w;
			vertices[5] = y+h;
			vertices[6] = x;
			vertices[7] = y+h;
			
		} else {
			float doubleCornerRadius = (cornerRadius * 2);
			
			if (doubleCornerRadius > w) {
				doubleCornerRadius = w;
				cornerRadius = doubleCornerRadius / 2;
			}
			if (doubleCornerRadius > h) {
				cornerRadius = h / 2;
			}
			
			ArrayList pts = new ArrayList();


			// top left
			if ((corners & CORNER_TOP_LEFT) != 0) {
				pts.addAll(arcPoints(segments, cornerRadius, x + cornerRadius, y + cornerRadius, 180, 270));
			} else { 
				pts.add(new Float(x));
				pts.add(new Float(y));
			}
			
			// top right
			if ((corners & CORNER_TOP_RIGHT) != 0) {
				pts.addAll(arcPoints(segments, cornerRadius, x + w - cornerRadius, y + cornerRadius, 270, 360));
			} else {
				pts.add(new Float(x + w));
				pts.add(new Float(y));
			}
			
			// br
			if ((corners & CORNER_BOTTOM_RIGHT) != 0) {
				pts.addAll(arcPoints(segments, cornerRadius, x + w - cornerRadius, y + h - cornerRadius, 0, 90));
			} else {
				pts.add(new Float(x + w));
				pts.add(new Float(y + h));
			}

			// bl
			if ((corners & CORNER_BOTTOM_LEFT) != 0) {
				pts.addAll(arcPoints(segments, cornerRadius, x + cornerRadius, y + h - cornerRadius, 90, 180));
			} else {
				pts.add(new Float(x));
				pts.add(new Float(y + h));
			}
			
			vertices = new float[pts.size()];
			for (int p=0;p<pts.size();p++) {
				vertices[p] = ((Float) pts.get(p)).floatValue();
			}
		}
		
		updateBounds();
		updateExtents();
	}
	
	/**
	 * @see unnamed.Rectangle#transform(unnamed.Transform)
	 */
	@Override
	public BlockPos2 transform(Transform t) {
		ensureVertices();
		
		FloatRange resultRect = new FloatRange();
		
		float[] resultPoints = new float[vertices.length];
		t.transformPoints(vertices, 0, resultPoints, 0, vertices.length / 2);
		
		resultRect.vertices = resultPoints;
		resultRect.updateBounds();
		
		return resultRect;
	}
}
