/*
 * A packet carrying an entity id and an EntityUseAction. writeFields sends the id as an int and
 * then the action's ordinal as a byte, and readFields reads them back in that order. The receiver
 * turns the id back into an entity using the world it passes in, and accept hands the packet to a
 * PacketListener.
 */
package unnamed;

import java.io.IOException;

public final class PersistentState extends Packet2 {

   private static final String BLANK_LABEL = "";
   private EntityUseAction kind;
   private int index;


   public void acceptVisitor(PacketListener listener) {
      listener.handleIncomingA(this);
   }

   @Override
   public void readFields(DataStream stream) throws IOException {
      this.index = stream.readInt();
      // The byte is reduced modulo the number of actions, so with three actions a byte of 4 picks
      // index 1.
      this.kind = EntityUseAction.values()[stream.readByte() % EntityUseAction.values().length];
   }

   public Entity resolveItem(World2 world) {
      return world.getEntityByIndex(this.index);
   }

   /**
    * A packet built this way has no entity id or action until readFields runs.
    */
   public PersistentState() {}

   public PersistentState(Entity entity, EntityUseAction kind) {
      this.index = entity.getEntityId();
      this.kind = kind;
   }

   public EntityUseAction getKind() {
      return this.kind;
   }

   @Override
   public void writeFields(DataStream stream) throws IOException {
      stream.writeInt(this.index);
      stream.writeByte(this.kind.ordinal());
   }

   @Override
   public void accept(ChunkListener2 listener) {
      this.acceptVisitor((PacketListener)listener);
   }

   public EntityUseAction getAction() {
      return this.kind;
   }

   public Entity getEntity(World2 world) {
      return this.resolveItem(world);
   }
}
