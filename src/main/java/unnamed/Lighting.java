/*
 * Sets up fixed-function OpenGL lighting with two lights whose directions are fixed normalized
 * vectors, equal diffuse strength, zero specular and a shared ambient level. All parameter values
 * pass through one reused float buffer, so each buffer returned by fillBuffer is valid only until
 * the next fill, and each is handed to GL at once. renderSetup sets the lights under a temporary
 * rotation and then restores the caller's matrix; disableLighting turns off the same four states
 * enableLighting turns on.
 */
package unnamed;

import java.nio.FloatBuffer;

import org.lwjgl.opengl.GL11;

public final class Lighting {
   private static final String EMPTY_TAG = "";
   private static final Vec3 light0;
   private static final Vec3 light1;
   private static FloatBuffer buffer;

   private static FloatBuffer toBuffer(double x, double y, double z, double w) {
      return fillBuffer((float)x, (float)y, (float)z, (float)w);
   }

   public static void renderSetup() {
      GL11.glPushMatrix();
      GL11.glRotatef(-30.0F, 0.0F, 1.0F, 0.0F);
      GL11.glRotatef(165.0F, 1.0F, 0.0F, 0.0F);
      enableLighting();
      GL11.glPopMatrix();
   }

   public static void enableGuiLighting() {
      renderSetup();
   }

   /**
    * clear, put and flip leave position 0 and limit 4, so GL reads exactly these four floats.
    */
   private static FloatBuffer fillBuffer(float first, float second, float third, float fourth) {
      buffer.clear();
      buffer.put(first).put(second).put(third).put(fourth);
      buffer.flip();
      return buffer;
   }

   public static void enableLighting() {
      GL11.glEnable(2896);
      GL11.glEnable(16384);
      GL11.glEnable(16385);
      GL11.glEnable(2903);
      GL11.glColorMaterial(1032, 5634);
      float ambient = 0.4F;
      float diffuse = 0.6F;
      float specular = 0.0F;
      // The direction is given a fourth component of 0, while the colour parameters that follow
      // use 1.
      GL11.glLight(16384, 4611, toBuffer(light0.x, light0.y, light0.z, 0.0D));
      GL11.glLight(16384, 4609, fillBuffer(diffuse, diffuse, diffuse, 1.0F));
      GL11.glLight(16384, 4608, fillBuffer(0.0F, 0.0F, 0.0F, 1.0F));
      GL11.glLight(16384, 4610, fillBuffer(specular, specular, specular, 1.0F));
      GL11.glLight(16385, 4611, toBuffer(light1.x, light1.y, light1.z, 0.0D));
      GL11.glLight(16385, 4609, fillBuffer(diffuse, diffuse, diffuse, 1.0F));
      GL11.glLight(16385, 4608, fillBuffer(0.0F, 0.0F, 0.0F, 1.0F));
      GL11.glLight(16385, 4610, fillBuffer(specular, specular, specular, 1.0F));
      GL11.glShadeModel(7424);
      GL11.glLightModel(2899, fillBuffer(ambient, ambient, ambient, 1.0F));
   }

   public static void disableLighting() {
      GL11.glDisable(2896);
      GL11.glDisable(16384);
      GL11.glDisable(16385);
      GL11.glDisable(2903);
   }

   static {
      // The literals are the float values 0.2 and 0.7 widened to double, and the vectors are
      // normalized once when the class loads.
      light0 = Vec3.of(0.20000000298023224D, 1.0D, -0.699999988079071D).normalize();
      light1 = Vec3.of(-0.20000000298023224D, 1.0D, 0.699999988079071D).normalize();
      buffer = BufferFactory.allocateFloatBuffer(16);
   }
}
