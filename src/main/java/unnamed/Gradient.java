/*
 * Holds a list of colour stops and turns a position into a colour by linear interpolation between
 * the two stops around it. Stops come from addStop, or from loadStops, which copies them from the
 * gradient a TileMap returns for name. buildTable samples the gradient at 128 evenly spaced
 * positions into a 128 by 16 pixel buffer and caches the view, which getFont3 returns. The table
 * is built only on first request, so stops added later do not show in it.
 */
package unnamed;

import java.util.ArrayList;

public final class Gradient {
   private float maxValue;
   private float offset;
   private float voidValue;
   private String name;
   /**
    * Stop objects in insertion order; sample treats them as ascending by position, and nothing
    * here sorts them.
    */
   private ArrayList stops;
   private Font3 lookupTable;
   private boolean dirty;
   private float scale;
   private String id;
   private float minValue;
   private Transform setting;

   public float getMinValue() {
      return this.minValue;
   }

   public float getMaxValue() {
      return this.maxValue;
   }

   /**
    * Does nothing once the table exists. Column x gets the colour at x/128, so column 0 gets the
    * first stop's colour and the last column samples 127/128, never 1.0; all 16 rows of a column
    * share one colour.
    */
   public void buildTable() {
      if(this.lookupTable == null) {
         PixelBuffer buffer = new PixelBuffer(128, 16);

         int x;
         for(x = 0; x < 128; ++x) {
            Color2 color = this.sample((float)x / 128.0F);

            for(int y = 0; y < 16; ++y) {
               buffer.setPixel(x, y, color.getRed(), color.getGreenValue(), color.getBlue(), color.getAlphaValue());
            }
         }

         this.lookupTable = buffer.createView();
      }

   }

   /**
    * Walks from the last character to the first, XORing characters alternately with primaryKey and
    * secondaryKey, so the last character always uses primaryKey and the output has the input's
    * length.
    */
   public static String decodeString(String drawer) {
      int spareKey = 2 << 3 ^ 1;
      int dividend;
      char[] resultChars = new char[dividend = drawer.length()];
      int secondaryKey = 3 << 3 ^ 1;
      int i = dividend - 1;
      int primaryKey = (3 ^ 5) << 4 ^ (2 ^ 5);

      // decoded from the last character backwards, alternating two keys
      while(i >= 0) {
         resultChars[i] = (char)(drawer.charAt(i--) ^ primaryKey);
         if(i < 0) {
            break;
         }

         resultChars[i] = (char)(drawer.charAt(i--) ^ secondaryKey);
      }

      return new String(resultChars);
   }

   public void setVoid(float value) {
      this.offset = value;
   }

   public void setSetting(Transform setting) {
      this.setting = setting;
   }

   public Font3 getFont3() {
      this.buildTable();
      return this.lookupTable;
   }

   public void setScale(float value) {
      this.minValue = value;
   }

   public float getStartX() {
      return this.minValue;
   }

   public float getStartY() {
      return this.offset;
   }

   public float getOffset() {
      return this.offset;
   }

   public void setOffset(float value) {
      this.voidValue = value;
   }

   public Gradient(String id, boolean dirty) {
      this.stops = new ArrayList();
      this.id = id;
      this.dirty = dirty;
   }

   public void setName(String name) {
      this.name = name;
   }

   public void setMaxValue(float value) {
      this.scale = value;
   }

   /**
    * Appends every stop of the named gradient after any stops already here; the Stop objects are
    * shared, not copied, and a null name does nothing.
    */
   public void loadStops(TileMap map) {
      if(this.name != null) {
         Gradient parentRule = map.getRule(this.name);

         for(int i = 0; i < parentRule.stops.size(); ++i) {
            Object stop = parentRule.stops.get(i);
            this.stops.add(stop);
         }

      }
   }

   public boolean isDirty() {
      return this.dirty;
   }

   public boolean isRadial() {
      return this.dirty;
   }

   /**
    * Values at or below 0 return the first stop's own colour object, values above 1 the last
    * stop's, and both throw from ArrayList.get when there are no stops. Otherwise the first pair
    * whose upper stop is at or past value is blended: stops at 0.0 and 0.5 with value 0.25 give t
    * = 0.25 / 0.5 = 0.5, an even mix. BLACK comes back when no stop reaches value or the list is
    * empty.
    */
   public Color2 sample(float value) {
      if(value <= 0.0F) {
         Stop stop = (Stop)this.stops.get(0);
         return stop.color;
      } else if(value > 1.0F) {
         Stop stop = (Stop)this.stops.get(this.stops.size() - 1);
         return stop.color;
      } else {
         for(int i = 1; i < this.stops.size(); ++i) {
            Stop stop = (Stop)this.stops.get(i - 1);
            Stop next = (Stop)this.stops.get(i);
            if(value <= next.position) {
               float da = next.position - stop.position;
               value -= stop.position;
               float t = value / da;
               // The constructor arguments do not matter; all four channels are overwritten below.
               Color2 result = new Color2(1, 1, 1, 1);
               result.alpha = stop.color.alpha * (1.0F - t) + next.color.alpha * t;
               result.red = stop.color.red * (1.0F - t) + next.color.red * t;
               result.green = stop.color.green * (1.0F - t) + next.color.green * t;
               result.blue = stop.color.blue * (1.0F - t) + next.color.blue * t;
               return result;
            }
         }

         return Color2.BLACK;
      }
   }

   public void addStop(final float position, final Color2 color) {
      this.stops.add(new Stop(position, color));
   }

   public void setMinValue(float value) {
      this.maxValue = value;
   }

   public Transform getSetting() {
      return this.setting;
   }

   public float getScale() {
      return this.scale;
   }

   public float getVoid() {
      return this.voidValue;
   }

   // a colour at a position between 0 and 1 of the gradient
   private static final class Stop {
      public float position;
      public Color2 color;

      Stop(float position, Color2 color) {
         this.position = position;
         this.color = color;
      }
   }
}
