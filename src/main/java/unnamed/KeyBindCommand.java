/*
 * Runs a subcommand picked by the first argument against the modules held by the registry. Its
 * branches bind a key to the module whose name matches the second argument, clear that module's
 * key, or clear every module's key, and any other first argument goes to logInfo. Module names are
 * compared after a substring is removed, ignoring case. Too few arguments, or any other exception,
 * reach the catch and are passed to logError, so the command never throws to its caller.
 */
package unnamed;

import java.util.List;

import org.lwjgl.input.Keyboard;

/**
 * Command that manages the key binds of modules.
 */
public final class KeyBindCommand extends BaseCommand {
    public KeyBindCommand() {
        super(ReportLabelD.decodeString(""));
    }

    @Override
    public void execute(String label, String[] args) {
        try {
            if (args[0].equalsIgnoreCase("add")) {
                String name = args[1];
                for (ToggleModule module : (List<ToggleModule>) ModuleRegistry.getInstance().getModules()) {
                    if (module.getName().replace(ReportLabelD.decodeString(""), "").toLowerCase().equalsIgnoreCase(name)) {
                        // getKeyIndex gives zero for a key name it doesn't know, so the bind is
                        // refused with a message instead of storing zero.
                        if (Keyboard.getKeyIndex(args[2].toUpperCase()) == 0) {
                            sendMessage(ItemList.decode(""));
                            return;
                        }
                        module.setKeyCode(Keyboard.getKeyIndex(args[2].toUpperCase()));
                        sendMessage(ReportLabelD.decodeString("") + Keyboard.getKeyName(module.getKeyCode()) + ItemList.decode("") + module.getName() + ReportLabelD.decodeString(""));
                        // Stops at the first matching module; if no module matches, the branch
                        // ends without any message.
                        return;
                    }
                }
            } else if (args[0].equalsIgnoreCase(ItemList.decode(""))) {
                String name = args[1];
                for (ToggleModule module : (List<ToggleModule>) ModuleRegistry.getInstance().getModules()) {
                    if (module.getName().replace(ReportLabelD.decodeString(""), "").toLowerCase().equalsIgnoreCase(name)) {
                        // Zero is the no-key code, so this clears the binding.
                        module.setKeyCode(0);
                        sendMessage(ItemList.decode("") + module.getName() + ReportLabelD.decodeString(""));
                        return;
                    }
                }
            } else if (args[0].equalsIgnoreCase(ItemList.decode(""))) {
                // Resets every registered module, whatever its name.
                for (ToggleModule module : (List<ToggleModule>) ModuleRegistry.getInstance().getModules()) {
                    module.setKeyCode(0);
                }
                sendMessage(ReportLabelD.decodeString(""));
                return;
            } else {
                logInfo();
            }
        } catch (Exception e) {
            logError(e);
        }
    }

    @Override
    public String getDescription() {
        return ItemList.decode("");
    }

    @Override
    public String getUsage() {
        return ItemList.decode("");
    }
}
