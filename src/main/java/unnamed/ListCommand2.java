package unnamed;

public final class ListCommand2 extends BaseCommand {

    public ListCommand2() {
        super(Component.decode(""), CommandText.decode(""));
    }

    @Override
    public String getUsage() {
        return CommandText.decode("");
    }

    @Override
    public void execute(String cmd, String[] args) {
        try {
            String username = args[1];
            if (args[0].equalsIgnoreCase("add")) {
                String label = args[2];
                if (!SessionRegistry.isRegistered(username)) {
                    SessionRegistry.register(username, label);
                    sendMessage(Component.decode("") + username + CommandText.decode(""));
                } else {
                    sendMessage(username + Component.decode(""));
                }
            } else if (args[0].equalsIgnoreCase(CommandText.decode("")) || args[0].equalsIgnoreCase(Component.decode(""))) {
                if (SessionRegistry.isRegistered(username)) {
                    SessionRegistry.unregister(username);
                    sendMessage(CommandText.decode("") + username + Component.decode(""));
                } else {
                    sendMessage(username + CommandText.decode(""));
                }
            } else if (args[0].equalsIgnoreCase(Component.decode(""))) {
                SessionRegistry.getEntries().clear();
                sendMessage(CommandText.decode(""));
            } else {
                logInfo();
            }
        } catch (Exception e) {
            logError(e);
        }
    }

    @Override
    public String getDescription() {
        return Component.decode("");
    }

}
