package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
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
        assertEquals(sample(), back);

        File file = File.createTempFile("tags", ".dat");
        file.deleteOnExit();
        TagIO.writeFile(sample(), file);
        assertEquals(sample(), TagIO.readCompressedFile(file));
    }

    @Test
    void cutTagBecomesCrashReport() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        TagIO.writeTag(sample(), new DataOutputStream(bytes));
        byte[] cut = Arrays.copyOf(bytes.toByteArray(), bytes.size() - 6);
        assertThrows(GameException2.class, () -> TagIO.readCompound(new DataInputStream(new ByteArrayInputStream(cut))));
    }
}
