/*
 * Dispatches a console command on its first argument to one of six actions. These are: laying out
 * modules, choosing the active config feature by name, loading a NamedComponentHost or
 * ToggleModule class by reflection and registering it, logging a session summary through
 * Launcher3, or setting a named Setting's value. Each matched branch reports through sendMessage
 * and returns. An unmatched subcommand or an unknown setting name ends in logInfo.
 */
package unnamed;

public final class ConsoleCommand extends BaseCommand
{
    @Override
    public void execute(final String s, final String[] args) {
        // Exceptions not caught by an inner block end up in logError, such as an
        // ArrayIndexOutOfBoundsException when args is empty or a branch reads an args[1] or
        // args[2] that was not given.
        try {
            // Only the trim matters here, since equalsIgnoreCase already ignores case.
            if (args[0].trim().toLowerCase().equalsIgnoreCase(Behavior.decodeString(""))) {
                ModuleManager.getInstance().layoutModules();
                // The flag is cleared only after layoutModules returns, so a throwing layout
                // leaves it set.
                ModuleManager.getInstance().setLayoutPending(false);
                this.sendMessage(DistanceComparator.decryptString(""));
                return;
            }
            // Unlike the other branches, args[0] is not trimmed, so surrounding spaces stop this
            // branch from matching.
            if (args[0].equalsIgnoreCase(Behavior.decodeString(""))) {
                ModuleManager.getInstance().setConfig(ModuleManager.getInstance().getFeatureByName(args[1]));
                // If getConfig returns null after setConfig, getName throws and the outer catch
                // logs it.
                this.sendMessage(new StringBuilder(DistanceComparator.decryptString("")).append(ModuleManager.getInstance().getConfig().getName()).toString());
                return;
            }
            if (args[0].trim().equalsIgnoreCase(Behavior.decodeString(""))) {
                // This message is sent before the class is loaded, so it appears even when loading
                // fails.
                this.sendMessage(new StringBuilder(DistanceComparator.decryptString("")).append(args[1].trim()).append(Behavior.decodeString("")).toString());
                try {
                    // Class.forName needs a fully qualified name, and newInstance needs an
                    // accessible no-argument constructor. Any failure is reported through the
                    // inner catch with its localized message.
                    final Class clazz = Class.forName(args[1].trim());
                    if (NamedComponentHost.class.isAssignableFrom(clazz)) {
                        final NamedComponentHost feature = (NamedComponentHost)clazz.newInstance();
                        ModuleManager.getInstance().getFeatures().add(feature);
                        this.sendMessage(new StringBuilder(DistanceComparator.decryptString("")).append(feature.getName()).append(Behavior.decodeString("")).toString());
                        // The freshly added feature also becomes the active config, as in the
                        // select-by-name branch.
                        ModuleManager.getInstance().setConfig(feature);
                        this.sendMessage(new StringBuilder(DistanceComparator.decryptString("")).append(ModuleManager.getInstance().getConfig().getName()).toString());
                    }
                    else {
                        this.sendMessage(Behavior.decodeString(""));
                    }
                }
                catch (Exception e) {
                    this.sendMessage(new StringBuilder(DistanceComparator.decryptString("")).append(e.getLocalizedMessage()).append(Behavior.decodeString("")).toString());
                }
                return;
            }
            // Same reflective load, but for ToggleModule; the result joins ModuleRegistry's list
            // and does not change the config.
            if (args[0].trim().equalsIgnoreCase(DistanceComparator.decryptString(""))) {
                this.sendMessage(new StringBuilder(Behavior.decodeString("")).append(args[1].trim()).append(DistanceComparator.decryptString("")).toString());
                try {
                    final Class clazz = Class.forName(args[1].trim());
                    if (ToggleModule.class.isAssignableFrom(clazz)) {
                        final ToggleModule module = (ToggleModule)clazz.newInstance();
                        ModuleRegistry.getInstance().getModules().add(module);
                        this.sendMessage(new StringBuilder(Behavior.decodeString("")).append(module.getName()).append(DistanceComparator.decryptString("")).toString());
                    }
                    else {
                        this.sendMessage(Behavior.decodeString(""));
                    }
                }
                catch (Exception e) {
                    this.sendMessage(new StringBuilder(DistanceComparator.decryptString("")).append(e.getLocalizedMessage()).append(Behavior.decodeString("")).toString());
                }
                return;
            }
            if (args[0].trim().toLowerCase().equalsIgnoreCase(DistanceComparator.decryptString(""))) {
                this.sendMessage(Behavior.decodeString(""));
                try {
                    Launcher3.getInstance().log(DistanceComparator.decryptString(""));
                    Launcher3.getInstance().logSessionSummary();
                }
                catch (Exception e) {
                    this.sendMessage(new StringBuilder(Behavior.decodeString("")).append(e.getLocalizedMessage()).toString());
                    return;
                }
                this.sendMessage(DistanceComparator.decryptString(""));
                return;
            }
            if (args[0].trim().toLowerCase().equalsIgnoreCase(Behavior.decodeString(""))) {
                // A null result skips the whole block and falls through to logInfo.
                final Setting findByName = ModuleRegistry.getInstance().findByName(args[1].trim());
                if (findByName != null) {
                    // The parser is chosen by the setting's type, so a FLOAT setting given "0.5"
                    // stores 0.5f. Unparsable text throws into the outer catch before setValue
                    // runs, which leaves the value unchanged.
                    if (findByName.getType() == SettingType.DOUBLE) {
                        findByName.setValue(Double.parseDouble(args[2]));
                    }
                    else if (findByName.getType() == SettingType.FLOAT) {
                        findByName.setValue(Float.parseFloat(args[2]));
                    }
                    else if (findByName.getType() == SettingType.INTEGER) {
                        findByName.setValue(Integer.parseInt(args[2]));
                    }
                    else {
                        // Any other type stores the trimmed text as a String.
                        findByName.setValue(args[2].trim());
                    }
                    this.sendMessage(new StringBuilder(DistanceComparator.decryptString("")).append(findByName.getName()).append(Behavior.decodeString("")).append(findByName.getValue()).append(DistanceComparator.decryptString("")).toString());
                    return;
                }
            }
            // Reached for an unrecognised subcommand or an unknown setting name.
            this.logInfo();
        }
        catch (Exception ex) {
            this.logError(ex);
        }
    }
    
    @Override
    public String getDescription() {
        return DistanceComparator.decryptString("");
    }
    
    @Override
    public String getUsage() {
        return Behavior.decodeString("");
    }
    
    public ConsoleCommand() {
        super(new String[] { Behavior.decodeString("") }, true);
    }
}
