/*
 * Builds a sign model from a 24 by 12 by 2 board and a 2 by 14 by 2 post with separate texture
 * offsets, drawing both at 0.0625 scale.
 */
package unnamed;

public final class SignModel extends NodeBase
{
  private static final String emptyString = "";
  public ModelRenderer board = new ModelRenderer(this, 0, 0);
  public ModelRenderer post;

  public SignModel()
  {
    this.board.addInflatedCube(-12.0F, -14.0F, -1.0F, 24, 12, 2, 0.0F);

    this.post = new ModelRenderer(this, 0, 14);
    this.post.addInflatedCube(-1.0F, -2.0F, -1.0F, 2, 14, 2, 0.0F);
  }

  public void applyScale()
  {
    this.board.renderTree(0.0625F);
    this.post.renderTree(0.0625F);
  }
}
