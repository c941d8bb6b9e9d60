/*
 * Base model holding a list of child parts, a table from string keys to integer ranges and render
 * flags; render passes straight to renderPart, and it and the other draw hooks do nothing here, so
 * a subclass supplies the drawing by overriding them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public abstract class NodeBase {
   public boolean enabled;
   public List children;
   private Map entries;
   public int maxSize;
   public int minSize;
   public float scale;
   public boolean visible;
   public float swingProgress;
   public boolean isRiding;
   public boolean isChild = true;

   // XOR-decodes from the last character backwards, alternating between two keys
   public static String decodeString(String input) {
       int unusedKey = (3 ^ 5) << 3 ^ 3;
       int length = input.length();
       char[] chars = new char[length];
       int secondKey = 4 << 4 ^ 3;
       int index = length - 1;
       int firstKey = 2 << 3 ^ (3 ^ 5);
       // The last character always takes firstKey and the keys then alternate downward, so for
       // length 3 indices 2, 1 and 0 use first, second and first; empty input skips the loop and
       // returns an empty result.
       while (index >= 0) {
           chars[index] = (char) (input.charAt(index) ^ firstKey);
           index--;
           if (index < 0) {
               break;
           }
           chars[index] = (char) (input.charAt(index) ^ secondKey);
           index--;
       }
       return new String(chars);
   }

   /** Draws the item the model's holder carries (SpinningRenderer2); the item drawing is not in the project, so it draws nothing. */
   public void setLightmap(Item item, int pass, float scale) {
   }

   public NodeBase() {
      this.children = new ArrayList();
      this.enabled = true;
      this.entries = new HashMap();
      this.maxSize = 64;
      this.minSize = 32;
   }

   public void renderBox(Creature3 pose, float swing, float swingAmount, float partialTicks) {
   }

   public ModelRenderer pickRandomChild(Random random) {
      // The list must be non-empty, since nextInt(0) throws, and each element must be a
      // ModelRenderer or the cast fails.
      return (ModelRenderer)this.children.get(random.nextInt(this.children.size()));
   }

   public void render(Entity entity, float swing, float swingAmount, float age, float yaw, float pitch, float partScale) {
      this.renderPart(entity, swing, swingAmount, age, yaw, pitch, partScale);
   }

   public void renderPart(Entity entity, float swing, float swingAmount, float age, float yaw, float pitch, float partScale) {
   }

   public void renderPlane(float swing, float swingAmount, float age, float yaw, float pitch, float partScale, Entity entity) {
   }

   public IntRange getEntry(String key) {
      // Returns null for a key that was never stored.
      return (IntRange)this.entries.get(key);
   }

   public void putEntry(String key, int min, int max) {
      // A second put with the same key replaces the earlier range.
      this.entries.put(key, new IntRange(min, max));
   }

   public void setTextureOffset(String key, int x, int y) {
      // The x and y offsets are kept as the range's min and max.
      this.putEntry(key, x, y);
   }
}
