/*
 * Runs a drinkable, single-item stack whose damage value selects a list of effect entries. That
 * list comes from the stack's tag list when one is present, and otherwise from SpecParser, cached
 * per damage in listCache. The list drives what drinking applies, the glint, the tooltip lines
 * with scaled modifiers, the display name and the creative sub-item list. Damage bit 16384 makes
 * right-click throw a SwarmEntity instead of starting to drink, and picks the flagged icon. The
 * three icon fields stay null until registerIcons runs, so the icon getters return null before
 * that.
 */
package unnamed;

import com.google.common.collect.HashMultimap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ItemModelDefinition extends Item {
   private IIcon defaultModel;
   private IIcon baseModel;
   private IIcon flaggedModel;
   /**
    * Static, so one map is built once and shared by every instance. Keys are effect lists and
    * values are damages. Insertion order fixes the creative-list order. When two generated damages
    * give lists that compare equal, they share one key: the later damage replaces the value but
    * keeps the first position.
    */
   private static final Map variants = new LinkedHashMap();
   /**
    * Keyed by boxed damage and never cleared. A null result from buildEntries is stored too, but
    * get then returns null, so that damage is rebuilt on every lookup.
    */
   private HashMap listCache = new HashMap();
   private static final String EMPTY = "";

   @Override
   public int getRenderColor(ItemStack2 stack, int renderPass) {
      // Pass 0 is tinted by the damage's color. Later passes get 16777215 (0xFFFFFF, full white),
      // so the overlay keeps its own texture colors.
      return renderPass > 0 ? 16777215 : this.getColorForDamage(stack.getDamage());
   }

   public int getColorForDamage(int damage) {
      return SpecParser.cachedAverageColor(damage, false);
   }

   public ItemModelDefinition() {
      // Stacks of one, with subtypes on because the damage value encodes the variant rather than
      // wear.
      this.setMaxStackSize(1);
      this.setHasSubtypes(true);
      this.setMaxDamage(0);
      this.setCreativeTab(BooleanFlag.BREWING);
   }

   @Override
   public boolean hasMultipleRenderPasses() {
      return true;
   }

   @Override
   public ItemStack2 onItemRightClick(ItemStack2 stack, World2 world, PlayerEntity player) {
      // For a flagged stack, one item is used up outside creative mode. The entity is spawned only
      // when not remote, so a client-side call plays the sound but adds no entity. The pitch is
      // 0.4 divided by a value in [0.8, 1.2), which gives a pitch between about 0.33 and 0.5.
      if (hasEnchantFlag(stack.getDamage())) {
         if (!player.playerState.creative) {
            stack.stackSize--;
         }

         world.playSound(player, StringDecoder.decodeString(""), 0.5F, 0.4F / (itemRand.nextFloat() * 0.4F + 0.8F));
         if (!world.isRemote) {
            world.spawnEntity(new SwarmEntity(world, player, stack));
         }

         return stack;
      } else {
         // Unflagged stacks start the 32-tick use and return the stack unchanged.
         player.setItemInUse(stack, this.getMaxItemUseDuration(stack));
         return stack;
      }
   }

   @Override
   public void registerIcons(IconRegister register) {
      this.defaultModel = register.registerIcon(this.getItemName() + StringPool.decodeString("") + StringDecoder.decodeString(""));
      this.flaggedModel = register.registerIcon(this.getItemName() + StringPool.decodeString("") + StringDecoder.decodeString(""));
      this.baseModel = register.registerIcon(this.getItemName() + StringPool.decodeString("") + StringDecoder.decodeString(""));
   }

   // Bit 0x4000 of the damage value marks the flagged variant.
   public static boolean hasEnchantFlag(int damage) {
      // For example, 16384 | 1 = 16385 gives true, while 8192 | 1 = 8193 gives false.
      return (damage & 16384) != 0;
   }

   public boolean hasInstantEffect(int damage) {
      List entries;
      // Returns true at the first entry whose Material, indexed by its kind, is opaque. A null or
      // empty list gives false.
      if ((entries = this.getVariantList(damage)) != null && !entries.isEmpty()) {
         Iterator iterator = entries.iterator();

         while (iterator.hasNext()) {
            Tile3 effect = (Tile3)iterator.next();
            if (Material.values[effect.getKind()].isOpaque()) {
               return true;
            }
         }
      }

      return false;
   }

   @Override
   public boolean hasEffect(ItemStack2 stack) {
      List entries;
      // The glint shows whenever the stack resolves to at least one entry, from either the tag or
      // the cache.
      return (entries = this.getVariantListFor(stack)) != null && !entries.isEmpty();
   }

   @Override
   public int getMaxItemUseDuration(ItemStack2 stack) {
      return 32;
   }

   @Override
   public ItemStack2 onItemUse(ItemStack2 stack, World2 world, PlayerEntity player) {
      // Outside creative mode the count drops before effects are applied. Effects are added only
      // when not remote, and each one is a new Tile3 built from the entry, so the cached entries
      // are not handed to the player.
      if (!player.playerState.creative) {
         stack.stackSize--;
      }

      if (!world.isRemote) {
         List entries;
         if ((entries = this.getVariantListFor(stack)) != null) {
            Iterator iterator = entries.iterator();

            while (iterator.hasNext()) {
               Tile3 effect = (Tile3)iterator.next();
               player.addEffect(new Tile3(effect));
            }
         }
      }

      // In survival, using the last item returns an empty container as the replacement stack.
      // Otherwise the remaining stack is kept and a container is added to the inventory. Creative
      // mode gets no container.
      if (!player.playerState.creative) {
         if (stack.stackSize <= 0) {
            return new ItemStack2(ItemRegistry.emptyContainer);
         }

         player.inventory.addItemStackToInventory(new ItemStack2(ItemRegistry.emptyContainer));
      }

      return stack;
   }

   @Override
   public void addInformation(ItemStack2 stack, PlayerEntity player, List lines, boolean advanced) {
      // Damage 0 adds no tooltip lines at all.
      if (stack.getDamage() != 0) {
         List entries = ItemRegistry.itemModelDefinition.getVariantListFor(stack);
         HashMultimap modifiers = HashMultimap.create();
         HashMultimap collected;
         if (entries != null && !entries.isEmpty()) {
            Iterator iterator = entries.iterator();

            while (iterator.hasNext()) {
               Tile3 effect = (Tile3)iterator.next();
               String line = LocalizationFacade.translateKey(effect.getName()).trim();
               Material material;
               Map drops;
               // Each entry's Material drops map adds one modifier per drop. It is keyed by
               // display name and its scale comes from getEnchantMultiplier at the entry's level.
               // HashMultimap keeps several modifiers under one name but stores an equal name and
               // value pair only once.
               if ((drops = (material = Material.values[effect.getKind()]).getDrops()) != null && drops.size() > 0) {
                  Iterator dropIterator = drops.entrySet().iterator();

                  while (dropIterator.hasNext()) {
                     Map.Entry entry = (Map.Entry)dropIterator.next();
                     Profile profile = (Profile)entry.getValue();
                     Profile scaled = new Profile(profile.getName(), material.getEnchantMultiplier(effect.getLevel(), profile), profile.getSlot());
                     modifiers.put(((Progressive)entry.getKey()).getDisplayName(), scaled);
                  }
               }

               // The level suffix is added only for level above 0, and the timer only past 20.
               // Liquid materials are colored NEGATIVE, all others NEUTRAL.
               if (effect.getLevel() > 0) {
                  line = line + StringPool.decodeString("") + LocalizationFacade.translateKey(StringDecoder.decodeString("") + effect.getLevel()).trim();
               }

               if (effect.getTimer() > 20) {
                  line = line + StringPool.decodeString("") + Material.formatTimer(effect) + StringDecoder.decodeString("");
               }

               if (material.isLiquid()) {
                  lines.add(ColorCodes.NEGATIVE + line);
               } else {
                  lines.add(ColorCodes.NEUTRAL + line);
               }
            }

            collected = modifiers;
         } else {
            // With no entries a single neutral line is shown, and the modifier map stays empty, so
            // no section follows.
            String line = LocalizationFacade.translateKey(StringPool.decodeString("")).trim();
            collected = modifiers;
            lines.add(ColorCodes.NEUTRAL + line);
         }

         // The modifier section comes after a blank line and a header, and only when at least one
         // modifier was collected.
         if (!collected.isEmpty()) {
            lines.add(EMPTY);
            lines.add(ColorCodes.HEADER + LocalizationFacade.translateKey(StringDecoder.decodeString("")));
            Iterator iterator = modifiers.entries().iterator();

            while (iterator.hasNext()) {
               Map.Entry entry = (Map.Entry)iterator.next();
               Profile value = (Profile)entry.getValue();
               Profile profile = value;
               // The sign of the raw scale picks the color, and negatives are printed as their
               // magnitude. For example, slot 1 with scale -0.15 is shown as 15 in NEGATIVE. A
               // scale of exactly 0 adds no line.
               double scale = value.getScale();
               double shown;
               // Slots 1 and 2 are shown as percentages
               if (value.getSlot() != 1 && profile.getSlot() != 2) {
                  shown = profile.getScale();
               } else {
                  shown = profile.getScale() * 100.0;
               }

               if (scale > 0.0) {
                  lines.add(ColorCodes.POSITIVE + LocalizationFacade.formatMessage(StringPool.decodeString("") + profile.getSlot(), ItemStack2.NUMBER_FORMAT.format(shown), LocalizationFacade.translateKey(StringDecoder.decodeString("") + (String)entry.getKey())));
               } else if (scale < 0.0) {
                  lines.add(ColorCodes.NEGATIVE + LocalizationFacade.formatMessage(StringPool.decodeString("") + profile.getSlot(), ItemStack2.NUMBER_FORMAT.format(shown * -1.0), LocalizationFacade.translateKey(StringDecoder.decodeString("") + (String)entry.getKey())));
               }
            }
         }
      }

   }

   @Override
   public String getItemDisplayName(ItemStack2 stack) {
      // Damage 0 has a fixed name. Otherwise the name is built from the first entry's name plus a
      // suffix, prefixed when flagged. With no entries it becomes SpecParser's label followed by
      // the inherited name.
      if (stack.getDamage() == 0) {
         return LocalizationFacade.translateKey(StringPool.decodeString("")).trim();
      } else {
         String prefix = EMPTY;
         if (hasEnchantFlag(stack.getDamage())) {
            prefix = LocalizationFacade.translateKey(StringDecoder.decodeString("")).trim() + StringPool.decodeString("");
         }

         List entries;
         if ((entries = ItemRegistry.itemModelDefinition.getVariantListFor(stack)) != null && !entries.isEmpty()) {
            String name = ((Tile3)entries.get(0)).getName();
            name = name + StringDecoder.decodeString("");
            return prefix + LocalizationFacade.translateKey(name).trim();
         } else {
            String label = SpecParser.labelFor(stack.getDamage());
            return LocalizationFacade.translateKey(label).trim() + StringPool.decodeString("") + super.getItemDisplayName(stack);
         }
      }
   }

   @Override
   public IIcon getType(int damage) {
      // The flag bit alone picks between the two icons. getItemModel uses baseModel for pass 0 and
      // defers to the parent for other passes.
      return hasEnchantFlag(damage) ? this.flaggedModel : this.defaultModel;
   }

   @Override
   public IIcon getItemModel(int damage, int renderPass) {
      return renderPass == 0 ? this.baseModel : super.getItemModel(damage, renderPass);
   }

   public static IIcon getIcon(String name) {
      return findByName(name);
   }

   public static IIcon findByName(String name) {
      // Names are compared in order against decoded strings. A name that matches none returns
      // null, and a match before registerIcons also returns null.
      if (name.equals(StringPool.decodeString(""))) {
         return ItemRegistry.itemModelDefinition.defaultModel;
      } else if (name.equals(StringDecoder.decodeString(""))) {
         return ItemRegistry.itemModelDefinition.flaggedModel;
      } else {
         return name.equals(StringPool.decodeString("")) ? ItemRegistry.itemModelDefinition.baseModel : null;
      }
   }

   public List getVariantList(int damage) {
      List entries;
      // Reads the cache, or builds and stores the list on a miss. getEffects and the cache
      // fallback in getVariantListFor share this same map.
      if ((entries = (List)this.listCache.get(damage)) == null) {
         entries = SpecParser.buildEntries(damage, false);
         this.listCache.put(damage, entries);
      }

      return entries;
   }

   public List getEffects(int damage) {
      return this.getVariantList(damage);
   }

   @Override
   public List getLoot(ItemStack2 stack) {
      return this.getVariantListFor(stack);
   }

   public List getVariantListFor(ItemStack2 stack) {
      // Tag type 9 is a list and 10 a compound. Each call builds a new, uncached list, and entries
      // for which readFrom returns null are skipped, so the result can be empty.
      if (stack.isStackable() && stack.getTagCompound().hasKey(StringPool.decodeString(""), 9)) {
         ArrayList result = new ArrayList();
         ListTag tags = stack.getTagCompound().getTagList(StringDecoder.decodeString(""), 10);

         for(int index = 0; index < tags.size(); ++index) {
            Tile3 effect;
            if ((effect = Tile3.readFrom(tags.getCompoundTagAt(index))) != null) {
               result.add(effect);
            }
         }

         return result;
      } else {
         List entries;
         // Without the tag list, this falls back to the same per-damage cache as getVariantList.
         if ((entries = (List)this.listCache.get(stack.getDamage())) == null) {
            entries = SpecParser.buildEntries(stack.getDamage(), false);
            this.listCache.put(stack.getDamage(), entries);
         }

         return entries;
      }
   }

   @Override
   public UseAction getItemUseAction(ItemStack2 stack) {
      return UseAction.DRINK;
   }

   @Override
   public boolean onBlockStartBreak(ItemStack2 stack, PlayerEntity player, World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
      return false;
   }

   public void getSubItems(Item item, BooleanFlag tab, List list) {
      // The variants map is filled only on the first call. Later calls reuse it, even for a
      // different item argument.
      super.getSubItems(item, tab, list);
      // Collects every damage value with effects: 16 base values, two flag bits and three extra bit options.
      if (variants.isEmpty()) {
         // That makes 16 × 2 × 3 = 96 candidate damages, each carrying exactly one of bits 8192 or
         // 16384. For example, base 3, flag 1, extra 2 gives 3 | 16384 | 64 = 16451. Damages whose
         // list is null or empty are left out.
         for(int base = 0; base <= 15; ++base) {
            for(int flag = 0; flag <= 1; ++flag) {
               int flagged = base;
               short flagBit;
               if (flag == 0) {
                  flagBit = 8192;
               } else {
                  flagBit = 16384;
               }

               flagged |= flagBit;

               for(int extra = 0; extra <= 2; ++extra) {
                  int damage = flagged;
                  if (extra != 0) {
                     if (extra == 1) {
                        damage = flagged | 32;
                     } else if (extra == 2) {
                        damage = flagged | 64;
                     }
                  }

                  List entries;
                  if ((entries = SpecParser.buildEntries(damage, false)) != null && !entries.isEmpty()) {
                     variants.put(entries, damage);
                  }
               }
            }
         }
      }

      // Every call appends one stack of size 1 per stored damage, in map order.
      Iterator iterator = variants.values().iterator();

      while (iterator.hasNext()) {
         int damage = (Integer)iterator.next();
         list.add(new ItemStack2(item, 1, damage));
      }

   }
}
