/*
 * Abstract base for named commands. Each subclass supplies execute, usage and description, while
 * the base stores the alias array and the player-only flag and sends all output through the
 * launcher's log.
 */
package unnamed;

public abstract class BaseCommand extends StringUnscrambler {
	private boolean playerOnly;
	private String[] aliases;
	/**
	 * client is assigned the same GameContext reference as biome, so both fields name one object
	 * created per instance.
	 */
	public GameContext biome = GameContext.create();
	public GameContext client = biome;

	public abstract void execute(String label, String[] args);

	public abstract String getUsage();

	public abstract String getDescription();

	/**
	 * Builds the usage line from the registry prefix and the first alias, then prints the stack
	 * trace. An empty alias array makes getAliases()[0] throw.
	 */
	public void logError(Exception e) {
		Launcher3.getInstance()
				.log(GlUtil.decode("")
						+ CommandRegistry3.getInstance().prefix
						+ this.getAliases()[0] + TypeNameTableB.decodeString("")
						+ this.getUsage());
		e.printStackTrace();
	}

	/**
	 * Delegates to logError by default; subclasses may override it.
	 */
	public void handleException(Exception e) {
		this.logError(e);
	}

	/**
	 * Logs the same usage line as logError, without a stack trace.
	 */
	public void logInfo() {
		Launcher3.getInstance()
				.log(GlUtil.decode("")
						+ CommandRegistry3.getInstance().prefix
						+ this.getAliases()[0] + TypeNameTableB.decodeString("")
						+ this.getUsage());
	}

	public void sendMessage(String s) {
		Launcher3.getInstance().log(s);
	}

	public final boolean isPlayerOnly() {
		return this.playerOnly;
	}

	public String[] getAliases() {
		return this.aliases;
	}

	public BaseCommand(String[] aliases, boolean playerOnly) {
		this.aliases = aliases;
		this.playerOnly = playerOnly;
	}

	/**
	 * Commands built through the varargs form are never player-only.
	 */
	public BaseCommand(String... aliases) {
		this(aliases, false);
	}
}
