/*
 * Round-trips three packets through one Netty heap buffer wrapped in DataStream. Each packet is
 * written with its write method, then a packet made with the no-argument constructor reads the
 * same bytes back. Getters on the read packet are compared with the values given to the writer. A
 * readableBytes of 0 shows the reader used exactly what the writer produced.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.Unpooled;
import org.junit.jupiter.api.Test;

/** Packets of the part: the join data, a container click and a block entity's data, written to the wire and read back. */
class ItemsPacketTest {
    @Test
    void joinDataRoundTrip() throws Exception {
        DataStream stream = new DataStream(Unpooled.buffer());
        // The first and last arguments are not checked after the read.
        new ItemTag(42, Kind.ON, true, -1, Difficulty.HARD, 20, TokenKind.BOOLEAN).writeData(stream);

        ItemTag read = new ItemTag();
        read.readData(stream);

        assertEquals(Kind.ON, read.getKind());
        assertTrue(read.isGlowing(), "the hardcore bit");
        // -1 survives the trip, so this field keeps its sign.
        assertEquals(-1, read.getDamage());
        assertSame(Difficulty.HARD, read.getRarity());
        assertEquals(20, read.getCount());
        assertEquals(0, stream.readableBytes());
    }

    @Test
    void containerClickCarriesTheClickedStack() throws Exception {
        Item item = new Item();
        // The item is added to the global registry under 4001, so that reading the stack back
        // finds this same Item instance.
        Item.registry.register(4001, "items packet test", item);
        DataStream stream = new DataStream(Unpooled.buffer());
        // The short 3 comes back from getDamage and the 2 from getExtra; the third argument is not
        // checked.
        new InventorySlot(1, 36, 1, 2, new ItemStack2(item, 5, 7), (short) 3).write(stream);

        InventorySlot read = new InventorySlot();
        read.read(stream);

        assertEquals(1, read.getSlot(), "window");
        assertEquals(36, read.getId(), "slot");
        assertEquals(3, read.getDamage());
        assertEquals(2, read.getExtra());
        assertSame(item, read.getTag().getItem());
        assertEquals(5, read.getTag().stackSize);
        assertEquals(7, read.getTag().getItemDamage());
    }

    @Test
    void blockEntityDataCarriesItsTagCompressedAndNoTagAsNone() throws Exception {
        CompoundTag tag = new CompoundTag();
        tag.putInt("n", 12345);
        DataStream stream = new DataStream(Unpooled.buffer());
        // 70000 is past a short's range and 200 past a signed byte's, so the asserts show the slot
        // field is wider than 16 bits.
        new ItemSlot(-3, 64, 70000, 200, tag).writeData(stream);
        // Written after the first packet in the same buffer, so the second readData below reads
        // it.
        new ItemSlot(1, 2, 3, 4, null).writeData(stream);

        ItemSlot read = new ItemSlot();
        read.readData(stream);
        assertEquals(-3, read.getItemId());
        assertEquals(64, read.getLevel());
        assertEquals(70000, read.getSlot());
        assertEquals(200, read.getDurability(), "the action is an unsigned byte");
        assertEquals(12345, read.getTag().getInt("n"));
        // The same object is reused, and reading a packet with no tag sets its tag back to null
        // rather than keeping the previous one.
        read.readData(stream);
        assertNull(read.getTag());
        assertEquals(0, stream.readableBytes());
    }
}
