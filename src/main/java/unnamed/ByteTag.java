/*
 * Wraps one signed byte as a tag whose id is 1. It is read and written as exactly one byte. Every
 * numeric accessor widens it with its sign, so a stored 0xFF reads back as -1 from each of them.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public final class ByteTag extends NbtBase {
   private byte value;

   @Override
   public void read(DataInput input, int i) throws IOException {
      this.value = input.readByte();
   }

   @Override
   public double doubleValue() {
      return this.value;
   }

   @Override
   public float floatValue() {
      return this.value;
   }

   @Override
   public byte byteValue() {
      return this.value;
   }

   @Override
   public short shortValue() {
      return this.value;
   }

   @Override
   public boolean equals(Object o) {
      if(super.equals(o)) {
         // The cast assumes super.equals returns true only for another ByteTag.
         ByteTag nbttagbyte = (ByteTag)o;
         return this.value == nbttagbyte.value;
      } else {
         return false;
      }
   }

   @Override
   public long longValue() {
      return (long)this.value;
   }

   @Override
   public NbtTagBase copy() {
      return new ByteTag(this.value);
   }
  
  public ByteTag() {}

   public ByteTag(byte b0) {
      this.value = b0;
   }

   @Override
   public String toString() {
      return "" + this.value + TagText.decodeString("");
   }

   @Override
   public void write(DataOutput output) throws IOException {
      output.writeByte(this.value);
   }

   @Override
   public byte getId() {
      return (byte)1;
   }

   @Override
   public int hashCode() {
      // The byte is sign-extended before the XOR, so a value of -1 flips every bit of the base
      // hash.
      return super.hashCode() ^ this.value;
   }

   @Override
   public int intValue() {
      return this.value;
   }
}
