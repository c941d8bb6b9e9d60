/*
 * Wraps a Netty ByteBuf and adds composite encodings on top of it. These are VarInts holding seven
 * bits per byte, UTF-8 strings prefixed by a VarInt byte length, compressed NBT prefixed by a
 * short length, and item stacks built from those. The remaining methods pass straight to the
 * ByteBuf, so every read and write advances its indices.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class PacketBuffer {
  private final ByteBuf buffer;

  public PacketBuffer(ByteBuf buffer) {
    this.buffer = buffer;
  }

  public ByteBuf getBuffer() {
    return buffer;
  }

  /**
   * Counts seven-bit groups using an unsigned shift: 127 takes 1 byte, 300 takes 2, and any
   * negative value takes 5.
   */
  public static int computeVarIntSize(int value) {
    int size = 1;
    while ((value & -128) != 0) {
      value >>>= 7;
      size++;
    }
    return size;
  }

  /**
   * Low seven bits come first, and a set top bit means another byte follows. For example, bytes AC
   * 02 give 44 + (2 << 7) = 300.
   */
  public int readVarInt() {
    int value = 0;
    int shift = 0;
    byte b;
    do {
      b = buffer.readByte();
      value |= (b & 127) << shift;
      shift += 7;
      // Five bytes are accepted; a sixth byte, read after a continuation bit, pushes shift to 42
      // and throws.
      if (shift > 35) {
        throw new RuntimeException("VarInt too big");
      }
    } while ((b & 128) != 0);
    return value;
  }

  /**
   * The inverse of readVarInt: 300 is written as AC 02, and negative values always take five
   * bytes.
   */
  public void writeVarInt(int value) {
    while ((value & -128) != 0) {
      buffer.writeByte(value & 127 | 128);
      value >>>= 7;
    }
    buffer.writeByte(value);
  }

  public int readId() {
    return readVarInt();
  }

  public void writeId(int id) {
    writeVarInt(id);
  }

  public String readString(int maxLength) throws IOException {
    int length = readVarInt();
    // The byte length is capped at four times the character limit before anything is allocated,
    // for example 64 bytes for maxLength 16. A negative length passes this check and is caught by
    // the next one.
    if (length > maxLength * 4) {
      throw new IOException("String too long: " + length + " bytes, max " + maxLength * 4);
    }
    if (length < 0) {
      throw new IOException("Negative string length");
    }
    byte[] bytes = new byte[length];
    buffer.readBytes(bytes);
    String text = new String(bytes, StandardCharsets.UTF_8);
    // The decoded string must also fit within the character limit itself.
    if (text.length() > maxLength) {
      throw new IOException("String too long: " + text.length() + " chars, max " + maxLength);
    }
    return text;
  }

  public void writeString(String text) throws IOException {
    byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
    // Writing caps at 32767 bytes, whatever limit the reader will later apply.
    if (bytes.length > 32767) {
      throw new IOException("String too big: " + bytes.length + " bytes, max 32767");
    }
    writeVarInt(bytes.length);
    buffer.writeBytes(bytes);
  }

  /**
   * A negative short length stands for no tag and returns null, matching the −1 that writeNbt
   * writes for null.
   */
  public CompoundTag readNbt() throws IOException {
    short length = buffer.readShort();
    if (length < 0) {
      return null;
    }
    byte[] bytes = new byte[length];
    buffer.readBytes(bytes);
    return TagIO.readCompressedBytes(bytes);
  }

  public void writeNbt(CompoundTag tag) throws IOException {
    if (tag == null) {
      buffer.writeShort(-1);
    } else {
      byte[] bytes = TagIO.compressToBytes(tag);
      buffer.writeShort(bytes.length);
      buffer.writeBytes(bytes);
    }
  }

  /**
   * Layout: a short item id (a negative id means no stack and returns null), a signed byte count,
   * a short damage value, then an NBT tag in readNbt's form.
   */
  public ItemStack2 readItemStack() throws IOException {
    short id = buffer.readShort();
    if (id < 0) {
      return null;
    }
    int count = buffer.readByte();
    int damage = buffer.readShort();
    ItemStack2 stack = new ItemStack2(Item.getItemById(id), count, damage);
    stack.tagCompound = readNbt();
    return stack;
  }

  /**
   * Writes the same layout readItemStack expects; a null stack becomes id −1.
   */
  public void writeItemStack(ItemStack2 stack) throws IOException {
    if (stack == null) {
      buffer.writeShort(-1);
    } else {
      buffer.writeShort(Item.getIdFromItem(stack.getItem()));
      buffer.writeByte(stack.stackSize);
      buffer.writeShort(stack.getItemDamage());
      writeNbt(stack.tagCompound);
    }
  }

  public boolean readBoolean() {
    return buffer.readBoolean();
  }

  public void writeBoolean(boolean value) {
    buffer.writeBoolean(value);
  }

  public byte readByte() {
    return buffer.readByte();
  }

  public short readUnsignedByte() {
    return buffer.readUnsignedByte();
  }

  public void writeByte(int value) {
    buffer.writeByte(value);
  }

  public short readShort() {
    return buffer.readShort();
  }

  public int readUnsignedShort() {
    return buffer.readUnsignedShort();
  }

  public void writeShort(int value) {
    buffer.writeShort(value);
  }

  public int readInt() {
    return buffer.readInt();
  }

  public void writeInt(int value) {
    buffer.writeInt(value);
  }

  public long readLong() {
    return buffer.readLong();
  }

  public void writeLong(long value) {
    buffer.writeLong(value);
  }

  public float readFloat() {
    return buffer.readFloat();
  }

  public void writeFloat(float value) {
    buffer.writeFloat(value);
  }

  public double readDouble() {
    return buffer.readDouble();
  }

  public void writeDouble(double value) {
    buffer.writeDouble(value);
  }

  public void readBytes(byte[] target) {
    buffer.readBytes(target);
  }

  public void readBytes(byte[] target, int offset, int length) {
    buffer.readBytes(target, offset, length);
  }

  public void writeBytes(byte[] source) {
    buffer.writeBytes(source);
  }

  public void writeBytes(byte[] source, int offset, int length) {
    buffer.writeBytes(source, offset, length);
  }

  public void writeBytes(ByteBuf source, int offset, int length) {
    buffer.writeBytes(source, offset, length);
  }

  public int readableBytes() {
    return buffer.readableBytes();
  }

  public void ensureWritable(int length) {
    buffer.ensureWritable(length);
  }

  /**
   * Decrements the ByteBuf's reference count; returns true when the count reached zero and the
   * buffer was freed.
   */
  public boolean release() {
    return buffer.release();
  }
}
