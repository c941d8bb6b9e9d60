package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * A powered piston pushes the block in front of it: the block and the head become moving blocks whose block entity
 * (TweenAnimation) carries them, and the world's ticks set them down one block further. The test does the host's
 * part: it registers the moving block, the head and the piston under the names they look each other up by, and its
 * world is powered under the piston.
 */
class BlocksPistonTest {

    @Test
    void aPoweredPistonPushesTheBlockInFrontOneBlockUp() throws IllegalAccessException {
        BlocksDropperTest.registerBlocks();
        if (Material2.PISTON == null) {
            Material2.PISTON = Material2.charMaterial;
        }
        Block.pistonMoving = BlocksWorldTest.registered(new PistonHeadBlock());
        Block.pistonHead = BlocksWorldTest.registered(new PistonBlock());
        BlockPistonBase piston = BlocksWorldTest.registered(new BlockPistonBase(false));
        Block.PISTON_EXTENSION = piston;
        BlockState pushed = BlocksWorldTest.registered(new BlockState(Material2.charMaterial));
        World2 world = new World2(null, "", new TitleProvider2(), new FrameInfo(5L, Kind.NONE, false, false,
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
                return x == 8 && y == 99 && z == 8;
            }
        };
        world.getChunkProvider().loadChunk(0, 0);
        world.setBlock(8, 100, 8, piston, 1, 2);
        world.setBlock(8, 101, 8, pushed, 0, 2);

        assertTrue(piston.eventReceived(world, 8, 100, 8, 0, 1));
        assertSame(Block.pistonMoving, world.getBlock(8, 102, 8));
        TweenAnimation moving = assertInstanceOf(TweenAnimation.class, world.getTile(8, 102, 8));
        assertSame(pushed, moving.getSprite());
        for (int tick = 0; tick < 4; ++tick) {
            world.updateEntities();
        }
        assertSame(pushed, world.getBlock(8, 102, 8));
        assertSame(Block.pistonHead, world.getBlock(8, 101, 8));
        assertEquals(9, world.getBlockMetadata(8, 100, 8));
    }
}
