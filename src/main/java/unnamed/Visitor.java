package unnamed;

public interface Visitor
{
    void visit(final Visitable target);
}
