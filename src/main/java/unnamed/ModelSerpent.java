/*
 * Builds a segmented body model whose seven segments sway from side to side, plus three fin pieces
 * attached to segments 2, 4 and 1. The constructor places the segments along Z and sizes each box
 * from segmentSizes. It also records each segment's Z in segmentZ so the fins can be positioned to
 * match. On each render, renderPart first calls renderPlane, which sets the segment and fin angles
 * and offsets, and then draws every segment and fin.
 */
package unnamed;

public final class ModelSerpent extends NodeBase {

    /**
     * The Z centre of each segment, filled in by the constructor and read when positioning the
     * fins.
     */
    private float[] segmentZ;

    private static final int[][] segmentSizes = new int[][]{};

    /**
     * Texture offsets (u, v) for segments 0 to 6, in order.
     */
    private static final int[][] segmentUvs = new int[][]{
            {0, 0},
            {0, 4},
            {0, 9},
            {0, 16},
            {0, 22},
            {11, 0},
            {13, 4}
    };

    private static final String placeholder = "";

    private ModelRenderer[] segments = new ModelRenderer[7];

    private ModelRenderer[] finPieces;

    @Override
    public void renderPart(Entity entity, float swingValue, float rotationYaw, float partialTicks, float rotationPitch, float pitchAdjust, float scale) {
        // Must run before drawing, because it sets the angles and offsets used by the renderTree
        // calls below. The third argument, partialTicks, becomes the phase input that renderPlane
        // calls rotationPitch.
        this.renderPlane(swingValue, rotationYaw, partialTicks, rotationPitch, pitchAdjust, scale, entity);
        for (int i = 0; i < this.segments.length; ++i) {
            this.segments[i].renderTree(scale);
        }
        for (int i = 0; i < this.finPieces.length; ++i) {
            this.finPieces[i].renderTree(scale);
        }
    }

    @Override
    public void renderPlane(float limbSwing, float limbSwingAmount, float rotationPitch, float etcY, float etcX, float scale, Entity entity) {
        for (int i = 0; i < this.segments.length; ++i) {
            // This value is only a phase: the next line overwrites rotateAngleY with its cosine.
            this.segments[i].rotateAngleY = rotationPitch * 0.9F + (float) i * 0.15F * 3.1415927F;
            // Each segment's turn is a cosine of its phase, with the phase advancing 0.15π per
            // segment. The amplitude is 0.05π × (1 + |i − 2|), so segment 2 turns least (0.05π)
            // and segment 6 turns most (0.25π).
            this.segments[i].rotateAngleY = FastMath.cosLookup(this.segments[i].rotateAngleY) * 3.1415927F * 0.05F * (float) (1 + Math.abs(i - 2));
            // The sideways offset uses the sine of the same phase, with amplitude 0.2π × |i − 2|.
            // That makes segment 2 a fixed pivot with offset 0, while segment 0 swings up to 0.4π.
            this.segments[i].offsetX = FastMath.sinLookup(rotationPitch * 0.9F + (float) i * 0.15F * 3.1415927F) * 3.1415927F * 0.2F * (float) Math.abs(i - 2);
        }

        // The first fin copies only the angle, because segment 2's offset is always 0.
        this.finPieces[0].rotateAngleY = this.segments[2].rotateAngleY;
        this.finPieces[1].rotateAngleY = this.segments[4].rotateAngleY;
        this.finPieces[1].offsetX = this.segments[4].offsetX;
        this.finPieces[2].rotateAngleY = this.segments[1].rotateAngleY;
        this.finPieces[2].offsetX = this.segments[1].offsetX;
    }

    public ModelSerpent() {
        this.segmentZ = new float[7];
        // The first segment sits at Z = −3.5. Each later segment moves by half the sum of its own
        // depth and the previous one's, so segments of depth 2 and 4 are 3 units apart.
        float f = -3.5F;

        for (int i = 0; i < this.segments.length; ++i) {
            this.segments[i] = new ModelRenderer(this, segmentUvs[i][0], segmentUvs[i][1]);
            this.segments[i].addCube(segmentSizes[i][0] * -0.5F, 0, segmentSizes[i][2] * -0.5F, segmentSizes[i][0], segmentSizes[i][1], segmentSizes[i][2]);
            // The Y position is 24 minus the segment height, so every segment's bottom lines up at
            // 24.
            this.segments[i].setPosition(0.0F, 24 - segmentSizes[i][1], f);
            this.segmentZ[i] = f;
            // The last segment has no successor, so its Z is not advanced.
            if (i < this.segments.length - 1) {
                f += (segmentSizes[i][2] + segmentSizes[i + 1][2]) * 0.5F;
            }
        }

        this.finPieces = new ModelRenderer[3];
        this.finPieces[0] = new ModelRenderer(this, 20, 0);
        this.finPieces[0].addCube(-5.0F, 0.0F, segmentSizes[2][2] * -0.5F, 10, 8, segmentSizes[2][2]);
        // Each fin is placed at the recorded Z of the segment it follows, so it stays centred on
        // that segment.
        this.finPieces[0].setPosition(0.0F, 16.0F, this.segmentZ[2]);
        this.finPieces[1] = new ModelRenderer(this, 20, 11);
        this.finPieces[1].addCube(-3.0F, 0.0F, segmentSizes[4][2] * -0.5F, 6, 4, segmentSizes[4][2]);
        this.finPieces[1].setPosition(0.0F, 20.0F, this.segmentZ[4]);
        this.finPieces[2] = new ModelRenderer(this, 20, 18);
        this.finPieces[2].addCube(-3.0F, 0.0F, segmentSizes[4][2] * -0.5F, 6, 5, segmentSizes[1][2]);
        this.finPieces[2].setPosition(0.0F, 19.0F, this.segmentZ[1]);
    }
}
