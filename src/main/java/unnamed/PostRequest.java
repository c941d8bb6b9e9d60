/*
 * An HttpRequest that sends a byte body: execute enables output and input, sets the request
 * method, writes the whole body to the connection's output stream and flushes it, and returns
 * itself to connect.
 */
package unnamed;

import java.io.OutputStream;

public final class PostRequest extends HttpRequest {
	private byte[] body;

	public PostRequest(final String url, final byte[] addr,
			final int connTimeout, final int readTimeout) {
		super(url, connTimeout, readTimeout);
		this.body = addr;
	}

	@Override
	public PostRequest execute() {
		try {
			this.connection.setDoOutput(true);
			this.connection.setDoInput(true);
			// The method must be set before getOutputStream, because HttpURLConnection refuses a
			// method change once it is connected.
			this.connection.setRequestMethod(
					RequestStrings.decodeString(""));
			final OutputStream out = this.connection.getOutputStream();
			out.write(this.body);
			out.flush();
			return this;
		} catch (Exception e) {
			throw new WrappedRenderException(new StringBuilder().insert(0,
					RadianceSolver.decodeString("")).append(this.url).toString(),
					e);
		}
	}
}
