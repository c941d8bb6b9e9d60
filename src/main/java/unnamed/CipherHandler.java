/*
 * Both paths copy the input's readable bytes into a reused scratch array and pass them through
 * Cipher.update, which carries the stream state from one call to the next. process returns a new
 * heap buffer from the context's allocator, while encrypt appends to a buffer the caller supplies,
 * going through a second scratch array.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import javax.crypto.Cipher;
import javax.crypto.ShortBufferException;

/** Runs a stream cipher over netty buffers, for the encrypting and the decrypting handler. */
public final class CipherHandler {
   private final Cipher cipher;
   /**
    * The scratch arrays only ever grow, so steady traffic reuses them instead of allocating for
    * each packet.
    */
   private byte[] inputBytes = new byte[0];
   private byte[] outputBytes = new byte[0];

   public CipherHandler(Cipher cipher) {
      this.cipher = cipher;
   }

   private byte[] readAll(ByteBuf buf) {
      int length = buf.readableBytes();
      // The array is grown to exactly the length needed; leftover bytes past that length are
      // ignored, because callers pass the length along.
      if (this.inputBytes.length < length) {
         this.inputBytes = new byte[length];
      }
      // Consumes the input, since readBytes moves its reader index past the copied bytes.
      buf.readBytes(this.inputBytes, 0, length);
      return this.inputBytes;
   }

   public ByteBuf process(ChannelHandlerContext context, ByteBuf in) throws ShortBufferException {
      int length = in.readableBytes();
      byte[] bytes = this.readAll(in);
      // Sized by getOutputSize so that update can write straight into the buffer's backing array.
      ByteBuf out = context.alloc().heapBuffer(this.cipher.getOutputSize(length));
      // The writer index is set to the count that update reports, so the buffer exposes only the
      // bytes produced; arrayOffset accounts for a buffer that starts partway into a larger array.
      out.writerIndex(this.cipher.update(bytes, 0, length, out.array(), out.arrayOffset()));
      return out;
   }

   public void encrypt(ByteBuf in, ByteBuf out) throws ShortBufferException {
      int length = in.readableBytes();
      byte[] bytes = this.readAll(in);
      int size = this.cipher.getOutputSize(length);
      if (this.outputBytes.length < size) {
         this.outputBytes = new byte[size];
      }
      // Only the bytes that update actually produced are written to the output.
      out.writeBytes(this.outputBytes, 0, this.cipher.update(bytes, 0, length, this.outputBytes));
   }
}
