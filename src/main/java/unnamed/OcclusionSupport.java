/*
 * Holds an XOR string decoder that alternates two keys, and a check for whether the current OpenGL
 * context reports the ARB occlusion query extension.
 */
package unnamed;

import org.lwjgl.opengl.GLContext;

public final class OcclusionSupport {

   private static final String EMPTY_STRING = "";


   // Characters alternate between two keys, starting from the end.
   public static String decode(String input) {
      int xorV = 1 << 3;
      int l = input.length();
      char[] data = new char[l];
      byte j = 5;
      byte i = 3;
      // 96 ^ (12 ^ 3) = 96 ^ 15 = 111, used for the second-to-last character and every second one
      // before it.
      int xorAlt = (i ^ j) << 4 ^ (i << 2 ^ i);

      // 96 ^ 5 = 101, used for the last character.
      xorV = (i ^ j) << 4 ^ j;

      int current;
      for(int kl = l - 1; kl >= 0; ) {
         current = kl;
         data[kl] = (char)(input.charAt(current) ^ xorV);
         --kl;
         if(kl < 0) {
            break;
         }

         int pos = kl;
         --kl;
         data[pos] = (char)(input.charAt(pos) ^ xorAlt);
      }

      return new String(data);
   }

   public static boolean isOcclusionQuerySupported() {
      // Reads the capabilities of the GL context current on the calling thread.
      return GLContext.getCapabilities().GL_ARB_occlusion_query;
   }
}
