/*
 * Drives pistons in a world whose only redstone input is the test's powered field, read through an
 * overridden isSidePowered. registeredPiston fills the static Block fields that pistons look each
 * other up by. A piston is started either by calling eventReceived directly or by placing it with
 * flag 3, and tick then lets the moving blocks finish.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * A powered piston pushes the block in front of it: the block and the head become moving blocks whose block entity
 * (TweenAnimation) carries them, and the world's ticks set them down one block further. The test does the host's
 * part: it registers the moving block, the head and the piston (normal or sticky) under the names they look each
 * other up by, and its world is powered under the piston while `powered` is set.
 */
class BlocksPistonTest {
    /**
     * Read by every world this instance makes; only the sticky test turns it off, before
     * retracting.
     */
    private boolean powered = true;
    /**
     * JUnit builds a new instance for each test, so each test registers its own pushed block under
     * a fresh id.
     */
    private final BlockState pushed = BlocksWorldTest.registered(new BlockState(Material2.charMaterial));

    /**
     * The static Block fields are overwritten on each call, so assertions compare with
     * Block.pistonMoving and Block.pistonHead as they stand now, not with an earlier test's
     * blocks.
     */
    private BlockPistonBase registeredPiston(boolean sticky) throws IllegalAccessException {
        BlocksDropperTest.registerBlocks();
        Block.pistonMoving = BlocksWorldTest.registered(new PistonHeadBlock());
        Block.pistonHead = BlocksWorldTest.registered(new PistonBlock());
        BlockPistonBase piston = BlocksWorldTest.registered(new BlockPistonBase(sticky));
        if (sticky) {
            Block.stickyPiston = piston;
        } else {
            Block.piston = piston;
        }
        return piston;
    }

    private BlockPistonBase pistonPushingUp(World2 world, boolean sticky) throws IllegalAccessException {
        BlockPistonBase piston = registeredPiston(sticky);
        // This test's world loads no chunks of its own. chunk % 5 - 2 and chunk / 5 - 2 run cx and
        // cz over -2 to 2: chunk 0 loads (-2, -2) and chunk 24 loads (2, 2).
        for (int chunk = 0; chunk < 25; ++chunk) {
            world.getChunkProvider().loadChunk(chunk % 5 - 2, chunk / 5 - 2);
        }
        // Placed with flag 2 rather than the 3 the refusal test uses; the push here is started by
        // the eventReceived call below.
        world.setBlock(8, 100, 8, piston, 1, 2);
        world.setBlock(8, 101, 8, this.pushed, 0, 2);
        assertTrue(piston.eventReceived(world, 8, 100, 8, 0, 1));
        return piston;
    }

    private World2 world() {
        return new World2(null, "", new TitleProvider2(), new FrameInfo(5L, Kind.NONE, false, false,
                TokenKind.BOOLEAN), new Profiler()) {
            @Override
            public ChunkRenderer createChunkProvider() {
                return new TileCache(this);
            }

            @Override
            public Entity getEntityByID(int id) {
                return null;
            }

            @Override
            public boolean isSidePowered(int x, int y, int z, int side) {
                // Only the cell directly under the piston at (8, 100, 8) reads as powered, and
                // only while the field is set.
                return BlocksPistonTest.this.powered && x == 8 && y == 99 && z == 8;
            }
        };
    }

    /**
     * In these tests, four passes of updateEntities are enough for the moving blocks to set
     * themselves down, and every assertion after tick reads the settled world.
     */
    private static void tick(World2 world) {
        for (int tick = 0; tick < 4; ++tick) {
            world.updateEntities();
        }
    }

    @Test
    void aPoweredPistonPushesTheBlockInFrontOneBlockUp() throws IllegalAccessException {
        World2 world = world();
        pistonPushingUp(world, false);

        assertSame(Block.pistonMoving, world.getBlock(8, 102, 8));
        TweenAnimation moving = assertInstanceOf(TweenAnimation.class, world.getTile(8, 102, 8));
        assertSame(this.pushed, moving.getSprite());
        tick(world);
        assertSame(this.pushed, world.getBlock(8, 102, 8));
        assertSame(Block.pistonHead, world.getBlock(8, 101, 8));
        // 9 = 1 | 8: the facing stays in the low bits and 8 is set while extended; the retracted
        // sticky piston reads 1 again.
        assertEquals(9, world.getBlockMetadata(8, 100, 8));
    }

    /**
     * A piston placed where it is powered moves at once, but not a row of thirteen blocks, an unbreakable block or a
     * block whose material's push reaction is 2 (each leaves the world as it was); a block whose material's push
     * reaction is 1 (a liquid's) it breaks.
     */
    @Test
    void aPistonRefusesThirteenBlocksAndUnpushableOnesAndBreaksAFragileOne() throws IllegalAccessException {
        BlockState unbreakable = BlocksWorldTest.registered(new BlockState(Material2.charMaterial));
        unbreakable.setBlockUnbreakable();
        BlockState[][] rows = {new BlockState[13], {unbreakable},
                {BlocksWorldTest.registered(new BlockState(Material2.publicMaterial))},
                {BlocksWorldTest.registered(new BlockState(Material2.finalMaterial))}};
        java.util.Arrays.fill(rows[0], this.pushed);
        BlockPistonBase piston = registeredPiston(false);
        for (BlockState[] row : rows) {
            World2 world = world();
            for (int chunk = 0; chunk < 25; ++chunk) {
                world.getChunkProvider().loadChunk(chunk % 5 - 2, chunk / 5 - 2);
            }
            for (int i = 0; i < row.length; ++i) {
                world.setBlock(8, 101 + i, 8, row[i], 0, 2);
            }
            // Flag 3 lets the piston see the power under it as it is placed, so the piston acts
            // without an eventReceived call.
            world.setBlock(8, 100, 8, piston, 1, 3);
            tick(world);
            assertEquals(row[0].getMaterial() == Material2.finalMaterial ? Block.pistonHead : row[0],
                    world.getBlock(8, 101, 8));
            // The cell just past the row stays air, showing nothing was pushed: y 114 for the
            // thirteen blocks, y 102 for each single one.
            assertEquals(Block.air, world.getBlock(8, 101 + row.length, 8));
        }
    }

    @Test
    void anUnpoweredStickyPistonPullsTheBlockBack() throws IllegalAccessException {
        World2 world = world();
        BlockPistonBase piston = pistonPushingUp(world, true);
        tick(world);
        assertSame(Block.pistonHead, world.getBlock(8, 101, 8), "the sticky piston keeps its head while powered");
        this.powered = false;

        // The retract event turns the piston's cell into a moving block at once; being sticky, the
        // piston pulls the block at y 102 back to 101.
        assertTrue(piston.eventReceived(world, 8, 100, 8, 1, 1));
        assertSame(Block.pistonMoving, world.getBlock(8, 100, 8));
        tick(world);
        assertSame(piston, world.getBlock(8, 100, 8));
        assertEquals(1, world.getBlockMetadata(8, 100, 8));
        assertSame(this.pushed, world.getBlock(8, 101, 8));
        assertSame(Block.air, world.getBlock(8, 102, 8));
    }
}
