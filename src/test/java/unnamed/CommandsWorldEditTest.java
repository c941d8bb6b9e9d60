/*
 * Places blocks and tests for them through CommandRegistry for an operator standing at 8 70 8 in a
 * fresh world. PlaceBlockCommand writes a block and its metadata, and refuses some lines: a wrong
 * argument count, an unknown block, a position outside the world or the coordinate bound, a
 * non-finite number, metadata past 15, or a block already there. SetBlockCommand only reports
 * whether a position holds a given block and metadata. Each Operator makes its own world, so tests
 * never see each other's blocks, but the block registry they share is filled once.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The set-block command run by the stand-in command manager for an operator standing in a world. The relative-coordinate
 * sign is hidden, so every coordinate counts from the sender's position and loses its first character, as "~1" does; the command name is hidden, so the line is "/ ...".
 */
class CommandsWorldEditTest {
    /**
     * Every permission check passes, so these tests reach only argument checking.
     */
    static final class Operator implements CommandSender {
        final World2 world = BlocksWorldTest.world();
        final List<TreeNode> received = new ArrayList<>();

        public String getCreator() { return "Server"; }
        public TreeNode createNode() { return new NamedCompound(getCreator()); }
        public void attachPayload(TreeNode node) { received.add(node); }
        public boolean hasPermission(int needed, String command) { return true; }
        public Point3D getPosition() { return new Point3D(8, 70, 8); }
        public World2 getWorld() { return world; }
    }

    /**
     * Registered under number 4090 and name "lamp" before any test, so both lookups resolve to
     * this state.
     */
    private static final BlockState lamp = new BlockState(Material2.charMaterial);

    @BeforeAll
    static void registerBlocks() throws IllegalAccessException {
        BlocksWorldTest.registerBlocks();
        Block.REGISTRY.register(4090, "lamp", lamp);
    }

    @Test
    void aBlockIsPlacedByIdWithItsMetadataAndABadMetadataIsRefused() {
        BlockState stone = BlocksWorldTest.registered(new BlockState(Material2.charMaterial));
        int id = BlockState.getStateId(stone);
        CommandRegistry manager = new CommandRegistry();
        manager.register(new PlaceBlockCommand());
        Operator operator = new Operator();

        // From 8 70 8, offsets 1, 2 and -3 give 9 72 5.
        assertEquals(1, manager.executeCommand(operator, "/ ~1 ~2 ~-3 " + id + " 5"));
        assertSame(stone, operator.world.getBlock(9, 72, 5));
        assertEquals(5, operator.world.getBlockMetadata(9, 72, 5));

        // With zero offsets the target is the operator's own position, which stays air because
        // metadata 16 is refused.
        assertEquals(0, manager.executeCommand(operator, "/ ~ ~ ~ " + id + " 16"), "metadata runs 0 to 15");
        assertTrue(operator.world.isAir(8, 70, 8));
    }

    @Test
    void aBlockByNumberIsPlacedWithAWarningAndBadLinesPlaceNothing() {
        CommandRegistry manager = new CommandRegistry();
        manager.register(new PlaceBlockCommand());
        Operator operator = new Operator();

        // Placed by its number; the red warning comes first and a second reply follows, two in
        // all.
        assertEquals(1, manager.executeCommand(operator, "/ ~1 ~2 ~-3 4090"));
        assertSame(lamp, operator.world.getBlock(9, 72, 5));
        assertEquals(ColorCodes.RED, ((TranslatableText) operator.received.get(0)).getStyle().getNewType(), "a number, not a name, is warned about");
        assertEquals(2, operator.received.size());

        assertEquals(0, manager.executeCommand(operator, "/ ~ ~1 ~"), "four arguments are needed");
        assertEquals(0, manager.executeCommand(operator, "/ ~ ~1 ~ nosuchblock"));
        assertEquals(0, manager.executeCommand(operator, "/ ~ ~200 ~ lamp"), "above the world");
        // 8 + 40000000 passes the 30000000 bound that the reply quotes. The reply is the sixth
        // overall, index 5: two from the placement, then one for each of the three refusals above.
        assertEquals(0, manager.executeCommand(operator, "/ ~40000000 ~1 ~ lamp"));
        assertEquals(30000000, ((TranslatableText) operator.received.get(5)).getArgs()[1], "refused at the coordinate bound");
        // 9 72 5 already holds lamp from the first line, so nothing is placed.
        assertEquals(0, manager.executeCommand(operator, "/ ~1 ~2 ~-3 lamp"), "the same block is already there");
        assertEquals(0, manager.executeCommand(operator, "/ ~NaN ~1 ~ lamp"), "not a finite number");
        assertTrue(operator.world.isAir(8, 71, 8));
        assertTrue(operator.world.isAir(0, 71, 8));
        // Two replies from the placement and one for each of the six refused lines.
        assertEquals(2 + 6, operator.received.size());
    }

    @Test
    void theTestForABlockPassesOnlyOnTheSameBlockAndMetadata() {
        CommandRegistry manager = new CommandRegistry();
        manager.register(new SetBlockCommand());
        Operator operator = new Operator();
        // Puts lamp with metadata 3 one block above the operator.
        operator.world.setBlock(8, 71, 8, lamp, 3, 3);

        // Without a metadata argument any value matches; with one, it must equal the stored 3.
        assertEquals(1, manager.executeCommand(operator, "/ ~ ~1 ~ lamp"), "any metadata");
        assertEquals(1, manager.executeCommand(operator, "/ ~ ~1 ~ lamp 3"));
        assertEquals(0, manager.executeCommand(operator, "/ ~ ~1 ~ lamp 4"));
        assertEquals(0, manager.executeCommand(operator, "/ ~ ~2 ~ lamp"), "air is there");
        assertEquals(0, manager.executeCommand(operator, "/ ~ ~1 ~ nosuchblock"));
        // 16 is past the metadata range, so the line is refused as it is when placing.
        assertEquals(0, manager.executeCommand(operator, "/ ~ ~1 ~ lamp 16"));
        // Three arguments name no block, so the line is refused.
        assertEquals(0, manager.executeCommand(operator, "/ ~ ~1 ~"));
    }
}
