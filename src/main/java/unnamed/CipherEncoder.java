/*
 * A Netty outbound encoder that hands each outgoing `ByteBuf` to a `CipherHandler` wrapping the
 * supplied `Cipher`, which writes the encrypted bytes into the output buffer.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import javax.crypto.Cipher;
import javax.crypto.ShortBufferException;

public final class CipherEncoder extends MessageToByteEncoder {
   private final CipherHandler cipher;
   private static final String emptyString = "";

   public void encodeWithCipher(ChannelHandlerContext ctx, ByteBuf in, ByteBuf out) throws ShortBufferException {
      this.cipher.encrypt(in, out);
   }

   public CipherEncoder(Cipher cipherInstance) {
      this.cipher = new CipherHandler(cipherInstance);
   }

   public void encode(ChannelHandlerContext ctx, Object msg, ByteBuf out) throws ShortBufferException {
      // The message is cast to `ByteBuf`, so any other message type throws `ClassCastException`.
      this.encodeWithCipher(ctx, (ByteBuf)msg, out);
   }
}
