package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Redstone dust (RedstoneWire) set in the world beside a power source: its power, kept in the metadata, drops by one
 * for each wire along the line, and goes back to 0 when the source is taken away. The source is the fence gate
 * test's power block, or a lever (ClingingBlock) switched on. A trapped chest (RedstoneWire4 of variant 1) powers the
 * dust beside it with the number of players that have it open. Two tripwire hooks (BlockFence) facing each other
 * across the wire (Block.SELF, which the game registers) attach to it. A button (SimpleBlock) whose support is
 * taken away comes off. The dust item (RedstoneWireRule) lays wire in the empty cell before the face it is used on.
 */
class BlocksRedstoneDustTest {

    @BeforeAll
    static void registerBlocks() throws IllegalAccessException {
        BlocksComparatorTest.registerBlocks();
    }

    @Test
    void powerDropsByOneAlongTheWireAndFallsBackToNothingWithoutItsSource() {
        World2 world = BlocksWorldTest.world();
        RedstoneWire wire = BlocksWorldTest.registered(new RedstoneWire());
        for (int x = 0; x < 5; ++x) {
            world.setBlock(x, 99, 0, Block.stone, 0, 2);
            world.setBlock(x, 100, 0, wire, 0, 3);
        }
        world.setBlock(-1, 100, 0, BlocksWorldTest.registered(new BlocksFenceGateTest.PowerBlock()), 0, 3);
        for (int x = 0; x < 5; ++x) {
            assertEquals(15 - x, world.getMetadata(x, 100, 0), "wire " + x);
        }

        world.setBlock(-1, 100, 0, Block.air, 0, 3);
        for (int x = 0; x < 5; ++x) {
            assertEquals(0, world.getMetadata(x, 100, 0), "wire " + x);
        }
    }

    @Test
    void aTrappedChestPowersTheDustBesideItWithItsViewerCount() {
        World2 world = BlocksWorldTest.world();
        RedstoneWire wire = BlocksWorldTest.registered(new RedstoneWire());
        world.setBlock(0, 99, 0, Block.stone, 0, 2);
        world.setBlock(0, 100, 0, wire, 0, 3);
        world.setBlock(-1, 100, 0, BlocksWorldTest.registered(new RedstoneWire4(1)), 0, 3);
        RedstoneWire5 chest = (RedstoneWire5) world.getTile(-1, 100, 0);
        chest.onOpen();
        chest.onOpen();
        assertEquals(2, world.getMetadata(0, 100, 0));
    }

    @Test
    void aLeverSwitchedOnBesideTheDustLightsItAlongTheLine() {
        World2 world = BlocksWorldTest.world();
        RedstoneWire wire = BlocksWorldTest.registered(new RedstoneWire());
        ClingingBlock lever = BlocksWorldTest.registered(new ClingingBlock());
        for (int x = -1; x < 3; ++x) {
            world.setBlock(x, 99, 0, Block.stone, 0, 2);
            world.setBlock(x, 100, 0, x < 0 ? lever : wire, x < 0 ? 5 : 0, 3);
        }
        lever.onBlockActivated(world, -1, 100, 0, null, 1, 0.5F, 0.5F, 0.5F);
        for (int x = 0; x < 3; ++x) {
            assertEquals(15 - x, world.getMetadata(x, 100, 0), "wire " + x);
        }
    }

    @Test
    void theDustItemUsedOnTheTopOfStonePlacesWireInTheEmptyCellAbove() throws Exception {
        World2 world = BlocksWorldTest.world();
        ClientPlayer player = RenderingCameraTest.madeByTheHost(ClientPlayer.class);
        player.playerState = new ListSettings();
        BlockState registeredWire = Block.REDSTONE_WIRE;
        try {
            Block.REDSTONE_WIRE = BlocksWorldTest.registered(new RedstoneWire());
            world.setBlock(0, 99, 0, Block.stone, 0, 2);
            ItemStack2 dust = new ItemStack2(new RedstoneWireRule(), 2);
            dust.getItem().useOnBlock(dust, player, world, 0, 99, 0, 1, 0.5F, 1.0F, 0.5F);
            assertEquals(Block.REDSTONE_WIRE, world.getBlock(0, 100, 0));
            assertEquals(1, dust.stackSize);
        } finally {
            Block.REDSTONE_WIRE = registeredWire;
        }
    }

    @Test
    void aButtonWhoseSupportIsTakenAwayIsRemoved() {
        World2 world = BlocksWorldTest.world();
        world.setBlock(0, 100, 0, Block.stone, 0, 2);
        world.setBlock(1, 100, 0, BlocksWorldTest.registered(new SimpleBlock()), 1, 2);
        world.setBlock(0, 100, 0, Block.air, 0, 3);
        assertEquals(Block.air, world.getBlock(1, 100, 0));
    }

    @Test
    void twoHooksFacingEachOtherAcrossTheWireAttach() {
        World2 world = BlocksWorldTest.world();
        BlockFence hook = BlocksWorldTest.registered(new BlockFence());
        world.setBlock(0, 100, -1, Block.stone, 0, 2);
        world.setBlock(0, 100, 0, hook, 0, 2);
        world.setBlock(0, 100, 1, Block.SELF, 2, 2);
        world.setBlock(0, 100, 2, Block.SELF, 2, 2);
        world.setBlock(0, 100, 3, hook, 2, 2);
        world.setBlock(0, 100, 4, Block.stone, 0, 2);
        hook.onPostBlockPlaced(world, 0, 100, 0, 0);
        assertEquals(4, world.getMetadata(0, 100, 0));
        assertEquals(2 | 4, world.getMetadata(0, 100, 3));
    }
}
