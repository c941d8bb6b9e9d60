/*
 * Covers the item form of a variant block and two packet round trips through a Netty-backed
 * DataStream. The item test overrides getRenderColor on an anonymous BlockState so the colour for
 * each metadata is known. It then reads colour, placed metadata and display name through the item.
 * Each round trip writes the fields, reads them into a fresh instance and compares every value.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * The item of a block with metadata variants (MetaVariantModel), asked as the item renderer and the placing code ask
 * any item: its colour and placed metadata come from the block per variant, and its name carries the variant's
 * suffix, none past the last variant.
 */
class RenderingBlockItemTest {
    @Test
    void colourMetadataAndNameFollowTheVariant() {
        BlockState leaves = new BlockState(Material2.trueMaterial) {
            @Override
            public int getRenderColor(int meta) {
                // Metadata 1 gets one colour and every other metadata another, so the two variants
                // can be told apart.
                return meta == 1 ? 0x619961 : 0x48B518;
            }
        };
        MetaVariantModel item = new MetaVariantModel(leaves, true).setVariants(new String[] {"oak", "spruce"});
        ItemStack2 spruce = new ItemStack2(item, 1, 1);

        assertEquals(0x619961, item.getColorFromItemStack(spruce, 0));
        assertEquals(0x48B518, item.getColorFromItemStack(new ItemStack2(item, 1, 0), 0));
        assertEquals(1, item.getMetadata(spruce.getItemDamage()), "the variant is placed as the block's metadata");
        // Damage 2 lies past the two variants, so this name carries no suffix. It is the base the
        // spruce name is compared against.
        String plain = item.getDisplayName(new ItemStack2(item, 1, 2));
        assertEquals(plain + "spruce", item.getDisplayName(spruce), "the separator is a hidden string");
    }

    @Test
    void experiencePacketRoundTrip() throws Exception {
        DataStream stream = new DataStream(io.netty.buffer.Unpooled.buffer());
        new PositionedVertex(0.5F, 7, 120.0F).writeFields(stream);

        PositionedVertex read = new PositionedVertex();
        read.readFields(stream);

        assertEquals(0.5F, read.getValue());
        assertEquals(7, read.getSlot());
        assertEquals(120.0F, read.getWeight());
        // Zero readable bytes means readFields consumed exactly what writeFields produced.
        assertEquals(0, stream.readableBytes());
    }

    @Test
    void signTextPacketCarriesFourLinesAndRefusesALineOverFifteen() throws Exception {
        DataStream stream = new DataStream(io.netty.buffer.Unpooled.buffer());
        new FontMetadata(-5, 64, 12, new String[] {"a", "", "fifteen chars..", "d"}).write(stream);
        FontMetadata read = new FontMetadata();
        read.read(stream);
        assertEquals(-5, read.getVersion());
        assertEquals(64, read.getStyle());
        assertEquals(12, read.getSize());
        assertArrayEquals(new String[] {"a", "", "fifteen chars..", "d"}, read.getNames());

        // Sixteen characters is one over the limit. The write still goes through, and only the
        // read throws IOException.
        new FontMetadata(0, 0, 0, new String[] {"sixteen chars..!", "", "", ""}).write(stream);
        assertThrows(java.io.IOException.class, () -> new FontMetadata().read(stream));
    }
}
