/*
 * Wraps one HttpURLConnection per request object. The constructor opens it with the given
 * timeouts, through ProxyConfig's proxy when one is returned. Each execute, whether in a subclass
 * or an anonymous factory class, configures the method and body. Readers such as getResponseCode
 * and getResponseText call connect first, so callers need not call it themselves. Factories
 * without timeout arguments use a 5000 ms connect timeout and a 10000 ms read timeout. Failures
 * are rethrown as WrappedRenderException, with the URL appended to the message.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

public abstract class HttpRequest {
	private boolean connected;
	/**
	 * Public so that subclasses and the anonymous factory classes can configure the connection
	 * directly in execute.
	 */
	public HttpURLConnection connection;
	public String url;

	public static HttpRequest createPostRequestDefault(final String url,
			final String addr) {
		// getBytes() takes no charset here, so the body is encoded in the platform default
		// charset.
		return new PostRequest(url, addr.getBytes(), 5000, 10000);
	}

	public HttpRequest connect() {
		if (this.connected)
			return this;
		else {
			// connect returns execute's result, and every execute shown returns this, so callers
			// get back the same object.
			HttpRequest result = this.execute();
			// The flag is set only after execute returns without throwing, so a failed execute
			// runs again on the next connect.
			this.connected = true;
			return result;
		}
	}

	public static HttpRequest createConnectRequest(final String target) {
		return new HttpRequest(target, 5000, 10000) {

			@Override
			public HttpRequest execute() {
				try {
					// Unlike the other anonymous requests, this execute calls connection.connect()
					// itself instead of leaving the connection to be opened by a later read.
					this.connection.setDoOutput(true);
					this.connection.setRequestMethod(
							SvgStyle.decrypt(""));
					this.connection.connect();
					return this;
				} catch (Exception e) {
					throw new WrappedRenderException(new StringBuilder()
							.insert(0, Messages
									.decodeString(""))
							.append(this.url).toString(),
							e);
				}
			}

		};
	}

	public static HttpRequest createRequest(final String url,
			final int connTimeout, final int readTimeout) {
		return new HttpRequest(url, connTimeout, readTimeout) {

			@Override
			public HttpRequest execute() {
				try {
					// Configures the connection without writing a body or connecting; the first
					// response read opens the connection.
					this.connection.setDoInput(true);
					this.connection.setDoOutput(true);
					this.connection.setUseCaches(false);
					this.connection.setRequestMethod(TypeNameTableB.decodeString(""));
					return this;
				} catch (Exception e) {
					throw new WrappedRenderException(new StringBuilder()
							.insert(0, PropertyStore
									.decodeString(""))
							.append(this.url).toString(), e);
				}
			}

		};
	}

	public static HttpRequest createPutRequest(final String url,
			final String addr, final int connTimeout, final int readTimeout) {
		return new PutRequest(url, addr.getBytes(), connTimeout, readTimeout);
	}

	public int getResponseCode() {
		try {
			// Calling connect here means asking for the status can itself trigger execute.
			this.connect();
			return this.connection.getResponseCode();
		} catch (Exception e) {
			throw new WrappedRenderException(new StringBuilder().insert(0,
					PropertyStore.decodeString("")).append(this.url).toString(),
					e);
		}
	}

	public static HttpRequest createGetRequest(final String url) {
		// Same execute body as createRequest, but with the fixed 5000/10000 ms timeouts.
		return new HttpRequest(url, 5000, 10000) {

			@Override
			public HttpRequest execute() {
				try {
					this.connection.setDoInput(true);
					this.connection.setDoOutput(true);
					this.connection.setUseCaches(false);
					this.connection.setRequestMethod(TypeNameTableB.decodeString(""));
					return this;
				} catch (Exception e) {
					throw new WrappedRenderException(new StringBuilder()
							.insert(0, PropertyStore
									.decodeString(""))
							.append(this.url).toString(),
							e);
				}
			}

		};
	}

	public static HttpRequest createPutRequestDefault(final String url,
			final String setAt) {
		return new PutRequest(url, setAt.getBytes(), 5000, 10000);
	}

	public abstract HttpRequest execute();

	// Reads whatever is left on the input (or error) stream and closes it.
	private void drainStream() {
		final byte[] buffer = new byte[1024];

		try {
			final InputStream input = this.connection.getInputStream();

			// read(buffer) with a non-empty buffer returns at least 1 or -1, so the loop ends only
			// at end of stream.
			while (input.read(buffer) > 0) {
			}

			input.close();
		} catch (Exception e) {
			// Reached when the input stream throws, for example on an error status; the error
			// stream is drained instead, and it may be null.
			try {
				final InputStream error = this.connection.getErrorStream();
				if (error != null) {
					while (error.read(buffer) > 0) {
					}

					error.close();
				}
			} catch (IOException e1) {
				;
			}
		}

	}

	/**
	 * Reads one byte at a time and casts each byte to a char, so a two-byte UTF-8 sequence such as
	 * 0xC3 0xA9 becomes two separate chars. A null source, which getErrorStream can return, yields
	 * an empty string.
	 */
	private String readStream(final InputStream source) throws IOException {
		if (source == null)
			return "";
		else {
			final StringBuilder builder = new StringBuilder();
			int read = source.read();

			while (read != -1) {
				builder.append((char) read);
				read = source.read();
			}

			return builder.toString();
		}
	}

	/**
	 * Does not call connect. If the header is missing (null) or not numeric, Integer.valueOf
	 * throws and the method returns 5; a value of "30" returns 30.
	 */
	public int getIntHeader() {
		final String value = this.connection.getHeaderField(
				HttpStrings.decodeString(""));

		try {
			return Integer.valueOf(value);
		} catch (Exception e) {
			return 5;
		}
	}

	/**
	 * Same parsing as getIntHeader, but it reads a different header name and falls back to -1
	 * instead of 5.
	 */
	public int getIntHeaderOrNegative() {
		final String value = this.connection
				.getHeaderField(PropertyStore.decodeString(""));

		try {
			return Integer.valueOf(value);
		} catch (Exception e) {
			return -1;
		}
	}

	public static HttpRequest createPostRequest(final String url,
			final String addr, final int connTimeout, final int readTimeout) {
		return new PostRequest(url, addr.getBytes(), connTimeout, readTimeout);
	}

	// Appends the pair to the existing property value, or sets it if none is present.
	public void addRequestProperty(final String key, final String addr) {
		final String existing;
		// The current value is looked up and set through names from two different decoders.
		if ((existing = this.connection.getRequestProperty(
				HttpStrings.decodeString(""))) == null)
			this.connection.setRequestProperty(
					PropertyStore.decodeString(""),
					new StringBuilder().insert(0, key).append("").append(addr)
							.toString());
		else
			this.connection.setRequestProperty(
					HttpStrings.decodeString(""),
					new StringBuilder().insert(0, existing).append(PropertyStore
							.decodeString(""))
							.append(key).append("").append(addr).toString());
	}

	// Decodes a string by XOR-ing its characters from the end, alternating two keys.
	public static String xorString(String source) {
		// Walks from the last index down: the last character uses primaryKey and the one before it
		// uses secondaryKey. For a length of 3, indexes 2 and 0 use primaryKey and index 1 uses
		// secondaryKey. The break stops the second XOR from running past index 0.
		int seed = 2 << 3 ^ 2;
		final int length = source.length();
		final char[] chars = new char[length];
		final int secondaryKey = 5 << 4 ^ (2 << 2 ^ 3);
		int index = length - 1;
		final int primaryKey = (3 ^ 5) << 4 ^ 3 << 1;

		while (index >= 0) {
			chars[index] = (char) (source.charAt(index) ^ primaryKey);
			index--;
			if (index < 0)
				break;

			chars[index] = (char) (source.charAt(index) ^ secondaryKey);
			index--;
		}

		return new String(chars);
	}

	/**
	 * openConnection only builds the connection object and does not contact the server. A
	 * malformed URL or a non-HTTP connection (failed cast) is rethrown with the URL appended.
	 */
	public HttpRequest(final String url, final int connTimeout,
			final int readTimeout) {
		try {
			this.url = url;
			final Proxy proxy;
			if ((proxy = ProxyConfig.getProxy()) != null)
				this.connection = (HttpURLConnection) (new URL(url))
						.openConnection(proxy);
			else
				this.connection = (HttpURLConnection) (new URL(url))
						.openConnection();

			this.connection.setConnectTimeout(connTimeout);
			this.connection.setReadTimeout(readTimeout);
		} catch (Exception e) {
			throw new WrappedRenderException(
					new StringBuilder().insert(0, HttpStrings.decodeString(""))
							.append(url).toString(),
					e);
		}
	}

	public String getResponseText() {
		try {
			String text;
			this.connect();
			// A status of 400 or above means the body is read from the error stream; otherwise the
			// normal input stream is read.
			if (this.getResponseCode() >= 400)
				text = this.readStream(this.connection.getErrorStream());
			else
				text = this.readStream(this.connection.getInputStream());

			// Runs after the text is read, so only bytes still left on the stream are consumed and
			// the stream is closed.
			this.drainStream();
			return text;
		} catch (IOException e) {
			throw new WrappedRenderException(new StringBuilder().insert(0,
					PropertyStore.decodeString("")).append(this.url).toString(),
					e);
		}
	}
}
