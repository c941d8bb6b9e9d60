/*
 * Toggles the module whose name matches the first argument, ignoring case, then reports its new
 * state, or reports that no module matched.
 */
package unnamed;

public final class ToggleCommand2 extends BaseCommand {

	public ToggleCommand2() {
		super(StringUtils2.decodeString(""), StringDecoderB2.decodeString(""));
	}

	@Override
	public void execute(String label, String[] args) {
		// With no arguments, args[0] throws, and that exception, like any other, is only logged.
		try {
			for (ToggleModule module : (java.util.List<ToggleModule>) ModuleRegistry.getInstance().getModules()) {
				// Only the first matching module is toggled, because the method returns right
				// after it.
				if (module.getName().equalsIgnoreCase(args[0])) {
					module.toggle();
					sendMessage(module.getName() + (module.isEnabled() ? StringUtils2.decodeString("") : StringDecoderB2.decodeString("")));
					return;
				}
			}
			sendMessage(args[0] + StringUtils2.decodeString(""));
		} catch (Exception e) {
			logError(e);
		}
	}

	@Override
	public String getUsage() {
		return StringDecoderB2.decodeString("");
	}

	@Override
	public String getDescription() {
		return StringUtils2.decodeString("");
	}
}
