/*
 * Draws a Creature5 by moving to its render position, binding one fixed texture and passing the
 * creature's age plus the partial tick to a CrystalModel as a spin value and a bob value. Every
 * creature shares the same texture, and the model is built once in the constructor.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class BaseCreatureRenderer extends EntityRenderer {
   private static final String EMPTY = "";
   private static final ResourceLocation TEXTURE = new ResourceLocation(StringDecoder.decodeString(""));
   private NodeBase model;

   @Override
   public ResourceLocation getEntityTexture(Entity entity) {
      return this.getTexture((Creature5)entity);
   }

   @Override
   public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
      this.renderCreature((Creature5)entity, x, y, z, yaw, partialTicks);
   }

   public void renderCreature(Creature5 creature, double x, double y, double z, float yaw, float partialTicks) {
      // Adding partialTicks to the whole-tick age gives a smooth time between ticks, and that time
      // drives both the spin (time * 3) and the bob.
      float time = creature.ticksAlive + partialTicks;
      // The push and pop keep this translation from carrying over into whatever is drawn next.
      GL11.glPushMatrix();
      GL11.glTranslatef((float)x, (float)y, (float)z);
      this.bindTexture(TEXTURE);
      float bob;
      // The looked-up sine lies in -1..1, so bob falls in 0..1 and (bob + bob*bob) * 0.2 ranges
      // over 0..0.4; for example, bob 0.5 gives (0.5 + 0.25) * 0.2 = 0.15.
      float bobCopy = bob = FastMath.sinLookup(time * 0.2F) / 2.0F + 0.5F;
      this.model.renderPart(creature, 0.0F, time * 3.0F, (bob + bob * bob) * 0.2F, 0.0F, 0.0F, 0.0625F);
      GL11.glPopMatrix();
   }

   public ResourceLocation getTexture(Creature5 creature) {
      return TEXTURE;
   }

   public BaseCreatureRenderer() {
      this.shadowSize = 0.5F;
      this.model = new CrystalModel(0.0F, true);
   }
}
