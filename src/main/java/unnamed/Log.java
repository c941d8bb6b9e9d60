/*
 * Static logging front that forwards each call to a replaceable Logger2, a ConsoleLogger by
 * default. Only info and trace (and log and write, which go through info) check the enabled flag;
 * the other methods always forward. Once lockVerbose runs, the flag stays on and setEnabled has no
 * effect.
 */
package unnamed;

import java.security.AccessController;
import java.security.PrivilegedAction;

public final class Log
{
	private static Logger2 logSystem = new ConsoleLogger();
	private static boolean enabled = true;
	private static boolean locked = false;

	public static void info(String message)
	{
		if ((enabled) || (locked))
			logSystem.info(message);
	}

	public static void setEnabled(boolean e)
	{
		if (locked)
			return;
		enabled = e;
	}

	public static void setLogSystem(Logger2 system)
	{
		// No null check is made, so a null system makes later logging calls throw
		// NullPointerException.
		logSystem = system;
	}

	public static void error(String message, Throwable e)
	{
		logSystem.error(message, e);
	}

	public static void error(String message)
	{
		logSystem.warn(message);
	}

	public static void log(String message)
	{
		info(message);
	}
	public static void trace(String message) {
		if ((enabled) || (locked))
			logSystem.trace(message);
	}
	public static void warn(String message, Throwable e) {
		logSystem.warn(message, e);
	}

	public static void warn(String message) {
		logSystem.warn(message);
	}

	public static void write(String message) {
		info(message);
	}

	private Log()
	{
	}

	public static void lockVerbose()
	{
		locked = true;
		enabled = true;
	}

	public static void debug(String message)
	{
		logSystem.debug(message);
	}

	private static final String VERBOSE_PROPERTY = "org.newdawn.slick.forceVerboseLog";
	private static final String trueValue = "true";

	public static void initFromProperty() {
		try {
			// Reading the system property runs as a privileged action so that code with restricted
			// permissions can still check it.
			AccessController.doPrivileged(new PrivilegedAction() {
				@Override
				public Object run() {
					String value = System.getProperty(Log.VERBOSE_PROPERTY);
					if (value != null) {
						// The true value in any letter case switches verbose logging on for good;
						// any other value or a missing property changes nothing.
						if (value.equalsIgnoreCase(Log.trueValue)) {
							Log.lockVerbose();
						}
					}
					return null;
				}
			});
		}
		catch (Throwable e) {
			// property could not be read; keep the current settings
		}
	}
	public static void errorThrowable(Throwable e) {
		logSystem.error(e);
	}

	public static void warnMessage(String message) {
		logSystem.warn(message);
	}
}
