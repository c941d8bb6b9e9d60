/*
 * Carries a dimension number, a difficulty, a game type and a terrain type. writeData and readData
 * hook into Packet2's chains and must keep the same field order: int, byte, byte, string.
 */
package unnamed;

import java.io.IOException;

public final class PacketRespawn extends Packet2 {
    private int dimension;
    private Difficulty difficulty;
    private TokenKind terrainType;
    private Kind gameType;

    /**
     * Used by PacketDecoder's reflective construction; the fields stay unset until readData fills
     * them.
     */
    public PacketRespawn() {
    }

    public PacketRespawn(int dimension, Difficulty difficulty, TokenKind terrainType, Kind gameType) {
        this.dimension = dimension;
        this.difficulty = difficulty;
        this.terrainType = terrainType;
        this.gameType = gameType;
    }

    @Override
    public void writeData(DataStream stream) throws IOException {
        stream.writeInt(this.dimension);
        stream.writeByte(this.difficulty.getId());
        stream.writeByte(this.gameType.getId());
        stream.writeString(this.terrainType.getName());
    }

    @Override
    public void readData(DataStream stream) throws IOException {
        this.dimension = stream.readInt();
        this.difficulty = Difficulty.byId(stream.readUnsignedByte());
        this.gameType = Kind.byId(stream.readUnsignedByte());
        // The terrain name is read with a limit of 16.
        this.terrainType = TokenKind.fromName(stream.readString(16));
    }
}
