/*
 * Generates a walled farm plot: a 7 by 4 by 9 box holding two pairs of farmland rows, a water
 * channel down the middle and a log rim. The box is sized and checked against existing pieces in
 * createPiece, and generate then lowers or raises it onto the local ground level before placing
 * blocks. Each pair of rows holds one crop chosen at random at construction; the two choices are
 * kept in fields and saved to and restored from NBT, so a reloaded piece plants the same crops.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class BuildingPieceLayoutA extends StructurePiece {

    /**
     * Crop state for the rows at x 4 and 5.
     */
    private BlockState cornerState;
    private static final String emptyTag = "";
    /**
     * Crop state for the rows at x 1 and 2.
     */
    private BlockState corner;

    @Override
    public void readFromNbt(CompoundTag tag) {
        super.readFromNbt(tag);
        // Keys come from the same calls writeToNbt uses, so corner and cornerState each read back
        // their own saved value.
        corner = BlockState.byKey(tag.get(Shape2.decodeKey(emptyTag)));
        cornerState = BlockState.byKey(tag.get(Container.decodeText(emptyTag)));
    }

    /**
     * Returns null when the oriented 7 by 4 by 9 box fails isValidPlacement or overlaps any piece
     * already in pieces; the caller must handle null.
     */
    public static BuildingPieceLayoutA createPiece(StructureLevel level, List pieces, Random random, int x, int y, int z, int facing, int componentType) {
        Box box = Box.orient(x, y, z, 0, 0, 0, 7, 4, 9, facing);
        if (!isValidPlacement(box) || StructurePiece.findIntersecting(pieces, box) != null) {
            return null;
        }
        else {
            return new BuildingPieceLayoutA(level, componentType, random, box, facing);
        }
    }

    @Override
    public boolean generate(World2 world, Random random, Box box) {
        // A negative groundLevel means the piece has not been placed yet. If the average ground is
        // still negative, nothing is built and groundLevel stays negative, so a later call tries
        // again. Worked shift: groundLevel 64 and maxY 70 give an offset of -1 - 6 + 4 = -3,
        // moving maxY to 67.
        if (groundLevel < 0) {
            groundLevel = getAverageGroundLevel(world, box);
            if (groundLevel < 0) {
                return true;
            }
            // move the piece so its floor rests on the ground level
            boundingBox.offset(0, -1 + (groundLevel - boundingBox.maxY) + 4, 0);
        }
        // Air is cleared from y 1 upward first, leaving y 0 to be overwritten by the farmland, log
        // and water layers that follow.
        fillWithBlocks(world, box, 0, 1, 0, 6, 4, 8, Block.air, Block.air, false);
        fillWithBlocks(world, box, 1, 0, 1, 2, 0, 7, Block.farmland, Block.farmland, false);
        fillWithBlocks(world, box, 4, 0, 1, 5, 0, 7, Block.farmland, Block.farmland, false);
        fillWithBlocks(world, box, 0, 0, 0, 0, 0, 8, Block.log, Block.log, false);
        fillWithBlocks(world, box, 6, 0, 0, 6, 0, 8, Block.log, Block.log, false);
        fillWithBlocks(world, box, 1, 0, 0, 5, 0, 0, Block.log, Block.log, false);
        fillWithBlocks(world, box, 1, 0, 8, 5, 0, 8, Block.log, Block.log, false);
        fillWithBlocks(world, box, 3, 0, 1, 3, 0, 7, Block.water, Block.water, false);
        for (int i = 1; i <= 7; i++) {
            // Each of the 7 rows gets a separate random metadata value from randomInRange(random,
            // 2, 7) per block, so plants in one row differ from each other.
            placeBlock(world, corner, FastMath.randomInRange(random, 2, 7), 1, 1, i, box);
            placeBlock(world, corner, FastMath.randomInRange(random, 2, 7), 2, 1, i, box);
            placeBlock(world, cornerState, FastMath.randomInRange(random, 2, 7), 4, 1, i, box);
            placeBlock(world, cornerState, FastMath.randomInRange(random, 2, 7), 5, 1, i, box);
        }

        for (int i = 0; i < 9; i++)
        {
            for (int j = 0; j < 7; j++)
            {
                // Runs over the whole 7 by 9 footprint, clearing above y 4 and filling dirt down
                // from y -1 so the plot neither floats nor is buried.
                clearUpwards(world, j, 4, i, box);
                fillDownwards(world, Block.dirt, 0, j, -1, i, box);
            }

        }

        return true;
    }

    private BlockState pickRandomBlock(Random random) {
        // Values 0 and 1 give carrot and potato; 2, 3 and 4 fall to default, so wheat comes up
        // three times in five.
        switch (random.nextInt(5)) {
            default:
                return Block.wheat;

            case 0:
                return Block.carrot;

            case 1:
                return Block.potato;
        }
    }

    /**
     * Leaves both crop fields null until readFromNbt sets them.
     */
    public BuildingPieceLayoutA()
    {
    }

    public BuildingPieceLayoutA(StructureLevel level, int componentType, Random random, Box box, int facing) {
        super(level, componentType);
        orientation = facing;
        boundingBox = box;
        corner = pickRandomBlock(random);
        cornerState = pickRandomBlock(random);
    }

    @Override
    public void writeToNbt(CompoundTag tag) {
        super.writeToNbt(tag);
        // Keys must match those in readFromNbt, or a reloaded piece gets the wrong crop in each
        // field.
        tag.put(Shape2.decodeKey(emptyTag), BlockState.REGISTRY.keyOf(corner));
        tag.put(Container.decodeText(emptyTag), BlockState.REGISTRY.keyOf(cornerState));
    }
}
