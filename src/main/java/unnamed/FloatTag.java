/*
 * Holds one float as the tag with id 5, read and written as a four-byte float through DataInput
 * and DataOutput; read ignores the depth. The numeric views differ in rounding. longValue
 * truncates toward zero and intValue floors, so -1.5 gives -1 and -2. The short and byte views
 * keep only the low bits of the floored int: 70000.5 floors to 70000, whose low 16 bits are 4464,
 * and 200.7 gives byte 200 & 0xFF, which becomes -56 as a signed byte.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public final class FloatTag extends NbtBase {
  private float value;

  public FloatTag() {
  }

  public FloatTag(float value) {
    this.value = value;
  }

  @Override
  public void read(DataInput input, int depth) throws IOException {
    value = input.readFloat();
  }

  @Override
  public void write(DataOutput output) throws IOException {
    output.writeFloat(value);
  }

  @Override
  public byte getId() {
    return 5;
  }

  @Override
  public NbtTagBase copy() {
    // Returns a new tag holding the same value, so changing the copy's value leaves this tag's
    // value untouched.
    return new FloatTag(value);
  }

  public float asFloat() {
    return value;
  }

  @Override
  public long longValue() {
    return (long) value;
  }

  @Override
  public int intValue() {
    return (int) Math.floor(value);
  }

  @Override
  public short shortValue() {
    return (short) (intValue() & 0xFFFF);
  }

  @Override
  public byte byteValue() {
    return (byte) (intValue() & 0xFF);
  }

  @Override
  public double doubleValue() {
    return value;
  }

  @Override
  public float floatValue() {
    return value;
  }

  @Override
  public boolean equals(Object other) {
    // The cast runs only after super.equals returns true, because && stops at the first false
    // operand.
    return super.equals(other) && value == ((FloatTag) other).value;
  }

  @Override
  public int hashCode() {
    return super.hashCode() ^ Float.floatToIntBits(value);
  }

  @Override
  public String toString() {
    // Marks the text as a float, for example 1.5 prints as "1.5f".
    return value + "f";
  }
}
