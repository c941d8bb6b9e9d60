/*
 * Round-trips a nested CompoundTag through TagIO's compressed byte and file forms and through a
 * raw stream write, and checks which inputs reading refuses. Every comparison is against a freshly
 * built sample() tree, so the checks rely on CompoundTag equality by content rather than by
 * identity.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class DataTagFilesTest {
    /**
     * Root entries of three kinds plus a nested compound holding an int array, so one round trip
     * covers nesting and arrays.
     */
    private static CompoundTag sample() {
        CompoundTag inner = new CompoundTag();
        inner.setIntArray("heights", new int[] {1, 2, 3});
        CompoundTag root = new CompoundTag();
        root.setInt("x", -7);
        root.setString("name", "alpha");
        root.setCompound("inner", inner);
        return root;
    }

    @Test
    void compoundSurvivesCompressedBytesAndFile() throws IOException {
        CompoundTag back = TagIO.readCompressedBytes(TagIO.compressToBytes(sample()));
        assertEquals(-7, back.getInt("x"));
        assertEquals("alpha", back.getString("name"));
        assertArrayEquals(new int[] {1, 2, 3}, back.getCompound("inner").getIntArray("heights"));
        // Whole-tree equality also catches entries that the single getters above never look at.
        assertEquals(sample(), back);

        // A real temporary file, because writeFile and readCompressedFile go through the file
        // system; deleteOnExit removes it when the JVM ends.
        File file = File.createTempFile("tags", ".dat");
        file.deleteOnExit();
        TagIO.writeFile(sample(), file);
        assertEquals(sample(), TagIO.readCompressedFile(file));
    }

    @Test
    void cutTagBecomesCrashReport() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // writeTag writes without compression, so dropping the last 6 bytes leaves a stream that
        // ends inside the tree, and readCompound reports that early end as a GameException2.
        TagIO.writeTag(sample(), new DataOutputStream(bytes));
        byte[] cut = Arrays.copyOf(bytes.toByteArray(), bytes.size() - 6);
        assertThrows(GameException2.class, () -> TagIO.readCompound(new DataInputStream(new ByteArrayInputStream(cut))));
    }

    @Test
    void everyTypeIdMakesItsTagAndEachNumberTypeKeepsItsValue() throws IOException {
        // Each id from 0 through 11 must make a tag that reports the same id, so the factory and
        // getId agree for every type.
        for (byte id = 0; id <= 11; id++) {
            assertEquals(id, NbtTagBase.createTag(id).getId());
        }
        CompoundTag numbers = new CompoundTag();
        numbers.setByte("b", (byte) -3);
        numbers.setShort("s", (short) -300);
        numbers.setLong("l", 1L << 40);
        numbers.setFloat("f", 1.5F);
        numbers.setDouble("d", -2.25);
        numbers.setByteArray("bytes", new byte[] {9, 8});
        CompoundTag back = TagIO.readCompressedBytes(TagIO.compressToBytes(numbers));
        assertEquals(-3, back.getByte("b"));
        assertEquals(-300, back.getShort("s"));
        assertEquals(1L << 40, back.getLong("l"));
        assertEquals(1.5F, back.getFloat("f"));
        assertEquals(-2.25, back.getDouble("d"));
        assertArrayEquals(new byte[] {9, 8}, back.getByteArray("bytes"));
        // copy() must return an equal tag that holds its own int array, so a later change to one
        // tag's values cannot reach the other.
        IntArrayTag heights = new IntArrayTag(new int[] {4});
        IntArrayTag copy = (IntArrayTag) heights.copy();
        assertEquals(heights, copy);
        assertNotSame(heights.getValues(), copy.getValues());
    }

    @Test
    void aNegativeArrayLengthOrARootThatIsNoCompoundIsRefused() {
        // The four 0xFF bytes read as an int length of -1, which IntArrayTag.read refuses with an
        // IOException; its second argument is passed as 0.
        assertThrows(IOException.class, () -> new IntArrayTag().read(
                new DataInputStream(new ByteArrayInputStream(new byte[] {-1, -1, -1, -1})), 0));
        // The first byte, 1, is not the compound type id, so readCompound refuses this root with
        // an IOException.
        assertThrows(IOException.class, () -> TagIO.readCompound(
                new DataInputStream(new ByteArrayInputStream(new byte[] {1, 0, 0, 5}))));
    }
}
