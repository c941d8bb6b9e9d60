/*
 * Base for drawing a block entity through an EntityRenderDispatcher: subclasses implement draw,
 * and texture binding goes through the dispatcher's renderState texture manager. setRenderer must
 * supply the dispatcher before getRenderer or bindTexture is used.
 */
package unnamed;

public abstract class RenderableElement
{
    private static final String EMPTY = "";
    public EntityRenderDispatcher dispatcher;
    
    public TextureFontRenderer getRenderer() {
        return this.dispatcher.getCamera();
    }
    
    public void setRenderer(final EntityRenderDispatcher rendererDispatcherIn) {
        this.dispatcher = rendererDispatcherIn;
    }
    
    public abstract void draw(final BlockEntity blockEntity, final double x, final double y, final double z, final float partialTicks);

    // Decodes from the end, XOR-ing characters alternately with two keys.
    public static String unscrambleString(final String input) {
        int i = 4 << 4 ^ 3 << 1;
        final int j = input.length();
        final char[] achar = new char[j];
        int j2 = 1 << 3;
        int s = j;
        int k = 5 << 4 ^ (2 ^ 5);
        // The output has the input's length, and an empty input gives an empty string; an odd
        // length ends at the break after filling index 0.
        while (s-- > 0) {
            achar[s] = (char)(input.charAt(s) ^ k);
            if (s-- <= 0) {
                break;
            }
            achar[s] = (char)(input.charAt(s) ^ j2);
        }
        return new String(achar);
    }

    public void onChange(final Event event) {}

    public void init(final World2 world) {}
    
    public void bindTexture(final ResourceLocation location) {
        this.setTarget(location);
    }

    public void setTarget(final ResourceLocation location) {
        final TextureManager texturemanager = this.dispatcher.renderState;
        // Binding is skipped while the dispatcher has no texture manager.
        if (texturemanager != null) {
            texturemanager.bind(location);
        }
    }
}
