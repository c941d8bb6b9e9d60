/*
 * Sends three buffers through an encoding channel and its decoding channel, both built from one
 * shared AES key, one at a time in the same order. The cipher keeps its state from write to write,
 * so each frame decrypts only because the one before went through the same pair.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;
import java.nio.charset.StandardCharsets;
import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import org.junit.jupiter.api.Test;

/** The connection's encryption step: the AES stream handlers that enableEncryption puts in the pipeline. */
class NetworkEncryptionTest {
  @Test
  void encryptedFramesArriveIntactAcrossSeveralWrites() {
    SecretKey key = CryptManager.createNewSharedKey();
    EmbeddedChannel sender = new EmbeddedChannel(new CipherEncoder(CryptManager.createCipher(Cipher.ENCRYPT_MODE, key)));
    EmbeddedChannel receiver = new EmbeddedChannel(new CipherDecoder(CryptManager.createCipher(Cipher.DECRYPT_MODE, key)));

    StringBuilder received = new StringBuilder();
    for (String part : new String[] {"first frame", "", "second, longer frame of bytes"}) {
      sender.writeOutbound(Unpooled.copiedBuffer(part, StandardCharsets.UTF_8));
      ByteBuf wire = sender.readOutbound();
      // The cipher adds no padding: each encrypted buffer is as long as its plaintext, the empty
      // one included.
      assertEquals(part.length(), wire.readableBytes());
      if (!part.isEmpty()) {
        assertNotEquals(part, wire.toString(StandardCharsets.UTF_8));
      }
      // The receiver must see the frames in the order they were sent, since its cipher state
      // follows the sender's.
      receiver.writeInbound(wire);
      ByteBuf plain = receiver.readInbound();
      received.append(plain.toString(StandardCharsets.UTF_8)).append('|');
      plain.release();
    }
    assertEquals("first frame||second, longer frame of bytes|", received.toString());
  }
}
