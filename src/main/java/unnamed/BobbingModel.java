/*
 * A quadruped model with one head cube and a tall body cube. renderBox reads pulse and sway from
 * the entity, lowers the head by the pulse and stores the sway in bobAmount. renderPlane then
 * applies that stored value as head pitch, so renderBox must run first in a frame.
 */
package unnamed;

public final class BobbingModel extends QuadrupedBaseModel {

    private float bobAmount;

    private static final String EMPTY = "";

    @Override
    public void renderBox(Creature3 entity, float time, float amount, float partialTicks) {
        super.renderBox(entity, time, amount, partialTicks);
        // A pulse of 0 keeps the head at its rest offset of 6, and a pulse of 1 gives 6 + 9 = 15.
        head.offsetY = 6 + ((PosedCreature)entity).getPulse(partialTicks) * 9;
        bobAmount = ((PosedCreature)entity).getSway(partialTicks);
    }

    public BobbingModel() {
        super(12, 0);
        head = new ModelRenderer(this, 0, 0);
        head.addInflatedCube(-3, -4, -6, 6, 6, 8, 0);
        head.setPosition(0, 6, -8);
        body = new ModelRenderer(this, 28, 8);
        body.addInflatedCube(-4, -10, -7, 8, 16, 6, 0);
        body.setPosition(0, 5, 2);
    }

    @Override
    public void renderPlane(float swing, float swingAmount, float age, float yaw, float pitch, float scale, Entity entity) {
        super.renderPlane(swing, swingAmount, age, yaw, pitch, scale, entity);
        head.rotateAngleX = bobAmount;
    }
}
