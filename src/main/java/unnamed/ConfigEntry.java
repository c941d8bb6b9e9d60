/*
 * Builds a cache of weighted random pools from JSON resources in each namespace and routes
 * playback, volume and lifecycle calls to a SoundManager it creates for itself. visit clears all
 * state, parses every matching resource into a map of pool names to ItemList values and hands each
 * pair to loadEntry, which merges entries into an existing pool or registers a new one. INDEXED
 * entries keep only a target location and look it up in the cache each time they are read, so
 * their result depends on what the cache holds at that moment. tick drives the manager's per-tick
 * source updates.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ConfigEntry implements Visitor, Tickable {
   private final MapCache cache;
   private final SoundManager soundManager;
   private static final Gson GSON;
   private final LookupSource source;
   private static final Logger LOGGER;
   public static final Placement EMPTY;
   private static final ParameterizedType MAP_TYPE;
   private static final String EMPTY_STRING;

   private void loadEntry(ResourceLocation location, ItemList itemList) {
      WeightedRandomPool pool;
      // An existing pool is reused and extended only when the list does not set replace; otherwise
      // a fresh pool with both factors at 1.0 and the list's looping flag is registered in place
      // of it.
      if (this.cache.containsKey(location) && !itemList.isReplace()) {
         pool = (WeightedRandomPool)this.cache.get(location);
      } else {
         pool = new WeightedRandomPool(location, 1.0, 1.0, itemList.isLooping());
         this.cache.register(pool);
      }

      Iterator entryIterator = itemList.getEntries().iterator();

      while(entryIterator.hasNext()) {
         ItemList.Entry entry = (ItemList.Entry)entryIterator.next();
         String name = entry.getName();
         ResourceLocation nameLocation = new ResourceLocation(name);
         // A name containing the marker from PlayerTool.unscrambleString takes the namespace
         // parsed from the name itself; any other name inherits the namespace of the pool being
         // built.
         String namespace = name.contains(PlayerTool.unscrambleString("")) ? nameLocation.getNamespace() : location.getNamespace();
         IndexedValue value;

         switch(entry.getKind()) {
         case FILE:
            ResourceLocation fileLocation = new ResourceLocation(namespace, (new StringBuilder(StringDecoder.decode(""))).append(nameLocation.getPath()).append(PlayerTool.unscrambleString("")).toString());

            try {
               // The load is only a presence check: a file that cannot be opened is logged and the
               // continue skips it, so the pool never receives an entry for it.
               this.source.load(fileLocation);
            } catch (FileNotFoundException e) {
               LOGGER.warn(StringDecoder.decode(""), fileLocation, location);
               continue;
            } catch (IOException e) {
               LOGGER.warn((new StringBuilder(PlayerTool.unscrambleString(""))).append(fileLocation).append(StringDecoder.decode("")).append(location).toString(), e);
               continue;
            }

            // Rate, scale and flag come from the list entry, and the weight is stored beside the
            // placement for the pool's weighted choice.
            value = new WeightedPair(new Placement(fileLocation, entry.getRate(), entry.getScale(), entry.isFlagged()), entry.getWeight());
            break;
         case INDEXED:
            final ResourceLocation target = new ResourceLocation(namespace, entry.getName());
            // resolved lazily, so the referenced pool may be registered later
            value = new IndexedValue() {
               @Override
               public Placement getData() {
                  WeightedRandomPool resolved = (WeightedRandomPool)ConfigEntry.getCache(ConfigEntry.this).get(target);
                  // A target that is not registered when this is read yields the shared EMPTY
                  // placement rather than an exception.
                  return resolved == null ? ConfigEntry.EMPTY : resolved.getData();
               }

               @Override
               public int getIndex() {
                  WeightedRandomPool resolved = (WeightedRandomPool)ConfigEntry.getCache(ConfigEntry.this).get(target);
                  // A missing target reports index 0, matching the EMPTY fallback above.
                  return resolved == null ? 0 : resolved.getIndex();
               }
            };
            break;
         default:
            // Only FILE and INDEXED are handled; any other kind aborts loading of the whole
            // resource, which visit catches and logs.
            throw new IllegalStateException(PlayerTool.unscrambleString(""));
         }

         pool.addEntry(value);
      }
   }

   public void stopSource(AbstractEntityState provider) {
      this.soundManager.stopSource(provider);
   }

   public WeightedRandomPool getPool(ResourceLocation location) {
      return (WeightedRandomPool)this.cache.get(location);
   }

   public WeightedRandomPool getSound(ResourceLocation location) {
      return this.getPool(location);
   }

   @Override
   public void visit(LookupSource lookupSource) {
      // Clearing both the manager and the cache first means pools from a previous load never mix
      // with the new ones.
      this.soundManager.clear();
      this.cache.clear();
      Iterator nameIterator = lookupSource.getNames().iterator();

      while(nameIterator.hasNext()) {
         String namespace = (String)nameIterator.next();

         try {
            List resources = lookupSource.getResources(new ResourceLocation(namespace, StringDecoder.decode("")));

            int index;
            // Resources are walked from the last index down to the first, so an entry from an
            // earlier resource is merged into, or with replace set discards, the pool built from
            // later ones.
            for(index = resources.size() - 1; index >= 0; --index) {
               Resource resource = (Resource)resources.get(index);

               try {
                  // If parsing fails nothing from this resource is added; if loadEntry fails
                  // partway, entries already merged stay in the cache.
                  Map map = (Map)GSON.fromJson(new InputStreamReader(resource.getInputStream()), MAP_TYPE);
                  Iterator mapIterator = map.entrySet().iterator();

                  while(mapIterator.hasNext()) {
                     Map.Entry mapEntry = (Map.Entry)mapIterator.next();
                     this.loadEntry(new ResourceLocation(namespace, (String)mapEntry.getKey()), (ItemList)mapEntry.getValue());
                  }
               } catch (RuntimeException e) {
                  // A failing resource is logged and the loop moves on to the next one in the same
                  // namespace.
                  LOGGER.warn(PlayerTool.unscrambleString(""), e);
               }
            }
         } catch (IOException e) {
            // namespace without this resource; skip it
         }
      }

   }

   public void updateListener(PlayerEntity player, float delta) {
      this.soundManager.updateListener(player, delta);
   }

   public void scheduleRemoval(AbstractEntityState provider, int delay) {
      this.soundManager.scheduleRemoval(provider, delay);
   }

   public boolean isPlaying(AbstractEntityState provider) {
      return this.soundManager.isPlaying(provider);
   }

   @Override
   public void tick() {
      this.soundManager.updateSources();
   }

   /**
    * Static accessor that lets the anonymous IndexedValue reach the cache of the instance that
    * created it.
    */
   public static MapCache getCache(ConfigEntry configEntry) {
      return configEntry.cache;
   }

   public WeightedRandomPool pickRandom(DefaultValue... defaults) {
      ArrayList matches = Lists.newArrayList();
      Iterator keyIterator = this.cache.keySet().iterator();

      while(keyIterator.hasNext()) {
         ResourceLocation key = (ResourceLocation)keyIterator.next();
         WeightedRandomPool pool = (WeightedRandomPool)this.cache.get(key);
         // A pool qualifies when its default value is among the given ones; with no arguments no
         // pool can match.
         if (ArrayUtils.contains(defaults, pool.getDefault())) {
            matches.add(pool);
         }
      }

      if (matches.isEmpty()) {
         return null;
      } else {
         // Uniform choice among matches, e.g. three matches give nextInt(3), one of indices 0 to
         // 2; null is returned above when nothing matched.
         return (WeightedRandomPool)matches.get((new Random()).nextInt(matches.size()));
      }
   }

   public void reload() {
      this.soundManager.reload();
   }

   public void setCategoryVolume(DefaultValue category, float volume) {
      // Setting MASTER to zero or below stops every source before the new volume is passed on.
      if (category == DefaultValue.MASTER && volume <= 0.0F) {
         this.stopAllSources();
      }

      this.soundManager.setCategoryVolume(category, volume);
   }

   public ConfigEntry(LookupSource lookupSource, GameSettings settings) {
      this.cache = new MapCache();
      this.source = lookupSource;
      // The manager is given this instance, so it is created last, after the cache and source
      // fields are set.
      this.soundManager = new SoundManager(this, settings);
   }

   public void stopAllSources() {
      this.soundManager.stopAllSources();
   }

   public void playSource(AbstractEntityState provider) {
      this.soundManager.playSource(provider);
   }

   public void playAll() {
      this.soundManager.playAll();
   }

   public void shutdown() {
      this.soundManager.shutdown();
   }

   static {
      LOGGER = LogManager.getLogger();
      // Registering EntryListDeserializer makes Gson build ItemList values with it instead of by
      // reflection.
      GSON = (new GsonBuilder()).registerTypeAdapter(ItemList.class, new EntryListDeserializer()).create();
      EMPTY_STRING = "";
      // Describes Map<String, ItemList> with no owner type, giving Gson both key and value types
      // for the top-level JSON object.
      MAP_TYPE = new ParameterizedType() {
         private static final String EMPTY_STRING = "";

         @Override
         public Type getRawType() {
            return Map.class;
         }

         @Override
         public Type getOwnerType() {
            return null;
         }

         @Override
         public Type[] getActualTypeArguments() {
            return new Type[]{String.class, ItemList.class};
         }
      };
      // Shared fallback with zero rate and scale and the flag off, returned by unresolved INDEXED
      // entries.
      EMPTY = new Placement(new ResourceLocation(StringDecoder.decode("")), 0.0D, 0.0D, false);
   }

   /**
    * addEntry, add and remember all end in playSource; addDelayed, forget and isTracking map to
    * scheduleRemoval, stopSource and isPlaying.
    */
   public void addEntry(AbstractEntityState sound) {
      this.playSource(sound);
   }

   public void add(AbstractEntityState sound) {
      this.addEntry(sound);
   }

   public void addDelayed(AbstractEntityState sound, int delay) {
      this.scheduleRemoval(sound, delay);
   }

   public void remember(AbstractEntityState sound) {
      this.playSource(sound);
   }

   public void forget(AbstractEntityState sound) {
      this.stopSource(sound);
   }

   public boolean isTracking(AbstractEntityState sound) {
      return this.isPlaying(sound);
   }
}
