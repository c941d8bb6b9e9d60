/*
 * Builds a model from three boxes on a 128x64 texture: a 30x5x14 box and a 30x10x14 box (textured
 * from row 19), plus a small 2x4x1 box at x offset 16. Each box's offsets place it relative to the
 * model origin.
 */
package unnamed;

public final class ModelSignBoard extends CapModel
{
    public ModelSignBoard()
    {
        torso = (new ModelRenderer(this, 0, 0)).setTextureSize(128, 64);
        torso.addInflatedCube(0.0F, -5F, -14F, 30, 5, 14, 0.0F);
        torso.offsetX = 1.0F;
        torso.offsetY = 7F;
        torso.offsetZ = 15F;
        head = (new ModelRenderer(this, 0, 0)).setTextureSize(128, 64);
        head.addInflatedCube(-1F, -2F, -15F, 2, 4, 1, 0.0F);
        head.offsetX = 16F;
        head.offsetY = 7F;
        head.offsetZ = 15F;
        hat = (new ModelRenderer(this, 0, 19)).setTextureSize(128, 64);
        hat.addInflatedCube(0.0F, 0.0F, 0.0F, 30, 10, 14, 0.0F);
        hat.offsetX = 1.0F;
        hat.offsetY = 6F;
        hat.offsetZ = 1.0F;
    }
    private static final String EMPTY_STRING = "";
}
