/*
 * A tag that holds one double and reads or writes it as eight bytes through DataInput and
 * DataOutput. It reports type id 6 and converts the double to the other number widths. The
 * narrower widths are built from a floored int, while the long cast truncates toward zero.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public final class DoubleTag extends NbtBase {
  private double value;

  public DoubleTag() {
  }

  public DoubleTag(double value) {
    this.value = value;
  }

  @Override
  public void read(DataInput input, int depth) throws IOException {
    // The depth argument goes unused, since a double holds no nested tags.
    value = input.readDouble();
  }

  @Override
  public void write(DataOutput output) throws IOException {
    output.writeDouble(value);
  }

  @Override
  public byte getId() {
    return 6;
  }

  @Override
  public NbtTagBase copy() {
    return new DoubleTag(value);
  }

  public double getValue() {
    return value;
  }

  @Override
  public long longValue() {
    // A plain cast truncates toward zero, so -1.5 gives -1 here but -2 from intValue, which
    // floors.
    return (long) value;
  }

  @Override
  public int intValue() {
    return (int) Math.floor(value);
  }

  @Override
  public short shortValue() {
    // This masks the floored int to its low 16 bits. For 70000.0 that is 70000 & 0xFFFF = 4464.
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
    return (float) value;
  }

  @Override
  public boolean equals(Object other) {
    return super.equals(other) && value == ((DoubleTag) other).value;
  }

  @Override
  public int hashCode() {
    // This folds the high and low 32 bits of the double's bit pattern into one int and XORs it
    // with the base hash.
    return super.hashCode() ^ (int) (Double.doubleToLongBits(value) ^ Double.doubleToLongBits(value) >>> 32);
  }

  @Override
  public String toString() {
    // Prints the value with a "d" suffix, for example 1.5d.
    return value + "d";
  }
}
