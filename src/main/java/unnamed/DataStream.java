/*
 * A PacketBuffer over a Netty ByteBuf. readSlot and writeSlot delegate to the item-stack methods,
 * and unscramble returns its input unchanged.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.io.IOException;

public class DataStream extends PacketBuffer {
  public DataStream(ByteBuf buffer) {
    super(buffer);
  }

  public ItemStack2 readSlot() throws IOException {
    return readItemStack();
  }

  public void writeSlot(ItemStack2 stack) throws IOException {
    writeItemStack(stack);
  }

  public static String unscramble(String text) {
    return text;
  }
}
