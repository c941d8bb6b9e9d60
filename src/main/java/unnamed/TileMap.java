/*
 * A map of fixed width and height that holds tiles in insertion order with a name index, named
 * gradient rules and free string properties. addTile indexes a tile under a property of its slot.
 * If the rule named by the slot's fill URL is dirty, it also advances the tile's shape
 * XmlLevelLoader.version times. removeTile drops the tile from both the list and the index. Rules
 * must be set before the tiles that refer to them are added, since the lookup happens only when a
 * tile is added.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public class TileMap {
   /**
    * A raw list that keeps insertion order and accepts the same tile more than once.
    */
   private ArrayList tiles = new ArrayList();
   private HashMap rules;
   /**
    * add and remove both key this map by the same slot property. A later tile with an equal key
    * replaces the earlier entry here, while both stay in tiles.
    */
   private HashMap tilesByName;
   private HashMap properties = new HashMap();
   private float width;
   private float height;

   public float getWidth() {
      return this.width;
   }

   public TileInfo getTile(String name) {
      return (TileInfo)this.tilesByName.get(name);
   }

   public String[] getPropertyNames() {
      // Returns a new array in the HashMap's iteration order, which is unspecified.
      return (String[])((String[])this.properties.keySet().toArray(new String[0]));
   }

   public TileInfo getTileAt(int index) {
      // Throws IndexOutOfBoundsException for an index outside 0 to getTileCount() - 1.
      return (TileInfo)this.tiles.get(index);
   }

   public int getTileCount() {
      return this.tiles.size();
   }

   public int getElementCount() {
      return this.getTileCount();
   }

   public TileInfo getElement(int index) {
      return this.getTileAt(index);
   }

   public String findPattern(String name) {
      return this.getProperty(name);
   }

   public Gradient findGradient(String name) {
      return this.getRule(name);
   }

   // XOR-decodes the string with two alternating keys, starting from its end
   public static String decodeString(String encoded) {
      int unusedKey = 3 ^ 5;
      int length = encoded.length();
      char[] decoded = new char[length];
      int firstKey = 4 << 3 ^ 3;
      int secondKey = (2 ^ 5) << 3 ^ 5;
      int index = length - 1;

      while(index >= 0) {
         int current = index--;
         char c = encoded.charAt(current);
         decoded[current] = (char)(c ^ firstKey);
         if (index < 0) {
            break;
         }

         current = index--;
         decoded[current] = (char)(encoded.charAt(current) ^ secondKey);
      }

      return new String(decoded);
   }

   public TileMap(float width, float height) {
      this.rules = new HashMap();
      this.tilesByName = new HashMap();
      this.width = width;
      this.height = height;
   }

   public void removeTile(TileInfo tile) {
      // ArrayList.remove drops only the first equal entry, so a tile added twice stays listed
      // once.
      this.tiles.remove(tile);
      this.tilesByName.remove(tile.getSlot().getProperty(""));
   }

   public String getProperty(String name) {
      return (String)this.properties.get(name);
   }

   public Gradient getRule(String name) {
      return (Gradient)this.rules.get(name);
   }

   public float getHeight() {
      return this.height;
   }

   public void setProperty(String name, String value) {
      this.properties.put(name, value);
   }

   public void addTile(TileInfo tile) {
      this.tiles.add(tile);
      this.tilesByName.put(tile.getSlot().getProperty(""), tile);
      Gradient rule = this.getRule(tile.getSlot().getUrl("fill"));
      if (rule != null && rule.isDirty()) {
         // For example, with version 3 the shape is advanced three times; a version of zero or
         // less skips the loop.
         for(int i = 0; i < XmlLevelLoader.version; ++i) {
            tile.getShape().advance();
         }
      }

   }

   public void setRule(String name, Gradient rule) {
      this.rules.put(name, rule);
   }
}
