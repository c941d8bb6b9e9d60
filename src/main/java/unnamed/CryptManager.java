/*
 * Builds keys and ciphers through the standard JCA providers: a 1024-bit RSA pair, 128-bit AES
 * keys, and one-shot encrypt and decrypt with whatever key is given. decryptSecretKey turns
 * decrypted bytes into an AES key, and createCipher wraps such a key in a streaming cipher. Every
 * checked security exception is rethrown unchecked, so callers declare none.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** The login handshake's keys: the server's RSA pair, the shared AES key and the stream ciphers. */
public final class CryptManager {
  private CryptManager() {
  }

  /**
   * Returns its argument unchanged.
   */
  public static String decodeString(String text) {
    return text;
  }

  public static SecretKey createNewSharedKey() {
    try {
      KeyGenerator generator = KeyGenerator.getInstance("AES");
      // A 128-bit key is 16 bytes, the length createCipher needs, because it reuses the key bytes
      // as the AES IV.
      generator.init(128);
      return generator.generateKey();
    } catch (GeneralSecurityException e) {
      throw new IllegalStateException(e);
    }
  }

  public static KeyPair createCryptor() {
    try {
      KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
      generator.initialize(1024);
      return generator.generateKeyPair();
    } catch (GeneralSecurityException e) {
      throw new IllegalStateException(e);
    }
  }

  public static byte[] getServerIdHash(String serverId, PublicKey publicKey, SecretKey secretKey) {
    try {
      MessageDigest digest = MessageDigest.getInstance("SHA-1");
      // The digest is fed the id, then the secret key, then the public key. Any other order gives
      // a different 20-byte SHA-1 result, so both ends must match it.
      digest.update(serverId.getBytes(StandardCharsets.ISO_8859_1));
      digest.update(secretKey.getEncoded());
      digest.update(publicKey.getEncoded());
      return digest.digest();
    } catch (GeneralSecurityException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * The same digest as getServerIdHash, under a second name.
   */
  public static byte[] hashServerId(String serverId, PublicKey publicKey, SecretKey secretKey) {
    return getServerIdHash(serverId, publicKey, secretKey);
  }

  public static PublicKey decodePublicKey(byte[] encoded) {
    try {
      // Expects X.509 DER bytes, the form that PublicKey.getEncoded() yields. Any other input
      // throws IllegalArgumentException.
      return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    } catch (GeneralSecurityException e) {
      throw new IllegalArgumentException("Public key reconstitute failed", e);
    }
  }

  public static SecretKey decryptSecretKey(PrivateKey key, byte[] encrypted) {
    // The decrypted bytes become the AES key as they are; no length check is made here.
    return new SecretKeySpec(decrypt(key, encrypted), "AES");
  }

  public static byte[] encrypt(Key key, byte[] data) {
    return cipherOperation(Cipher.ENCRYPT_MODE, key, data);
  }

  public static byte[] decrypt(Key key, byte[] data) {
    return cipherOperation(Cipher.DECRYPT_MODE, key, data);
  }

  private static byte[] cipherOperation(int mode, Key key, byte[] data) {
    try {
      // Only the algorithm name is given, so the provider's default mode and padding for it apply.
      Cipher cipher = Cipher.getInstance(key.getAlgorithm());
      cipher.init(mode, key);
      return cipher.doFinal(data);
    } catch (GeneralSecurityException e) {
      throw new IllegalStateException("Cipher operation failed", e);
    }
  }

  public static Cipher createCipher(int mode, Key key) {
    try {
      Cipher cipher = Cipher.getInstance("AES/CFB8/NoPadding");
      // The IV is the key's own encoded bytes, which is 16 for the keys made above and matches the
      // AES block size. CFB8 with NoPadding keeps the output length equal to the input length and
      // carries state between update calls.
      cipher.init(mode, key, new IvParameterSpec(key.getEncoded()));
      return cipher;
    } catch (GeneralSecurityException e) {
      throw new IllegalStateException(e);
    }
  }
}
