/*
 * Stores up to 32 by 32 compressed chunks in one file made of 4096-byte sectors. Sector 0 holds
 * 1024 offset entries and sector 1 holds 1024 timestamps, each indexed by x + z * 32; the
 * constructor loads both tables and builds freeSectors, one Boolean per sector with true meaning
 * free. A chunk record starts at its first sector with a 4-byte length, a compression byte and the
 * compressed data. Writes go through getChunkOutputStream, whose buffer reaches writeChunk on
 * close, and every table change is written to memory and disk together. Errors mostly end as null
 * returns or printed stack traces.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

public final class RegionFile
{
    /**
     * One sector of zeros, written to grow the file a sector at a time.
     */
    private static final byte[] zeroSector;
    private final File regionFile;
    private RandomAccessFile file;
    private final int[] offsets;
    private final int[] timestamps;
    private ArrayList freeSectors;
    private int fileLength;
    private long lastModified;
    private static final String emptyString = "";
    
    static {
        zeroSector = new byte[4096];
    }
    
    private void setTimestamp(final int n, final int n2, final int n3) throws IOException {
        this.timestamps[n + n2 * 32] = n3;
        // The timestamp table starts one sector in, four bytes per entry.
        this.file.seek(4096 + (n + n2 * 32) * 4);
        this.file.writeInt(n3);
    }
    
    public synchronized DataInputStream getChunkInputStream(final int n, final int n2) {
        if (this.isOutOfBounds(n, n2)) {
            return null;
        }
        try {
            final int offset = this.getOffset(n, n2);
            if (offset == 0) {
                return null;
            }
            // For example, offset 0x0503 means 3 sectors starting at sector 5.
            final int n3 = offset >> 8;
            final int n4 = offset & 0xFF;
            // Entries that reach past the known sectors are treated as missing.
            if (n3 + n4 > this.freeSectors.size()) {
                return null;
            }
            this.file.seek(n3 * 4096);
            final int int1;
            // The stored length counts the compression byte plus the data and must fit in the
            // allotted sectors.
            if ((int1 = this.file.readInt()) > 4096 * n4) {
                return null;
            }
            if (int1 <= 0) {
                return null;
            }
            final byte byte1;
            // Type 1 is GZIP and type 2 zlib deflate; the payload is read whole into memory and
            // decompressed as the returned stream is read. Any other type yields null.
            if ((byte1 = this.file.readByte()) == 1) {
                final byte[] array = new byte[int1 - 1];
                this.file.read(array);
                return new DataInputStream(new BufferedInputStream(new GZIPInputStream(new ByteArrayInputStream(array))));
            }
            if (byte1 == 2) {
                final byte[] array2 = new byte[int1 - 1];
                this.file.read(array2);
                return new DataInputStream(new BufferedInputStream(new InflaterInputStream(new ByteArrayInputStream(array2))));
            }
            return null;
        }
        catch (IOException ex) {
            return null;
        }
    }
    
    // An offset entry holds the first sector index in the upper bits and the sector count in the low byte.
    private int getOffset(final int n, final int n2) {
        return this.offsets[n + n2 * 32];
    }
    
    public synchronized void writeChunk(final int n, final int n2, final byte[] array, final int n3) {
        try {
            final int offset = this.getOffset(n, n2);
            final int n4 = offset >> 8;
            final int n5 = offset & 0xFF;
            final int n6;
            // Five header bytes are added before rounding up, so 10000 bytes need 1 + 10005 / 4096
            // = 3 sectors. A count of 256 or more cannot fit the offset's low byte, so the write
            // is dropped.
            if ((n6 = 1 + (n3 + 5) / 4096) >= 256) {
                return;
            }
            // A chunk that keeps the same sector count is rewritten in place.
            if (n4 != 0 && n5 == n6) {
                this.writeChunkData(n4, array, n3);
            }
            else {
                // Old sectors are released first so the search below can reuse them; for a new
                // chunk the count is 0 and nothing is freed.
                for (int i = 0; i < n5; ++i) {
                    this.freeSectors.set(n4 + i, true);
                }
                // Search for a run of free sectors long enough for the data.
                final int index = this.freeSectors.indexOf(true);
                int n7 = 0;
                int index2 = index;
                int n8;
                if (index != -1) {
                    int n9 = index;
                    while (true) {
                        int n10;
                        // n7 is the length of the current free run and index2 its start; a used
                        // sector resets the run.
                        if (n7 != 0) {
                            if ((Boolean) this.freeSectors.get(n9)) {
                                ++n7;
                                n10 = n7;
                            }
                            else {
                                n10 = (n7 = 0);
                            }
                        }
                        else {
                            if ((Boolean) this.freeSectors.get(n9)) {
                                n7 = 1;
                                index2 = n9;
                            }
                            n10 = n7;
                        }
                        if (n10 >= n6) {
                            break;
                        }
                        if (++n9 >= this.freeSectors.size()) {
                            break;
                        }
                    }
                    n8 = n7;
                }
                else {
                    n8 = n7;
                }
                // First fit: the run found is claimed and its table entry updated.
                if (n8 >= n6) {
                    final int n11 = index2;
                    this.setOffset(n, n2, index2 << 8 | n6);
                    for (int j = 0; j < n6; ++j) {
                        this.freeSectors.set(n11 + j, false);
                    }
                    this.writeChunkData(n11, array, n3);
                }
                else {
                    // No run was long enough, so the file grows by the needed sectors and the
                    // chunk goes at the old end.
                    this.file.seek(this.file.length());
                    final int size = this.freeSectors.size();
                    for (int k = 0; k < n6; ++k) {
                        this.file.write(RegionFile.zeroSector);
                        this.freeSectors.add(false);
                    }
                    this.fileLength += 4096 * n6;
                    this.writeChunkData(size, array, n3);
                    this.setOffset(n, n2, size << 8 | n6);
                }
            }
            // The timestamp is in seconds, truncated to int.
            this.setTimestamp(n, n2, (int)(SystemClock.currentTimeMillis() / 1000L));
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    
    private void setOffset(final int n, final int n2, final int n3) throws IOException {
        this.offsets[n + n2 * 32] = n3;
        this.file.seek((n + n2 * 32) * 4);
        this.file.writeInt(n3);
    }
    
    public void close2() throws IOException {
        if (this.file != null) {
            this.file.close();
        }
    }
    
    public RegionFile(final File regionFile) {
        this.offsets = new int[1024];
        this.timestamps = new int[1024];
        this.regionFile = regionFile;
        this.fileLength = 0;
        try {
            if (regionFile.exists()) {
                this.lastModified = regionFile.lastModified();
            }
            this.file = new RandomAccessFile(regionFile, TextDecoder.unscrambleString(""));
            // A new or short file gets two zeroed tables of 1024 ints.
            if (this.file.length() < 4096L) {
                for (int i = 0; i < 1024; ++i) {
                    this.file.writeInt(0);
                }
                for (int j = 0; j < 1024; ++j) {
                    this.file.writeInt(0);
                }
                this.fileLength += 8192;
            }
            if ((this.file.length() & 0xFFFL) != 0L) {
                for (int k = 0; k < (this.file.length() & 0xFFFL); ++k) {
                    this.file.write(0);
                }
            }
            final int n2 = (int)this.file.length() / 4096;
            this.freeSectors = new ArrayList(n2);
            for (int index = 0; index < n2; ++index) {
                this.freeSectors.add(true);
            }
            // The first two sectors hold the offset and timestamp tables.
            this.freeSectors.set(0, false);
            this.freeSectors.set(1, false);
            this.file.seek(0L);
            for (int index2 = 0; index2 < 1024; ++index2) {
                final int int1;
                if ((int1 = this.file.readInt()) == 0) {
                    continue;
                }
                this.offsets[index2] = int1;
                final int n4 = int1 >> 8;
                final int n5 = int1 & 0xFF;
                // Such entries stay in offsets but reserve no sectors, and getChunkInputStream
                // later returns null for them.
                if (n4 + n5 > this.freeSectors.size()) {
                    continue;
                }
                for (int l = 0; l < n5; ++l) {
                    this.freeSectors.set(n4 + l, false);
                }
            }
            // The file pointer sits just past the offset table, so these reads fill the timestamps
            // in order.
            for (int index3 = 0; index3 < 1024; ++index3) {
                final int int2 = this.file.readInt();
                this.timestamps[index3] = int2;
            }
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    
    private boolean isOutOfBounds(final int n, final int n2) {
        return n < 0 || n >= 32 || n2 < 0 || n2 >= 32;
    }
    
    public DataOutputStream getChunkOutputStream(final int n, final int n2) {
        if (this.isOutOfBounds(n, n2)) {
            return null;
        }
        // Compressed bytes collect in memory and nothing is stored until close, which passes the
        // buffer and its count to writeChunk; because DataOutputStream.close finishes the deflater
        // first, the buffer then holds a complete stream.
        return new DataOutputStream(new DeflaterOutputStream(new ByteArrayOutputStream(8096) {
            private static final String emptyString = "";
            private int chunkZ;
            private int chunkX;
            
            @Override
            public void close() throws IOException {
                RegionFile.this.writeChunk(this.chunkX, this.chunkZ, this.buf, this.count);
            }
            
            {
                this.chunkX = n;
                this.chunkZ = n2;
            }
        }));
    }
    
    public boolean hasChunk(final int n, final int n2) {
        return this.getOffset(n, n2) != 0;
    }
    
    /**
     * The length written is the data plus one for the type byte, and type 2 matches the deflate
     * branch in getChunkInputStream.
     */
    private void writeChunkData(final int n, final byte[] b, final int n2) throws IOException {
        this.file.seek(n * 4096);
        this.file.writeInt(n2 + 1);
        this.file.writeByte(2);
        this.file.write(b, 0, n2);
    }
}
