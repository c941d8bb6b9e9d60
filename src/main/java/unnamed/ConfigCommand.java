/*
 * Implements a command that looks up a configuration value through ConfigManager. If a value is
 * present, it is sent back to the sender with a message; otherwise a different message is sent,
 * and any arguments are ignored.
 */
package unnamed;

public final class ConfigCommand extends ArgumentParser {

    private static final String EMPTY = "";

    @Override
    public String getCommandName(CommandSender sender) {
        return CommandText.decodeString(EMPTY);
    }

    @Override
    public void processCommand(CommandSender sender, String[] args) {
        String s;

        // getString returns null when no value is present, and that null is what selects the
        // second message.
        if ((s = ConfigManager.getInstance().getString(ConfigKey$3.entry, false)) != null)
            sendMessage(sender, MessageText.decodeString(EMPTY), s);
        else
            sendMessage(sender, CommandText.decodeString(EMPTY));
    }

    @Override
    public String getCommandUsage() {
        return MessageText.decodeString(EMPTY);
    }
}
