/*
 * Block entity storing a version number, a player count and a text string, with setters for each.
 * They are saved to and restored from NBT, and the update packet sends the whole saved tag.
 */
package unnamed;

public final class StatusPacket extends BlockEntity {

    private String motd = "";
    private static final String defaultText = "";

    public int getVersion() {
        return version;
    }

    @Override
    public Packet2 getUpdatePacket() {
        CompoundTag lv = new CompoundTag();
        writeNbt(lv);
        return new ItemSlot(x, y, z, 4, lv);
    }

    public void setPlayerCount(int playerCount) {
        this.playerCount = playerCount;
    }

    public void setInfo(int version, String motd) {
        this.version = version;
        this.motd = motd;
    }

    public String getMotd() {
        return motd;
    }

    @Override
    public void writeNbt(CompoundTag nbt) {
        super.writeNbt(nbt);
        // Only the low 8 bits are kept, so 300 is saved as 44.
        nbt.putByte(NameLookup.lookup(""), (byte)(version & 0xFF));
        nbt.putByte(NbtKeysB.key(""), (byte)(playerCount & 0xFF));
        nbt.putString(NameLookup.lookup(""), motd);
    }

    private int version;
    private int playerCount;

    public int getPlayerCount() {
        return playerCount;
    }

    @Override
    public void readNbt(CompoundTag nbt) {
        super.readNbt(nbt);
        // Java bytes are signed, so saved values from 128 to 255 read back negative; for example,
        // 200 becomes -56.
        version = nbt.getByte(NbtKeysB.key(""));
        playerCount = nbt.getByte(NameLookup.lookup(""));
        // type 8 is a string tag
        if (nbt.hasType(NbtKeysB.key(""), 8)) {
            motd = nbt.getString(NameLookup.lookup(""));
        }
    }


}
