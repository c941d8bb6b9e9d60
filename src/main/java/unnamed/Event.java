/*
 * Declares label, sizing, scaling and byte accessors plus reset, flush and level-setting
 * operations.
 */
package unnamed;

public interface Event {
   String getLabel();

   int getCount();

   int getData();

   int getWidth();

   void reset();

   int getSize();

   int getDepth();

   void flush();

   boolean isReady();

   float getScale();

   void setLevel(int level);

   byte[] getBytes();

   float getWeight();
}
