/*
 * Drives the command layer from each entry point: a chat line passed to the registry from
 * CommandRegistry3.getInstance or posted on the event bus, a mouse click on a module row, and the
 * execute methods of single commands. Each test builds a module or command, triggers it, and
 * checks one effect: a flag the sub-command sets, whether the line was cancelled, the module's
 * enabled state or key code, the player's box, or text captured from System.out. Tests that
 * capture output swap System.out and restore it in a finally block, so a failing call still leaves
 * the console in place.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

/**
 * The add-on's dot-commands as the client's outgoing chat line reaches the registry.
 * The word separator and the command names are hidden strings (empty here), so a line splits into its
 * characters: ".x" names module "x" and its sub-command "".
 */
class CommandsDotCommandTest {
    @Test
    void aModuleSubCommandRunsFromAChatLine() {
        CommandRegistry3 registry = CommandRegistry3.getInstance();
        // A one-element array lets the anonymous command record that it ran, because a local
        // captured by an inner class must be effectively final.
        boolean[] ran = new boolean[1];
        // An empty anonymous subclass gives a concrete module to register sub-commands on.
        ToggleModule module = new ToggleModule("x") {
        };
        // The sub-command's name is the empty string, which matches the "" sub-command that ".x"
        // splits into.
        module.register(new Command(module, "", null) {
            @Override
            public void execute(String commandName, String[] args) {
                ran[0] = true;
            }
        });

        Caption line = new Caption(".x");
        registry.processCommand(line);

        assertTrue(ran[0], "the module hands its sub-command to the registry that runs it");
        assertTrue(line.isCancelled(), "a dot line is not sent to the server");

        // A line without the leading dot is ordinary chat, so it must stay uncancelled and still
        // go to the server.
        Caption chat = new Caption("hello");
        registry.processCommand(chat);
        assertFalse(chat.isCancelled());
    }

    @Test
    void aDotLineThatNothingMatchesEndsInTheErrorLine() {
        // The registry is filled first, so ".nomatch" is tried against every registered command
        // before anything is printed.
        CommandRegistry3.getInstance().registerCommands();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The PrintStream autoflushes, so println output reaches the byte buffer at once.
        System.setOut(new PrintStream(printed, true));
        try {
            // The line goes through the event bus rather than processCommand, so the registry must
            // also pick up chat lines that are posted there.
            EventBus.getInstance().post(new Caption(".nomatch"));
        } finally {
            System.setOut(out);
        }
        // The output must be exactly one line separator, so any other text printed during the post
        // fails the test.
        assertEquals(System.lineSeparator(), printed.toString(), "the registry's (hidden) error line, after every command was asked");
    }

    @Test
    void aLeftClickOnAModuleRowTogglesTheModuleAndOtherButtonsDoNot() {
        ToggleModule module = new ToggleModule("x") {
        };
        TeamCommandEntry row = new TeamCommandEntry(0, null, module);

        // Button 1 must leave the module off; only button 0 toggles it, which the off, on, off
        // sequence shows.
        row.handleMouseClick(1, 1, 1);
        assertFalse(module.isEnabled());
        row.handleMouseClick(1, 1, 0);
        assertTrue(module.isEnabled());
        row.handleMouseClick(1, 1, 0);
        assertFalse(module.isEnabled());
    }

    /** A player's constructor stops at the crafting recipes, whose items are looked up by hidden names: the test makes one without it. */
    @Test
    void theVerticalMoveCommandMovesThePlayersBox() throws Exception {
        DoubleCommand command = new DoubleCommand();
        command.client.player = RenderingCameraTest.madeByTheHost(ClientPlayer.class);
        Field box = Entity.class.getDeclaredField("boundingBox");
        box.setAccessible(true);
        // The box runs from y 64.0 to 65.8, and the command is given 2.5, so minY must become 64.0
        // + 2.5 = 66.5.
        box.set(command.client.player, BoundingBox.of(0.0D, 64.0D, 0.0D, 0.6D, 65.8D, 0.6D));

        command.execute("", new String[] {"2.5"});
        assertEquals(66.5D, command.client.player.boundingBox.minY);
    }

    @Test
    void bindingAModuleToAnUnknownKeyKeepsItsBind() {
        // The module starts bound to key code 33 and is added to the shared module list, so
        // KeyBindCommand can find it by the name "bound".
        ToggleModule module = new ToggleModule("bound", 33) {
        };
        ModuleRegistry.getInstance().getModules().add(module);
        try {
            // The arguments are add, the module name and a key name that matches no key, so the
            // bind must stay 33; the finally block takes the module off the shared list again.
            new KeyBindCommand().execute("", new String[] {"add", "bound", "nosuchkey"});
        } finally {
            ModuleRegistry.getInstance().getModules().remove(module);
        }
        assertEquals(33, module.getKeyCode());
    }

    @Test
    void aBadSubCommandArgumentPrintsTheSubCommandsUsage() {
        // The new instance is not kept; the loop below finds its "add" sub-command in the
        // registry's pending list by owner type and name, and if several match, the last one wins.
        new BlockListCommand();
        Command add = null;
        for (Object command : CommandRegistry3.getInstance().getPendingList()) {
            if (((Command) command).getOwner() instanceof BlockListCommand && ((Command) command).getName().equals("add")) {
                add = (Command) command;
            }
        }
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            // If no sub-command matched, add is still null and this call throws a
            // NullPointerException.
            add.execute("", new String[] {"add", "stone"});
        } finally {
            System.setOut(console);
        }
        assertTrue(out.toString().contains(".add"), "the prefix, the module's name (hidden) and the sub-command's");
    }
}
