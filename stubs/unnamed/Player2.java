/*
 * Many methods only forward to inherited ones under other names; acknowledge does nothing, and
 * setMode only stores the mode.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the absent game server's player: the player entity that the server keeps for each
 * connected client. Only what the project's code calls on it is here.
 */
public class Player2 extends PlayerEntity {
  public final GameServer server;
  public ClientPacketHandler connection;
  public final List trackedChunks = new ArrayList();
  public int ping;
  public double trackedX;
  public double trackedZ;
  public boolean wonGame;
  private long lastActiveTime;
  public Kind gameMode;

  public final PlayerTool interactionManager;
  /** Set while the server changes the player's slots itself, so that they are not sent back one by one. */
  public boolean suppressSlotUpdates;
  private ChatVisibility chatVisibility = ChatVisibility.FULL;

  public Player2(GameServer server, ServerWorld2 world, GameProfile profile) {
    this(server, world, profile, new PlayerTool(world));
  }

  public Player2(GameServer server, ServerWorld2 world, GameProfile profile, PlayerTool interactionManager) {
    super(world, profile);
    this.server = server;
    this.interactionManager = interactionManager;
    interactionManager.context = this;
  }

  public void dismount() {
    setRiding(null);
  }

  /** The steering the client sends while the player rides. */
  public void setInput(float strafe, float forward, boolean jumping, boolean sneaking) {
    moveStrafing = strafe;
    moveForward = forward;
    isJumping = jumping;
    setSneaking(sneaking);
  }

  public void tickEntity() {
    super.onUpdate();
  }

  /** The server ticks its player's block interaction (digging progress) with the player. */
  @Override
  public void onUpdate() {
    interactionManager.tick();
    super.onUpdate();
  }

  public void move(double dx, double dy, double dz) {
    moveEntity(dx, dy, dz);
  }

  public void addMoveStats(double dx, double dy, double dz) {
    updateFallState(dx, dy, dz);
  }

  public void handleFalling(double dy, boolean onGround) {
    updateFallState(dy, onGround);
  }

  /** Drops one item of the held stack, or all of it. */
  public void dropHeldItem(boolean all) {
    ItemStack2 held = inventory.getCurrentItem();
    if (held == null) {
      return;
    }
    // Dropping one item from a stack of 5 leaves 4; dropping all of them empties the selected
    // slot.
    int count = all ? held.stackSize : 1;
    ItemStack2 dropped = held.copy();
    dropped.stackSize = count;
    held.stackSize -= count;
    if (held.stackSize <= 0) {
      inventory.items[inventory.selectedSlot] = null;
    }
    dropItem(dropped, false, true);
  }

  public void stopUsingItem() {
    clearMiningState();
  }

  public ChatVisibility getChatVisibility() {
    return chatVisibility;
  }

  public void applySettings(SettingsEntry settings) {
    chatVisibility = settings.getMode();
  }

  /** Sends the held stack to the client again. */
  public void updateHeldItem() {
    if (!suppressSlotUpdates) {
      connection.sendPacket(new WindowSlotPacket(-1, -1, inventory.getCurrentItem()));
    }
  }

  public void sendContainerContents(Container container, List items) {
    for (int slot = 0; slot < items.size(); slot++) {
      connection.sendPacket(new WindowSlotPacket(container.windowId, slot, (ItemStack2) items.get(slot)));
    }
  }

  public void interactWith(Entity entity) {
    entity.interactFirst(this);
  }

  public void triggerAchievement(StatBase stat) {
    incrementStat(stat);
  }

  public PlayerStats getStats() {
    return server.getPlayerList().getPlayerData(getName());
  }

  @Override
  public void addStat(StatBase stat, int amount) {
    // A stat is dropped while the server has no player list or the stat is null.
    if (stat != null && server.getPlayerList() != null) {
      getStats().increase(stat, amount);
    }
  }

  public boolean canUseCommand(int level, String command) {
    return hasPermission(level, command);
  }

  /** Closes the open container and falls back to the player's own inventory. */
  public void closeContainer() {
    openContainer.onContainerClosed(this);
    openContainer = inputHandler;
  }

  /** The host would also tell the client of the new game mode; the stand-in only keeps it. */
  public void setMode(Kind mode) {
    this.gameMode = mode;
  }

  public void markActive() {
    lastActiveTime = GameServer.currentTimeMillis();
  }

  public ServerWorld2 getServerWorld() {
    return (ServerWorld2) worldObj;
  }

  @Override
  public String getCreator() {
    return getCommandSenderName();
  }

  @Override
  public TreeNode createNode() {
    return new NamedCompound(getCreator());
  }

  @Override
  public void attachPayload(TreeNode node) {
    connection.sendPacket(new ChatPacket(node));
  }

  @Override
  public boolean hasPermission(int level, String command) {
    // Ignores level and command: the answer depends only on the player list's op-or-whitelist
    // check for this name.
    return server.getPlayerList().isOpOrWhitelisted(getCreator());
  }

  @Override
  public Point3D getPosition() {
    // Floors the feet position after raising Y by half a block, so posY 64.6 gives 65.
    return new Point3D((int) Math.floor(posX), (int) Math.floor(posY + 0.5D), (int) Math.floor(posZ));
  }

  @Override
  public World2 getWorld() {
    return worldObj;
  }

  public String getValue() {
    return getName();
  }

  /** The address the player connects from, without the port. */
  public String getAddress() {
    String address = connection.channel.getRemoteAddress().toString();
    // Strips everything up to the first slash and the port after the last colon, so "/host:port"
    // gives "host".
    address = address.substring(address.indexOf('/') + 1);
    return address.contains(":") ? address.substring(0, address.lastIndexOf(':')) : address;
  }

  public String getIdentifier() {
    return getAddress();
  }

  public double distanceTo(double x, double y, double z) {
    return getDistanceToPoint(x, y, z);
  }

  public void setValue(int levels) {
    addExperienceLevel(levels);
  }

  public void addAmount(int points) {
    addExperience(points);
  }

  public String getSelectedName() {
    return getName();
  }

  public Point3D getPendingPosition() {
    return getPosition();
  }

  /** The spawn point command's setter. */
  public void setPendingPosition(Point3D pos, boolean forced) {
    setSpawnPoint(pos, forced);
  }

  /** The default game mode command's setter. */
  public void executeCommand(Kind mode) {
    setMode(mode);
  }

  /** Dismounts the player, or mounts it on the given entity. */
  public void setBlock(Entity vehicle) {
    mountEntity(vehicle);
  }

  /** Moves the player and tells its client where it now stands. */
  public void setSize(double x, double y, double z) {
    connection.setPlayerLocation(x, y, z, rotationYaw, rotationPitch);
  }

  public String getSize() {
    return getName();
  }

  public String getUsername() {
    return getName();
  }

  /** Sends the player's open container to its client again. */
  public void refresh() {
    inputHandler.detectAndSendChanges();
  }

  public void resetInput(Container container) {
    sendContainer(container);
  }

  public void sendContainer(Container container) {
    sendContainerContents(container, container.getStacks());
  }

  /** The host would have its client's health and level sent again; the stand-in keeps none of that to resend. */
  public void acknowledge() {
  }

  public TreeNode getRemoteName() {
    return getDisplayHelper();
  }

  /** The host would offer the server's message to the client; the stand-in only keeps it. */
  public String motd;

  public void setMotd(String motd) {
    this.motd = motd;
  }

  public void sendPendingPackets() {
    refresh();
  }

  /** Mounts the player on the vehicle that was saved with it. */
  public void setTeam(Entity vehicle) {
    mountEntity(vehicle);
  }

  public PlayerStats getNetworkHandler() {
    return getStats();
  }
}
