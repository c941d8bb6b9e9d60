/*
 * Registers a command named through StringDecoderB2. When run it ignores label and args, sends
 * each module's name with one of two suffixes chosen by its enabled state, then asks Launcher3 to
 * log a session summary. It gives no usage text.
 */
package unnamed;

public final class InfoCommand extends BaseCommand {

	public InfoCommand() {
		super(StringDecoderB2.decodeString(""));
	}

	@Override
	public void execute(String label, String[] args) {
		for (ToggleModule module : (java.util.List<ToggleModule>) ModuleRegistry.getInstance().getModules()) {
			sendMessage(module.getName() + (module.isEnabled() ? StringUtils2.decodeString("") : StringDecoderB2.decodeString("")));
		}
		Launcher3.getInstance().logSessionSummary();
	}

	@Override
	public String getUsage() {
		return null;
	}

	@Override
	public String getDescription() {
		return StringDecoderB2.decodeString("");
	}
}
