/*
 * Axis-aligned 3D box given by six public min/max coordinates, with overlap and containment tests,
 * collision clamping of a movement along one axis, segment-against-face hit testing, and derived
 * boxes. Methods that produce a new box get it from `getBox` on a `BoxFactory` that is held per
 * thread in a `ThreadLocal`. `translated`, `offsetBy`, `setBounds`, `set` and `setBB` overwrite
 * this box's own fields instead. Several public methods only forward to another one under a second
 * name.
 */
package unnamed;

public final class BoundingBox {
	public double minX;
	public double minY;
	public double minZ;
	public double maxX;
	public double maxY;
	public double maxZ;

	/**
	 * Each thread that calls `getFactory` gets its own `BoxFactory`, built lazily on that thread's
	 * first call.
	 */
	private static final ThreadLocal perThread = new ThreadLocal() {
		private static final String emptyText = "";

		@Override
		public BoxFactory initialValue() {
			return new BoxFactory(300, 2000);
		}
	};

	private static final String emptyText = "";

	/**
	 * Clamps a vertical move of `box` so that it stops at this box. The clamp applies only when
	 * the two boxes overlap strictly in X and Z; boxes that merely touch at an edge leave
	 * `offsetY` as given. Example: this.minY 5, box.maxY 3 and offsetY 4 give a gap d of 2, so 2
	 * is returned. Going down, this.maxY 1, box.minY 2 and offsetY -3 give -1.
	 */
	public double clipYOffset(final BoundingBox box, double offsetY) {
		double d;
		if (box.maxX > this.minX && box.minX < this.maxX && box.maxZ > this.minZ && box.minZ < this.maxZ) {
			if (offsetY > 0.0 && box.maxY <= this.minY) {
				d = this.minY - box.maxY;
				if (d < offsetY) {
					offsetY = d;
				}
			}
			if (offsetY < 0.0 && box.minY >= this.maxY) {
				d = this.maxY - box.minY;
				if (d > offsetY) {
					offsetY = d;
				}
			}
			return offsetY;
		}
		return offsetY;
	}

	/**
	 * Mean of the three edge lengths; a 1 by 2 by 3 box gives 2.
	 */
	public double averageSize() {
		return ((this.maxX - this.minX) + (this.maxY - this.minY) + (this.maxZ - this.minZ)) / 3.0;
	}

	/**
	 * Smallest box that encloses both boxes, taken per axis as the lower min and the higher max.
	 */
	public BoundingBox union(final BoundingBox box) {
		final double newMinX = Math.min(this.minX, box.minX);
		final double newMinY = Math.min(this.minY, box.minY);
		final double newMinZ = Math.min(this.minZ, box.minZ);
		final double newMaxX = Math.max(this.maxX, box.maxX);
		final double newMaxY = Math.max(this.maxY, box.maxY);
		final double newMaxZ = Math.max(this.maxZ, box.maxZ);
		return getFactory().getBox(newMinX, newMinY, newMinZ, newMaxX, newMaxY, newMaxZ);
	}

	public BoundingBox(final double x1, final double y1, final double z1, final double x2, final double y2, final double z2) {
		this.minX = x1;
		this.minY = y1;
		this.minZ = z1;
		this.maxX = x2;
		this.maxY = y2;
		this.maxZ = z2;
	}

	/**
	 * Moves each face inward by the given amount on its axis. An amount above half a side leaves
	 * min above max, and nothing here reorders them.
	 */
	public BoundingBox deflate(final double x, final double y, final double z) {
		final double newMinX = this.minX + x;
		final double newMinY = this.minY + y;
		final double newMinZ = this.minZ + z;
		final double newMaxX = this.maxX - x;
		final double newMaxY = this.maxY - y;
		final double newMaxZ = this.maxZ - z;
		return getFactory().getBox(newMinX, newMinY, newMinZ, newMaxX, newMaxY, newMaxZ);
	}

	@Override
	public String toString() { 
		return new StringBuilder(ConfigException.decodeString("")).append(this.minX).append(SoundClip.decryptString("")).append(this.minY).append(ConfigException.decodeString("")).append(this.minZ).append(SoundClip.decryptString("")).append(this.maxX).append(ConfigException.decodeString("")).append(this.maxY).append(SoundClip.decryptString("")).append(this.maxZ).append(ConfigException.decodeString("")).toString();
	}

	/**
	 * Returns the calling thread's factory, so boxes built on different threads go through
	 * different factories.
	 */
	public static BoxFactory getFactory() {
		return (BoxFactory) perThread.get();
	}

	public static BoxFactory getThreadInstance() {
		return getFactory();
	}

	/**
	 * Same clamping as `clipYOffset`, along Z, and gated on strict overlap in X and Y.
	 */
	public double clipZOffset(final BoundingBox box, double offsetZ) {
		double d;
		if (box.maxX > this.minX && box.minX < this.maxX && box.maxY > this.minY && box.minY < this.maxY) {
			if (offsetZ > 0.0 && box.maxZ <= this.minZ) {
				d = this.minZ - box.maxZ;
				if (d < offsetZ) {
					offsetZ = d;
				}
			}
			if (offsetZ < 0.0 && box.minZ >= this.maxZ) {
				d = this.maxZ - box.minZ;
				if (d > offsetZ) {
					offsetZ = d;
				}
			}
			return offsetZ;
		}
		return offsetZ;
	}

	public static BoundingBox of(final double minX, final double minY, final double minZ, final double maxX, final double maxY, final double maxZ) {
		return new BoundingBox(minX, minY, minZ, maxX, maxY, maxZ);
	}

	/**
	 * Strict bounds: a point lying exactly on a face counts as outside.
	 */
	public boolean containsPoint(final Vec3 vec) {
		return vec.x > this.minX && vec.x < this.maxX && (vec.y > this.minY && vec.y < this.maxY) && vec.z > this.minZ && vec.z < this.maxZ;
	}

	/**
	 * Strict comparisons, so boxes that only share a face do not intersect.
	 */
	public boolean intersects(final BoundingBox box) {
		return box.maxX > this.minX && box.minX < this.maxX && (box.maxY > this.minY && box.minY < this.maxY) && box.maxZ > this.minZ && box.minZ < this.maxZ;
	}

	/**
	 * Grows only the side the offset points to. A negative value lowers min and a positive value
	 * raises max. Example: offsetY -2 on minY 0 gives minY -2 with maxY unchanged, and a zero
	 * leaves both sides of that axis alone.
	 */
	public BoundingBox stretch(final double offsetX, final double offsetY, final double offsetZ) {
		double newMinX = this.minX;
		double newMinY = this.minY;
		double newMinZ = this.minZ;
		double newMaxX = this.maxX;
		double newMaxY = this.maxY;
		double newMaxZ = this.maxZ;
		if (offsetX < 0.0) {
			newMinX += offsetX;
		}
		if (offsetX > 0.0) {
			newMaxX += offsetX;
		}
		if (offsetY < 0.0) {
			newMinY += offsetY;
		}
		if (offsetY > 0.0) {
			newMaxY += offsetY;
		}
		if (offsetZ < 0.0) {
			newMinZ += offsetZ;
		}
		if (offsetZ > 0.0) {
			newMaxZ += offsetZ;
		}
		return getFactory().getBox(newMinX, newMinY, newMinZ, newMaxX, newMaxY, newMaxZ);
	}

	public BoundingBox copy() {
		return getFactory().getBox(this.minX, this.minY, this.minZ, this.maxX, this.maxY, this.maxZ);
	}

	// Moves this box in place and returns it.
	public BoundingBox translated(final double deltaX, final double deltaY, final double deltaZ) {
		this.minX += deltaX;
		this.minY += deltaY;
		this.minZ += deltaZ;
		this.maxX += deltaX;
		this.maxY += deltaY;
		this.maxZ += deltaZ;
		return this;
	}

	public BoundingBox setBounds(final double x1, final double y1, final double z1, final double x2, final double y2, final double z2) {
		this.minX = x1;
		this.minY = y1;
		this.minZ = z1;
		this.maxX = x2;
		this.maxY = y2;
		this.maxZ = z2;
		return this;
	}

	/**
	 * Same clamping as `clipYOffset`, along X, and gated on strict overlap in Y and Z.
	 */
	public double clipXOffset(final BoundingBox otherBox, double offsetX) {
		double d;
		if (otherBox.maxY > this.minY && otherBox.minY < this.maxY && otherBox.maxZ > this.minZ && otherBox.minZ < this.maxZ) {
			if (offsetX > 0.0 && otherBox.maxX <= this.minX) {
				d = this.minX - otherBox.maxX;
				if (d < offsetX) {
					offsetX = d;
				}
			}
			if (offsetX < 0.0 && otherBox.minX >= this.maxX) {
				d = this.maxX - otherBox.minX;
				if (d > offsetX) {
					offsetX = d;
				}
			}
			return offsetX;
		}
		return offsetX;
	}

	// Finds the face hit nearest to start by the segment start-end, or null if none is hit.
	public ChunkLink clipLine(final Vec3 start, final Vec3 end) {
		// Candidate points where the segment meets each of the six face planes; a null from these
		// calls is dropped by the `onFace` checks below.
		Vec3 xMin = start.getIntermediateWithXValue(end, this.minX);
		Vec3 xMax = start.getIntermediateWithXValue(end, this.maxX);
		Vec3 yMin = start.getIntermediateWithYValue(end, this.minY);
		Vec3 yMax = start.getIntermediateWithYValue(end, this.maxY);
		Vec3 zMin = start.getIntermediateWithZValue(end, this.minZ);
		Vec3 zMax = start.getIntermediateWithZValue(end, this.maxZ);
		// Keeps a plane hit only if it lies within the face's bounds on the other two axes,
		// inclusive of the edges.
		if (!this.onFaceX(xMin)) {
			xMin = null;
		}
		if (!this.onFaceX(xMax)) {
			xMax = null;
		}
		if (!this.onFaceY(yMin)) {
			yMin = null;
		}
		if (!this.onFaceY(yMax)) {
			yMax = null;
		}
		if (!this.onFaceZ(zMin)) {
			zMin = null;
		}
		if (!this.onFaceZ(zMax)) {
			zMax = null;
		}
		Vec3 chunkLink4 = null;
		// Picks the candidate nearest to start by squared distance. Because the comparison is
		// strict, a tie keeps the face checked earlier, in the order xMin, xMax, yMin, yMax, zMin,
		// zMax.
		if (xMin != null && (chunkLink4 == null || start.squaredDistanceTo(xMin) < start.squaredDistanceTo(chunkLink4))) {
			chunkLink4 = xMin;
		}
		if (xMax != null && (chunkLink4 == null || start.squaredDistanceTo(xMax) < start.squaredDistanceTo(chunkLink4))) {
			chunkLink4 = xMax;
		}
		if (yMin != null && (chunkLink4 == null || start.squaredDistanceTo(yMin) < start.squaredDistanceTo(chunkLink4))) {
			chunkLink4 = yMin;
		}
		if (yMax != null && (chunkLink4 == null || start.squaredDistanceTo(yMax) < start.squaredDistanceTo(chunkLink4))) {
			chunkLink4 = yMax;
		}
		if (zMin != null && (chunkLink4 == null || start.squaredDistanceTo(zMin) < start.squaredDistanceTo(chunkLink4))) {
			chunkLink4 = zMin;
		}
		if (zMax != null && (chunkLink4 == null || start.squaredDistanceTo(zMax) < start.squaredDistanceTo(chunkLink4))) {
			chunkLink4 = zMax;
		}
		if (chunkLink4 == null) {
			return null;
		}
		// Face index of the chosen hit: yMin 0, yMax 1, zMin 2, zMax 3, xMin 4, xMax 5. The match
		// is by reference to the chosen candidate.
		int n = -1;
		if (chunkLink4 == xMin) {
			n = 4;
		}
		if (chunkLink4 == xMax) {
			n = 5;
		}
		if (chunkLink4 == yMin) {
			n = 0;
		}
		if (chunkLink4 == yMax) {
			n = 1;
		}
		if (chunkLink4 == zMin) {
			n = 2;
		}
		if (chunkLink4 == zMax) {
			n = 3;
		}
		return new ChunkLink(0, 0, 0, n, chunkLink4);
	}

	public void set(final BoundingBox box) {
		this.minX = box.minX;
		this.minY = box.minY;
		this.minZ = box.minZ;
		this.maxX = box.maxX;
		this.maxY = box.maxY;
		this.maxZ = box.maxZ;
	}

	/**
	 * Inclusive bounds, unlike `containsPoint`, so hits exactly on an edge or corner are kept.
	 */
	private boolean onFaceY(final Vec3 vec) {
		return vec != null && (vec.x >= this.minX && vec.x <= this.maxX && vec.z >= this.minZ) && vec.z <= this.maxZ;
	}

	private boolean onFaceX(final Vec3 vec) {
		return vec != null && (vec.y >= this.minY && vec.y <= this.maxY && vec.z >= this.minZ) && vec.z <= this.maxZ;
	}

	private boolean onFaceZ(final Vec3 vec) {
		return vec != null && (vec.x >= this.minX && vec.x <= this.maxX && vec.y >= this.minY) && vec.y <= this.maxY;
	}

	/**
	 * Opposite of `deflate`: pushes every face outward, so each side grows by twice the amount.
	 */
	public BoundingBox inflate(final double x, final double y, final double z) {
		final double newMinX = this.minX - x;
		final double newMinY = this.minY - y;
		final double newMinZ = this.minZ - z;
		final double newMaxX = this.maxX + x;
		final double newMaxY = this.maxY + y;
		final double newMaxZ = this.maxZ + z;
		return getFactory().getBox(newMinX, newMinY, newMinZ, newMaxX, newMaxY, newMaxZ);
	}

	/**
	 * Same shift as `translated`, but the result comes from the factory and this box is left
	 * unchanged.
	 */
	public BoundingBox offset(final double dx, final double dy, final double dz) {
		return getFactory().getBox(this.minX + dx, this.minY + dy, this.minZ + dz, this.maxX + dx, this.maxY + dy, this.maxZ + dz);
	}

	public BoundingBox expand(final double x, final double y, final double z) {
		return inflate(x, y, z);
	}

	public BoundingBox contract(final double x, final double y, final double z) {
		return deflate(x, y, z);
	}

	public BoundingBox addCoord(final double x, final double y, final double z) {
		return stretch(x, y, z);
	}

	/**
	 * Forwards to `translated`, so it also moves this box in place.
	 */
	public BoundingBox offsetBy(final double dx, final double dy, final double dz) {
		return translated(dx, dy, dz);
	}

	public BoundingBox getOffsetBoundingBox(final double dx, final double dy, final double dz) {
		return offset(dx, dy, dz);
	}

	public void setBB(final BoundingBox box) {
		set(box);
	}

	public double getAverageEdgeLength() {
		return averageSize();
	}

	public static BoundingBox getBoundingBox(final double minX, final double minY, final double minZ, final double maxX, final double maxY, final double maxZ) {
		return of(minX, minY, minZ, maxX, maxY, maxZ);
	}
}
