/*
 * Declares the two close notifications and the use check that an open shared inventory relies on.
 */
package unnamed;

/** The block that a shared inventory is open through: told when it is opened and closed, and asked who may use it. */
public interface InventoryListener {

	void onClose();

	void onContainerClosed();

	boolean canAccept(PlayerEntity player);
}
