/*
 * Keeps one map of structure regions, keyed by packed chunk coordinates, which is loaded lazily
 * from a saved TextSection named by getStructureName and written back as regions are created or
 * populated. decorateCell decides per chunk whether a region is created, using canGenerateAt and
 * createRegion from the subclass. populateChunk lets each active region that overlaps a 16 by 16
 * block window build into it. The query methods scan the same map, and most entry points call
 * loadStructures first so saved data is read once and reused.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;

public abstract class StructureCache extends SeededGenerator {

    /**
     * Maps ChunkPos.pack(chunkX, chunkZ) to the Region2 created for that chunk.
     */
    public Map structures = new HashMap();

    /**
     * Null until the first loadStructures call; afterwards the backing store every save writes
     * into.
     */
    private TextSection structureData;

    /**
     * The base returns null, so findNearest's fallback yields null unless a subclass overrides
     * this.
     */
    public List getStructureList() {
        return null;
    }

    /**
     * Called after each creation or population so the stored data follows the region.
     */
    private void saveStructure(int x, int z, Region2 region) {
        structureData.draw(region.toSnapshot(x, z), x, z);
        structureData.getBuffer();
    }

    public abstract String getStructureName();

    /**
     * Stricter than isStructureAt: the point must fall inside a piece's 3D box, not just the
     * region's XZ bounds.
     */
    public boolean hasStructureAt(int x, int y, int z) {
        this.loadStructures(chunk);
        if(this.getStructureAt(x, y, z) != null) {
            return true;
        }
        return false;
    }

    public boolean isStructureAt(int x, int y, int z) {
        this.loadStructures(chunk);
        Iterator iterator = this.structures.values().iterator();
        Region2 region2;

        // Skips inactive or non-overlapping regions; returns true at the first active region whose
        // bounds cover column x,z, ignoring y.
        do {
            if(!iterator.hasNext()) {
                return false;
            }
            region2 = (Region2)iterator.next();
        } while(!region2.isActive() || !region2.getNode().overlapsXZ(x, z, x, z));

        return true;
    }

    public Region2 createStructure(int x, int z) {
        return createRegion(x, z);
    }

    public abstract Region2 createRegion(int x, int z);

    public abstract boolean canGenerateAt(int x, int z);

    /**
     * Cheap XZ bounds test first, then each piece's box; the first match in HashMap iteration
     * order is returned.
     */
    public Region2 getStructureAt(int x, int y, int z) {
        Iterator iterator = this.structures.values().iterator();

        while(iterator.hasNext()) {
            Region2 region2 = (Region2)iterator.next();
            if(region2.isActive()) {
                if(region2.getNode().overlapsXZ(x, z, x, z)) {
                    for (Object o : region2.getPieces()) {
                        StructurePiece pieceUtil = (StructurePiece) o;
                        if (pieceUtil.getBox().contains(x, y, z)) {
                            return region2;
                        }
                    }
                }
            }
        }

        return null;
    }

    @Override
    public final void decorateCell(World2 world, int x, int z, int offsetX, int offsetZ, BlockState[] blocks) {
        this.loadStructures(world);
        // Only chunks that already hold a region are skipped; a chunk refused by canGenerateAt is
        // not recorded and is tested again on the next call.
        if(!this.structures.containsKey(ChunkPos.pack(x, z))) {
            Random random = this.random;
            // Consumes one draw from the shared generator before canGenerateAt runs, so the test
            // sees the stream one step in.
            random.nextInt();

            try {
                if(!this.canGenerateAt(x, z)) {
                    return;
                }
                Region2 region2 = this.createStructure(x, z);
                this.structures.put(ChunkPos.pack(x, z), region2);
                this.saveStructure(x, z, region2);
            } catch (Throwable e) {
                CrashReport crashReport = CrashReport.fromThrowable(e, I18n.xorTransform(""));
                StackTraceReport crashReportCategory = crashReport.makeCategory(PropertyStore.decodeString(""));
                crashReportCategory.recordResult(I18n.xorTransform(""), new Callable() {
                    public String call() {
                        // Evaluated when the report is built, so canGenerateAt runs again at that
                        // point.
                        if(canGenerateAt(x, z)) {
                            return ChunkPos.decodeString("");
                        } else {
                            return MoveHelper.decodeString("");
                        }
                    }

                    private static final String EMPTY = "";
                });
                crashReportCategory.addEntry(PropertyStore.decodeString(""), String.format(I18n.xorTransform(""), new Object[]{Integer.valueOf(x), Integer.valueOf(z)}));
                crashReportCategory.recordResult(PropertyStore.decodeString(""), new Callable() {
                    public String call() {
                        return String.valueOf(ChunkPos.pack(x, z));
                    }

                    private static final String EMPTY = "";
                });
                crashReportCategory.recordResult(I18n.xorTransform(""), new Callable() {
                    public String call() {
                        return StructureCache.this.getClass().getCanonicalName();
                    }

                    private static final String EMPTY = "";
                });
                throw new GameException2(crashReport);
            }

        }
    }

    public boolean populate(World2 world, Random rand, int x, int z) {
        return populateChunk(world, rand, x, z);
    }

    public void populate(ChunkRenderer provider, World2 world, int x, int z, BlockState[] blocks) {
        this.generate(provider, world, x, z, blocks);
    }

    public boolean populateChunk(World2 world, Random rand, int x, int z) {
        this.loadStructures(world);
        // Chunk to block coordinates: chunk 3 becomes block 48.
        x = x << 4;
        z = z << 4;
        boolean validStructure = false;
        Iterator iterator = this.structures.values().iterator();

        while(iterator.hasNext()) {
            Region2 region2 = (Region2)iterator.next();
            if(region2.isActive()) {
                // The window is shifted by 8 blocks, so it straddles four chunks; chunk (3, -1)
                // gives x 56..71 and z -8..7.
                if(region2.getNode().overlapsXZ(x + 8, z + 8, x + 8 + 15, z + 8 + 15)) {
                    region2.pruneChildren(world, rand, new Box(x + 8, z + 8, x + 8 + 15, z + 8 + 15));
                    validStructure = true;
                    this.saveStructure(region2.getWidth(), region2.getHeight(), region2);
                }
            }
        }

        return validStructure;
    }

    /**
     * Does nothing once structureData is set, so the world argument is only consulted on the first
     * call.
     */
    private void loadStructures(World2 world) {
        if (this.structureData == null) {
            this.structureData = (TextSection) world.loadData(TextSection.class, this.getStructureName());
            if (this.structureData == null) {
                // With no saved data, a new section is registered with the world under the same
                // name so later saves persist.
                this.structureData = new TextSection(this.getStructureName());
                world.setData(this.getStructureName(), this.structureData);
            } else {
                CompoundTag nbtTagList = this.structureData.getTag();
                Iterator iterator = nbtTagList.getKeys().iterator();

                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    NbtTagBase nbtTagBase = nbtTagList.get(key);
                    // Only entries with tag id 10 that carry both coordinate keys are read; others
                    // are skipped silently, and a repeated position overwrites the earlier region.
                    if (nbtTagBase.getId() == 10) {
                        CompoundTag nbtTagCompound = (CompoundTag) nbtTagBase;
                        if (nbtTagCompound.hasKey(I18n.xorTransform("")) && nbtTagCompound.hasKey(PropertyStore.decodeString(""))) {
                            int x = nbtTagCompound.getInt(I18n.xorTransform(""));
                            int z = nbtTagCompound.getInt(PropertyStore.decodeString(""));
                            Region2 region2 = ClassRegistry.readStructure(nbtTagCompound, world);
                            this.structures.put(ChunkPos.pack(x, z), region2);
                        }
                    }
                }

            }
        }
    }

    public PositionKey findNearest(World2 world, int x, int y, int z) {
        // Records the world so hasStructureAt and isStructureAt have one to load from.
        this.chunk = world;
        this.loadStructures(world);
        double lowest = Double.MAX_VALUE;
        PositionKey closest = null;

        // Two longs drawn from the world seed are mixed with the chunk coordinates, giving each
        // chunk its own reproducible seed before decorateCell runs; x = 100 gives chunk 6, and x =
        // -1 gives -1 because >> floors.
        this.random.setSeed(world.getSeed());
        long offsetX = this.random.nextLong();
        long offsetZ = this.random.nextLong();
        this.random.setSeed((long)(x >> 4) * offsetX ^ (long)(z >> 4) * offsetZ ^ world.getSeed());
        // Makes sure the chunk holding the query point has been evaluated; the null block array is
        // never read by decorateCell.
        this.decorateCell(world, x >> 4, z >> 4, 0, 0, (BlockState[])null);

        Iterator iterator = this.structures.values().iterator();

        while(iterator.hasNext()) {
            Region2 region2 = (Region2)iterator.next();
            if(region2.isActive()) {
                // Distance is measured to the center of the first piece, so an active region must
                // have at least one piece.
                StructurePiece firstPiece = (StructurePiece) region2.getPieces().get(0);
                PositionKey positionKey = firstPiece.getCenter();
                int dx = positionKey.column - x;
                int dy = positionKey.row - y;
                int dz = positionKey.depth - z;
                // Squared distance keeps the same ordering as true distance, so no square root is
                // needed.
                double dist = (double)(dx * dx + dy * dy + dz * dz);
                if(dist < lowest) {
                    lowest = dist;
                    closest = positionKey;
                }
            }
        }

        // The fallback list is consulted only when no active region was found, with lowest still
        // at Double.MAX_VALUE.
        if(closest != null) {
            return closest;
        } else {
            List structures = this.getStructureList();
            if(structures != null) {
                iterator = structures.iterator();

                while(iterator.hasNext()) {
                    PositionKey positionKey1 = (PositionKey)iterator.next();
                    int dx = positionKey1.column - x;
                    int dy = positionKey1.row - y;
                    int dz = positionKey1.depth - z;
                    double dist = (double)(dx * dx + dy * dy + dz * dz);
                    if (dist < lowest) {
                        lowest = dist;
                        closest = positionKey1;
                    }
                }

                // Null when the list is empty.
                return closest;
            } else {
                return null;
            }
        }
    }
}
