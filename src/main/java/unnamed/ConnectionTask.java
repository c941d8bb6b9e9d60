/*
 * Logs in through an API client with up to ten retries, then opens a TCP connection to the server
 * address it returns. The login request runs in run() on the caller's thread, while the socket
 * work runs on a separate numbered worker thread. Both paths check execute() repeatedly and stop
 * early once it returns true. Results and error screens are handed to getResult().handleResult.
 * The connection field is written by the worker and flushed by onStart.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ConnectionTask extends DelegatingRunnable {
	private final InputScreen context;
	private NetworkConnection connection;
	private static final String emptyText = "";
	private static final Logger logger = LogManager.getLogger();
	private final ServerInfo session;
	private static final AtomicInteger threadCounter = new AtomicInteger(0);

	private void connectInBackground(String host, int port) {
		// The thread name is a shared prefix plus a process-wide counter, so each worker gets a
		// distinct number.
		Thread worker = new Thread(ErrorStrings.unscramble("") + threadCounter.incrementAndGet()) {
			private static final String emptyText = "";

			public void run() {
				try {
					// execute() is checked before every network step, so the thread stops without
					// further work once it reports true.
					if (execute())
						return;
					connection = NetworkConnection.connectTcp(InetAddress.getByName(host), port);
					if (execute())
						return;
					// The login handler is installed before either packet is sent, so replies to
					// them reach it.
					connection.setPacketListener(new LoginHandler(connection, getResult(), context));
					if (execute())
						return;
					connection.sendPacket(new SetSlotPacket(4, host, port, Protocol.LOGIN));
					if (execute())
						return;
					connection.sendPacket(new GameProfilePacket2(
							getResult().getDetails().getSessionToken()));
					sendNotice(TextLookup.translate(StepSound
							.decodeString("")));
				} catch (UnknownHostException e) {
					// A failure that arrives after execute() turns true is dropped; otherwise the
					// user gets a MessageScreen leading back to context.
					if (execute())
						return;
					logger.error(ResourceKey.decodeString(""), e);
					getResult().handleResult(
							new MessageScreen(context, StepSound.decodeString(""),
									new TranslatableText(
											ResourceKey.decodeString(""), StepSound
													.decodeString("")
													+ host
													+ ResourceKey.decodeString(""))));
				} catch (Exception e) {
					if (execute())
						return;
					logger.error(StepSound.decodeString(""), e);
					getResult().handleResult(
							new MessageScreen(context, ResourceKey.decodeString(""),
									new TranslatableText(StepSound.decodeString(""),
											e.toString())));
				}
			}
		};
		worker.start();
	}

	public ConnectionTask(InputScreen context, ServerInfo session) {
		this.context = context;
		this.session = session;
	}

	private void sleepSeconds(int seconds) {
		try {
			Thread.sleep(seconds * 1000);
		} catch (InterruptedException e) {
			logger.warn(e.getLocalizedMessage());
		}
	}

	public void run() {
		sendNotice(TextLookup.translate(ResourceLocation.unscrambleString("")));
		Session details = getResult().getDetails();
		ApiClient client = new ApiClient(details.getHost(), details.getPort(),
				emptyText, GameContext.getInstance().getLocale());
		boolean success = false;
		int delaySeconds = 5;
		ApiResponse loginResponse = null;
		boolean showRestricted = false;
		boolean apiError = false;
		int attempts = 0;
		// This makes at most 10 requests. Each failed attempt sleeps, including the last. With no
		// RetryException a run of IOExceptions sleeps 10 × 5 = 50 seconds in total.
		for (; attempts < 10 && !execute(); attempts++) {
			try {
				loginResponse = client.requestLogin(session.timestamp);
				success = true;
			} catch (RetryException retry) {
				// The delay from the exception replaces the default and stays in effect for later
				// attempts.
				delaySeconds = retry.retryDelay;
			} catch (ErrorCodeException codeEx) {
				// code 6002 hands over to the link screen instead of retrying
				if (codeEx.code == 6002) {
					showRestricted = true;
					break;
				}
				apiError = true;
				sendMessage(codeEx.toString());
				logger.error(ErrorStrings.unscramble(""), codeEx);
				break;
			} catch (IOException e) {
				logger.error(ResourceLocation.unscrambleString(""), e);
			} catch (Exception e) {
				apiError = true;
				logger.error(ErrorStrings.unscramble(""), e);
				sendMessage(e.getLocalizedMessage());
			}
			if (success) {
				break;
			}
			sleepSeconds(delaySeconds);
		}
		if (showRestricted) {
			getResult().handleResult(new ClipboardLinkScreen(context, session));
			return;
		}
		if (execute()) {
			return;
		}
		// No screen is handed back here. The error text has already gone out through sendMessage.
		if (apiError) {
			return;
		}
		if (success) {
			ServerAddress address = ServerAddress.parse(loginResponse.serverAddress);
			connectInBackground(address.getHost(), address.getPort());
		} else {
			// Every attempt failed or the count ran out, so control returns to the originating
			// screen.
			getResult().handleResult(context);
		}
	}

	public void onStart() {
		// connection stays null until the worker thread has connected.
		if (connection != null) {
			connection.flush();
		}
	}

	// static accessors
	public static InputScreen getContext(ConnectionTask t) {
		return t.context;
	}
	public static void setConnection(ConnectionTask t, NetworkConnection c) {
		t.connection = c;
	}
	public static NetworkConnection getConnection(ConnectionTask t) {
		return t.connection;
	}
	public static Logger getLogger() {
		return logger;
	}
}
