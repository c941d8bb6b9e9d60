package unnamed;

/**
 * Callback with one method that receives a LookupSource to visit.
 */
public interface Visitor
{
    void visit(final LookupSource target);
}
