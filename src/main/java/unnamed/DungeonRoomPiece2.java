/*
 * Describes a small room piece built at ground level. The constructor draws two random choices:
 * whether the ceiling sits at y 4 or y 5, and a variant from 0 to 2 that decides whether a stand
 * and a chest are placed and where. writeAdditional and readAdditional save and restore those two
 * choices under the same keys, so a reloaded piece builds the same room. create only returns a
 * piece if its oriented box is in bounds and overlaps no existing piece. generate first fixes the
 * height from the ground, then fills the room in local coordinates.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class DungeonRoomPiece2 extends StructurePiece {
    /**
     * Chooses the ceiling layer in generate: true puts it at y 4, false at y 5.
     */
    private boolean flipped;
    /**
     * Holds 0, 1 or 2; 0 means no stand or chest, and 1 or 2 is also the x column they go in.
     */
    private int variant;
    private static final String emptyKey = "";

    @Override
    public void writeAdditional(CompoundTag nbt) {
        super.writeAdditional(nbt);
        nbt.setInteger(TagNames.decodeString(emptyKey), variant);
        nbt.setBoolean(TagLabels.decodeString(emptyKey), flipped);
    }

    @Override
    public void readAdditional(CompoundTag nbt) {
        super.readAdditional(nbt);
        variant = nbt.getInteger(TagNames.decodeString(emptyKey));
        flipped = nbt.getBoolean(TagLabels.decodeString(emptyKey));
    }

    public DungeonRoomPiece2(StructureLevel level, int index, Random random, Box box, int orientation) {
        super(level, index);
        componentType = orientation;
        boundingBox = box;
        // Each choice is drawn once here and then only restored from saved data, so the room looks
        // the same every time it is generated.
        flipped = random.nextBoolean();
        variant = random.nextInt(3);
    }

    public DungeonRoomPiece2() {}

    public static DungeonRoomPiece2 create(StructureLevel level, List pieces, Random random, int x,
                                            int y, int z, int orientation, int index) {
        // Builds the piece's box from the corner (x, y, z) with the extents 4, 6, 5, turned to
        // match the given orientation.
        Box bounds = Box.orient(x, y, z, 0, 0, 0, 4, 6, 5, orientation);

        // Returns null when the box is out of bounds or overlaps any piece already in the list, so
        // the caller must handle a missing piece.
        if (isInsideBounds(bounds) && StructurePiece.findIntersecting(pieces, bounds) == null) {
            return new DungeonRoomPiece2(level, index, random, bounds, orientation);
        }
        return null;
    }

    @Override
    public boolean generate(World2 world, Random rand, Box box) {
        // A negative groundLevel means the height is not known yet; once it is set, later calls
        // skip this step and do not move the box again.
        if (groundLevel < 0) {
            groundLevel = findGroundLevel(world, box);
            // If no ground is found, nothing is built but true is still returned.
            if (groundLevel < 0) return true;
            // Shifts the box so that maxY ends up at groundLevel + 5. For example, with
            // groundLevel 64 and maxY 70 the shift is 64 - 70 + 6 - 1 = -1, so maxY becomes 69.
            boundingBox.translate(0, groundLevel - boundingBox.maxY + 6 - 1, 0);
        }

        fillWithBlocks(world, box, 1, 1, 1, 3, 5, 4, JavaKeywordConstants.MAIN_BLOCK, JavaKeywordConstants.MAIN_BLOCK, false);
        fillWithBlocks(world, box, 0, 0, 0, 3, 0, 4, JavaKeywordConstants.FLOOR_BLOCK, JavaKeywordConstants.FLOOR_BLOCK, false);
        // Cuts a 2 by 3 opening into the floor just laid, from x 1 to 2 and z 1 to 3 at y 0.
        fillWithBlocks(world, box, 1, 0, 1, 2, 0, 3, JavaKeywordConstants.AIR_BLOCK, JavaKeywordConstants.AIR_BLOCK, false);

        if (flipped) {
            fillWithBlocks(world, box, 1, 4, 1, 2, 4, 3, JavaKeywordConstants.WALL_BLOCK, JavaKeywordConstants.WALL_BLOCK, false);
        } else {
            fillWithBlocks(world, box, 1, 5, 1, 2, 5, 3, JavaKeywordConstants.WALL_BLOCK, JavaKeywordConstants.WALL_BLOCK, false);
        }

        placeBlock(world, JavaKeywordConstants.WALL_BLOCK, 0, 1, 4, 0, box);
        placeBlock(world, JavaKeywordConstants.WALL_BLOCK, 0, 2, 4, 0, box);
        placeBlock(world, JavaKeywordConstants.WALL_BLOCK, 0, 1, 4, 4, box);
        placeBlock(world, JavaKeywordConstants.WALL_BLOCK, 0, 2, 4, 4, box);
        placeBlock(world, JavaKeywordConstants.WALL_BLOCK, 0, 0, 4, 1, box);
        placeBlock(world, JavaKeywordConstants.WALL_BLOCK, 0, 0, 4, 2, box);
        placeBlock(world, JavaKeywordConstants.WALL_BLOCK, 0, 0, 4, 3, box);
        placeBlock(world, JavaKeywordConstants.WALL_BLOCK, 0, 3, 4, 1, box);
        placeBlock(world, JavaKeywordConstants.WALL_BLOCK, 0, 3, 4, 2, box);
        placeBlock(world, JavaKeywordConstants.WALL_BLOCK, 0, 3, 4, 3, box);

        fillWithBlocks(world, box, 0, 1, 0, 0, 3, 0, JavaKeywordConstants.WALL_BLOCK, JavaKeywordConstants.WALL_BLOCK, false);
        fillWithBlocks(world, box, 3, 1, 0, 3, 3, 0, JavaKeywordConstants.WALL_BLOCK, JavaKeywordConstants.WALL_BLOCK, false);
        fillWithBlocks(world, box, 0, 1, 4, 0, 3, 4, JavaKeywordConstants.WALL_BLOCK, JavaKeywordConstants.WALL_BLOCK, false);
        fillWithBlocks(world, box, 3, 1, 4, 3, 3, 4, JavaKeywordConstants.WALL_BLOCK, JavaKeywordConstants.WALL_BLOCK, false);

        fillWithBlocks(world, box, 0, 1, 1, 0, 3, 3, JavaKeywordConstants.PILLAR_BLOCK, JavaKeywordConstants.PILLAR_BLOCK, false);
        fillWithBlocks(world, box, 3, 1, 1, 3, 3, 3, JavaKeywordConstants.PILLAR_BLOCK, JavaKeywordConstants.PILLAR_BLOCK, false);
        fillWithBlocks(world, box, 1, 1, 0, 2, 3, 0, JavaKeywordConstants.PILLAR_BLOCK, JavaKeywordConstants.PILLAR_BLOCK, false);
        fillWithBlocks(world, box, 1, 1, 4, 2, 3, 4, JavaKeywordConstants.PILLAR_BLOCK, JavaKeywordConstants.PILLAR_BLOCK, false);

        // These two cells, at x 0 and x 3 with y 2 and z 2, also lie inside the pillar walls
        // filled just above. The door is placed after those walls.
        placeBlock(world, JavaKeywordConstants.DOOR_BLOCK, 0, 0, 2, 2, box);
        placeBlock(world, JavaKeywordConstants.DOOR_BLOCK, 0, 3, 2, 2, box);

        // With variant 1 or 2, the stand goes at x = variant, y 1, z 3, with the chest on top of
        // it at y 2.
        if (variant > 0) {
            placeBlock(world, JavaKeywordConstants.STAND_BLOCK, 0, variant, 1, 3, box);
            placeBlock(world, JavaKeywordConstants.CHEST_BLOCK, 0, variant, 2, 3, box);
        }

        placeBlock(world, JavaKeywordConstants.MAIN_BLOCK, 0, 1, 1, 0, box);
        placeBlock(world, JavaKeywordConstants.MAIN_BLOCK, 0, 1, 2, 0, box);
        placeDoor(world, box, rand, 1, 1, 0, getOrientation(JavaKeywordConstants.SPAWNER_BLOCK, 1));

        // The stairs go just outside the front wall at z -1, and only when that cell is air and
        // the cell below it is not.
        if (getBlockAt(world, 1, 0, -1, box).getMaterial() == Material.AIR
            && getBlockAt(world, 1, -1, -1, box).getMaterial() != Material.AIR) {
            placeBlock(world, JavaKeywordConstants.STAIRS_BLOCK,
                       getOrientation(JavaKeywordConstants.STAIRS_BLOCK, 3), 1, 0, -1, box);
        }

        // The loop variable called x runs 0 to 4 but is passed as the z coordinate, and z runs 0
        // to 3 as the x coordinate. Together they cover the whole 4 by 5 footprint: the layer at y
        // 6 is cleared and floor blocks are placed at y -1.
        for (int x = 0; x < 5; ++x) {
            for (int z = 0; z < 4; ++z) {
                clearBlock(world, z, 6, x, box);
                placeBlockSafe(world, JavaKeywordConstants.FLOOR_BLOCK, 0, z, -1, x, box);
            }
        }

        placeMonsterSpawner(world, box, 1, 1, 2, 1);
        return true;
    }
}
