/*
 * Gives a read-only view of the world's chunks around a block box (with a border), answering
 * block, metadata, tile and light queries from a chunk grid captured once in the constructor.
 * Chunk coordinates are block coordinates shifted right by 4, and positions inside a chunk are the
 * low four bits. Block lookups fall back to air outside the grid, but light, tile and metadata
 * reads index the grid directly. Column and world-info queries pass straight through to the world.
 */
package unnamed;

//Read-only view over the chunks of a region of the world
public final class ChunkCache2 implements WorldAccess
{

    // Functions
    @Override
    public int setBlock(int x, int y, int z, int metadata)
    {
        // Asks the block state at the position for its light level, passing this cache as the
        // world view along with the caller's metadata.
        return this.getBlockAt(x, y, z).getLightLevel(this, x, y, z, metadata);
    }

    public int computeLight(LightType enumskyblock, int x, int y, int z)
    {
        if (y < 0)
        {
            y = 0;
        }
        if (y >= 256)
        {
            y = 255;
        }
        // Horizontal positions outside ±30,000,000 get the light type's default level.
        if (y < 0 || y >= 256 || x < -30000000 || z < -30000000 || x >= 30000000 || z > 30000000)
        {
            return enumskyblock.defaultLevel;
        }
        if (enumskyblock == LightType.SKY && ((DimensionEffects) this.world.dimension).hasNoSkylight)
        {
            return 0;
        }
        // A solid block takes the brightest saved light among the block above and its four side
        // neighbours, not the one below; e.g. above 3, east 7, the rest lower gives 7.
        if (this.getBlockAt(x, y, z).isSolid())
        {
            // Uses computeLightAt, which reads saved values only, so neighbour sampling never
            // repeats this solid-block rule.
            int j1 = computeLightAt(enumskyblock, x, y + 1, z);
            int k1 = computeLightAt(enumskyblock, x + 1, y, z);
            int l1 = computeLightAt(enumskyblock, x - 1, y, z);
            int i2 = computeLightAt(enumskyblock, x, y, z + 1);
            int j2 = computeLightAt(enumskyblock, x, y, z - 1);
            if (k1 > j1)
            {
                j1 = k1;
            }
            if (l1 > j1)
            {
                j1 = l1;
            }
            if (i2 > j1)
            {
                j1 = i2;
            }
            if (j2 > j1)
            {
                j1 = j2;
            }
            return j1;
        }
        else
        {
            // No bounds or null check here, unlike getBlockAt, so the column must lie inside the
            // cached grid and its chunk must be loaded.
            int l = (x >> 4) - minChunkX;
            int k = (z >> 4) - minChunkZ;
            return chunks[l][k].getSavedLightValue(enumskyblock, x & 0xf, y, z & 0xf);
        }
    }

    public boolean isEmpty()
    {
        // Stays true only if no loaded chunk in the unpadded box has content between the
        // constructor's y1 and y2.
        return this.complete;
    }

    @Override
    public boolean isRemote()
    {
        return complete;
    }

    public ChunkCache2(World2 world1, int x1, int y1, int z1, int x2, int y2, int z2, int border)
    {
        this.world = world1;
        // Subtraction binds before the shift, and the arithmetic shift floors; e.g. x1 5, border 8
        // gives -3 >> 4 = -1.
        this.minChunkX = x1 - border >> 4;
        this.minChunkZ = z1 - border >> 4;
        int i3 = x2 + border >> 4;
        int j3 = z2 + border >> 4;
        // With minChunkX -1 and x2 20, border 8, the upper chunk is 28 >> 4 = 1, so the grid is 3
        // chunks wide; unloaded chunks leave null slots.
        this.chunks = new Chunk[i3 - this.minChunkX + 1][j3 - this.minChunkZ + 1];
        this.complete = true;
        for (int k3 = this.minChunkX; k3 <= i3; k3++)
        {
            for (int l3 = this.minChunkZ; l3 <= j3; l3++)
            {
                Chunk chunk = world1.getChunk(k3, l3);
                if (chunk != null)
                {
                    this.chunks[k3 - this.minChunkX][l3 - this.minChunkZ] = chunk;
                }
            }

        }

        // The emptiness scan covers only the box without its border.
        for (int i4 = x1 >> 4; i4 <= x2 >> 4; i4++)
        {
            for (int j4 = z1 >> 4; j4 <= z2 >> 4; j4++)
            {
                Chunk chunk1 = this.chunks[i4 - this.minChunkX][j4 - this.minChunkZ];
                if (chunk1 != null && !chunk1.isEmptyBetween(y1, y2))
                {
                    this.complete = false;
                }
            }

        }

    }

    @Override
    public int getSignal(int x, int y, int z, int minBlockLight)
    {
        int k = this.computeLight(LightType.SKY, x, y, z);
        int l = this.computeLight(LightType.BLOCK, x, y, z);
        if (l < minBlockLight)
        {
            l = minBlockLight;
        }
        // Sky light is packed from bit 20 and block light from bit 4; e.g. sky 15, block 3 raised
        // to a minimum of 5 gives 15728640 | 80 = 15728720.
        return k << 20 | l << 4;
    }

    @Override
    public int getTime()
    {
        return 256;
    }

    @Override
    public StatusReport getWorldInfo()
    {
        return this.world.getWorldInfo();
    }

    @Override
    public BlockState getBlockAt(int x, int y, int z)
    {
        // Air is returned for heights outside 0–255, columns outside the grid, or null chunks.
        BlockState block = Block.air;
        Chunk chunk;
        if (y >= 0 && y < 256)
        {
            int l = (x >> 4) - this.minChunkX;
            int i1 = (z >> 4) - this.minChunkZ;
            if (l >= 0 && l < this.chunks.length && i1 >= 0 && i1 < this.chunks[l].length && (chunk = this.chunks[l][i1]) != null)
            {
                // x & 0xf keeps negative coordinates local; x = -1 lies in chunk -1 at local 15.
                return chunk.getBlockState(x & 0xf, y, z & 0xf);
            }
        }
        return block;
    }

    @Override
    public BlockEntity getTile(int x, int y, int z)
    {
        int l = (x >> 4) - this.minChunkX;
        int i1 = (z >> 4) - this.minChunkZ;
        return this.chunks[l][i1].getTileEntity(x & 0xf, y, z & 0xf);
    }

    @Override
    public int getMetadata(int x, int y, int z)
    {
        // Out-of-range heights return 0 before any chunk is touched; x and z are not
        // range-checked.
        if (y < 0)
        {
            return 0;
        }
        if (y >= 256)
        {
            return 0;
        }
        int id = (x >> 4) - this.minChunkX;
        int type = (z >> 4) - this.minChunkZ;
        return this.chunks[id][type].getBlockMetadata(x & 0xf, y, z & 0xf);
    }

    public int computeLightAt(LightType enumskyblock, int x, int y, int z)
    {
        if (y < 0)
        {
            y = 0;
        }
        if (y >= 256)
        {
            y = 255;
        }
        // Reads only stored light, with no sky or solid-block handling.
        if (y < 0 || y >= 256 || x < -30000000 || z < -30000000 || x >= 30000000 || z > 30000000)
        {
            return enumskyblock.defaultLevel;
        }
        else
        {
            int l = (x >> 4) - this.minChunkX;
            int k = (z >> 4) - this.minChunkZ;
            return this.chunks[l][k].getSavedLightValue(enumskyblock, x & 0xf, y, z & 0xf);
        }
    }

    @Override
    public boolean isOpaque(int x, int y, int z)
    {
        BlockState block = this.getBlockAt(x, y, z);
        // Only the TRANSIENT material counts as true.
        if (block.getMaterial() == Material2.TRANSIENT)
        {
            return true;
        }
        return false;
    }

    @Override
    public Tile getColumn(int x, int z)
    {
        return this.world.getColumn(x, z);
    }

    // Variables
    private World2 world;
    /**
     * Indexed as [chunkX - minChunkX][chunkZ - minChunkZ].
     */
    private Chunk[][] chunks;
    private boolean complete;
    private int minChunkX;
    private static final String EMPTY = "";
    private int minChunkZ;

}
