/*
 * Runs the login key exchange through CryptManager: a server key pair, a client shared key wrapped
 * with the public key and unwrapped with the private key, then a pair of ciphers built from each
 * side's copy. It also checks the server id hash and the refusal of malformed public key bytes.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import org.junit.jupiter.api.Test;

class SharedNetworkDataTest {
  @Test
  void loginKeyExchangeGivesBothSidesOneStreamCipher() {
    KeyPair serverKeys = CryptManager.createCryptor();
    SecretKey clientKey = CryptManager.createNewSharedKey();

    // The public key goes through its encoded byte form and back, as it would cross the network,
    // before it wraps the client key.
    byte[] sent = CryptManager.encrypt(CryptManager.decodePublicKey(serverKeys.getPublic().getEncoded()),
        clientKey.getEncoded());
    SecretKey serverKey = CryptManager.decryptSecretKey(serverKeys.getPrivate(), sent);
    assertArrayEquals(clientKey.getEncoded(), serverKey.getEncoded());

    Cipher encrypt = CryptManager.createCipher(Cipher.ENCRYPT_MODE, clientKey);
    Cipher decrypt = CryptManager.createCipher(Cipher.DECRYPT_MODE, serverKey);
    // Each update must decrypt on its own at once, with no bytes held back for a later call, so
    // the decrypt side has to receive the pieces in the same order they were encrypted.
    byte[] first = encrypt.update("hello ".getBytes(StandardCharsets.UTF_8));
    byte[] second = encrypt.update("world".getBytes(StandardCharsets.UTF_8));
    assertEquals("hello ", new String(decrypt.update(first), StandardCharsets.UTF_8));
    assertEquals("world", new String(decrypt.update(second), StandardCharsets.UTF_8));
  }

  @Test
  void serverHashDependsOnServerIdAndKeys() {
    KeyPair serverKeys = CryptManager.createCryptor();
    SecretKey key = CryptManager.createNewSharedKey();
    byte[] hash = CryptManager.getServerIdHash("abc", serverKeys.getPublic(), key);
    // The hash is a 20-byte digest, and both method names must produce the same bytes for the same
    // inputs.
    assertEquals(20, hash.length);
    assertArrayEquals(hash, CryptManager.hashServerId("abc", serverKeys.getPublic(), key));
    assertNotEquals(new java.math.BigInteger(hash),
        new java.math.BigInteger(CryptManager.getServerIdHash("abd", serverKeys.getPublic(), key)));
  }

  @Test
  void badPublicKeyBytesAreRefused() {
    assertThrows(IllegalArgumentException.class, () -> CryptManager.decodePublicKey(new byte[] {1, 2, 3}));
  }
}
