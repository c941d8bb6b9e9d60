package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import org.lwjgl.opengl.GL11;

public final class TextureLoader {

   private static final TextureLoader instance = new TextureLoader();
   private boolean deferred;

   public static TextureLoader getInstance() {
      return instance;
   }

   /** Whether loading is deferred: a texture opened meanwhile loads on its first use. */
   public boolean isEnabled() {
      return deferred;
   }

   public void setEnabled(boolean deferred) {
      this.deferred = deferred;
   }

   /**
    * Opens a texture, or, while loading is deferred, a LazyInputStreamReader that opens it on first use. The flag
    * and the int list are kept for the texture; the loader here takes neither, and nothing says what they are.
    */
   public ImageTexture openStream(InputStream stream, String name, boolean flag, int glFilter, int[] values) throws IOException {
      if (deferred) {
         return new LazyInputStreamReader(stream, name, flag, glFilter, values);
      }
      return (ImageTexture) loadTextureFiltered(name, stream, glFilter);
   }

   public static Event loadTextureFiltered(String name, InputStream stream, int glFilter) throws IOException {
      return loadTextureInternal(name, stream, false, glFilter);
   }

   // 9729 is GL_LINEAR
   public static Event loadTextureMipmapped(String name, InputStream stream, boolean mipmap) throws IOException {
      return loadTextureInternal(name, stream, mipmap, 9729);
   }

   public static Event loadTexture(String name, InputStream stream) throws IOException {
      return loadTextureInternal(name, stream, false, 9729);
   }

   // Undoes the XOR on string literals, walking from the end with two alternating keys.
   public static String decryptString(String str) {
      int unusedKey = 4 << 4 ^ 5;
      int length = str.length();
      char[] chars = new char[length];
      int secondKey = 3 << 3 ^ 4;
      int index;
      int cursor = index = length - 1;
      int firstKey = (2 ^ 5) << 3 ^ 1;
      for (; cursor >= 0; cursor = index) {
         int first = index;
         char current = str.charAt(first);
         index--;
         chars[first] = (char) (current ^ firstKey);
         if (index < 0) {
            break;
         }
         int second = index;
         index--;
         chars[second] = (char) (str.charAt(second) ^ secondKey);
      }
      return new String(chars);
   }

   public static Event loadTextureInternal(String name, InputStream stream, boolean mipmap, int glFilter) throws IOException {
      return TextureUploader.uploadTexture(String.valueOf(stream.toString()) + SettingsData.decryptString("") + name, ImageIO.read(stream), glFilter);
   }

   public static int createTextureId() {
      return GL11.glGenTextures();
   }
}
