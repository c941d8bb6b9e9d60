/*
 * Builds a five-piece box model from one flat base and four upright walls, each a ModelRenderer
 * holding a single cube. The constructor fixes all the geometry once, and renderPart then draws
 * the five pieces in array order.
 */
package unnamed;

public final class BoatModel extends NodeBase
{
    public ModelRenderer[] parts;
    
    public BoatModel() {
        this.parts = new ModelRenderer[5];
        this.parts[0] = new ModelRenderer(this, 0, 8);
        this.parts[1] = new ModelRenderer(this, 0, 0);
        this.parts[2] = new ModelRenderer(this, 0, 0);
        this.parts[3] = new ModelRenderer(this, 0, 0);
        this.parts[4] = new ModelRenderer(this, 0, 0);
        // Base length 24, wall height 6, base width 20, and a vertical offset of 4 that every
        // piece shares; the cube sizes and positions below are derived from these four.
        final int n = 24;
        final int n2 = 6;
        final int n3 = 20;
        final int n4 = 4;
        // The base cube spans x -12 to 12, and 16 units of local y from -8, and is 4 thick; the
        // quarter turn about X below lays that 16-unit span along z.
        this.parts[0].addInflatedCube(-n / 2, -n3 / 2 + 2, -3.0f, n, n3 - 4, 4, 0.0f);
        this.parts[0].setPosition(0.0f, n4, 0.0f);
        // Each wall is 20 long, 6 high and 2 thick, and all four walls use this same cube,
        // differing only in position and turn. Walls 1 and 2 sit at x = -11 and 11, and walls 3
        // and 4 at z = -9 and 9, one unit inside the base's 24 by 20 edges.
        this.parts[1].addInflatedCube(-n / 2 + 2, -n2 - 1, -1.0f, n - 4, n2, 2, 0.0f);
        this.parts[1].setPosition(-n / 2 + 1, n4, 0.0f);
        this.parts[2].addInflatedCube(-n / 2 + 2, -n2 - 1, -1.0f, n - 4, n2, 2, 0.0f);
        this.parts[2].setPosition(n / 2 - 1, n4, 0.0f);
        this.parts[3].addInflatedCube(-n / 2 + 2, -n2 - 1, -1.0f, n - 4, n2, 2, 0.0f);
        this.parts[3].setPosition(0.0f, n4, -n3 / 2 + 1);
        this.parts[4].addInflatedCube(-n / 2 + 2, -n2 - 1, -1.0f, n - 4, n2, 2, 0.0f);
        this.parts[4].setPosition(0.0f, n4, n3 / 2 - 1);
        // Angles are in radians. The base turns a quarter turn about X, walls 1, 2 and 3 turn
        // three quarters, one quarter and a half turn about Y, and wall 4 keeps its default
        // facing.
        this.parts[0].rotateAngleX = 1.5707964f;
        this.parts[1].rotateAngleY = 4.712389f;
        this.parts[2].rotateAngleY = 1.5707964f;
        this.parts[3].rotateAngleY = 3.1415927f;
    }
    
    @Override
    public void renderPart(final Entity entity, final float n, final float n2, final float n3, final float n4, final float n5, final float n6) {
        int i = 0;
        int j = 0;
        // Renders parts 0 through 4 and passes on only the last argument; the other arguments are
        // ignored. The bound of 5 must match the array length.
        while (i < 5) {
            this.parts[j++].renderTree(n6);
            i = j;
        }
    }
}
