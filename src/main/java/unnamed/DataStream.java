package unnamed;

import io.netty.buffer.ByteBuf;

public class DataStream extends PacketBuffer {
  public DataStream(ByteBuf buffer) {
    super(buffer);
  }

  public static String unscramble(String text) {
    return text;
  }
}
