/*
 * Collects GL display list ids into a 65536-entry buffer for one grid position and calls them
 * together under a translation. begin or init marks the batch compiled and records position and
 * offsets, addIndex appends ids and draws once the buffer fills, and draw or render flips the
 * buffer the first time and issues the calls. reset clears the compiled and flipped flags, so
 * matches fails until the next begin.
 */
package unnamed;

import java.nio.IntBuffer;

import org.lwjgl.opengl.GL11;

public final class DisplayListBatch {

   private static final String EMPTY = "";
   public int depth;
   private double offsetZ;
   private double offsetX;
   private IntBuffer listBuffer = DisplayListCache.allocateIntBuffer(65536);
   private boolean compiled;
   public int width;
   private double offsetY;
   private boolean flipped;
   public int height;


   public void begin(int width, int height, int depth, double offsetX, double offsetY, double offsetZ) {
      this.compiled = true;
      this.listBuffer.clear();
      this.width = width;
      this.height = height;
      this.depth = depth;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
      this.offsetZ = offsetZ;
   }

   public boolean matches(int width, int height, int depth) {
      // Only a compiled batch can match, so after reset every position check fails until begin
      // runs again.
      return !this.compiled?false:(width == this.width && height == this.height && depth == this.depth?true:false);
   }

   public void addIndex(int listId) {
      this.listBuffer.put(listId);
      // A full buffer is drawn at once because no more ids fit.
      if(this.listBuffer.remaining() == 0) {
         this.draw();
      }

   }

   // XOR-decodes the string from its end, alternating between two keys
   public static String decodeXor(String encoded) {
      // Characters are taken from the last index downward: the last, third-last and further
      // alternate positions use firstKey, and the ones between use secondKey. For a length of 3,
      // positions 2 and 0 use firstKey and position 1 uses secondKey.
      int spareKey = (2 ^ 5) << 4 ^ 1 << 1;
      int length = encoded.length();
      char[] decoded = new char[length];
      int secondKey = 3 << 3 ^ 3;
      int index;
      int next = index = length - 1;
      int firstKey = (2 ^ 5) << 4 ^ 2 << 1;
      for(; next >= 0; next = index) {
         int position = index;
         char current = encoded.charAt(position);
         index--;
         decoded[position] = (char)(current ^ firstKey);
         if(index < 0) {
            break;
         }

         int otherPosition = index;
         index--;
         decoded[otherPosition] = (char)(encoded.charAt(otherPosition) ^ secondKey);
      }

      return new String(decoded);
   }

   public void render() {
      this.draw();
   }

   public void init(int width, int height, int depth, double offsetX, double offsetY, double offsetZ) {
      this.begin(width, height, depth, offsetX, offsetY, offsetZ);
   }

   public void draw() {
      if(this.compiled) {
         // The flipped flag keeps a second draw from flipping again, which would make the limit
         // the current position instead of the end of the written ids.
         if(!this.flipped) {
            this.listBuffer.flip();
            this.flipped = true;
         }

         if(this.listBuffer.remaining() > 0) {
            GL11.glPushMatrix();
            // Lists are drawn at the stored grid position minus the offsets; for example, width 16
            // and offsetX 10.5 translate x by 5.5.
            GL11.glTranslatef((float)((double)this.width - this.offsetX), (float)((double)this.height - this.offsetY), (float)((double)this.depth - this.offsetZ));
            GL11.glCallLists(this.listBuffer);
            GL11.glPopMatrix();
         }

      }
   }

   public void reset() {
      this.compiled = false;
      this.flipped = false;
   }
}
