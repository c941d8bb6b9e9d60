/*
 * Each update, the tracker checks whether the followed entity has never been checked or has moved
 * more than 4 blocks since the last check. If so, it records the new spot and passes every player
 * in the same world through onSourceChanged. That method adds players inside the square range and
 * sends them a spawn packet, and it drops players who are outside, sending them the id packet.
 * Every interval ticks, a position packet, plus velocity when sendMotion is set, goes to all
 * tracking players through applyUpdate. trackingPlayers is the shared state that all of these read
 * and change.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * One entity that the server's tracker follows: the players within its range, who get its spawn packet when they
 * come near, its position (and motion) every interval, the updates sent for it, and its destroy packet when it goes.
 */
public class EffectEntry {
   public final Entity source;
   public final int range;
   public final int interval;
   public final boolean sendMotion;
   /** Set on the ticks when the entity has moved far enough that the players around it are looked at again. */
   public boolean tracked;
   /**
    * A raw set of Player2. Membership means the player has already been sent the spawn packet, and
    * the boolean results of add and remove keep packets from being sent twice.
    */
   public final Set trackingPlayers = new HashSet();
   /**
    * Increased after it is read, so the first update sees 0 and always sends position.
    */
   private int ticks;
   /**
    * False until the first update. Because of this the first call always scans players, even
    * though the last position starts at 0,0,0.
    */
   private boolean started;
   private double lastX;
   private double lastY;
   private double lastZ;

   public EffectEntry(Entity source, int range, int interval, boolean sendMotion) {
      this.source = source;
      this.range = range;
      this.interval = interval;
      this.sendMotion = sendMotion;
   }

   public void init(GameServer server) {
      // Only players whose world is the same object are looked at. Players in other worlds keep
      // whatever membership they had.
      List players = server.getPlayerList().players;

      for(int i = 0; i < players.size(); ++i) {
         Player2 player = (Player2)players.get(i);
         if(player.worldObj == this.source.worldObj) {
            this.onSourceChanged(player);
         }
      }

   }

   public void update(GameServer server) {
      this.tracked = false;
      double dx = this.source.posX - this.lastX;
      double dy = this.source.posY - this.lastY;
      double dz = this.source.posZ - this.lastZ;
      // Squared distance against 16 means a move of more than 4 blocks. From (0,0,0), reaching
      // (3,0,3) gives 18 and triggers a rescan, while (2,0,2) gives 8 and does not.
      if(!this.started || dx * dx + dy * dy + dz * dz > 16.0D) {
         this.lastX = this.source.posX;
         this.lastY = this.source.posY;
         this.lastZ = this.source.posZ;
         this.started = true;
         this.tracked = true;
         this.init(server);
      }

      // The interval must be above 0, because % by 0 throws ArithmeticException. With an interval
      // of 3, packets go out on ticks 0, 3, 6 and so on.
      if(this.ticks++ % this.interval == 0) {
         this.applyUpdate(new PositionPacket(this.source));
         if(this.sendMotion) {
            this.applyUpdate(new VelocityPacket(this.source));
         }
      }

   }

   public void onSourceChanged(Player2 player) {
      // Keeps the entity from tracking itself when it is a player.
      if(player == this.source) {
         return;
      }

      double dx = player.posX - this.source.posX;
      double dz = player.posZ - this.source.posZ;
      // The range is a square in X and Z, with inclusive edges, and Y is ignored. With range 32, a
      // player at dx = 32 and dz = -32 is inside.
      if(dx >= -this.range && dx <= this.range && dz >= -this.range && dz <= this.range) {
         // add returns false for a player who is already tracked, so the spawn and velocity
         // packets go out only once per entry into range.
         if(this.trackingPlayers.add(player)) {
            player.connection.sendPacket(this.spawnPacket());
            if(this.sendMotion) {
               player.connection.sendPacket(new VelocityPacket(this.source));
            }
         }
      } else if(this.trackingPlayers.remove(player)) {
         // Sent only when the player really was tracked, so players who never saw the entity get
         // nothing.
         player.connection.sendPacket(new IntArrayPacket(this.source.getEntityId()));
      }

   }

   /**
    * Drops the player without sending any packet.
    */
   public void onSourceRemoved(Player2 player) {
      this.trackingPlayers.remove(player);
   }

   public void sendTo(Player2 player) {
      this.onSourceChanged(player);
   }

   /**
    * Sends the id packet to every tracking player but leaves the set unchanged.
    */
   public void cancel() {
      this.applyUpdate(new IntArrayPacket(this.source.getEntityId()));
   }

   public void applyUpdate(Packet2 message) {
      Iterator iterator = this.trackingPlayers.iterator();

      while(iterator.hasNext()) {
         ((Player2)iterator.next()).connection.sendPacket(message);
      }

   }

   /**
    * Also sends to the entity itself when it is a player. applyUpdate never reaches it, because
    * onSourceChanged never adds the source to its own set.
    */
   public void applyModifier(Packet2 message) {
      this.applyUpdate(message);
      if(this.source instanceof Player2) {
         ((Player2)this.source).connection.sendPacket(message);
      }

   }

   /**
    * The type checks run in this order. An entity that is both a PlayerEntity and a Creature3 gets
    * PlayerInfo, and any other entity gets a PoseData built with its registry id.
    */
   private Packet2 spawnPacket() {
      if(this.source instanceof PlayerEntity) {
         return new PlayerInfo((PlayerEntity)this.source);
      } else if(this.source instanceof Creature3) {
         return new MapDataPacket((Creature3)this.source);
      }
      return new PoseData(this.source, EntityRegistry.getEntityId(this.source));
   }
}
