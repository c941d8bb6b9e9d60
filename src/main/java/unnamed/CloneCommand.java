/*
 * Moves a player either to typed coordinates or to another player's position, depending on how
 * many arguments were given. processCommand first picks the player to move (a named first argument
 * with 2 or 4 arguments, otherwise getSelection on the sender). With 3 or 4 arguments it then
 * parses coordinates relative to that player's position; with 1 or 2 it looks up a destination
 * player in the last argument. Tab completion offers server player names, and isUsernameIndex
 * marks argument 0 as a player name.
 */
package unnamed;

import java.util.List;

public final class CloneCommand extends ArgumentParser {

    private static final String EMPTY_STRING = "";

    @Override
    public int getPriority() {
        return 2;
    }

    @Override
    public String getCommandName() {
        return StatusReporter.unscramble("");
    }

    @Override
    public List getTabCompletions(final CommandSender source, final String[] stringArgs) {
        // Only the first two argument positions get suggestions: online player names filtered by
        // the partial argument. Any other count returns null, which means no suggestions.
        return (stringArgs.length == 1 || stringArgs.length == 2) ? filterSuffixMatches(stringArgs, GameServer.getInstance().getPlayerNames()) : null;
    }

    @Override
    public boolean isUsernameIndex(final String[] stringArgs, final int index) {
        return index == 0;
    }

    @Override
    public void processCommand(final CommandSender source, final String[] stringArgs) {
        if (stringArgs.length < 1) {
            // No form of the command takes zero arguments, so it fails before any player lookup.
            throw new FormattedText(FormattedText.decodeString(""));
        }
        Player2 target;
        String[] stringArgs2;
        // with 2 or 4 arguments the first one names the player to move, otherwise the sender moves
        if (stringArgs.length == 2 || stringArgs.length == 4) {
            if ((target = this.resolvePlayer(source, stringArgs[0])) == null) {
                throw new FormattedException2();
            }
            stringArgs2 = stringArgs;
        }
        else {
            target = this.getSelection(source);
            stringArgs2 = stringArgs;
        }
        // Three arguments are coordinates for the sender; four are a player name followed by
        // coordinates.
        if (stringArgs2.length == 3 || stringArgs.length == 4) {
            // A target with no world falls through, with no move and no message.
            if (target.world != null) {
                // n is the index of the first coordinate. It is 0 with three arguments and 1 with
                // four, because argument 0 holds the name; for {name, x, y, z}, n = 1.
                final int n = stringArgs.length - 3;
                final double a;
                // Each axis is parsed against the target's current position on that axis.
                final double double1 = a = this.parseCoordinate(source, target.posX, stringArgs[n]);
                final double double2 = this.parseDoubleBounded(source, target.posY, stringArgs[n + 1], 0, 0);
                final double b;
                final double double3 = b = this.parseCoordinate(source, target.posZ, stringArgs[n + 2]);
                target.setBlock(null);
                target.setSize(a, double2, b);
                logInfo(source, StatusReporter.unscramble(""), target.getSize(), double1, double2, double3);
                return;
            }
        }
        else if (stringArgs.length == 1 || stringArgs.length == 2) {
            final Player2 target2;
            // With one argument that argument is the destination; with two it is the second, since
            // the first named the player to move.
            if ((target2 = this.resolvePlayer(source, stringArgs[stringArgs.length - 1])) == null) {
                throw new FormattedException2();
            }
            // Players in different worlds are not moved; only a message is logged.
            if (target2.world != target.world) {
                logInfo(source, StatusReporter.unscramble(""));
                return;
            }
            target.setBlock(null);
            // Both rotation angles are copied along with the position, so the moved player also
            // faces the same way as the destination player.
            target.connection.setPlayerLocation(target2.posX, target2.posY, target2.posZ, target2.rotationYaw, target2.rotationPitch);
            logInfo(source, FormattedText.decodeString(""), target.getSize(), target2.getSize());
        }
    }

    @Override
    public String getCommandUsage(final CommandSender sender) {
        return FormattedText.decodeString("");
    }
}
