/*
 * Builds a three-part model with torso, head and hat pieces on a 64x64 texture, placed by their
 * offsets. scaleParts draws all three at 0.0625 (1/16) scale, and the head first takes the torso's
 * X angle.
 */
package unnamed;

public class CapModel extends NodeBase {
  public ModelRenderer hat;
  public ModelRenderer torso;
  public ModelRenderer head;
  private static final String EMPTY = "";

  public void scaleParts() {
    // Copying the torso's X angle before drawing makes the head tilt with the torso.
    head.rotateAngleX = torso.rotateAngleX;
    torso.renderTree(0.0625F);
    head.renderTree(0.0625F);
    hat.renderTree(0.0625F);
  }

  public CapModel() {
    torso = new ModelRenderer(this, 0, 0).setTextureSize(64, 64);
    torso.addInflatedCube(0.0F, -5.0F, -14.0F, 14, 5, 14, 0.0F);
    torso.offsetX = 1.0F;
    torso.offsetY = 7.0F;
    torso.offsetZ = 15.0F;
    head = new ModelRenderer(this, 0, 0).setTextureSize(64, 64);
    head.addInflatedCube(-1.0F, -2.0F, -15.0F, 2, 4, 1, 0.0F);
    head.offsetX = 8.0F;
    head.offsetY = 7.0F;
    head.offsetZ = 15.0F;
    // The hat's texture origin starts at row 19, below the torso's region at (0, 0).
    hat = new ModelRenderer(this, 0, 19).setTextureSize(64, 64);
    hat.addInflatedCube(0.0F, 0.0F, 0.0F, 14, 10, 14, 0.0F);
    hat.offsetX = 1.0F;
    hat.offsetY = 6.0F;
    hat.offsetZ = 1.0F;
  }
}
