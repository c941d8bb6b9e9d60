/*
 * On the wire there are two flags, then four doubles when the position flag is set, then two
 * floats when the rotation flag is set, then onGround. readData and writeData must keep exactly
 * this order. handle passes the packet to its listener, and setHasPosition can drop the position
 * from a packet before it is written.
 */
package unnamed;

import java.io.IOException;

/** Client to server: the player's move, with a position and stance, a rotation, both or neither. */
public final class MovePacket extends Packet2 {
  private double x;
  private double y;
  private double stance;
  private double z;
  private float yaw;
  private float pitch;
  private boolean onGround;
  private boolean hasPosition;
  private boolean hasRotation;

  public MovePacket() {
  }

  public MovePacket(double x, double y, double stance, double z, float yaw, float pitch, boolean onGround, boolean hasPosition,
      boolean hasRotation) {
    this.x = x;
    this.y = y;
    this.stance = stance;
    this.z = z;
    this.yaw = yaw;
    this.pitch = pitch;
    this.onGround = onGround;
    this.hasPosition = hasPosition;
    this.hasRotation = hasRotation;
  }

  @Override
  public void readData(DataStream stream) throws IOException {
    // The flags are read first because they decide whether the position and rotation blocks
    // follow.
    this.hasPosition = stream.readBoolean();
    this.hasRotation = stream.readBoolean();
    if (this.hasPosition) {
      this.x = stream.readDouble();
      this.y = stream.readDouble();
      // Stance is read between y and z, the same place writeData puts it.
      this.stance = stream.readDouble();
      this.z = stream.readDouble();
    }
    if (this.hasRotation) {
      this.yaw = stream.readFloat();
      this.pitch = stream.readFloat();
    }
    // onGround always comes last, even when both flags are false, so the smallest packet is just
    // three booleans.
    this.onGround = stream.readBoolean();
  }

  @Override
  public void writeData(DataStream stream) throws IOException {
    stream.writeBoolean(this.hasPosition);
    stream.writeBoolean(this.hasRotation);
    if (this.hasPosition) {
      stream.writeDouble(this.x);
      stream.writeDouble(this.y);
      stream.writeDouble(this.stance);
      stream.writeDouble(this.z);
    }
    if (this.hasRotation) {
      stream.writeFloat(this.yaw);
      stream.writeFloat(this.pitch);
    }
    stream.writeBoolean(this.onGround);
  }

  @Override
  public void handle(PacketListener listener) {
    // Double dispatch: the packet hands itself to the listener's handleIncomingG.
    listener.handleIncomingG(this);
  }

  public double getX() {
    return this.x;
  }

  public double getY() {
    return this.y;
  }

  public double getStance() {
    return this.stance;
  }

  public double getZ() {
    return this.z;
  }

  public float getYaw() {
    return this.yaw;
  }

  public float getPitch() {
    return this.pitch;
  }

  public boolean isOnGround() {
    return this.onGround;
  }

  /**
   * On a packet built with the no-argument constructor and then read, a part whose flag is false
   * keeps its getters at 0.
   */
  public boolean hasPosition() {
    return this.hasPosition;
  }

  public boolean hasRotation() {
    return this.hasRotation;
  }

  /**
   * Clearing the flag before writing leaves the coordinates out of the packet while keeping them
   * stored.
   */
  public void setHasPosition(boolean hasPosition) {
    this.hasPosition = hasPosition;
  }
}
