/*
 * Reads and writes a root CompoundTag as one named tag: a type byte, an empty UTF name, then the
 * tag's own payload. Separate entry points cover gzip streams, in-memory gzip byte arrays and
 * plain uncompressed files. All reads go through readCompound, which rejects a root that is not a
 * compound. writeCompressedFile stages its output in a sibling temporary file before replacing the
 * target.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class TagIO
{
    private static final String emptyString = "";
    
    public static void writeCompressed(final CompoundTag compoundTag, final OutputStream out) throws IOException {
        // Closing in finally also finishes the gzip stream, which writes its trailer, and closes
        // the caller's stream.
        final DataOutputStream out2 = new DataOutputStream(new GZIPOutputStream(out));
        try {
            writeTag(compoundTag, out2);
        }
        finally {
            out2.close();
        }
    }

    public static byte[] compressToBytes(final CompoundTag compoundTag) throws IOException {
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(new GZIPOutputStream(byteArrayOutputStream));
        try {
            writeTag(compoundTag, out);
        }
        finally {
            // The stream must be closed before toByteArray, so that the gzip trailer is flushed
            // into the buffer. Otherwise the bytes would be an incomplete gzip stream.
            out.close();
        }
        return byteArrayOutputStream.toByteArray();
    }

    public static CompoundTag readCompound(final DataInput input) throws IOException {
        // The root tag is read at depth 0.
        final NbtTagBase namedTag = readNamedTag(input, 0);
        if (namedTag instanceof CompoundTag) {
            return (CompoundTag)namedTag;
        }
        // An end tag (type 0) or any non-compound root ends up here.
        throw new IOException(ValueAssertions.decodeString(""));
    }

    public static CompoundTag readCompressed(final InputStream in) throws IOException {
        // Closing the wrapper also closes the caller's stream.
        final DataInputStream in2 = new DataInputStream(new BufferedInputStream(new GZIPInputStream(in)));
        try {
            return readCompound(in2);
        }
        finally {
            in2.close();
        }
    }

    // Decodes a string by XOR-ing its characters with two alternating keys, from the end backwards.
    public static String decodeString(final String s) {
        final int n = (2 ^ 5) << 4 ^ (2 << 2 ^ 3);
        final int length = s.length();
        final char[] array = new char[length];
        final char c = (char)((3 ^ 5) << 1 ^ (2 ^ 5) << 4);
        final char c2 = (char)((3 ^ 5) << 4 ^ 3);
        // Characters are XOR-ed from the end in pairs: the last uses c2, the one before it uses c,
        // and so on. The key therefore depends on the distance from the end. For length 3, indexes
        // 2, 1 and 0 use c2, c and c2.
        for (int i = length - 1; i >= 0; --i) {
            array[i] = (char)(s.charAt(i) ^ c2);
            // For odd lengths this stops after index 0, which has just taken c2.
            if (--i < 0) {
                break;
            }
            array[i] = (char)(s.charAt(i) ^ c);
        }
        return new String(array);
    }

    public static CompoundTag readCompressedFile(final File file) throws IOException {
        // A missing file gives null rather than an exception. The file is read without gzip,
        // matching writeFile.
        if (!file.exists()) {
            return null;
        }
        final DataInputStream in = new DataInputStream(new FileInputStream(file));
        try {
            return readCompound(in);
        }
        finally {
            in.close();
        }
    }

    // Writes to a temporary file first, then replaces the target with it.
    public static void writeCompressedFile(final CompoundTag compoundTag, final File file) throws IOException {
        final File file2 = new File(file.getAbsolutePath() + SwingController.decodeString(""));
        // A leftover temporary file from an earlier run is removed before writing.
        if (file2.exists()) {
            file2.delete();
        }
        writeFile(compoundTag, file2);
        // If the target cannot be deleted, an exception is thrown instead of renaming over it. The
        // freshly written temporary file is left in place.
        if (file.exists()) {
            file.delete();
        }
        if (file.exists()) {
            throw new IOException(ValueAssertions.decodeString("") + file);
        }
        file2.renameTo(file);
    }

    public static CompoundTag readCompressedBytes(final byte[] buf) throws IOException {
        final DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(new ByteArrayInputStream(buf))));
        try {
            return readCompound(in);
        }
        finally {
            in.close();
        }
    }

    /**
     * Type byte 0 is an end tag and carries no name or payload. For any other type, the name is
     * read and discarded, and a tag of that type reads its payload at depth n.
     */
    private static NbtTagBase readNamedTag(final DataInput in, final int n) throws IOException {
        final byte byte1 = in.readByte();
        if (byte1 == 0) {
            return new EmptyData();
        }
        in.readUTF();
        final NbtTagBase tag = NbtTagBase.createTag(byte1);
        try {
            tag.read(in, n);
            return tag;
        }
        catch (IOException ex) {
            // A payload read failure is wrapped in a crash report that records the tag type byte,
            // then rethrown as GameException2.
            final CrashReport fromThrowable = CrashReport.fromThrowable(ex, SwingController.decodeString(""));
            final StackTraceReport makeCategory = fromThrowable.makeCategory(ValueAssertions.decodeString(""));
            makeCategory.addEntry(SwingController.decodeString(""), ValueAssertions.decodeString(""));
            makeCategory.addEntry(SwingController.decodeString(""), byte1);
            throw new GameException2(fromThrowable);
        }
    }
    
    public static void writeFile(final CompoundTag compoundTag, final File file) throws IOException {
        final DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
        try {
            writeTag(compoundTag, out);
        }
        finally {
            out.close();
        }
    }

    public static void writeTag(final CompoundTag compoundTag, final DataOutput output) throws IOException {
        writeNamedTag(compoundTag, output);
    }

    private static void writeNamedTag(final NbtTagBase nbtTagBase, final DataOutput out) throws IOException {
        out.writeByte(nbtTagBase.getId());
        // Type 0 gets only its id byte, mirroring readNamedTag, which reads no name for it.
        if (nbtTagBase.getId() != 0) {
            // Every tag written here has an empty name, because readNamedTag ignores names.
            out.writeUTF(TagIO.emptyString);
            nbtTagBase.write(out);
        }
    }
}
