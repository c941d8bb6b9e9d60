/*
 * Runs server chat commands through a fresh CommandRegistry for a Sender whose permission level
 * each test chooses. Each test checks the result, 1 for success and 0 for refusal, and what the
 * command changed on the GameServer, its ban list, its player list or a world. Every test builds
 * its own GameServer first, and the commands reach it without being handed it. Replies collect in
 * the sender's received list, where tests read their colour, arguments or count.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The server's chat commands as the stand-in command manager runs them for a sender. The command names
 * are hidden strings, so every name is empty and a line "/ 5" names the command registered under "".
 */
class CommandsServerCommandTest {
    /** The console or command block as the host hands it in: its permission level and the lines it gets. */
    static final class Sender implements CommandSender {
        /**
         * Compared with the command's required level in hasPermission, so 4 passes every check
         * here and 0 fails any that needs more.
         */
        final int level;
        /**
         * Every reply the command sends is kept here in order, and tests read it by index.
         */
        final List<TreeNode> received = new ArrayList<>();
        /**
         * Stays null until a test assigns one, which lets the spawn-point test check the case of a
         * sender in no world.
         */
        World2 world;

        Sender(int level) {
            this.level = level;
        }

        /**
         * Also the source name a ban records for this sender.
         */
        public String getCreator() { return "Server"; }
        public TreeNode createNode() { return new NamedCompound(getCreator()); }
        public void attachPayload(TreeNode node) { received.add(node); }
        public boolean hasPermission(int needed, String command) { return level >= needed; }
        public Point3D getPosition() { return new Point3D(0, 64, 0); }
        public World2 getWorld() { return world; }
    }

    @Test
    void numericSettingIsStoredFromATypedLine() {
        GameServer server = new GameServer();
        CommandRegistry manager = new CommandRegistry();
        manager.register(new NumericCommand());
        Sender operator = new Sender(4);

        // At level 4 the line passes the permission check and the number 24 is stored on the
        // server.
        assertEquals(1, manager.executeCommand(operator, "/ 24"));

        assertEquals(24, server.getValue());
        assertEquals(1, operator.received.size(), "the change is reported to the sender");
    }

    @Test
    void refusedLinesChangeNothingAndAnswerInRed() {
        GameServer server = new GameServer();
        CommandRegistry manager = new CommandRegistry();
        manager.register(new NumericCommand());
        // A known starting value lets the test prove that none of the refused lines below changed
        // it.
        server.setValue(16);

        Sender player = new Sender(0);
        assertEquals(0, manager.executeCommand(player, "/ 2"), "permission 3 is needed");
        Sender operator = new Sender(4);
        assertEquals(0, manager.executeCommand(operator, "/ -1"), "below the least value");
        assertEquals(0, manager.executeCommand(operator, "/ many"), "not a number");
        assertEquals(0, manager.executeCommand(operator, "/ 1 2"), "one number only");

        assertEquals(16, server.getValue());
        // The operator is a fresh Sender, so its first reply answers the "-1" line.
        TranslatableText answer = (TranslatableText) operator.received.get(0);
        assertEquals(ColorCodes.RED, answer.getStyle().getNewType());
    }

    @Test
    void banAndPardonByNameEditTheServersBanList() {
        GameServer server = new GameServer();
        server.setPlayerList(new ServerHandler(server));
        ServerBanList bans = server.getBanList();
        bans.setEnabled(true); // a dedicated server turns its ban lists on
        Sender operator = new Sender(4);

        CommandRegistry ban = new CommandRegistry();
        ban.register(new TimeCommand());
        assertEquals(0, ban.executeCommand(operator, "/"), "a name is needed");
        assertEquals(1, ban.executeCommand(operator, "/ Steve"));
        assertTrue(bans.isBanned("steve"));
        // The completion comes back in lower case though "Steve" was typed, and the prefix "ST"
        // matches it regardless of case.
        assertEquals(List.of("steve"), new AutocompleteCommand().tabComplete(operator, new String[] {"ST"}), "pardon completes banned names by prefix");
        assertEquals(List.of(), new AutocompleteCommand().tabComplete(operator, new String[] {"x"}));

        CommandRegistry banList = new CommandRegistry();
        banList.register(new CacheCommand2());
        operator.received.clear();
        assertEquals(1, banList.executeCommand(operator, "/"));
        // The first reply carries the count as its first argument; the second reply is the one
        // banned name.
        assertEquals(1, ((TranslatableText) operator.received.get(0)).getArgs()[0], "how many names are banned");
        assertEquals("steve", operator.received.get(1).getText());
        // Both the IP list and the name list are off before the listing is refused; the name list
        // is switched back on for the pardon steps.
        server.getPlayerList().getBannedIps().setEnabled(false);
        bans.setEnabled(false);
        assertEquals(0, banList.executeCommand(operator, "/"), "no listing while both lists are off");
        bans.setEnabled(true);

        CommandRegistry pardon = new CommandRegistry();
        pardon.register(new AutocompleteCommand());
        // Disabling the list blocks the pardon but keeps the entry, as the check after re-enabling
        // shows.
        bans.setEnabled(false);
        assertEquals(0, pardon.executeCommand(operator, "/ steve"), "no pardon while the list is off");
        bans.setEnabled(true);
        assertTrue(bans.isBanned("Steve"));
        assertEquals(1, pardon.executeCommand(operator, "/ steve"));
        assertFalse(bans.isBanned("Steve"));
    }

    @Test
    void aBanWithAReasonRecordsTheSenderAndTheWordsAfterTheName() {
        GameServer server = new GameServer();
        server.setPlayerList(new ServerHandler(server));
        ServerBanList bans = server.getBanList();
        Sender operator = new Sender(4);
        CommandRegistry ban = new CommandRegistry();
        ban.register(new FileCommand());

        // This new server's ban list has not been enabled, so this first ban is refused.
        assertEquals(0, ban.executeCommand(operator, "/ Steve"), "refused while the ban list is off");
        bans.setEnabled(true);
        assertEquals(0, ban.executeCommand(operator, "/"), "a name is needed");
        assertEquals(1, ban.executeCommand(operator, "/ Steve griefing"));
        assertEquals(1, ban.executeCommand(operator, "/ Alex"));

        // Entries are keyed by the lower-cased name, so "Steve" is found under "steve".
        BanEntry steve = bans.getEntries().get("steve");
        // The source is the sender's getCreator value.
        assertEquals("Server", steve.getSource());
        assertEquals("griefing", steve.getReason(), "the words after the name (their separator is hidden)");
        // A ban with no words after the name gets this default reason.
        assertEquals("Banned by an operator.", bans.getEntries().get("alex").getReason());
    }

    @Test
    void theSpawnPointIsSetWithinTheWorldsHeightAndOnlyInAWorld() {
        new GameServer();
        CommandRegistry spawnPoint = new CommandRegistry();
        spawnPoint.register(new PlaceCommand());
        Sender operator = new Sender(2);
        // The sender's world is still null here.
        assertEquals(0, spawnPoint.executeCommand(operator, "/ 10 70 -5"), "a sender in no world sets no spawn");
        // The world comes from a helper in EntitiesDimensionSkyTest, built with a TitleProvider2.
        World2 world = EntitiesDimensionSkyTest.world(new TitleProvider2());
        operator.world = world;

        assertEquals(1, spawnPoint.executeCommand(operator, "/ 10 70 -5"));
        assertEquals(new Point3D(10, 70, -5), world.getSpawnPoint());
        // 257 is beyond the world's height, so the spawn keeps 10 70 -5, as the last assertion
        // confirms.
        assertEquals(0, spawnPoint.executeCommand(operator, "/ 1 257 1"), "above the world");
        assertEquals(0, spawnPoint.executeCommand(operator, "/ 1 2"), "three numbers or none");
        assertEquals(0, spawnPoint.executeCommand(operator, "/"), "none takes the position of a player");
        assertEquals(0, spawnPoint.executeCommand(new Sender(1), "/ 1 2 3"), "permission 2 is needed");
        assertEquals(new Point3D(10, 70, -5), world.getSpawnPoint());
    }

    @Test
    void anyoneAllowedToTalkMayBroadcastButNotAnEmptyLine() {
        GameServer server = new GameServer();
        server.setPlayerList(new ServerHandler(server));
        CommandRegistry say = new CommandRegistry();
        say.register(new BroadcastCommand());
        I18n.setTranslator(new Translations()); // the host's language table, which the server's log line reads

        // Level 1 passes and level 0 fails, and a line with no message is refused even at level 1.
        assertEquals(1, say.executeCommand(new Sender(1), "/ hello"), "permission 1 is enough");
        assertEquals(0, say.executeCommand(new Sender(0), "/ hello"));
        assertEquals(0, say.executeCommand(new Sender(1), "/"));
    }

    @Test
    void defaultGameModeOneBecomesTheServersDefault() {
        GameServer server = new GameServer();
        Kind[] chosen = new Kind[1];
        // Overriding setKind captures the mode the command passes in, leaving the rest of the
        // player list unchanged.
        server.setPlayerList(new ServerHandler(server) {
            @Override
            public void setKind(Kind kind) {
                chosen[0] = kind;
            }
        });
        CommandRegistry manager = new CommandRegistry();
        manager.register(new CommandHandler());

        assertEquals(1, manager.executeCommand(new Sender(2), "/ 1"), "no player is named: it is the server's default");
        // The number 1 is turned into Kind.ON before it reaches the player list.
        assertEquals(Kind.ON, chosen[0]);
    }

    @Test
    void aCommandBlockRunsItsCommandOnlyWithTheSwitchOnAndNamesItselfAsTheSender() throws IllegalAccessException {
        List<TreeNode> logged = new ArrayList<>();
        // logMessage is overridden so the log line the command writes can be read back.
        GameServer server = new GameServer() {
            @Override
            public void logMessage(TreeNode message) {
                logged.add(message);
            }
        };
        server.setPlayerList(new ServerHandler(server));
        // This registry is not kept, yet the command block still finds the command once enabled,
        // as the later run shows.
        new CommandRegistry().register(new ArgumentCommand());
        BlocksWorldTest.registerBlocks();
        World2 world = BlocksWorldTest.world();
        SnapshotSender block = new SnapshotSender();
        NamedDataEntry logic = block.getCommandLogic();
        logic.setCreator("Gate");
        logic.setCommand("/ hello there");
        block.setWorld(world);

        logic.execute(world);
        // getNumericId holds the last run's result: 0 while command blocks are off, 1 once they
        // are on.
        assertEquals(0, logic.getNumericId(), "the server's command-block switch is off");
        server.setCommandBlockEnabled(true);
        logic.execute(world);
        assertEquals(1, logic.getNumericId());
        // The log line's first argument is the block's creator name, "Gate", not the server's.
        assertEquals("Gate", ((TranslatableText) logged.get(0)).getArgs()[0]);
    }
}
