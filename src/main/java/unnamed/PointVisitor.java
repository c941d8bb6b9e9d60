package unnamed;

public interface PointVisitor
{
    boolean accepts(final BoundingBox p0);
    
    void visitPoint(final double p0, final double p1, final double p2);
}
