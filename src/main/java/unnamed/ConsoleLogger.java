/*
 * Writes log lines to a shared PrintStream, each built from the current Date, a decoded separator
 * and the text. Debug, info and warn take their separator from LogStrings, while trace and the
 * one-argument error take it from TraceLogStrings. The throwable variants add a full stack trace
 * after the line.
 */
package unnamed;

import java.io.PrintStream;
import java.util.Date;

public final class ConsoleLogger implements Logger2 {

	@Override
	public void debug(final String message) {
		final StringBuilder builder = new StringBuilder();
		String xenon = LogStrings.decodeString("");
		builder.append(new Date()).append(xenon).append(message);
		out.println(builder.toString());
	}

	@Override
	public void error(final Throwable throwable) {
		final StringBuilder builder = new StringBuilder();
		
		String xenon = TraceLogStrings.decodeString("");
		// A throwable with no message appends the text null.
		builder.append(new Date()).append(xenon).append(throwable.getMessage());
		out.println(builder.toString());
		throwable.printStackTrace(out);
	}
	
	@Override
	public void error(final String message, final Throwable throwable) {
		// Logs the message in debug format rather than error format, then prints the stack trace.
		debug(message);
		throwable.printStackTrace(out);
	}
	
	@Override
	public void info(final String message) {
		final StringBuilder builder = new StringBuilder();

		String xenon = LogStrings.decodeString("");
		builder.append(new Date()).append(xenon).append(message);
		out.println(builder.toString());
	}
	
	@Override
	public void trace(final String message) {
		final StringBuilder builder = new StringBuilder();
		
		String xenon = TraceLogStrings.decodeString("");
		builder.append(new Date()).append(xenon).append(message);
		out.println(builder.toString());
	}
	
	@Override
	public void warn(final String message) {
		final StringBuilder builder = new StringBuilder();
		
		String xenon = LogStrings.decodeString("");
		builder.append(new Date()).append(xenon).append(message);
		out.println(builder.toString());
	}
	
	@Override
	public void warn(final String message, final Throwable throwable) {
		warn(message);
		error(throwable);
	}

	/**
	 * Static and reassignable, so replacing it redirects the output of every instance.
	 */
	public static PrintStream out = System.out;
}
