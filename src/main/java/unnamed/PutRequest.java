/*
 * An HttpRequest that sends a byte body: execute enables input and output, disables caching, sets
 * the request method, then writes and flushes the whole body and returns itself to connect.
 */
package unnamed;

import java.io.OutputStream;

public final class PutRequest extends HttpRequest {
	private byte[] body;

	public PutRequest(final String url, final byte[] addr,
			final int connTimeout, final int readTimeout) {
		super(url, connTimeout, readTimeout);
		this.body = addr;
	}

	@Override
	public PutRequest execute() {
		try {
			this.connection.setDoInput(true);
			this.connection.setDoOutput(true);
			this.connection.setUseCaches(false);
			this.connection.setRequestMethod(
					ModuleManager.xorString(""));
			// getOutputStream opens the connection, so all configuration above has to happen
			// first.
			final OutputStream out = this.connection.getOutputStream();
			out.write(this.body);
			out.flush();
			return this;
		} catch (Exception e) {
			throw new WrappedRenderException(new StringBuilder().insert(0,
					Messages.decodeString("")).append(this.url).toString(), e);
		}
	}
}
