/*
 * Builds a world through BlocksWorldTest, with stone at (8, 100, 9) as the wall and the block at
 * (8, 100, 8) as the space the frame hangs in, and asks the frame's canPlace in three layouts. An
 * entity in the hanging space does not make it fail, but a block there or a wall that is not solid
 * does.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A hanging part's check that it may stay on its wall (SideMountedPart.canPlace, as its 100-tick check and the
 * hanging item run it), on the item frame (HopperBlockEntity2) facing north of its wall block.
 */
class EntitiesHangingPartTest {
    @BeforeAll
    static void registerBlocks() throws IllegalAccessException {
        // Runs once before the tests, so the states below can be registered and placed in the
        // worlds they build.
        BlocksWorldTest.registerBlocks();
    }

    /** Air as the game registers it: nothing to collide with (the fixture's stand-in air is a full block). */
    private static final BlockState AIR = new BlockState(Material2.air) {
        @Override
        public BoundingBox getCollisionBoundingBox(World2 world, int x, int y, int z) {
            // Null means no box, so canPlace finds nothing in the hanging space when this state
            // fills it.
            return null;
        }
    };

    private static SideMountedPart frameOn(World2 world) {
        // The frame is given the wall block's own coordinates; with rotation 2, the space it
        // checks is the block at z 8, which each layout fills or leaves empty.
        SideMountedPart frame = new HopperBlockEntity2(world, 8, 100, 9, 2);
        frame.setRotation(2); // as a loaded frame sets its facing
        return frame;
    }

    @Test
    void aBlockWhereItHangsOrAWallThatIsNotSolidRefusesItAndAPassingEntityDoesNot() {
        World2 world = BlocksWorldTest.world();
        BlockState stone = BlocksWorldTest.registered(new BlockState(Material2.charMaterial));
        world.setBlock(8, 100, 9, stone, 0, 2);
        world.setBlock(8, 100, 8, BlocksWorldTest.registered(AIR), 0, 2);
        SideMountedPart frame = frameOn(world);
        assertTrue(frame.canPlace());

        // The chicken stands at z 8.94, inside the frame's space at z 8.
        world.spawnEntity(new Chicken(world, frame.posX + 0.5D, 100.5D, 8.94D, 1));
        assertTrue(frame.canPlace(), "an orb passing by does not move the frame");

        World2 filled = BlocksWorldTest.world();
        filled.setBlock(8, 100, 9, stone, 0, 2);
        filled.setBlock(8, 100, 8, stone, 0, 2);
        assertFalse(frameOn(filled).canPlace(), "a block stands where it hangs");

        // Same world and frame as the first check, so only the wall's material has changed.
        world.setBlock(8, 100, 9, BlocksWorldTest.registered(new BlockState(new NoOpBehavior(SyntaxColor.BOOLEAN))), 0, 2);
        assertFalse(frame.canPlace(), "its wall is not a solid block");
    }
}
