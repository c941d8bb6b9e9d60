/*
 * Carries the delay in a public final int that is set once, by the constructor.
 */
package unnamed;

/** The web service asks to be asked again after a delay, in seconds. */
public final class RetryException extends Exception {
	public final int retryDelay;

	public RetryException(int retryDelay) {
		this.retryDelay = retryDelay;
	}
}
