/*
 * read and write pass down a chain that ends in an empty method. The id methods and each group of
 * three number methods call one another in a loop instead. So a subclass must override at least
 * one method in each loop it uses; otherwise the calls recurse until a StackOverflowError.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Base of the numeric tags. The tags spell their methods in one of three ways (intValue, getInt,
 * toInt, ...); each overrides one spelling, and the others hand on to it.
 */
public abstract class NbtBase extends NbtTagBase {
  @Override
  public void read(DataInput input, int depth) throws IOException {
    readData(input, depth);
  }

  public void readData(DataInput input, int depth) throws IOException {
    readFromStream(input, depth);
  }

  /**
   * The end of the read chain, which reads nothing. A tag that overrides none of read, readData or
   * readFromStream consumes no bytes.
   */
  public void readFromStream(DataInput input, int depth) throws IOException {
  }

  @Override
  public void write(DataOutput output) throws IOException {
    writeData(output);
  }

  public void writeData(DataOutput output) throws IOException {
    writeToStream(output);
  }

  /**
   * The end of the write chain, which writes nothing unless one link is overridden.
   */
  public void writeToStream(DataOutput output) throws IOException {
  }

  @Override
  public byte getId() {
    return getTypeId();
  }

  public byte getTypeId() {
    return getId();
  }

  public long longValue() {
    // longValue, getLong and toLong form a loop, and overriding any one of them completes all
    // three.
    return getLong();
  }

  public long getLong() {
    return toLong();
  }

  public long toLong() {
    return longValue();
  }

  public int intValue() {
    // The same three-way loop is repeated below for int, short, byte, double and float.
    return getInt();
  }

  public int getInt() {
    return toInt();
  }

  public int toInt() {
    return intValue();
  }

  public short shortValue() {
    return getShort();
  }

  public short getShort() {
    return toShort();
  }

  public short toShort() {
    return shortValue();
  }

  public byte byteValue() {
    return getByte();
  }

  public byte getByte() {
    return toByte();
  }

  public byte toByte() {
    return byteValue();
  }

  public double doubleValue() {
    return getDouble();
  }

  public double getDouble() {
    return toDouble();
  }

  public double toDouble() {
    return doubleValue();
  }

  public float floatValue() {
    return getFloat();
  }

  public float getFloat() {
    return toFloat();
  }

  public float toFloat() {
    return floatValue();
  }
}
