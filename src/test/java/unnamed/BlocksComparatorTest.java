package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The comparator (RedstoneWire2) as the world ticks it: it reads how full the container behind it is and keeps that
 * signal in its block entity. The test does the host's part as BlocksDropperTest does (the comparator's material is
 * a hidden name); the container is a dropper. A brewing stand's slots and a furnace (DirectionalBlock2) are read the
 * same way.
 */
class BlocksComparatorTest {

    @BeforeAll
    static void registerBlocks() throws IllegalAccessException {
        BlocksDropperTest.registerBlocks();
    }

    /** A world with a dropper two slots full behind the comparator (facing 0) set at 0, 100, 0 with the meta. */
    static Dispenser dropperBehind(World2 world, RedstoneWire2 comparator, int meta) {
        int behindX = DirectionTables.dirX[0];
        int behindZ = DirectionTables.dirZ[0];
        world.setBlock(behindX, 100, behindZ, BlocksWorldTest.registered(new BlockTickHandler()), 0, 3);
        Dispenser dropper = (Dispenser) world.getBlockEntity(behindX, 100, behindZ);
        dropper.setStack(0, new ItemStack2(new Item(), 64, 0));
        dropper.setStack(1, new ItemStack2(new Item(), 64, 0));
        world.setBlock(0, 100, 0, comparator, meta, 3);
        return dropper;
    }

    @Test
    void aComparatorPutsOutHowFullTheContainerBehindItIs() {
        World2 world = BlocksWorldTest.world();
        RedstoneWire2 comparator = BlocksWorldTest.registered(new RedstoneWire2(false));
        Dispenser dropper = dropperBehind(world, comparator, 0);

        comparator.randomTick(world, 0, 100, 0, world.rand);
        // two full slots of nine: 14 * 2 / 9, rounded down, plus one for a container that isn't empty
        assertEquals(4, ((ComparatorTileEntity) world.getBlockEntity(0, 100, 0)).getOutputSignal());
        assertEquals(64, dropper.getStack(0).stackSize);
    }

    /** With nothing at its sides, a comparator in subtract mode (meta 4) takes nothing off and turns on (meta 8). */
    @Test
    void withNoSideInputASubtractingComparatorPutsOutTheSignalBehindItAndTurnsOn() {
        World2 world = BlocksWorldTest.world();
        RedstoneWire2 comparator = BlocksWorldTest.registered(new RedstoneWire2(false));
        dropperBehind(world, comparator, 4);

        comparator.randomTick(world, 0, 100, 0, world.rand);
        assertEquals(4, ((ComparatorTileEntity) world.getBlockEntity(0, 100, 0)).getOutputSignal());
        assertEquals(4 | 8, world.getBlockMetadata(0, 100, 0));
    }

    /**
     * An active repeater facing into a subtracting comparator's side, or dust that a lever lights there, takes its 15
     * off the signal behind. The test registers the game's repeater and dust blocks where the game would.
     */
    @Test
    void aRepeaterOrLitDustAtASubtractingComparatorsSideTakesItsPowerOff() {
        RedstoneBlock oldRepeater = Block.repeater;
        BlockState oldIdle = Block.repeaterIdle, oldActive = Block.repeaterActive, oldWire = Block.redstoneWire;
        Block.redstoneWire = BlocksWorldTest.registered(new RedstoneWire());
        Block.repeater = BlocksWorldTest.registered(new VineBlock(true));
        Block.repeaterActive = Block.repeater;
        Block.repeaterIdle = BlocksWorldTest.registered(new VineBlock(false));
        try {
            for (boolean dust : new boolean[] {false, true}) {
                World2 world = BlocksWorldTest.world();
                RedstoneWire2 comparator = BlocksWorldTest.registered(new RedstoneWire2(false));
                for (int x = -2; x <= 0; ++x) {
                    world.setBlock(x, 99, 0, Block.stone, 0, 2);
                }
                dropperBehind(world, comparator, 4);
                if (dust) {
                    world.setBlock(-1, 100, 0, Block.redstoneWire, 0, 3);
                    world.setBlock(-2, 100, 0, BlocksWorldTest.registered(new ClingingBlock()), 5 | 8, 3);
                } else {
                    world.setBlock(-1, 100, 0, Block.repeater, 1, 2);
                }

                comparator.randomTick(world, 0, 100, 0, world.rand);
                assertEquals(0, ((ComparatorTileEntity) world.getBlockEntity(0, 100, 0)).getOutputSignal(),
                        dust ? "the dust" : "the repeater");
                assertEquals(4, world.getBlockMetadata(0, 100, 0), "and it stays off");
            }
        } finally {
            Block.repeater = oldRepeater;
            Block.repeaterIdle = oldIdle;
            Block.repeaterActive = oldActive;
            Block.redstoneWire = oldWire;
        }
    }

    @Test
    void readingHowFullABrewingStandIsLeavesItsBottlesInIt() {
        BrewingStand stand = new BrewingStand();
        stand.setItem(0, new ItemStack2(new Item(), 1, 0));
        stand.setItem(2, new ItemStack2(new Item(), 1, 0));

        assertEquals(1, Container.getSignalStrength(stand));
        assertEquals(1, stand.getSlotCopy(0).stackSize);
        assertEquals(1, stand.getSlotCopy(2).stackSize);
    }

    /** A furnace holding a stack is read by the comparator behind it, and is no power source for the dust beside it. */
    @Test
    void aComparatorReadsAFurnaceBehindItThatPowersNoDust() {
        World2 world = BlocksWorldTest.world();
        RedstoneWire2 comparator = BlocksWorldTest.registered(new RedstoneWire2(false));
        world.setBlock(1, 99, 1, Block.stone, 0, 2);
        world.setBlock(0, 100, 1, BlocksWorldTest.registered(new DirectionalBlock2(false)), 2, 3);
        ((TileEntityFurnace) world.getTile(0, 100, 1)).setInventorySlotContents(0, new ItemStack2(new Item(), 64, 0));
        world.setBlock(1, 100, 1, BlocksWorldTest.registered(new RedstoneWire()), 0, 3);
        world.setBlock(0, 100, 0, comparator, 0, 3);

        comparator.randomTick(world, 0, 100, 0, world.rand);
        assertEquals(5, ((ComparatorTileEntity) world.getBlockEntity(0, 100, 0)).getOutputSignal());
        assertEquals(0, world.getMetadata(1, 100, 1));
    }
}
