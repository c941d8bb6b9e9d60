/*
 * Visibility test that routes isVisible to accepts, plus a three-double point callback.
 */
package unnamed;

public interface PointVisitor extends Visibility
{
    default boolean isVisible(final BoundingBox box) {
        return accepts(box);
    }

    boolean accepts(final BoundingBox p0);
    
    void visitPoint(final double p0, final double p1, final double p2);
}
