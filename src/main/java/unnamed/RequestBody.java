/*
 * Subclasses turn the shared params into query text and report its sink and length.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

// The body of an HTTP request: its parameters, how they are sent and the text that is sent.
public abstract class RequestBody {
	/**
	 * A LinkedHashMap iterates in the order keys were first put.
	 */
	protected final Map<String, String> params = new LinkedHashMap<String, String>();

	public abstract String readQuery() throws Exception;

	public abstract SinkType getSink();

	public abstract int getContentLength();

	public abstract String getQuery();
}
