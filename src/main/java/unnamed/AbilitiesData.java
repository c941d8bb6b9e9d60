/*
 * Carries four ability flags and two speed values as a packet. The ListSettings constructor copies
 * them from settings. write packs the flags into one byte, followed by the walk and fly speeds as
 * floats, and read restores them in that same order. process hands the packet to the listener's
 * handler.
 */
package unnamed;

import java.io.IOException;

public final class AbilitiesData extends Packet2 {
 private boolean flying;
 private float flySpeed;
 private float walkSpeed;
 private boolean instabuild;
 private boolean mayFly;
 private static final String EMPTY_TEXT="";
 private boolean invulnerable;

 public void setInvulnerable(boolean invulnerable) {
  this.invulnerable=invulnerable;
 }

 public boolean isMayFly() {
  return this.mayFly;
 }

 public boolean isFlying() {
  return this.flying;
 }

 public AbilitiesData(ListSettings settings) {
  super();
  this.setInvulnerable(settings.invulnerable);
  this.setMayFly(settings.allowFlying);
  this.setFlying(settings.flying);
  this.setInstabuild(settings.creative);
  // Walk speed comes from the settings' scroll acceleration and fly speed from its scroll speed.
  this.setWalkSpeed(settings.getScrollAcceleration());
  this.setFlySpeed(settings.getScrollSpeed());
 }

 public void setFlySpeed(float flySpeed) {
  this.flySpeed=flySpeed;
 }

 public void setMayFly(boolean mayFly) {
  this.mayFly=mayFly;
 }

 public float getFlySpeed() {
  return this.flySpeed;
 }

 public void setFlying(boolean flying) {
  this.flying=flying;
 }

 public AbilitiesData() {
  super();
 }

 public boolean isInvulnerable() {
  return this.invulnerable;
 }

 @Override
 public String toDebugString() {
  return String.format(XmlLoader.unscrambleText(""), this.isInvulnerable(), this.isMayFly(), this.isFlying(), this.isInstabuild(), this.getWalkSpeed(), this.getFlySpeed());
 }

 @Override
 public void process(PacketListener listener) {
  listener.handleIncomingU(this);
 }

 public void accept(ElementVisitor visitor) {
  visitor.handleAbilitiesData(this);
 }

 public void setInstabuild(boolean instabuild) {
  this.instabuild=instabuild;
 }

 public boolean isInstabuild() {
  return this.instabuild;
 }

 public float getWalkSpeed() {
  return this.walkSpeed;
 }

 @Override
 public void write(DataStream stream) throws IOException {
  // Bits 1, 2, 4 and 8 mark invulnerable, may-fly, flying and instabuild, so for example
  // invulnerable plus flying gives 5.
  int flags=0;
  if(this.isInvulnerable()) {
   flags|=1;
  }
  if(this.isMayFly()) {
   flags|=2;
  }
  if(this.isFlying()) {
   flags|=4;
  }
  if(this.isInstabuild()) {
   flags|=8;
  }
  stream.writeByte((byte)flags);
  stream.writeFloat(this.walkSpeed);
  stream.writeFloat(this.flySpeed);
 }

 public void setWalkSpeed(float walkSpeed) {
  this.walkSpeed=walkSpeed;
 }

 @Override
 public void read(DataStream stream) throws IOException {
  // The byte is signed, but each mask picks one of the low four bits, so each test is simply
  // nonzero; the two floats must follow in the order write used.
  byte readByte=stream.readByte();
  this.setInvulnerable((readByte&1)>0);
  this.setMayFly((readByte&2)>0);
  this.setFlying((readByte&4)>0);
  this.setInstabuild((readByte&8)>0);
  this.setWalkSpeed(stream.readFloat());
  this.setFlySpeed(stream.readFloat());
 }
}
