/*
 * A Netty encoder that writes each outgoing ByteBuf to the output, prefixed by its readable byte
 * count as a VarInt.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

public final class VarIntLengthEncoder extends MessageToByteEncoder {
   private static final String EMPTY_STRING = "";

   public void encode(ChannelHandlerContext context, Object message, ByteBuf out) {
      // Any message that is not a ByteBuf fails here with a ClassCastException.
      this.encodeWithLengthPrefix(context, (ByteBuf)message, out);
   }

   public void encodeWithLengthPrefix(ChannelHandlerContext context, ByteBuf payload, ByteBuf out) {
      int length;
      int prefixSize;
      // the VarInt length prefix may take at most 3 bytes
      if((prefixSize = DataStream.computeVarIntSize(length = payload.readableBytes())) > 3) {
         // With 7 value bits per VarInt byte, three bytes cover lengths up to 2097151; longer
         // payloads are refused.
         throw new IllegalArgumentException(TypeChecks.xorDecode("") + length + StringTableD.decode("") + 3);
      } else {
         DataStream stream = new DataStream(out);
         // Space is reserved for both the prefix and the payload before either is written.
         stream.ensureWritable(prefixSize + length);
         stream.writeVarInt(length);
         stream.writeBytes(payload, payload.readerIndex(), length);
      }
   }
}
