/*
 * Builds and draws a head model shaped by textureY: a single 8-unit cube, or for positive values a
 * smaller head with ears and nose.
 */
package unnamed;

public final class HeadModel extends NodeBase {
	public ModelRenderer leftEar;
     public ModelRenderer rightEar;
     public ModelRenderer head;
     public ModelRenderer nose;
     public HeadModel(int textureY) {
     this.head = new ModelRenderer(this, 0, textureY);
     this.head.addCube(-4.0F, 16.0F, -4.0F, 8, 8, 8);
     // This branch replaces the cube built above, so textureY 0 keeps an 8x8x8 head and textureY
     // 16 ends with a 6x6x6 one.
     if (textureY > 0) {
        this.head = new ModelRenderer(this, 0, textureY);
        this.head.addCube(-3.0F, 17.0F, -3.0F, 6, 6, 6);
        this.leftEar = new ModelRenderer(this, 32, 0);
        this.leftEar.addCube(-3.25F, 18.0F, -3.5F, 2, 2, 2);
        this.rightEar = new ModelRenderer(this, 32, 4);
        this.rightEar.addCube(1.25F, 18.0F, -3.5F, 2, 2, 2);
        this.nose = new ModelRenderer(this, 32, 8);
        this.nose.addCube(0.0F, 21.0F, -3.5F, 1, 1, 1);
     }
	}
	@Override
	public void renderPart(Entity entity, float swing, float swingAmount,
			float age,
			float yaw,
			float pitch,
			float scale) {
		this.renderPlane(swing, swingAmount, age, yaw, pitch, scale, entity);
	    this.head.renderTree(scale);
	    // leftEar is set only together with the other extras, so this null check covers all three.
	    if (this.leftEar != null) {
        this.leftEar.renderTree(scale);
        this.rightEar.renderTree(scale);
        this.nose.renderTree(scale);
     }
	}
}
