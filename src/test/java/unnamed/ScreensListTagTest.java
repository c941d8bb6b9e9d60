/*
 * Round-trips ListTag through data streams and checks its typed getters, its copy and the reader's
 * limits. read wraps bytes in a stream and reads them as one list body at depth 0; nested builds a
 * chain of lists, each holding one list, ending in an empty one.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

/**
 * The list tag (ListTag) as the tag reader and the book screen use it: one element type per list, typed getters that
 * answer a default out of range or for another type, a deep copy, and a reader that refuses an untyped non-empty
 * list and nesting deeper than 512.
 */
class ScreensListTagTest {

    private static ListTag read(byte[] bytes) throws IOException {
        ListTag list = new ListTag();
        list.read(new DataInputStream(new ByteArrayInputStream(bytes)), 0);
        return list;
    }

    /**
     * nested(n) writes n-1 headers of element type 9 with count 1 and a last header of type 0 with
     * count 0, so n list bodies in all, the innermost at depth n-1.
     */
    private static byte[] nested(int lists) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (int i = 1; i < lists; ++i) {
            out.writeByte(9);
            out.writeInt(1);
        }
        out.writeByte(0);
        out.writeInt(0);
        return bytes.toByteArray();
    }

    @Test
    void aListKeepsOneElementTypeAndItsStringsOverTheWire() throws IOException {
        ListTag pages = new ListTag();
        pages.add(new StringTag2("one"));
        // The first element, a string, fixes the list's element type, so the float is refused and
        // the list keeps two strings.
        pages.add(new FloatTag(2.5F));
        pages.add(new StringTag2("two"));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        pages.write(new DataOutputStream(bytes));

        ListTag read = read(bytes.toByteArray());
        assertEquals(pages, read);
        assertEquals(2, read.size(), "the float was refused");
        assertEquals("two", read.getString(1));
        // Index 2 lies past the end and index 0 holds a string, so both getters answer their
        // defaults.
        assertEquals("", read.getString(2));
        assertEquals(0.0F, read.getFloat(0));
        ListTag copy = (ListTag) read.copy();
        // Changing the copy leaves the original as it was, so the copy does not share its
        // elements.
        copy.set(0, new StringTag2("changed"));
        assertEquals("one", read.getString(0));
    }

    @Test
    void readingRefusesAnUntypedNonEmptyListAndNestingPast512() throws IOException {
        // Element type 0 with a count of 1 is a non-empty list with no element type, and reading
        // throws.
        assertThrows(IOException.class, () -> read(new byte[] {0, 0, 0, 0, 1}));
        // 513 bodies reach depth 512, still accepted; 514 reach depth 513 and the reader throws.
        assertEquals(1, read(nested(513)).size());
        byte[] tooDeep = nested(514);
        assertThrows(RuntimeException.class, () -> read(tooDeep));
    }
}
