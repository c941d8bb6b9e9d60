/*
 * Carries two byte arrays, an encrypted secret key and encrypted data, for a LoginServerHandler.
 * The constructor encrypts both with the same public key through CryptManager, and the getters
 * decrypt them with a private key. write and read move the two arrays in a fixed order, key first
 * and then data.
 */
package unnamed;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.SecretKey;

public final class EncryptedPacket
  extends Packet2 {
  private byte[] encryptedKey = new byte[0];
  private static final String EMPTY = "";
  private byte[] encryptedData = new byte[0];

  public byte[] getData(final PrivateKey key) {
    if (key == null)
      return encryptedData;
    return CryptManager.decrypt(key, encryptedData);
  }

  @Override
  public void handle(ChunkListener2 varHandler) {
    // The listener must be a LoginServerHandler, or this cast throws ClassCastException.
    accept((LoginServerHandler) varHandler);
  }

  public EncryptedPacket() {
  }

  public EncryptedPacket(final SecretKey key, final PublicKey pKey, final byte[] exData) {
    encryptedKey = CryptManager.encrypt(pKey, key.getEncoded());
    encryptedData = CryptManager.encrypt(pKey, exData);
  }

  public byte[] decryptVerifyToken(final PrivateKey key) {
    return getData(key);
  }

  public SecretKey decryptSharedSecret(final PrivateKey key) {
    return getSecretKey(key);
  }

  public SecretKey getSecretKey(final PrivateKey key) {
    return CryptManager.decryptSecretKey(key, encryptedKey);
  }

  @Override
  public void write(final DataStream out) throws IOException {
    writeByteArray(out, encryptedKey);
    writeByteArray(out, encryptedData);
  }

  @Override
  public void read(final DataStream in) throws IOException {
    // This must match the order used in write, key array first and then data, or the two arrays
    // swap.
    encryptedKey = readByteArray(in);
    encryptedData = readByteArray(in);
  }

  public void accept(final LoginServerHandler handler) {
    handler.visit(this);
  }
}
