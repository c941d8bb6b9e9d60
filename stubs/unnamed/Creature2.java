package unnamed;

import com.mojang.authlib.GameProfile;

/**
 * Stand-in for the absent game client's own player: the player entity that the client moves from the keyboard.
 * Only what the project's code calls on it is here.
 */
public class Creature2 extends AbstractRemotePlayer {

  public final GameContext client;
  public boolean hovering;

  public Creature2(GameContext client, World2 world, Session session, int dimension) {
    super(world, new GameProfile(null, session == null ? null : session.getUsername()));
    this.client = client;
    this.dimension = dimension;
  }

  @Override
  public String getCreator() {
    return getCommandSenderName();
  }

  @Override
  public TreeNode createNode() {
    return new NamedCompound(getCreator());
  }

  /** The client has no chat window here: a message to this player is not shown. */
  @Override
  public void attachPayload(TreeNode node) {
  }

  @Override
  public boolean hasPermission(int level, String command) {
    return false;
  }

  @Override
  public Point3D getPosition() {
    return new Point3D((int) Math.floor(posX), (int) Math.floor(posY + 0.5D), (int) Math.floor(posZ));
  }

  @Override
  public World2 getWorld() {
    return worldObj;
  }

  public void tickPlayer() {
    onUpdate();
  }

  public boolean canMoveTo(double dx, double dy, double dz) {
    return true;
  }

  public boolean isSwimming() {
    return isInWater();
  }

  public boolean isClimbing() {
    return isOnLadder();
  }

  public boolean isCollidable() {
    return !noClip;
  }
}
