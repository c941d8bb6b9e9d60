/*
 * Packet for one item-like record: a numeric id, a kind, a glow flag, a damage value, a rarity, a
 * count and an extra token. writeData and readData use the same fixed layout: an int id, then one
 * byte that packs the kind id with the glow flag, then damage, rarity and count bytes, then the
 * extra token's name as a string. accept forwards to an ElementVisitor, which receives this object
 * through visitChild23.
 */
package unnamed;

import java.io.IOException;

public final class ItemTag extends Packet2
{
    private Kind kind;
    private int id;
    private boolean glowing;
    private int count;
    private int damage;
    private Difficulty rarity;
    private TokenKind extra;
    private static final String emptyString = "";
    
    @Override
    public void accept(final NetHandler handler) {
        // The cast throws ClassCastException if the handler does not also implement
        // ElementVisitor.
        this.acceptVisitor((ElementVisitor)handler);
    }

    @Override
    public void writeData(final DataStream stream) throws IOException {
        stream.writeInt(this.id);
        // The glow flag is stored in bit 3 (value 8) of the kind byte, so a kind id must not use
        // that bit. For example, kind 2 with glowing set is written as 10.
        int n = this.kind.getId();
        if (this.glowing) {
            n |= 8;
        }
        stream.writeByte(n);
        // writeByte keeps only the low 8 bits, and readData reads the byte back as signed, so
        // damage round-trips only within -128..127. For example, 200 comes back as -56.
        stream.writeByte(this.damage);
        stream.writeByte(this.rarity.getId());
        stream.writeByte(this.count);
        stream.writeString(this.extra.getName());
    }
    
    public int getCount() {
        return this.count;
    }
    
    public Difficulty getRarity() {
        return this.rarity;
    }
    
    public boolean isGlowing() {
        return this.glowing;
    }

    @Override
    public void readData(final DataStream stream) throws IOException {
        this.id = stream.readInt();
        final short unsignedByte = stream.readUnsignedByte();
        // Reading 10 gives glowing true here, and 10 & ~8 = 2 for the kind on the next line.
        this.glowing = ((unsignedByte & 0x8) == 0x8);
        // This mask clears only bit 3, leaving the kind id in the other bits.
        this.kind = Kind.byId(unsignedByte & 0xFFFFFFF7);
        this.damage = stream.readByte();
        this.rarity = Difficulty.byId(stream.readUnsignedByte());
        // Count is read unsigned, so it covers 0..255.
        this.count = stream.readUnsignedByte();
        // The token name is limited to 16 characters. An unrecognised name returns null, which
        // falls back to BOOLEAN so that extra is never null after a read.
        this.extra = TokenKind.fromName(stream.readString(16));
        if (this.extra == null) {
            this.extra = TokenKind.BOOLEAN;
        }
    }
    
    public ItemTag() {
    }
    
    public int getDamage() {
        return this.damage;
    }
    
    /**
     * Stores the arguments as given, with no range checks. Values outside the byte ranges above
     * are truncated when written.
     */
    public ItemTag(final int id, final Kind kind, final boolean glowing, final int damage, final Difficulty rarity, final int count, final TokenKind extra) {
        this.id = id;
        this.damage = damage;
        this.rarity = rarity;
        this.kind = kind;
        this.count = count;
        this.glowing = glowing;
        this.extra = extra;
    }
    
    public Kind getKind() {
        return this.kind;
    }
    
    public void acceptVisitor(final ElementVisitor elementVisitor) {
        elementVisitor.visitChild23(this);
    }
    
    @Override
    public String describe() {
        // The extra token is not part of this description.
        return String.format(ChunkLink.decodeString(""), this.id, this.kind.getId(), this.glowing, this.damage, this.rarity, this.count);
    }
    
    public TokenKind getExtra() {
        return this.extra;
    }

    public int getId() {
        return this.id;
    }
}
