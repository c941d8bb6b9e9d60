/*
 * Builds a quadruped model from the base with 6 and the given scale, adds one 4x3x1 box to the
 * head and sets bodyY to 4.
 */
package unnamed;

public final class BoxModel extends QuadrupedBaseModel
{
    private static final String EMPTY = "";

    public BoxModel()
    {
        this(0.0F);
    }

    public BoxModel(float scale)
    {
        super(6, scale);
        this.head.setTextureOffset(16, 16).addBox(-2.0F, 0.0F, -9.0F, 4, 3, 1, scale);
        this.bodyY = 4.0F;
    }
}
