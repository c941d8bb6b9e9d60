/*
 * Keeps one EffectEntry per tracked entity and routes world events to those entries. track creates
 * an entry with its range clamped to the configured view distance, and stores it in both the
 * entries set and the id-keyed effectMap; remove takes it out of both. trackByType picks the
 * range, update interval and motion flag from the entity's type. refresh updates every entry, and
 * the chunk, player and packet methods forward to the matching entries.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Callable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class EffectDispatcher {
   /**
    * Upper bound for any entry's range, read once from the server view distance at construction.
    */
   private int maxRange;
   private final ServerWorld2 owner;
   private static final String EMPTY_TEXT = "";
   private static final Logger LOGGER = LogManager.getLogger();
   /**
    * Holds the same entries as effectMap; loops over all entries use this set, and lookups by
    * entity id use the map.
    */
   private Set entries = new HashSet();
   private IntMap effectMap = new IntMap();

   public void remove(Entity effect) {
      Player2 player;
      EffectEntry entry;
      Iterator iterator;
      // A departing player is first dropped from every entry, so no entry keeps sending to it.
      if(effect instanceof Player2) {
         player = (Player2)effect;

         for(iterator = this.entries.iterator(); iterator.hasNext(); entry.onSourceRemoved(player)) {
            entry = (EffectEntry)iterator.next();
         }
      }

      // An untracked id returns null and skips cleanup; a found entry leaves both collections
      // before cancel runs.
      if((entry = (EffectEntry)this.effectMap.remove(effect.getId())) != null) {
         this.entries.remove(entry);
         entry.cancel();
      }

   }

   public void trackDefault(Entity effect, int range, int interval) {
      this.track(effect, range, interval, false);
   }

   public EffectDispatcher(ServerWorld2 owner) {
      this.owner = owner;
      this.maxRange = owner.getWorld().getConfig().getServerViewDistance();
   }

   public void track(Entity effect, int range, int interval, boolean sendMotion) {
      // For example, with maxRange 160 a request for 512 becomes 160, while 64 is kept.
      if(range > this.maxRange) {
         range = this.maxRange;
      }

      try {
         // An id may be tracked only once; a duplicate throws into the catch below, which reports
         // it instead of replacing the existing entry.
         if(this.effectMap.containsKey(effect.getId())) {
            throw new IllegalStateException(ButtonPanel.unscramble(""));
         }

         EffectEntry entry = new EffectEntry(effect, range, interval, sendMotion);
         this.entries.add(entry);
         this.effectMap.put(effect.getId(), entry);
         // init runs only after the entry is registered in both collections.
         entry.init(this.owner.getWorld());
      } catch (Throwable throwable) {
         // The crash report records the requested range, the interval and the entity's own
         // details, then the details of the source of the entry already held for that id.
         CrashReport report = CrashReport.fromThrowable(throwable, ReportLabelB.decodeString(""));
         StackTraceReport category = report.makeCategory(ButtonPanel.unscramble(""));
         category.addEntry(ReportLabelB.decodeString(""), (new StringBuilder(String.valueOf(range))).append(ButtonPanel.unscramble("")).toString());
         category.recordResult(ReportLabelB.decodeString(""), new Callable() {
            private static final String EMPTY_TEXT = "";

            @Override
            public String call() {
               String text = new StringBuilder(IntervalLabel.decodeString(""))
                     .append(interval).append(IntervalSuffix.decodeString(""))
                     .toString();
               // An interval of Integer.MAX_VALUE gets the label and suffix wrapped a second time
               // around the text.
               if(interval == Integer.MAX_VALUE) {
                  text = new StringBuilder(IntervalLabel.decodeString(""))
                        .append(text).append(IntervalSuffix.decodeString("")).toString();
               }
               return text;
            }
         });
         effect.addEntityCrashInfo(category);
         StackTraceReport entryCategory = report.makeCategory(ButtonPanel.unscramble(""));
         ((EffectEntry)this.effectMap.get(effect.getId())).source.addEntityCrashInfo(entryCategory);
         // the failure is logged, not rethrown
         LOGGER.error(ReportLabelB.decodeString(""), new GameException2(report));
      }
   }

   public void updateForChunk(Player2 player, Chunk chunk) {
      Iterator iterator = this.entries.iterator();

      while(iterator.hasNext()) {
         EffectEntry entry;
         // Only entries other than the player's own, whose source sits in this chunk's
         // coordinates, are re-evaluated for that player.
         if((entry = (EffectEntry)iterator.next()).source != player && entry.source.chunkCoordX == chunk.chunkX && entry.source.chunkCoordZ == chunk.chunkZ) {
            entry.onSourceChanged(player);
         }
      }

   }

   public void refresh() {
      // First pass updates every entry and collects the players whose entries report tracked;
      // second pass lets every other entry re-evaluate each collected player, so this happens only
      // after all entries are updated.
      ArrayList players = new ArrayList();
      Iterator iterator = this.entries.iterator();

      while(iterator.hasNext()) {
         EffectEntry entry = (EffectEntry)iterator.next();
         entry.update(this.owner.getWorld());
         if(entry.tracked && entry.source instanceof Player2) {
            players.add((Player2)entry.source);
         }
      }

      for(int i = 0; i < players.size(); ++i) {
         Player2 player = (Player2)players.get(i);
         Iterator entryIterator = this.entries.iterator();

         while(entryIterator.hasNext()) {
            EffectEntry entry;
            if((entry = (EffectEntry)entryIterator.next()).source != player) {
               entry.onSourceChanged(player);
            }
         }
      }

   }

   /**
    * Does nothing for an entity without an entry.
    */
   public void applyUpdate(Entity effect, Packet2 message) {
      EffectEntry entry;
      if((entry = (EffectEntry)this.effectMap.get(effect.getId())) != null) {
         entry.applyUpdate(message);
      }

   }

   public void applyModifier(Entity effect, Packet2 message) {
      EffectEntry entry;
      if((entry = (EffectEntry)this.effectMap.get(effect.getId())) != null) {
         entry.applyModifier(message);
      }

   }

   /**
    * Behaves exactly like applyModifier.
    */
   public void sendToTracked(Entity effect, Packet2 message) {
      this.applyModifier(effect, message);
   }

   /**
    * The first matching instanceof branch wins, so if any listed types extend one another the
    * earlier branch decides; an entity matching none is not tracked. Arguments are range, update
    * interval and whether motion is sent.
    */
   public void trackByType(Entity effect) {
      Player2 player;
      EffectEntry entry;
      Iterator iterator;
      if(effect instanceof Player2) {
         // A player registers its own entry first, then every other entry is checked against the
         // new player.
         this.trackDefault(effect, 512, 2);
         player = (Player2)effect;

         for(iterator = this.entries.iterator(); iterator.hasNext(); ) {
            if((entry = (EffectEntry)iterator.next()).source != player) {
               entry.onSourceChanged(player);
            }
         }

      } else if(effect instanceof SentryMob) {
         this.track(effect, 64, 5, true);
      } else if(effect instanceof GuidedEntity) {
         this.track(effect, 64, 20, false);
      } else if(effect instanceof BreakTileBehavior) {
         this.track(effect, 64, 10, false);
      } else if(effect instanceof MovingEntity) {
         this.track(effect, 64, 10, false);
      } else if(effect instanceof HorseRenderer) {
         this.track(effect, 64, 10, true);
      } else if(effect instanceof WanderingEntity) {
         this.track(effect, 64, 10, true);
      } else if(effect instanceof Squid) {
         this.track(effect, 64, 4, true);
      } else if(effect instanceof AuraEffect) {
         this.track(effect, 64, 10, true);
      } else if(effect instanceof SwarmEntity) {
         this.track(effect, 64, 10, true);
      } else if(effect instanceof SlowEffect) {
         this.track(effect, 64, 10, true);
      } else if(effect instanceof BurnEffect) {
         this.track(effect, 64, 10, true);
      } else if(effect instanceof PoisonEffect) {
         this.track(effect, 64, 20, true);
      } else if(effect instanceof FreezeEffect) {
         this.track(effect, 80, 3, true);
      } else if(effect instanceof Boat) {
         this.track(effect, 80, 3, true);
      } else if(effect instanceof HasteEffect) {
         this.track(effect, 64, 3, true);
      } else if(effect instanceof ShootingMob) {
         this.track(effect, 80, 3, false);
      } else if(effect instanceof WanderingMob) {
         this.track(effect, 80, 3, false);
      } else if(effect instanceof ChargeEffect) {
         this.track(effect, 80, 3, true);
      } else if(effect instanceof WanderingCreature) {
         this.track(effect, 160, 3, true);
      } else if(effect instanceof RandomMotionParticle) {
         this.track(effect, 160, 10, true);
      } else if(effect instanceof EntityMount) {
         this.track(effect, 160, 20, true);
      } else if(effect instanceof SideMountedPart) {
         this.track(effect, 160, Integer.MAX_VALUE, false);
      } else if(effect instanceof Chicken) {
         this.track(effect, 160, 20, true);
      } else if(effect instanceof Creature5) {
         this.track(effect, 256, Integer.MAX_VALUE, false);
      }
   }

   /**
    * Calls sendTo on every entry for this one player.
    */
   public void broadcast(Player2 player) {
      Iterator iterator = this.entries.iterator();

      while(iterator.hasNext()) {
         ((EffectEntry)iterator.next()).sendTo(player);
      }

   }
}
