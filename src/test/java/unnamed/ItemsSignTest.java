/*
 * Loads a sign block entity from a CompoundTag and checks its names array and its edit flag.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

/**
 * The sign's block entity (SlotConfig) loaded from a chunk's tag, as the chunk loader loads each block entity. Its four
 * lines sit under the hidden key with the line number after it, so the tag here holds them under "1" to "4".
 */
class ItemsSignTest {
    @Test
    void aLoadedSignCutsEachLineToFifteenCharactersAndIsNoLongerEditable() {
        CompoundTag tag = new CompoundTag();
        // 20 characters, cut to the first 15 on load.
        tag.putString("1", "abcdefghijklmnopqrst");
        tag.putString("2", "short");
        // Key 3 is left out, and its line loads as an empty string; exactly 15 characters are kept
        // whole.
        tag.putString("4", "exactly15chars!");
        SlotConfig sign = new SlotConfig();
        sign.load(tag);
        assertArrayEquals(new String[] { "abcdefghijklmno", "short", "", "exactly15chars!" }, sign.names);
        // isEditable is false straight after load, without the sign ever being edited.
        assertFalse(sign.isEditable());
    }
}
