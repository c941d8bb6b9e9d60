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

  public Player2(GameServer server, ServerWorld2 world, GameProfile profile) {
    super(world, profile);
    this.server = server;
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
    connection.sendPacket(new SerializedHolder(node));
  }

  @Override
  public boolean hasPermission(int level, String command) {
    return server.getPlayerList().isOpOrWhitelisted(getCreator());
  }

  @Override
  public Point3D getPosition() {
    return new Point3D((int) Math.floor(posX), (int) Math.floor(posY + 0.5D), (int) Math.floor(posZ));
  }

  @Override
  public World2 getWorld() {
    return worldObj;
  }

  public String getValue() {
    return getName();
  }
}
