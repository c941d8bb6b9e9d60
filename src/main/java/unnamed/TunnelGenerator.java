package unnamed;

import java.util.Random;

public final class TunnelGenerator extends AbstractBlockBase {

	public Random random = new Random();
	public World2 world;

	public static final byte[] axisTable = { };

	private static final String emptyString = "";

	/**
	 * The height at which the tunnels split into branches, represented as the percentage of total tunnel length.
	 */
	public double branchRatio = 0.618;

	public double lengthScale = 1.0;

	/**
	 * How far below a node its branch joins the central column, per block of horizontal distance from the column.
	 */
	public double curveFactor = 0.381;

	/**
	 * A multiplier for the tunnel width.
	 */
	public double widthScale = 1.0;

	/**
	 * Used for computing the number of branches from this column.
	 */
	public double radiusScale = 1.0;

	/**
	 * When 2, three more columns are carved beside the central column.
	 */
	public int passes = 1;

	/**
	 * The height of the central column above the origin in blocks.
	 */
	public int splitHeight;

	/**
	 * The length of the tunnel in blocks.
	 */
	public int length;

	/**
	 * The random range added to the base length of 5 when no length is set.
	 */
	public int lengthRange = 12;

	/**
	 * The number of stacked layers carved at each node.
	 */
	public int radius = 4;

	/**
	 * The world coordinates at which the tunnel is being generated. The array order is [x, y, z].
	 */
	public int[] origin = new int[] { 0, 0, 0 };

	/**
	 * An array containing position and connectivity information for each node. The array order is [x, y, z, y at which the node's branch joins the column].
	 */
	public int[][] nodes;

	public TunnelGenerator(boolean notify) {
		super(notify);
	}

	@Override
	public void playAmbient(double eventX, double eventY, double eventZ) {

		// Scale the length range by the first parameter:
		this.lengthRange = (int) (eventX * 12.0);
		if (eventX > 0.5) {
			this.radius = 5;
		}

		// Set the other computed parameters:
		this.widthScale = eventY;
		this.radiusScale = eventZ;
	}

	@Override
	public boolean canStayAt(World2 world, Random random, int x, int y, int z) {

		this.world = world;
		this.random.setSeed(random.nextLong());
		this.origin[0] = x;
		this.origin[1] = y;
		this.origin[2] = z;

		// Populate defaults:
		if(this.length == 0) {
			this.length = 5 + this.random.nextInt(this.lengthRange);
		}

		// Populate nodes:
		if(!this.isPathClear()) {
			return false;
		} else {
			this.generateNodes();
		}

		// Carve the generated tunnel:
		this.carveNodeSpheres();
		this.carveColumns();
		this.carveNodeSegments();
		return true;
	}

	public boolean isPathClear() {

		int[] start = new int[] { this.origin[0], this.origin[1], this.origin[2] };
		int[] finish = new int[] { this.origin[0], this.origin[1] + this.length - 1, this.origin[2] };
		BlockState type;

		// Don't generate tunnel if it doesn't start on the ground:
		if((type = this.world.getBlockAt(this.origin[0], this.origin[1] - 1, this.origin[2])) != Block.ground && type != Block.soil && type != Block.turf) {
			return false;
		}

		// Limit the length of the tunnel in case of obstruction:
		int distance;
		if((distance = this.traceDistance(start, finish)) == -1) {
			return true;
		} else if(distance >= 6) {
			this.length = distance;
			return true;
		} else {
			return false;
		}
	}

	public void generateNodes() {

		// Initialize fixed- and variable-length tunnel properties:
		int diameter;
		int planeY;
		int planeZ;
		int slice = 0;
		float shapeGradient;

		this.splitHeight = (int) (this.length * this.branchRatio);
		if(this.splitHeight >= this.length) {
			this.splitHeight = this.length - 1;
		}

		// Set the number of nodes tried per layer:
		diameter = (int) (1.382 + Math.pow(this.radiusScale * this.length / 13.0, 2.0));
		if(diameter < 1) {
			diameter = 1;
		}
		int[][] voxels = new int[diameter * this.length][4];

		// Initialize remaining properties:
		planeZ = this.origin[1] + this.length - this.radius; // y-value of the first node
		planeY = this.origin[1] + this.splitHeight; // split top
		int depth = planeZ - this.origin[1];

		// Populate the first voxel:
		voxels[0][0] = this.origin[0];
		voxels[0][1] = planeZ--;
		voxels[0][2] = this.origin[2];
		voxels[0][3] = planeY;

		for(int i = depth; i >= 0; i--) {

			if((shapeGradient = this.getCircleRadius(i)) < 0) {
				planeZ--;
				continue;
			}

			for(int j = 0; j < diameter; j++) {

				// Pick a random point around the column:
				float val1 = this.random.nextFloat();
				float val2 = this.random.nextFloat();
				double distance = this.widthScale * shapeGradient * (val1 + 0.328);
				double theta = val2 * 2.0 * Math.PI;

				int x = FastMath.floorToInt(distance * Math.sin(theta) + this.origin[0] + 0.5);
				int y = FastMath.floorToInt(distance * Math.cos(theta) + this.origin[2] + 0.5);

				// Check if voxel is clear of another sphere:
				int[] roof = new int[] { x, planeZ, y };
				int[] crown = new int[] { x, planeZ + this.radius, y };
				if(this.traceDistance(roof, crown) == -1) {

					// Check if the branch down to the column is clear:
					int[] stem = new int[] { this.origin[0], this.origin[1], this.origin[2] };
					double heightdiff = Math.sqrt(Math.pow(Math.abs(origin[0] - roof[0]), 2.0) + Math.pow(Math.abs(origin[2] - roof[2]), 2.0)) * this.curveFactor;

					if(roof[1] - heightdiff > planeY) {
						stem[1] = planeY; // cap at the top of the column
					} else {
						stem[1] = (int) (roof[1] - heightdiff);
					}

					if(this.traceDistance(stem, roof) == -1) {
						voxels[slice + 1][0] = x;
						voxels[slice + 1][1] = planeZ;
						voxels[slice + 1][2] = y;
						voxels[slice + 1][3] = stem[1];
						slice++;
					}
				}
			}
			planeZ--;
		}

		// Keep only the nodes that were placed:
		this.nodes = new int[slice + 1][4];
		System.arraycopy(voxels, 0, this.nodes, 0, slice + 1);
	}

	public void carveNodeSpheres() {

		// Generate a sphere at each node:
		for(int i = 0, gap = nodes.length; i < gap; i++) {
			int ovalX = nodes[i][0];
			int ovalY = nodes[i][1];
			int ovalZ = nodes[i][2];
			this.carveShaft(ovalX, ovalY, ovalZ);
		}
	}

	public void carveShaft(int x, int y, int z) {

		// Cut layers of vertically-stacked circles:
		int gap = y + this.radius;
		for(int i = y; i < gap; i++) {
			float radius = this.getBranchWidth(i - y);
			this.carveCircle(x, i, z, radius, (byte) 1, Block.shaftFill);
		}
	}

	public void carveNodeSegments() {

		// Draw a line from the central column to each node:
		int[] top = new int[] { this.origin[0], this.origin[1], this.origin[2] };
		for(int i = 0, gap = nodes.length; i < gap; i++) {
			int[] bot = new int[] { this.nodes[i][0], this.nodes[i][1], this.nodes[i][2] };

			// Skip nodes that join the column too close to its base:
			top[1] = this.nodes[i][3];
			if(this.isBelowThreshold(top[1] - this.origin[1])) {
				this.carveSegment(top, bot, Block.segmentFill);
			}
		}
	}

	public void carveSegment(int[] origin, int[] finish, BlockState type) {

		// deltas and shifts are ordered as [x, y, z]
		int[] deltas = new int[] { 0, 0, 0 };
		byte base = 0;

		// Iterate over the x, y, z axes to locate the one with the greatest change between start and finish:
		for(byte i = 0; i < 3; i++) {
			deltas[i] = finish[i] - origin[i];
			if(Math.abs(deltas[i]) > Math.abs(deltas[base])) {
				base = i;
			}
		}

		if(deltas[base] == 0) { // origin coordinates of start and finish are identical
			return;
		}

		// This algorithm defines a vertex list centered on the parallel axis of the Bresenham algorithm - the parallel axis here is the one along which the most change occurs (and thus the longest):
		byte y = axisTable[base];
		byte z = axisTable[base + 3];
		int direction;
		int[] shifts;

		// Constrain the isometric value such that abs(shifts[i]) <= 1:
		if(deltas[base] > 0) {
			direction = 1;
			shifts = deltas;
		} else {
			direction = -1;
			shifts = deltas;
		}
		double dy = (double) shifts[y] / (double) deltas[base];
		double dz = (double) deltas[z] / (double) deltas[base];

		int[] vert = new int[] { 0, 0, 0 };
		for(int i = 0, iterator = 0, gap = deltas[base] + direction; i != gap; i += iterator) {

			vert[base] = FastMath.floorToInt(origin[base] + i + 0.5);
			vert[y] = FastMath.floorToInt(origin[y] + i * dy + 0.5);
			vert[z] = FastMath.floorToInt(origin[z] + i * dz + 0.5);
			iterator = direction;
			int face = 0;

			// Determine what face of this voxel we're carving for metadata:
			int xTraverse = Math.abs(vert[0]- origin[0]);
			int zTraverse = Math.abs(vert[2]- origin[2]);
			int lineDistance = Math.max(xTraverse, zTraverse);
			if(lineDistance > 0) {
				if(xTraverse == lineDistance) {
					face = 4;
				} else if(zTraverse == lineDistance) {
					face = 8;
				}
			}

			// Carve the line segment between start and finish:
			this.setMetaByFlag(this.world, vert[0], vert[1], vert[2], type, face);
		}
	}

	public void carveCircle(int x, int y, int z, float r, byte transverseAxis, BlockState type) {

		int radius = (int) (r + 0.618);
		byte base = axisTable[transverseAxis];
		byte incr = axisTable[transverseAxis + 3];
		int[] centroid = new int[] { x, y, z };
		int[] iterator = new int[] { 0, 0, 0 };

		// i and j represent the coordinates on the plane transverse to the line just traversed:
		for(int i = -radius; i <= radius; i++) {
			for(int j = -radius; j <= radius; j++) {
				iterator[base] = centroid[base] + i;
				iterator[incr] = centroid[incr] + j;
				iterator[transverseAxis] = centroid[transverseAxis];

				// Skip points outside the circle of radius r:
				if((Math.pow(Math.abs(i) + 0.5, 2) + Math.pow(Math.abs(j) + 0.5, 2)) > (r * r)) {
					continue;
				}
				var state = world.getBlockAt(iterator[0], iterator[1], iterator[2]);
				if(state.getMaterial() == Material2.empty || state.getMaterial() == Material2.soft) {
					setMetaByFlag(world, iterator[0], iterator[1], iterator[2], type, 0);
				}
			}
		}
	}

	public void carveColumns() {

		int x = this.origin[0];
		int z = this.origin[1];
		int top = this.origin[1] + this.splitHeight;
		int start = this.origin[2];

		int[] origin = new int[] { x, z, start };
		int[] finish = new int[] { x, top, start };
		this.carveSegment(origin, finish, Block.segmentFill);

		// Carve three neighbouring columns when passes is 2:
		if(this.passes == 2) {
			origin[0]++;
			finish[0]++;
			this.carveSegment(origin, finish, Block.segmentFill);
			origin[2]++;
			finish[2]++;
			this.carveSegment(origin, finish, Block.segmentFill);
			origin[0]--;
			finish[0]--;
			this.carveSegment(origin, finish, Block.segmentFill);
		}
	}

	public int traceDistance(int[] origin, int[] finish) {

		// deltas and shifts are ordered as [x, y, z]
		int[] deltas = new int[] { 0, 0, 0 };
		byte base = 0;

		// Check if a section of the tunnel is clear:
		for(byte i = 0; i < 3; i++) {
			deltas[i] = finish[i] - origin[i];
			if(Math.abs(deltas[i]) > Math.abs(deltas[base])) {
				base = i;
			}
		}

		if(deltas[base] == 0) { // origin coordinates of start and finish are identical
			return -1;
		}

		byte y = axisTable[base];
		byte z = axisTable[base + 3];
		int direction;
		int[] shifts;

		// Constrain the isometric value such that abs(shifts[i]) <= 1:
		if(deltas[base] > 0) {
			direction = 1;
			shifts = deltas;
		} else {
			direction = -1;
			shifts = deltas;
		}
		double slope1 = (double) shifts[y] / (double) deltas[base];
		double slope2 = (double) deltas[z] / (double) deltas[base];

		int[] vert = new int[] { 0, 0, 0 };
		int i;
		int iterator = 0;
		int finishVal = deltas[base] + direction;
		int sliceLength;

		for(i = iterator; i != finishVal; i += iterator) {
			vert[base] = origin[base] + i;
			vert[y] = FastMath.floorToInt(origin[y] + i * slope1);
			vert[z] = FastMath.floorToInt(origin[z] + i * slope2);

			// if path is obstructed...
			BlockState block = this.world.getBlockAt(vert[0], vert[1], vert[2]);
			if(!this.canCarveThrough(block)) {
				break;
			} else {
				iterator = direction;
			}
		}

		if(i == finishVal) { // if calculation reaches end of path...
			sliceLength = -1; // ... the path is clear.
		} else {
			sliceLength = Math.abs(i);
		}

		return sliceLength; // sliceLength is how much of the path is clear starting from the origin
	}

	public boolean isBelowThreshold(int sliceLength) {

		// Define the length the tunnel entrance affected by branching:
		double barrier = 0.200 * this.length;

		if(sliceLength < barrier) {
			return false;
		} else {
			return true;
		}
	}

	public float getCircleRadius(int sliceLength) {

		// Center the circle on the tunnel:
		float halfLength = this.length / 2.0F;
		float radius = -1.618F;
		double darkSpaceAtTheBeginningWhereTwoStereoSpeakersMeet = 0.300;

		// Define the length of the tunnel entrance not covered by a midsphere:
		if(sliceLength < (float) this.length * darkSpaceAtTheBeginningWhereTwoStereoSpeakersMeet) {
			return radius;
		}

		// Distance of this slice from the middle of the tunnel:
		float displacement = this.length / 2.0F - sliceLength;

		if(displacement == 0) {
			radius = halfLength;
		} else if(Math.abs(displacement) >= halfLength) {
			radius = 0F;
		} else {
			radius = (float) Math.sqrt(Math.pow(Math.abs(halfLength), 2.0) - Math.pow(Math.abs(displacement), 2));
		}
		radius *= 0.5F; // halve the radius

		return radius;
	}

	public float getBranchWidth(int distance) {

		float width = -1.0F;

		// Outside the stacked layers:
		if(distance < 0 || distance >= this.radius) {
			return width;
		}

		// Carve a narrower cross section for the first and last rows of each node:
		if(distance == 0 || distance == this.radius - 1) {
			width = 2.0F;
		} else {
			width = 3.0F;
		}
		return width;
	}
}
