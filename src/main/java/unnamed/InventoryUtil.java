/*
 * Scans the current player's hotbar slots from 0 upward and returns the first one whose item has
 * the given registry id, skipping empty slots, or -1 if there is none. unscrambleString returns
 * its text unchanged.
 */
package unnamed;

public final class InventoryUtil {

    public static int findHotbarSlot(int itemId) {
        Inventory inventory = GameContext.getInstance().player.inventory;
        for (int i = 0; i < Inventory.getHotbarSize(); i++) {
            ItemStack2 stack = inventory.slots[i];
            if (stack != null && Item.getIdFromItem(stack.getItem()) == itemId) {
                return i;
            }
        }
        return -1;
    }

    public static String unscrambleString(String text) {
        return text;
    }
}
