/*
 * Stores one 16×16×16 cube of cells as a byte array of low type-id bits, plus nibble layers for
 * the high id bits (the overlay), meta values, block light and sky light. getBlockState and
 * setBlockAt join the byte and the overlay nibble into one id, which is passed to
 * BlockState.fromId or taken from BlockState.toId. setBlockAt keeps the non-air and luminous
 * counters current as it writes, while recount rebuilds them by scanning every cell. isEmpty and
 * hasLuminousBlocks only read those counters, so they go stale after setBlockIds or setOverlay
 * until recount runs.
 */
package unnamed;

public final class ChunkSection {

    private NibbleArray metaLayer;
    private static final String EMPTY = "";
    private NibbleArray skyLight;
    private int level;
    /**
     * Number of non-air cells whose state reports isLuminous; only setBlockAt and recount change
     * it.
     */
    private int luminousCount;
    /**
     * One byte per cell at index (y << 8) | (z << 4) | x, holding the low 8 bits of the type id;
     * e.g. x=3, y=2, z=1 gives index 512 + 16 + 3 = 531.
     */
    private byte[] blockIds;
    /**
     * Number of non-air cells; only setBlockAt and recount change it, and isEmpty reads it.
     */
    private int blockCount;
    private NibbleArray blockLight;
    /**
     * Null until setBlockAt writes an id above 255 or createOverlay or setOverlay supplies one;
     * when present, its nibble gives bits 8–11 of each type id.
     */
    private NibbleArray overlay;

    public void setBlockLight(NibbleArray input) {
        blockLight = input;
    }

    public void setOverlay(NibbleArray input) {
        overlay = input;
    }

    public void setBlockLightAt(int x, int y, int z, int level) {
        blockLight.setNibble(x, y, z, level);
    }

    // XORs the characters from the end, alternating between two keys
    public static String decode(String encoded) {
        int ignored = 1 << 3 ^ 5;
        int length = encoded.length();
        char[] chars = new char[length];
        int secondaryKey = (3 ^ 5) << 3 ^ (3 ^ 5);
        int index;
        // Starts at the last character; each pass handles one character with primaryKey and, if
        // any remain, the one before it with secondaryKey, so the pairing of keys is counted from
        // the end of the string.
        int cursor = index = length - 1;
        int primaryKey = 4 << 4 ^ (2 ^ 5) << 1;
        for (; cursor >= 0; cursor = index) {
            int pos = index;
            char current = encoded.charAt(pos);
            index--;
            chars[pos] = (char) (current ^ primaryKey);
            // With an odd length the pass that handles index 0 ends here, so index 0 gets
            // primaryKey.
            if (index < 0) {
                break;
            }
            int next = index;
            index--;
            chars[next] = (char) (encoded.charAt(next) ^ secondaryKey);
        }
        return new String(chars);
    }

    public int getLevel() {
        return level;
    }

    public NibbleArray getOverlay() {
        return overlay;
    }

    public boolean hasLuminousBlocks() {
        return luminousCount > 0;
    }

    public void clearOverlay() {
        overlay = null;
    }

    public NibbleArray getBlockLight() {
        return blockLight;
    }

    public byte[] getBlockIds() {
        return blockIds;
    }

    public boolean isEmpty() {
        return blockCount == 0;
    }

    public void setSkyLight(NibbleArray input) {
        skyLight = input;
    }

    /**
     * Rebuilds both counters by reading all 4096 cells through getBlockState, so the result
     * follows the current blockIds and overlay arrays, including ones installed by setBlockIds or
     * setOverlay.
     */
    public void recount() {
        blockCount = 0;
        luminousCount = 0;
        int x = 0;
        while (x < 16) {
            int y = 0;
            while (y < 16) {
                int z = 0;
                while (z < 16) {
                    BlockState block = getBlockState(x, y, z);
                    if (block != Block.air) {
                        blockCount += 1;
                        if (block.isLuminous()) {
                            luminousCount += 1;
                        }
                    }
                    z += 1;
                }
                y += 1;
            }
            x += 1;
        }
    }

    public NibbleArray getSkyLight() {
        return skyLight;
    }

    public BlockState getBlockState(int x, int y, int z) {
        // The masked byte gives 0–255; with an overlay, its nibble is shifted into bits 8–11, e.g.
        // byte 44 and nibble 1 give id 300.
        int typeId = blockIds[(y << 8) | (z << 4) | x] & 0xff;
        if (overlay != null) {
            typeId |= (overlay.getNibble(x, y, z) << 8);
        }
        return BlockState.fromId(typeId);
    }

    /**
     * Sky light is allocated only when hasSkyLight is true; otherwise getSkyLightAt and
     * setSkyLightAt throw NullPointerException until setSkyLight supplies an array. No overlay is
     * created here.
     */
    public ChunkSection(int level, boolean hasSkyLight) {
        this.level = level;
        blockIds = new byte[4096];
        metaLayer = new NibbleArray(blockIds.length, 4);
        blockLight = new NibbleArray(blockIds.length, 4);
        if (hasSkyLight) {
            skyLight = new NibbleArray(blockIds.length, 4);
        }
    }

    public int getSkyLightAt(int x, int y, int z) {
        return skyLight.getNibble(x, y, z);
    }

    public NibbleArray createOverlay() {
        overlay = new NibbleArray(blockIds.length, 4);
        return overlay;
    }

    public void setBlockIds(byte[] data) {
        blockIds = data;
    }

    public int getMetaAt(int x, int y, int z) {
        return metaLayer.getNibble(x, y, z);
    }

    public void setMetaLayer(NibbleArray input) {
        metaLayer = input;
    }

    public int getBlockLightAt(int x, int y, int z) {
        return blockLight.getNibble(x, y, z);
    }

    public void setMetaAt(int x, int y, int z, int data) {
        metaLayer.setNibble(x, y, z, data);
    }

    public NibbleArray getMetaLayer() {
        return metaLayer;
    }

    public void setSkyLightAt(int x, int y, int z, int level) {
        skyLight.setNibble(x, y, z, level);
    }

    public void setBlockAt(int x, int y, int z, Block block) {
        // Reads the previous type the same way getBlockState does, so the counters can drop the
        // block being replaced.
        int oldTypeId = blockIds[(y << 8) | (z << 4) | x] & 0xff;
        if (overlay != null) {
            oldTypeId |= (overlay.getNibble(x, y, z) << 8);
        }
        BlockState oldType = BlockState.fromId(oldTypeId);
        // Taking out the old non-air block and adding the new one keeps both counters equal to
        // what recount would compute, without a rescan.
        if (oldType != Block.air) {
            blockCount -= 1;
            if (oldType.isLuminous()) {
                luminousCount -= 1;
            }
        }
        if (block != Block.air) {
            blockCount += 1;
            if (block.isLuminous()) {
                luminousCount += 1;
            }
        }
        int typeId = BlockState.toId(block);
        blockIds[(y << 8) | (z << 4) | x] = (byte) (typeId & 0xff);
        // Ids above 255 need the overlay, created on first use; only bits 8–11 are kept, e.g. id
        // 300 stores byte 44 and nibble 1.
        if (typeId > 255) {
            if (overlay == null) {
                overlay = new NibbleArray(blockIds.length, 4);
            }
            overlay.setNibble(x, y, z, (typeId & 0xf00) >> 8);
        } else if (overlay != null) {
            overlay.setNibble(x, y, z, 0);
        }
    }

    /**
     * Returns the argument unchanged; unlike decode, no characters are altered.
     */
    public static String decodeString(String text) {
        return text;
    }

    /**
     * Returns the argument unchanged.
     */
    public static String decryptString(String text) {
        return text;
    }
}
