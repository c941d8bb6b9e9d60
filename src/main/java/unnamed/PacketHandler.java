package unnamed;

public class PacketHandler implements PacketListener {
   private static final String EMPTY = "";
   private final GameServer source;
   private final NetworkConnection connection;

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
      this.connection.sendPacket(new LongValue(request.getData()));
   }

   @Override
   public void onReady(ReadyEvent event) {
      this.connection.sendPacket(new ChunkPacket(this.source.getState()));
   }

   @Override
   public void flush() {
   }

   public PacketHandler(GameServer source, NetworkConnection connection) {
      this.source = source;
      this.connection = connection;
   }
}
