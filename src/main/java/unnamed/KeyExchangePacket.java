/*
 * Carries a server id, a public key and a verify token for a key exchange. Writing and reading use
 * the same order (id string, encoded key bytes, token bytes), so the two must stay in step.
 * Reading limits the id to 20 characters and rebuilds the key through
 * CryptManager.decodePublicKey, and processing passes the packet to a ChannelListener's onMessage.
 */
package unnamed;

import java.io.IOException;
import java.security.PublicKey;

public final class KeyExchangePacket extends Packet2 {
    private static final String EMPTY = "";
    private String serverId;
    private PublicKey publicKey;
    private byte[] verifyToken;

    @Override
    public void writePacketData(DataStream packetBuffer) throws IOException {
        packetBuffer.writeString(this.serverId);
        // getEncoded supplies the key's encoded bytes, so publicKey must be set before writing.
        this.writeByteArray(packetBuffer, this.publicKey.getEncoded());
        this.writeByteArray(packetBuffer, this.verifyToken);
    }

    @Override
    public void readPacketData(DataStream packetBuffer) throws IOException {
        this.serverId = packetBuffer.readString(20);
        this.publicKey = CryptManager.decodePublicKey(this.readByteArray(packetBuffer));
        this.verifyToken = this.readByteArray(packetBuffer);
    }

    @Override
    public void processPacket(ChunkListener2 handler) {
        this.handleBy((ChannelListener) handler);
    }

    public void handleBy(ChannelListener handler) {
        handler.onMessage(this);
    }

    public PublicKey getPublicKey() {
        return this.publicKey;
    }

    public byte[] getVerifyToken() {
        // Returns the stored array itself, so a caller's changes show up in this packet.
        return this.verifyToken;
    }

    public String getServerId() {
        return this.serverId;
    }

    public KeyExchangePacket() {
    }

    public KeyExchangePacket(String serverId, PublicKey publicKey, byte[] verifyToken) {
        this.serverId = serverId;
        this.publicKey = publicKey;
        this.verifyToken = verifyToken;
    }
}
