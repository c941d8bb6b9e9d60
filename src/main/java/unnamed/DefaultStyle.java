package unnamed;

public final class DefaultStyle extends RopeRenderer {
    private static final String EMPTY = "";
    private static final ResourceLocation TEXTURE = new ResourceLocation(Shape2.decodeString(""));

    @Override
    public ResourceLocation getEntityTexture(Entity entity) {
        return getStyledTexture((StyledEntity) entity);
    }

    public ResourceLocation getStyledTexture(StyledEntity entity) {
        return TEXTURE;
    }

    public DefaultStyle(NodeBase node, float size) {
        super(node, size);
    }
}
