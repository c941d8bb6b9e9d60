/*
 * Tests axis-aligned boxes against the shared view frustum after shifting them by the offset point
 * last passed to visitPoint.
 */
package unnamed;

public final class BoxIntersector
implements PointVisitor
{
	private Frustum frustum;
	private double x;
	private double y;
	private double z;
	private static final String EMPTY_KEY = "";


	public BoxIntersector()
	{
		this.frustum = FrustumCuller.getInstance();
	}


	@Override
	public boolean accepts(BoundingBox boundingBox)
	{
		return this.testBox(boundingBox.minX, boundingBox.minY, boundingBox.minZ, boundingBox.maxX, boundingBox.maxY, boundingBox.maxZ);
	}


	public boolean testBox(double minX, double minY, double minZ, double maxX, double maxY, double maxZ)
	{
		// Both corners are shifted by the stored offset; before any visitPoint call the offset
		// fields are zero, so boxes are tested unshifted.
		return this.frustum.isBoxInFrustum(minX - this.x, minY - this.y, minZ - this.z, maxX - this.x, maxY - this.y, maxZ - this.z);
	}


	@Override
	public void visitPoint(double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
