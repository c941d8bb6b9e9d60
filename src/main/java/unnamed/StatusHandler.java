/*
 * Each default method passes its arguments straight to one abstract method, so an implementer
 * writes only the five abstract callbacks and still receives calls made under either name.
 */
package unnamed;

/** The status listener as the second server pinger spells it; each answer hands on to its name here. */
public interface StatusHandler extends TransferListener {
	void onSuccess(TransferResult response);

	void onDisconnect(LongValue pong);

	void onError(TreeNode reason);

	void onStateChange(Protocol previous, Protocol next);

	void onClose();

	default void onFailure(TransferResult response) {
		onSuccess(response);
	}

	default void onStatusChanged(LongValue pong) {
		onDisconnect(pong);
	}

	default void onChunkLoaded(TreeNode reason) {
		onError(reason);
	}

	default void onNeighborChanged(Protocol previous, Protocol next) {
		onStateChange(previous, next);
	}

	default void onConnect() {
		onClose();
	}
}
