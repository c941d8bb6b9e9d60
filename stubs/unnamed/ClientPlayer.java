package unnamed;

import com.mojang.authlib.GameProfile;

/**
 * Stand-in for the absent game client's own player (the host's): the player entity the client moves, which
 * sends its chat lines to the server through the client's connection.
 */
public class ClientPlayer extends PlayerEntity {
  public final ClientConnection connection;

  public ClientPlayer(World2 world, GameProfile profile, ClientConnection connection) {
    super(world, profile);
    this.connection = connection;
  }

  /** The player the controller makes for a client world; the stand-in has no connection to the server. */
  public ClientPlayer(GameContext client, World2 world, Session session, WorldHandler handler, PlayerStats stats) {
    this(world, session.getSessionToken(), null);
    this.stats = stats;
  }

  /** The player's statistics and achievements as the client keeps them: its achievements and statistics screens show them. */
  public PlayerStats stats;

  public PlayerStats getProgress() {
    return stats;
  }

  public String getCreator() {
    return getCommandSenderName();
  }

  public TreeNode createNode() {
    return new NamedCompound(getCreator());
  }

  /** A message to the player goes to the client's chat overlay, which the stand-in does not draw. */
  public void attachPayload(TreeNode node) {
  }

  /** The client's player runs no server commands itself. */
  public boolean hasPermission(int level, String command) {
    return false;
  }

  public Point3D getPosition() {
    return new Point3D((int) Math.floor(posX), (int) Math.floor(posY + 0.5D), (int) Math.floor(posZ));
  }

  public World2 getWorld() {
    return worldObj;
  }

  /** Closes the open window: the player is back in its own inventory container and the client shows no screen. */
  public void closeMenu() {
    clearMiningState();
    GameContext.getInstance().displayGuiScreen(null);
  }

  public void sendChatMessage(String message) {
    connection.sendPacket(new StringTag(message));
  }
}
