package unnamed;

public interface ShapeFactory {
    public FallbackResult createSize(float width, float depth);
}
