/*
 * Only windowClick acts: it runs the click on the player's own open container and ignores
 * windowId. useItem always returns false, and the inventory, slot and enchantment calls are empty.
 */
package unnamed;

/**
 * Stand-in for the absent game client's player controller (the host's): what the client player does to the
 * world and its inventory goes through it to the server. Plain: it keeps the state callers set and sends nothing.
 */
public class PlayerController {
    public final Handler handler = new Handler();
    protected final GameContext client;
    protected final WorldHandler netHandler;
    /** The block the player last started to break: x, y, z and the side hit. */
    public int[] hitBlock;

    public PlayerController() {
        this(null, null);
    }

    public PlayerController(GameContext client, WorldHandler netHandler) {
        this.client = client;
        this.netHandler = netHandler;
    }

    public ClientPlayer createPlayer(ServerWorld world, PlayerStats stats) {
        // Needs a controller built with a client, because the no-argument constructor leaves
        // client null.
        return new ClientPlayer(client, world, client.getSession(), netHandler, stats);
    }

    /** Starts breaking a block: the host would send the dig packet; the stand-in keeps the block. */
    public void clickBlock(int x, int y, int z, int side) {
        this.hitBlock = new int[] {x, y, z, side};
    }

    /** The player attacks the entity here; the host would also send it to the server. */
    public void attackEntity(PlayerEntity player, Entity target) {
        player.attackTargetEntity(target);
    }
    /** Whether digging runs on its own thread of position and dig packets (set by the host). */
    public boolean running;
    /** Whether blocks take time to break (set by the host). */
    public boolean breakable = true;

    public void refresh() {
    }

    public void updateInventory() {
    }

    public void updateWindow() {
        this.updateInventory();
    }

    /** A click in the player's open window: done on the client's copy of the window here; nothing is sent. */
    public ItemStack2 windowClick(int windowId, int slotId, int button, int mode, PlayerEntity player) {
        return player.openContainer.slotClick(slotId, button, mode, player);
    }

    public ItemStack2 clickSlot(int windowId, int slotId, int button, int mode, PlayerEntity player) {
        return this.windowClick(windowId, slotId, button, mode, player);
    }

    public boolean useItem(PlayerEntity player, World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        return false;
    }

    /** A creative-inventory slot the client sets: the host would send it to the server; the stand-in sends nothing. */
    public void sendSlotPacket(ItemStack2 stack, int slot) {
    }

    /** An enchantment picked in the player's open window: the host would send it to the server; the stand-in sends nothing. */
    public void pressSlot(int windowId, int slot) {
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isBreakable() {
        return breakable;
    }

    /** Whether the player plays in creative mode, where the inventory screen gives way to the creative one (set by the host). */
    public boolean creative;

    public boolean shouldSwitchScreen() {
        return creative;
    }

    /** The walk-forward key as the controller holds it down. */
    public static class Handler {
        private boolean active;

        public void setActive(boolean active) {
            this.active = active;
        }

        public boolean isActive() {
            return active;
        }
    }
}
