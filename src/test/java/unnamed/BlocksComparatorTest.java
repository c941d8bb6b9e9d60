package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The comparator (RedstoneWire2) as the world ticks it: it reads how full the container behind it is and keeps that
 * signal in its block entity. The test does the host's part as BlocksDropperTest does (the comparator's material is
 * a hidden name); the container is a dropper. A brewing stand's slots are read the same way.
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

    @Test
    void readingHowFullABrewingStandIsLeavesItsBottlesInIt() {
        BrewingStand stand = new BrewingStand();
        stand.setItem(0, new ItemStack2(new Item(), 1, 0));
        stand.setItem(2, new ItemStack2(new Item(), 1, 0));

        assertEquals(1, Container.getSignalStrength(stand));
        assertEquals(1, stand.getSlotCopy(0).stackSize);
        assertEquals(1, stand.getSlotCopy(2).stackSize);
    }
}
