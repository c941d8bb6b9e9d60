/*
 * Writes ListTag2, the window-items packet, into a Netty buffer wrapped in DataStream and reads it
 * back with a fresh packet: a window id, then a count and that many stacks, with null for an empty
 * slot.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.Unpooled;
import java.io.IOException;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

/** The window-items packet (ListTag2): window id and slot stacks over the wire; a negative count is refused. */
class ScreensWindowItemsTest {
    @Test
    void windowItemsRoundTripKeepsEmptySlots() throws Exception {
        Item item = new Item();
        // The item is registered under id 4002 so the reader can find it again by id.
        Item.registry.register(4002, "screens window items test", item);
        DataStream stream = new DataStream(Unpooled.buffer());
        new ListTag2(3, Arrays.asList(new ItemStack2(item, 2, 5), null)).write(stream);

        ListTag2 read = new ListTag2();
        read.read(stream);

        assertEquals(3, read.getTypeId());
        assertEquals(2, read.getEntries().length);
        assertSame(item, read.getEntries()[0].getItem());
        assertEquals(2, read.getEntries()[0].stackSize);
        assertEquals(5, read.getEntries()[0].getItemDamage());
        assertNull(read.getEntries()[1]);
        // Reading consumes every written byte.
        assertEquals(0, stream.readableBytes());
    }

    @Test
    void negativeCountIsRefused() {
        DataStream stream = new DataStream(Unpooled.buffer());
        // Window id 1, then a slot count of -1, which read refuses with an IOException.
        stream.writeByte(1);
        stream.writeShort(-1);
        assertThrows(IOException.class, () -> new ListTag2().read(stream));
    }
}
