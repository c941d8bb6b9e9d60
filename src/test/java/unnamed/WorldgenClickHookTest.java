/*
 * Registers a Veto listener on the EventBus singleton around two clicks on one
 * LibrarySoundManager, first letting the click through and then cancelling it. The finally block
 * unregisters the listener so the singleton keeps no veto for later tests.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * The client's player controller that lets add-on modules veto a block click: the click is posted as a
 * BlockClickEvent on the modules' event bus, and the controller's own handling runs only if no module cancels it.
 */
class WorldgenClickHookTest {

	public static class Veto implements EventListener {
		boolean cancel;

		@MethodAnnotation
		public void onClick(BlockClickEvent event) {
			// Writes cancel on every event, so a false field also clears a cancel flag set
			// earlier.
			event.setCancelled(cancel);
		}
	}

	@Test
	void aModuleThatCancelsTheClickKeepsTheBlockFromBeingHit() {
		LibrarySoundManager controller = new LibrarySoundManager(GameContext.getInstance(), new WorldHandler());
		Veto veto = new Veto();
		EventBus.getInstance().register(veto);
		try {
			controller.clickBlock(4, 64, -2, 1);
			assertArrayEquals(new int[] {4, 64, -2, 1}, controller.hitBlock);
			controller.hitBlock = null;
			veto.cancel = true;
			controller.clickBlock(4, 64, -2, 1);
			assertNull(controller.hitBlock);
		} finally {
			EventBus.getInstance().unregister(veto);
		}
	}
}
