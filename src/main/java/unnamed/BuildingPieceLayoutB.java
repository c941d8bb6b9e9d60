/*
 * Generates a 9 by 7 by 11 house: a cobblestone and plank room with a sloped stair roof at z 0 to
 * 5, and a fenced dirt yard behind it at z 6 to 10. Like the other layouts, createPiece checks the
 * oriented box, then generate first moves the box onto the average ground level and draws
 * everything relative to it. generate also places two doors, furniture, torches and a foundation,
 * then calls spawnVillagers, which relies on getVillagerType for the villager kind.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class BuildingPieceLayoutB extends StructurePiece {

    private static final String emptyTag = "";

    @Override
    public boolean generate(World2 world, Random random, Box box) {
        // Same settle step as the farm plot but with height 7: groundLevel 64 and maxY 70 give -1
        // - 6 + 7 = 0, leaving maxY at 70.
        if (groundLevel < 0) {
            groundLevel = getAverageGroundLevel(world, box);
            if (groundLevel < 0) {
                return true;
            }
            // move the piece so its floor rests on the ground level
            boundingBox.offset(0, -1 + (groundLevel - boundingBox.maxY) + 7, 0);
        }
        // Clears the room interior and the yard space before any walls or fences go in.
        fillWithBlocks(world, box, 1, 1, 1, 7, 4, 4, Block.air, Block.air, false);
        fillWithBlocks(world, box, 2, 1, 6, 8, 4, 10, Block.air, Block.air, false);
        // Dirt floor for the yard; the fences on x 2, x 8 and z 10 leave its house side at z 6
        // open.
        fillWithBlocks(world, box, 2, 0, 6, 8, 0, 10, Block.dirt, Block.dirt, false);
        placeBlock(world, Block.cobblestone, 0, 6, 0, 6, box);
        fillWithBlocks(world, box, 2, 1, 6, 2, 1, 10, Block.fence, Block.fence, false);
        fillWithBlocks(world, box, 8, 1, 6, 8, 1, 10, Block.fence, Block.fence, false);
        fillWithBlocks(world, box, 3, 1, 10, 7, 1, 10, Block.fence, Block.fence, false);
        fillWithBlocks(world, box, 1, 0, 1, 7, 0, 4, Block.planks, Block.planks, false);
        fillWithBlocks(world, box, 0, 0, 0, 0, 3, 5, Block.cobblestone, Block.cobblestone, false);
        fillWithBlocks(world, box, 8, 0, 0, 8, 3, 5, Block.cobblestone, Block.cobblestone, false);
        fillWithBlocks(world, box, 1, 0, 0, 7, 1, 0, Block.cobblestone, Block.cobblestone, false);
        fillWithBlocks(world, box, 1, 0, 5, 7, 1, 5, Block.cobblestone, Block.cobblestone, false);
        fillWithBlocks(world, box, 1, 2, 0, 7, 3, 0, Block.planks, Block.planks, false);
        fillWithBlocks(world, box, 1, 2, 5, 7, 3, 5, Block.planks, Block.planks, false);
        fillWithBlocks(world, box, 0, 4, 1, 8, 4, 1, Block.planks, Block.planks, false);
        fillWithBlocks(world, box, 0, 4, 4, 8, 4, 4, Block.planks, Block.planks, false);
        fillWithBlocks(world, box, 0, 5, 2, 8, 5, 3, Block.planks, Block.planks, false);
        placeBlock(world, Block.planks, 0, 0, 4, 2, box);
        placeBlock(world, Block.planks, 0, 0, 4, 3, box);
        placeBlock(world, Block.planks, 0, 8, 4, 2, box);
        placeBlock(world, Block.planks, 0, 8, 4, 3, box);
        // Stair metadata for the two roof slopes, turned to match the piece orientation.
        int i = getMetadataWithOffset(Block.woodStairs, 3);
        int j = getMetadataWithOffset(Block.woodStairs, 2);
        // For k from -1 to 2, row k rises to y 4+k at z k on the front and at z 5-k on the back; k
        // = -1 puts eaves at y 3 just outside both walls, z -1 and z 6, and k = 2 meets the ridge
        // at z 2 and 3.
        for (int k = -1; k <= 2; k++) {
            for (int l = 0; l <= 8; l++) {
                placeBlock(world, Block.woodStairs, i, l, 4 + k, k, box);
                placeBlock(world, Block.woodStairs, j, l, 4 + k, 5 - k, box);
            }

        }

        placeBlock(world, Block.log, 0, 0, 2, 1, box);
        placeBlock(world, Block.log, 0, 0, 2, 4, box);
        placeBlock(world, Block.log, 0, 8, 2, 1, box);
        placeBlock(world, Block.log, 0, 8, 2, 4, box);
        placeBlock(world, Block.glassPane, 0, 0, 2, 2, box);
        placeBlock(world, Block.glassPane, 0, 0, 2, 3, box);
        placeBlock(world, Block.glassPane, 0, 8, 2, 2, box);
        placeBlock(world, Block.glassPane, 0, 8, 2, 3, box);
        placeBlock(world, Block.glassPane, 0, 2, 2, 5, box);
        placeBlock(world, Block.glassPane, 0, 3, 2, 5, box);
        placeBlock(world, Block.glassPane, 0, 5, 2, 0, box);
        placeBlock(world, Block.glassPane, 0, 6, 2, 5, box);
        // Fence post with a pressure plate on top, with a plank block and two turned stairs placed
        // beside it.
        placeBlock(world, Block.fence, 0, 2, 1, 3, box);
        placeBlock(world, Block.pressurePlate, 0, 2, 2, 3, box);
        placeBlock(world, Block.planks, 0, 1, 1, 4, box);
        placeBlock(world, Block.woodStairs, getMetadataWithOffset(Block.woodStairs, 3), 2, 1, 4, box);
        placeBlock(world, Block.woodStairs, getMetadataWithOffset(Block.woodStairs, 1), 1, 1, 3, box);
        // Double slab floor area at x 5 to 7 and z 1 to 3, with two more slab blocks stacked at x
        // 6 on top of it.
        fillWithBlocks(world, box, 5, 0, 1, 7, 0, 3, Block.doubleSlab, Block.doubleSlab, false);
        placeBlock(world, Block.doubleSlab, 0, 6, 1, 1, box);
        placeBlock(world, Block.doubleSlab, 0, 6, 1, 2, box);
        // The two-block opening in the front wall is cleared before the door goes in; otherwise
        // the door would overlap cobblestone and planks.
        placeBlock(world, Block.air, 0, 2, 1, 0, box);
        placeBlock(world, Block.air, 0, 2, 2, 0, box);
        placeBlock(world, Block.torch, 0, 2, 3, 1, box);
        placeDoor(world, box, random, 2, 1, 0, getMetadataWithOffset(Block.woodenDoor, 1));
        // a step in front of the door when the ground there is missing
        if (getBlockAt(world, 2, 0, -1, box).getMaterial() == Material.air && getBlockAt(world, 2, -1, -1, box).getMaterial() != Material.air) {
            // The stair is placed only where the spot in front of the door is air and the block
            // below it is not, so it never hangs over a drop.
            placeBlock(world, Block.stoneStairs, getMetadataWithOffset(Block.stoneStairs, 3), 2, 0, -1, box);
        }
        // Back doorway in the z 5 wall leads into the yard, cleared and fitted the same way as the
        // front one.
        placeBlock(world, Block.air, 0, 6, 1, 5, box);
        placeBlock(world, Block.air, 0, 6, 2, 5, box);
        placeBlock(world, Block.torch, 0, 6, 3, 4, box);
        placeDoor(world, box, random, 6, 1, 5, getMetadataWithOffset(Block.woodenDoor, 1));
        // Covers x 0 to 8 and z 0 to 4, the house footprint only; the yard columns at z 6 to 10
        // get no cobblestone fill.
        for (int i1 = 0; i1 < 5; i1++) {
            for (int j1 = 0; j1 < 9; j1++) {
                clearUpwards(world, j1, 7, i1, box);
                fillDownwards(world, Block.cobblestone, 0, j1, -1, i1, box);
            }

        }

        // Villager placement starts at local position 4, 1, 2, inside the room.
        spawnVillagers(world, box, 4, 1, 2, 2);
        return true;
    }



    @Override
    public int getVillagerType(int i) {
        // Index 0 maps to 4; every other index maps to 0.
        if (i == 0) return 4;
        return 0;
    }
    public static BuildingPieceLayoutB createPiece(StructureLevel level, List pieces, Random random, int x, int y, int z, int facing, int componentType) {
        // Returns null when the oriented 9 by 7 by 11 box is invalid or overlaps a listed piece.
        Box box = Box.orient(x, y, z, 0, 0, 0, 9, 7, 11, facing);
        if (!isValidPlacement(box) || StructurePiece.findIntersecting(pieces, box) != null) {
            return null;
        }
        else {
            return new BuildingPieceLayoutB(level, componentType, random, box, facing);
        }
    }

    /**
     * Creates the piece with no orientation or box set.
     */
    public BuildingPieceLayoutB() {
    }

    /**
     * random is not read; the layout has no per-instance random state to keep.
     */
    public BuildingPieceLayoutB(StructureLevel level, int componentType, Random random, Box box, int facing)
    {
        super(level, componentType);
        orientation = facing;
        boundingBox = box;
    }
}
