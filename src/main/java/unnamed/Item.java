/*
 * Holds an item type's settings, each with a chainable setter that returns this, and the default
 * answers and do-nothing hooks the rest of the game calls. Many methods are other names that
 * forward along a chain to one method holding the real default, so a subclass that overrides the
 * last link changes every name in that chain. Ids come from one shared NamespacedRegistry, with
 * null mapping to 0, and getItemFromBlock relies on an item sharing its block's id. The icon is
 * looked up by name when registerIcons runs and is then returned for any damage value.
 */
package unnamed;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * The item type: stack size, damage, subtypes, icon and name, and the hooks that an item stack calls when it
 * is used on a block, in the air, on an entity, while held and when it breaks a block.
 */
public class Item {
    /**
     * One registry instance reached through four names: REGISTRY, entries and items are the same
     * object as registry. The three Random fields likewise all share itemRand.
     */
    public static final NamespacedRegistry registry = new NamespacedRegistry();
    public static final NamespacedRegistry REGISTRY = registry;
    public static final NamespacedRegistry entries = registry;
    public static final NamespacedRegistry items = registry;
    public static final Random itemRand = new Random();
    public static final Random itemRandom = itemRand;
    public static final Random random = itemRand;
    /** The id of the attack-damage modifier a held weapon gives (hidden, like the mobs' modifier ids). */
    protected static final UUID attackDamageUuid = UUID.nameUUIDFromBytes(StringDecoder.decode("").getBytes());
    protected static final UUID attackUuid = attackDamageUuid;

    /**
     * Defaults to 64; a limit of 1 is one of the two conditions for canUseOnBlock and so for
     * canEnchant.
     */
    public int maxStackSize = 64;
    /**
     * Zero, the default, means not damageable, since isDamageable needs a value above zero.
     */
    public int maxDamage;
    /**
     * Read back alike by hasSubtypes, getHasSubtypes, isUnbreakable and isEmptyStack. When true it
     * makes isDamageable false whatever maxDamage is.
     */
    public boolean hasSubtypes;
    public boolean bFull3D;
    /**
     * Null means none; hasContainerItem, isMergeable and isConsumable all answer whether it is
     * set.
     */
    public Item containerItem;
    public BooleanFlag creativeTab;
    public BlockMeta itemIcon;
    public String iconString;
    public String unlocalizedName;
    /**
     * A non-null value makes canBrew true, since getPotency returns it for any stack.
     */
    public String potionEffect;
    /** The gravity of the breaking particles it throws (BillboardParticle). */
    public float unbreakable = 1.0F;

    public static int getIdFromItem(Item item) {
        // Null answers 0 without consulting the registry.
        return item == null ? 0 : registry.getIdOf(item);
    }

    public static int getId(Item item) {
        return getIdFromItem(item);
    }

    public static int getItemId(Item item) {
        return getIdFromItem(item);
    }

    public static Item getItemById(int id) {
        // The registry's object is cast to Item, so a non-Item entry under that id throws
        // ClassCastException.
        return (Item) registry.getObjectById(id);
    }

    public static Item getById(int id) {
        return getItemById(id);
    }

    public static int idOf(Item item) {
        return getIdFromItem(item);
    }

    public static Item getItemFromId(int id) {
        return getItemById(id);
    }

    // The item that places the block: registered under the block's id.
    public static Item getItemFromBlock(Block block) {
        // Looks the block's own id up in the item registry, so it finds an item only when one is
        // registered under that same id.
        return getItemById(Block.getIdFromBlock(block));
    }

    // A loot entry of this item, one at a time, as a chest's extra pick.
    public WeightedRange pickRandom(Random random) {
        // Ignores random and builds a new entry on each call: a one-item stack at damage 0, count
        // 1 to 1, weight 1. randomEntry and pick forward here.
        return new WeightedRange(new ItemStack2(this, 1, 0), 1, 1, 1);
    }

    public WeightedRange randomEntry(Random random) {
        return pickRandom(random);
    }

    public WeightedRange pick(Random random) {
        return pickRandom(random);
    }

    // A loot entry of this item, minCount to maxCount at a time, with the given weight.
    public WeightedRange pickRange(Random random, int minCount, int maxCount, int weight) {
        // The stack holds one item at damage 0 as a template; the count range and the weight come
        // straight from the arguments.
        return new WeightedRange(new ItemStack2(this, 1, 0), minCount, maxCount, weight);
    }

    /**
     * getMinValue and idOf answer the same registry id as getIdFromItem, while getColor(int),
     * byId, getById and getItemFromId all resolve an id to an item.
     */
    public static int getMinValue(Item item) {
        return getIdFromItem(item);
    }

    public static Item getColor(int id) {
        return getItemById(id);
    }

    public static Item getDrop(Block block) {
        return getItemFromBlock(block);
    }

    public static Item byId(int id) {
        return getItemById(id);
    }

    public static Item getKind(Block block) {
        return getItemFromBlock(block);
    }

    public boolean canItemEditBlocks() {
        return false;
    }

    public Item setMode(int size) {
        return this.setMaxStackSize(size);
    }

    /**
     * Returns this so that settings chain, as in setMaxStackSize(16).setMaxDamage(250); setMode
     * and setLayer also land here.
     */
    public Item setMaxStackSize(int size) {
        this.maxStackSize = size;
        return this;
    }

    public int getItemStackLimit() {
        return this.maxStackSize;
    }

    public int getEnchantmentTagCount() {
        return this.getItemStackLimit();
    }

    public Item setMeta(int damage) {
        return this.setMaxDamage(damage);
    }

    /**
     * setMeta, setSize, setMetaVariant, setState and setSelectedIndex all set this same maximum
     * damage.
     */
    public Item setMaxDamage(int damage) {
        this.maxDamage = damage;
        return this;
    }

    public Item setSize(int damage) {
        return this.setMaxDamage(damage);
    }

    public Item setLayer(int size) {
        return this.setMaxStackSize(size);
    }

    public Item setMetaVariant(int damage) {
        return this.setMaxDamage(damage);
    }

    public Item setState(int damage) {
        return this.setMaxDamage(damage);
    }

    public Item setSelectedIndex(int damage) {
        return this.setMaxDamage(damage);
    }

    public int getMaxDamage() {
        return this.maxDamage;
    }

    public boolean isDamageable() {
        // With maxDamage 250 and no subtypes this is true; with subtypes set, or with maxDamage 0,
        // it is false.
        return this.maxDamage > 0 && !this.hasSubtypes;
    }

    public boolean isItemStackDamageable() {
        return this.isDamageable();
    }

    public Item setHasSubtypes(boolean subtypes) {
        this.hasSubtypes = subtypes;
        return this;
    }

    /**
     * setUnbreakable and setEnabled both set hasSubtypes, so setUnbreakable(true) also makes
     * isDamageable false.
     */
    public Item setUnbreakable(boolean subtypes) {
        return this.setHasSubtypes(subtypes);
    }

    public Item setEnabled(boolean subtypes) {
        return this.setHasSubtypes(subtypes);
    }

    public boolean getHasSubtypes() {
        return this.hasSubtypes();
    }

    public boolean hasSubtypes() {
        return this.isUnbreakable();
    }

    public boolean isUnbreakable() {
        return this.hasSubtypes;
    }

    public boolean isEmptyStack() {
        return this.hasSubtypes;
    }

    public int getMetadata(int damage) {
        return this.mapMetadata(damage);
    }

    public int mapMetadata(int damage) {
        return this.getPriority(damage);
    }

    public int getPriority(int damage) {
        return this.remapMeta(damage);
    }

    /**
     * End of the chain getMetadata, mapMetadata, getPriority, remapMeta: every damage value maps
     * to 0 unless a subclass overrides one of the links.
     */
    public int remapMeta(int damage) {
        return 0;
    }

    public Item setFull3D() {
        // Nothing here clears the flag again; isFull3D reads it through isSolid.
        this.bFull3D = true;
        return this;
    }

    public boolean isAlwaysAllowed() {
        return false;
    }

    public boolean isValid() {
        return false;
    }

    public boolean isFull3D() {
        return this.isSolid();
    }

    public boolean isSolid() {
        return this.bFull3D;
    }

    public boolean isRotatedWhenHeld() {
        return this.isInterruptible();
    }

    public boolean isInterruptible() {
        // isRotatedWhenHeld and shouldRotate both end here, so neither rotates by default.
        return false;
    }

    public boolean shouldRotate() {
        return this.isRotatedWhenHeld();
    }

    public Item setContainerItem(Item item) {
        this.containerItem = item;
        return this;
    }

    public Item getContainerItem() {
        return this.containerItem;
    }

    public boolean hasContainerItem() {
        return this.containerItem != null;
    }

    public boolean isMergeable() {
        return this.hasContainerItem();
    }

    public boolean isConsumable() {
        return this.hasContainerItem();
    }

    public boolean canStack(ItemStack2 stack) {
        return true;
    }

    public String getPotency(ItemStack2 stack) {
        return this.potionEffect;
    }

    public boolean canBrew(ItemStack2 stack) {
        return this.getPotency(stack) != null;
    }

    public Item setFlag(BooleanFlag tab) {
        return this.setCreativeTab(tab);
    }

    public Item setCreativeTab(BooleanFlag tab) {
        this.creativeTab = tab;
        return this;
    }

    public BooleanFlag getCreativeTab() {
        return this.creativeTab;
    }

    public BooleanFlag getFlag() {
        return this.getCreativeTab();
    }

    public Item setUnlocalizedName(String name) {
        this.unlocalizedName = name;
        return this;
    }

    public String getUnlocalizedName() {
        return this.unlocalizedName;
    }

    public String getTranslationKeyBase() {
        return this.getUnlocalizedName();
    }

    public String getPrefix() {
        return this.getUnlocalizedName();
    }

    public String getBaseName() {
        return this.getUnlocalizedName();
    }

    public String getUnlocalized(ItemStack2 stack) {
        return this.getItemKey(stack);
    }

    public String getItemKey(ItemStack2 stack) {
        return this.getTranslationKey(stack);
    }

    public String getTranslationKey(ItemStack2 stack) {
        return this.getName(stack);
    }

    /**
     * Every name-for-a-stack method ends here. getLocalizedName(stack) goes through getItemName,
     * getDisplayName, getItemStackDisplayName, getItemDisplayName, getUnlocalized, getItemKey and
     * getTranslationKey, so they all return the raw unlocalizedName with nothing translated.
     */
    public String getName(ItemStack2 stack) {
        return this.getUnlocalizedName();
    }

    public String getItemName(ItemStack2 stack) {
        return this.getDisplayName(stack);
    }

    public String getDisplayName(ItemStack2 stack) {
        return this.getItemStackDisplayName(stack);
    }

    public String getItemStackDisplayName(ItemStack2 stack) {
        return this.getItemDisplayName(stack);
    }

    public String getItemDisplayName(ItemStack2 stack) {
        return this.getUnlocalized(stack);
    }

    public String getLocalizedName() {
        return this.getUnlocalizedName();
    }

    public String getLocalizedName(ItemStack2 stack) {
        return this.getItemName(stack);
    }

    public Item setTextureName(String name) {
        this.iconString = name;
        return this;
    }

    public String getIconString() {
        return this.iconString;
    }

    /**
     * Unlike getName(stack), the no-argument getName returns the icon name, as do getItemName(),
     * getTextureName, getTextureBase and getIconName.
     */
    public String getName() {
        return this.getIconString();
    }

    public String getItemName() {
        return this.getIconString();
    }

    public String getTextureName() {
        return this.getIconString();
    }

    public String getTextureBase() {
        return this.getIconString();
    }

    public String getIconName() {
        return this.getIconString();
    }

    public void registerIcons(IconRegister register) {
        // registerIcons(IconRegister) goes through createChildren and onUpdate(IconRegister),
        // which casts the register to Registry; a register that is not a Registry throws
        // ClassCastException there.
        this.createChildren(register);
    }

    public void createChildren(IconRegister register) {
        this.onUpdate(register);
    }

    public void onUpdate(IconRegister register) {
        this.registerIcons((Registry) register);
    }

    public void registerIcons(Registry registry) {
        this.readFromNbt(registry);
    }

    public void readFromNbt(Registry registry) {
        // The icon found depends on iconString at this moment, so a later setTextureName has no
        // effect until icons are registered again.
        this.itemIcon = registry.findByName(this.getIconString());
    }

    public int getType() {
        return 1;
    }

    public void registerTo(TextureAtlas atlas) {
        this.registerIcons(atlas);
    }

    /** The icon shown while the item is in use; an item with a second one overrides it. */
    public IIcon getDefaultFilter() {
        return this.itemIcon;
    }

    public IIcon getIconFromDamage(int damage) {
        return this.getRootTarget(damage);
    }

    public IIcon getRootTarget(int damage) {
        return this.getIcon(damage);
    }

    public IIcon getIcon(int damage) {
        return this.getType(damage);
    }

    public IIcon getType(int damage) {
        return this.getChild(damage);
    }

    public Icon getChild(int damage) {
        // The damage value plays no part: getTexture, getIconFromDamage, getRootTarget,
        // getIcon(int) and getType(int) all forward here and answer itemIcon.
        return this.itemIcon;
    }

    public IIcon getTexture(int damage) {
        return this.getIconFromDamage(damage);
    }

    public IIcon getIcon(ItemStack2 stack, int pass) {
        // Reads the damage from the stack, then follows getItemModel to getTransformForHand, where
        // pass plays no part.
        return this.getIcon(stack.getItemDamage(), pass);
    }

    public IIcon getIcon(int damage, int pass) {
        return this.getItemModel(damage, pass);
    }

    public IIcon getItemModel(int damage, int pass) {
        return this.getTransformForHand(damage, pass);
    }

    public Icon getTransformForHand(int damage, int pass) {
        IIcon icon = this.getIconFromDamage(damage);
        // Keeps what getIconFromDamage gives when it is an Icon and otherwise falls back to
        // itemIcon; with the default chain the two are the same.
        return icon instanceof Icon ? (Icon) icon : this.itemIcon;
    }

    public boolean hasMultipleRenderPasses() {
        return this.canSpreadTo();
    }

    public boolean hasMultipleLayers() {
        return this.hasMultipleRenderPasses();
    }

    public boolean canSpreadTo() {
        // False here makes hasMultipleRenderPasses and hasMultipleLayers false, so the item
        // renders in a single pass.
        return false;
    }

    public int getColor(ItemStack2 stack, int pass) {
        return this.getColorFromItemStack(stack, pass);
    }

    public int getColorFromItemStack(ItemStack2 stack, int pass) {
        return this.getRenderColor(stack, pass);
    }

    public int getRenderColor(ItemStack2 stack, int pass) {
        return this.getDamageValue(stack, pass);
    }

    public int getDamageValue(ItemStack2 stack, int pass) {
        return this.getSpeedBonus(stack, pass);
    }

    public int getSpeedBonus(ItemStack2 stack, int pass) {
        // End of the colour chain from getColor(stack, pass), through getColorFromItemStack,
        // getRenderColor and getDamageValue: the same value for every stack and pass.
        return 0xFFFFFF;
    }

    public boolean hasDisplayName(ItemStack2 stack) {
        return this.hasEffect(stack);
    }

    public boolean hasEffect(ItemStack2 stack) {
        // True when the item is foil, which is false by default, or when the stack carries an
        // enchantment tag; hasDisplayName forwards here too.
        return this.hasEffect() || stack.hasEnchantmentTag();
    }

    public boolean hasEffect() {
        return this.isFoil();
    }

    public boolean isFoil() {
        return false;
    }

    public void applyTo(ItemStack2 stack, IndexedEntryWrapper entry) {
        // wrap builds a fresh stack of this item and comes through here, passing the entry's
        // enchantment and index to the stack.
        stack.addEnchantment(entry.enchantment, entry.index);
    }

    public ItemStack2 wrap(IndexedEntryWrapper entry) {
        ItemStack2 stack = new ItemStack2(this);
        this.applyTo(stack, entry);
        return stack;
    }

    public ColorCodes getTooltipColor(ItemStack2 stack) {
        return this.getRarity(stack).color;
    }

    public Rarity getRarity(ItemStack2 stack) {
        // An enchanted stack is RARE and any other is COMMON; getTooltipColor takes its colour
        // from that rarity.
        return stack.hasEnchantmentTag() ? Rarity.RARE : Rarity.COMMON;
    }

    public boolean canEnchant(ItemStack2 stack) {
        return this.canUseOnBlock(stack);
    }

    /** The effects a stack gives when it is drunk (the potion, ItemModelDefinition, lists them); an item without any answers null. */
    public List getLoot(ItemStack2 stack) {
        return null;
    }

    public boolean canAttack(ItemStack2 stack) {
        return false;
    }

    public boolean canUseOnBlock(ItemStack2 stack) {
        // canEnchant forwards here. An item with limit 1 and maxDamage 250 qualifies; one with the
        // default limit of 64 does not.
        return this.getItemStackLimit() == 1 && this.isDamageable();
    }

    public int getEnchantmentCount() {
        // Follows getItemEnchantability to getMaxItemUseDuration(), which is 0 by default.
        return this.getItemEnchantability();
    }

    public ListTag getEnchantCount(ItemStack2 stack) {
        ListTag enchantments = stack.getEnchantments();
        // Never null: a stack without enchantments gets a new empty ListTag.
        return enchantments == null ? new ListTag() : enchantments;
    }

    public int getItemEnchantability() {
        return this.getMaxItemUseDuration();
    }

    public int getEnchantmentLevelOf(ItemStack2 stack) {
        // Goes through getMaxItemUseDuration(stack) to getFixedWidth, which is 0 for every stack.
        return this.getMaxItemUseDuration(stack);
    }

    public int getMaxItemUseDuration(ItemStack2 stack) {
        return this.getFixedWidth(stack);
    }

    public int getFixedWidth(ItemStack2 stack) {
        return 0;
    }

    public int getMaxItemUseDuration() {
        return 0;
    }

    public UseAction getItemUseAction(ItemStack2 stack) {
        return this.onBeforeUse(stack);
    }

    public UseAction onBeforeUse(ItemStack2 stack) {
        return UseAction.NONE;
    }

    public Multimap getAttributeModifiers() {
        // A new empty multimap on each call, so a caller that adds to it changes no other caller's
        // result.
        return HashMultimap.create();
    }

    public boolean canApply(ItemStack2 stack, ItemStack2 repair) {
        // canApply and getIsRepairable end at isConnectedTo, so no repair item fits by default.
        return this.getIsRepairable(stack, repair);
    }

    public boolean getIsRepairable(ItemStack2 stack, ItemStack2 repair) {
        return this.isConnectedTo(stack, repair);
    }

    public boolean isConnectedTo(ItemStack2 stack, ItemStack2 repair) {
        return false;
    }

    public float getStrVsBlock(ItemStack2 stack, Block block) {
        // Only a Block that is also a BlockState reaches getDestroySpeed; any other block answers
        // 1.0.
        return block instanceof BlockState ? this.getDestroySpeed(stack, (BlockState) block) : 1.0F;
    }

    public float getDestroySpeed(ItemStack2 stack, BlockState block) {
        return 1.0F;
    }

    public boolean isValid(Block block) {
        return this.canHarvestBlock(block);
    }

    public boolean canHarvestBlock(Block block) {
        return false;
    }

    public boolean useOnBlock(ItemStack2 stack, PlayerEntity player, World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        // In the block-use chain, useOnBlock, the ten-argument onBlockStartBreak and onItemUse all
        // end at placeBlock, which is false by default.
        return this.onBlockStartBreak(stack, player, world, x, y, z, side, hitX, hitY, hitZ);
    }

    public boolean onBlockStartBreak(ItemStack2 stack, PlayerEntity player, World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        return this.onItemUse(stack, player, world, x, y, z, side, hitX, hitY, hitZ);
    }

    public boolean onItemUse(ItemStack2 stack, PlayerEntity player, World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        return this.placeBlock(stack, player, world, x, y, z, side, hitX, hitY, hitZ);
    }

    public boolean placeBlock(ItemStack2 stack, PlayerEntity player, World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        return false;
    }

    /** The block the player looks at within five blocks, liquids included when asked. */
    public ChunkLink findLink(World2 world, PlayerEntity player, boolean liquids) {
        double pitch = Math.toRadians(player.rotationPitch);
        double yaw = Math.toRadians(player.rotationYaw);
        Vec3 eyes = Vec3.create(player.posX, player.posY + player.getEyeHeight(), player.posZ);
        // The direction comes from yaw and pitch, scaled to five blocks. Yaw 0 and pitch 0 give
        // (0, 0, 5), along +Z; pitch 90 gives (0, -5, 0), straight down.
        Vec3 end = eyes.add(-Math.sin(yaw) * Math.cos(pitch) * 5.0D, -Math.sin(pitch) * 5.0D, Math.cos(yaw) * Math.cos(pitch) * 5.0D);
        // The fourth argument is always the opposite of liquids.
        return world.rayTraceBlocks(eyes, end, liquids, !liquids, false);
    }

    public ChunkLink getTransformForHand(World2 world, PlayerEntity player, boolean liquids) {
        return this.findLink(world, player, liquids);
    }

    public ChunkLink getBlockDropAt(World2 world, PlayerEntity player, boolean liquids) {
        return this.findLink(world, player, liquids);
    }

    public ItemStack2 onItemRightClick(ItemStack2 stack, World2 world, PlayerEntity player) {
        // In the right-click chain, consumeItem, emit, the three-argument onBlockStartBreak,
        // onUse, useItem, splitNode and tryIgnite lead to tickWander, which returns the stack
        // unchanged.
        return this.consumeItem(stack, world, player);
    }

    public ItemStack2 consumeItem(ItemStack2 stack, World2 world, PlayerEntity player) {
        return this.emit(stack, world, player);
    }

    public ItemStack2 emit(ItemStack2 stack, World2 world, PlayerEntity player) {
        return this.onBlockStartBreak(stack, world, player);
    }

    public ItemStack2 onBlockStartBreak(ItemStack2 stack, World2 world, PlayerEntity player) {
        return this.onUse(stack, world, player);
    }

    public ItemStack2 onUse(ItemStack2 stack, World2 world, PlayerEntity player) {
        return this.useItem(stack, world, player);
    }

    public ItemStack2 useItem(ItemStack2 stack, World2 world, PlayerEntity player) {
        return this.splitNode(stack, world, player);
    }

    public ItemStack2 splitNode(ItemStack2 stack, World2 world, PlayerEntity player) {
        return this.tryIgnite(stack, world, player);
    }

    public ItemStack2 tryIgnite(ItemStack2 stack, World2 world, PlayerEntity player) {
        return this.tickWander(stack, world, player);
    }

    public ItemStack2 tickWander(ItemStack2 stack, World2 world, PlayerEntity player) {
        return stack;
    }

    public ItemStack2 onItemUse(ItemStack2 stack, World2 world, PlayerEntity player) {
        // A chain separate from right-click: the three-argument onItemUse goes through onBeforeUse
        // to applyRule and also returns the stack as given.
        return this.onBeforeUse(stack, world, player);
    }

    public ItemStack2 onBeforeUse(ItemStack2 stack, World2 world, PlayerEntity player) {
        return this.applyRule(stack, world, player);
    }

    public ItemStack2 applyRule(ItemStack2 stack, World2 world, PlayerEntity player) {
        return stack;
    }

    public void onUpdate(ItemStack2 stack, World2 world, PlayerEntity player, int timeLeft) {
        // The four-argument onUpdate forwards to onPlayerStoppedUsing, an empty hook.
        this.onPlayerStoppedUsing(stack, world, player, timeLeft);
    }

    public void onPlayerStoppedUsing(ItemStack2 stack, World2 world, PlayerEntity player, int timeLeft) {
    }

    public void updateAnimation(ItemStack2 stack, World2 world, Entity entity, int slot, boolean held) {
        // Forwards to the five-argument onUpdate, which does nothing here.
        this.onUpdate(stack, world, entity, slot, held);
    }

    public void onUpdate(ItemStack2 stack, World2 world, Entity entity, int slot, boolean held) {
    }

    public void onCreated(ItemStack2 stack, World2 world, PlayerEntity player) {
    }

    public Packet2 getUpdatePacket(ItemStack2 stack, World2 world, PlayerEntity player) {
        return null;
    }

    public void onUsingTick(ItemStack2 stack, World2 world, PlayerEntity player) {
        // Forwards to onCreated, an empty hook.
        this.onCreated(stack, world, player);
    }

    public boolean onEntityInteract(ItemStack2 stack, PlayerEntity player, Creature3 target) {
        // Goes to the player-and-target overload of onItemRightClick, not the world one, and
        // answers false.
        return this.onItemRightClick(stack, player, target);
    }

    public boolean onItemRightClick(ItemStack2 stack, PlayerEntity player, Creature3 target) {
        return false;
    }

    public boolean hitEntity(ItemStack2 stack, Creature3 target, Creature3 attacker) {
        return false;
    }

    public boolean onBlockDestroyed(ItemStack2 stack, World2 world, Block block, int x, int y, int z, Creature3 breaker) {
        // A block that is not a BlockState answers false without reaching the overload.
        return block instanceof BlockState && this.onBlockDestroyed(stack, world, (BlockState) block, x, y, z, breaker);
    }

    public boolean onBlockDestroyed(ItemStack2 stack, World2 world, BlockState block, int x, int y, int z, Creature3 breaker) {
        return false;
    }

    public void addInformation(ItemStack2 stack, PlayerEntity player, List lines, boolean advanced) {
    }

    public void getSubItems(Item item, BooleanFlag tab, List list) {
        // Adds a one-item, damage 0 stack of the item passed in, which need not be this one;
        // appendSubItems forwards here.
        list.add(new ItemStack2(item, 1, 0));
    }

    public void appendSubItems(Item item, BooleanFlag tab, List list) {
        this.getSubItems(item, tab, list);
    }
}
