/*
 * Disconnects one online player chosen by name: processCommand looks the name up in the server's
 * player list and kicks that player with either a default message or the caller's text, then logs
 * the kick.
 */
package unnamed;

import java.util.List;

public final class CommandTeleport extends ArgumentParser
{
    @Override
    public int getPriority() {
        return 3;
    }

    @Override
    public String getDescription(final CommandSender sender) {
        return StringDecoder.decodeString("");
    }

    @Override
    public void processCommand(final CommandSender sender, final String[] args) {
        // The first argument must be at least two characters long; an empty argument list or a
        // one-character name falls through to the exception at the end.
        if (args.length > 0 && args[0].length() > 1) {
            final Player2 player = GameServer.getServer().getPlayerList().getPlayer(args[0]);
            String text = SettingsData.decryptString("");
            boolean hasText = false;
            if (player == null) {
              throw new FormattedException2();
            }
            // Any words after the name are gathered by parseName from index 1 and replace the
            // default message.
            if (args.length >= 2) {
                text = parseName(sender, args, 1).getText();
                hasText = true;
            }
            player.connection.kick(text);
            if (hasText) {
                logInfo(sender, StringDecoder.decodeString(""), player.getName(), text);
            }
            else {
                logInfo(sender, SettingsData.decryptString(""), player.getName());
            }
            return;
        }
        throw new FormattedText(StringDecoder.decodeString(""));
    }

    @Override
    public String getUsage() {
        return SettingsData.decryptString("");
    }

    @Override
    public List getTabCompletions(final CommandSender sender, final String[] args) {
        if (args.length >= 1) {
            return this.filterSuffixMatches(args, GameServer.getServer().getNames());
        }
        return null;
    }
}
