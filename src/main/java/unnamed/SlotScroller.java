/*
 * Runs on every tick event as a registered toggle module. On a 150 ms timer it scans inventory
 * slots 44 down to 9 and performs two slot clicks involving item id 281. When health falls below
 * twice the scrollDelay value, it looks for item id 282, selects it if it is in slots 36 to 44,
 * and otherwise shift-style clicks it. Fields lastSlot, currentSlot and targetSlot are scratch
 * state reset on each pass.
 */
package unnamed;

public final class SlotScroller extends ToggleModule {

    private DelayedTaskQueue repeatTimer = new DelayedTaskQueue();
    private boolean enabled;
    private ItemStack2 currentSlot;
    private int targetSlot;
    /**
     * Integer setting with default 7 and range 1 to 10; onScroll compares health to twice this, so
     * the threshold runs from 2 to 20.
     */
    private Setting scrollDelay = new Setting(SettingText.decodeString(""), SettingType.INT,
            Integer.valueOf(7), 1.0, 10.0);
    private int lastSlot = -1;

    public SlotScroller() {
        super(ModuleText.decodeString(""), 88, Category.INVENTORY);

        setRegistered(true);
    }

    private void scrollToSlot() {
        for (int i = 44; i >= 9; --i) {
            currentSlot = getSlotAt(i);
            if (currentSlot == null) {
                // Empty slots in 36 to 44 are kept once found; any other empty slot is replaced by
                // a later, lower-numbered one.
                if ((lastSlot < 36) || (lastSlot > 44)) {
                    lastSlot = i;
                }
            } else if (Item.getId(currentSlot.getItemId()) == 281) {
                if (lastSlot != -1) {
                    // Clicks the found stack, then lastSlot, only for stacks under 64; the scan
                    // stops after one such pair.
                    if (currentSlot.stackSize < 64) {
                        game.playerController.windowClick(0, i, 0, 0, game.player);
                        game.playerController.windowClick(0, lastSlot, 0, 0, game.player);
                        game.playerController.updateWindow();
                        break;
                    }
                } else {
                    lastSlot = i;
                }
            }
        }
        // Reset so that the next call starts with no remembered slot.
        lastSlot = -1;
    }

    @MethodAnnotation
    public void onScroll(TickEvent e) {
        if (repeatTimer.hasElapsed(150L)) {
            scrollToSlot();
        }
        // With the default of 7, this triggers when health is below 14.
        if (game.player.getHealth() < scrollDelay.getInt() * 2) {

            targetSlot = -1;
            currentSlot = null;
            for (int i = 44; i >= 9; --i) {
                currentSlot = getSlotAt(i);
                if ((currentSlot != null) && (Item.getId(currentSlot.getItemId()) == 282)) {
                    if ((i >= 36) && (i <= 44)) {
                        // Hotbar index is the slot minus 36, so slot 38 selects index 2; the
                        // packet is sent only when the selection changes.
                        int s = i - 36;
                        if (game.player.inventory.selectedSlot != s) {
                            game.player.inventory.selectedSlot = (i - 36);
                            game.getConnection()
                                    .sendPacket(new IntPacket(game.player.inventory.selectedSlot));
                        }
                        game.playerController.updateWindow();
                        resetSlot();
                    } else {
                        targetSlot = i;
                    }
                    break;
                }
            }
            // targetSlot is set only when a match lies in slots 9 to 35, so hotbar matches and
            // scans with no match never reach this click.
            if ((currentSlot != null) && (targetSlot != -1)) {

                game.playerController.windowClick(0, targetSlot, 0, 1, game.player);
                game.playerController.updateWindow();
            }
        }
    }

    private void resetSlot() {
        game.getConnection().sendPacket(new SerializedBlockState(-1, -1, -1, 255, game.player.inventory.getCurrentItem(), 0.0F,
                0.0F, 0.0F));

        game.playerController.updateWindow();
    }

    private ItemStack2 getSlotAt(int index) {
        return game.player.inputHandler.getSlot(index).getStack();
    }
}
