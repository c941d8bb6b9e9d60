/*
 * Writes the handshake, login start, key request and key response into one buffer and reads each
 * back in the same order, ending with the server decrypting the client's shared key. Reads must
 * follow writes in order, since all packets share one buffer.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import io.netty.buffer.Unpooled;
import java.security.KeyPair;
import javax.crypto.SecretKey;
import org.junit.jupiter.api.Test;

/** The login packets as the client and the server write and read them, up to the shared secret both hold. */
class NetworkLoginPacketsTest {
    @Test
    void handshakeLoginStartAndKeyExchangeCrossTheWire() throws Exception {
        DataStream wire = new DataStream(Unpooled.buffer());
        // The handshake carries 4, host, port and the next state, LOGIN.
        new SetSlotPacket(4, "localhost", 25565, Protocol.LOGIN).write(wire);
        new GameProfilePacket2(new GameProfile(null, "Steve")).write(wire);

        SetSlotPacket handshake = new SetSlotPacket();
        handshake.read(wire);
        assertEquals(4, handshake.getWindowId());
        assertEquals(Protocol.LOGIN, handshake.getItem());
        GameProfilePacket2 loginStart = new GameProfilePacket2();
        loginStart.read(wire);
        assertEquals("Steve", loginStart.getProfile().getName());

        KeyPair serverKeys = CryptManager.createCryptor();
        byte[] token = {1, 2, 3, 4};
        new KeyExchangePacket("", serverKeys.getPublic(), token).write(wire);
        KeyExchangePacket request = new KeyExchangePacket();
        request.read(wire);
        assertArrayEquals(token, request.getVerifyToken());

        SecretKey shared = CryptManager.createNewSharedKey();
        // The response encrypts the shared key and the token with the public key read from the
        // request, so only the server's private key recovers them.
        new EncryptedPacket(shared, request.getPublicKey(), request.getVerifyToken()).write(wire);
        EncryptedPacket response = new EncryptedPacket();
        response.read(wire);
        assertArrayEquals(token, response.decryptVerifyToken(serverKeys.getPrivate()));
        assertArrayEquals(shared.getEncoded(), response.decryptSharedSecret(serverKeys.getPrivate()).getEncoded());
        // Nothing is left over, so each read took exactly the bytes its write produced.
        assertEquals(0, wire.getBuffer().readableBytes());
    }
}
