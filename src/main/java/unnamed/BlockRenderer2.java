/*
 * Renders a tameable creature with one fixed texture and, while it sits, an overlay texture on the
 * first overlay pass; entities are cast to TameableEntity, so any other type throws
 * ClassCastException.
 */
package unnamed;

public final class BlockRenderer2 extends RopeRenderer
{

	private static final String emptyText = "";

    public BlockRenderer2(NodeBase modelBase, NodeBase basePlane, float offset)
    {
        super(modelBase, offset);
        setOverlayRenderer(basePlane);
    }

    @Override
    public ResourceLocation getEntityTexture(Entity entity)
    {

        return getSpriteFor((TameableEntity)entity);
    }

    public ResourceLocation getSpriteFor(TameableEntity tameable)
    {

        // Ignores its argument: every tameable gets the same texture.
        return topFace;
    }

    public int apply(TameableEntity tamer, int par2, float par3)
    {
        // Pass 0 of a sitting entity binds the overlay and returns 1; any other case returns -1
        // and binds nothing.
        if(par2 == 0 && tamer.isSitting())
        {
            bindTexture(bottomFace);
            return 1;
        } else
        {
            return -1;
        }
    }

    @Override
    public int getOverlayState(Creature3 pose, int i, float f)
    {

        return apply((TameableEntity)pose, i, f);
    }

    private static final ResourceLocation bottomFace = new ResourceLocation(StringDecoder.decodeString(""));
    private static final ResourceLocation topFace = new ResourceLocation(ErrorCodeException.decodeString(""));

}
