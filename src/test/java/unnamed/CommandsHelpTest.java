/*
 * Checks the help listing's paging through CommandRegistry. Nine commands are registered, and help
 * lists seven per page after a header whose second argument is the page count. A sender sees only
 * the commands their permission allows. A page past the end, or a word instead of a number,
 * returns 0 and is answered in red.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The help listing as the stand-in command manager runs it: seven commands a page, with a header. The
 * command names are hidden strings, so help is the command registered last under "".
 */
class CommandsHelpTest {

    private static CommandRegistry manager() {
        new GameServer();
        CommandRegistry manager = new CommandRegistry();
        // Eight numeric commands plus help make nine entries, which at seven per page fill two
        // pages.
        for (int i = 0; i < 8; i++) {
            manager.register(new NumericCommand());
        }
        manager.register(new CommandSuggest());
        return manager;
    }

    @Test
    void nineCommandsMakeTwoPagesOfSeven() {
        CommandRegistry manager = manager();
        CommandsServerCommandTest.Sender operator = new CommandsServerCommandTest.Sender(4);

        assertEquals(1, manager.executeCommand(operator, "/ "));
        assertEquals(1 + 7, operator.received.size());
        TranslatableText header = (TranslatableText) operator.received.get(0);
        assertEquals(ColorCodes.HEADER, header.getStyle().getNewType());
        assertEquals(2, header.getArgs()[1]);

        operator.received.clear();
        // Page 2 holds the two commands left over, 9 minus 7.
        assertEquals(1, manager.executeCommand(operator, "/ 2"));
        assertEquals(1 + 2, operator.received.size());

        CommandsServerCommandTest.Sender player = new CommandsServerCommandTest.Sender(0);
        assertEquals(1, manager.executeCommand(player, "/ "));
        assertEquals(1 + 1, player.received.size(), "a player is shown only help, the one command he may use");
    }

    @Test
    void aPageOutOfRangeOrAWordIsRefused() {
        CommandRegistry manager = manager();
        CommandsServerCommandTest.Sender operator = new CommandsServerCommandTest.Sender(4);

        // With only two pages, 3 is out of range; each refusal adds one red reply, so two are
        // received in all.
        assertEquals(0, manager.executeCommand(operator, "/ 3"));
        assertEquals(0, manager.executeCommand(operator, "/ word"));
        assertEquals(2, operator.received.size());
        for (Object answer : operator.received) {
            assertEquals(ColorCodes.RED, ((TranslatableText) answer).getStyle().getNewType());
        }
    }
}
