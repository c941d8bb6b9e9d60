/*
 * Packet carrying a variable-length int array. On the wire it is a var-int count followed by that
 * many ints, and read rebuilds the array from the same layout. describe formats the count together
 * with the values joined by a separator.
 */
package unnamed;

import java.io.IOException;

/**
 * An array of integers.
 */
public final class IntArrayPacket extends Packet2 {
   public IntArrayPacket(int... values) {
      // The varargs array is stored as given, not copied.
      this.values = values;
   }

   public IntArrayPacket() {
   }

   public int[] getValues() {
      return this.values;
   }

   @Override
   public void write(DataStream stream) throws IOException {
      stream.writeVarInt(this.values.length);
      int i = 0;

      while (i < this.values.length) {
         stream.writeInt(this.values[i++]);
      }
   }

   @Override
   public void read(DataStream stream) throws IOException {
      // The array length is taken from the stream, so a count of 0 gives an empty array and no
      // ints are read.
      this.values = new int[stream.readVarInt()];
      int i = 0;

      while (i < this.values.length) {
         this.values[i++] = stream.readInt();
      }
   }

   public void handle(ElementVisitor handler) {
      handler.visit(this);
   }

   @Override
   public void dispatch(PacketListener listener) {
      // The listener must also be an ElementVisitor, or the cast throws.
      this.handle((ElementVisitor) listener);
   }

   @Override
   public String describe() {
      StringBuilder array = new StringBuilder();
      int i = 0;

      while (i < this.values.length) {
         if (i > 0) {
            array.append(ChunkPos.decodeString(""));
         }

         array.append(this.values[i++]);
      }

      return String.format(ConfigHolder.decodeString(""), new Object[]{this.values.length, array});
   }

   private int[] values;
}
