/*
 * Maps each connection state to a numeric id and to two direction tables of packet classes. Each
 * constant's initializer lists its packets through serverbound and clientbound, which number them
 * by position. Once every constant exists, the static block fills the lookups from id to state and
 * from packet class to state. Codecs then pick a table with getSessionKey or getDecoderKey and go
 * from id to class, or back through the BiMap's inverse.
 */
package unnamed;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.util.HashMap;
import java.util.Map;

/**
 * The protocol state of a connection. Each state numbers the packets that the client sends
 * (serverbound) and those the server sends (clientbound); a packet class belongs to one state.
 */
public enum Protocol {
   INITIAL(-1) {
      {
         this.serverbound(SetSlotPacket.class);
      }
   },
   PLAY(0) {
      {
         // A packet's id is its position in this list: IntValuePacket is clientbound 0,
         // ChunkPacket 1 and MapDataPacket 2, so inserting or reordering shifts every id after it.
         this.clientbound(IntValuePacket.class, ChunkPacket.class, MapDataPacket.class, PositionPacket.class,
               VelocityPacket.class, Vec3Packet.class, LocationPacket.class, HeaderPacket.class, IntArrayPacket.class, IntPacket2.class,
               EntityDataPacket.class, FloatShortPacket.class, ItemListPacket.class, NameListPacket.class, HandshakePacket.class,
               StatusPacket4.class, StatePacket2.class, WindowSlotPacket.class, IdValuePacket.class, BytePacket.class, StatusPacket2.class,
               PluginMessagePacket.class, Packet.class, SerializedHolder.class, PositionRecord.class, PlayerPosition.class,
               StringArrayTag.class, ChatPacket.class, AbilitiesData.class, ModeMessage.class, FontMetadata.class, ParticleSnapshot.class,
               PositionedVertex.class, Coordinates.class, LongPairData.class, PoseData.class, StateSnapshot.class, BlockEntry.class,
               EntityPosition.class, EntityPositionData.class, EntryDistanceComparator.class, EntryRecordPacket.class, IntMapTag.class,
               ItemSlot.class, ItemTag.class, ListTag2.class, MessagePacket.class, PackedBlocks.class, PacketRespawn.class, PlayerInfo.class,
               Region.class, RegionData.class, SaveEntry.class, SlotEntry.class, StreamRecord.class, Ticket.class, TileEntry.class,
               TileRecord.class);
         // Serverbound ids are counted apart from clientbound ones, so IntValuePacket is 0 in both
         // directions here.
         this.serverbound(IntValuePacket.class, StatePacket.class, InputPacket.class, SlotPacket.class, BytePairPacket.class,
               IntPacket.class, SignUpdatePacket.class, ConfirmTransactionPacket.class, SettingsEntry.class, FireworkDataPacket.class,
               PersistentState.class, IntBytePair.class, ModeSettingValue.class, MovePacket.class, BlockPosition2.class, ModeMessage.class,
               InventorySlot.class, StringTag.class, StringSetting.class, SerializedBlockState.class, AbilitiesData.class,
               IntValueTag.class, PackedEntry.class, SettingsPacket.class);
      }
   },
   STATUS(1) {
      {
         // LongValue sits in both directions, as serverbound 1 and clientbound 1.
         this.serverbound(KeepAlivePacket.class, LongValue.class);
         this.clientbound(TransferResult.class, LongValue.class);
      }
   },
   LOGIN(2) {
      {
         this.clientbound(EnumPacket.class, KeyExchangePacket.class, GameProfilePacket.class);
         this.serverbound(GameProfilePacket2.class, EncryptedPacket.class);
      }
   };

   private static final Map<Integer, Protocol> BY_ID = new HashMap<>();
   private static final Map<Class<?>, Protocol> BY_PACKET = new HashMap<>();
   private final int id;
   /**
    * A BiMap, so one table answers id to class and, through its inverse, class to id.
    */
   private final BiMap<Integer, Class<?>> serverboundPackets = HashBiMap.create();
   private final BiMap<Integer, Class<?>> clientboundPackets = HashBiMap.create();

   Protocol(int id) {
      this.id = id;
   }

   @SafeVarargs
   protected final void serverbound(Class<? extends Packet2>... packets) {
      for (Class<? extends Packet2> packet : packets) {
         // The next id is the table's current size, so ids run 0, 1, 2 in call order;
         // HashBiMap.put throws IllegalArgumentException if the class is already in this table
         // under another id.
         this.serverboundPackets.put(this.serverboundPackets.size(), packet);
      }
   }

   @SafeVarargs
   protected final void clientbound(Class<? extends Packet2>... packets) {
      for (Class<? extends Packet2> packet : packets) {
         this.clientboundPackets.put(this.clientboundPackets.size(), packet);
      }
   }

   public int getId() {
      return this.id;
   }

   public static Protocol getById(int id) {
      return BY_ID.get(id);
   }

   public static Protocol getProtocol(Packet2 packet) {
      // Matches the exact runtime class, so a subclass of a registered packet, or any unregistered
      // class, yields null.
      return BY_PACKET.get(packet.getClass());
   }

   /** The packets that a connection receives in this state: clientbound on the client's connection. */
   public BiMap<Integer, Class<?>> getSessionKey(boolean clientSide) {
      return clientSide ? this.clientboundPackets : this.serverboundPackets;
   }

   /** The packets that a connection sends in this state, by id. */
   public BiMap<Integer, Class<?>> getDecoderKey(boolean clientSide) {
      return clientSide ? this.serverboundPackets : this.clientboundPackets;
   }

   static {
      // Runs after every constant's initializer, because enum constants are created before the
      // static fields and block that follow them, and enum initializers may not touch these static
      // maps.
      for (Protocol protocol : values()) {
         BY_ID.put(protocol.id, protocol);
         for (Class<?> packet : protocol.serverboundPackets.values()) {
            BY_PACKET.put(packet, protocol);
         }
         for (Class<?> packet : protocol.clientboundPackets.values()) {
            // A class listed in both directions of one state maps once to that state; a class
            // listed in several states would map to the last of them in declaration order.
            BY_PACKET.put(packet, protocol);
         }
      }
   }
}
