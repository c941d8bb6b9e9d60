/*
 * Holds a polygon as a flat x,y float array and tracks its bounding minimum and maximum as points
 * arrive. Any change to the geometry sets dirty, while shifting by an offset clears it.
 */
package unnamed;

import java.util.ArrayList;

public final class FloatRange extends BlockPos2 {
	
	public FloatRange() {
		valid = true;
		vertices = new float[0];
		maxX = -1E-45F;
		maxY = -1E-45F;
		minX = Float.MAX_VALUE;
		minY = Float.MAX_VALUE;
	}
	
	public FloatRange(float coords[]) {
		valid = true;
		vertices = new float[coords.length];
		maxX = -1E-45F;
		maxY = -1E-45F;
		minX = Float.MAX_VALUE;
		minY = Float.MAX_VALUE;
		x = Float.MAX_VALUE;
		y = Float.MAX_VALUE;
		// Even indices are x values and odd ones are y values, so {1,5,3,2} gives minX 1, maxX 3,
		// minY 2, maxY 5, and a position of (1,2).
		for (int i = 0; i < coords.length; i++) {
			vertices[i] = coords[i];
			if (i % 2 == 0) {
				if (coords[i] > maxX)
					maxX = coords[i];
				if (coords[i] < minX)
					minX = coords[i];
				if (coords[i] < x)
					x = coords[i];
				continue;
			}
			if (coords[i] > maxY)
				maxY = coords[i];
			if (coords[i] < minY)
				minY = coords[i];
			if (coords[i] < y)
				y = coords[i];
		}
		
		computeCenter();
		computeExtent();
		dirty = true;
	}
	
	@Override
	public boolean isValid() {
		return valid;
	}
	
	@Override
	public void addOffset(float amount) {
		super.addOffset(amount);
		dirty = false;
	}
	
	@Override
	public void recalculate() {}
	
	@Override
	public void subtractOffset(float amount) {
		super.subtractOffset(amount);
		dirty = false;
	}
	
	public void add(float x, float y) {
		addPoint(x, y);
	}

	public void addPoint(float x, float y) {
		// A point already present is skipped unless the shape is sealed, so duplicates get through
		// only when sealed.
		if (hasPoint(x, y) && !sealed)
			return;
		// Builds the array again one element longer, copying it each time a point is added.
		ArrayList list = new ArrayList();
		for (int i = 0; i < vertices.length; i++) list.add(new Float(vertices[i]));
		
		list.add(new Float(x));
		list.add(new Float(y));
		vertices = new float[list.size()];
		for (int i = 0; i < vertices.length; i++) vertices[i] = ((Float) list.get(i)).floatValue();
		
		if (x > maxX)
			maxX = x;
		if (y > maxY)
			maxY = y;
		if (x < minX)
			minX = x;
		if (y < minY)
			minY = y;
		// The position follows the running minimum, as in the array constructor.
		this.x = minX;
		this.y = minY;
		computeCenter();
		computeExtent();
		dirty = true;
	}
	
	public void setSealed(boolean flag) {
		sealed = flag;
	}
	
	public void setValid(boolean flag) {
		valid = flag;
	}
	
	public FloatRange copy() {
		float copied[] = new float[vertices.length];
		System.arraycopy(vertices, 0, copied, 0, copied.length);
		// Goes through the array constructor, so the copy's bounds are recomputed from its points.
		return new FloatRange(copied);
	}
	
	@Override
	public BlockPos2 transform(Transform matrix) {
		prepare();
		FloatRange shape = new FloatRange();
		float result[] = new float[vertices.length];
		// Half the array length is the number of x,y pairs to map.
		matrix.transform(vertices, 0, result, 0, vertices.length / 2);
		shape.vertices = result;
		float position[] = {x, y};
		matrix.transform(position, 0, position, 0, 1);
		shape.x = position[0];
		shape.y = position[1];
		shape.computeCenter();
		// Only the points, position, centre and valid flag carry over to the result.
		shape.valid = valid;
		return shape;
	}
	
	private boolean valid;
	private boolean sealed;
}
