/*
 * Base for chat commands owned by a ToggleModule: subclasses implement execute, and each error
 * path funnels into handleException. It sends a usage line built from the registry prefix, the
 * owner's lowercased name, the command name and, when set, the usage text, all through Launcher3's
 * chat.
 */
package unnamed;

public abstract class Command extends BaseCommand{
    private ToggleModule owner;
    private String usage;
    private String name;

    public String getName() {
        return name;
    }

    public ToggleModule getOwner() {
        return owner;
    }

    public abstract void execute(String commandName, String[] args);

    public String getUsage() {
        return usage;
    }

    public void logError(Exception e) {
        handleException(e);
    }

    public void handleError(Exception e) {
        handleException(e);
    }

    public void handleException(Exception e) {
        // The usage suffix is appended only when usage is not null.
        sendMessage(CuboidModel.xorDecode("") + CommandRegistry3.getInstance().prefix + owner.getName().toLowerCase().replace(ScrollBar.xorScramble(""), "") + CuboidModel.xorDecode("") + getName() + (getUsage() == null ? "" : ScrollBar.xorScramble("") + usage));
        // A null exception just sends the usage line with no stack trace.
        if (e != null) {
            e.printStackTrace();
        }
    }

    public Command(ToggleModule owner, String name, String usage) {
        this.owner = owner;
        this.name = name;
        this.usage = usage;
    }

    public void sendMessage(String message) {
        Launcher3.getInstance().sendChat(message);
    }

    public String getDescription() {
        return null;
    }
}
