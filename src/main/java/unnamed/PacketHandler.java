package unnamed;

public final class PacketHandler implements PacketListener {
   private static final String EMPTY = "";
   private final ChestRegistryHelper source;
   private final PacketConnection connection;

   @Override
   public void onNeighborChanged(Direction direction, Direction value) {
      if(value != Direction.NONE) {
         throw new UnsupportedOperationException(DefaultKeys.decodeString("") + value);
      }
   }

   @Override
   public void onChunkLoaded(Chunk chunk) {
   }

   @Override
   public void handleOutgoing(Message request) {
      this.connection.sendPacket(new OutgoingPacket(request.getData()));
   }

   @Override
   public void onReady(ReadyEvent event) {
      this.connection.sendPacket(new ChunkPacket(this.source.getState()));
   }

   @Override
   public void flush() {
   }

   public PacketHandler(ChestRegistryHelper source, PacketConnection connection) {
      this.source = source;
      this.connection = connection;
   }
}
