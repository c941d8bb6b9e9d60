/*
 * Declares one logging callback: sender, integer level, message, format parameters.
 */
package unnamed;

public interface MessageLogger {
	void log(CommandSender sender, int lvl, String msg, Object... params);
}
