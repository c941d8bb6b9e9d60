/*
 * Tag holding one long value with type id 4, stored on streams as eight bytes through DataInput
 * and DataOutput, whose numeric accessors narrow or widen that value.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public final class LongValue2 extends NbtBase {
   private long value;
   private static final String EMPTY_STRING = "";

   @Override
   public int intValue() {
      // The OR only sets the high 32 bits, which the int cast drops, so this returns the low 32
      // bits of value.
      return (int)(this.value | -4294967296L);
   }

   public LongValue2() {
   }

   public LongValue2(long value) {
      this.value = value;
   }

   @Override
   public short shortValue() {
      // Narrowing keeps the low 16 bits; for example, 65537 gives 1.
      return (short)((int)(this.value & 65535L));
   }

   @Override
   public void readFromStream(DataInput input, int depth) throws IOException {
      this.value = input.readLong();
   }

   @Override
   public int hashCode() {
      // Folds the high and low halves of value together before mixing them with the base hash.
      return super.hashCode() ^ (int)(this.value ^ this.value >>> 32);
   }

   @Override
   public byte getTypeId() {
      return (byte)4;
   }

   @Override
   public void writeToStream(DataOutput output) throws IOException {
      output.writeLong(this.value);
   }

   @Override
   public float floatValue() {
      return (float)this.value;
   }

   @Override
   public NbtTagBase copy() {
      return new LongValue2(this.value);
   }

   @Override
   public byte byteValue() {
      return (byte)((int)(this.value & 255L));
   }

   @Override
   public double doubleValue() {
      return (double)this.value;
   }

   @Override
   public long longValue() {
      return this.value;
   }

   @Override
   public boolean equals(Object other) {
      // The cast runs only after super.equals accepts other; equal tags must also hold identical
      // values.
      if(super.equals(other)) {
         LongValue2 that = (LongValue2)other;
         if(this.value == that.value) {
            return true;
         }
      }

      return false;
   }

   @Override
   public String toString() {
      return (new StringBuilder()).insert(0, "").append(this.value).append(KeywordMapWriter.unscramble("")).toString();
   }
}
