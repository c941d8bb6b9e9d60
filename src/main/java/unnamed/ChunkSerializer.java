/*
 * Converts between a tag tree and a ChunkRecord holding one chunk's position, a flat byte lookup,
 * three nibble tables, a payload, a flag, a checksum and three tag lists. readRecord copies tag
 * fields straight into a new record. writeRecord reshapes the data: it splits the lookup and
 * nibble tables into eight vertical sections of 16 steps, drops sections whose lookup bytes are
 * all zero, and adds a 256-entry biome grid taken from a ChunkSampler. Both methods are static and
 * share only the record passed between them.
 */
package unnamed;

public final class ChunkSerializer {
    private static final String EMPTY_STRING = "";

    public static ChunkRecord readRecord(CompoundTag root) {
        int x = root.getInt(KeyStrings.decodeString(""));
        int z = root.getInt(TagStrings.decodeString(""));
        ChunkRecord record = new ChunkRecord();
        record.chunkX = x;
        record.chunkZ = z;
        record.lookup = root.getByteArray(KeyStrings.decodeString(""));
        record.tableA = new SectionNibbles(root.getByteArray(TagStrings.decodeString("")), 7);
        record.tableB = new SectionNibbles(root.getByteArray(KeyStrings.decodeString("")), 7);
        record.tableC = new SectionNibbles(root.getByteArray(TagStrings.decodeString("")), 7);
        record.payload = root.getByteArray(KeyStrings.decodeString(""));
        record.flagged = root.getBoolean(TagStrings.decodeString(""));
        record.extraC = root.getList(KeyStrings.decodeString(""), 10);
        record.extraA = root.getList(TagStrings.decodeString(""), 10);
        record.extraB = root.getList(KeyStrings.decodeString(""), 10);
        // The checksum tag may be stored as a long or an int; when reading it as a long throws
        // ClassCastException, it is read again as an int, under a separately decoded key, and
        // widened.
        try {
            record.checksum = root.getLong(TagStrings.decodeString(""));
        } catch (ClassCastException e) {
            record.checksum = root.getInt(KeyStrings.decodeString(""));
        }
        return record;
    }

    /**
     * Returns a string of the same length in which each character is XORed with one of two fixed
     * keys, chosen by position counted from the end: for a five-character input, indices 4, 2 and
     * 0 use cA and indices 3 and 1 use cB. An empty input yields an empty string.
     */
    public static String decode(String s) {
        int sa = 4 << 4;
        int len = s.length();
        char[] chars = new char[len];
        int sb = sa ^ 0x03 << 1;
        int cA = 3;
        int cB = sb;
        // walks backwards from the last character, alternating the two XOR keys
        for (int j = len - 1; j >= 0; j = j - 2) {
            chars[j] = (char)(s.charAt(j) ^ cA);
            if (j - 1 < 0)
                break;
            chars[j - 1] = (char)(s.charAt(j - 1) ^ cB);
        }
        return new String(chars);
    }

    /**
     * Casts and forwards to the typed overload; an argument that is not a ChunkRecord throws
     * ClassCastException here.
     */
    public static void writeRecord(Object r, CompoundTag root, ChunkSampler sampler) {
        writeRecord((ChunkRecord) r, root, sampler);
    }

    public static void writeRecord(ChunkRecord r, CompoundTag root, ChunkSampler sampler) {
        root.putInt(TagStrings.decodeString(""), r.chunkX);
        root.putInt(KeyStrings.decodeString(""), r.chunkZ);
        root.putLong(TagStrings.decodeString(""), r.checksum);

        // Bytes are sign-extended when widened, so a stored byte 0xFF is written as -1, not 255.
        int[] payloadInt = new int[r.payload.length];
        for (int i = 0; i < r.payload.length; i++)
            payloadInt[i] = r.payload[i];
        root.putIntArray(KeyStrings.decodeString(""), payloadInt);

        root.putBoolean(TagStrings.decodeString(""), r.flagged);

        ListTag sections = new ListTag();
        // lookup must hold at least 32768 bytes, because the largest index read, at x=15, y=15,
        // z=15, ys=7, is 30720|1920|127 = 32767.
        for (int ys = 0; ys < 8; ++ys) {
            // sections whose lookup bytes are all zero are skipped
            boolean empty = true;
            // The labelled break leaves all three loops at the first nonzero byte, so a section is
            // kept as soon as one nonzero byte is found.
            block: for (int x = 0; x < 16 && empty; ++x) for (int z = 0; z < 16 && empty; ++z) for (int y = 0; y < 16; ++y) {
                if (r.lookup[x << 11 | y << 7 | (z + (ys << 4))] != 0) {
                    empty = false;
                    break block;
                }
            }
            if (empty) continue;

            byte[] lookupNibs = new byte[4096];
            NibbleArray a = new NibbleArray(lookupNibs.length, 4);
            NibbleArray b = new NibbleArray(lookupNibs.length, 4);
            NibbleArray c = new NibbleArray(lookupNibs.length, 4);
            for (int x = 0; x < 16; ++x) {
                for (int z = 0; z < 16; ++z) {
                    for (int y = 0; y < 16; ++y) {
                        // Moves from the source layout, with x in the high bits and the section
                        // offset added to z, to a section-local layout: x=1, y=2, z=3, ys=1 reads
                        // index 2048|256|19 = 2323 and writes index 768|32|1 = 801.
                        lookupNibs[z << 8 | y << 4 | x] = (byte)(r.lookup[x << 11 | y << 7 | (z + (ys << 4))] & 0xFF);
                        // Each nibble table is read at the same section-shifted coordinate and
                        // written at local coordinates into a NibbleArray sized for 4096 entries.
                        a.setNibble(x, z, y, r.tableA.getNibble(x, z + (ys << 4), y));
                        b.setNibble(x, z, y, r.tableB.getNibble(x, z + (ys << 4), y));
                        c.setNibble(x, z, y, r.tableC.getNibble(x, z + (ys << 4), y));
                    }
                }
            }
            CompoundTag section = new CompoundTag();
            // Stores the section index 0..7, since skipped sections leave gaps that the list
            // position alone would not show.
            section.putByte(KeyStrings.decodeString(""), (byte)(ys & 0xFF));
            section.putByteArray(TagStrings.decodeString(""), lookupNibs);
            section.putByteArray(KeyStrings.decodeString(""), a.data);
            section.putByteArray(TagStrings.decodeString(""), b.data);
            section.putByteArray(KeyStrings.decodeString(""), c.data);
            sections.add(section);
        }
        root.put(TagStrings.decodeString(""), sections);

        byte[] vanillaBiomes = new byte[256];
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                // OR gives correct world coordinates because chunkX<<4 has zero low four bits even
                // when negative: chunkX=-1, x=5 gives -16|5 = -11. The tile id keeps only its low
                // eight bits.
                vanillaBiomes[z << 4 | x] = (byte)(sampler.getTile(r.chunkX << 4 | x, r.chunkZ << 4 | z).id & 0xFF);
            }
        }
        root.putByteArray(KeyStrings.decodeString(""), vanillaBiomes);

        root.put(TagStrings.decodeString(""), r.extraC);
        root.put(KeyStrings.decodeString(""), r.extraA);
        // extraB is written only when non-null, so a record read without that list can still be
        // written.
        if (r.extraB != null)
            root.put(TagStrings.decodeString(""), r.extraB);
    }

    /**
     * Mutable holder with no checks; readRecord fills every field, and writeRecord reads payload,
     * lookup and all three tables without null checks.
     */
    public static final class ChunkRecord {
        public int chunkX;
        public int chunkZ;
        public byte[] payload;
        public boolean flagged;
        public byte[] lookup;
        public long checksum;
        public SectionNibbles tableB;
        public SectionNibbles tableA;
        public ListTag extraC;
        public SectionNibbles tableC;
        public ListTag extraB;
        public ListTag extraA;
    }
}
