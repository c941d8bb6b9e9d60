/*
 * Bans a player by name, offering tab completion from server player names that are not yet banned
 * and that match the typed prefix. execute needs exactly one non-empty argument and otherwise
 * throws FormattedText carrying the usage text. On success it adds the name to the server ban list
 * and logs the action through the sender.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TimeCommand extends ArgumentParser {
    private static final String EMPTY = "";

    @Override
    public String getCommandName() {
        return PointComparator.unscramble(EMPTY);
    }

    @Override
    public int getPriority() {
        return 3;
    }

    @Override
    public List tabComplete(CommandSender sender, String[] args) {
        // Completes only the first argument; any other argument count returns null.
        if (args.length == 1) {
            String s = args[args.length - 1];
            List list = new ArrayList();
            String name;
            int length;
            int i = 0;
            String[] playerNames = GameServer.getInstance().getPlayerNames();
            for (length = playerNames.length; i < length; ++i)
                if (!GameServer.getInstance().getBanList().isBanned(name = playerNames[i]) && matchesPrefix(s, name))
                    list.add(name);
            return list;
        }
        return null;
    }

    @Override
    public String getUsage(CommandSender sender) {
        return ConfigHolder.decodeString(EMPTY);
    }

    /**
     * Executes this command using the given sender and arguments.
     */
    @Override
    public void execute(CommandSender sender, String[] args) {
        // A missing, extra or empty name is rejected before the ban list is touched.
        if ((args.length != 1) || (args[0].length() <= 0))
            throw new FormattedText(ConfigHolder.decodeString(EMPTY));
        GameServer.getInstance().getBanList().addBan(args[0]);
        logInfo(sender, PointComparator.unscramble(EMPTY), args[0]);
    }
}
