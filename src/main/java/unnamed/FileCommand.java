/*
 * Command that adds a ban-list entry for the name in the first argument, with the sender as its
 * source and an optional reason. It then kicks the matching online player and broadcasts the
 * action. It is usable only while the ban list is enabled, and tab completion offers online player
 * names.
 */
package unnamed;

import java.util.List;

public final class FileCommand extends ArgumentParser {

    @Override
    public String getName() {
        return Tile3.unscramble("");
    }

    @Override
    public int getPriority() {
        return 3;
    }

    @Override
    public String getUsage(CommandSender sender) {
        return Tile3.unscramble("");
    }

    @Override
    public boolean canUse(CommandSender sender) {
        // While the ban list is disabled this returns false without consulting the parent's
        // permission check.
        return !GameServer.getInstance().getPlayerManager().getBanList().isEnabled() ? false: super.canUse(sender);
    }

    @Override
    public void execute(CommandSender sender, String[] arguments) {
        if (arguments.length >= 1 && arguments[0].length() > 0) {
            Player2 player = GameServer.getInstance().getPlayerManager().getPlayer(arguments[0]);
            BanEntry banEntry = new BanEntry(arguments[0]);
            banEntry.setSource(sender.getName());

            // Words from index 1 onward become the reason; a lone name leaves no reason set.
            if (arguments.length >= 2) {
                banEntry.setReason(joinFrom(sender, arguments, 1).getText());
            }

            GameServer.getInstance().getPlayerManager().getBanList().addBan(banEntry);

            // The ban is stored even when no online player matches; only the kick is skipped.
            if (player != null) {
                player.connection.kick(ChunkSerializer.decode(""));
            }

            broadcastAction(sender, Tile3.unscramble(""), arguments[0]);
        } else {
            // A missing or empty first argument ends in this thrown usage error.
            throw new FormattedText(ChunkSerializer.decode(""));
        }
    }

    @Override
    public List getTabCompletions(CommandSender sender, String[] arguments) {
        return arguments.length >= 1 ? filterSuffixMatches(arguments, GameServer.getInstance().getPlayerNames()): null;
    }

}
