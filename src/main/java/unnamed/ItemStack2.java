/*
 * Represents a count of one Item with an integer damage value and an optional CompoundTag, and
 * passes most behaviour to the Item, handing itself along as the argument. Damage is clamped at
 * zero on every write path except isEnchantable, which adds to it and reports when it passes the
 * item's maximum so damageItem can remove one item from the stack. The tag is created lazily by
 * the writing methods and pruned back to null by updateTagCompound, so readers check for null
 * first. setItemStack and setItemFromNbt use the same short, byte, short layout, and loadFromNbt
 * rebuilds a stack from it. The many one-line methods at the end forward to the core methods under
 * other names.
 */
package unnamed;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class ItemStack2
{
  /**
   * Public and changed directly by setStackSize, shrink and damageItem; only damageItem floors it
   * at zero.
   */
  public int stackSize;
  private Item item;
  /**
   * Only stored and returned here; no other method in this class reads it.
   */
  private HopperBlockEntity2 capabilities;
  /**
   * Kept at zero or above by the constructors, setDamage and setItemFromNbt; isEnchantable can
   * push it past getMaxDamage.
   */
  private int damage;
  /**
   * Null means the stack has no tag. Being public, outside code can replace it and bypass the lazy
   * creation done by the writing methods.
   */
  public CompoundTag tagCompound;
  /**
   * Counted down by one per updateAnimation call and never below zero; nothing in this class
   * raises it.
   */
  public int cooldown;
  private static final String emptyText = "";
  /**
   * Shared static instance used to format modifier amounts in getTooltip; NUMBER_FORMAT refers to
   * the same object.
   */
  public static final DecimalFormat decimalFormat = new DecimalFormat(StatsManager.xorChars(""));

  public HopperBlockEntity2 getCapabilities()
  {
    return this.capabilities;
  }

  /**
   * The stat is raised by one only when the item reports the break as handled; the stat is chosen
   * by item id from the same nativeSlots table that useOnBlock and hitEntity use.
   */
  public void onBlockDestroyed(World2 world, Block block, int x, int y, int z, PlayerEntity player)
  {
    if (this.item.onBlockDestroyed(this, world, block, x, y, z, player))
      player.addStat(SymbolTable.nativeSlots[Item.getIdFromItem(this.item)], 1);
  }

  /**
   * Negative input is clamped, so setDamage(-3) stores 0.
   */
  public void setDamage(int damage)
  {
    this.damage = damage;

    if (this.damage < 0)
      this.damage = 0;
  }

  /**
   * Used only by loadFromNbt; the item stays null until setItemFromNbt fills it.
   */
  private ItemStack2()
  {
  }

  /**
   * The result comes from the item's hasDisplayName check, not from the capabilities field.
   */
  public boolean hasCapabilities()
  {
    return getItem().hasDisplayName(this);
  }

  public boolean canUseOnEntity(PlayerEntity player, Creature3 target)
  {
    return this.item.onEntityInteract(this, player, target);
  }

  public ItemStack2(Block block, int stackSize)
  {
    this(block, stackSize, 0);
  }

  public boolean isEmptyStack()
  {
    return getItem().isEmptyStack();
  }

  @Override
  public String toString()
  {
    // Joins the count, fixed text, the item's unlocalized name and the damage; with a null item
    // this throws NullPointerException.
    return this.stackSize + ItemList.decode("") + this.item.getUnlocalizedName() + "" + this.damage;
  }

  /**
   * Returns whatever the item's onItemRightClick returns; this method changes no count itself.
   */
  public ItemStack2 copyWithStackSize(World2 world, PlayerEntity player)
  {
    return getItem().onItemRightClick(this, world, player);
  }

  public int getMaxDamage()
  {
    return this.item.getMaxDamage();
  }

  public int getDamage()
  {
    return this.damage;
  }

  /**
   * True only when the root tag holds a compound-typed (10) entry that itself holds a string-typed
   * (8) entry, the same shape getDisplayName reads its override from.
   */
  public boolean hasDisplayName()
  {
    if (this.tagCompound == null)
      return false;

    if (!this.tagCompound.hasKeyOfType(StatsManager.xorChars(""), 10))
      return false;

    return this.tagCompound.getCompoundTag(ItemList.decode("")).hasKeyOfType(StatsManager.xorChars(""), 8);
  }

  public static ItemStack2 copy(ItemStack2 stack)
  {
    return copyStack(stack);
  }

  /**
   * Null-safe: a null stack yields null instead of a call on it.
   */
  public static ItemStack2 copyStack(ItemStack2 stack)
  {
    return stack == null ? null : stack.copy();
  }

  /**
   * All other constructors end here; the Block ones first resolve the item through
   * Item.getItemFromBlock. Negative damage is clamped to zero.
   */
  public ItemStack2(Item item, int stackSize, int damage)
  {
    this.item = item;
    this.stackSize = stackSize;
    this.damage = damage;

    if (this.damage < 0)
      this.damage = 0;
  }

  public void setTagCompound(CompoundTag tag)
  {
    this.tagCompound = tag;
  }

  public boolean hasTagCompound()
  {
    return this.tagCompound != null;
  }

  public boolean isItemStackDamageable()
  {
    return this.item.isItemStackDamageable();
  }

  /**
   * Splits the stack: the new stack gets amount, the same item and damage, and a tag from
   * CompoundTag.copy(), while this stack loses amount. With 10 items, setStackSize(4) returns 4
   * and leaves 6; setStackSize(12) leaves -2, since no floor is applied.
   */
  public ItemStack2 setStackSize(int amount)
  {
    ItemStack2 stack = new ItemStack2(this.item, amount, this.damage);

    if (this.tagCompound != null)
      stack.tagCompound = ((CompoundTag) this.tagCompound.copy());

    this.stackSize -= amount;
    return stack;
  }

  public void setItem(Item item)
  {
    this.item = item;
  }

  public ItemStack2 setItemWithPlayer(World2 world, PlayerEntity player)
  {
    return getItem().onItemUse(this, world, player);
  }

  public int getEnchantmentCount()
  {
    return getItem().getEnchantmentCount();
  }

  /**
   * True only for damage-taking stacks with damage above zero; a stack with maximum 250 and damage
   * 0 gives false.
   */
  public boolean isStackable()
  {
    return (isDamaged()) && (this.damage > 0);
  }

  /**
   * Starts from the item's own name and replaces it only when the root tag has the compound-typed
   * entry and that entry has a string-typed value.
   */
  public String getDisplayName()
  {
    String s = getItem().getItemName(this);
    CompoundTag capabilities;

    if ((this.tagCompound != null) && (this.tagCompound.hasKeyOfType(ItemList.decode(""), 10)))
    {
      capabilities = this.tagCompound.getCompoundTag(StatsManager.xorChars(""));

      if (capabilities.hasKeyOfType(ItemList.decode(""), 8))
        s = capabilities.getString(StatsManager.xorChars(""));
    }

    return s;
  }

  /**
   * Creates the root tag and a list-typed (9) entry when missing, then appends a compound with the
   * effect id and level as shorts. The level goes through a byte cast first, so 200 is stored as
   * -56. An existing entry with the same id is not checked for, so repeated calls add duplicates.
   */
  public void addEnchantment(Enchantment enchantment, int level)
  {
    if (this.tagCompound == null)
      setTagCompound(new CompoundTag());

    if (!this.tagCompound.hasKeyOfType(ItemList.decode(""), 9))
      this.tagCompound.setTag(StatsManager.xorChars(""), new ListTag());

    ListTag nbttaglist = this.tagCompound.getTagList(ItemList.decode(""), 10);
    CompoundTag nbttagcompound = new CompoundTag();
    nbttagcompound.setShort("", (short)enchantment.effectId);
    nbttagcompound.setShort(StatsManager.xorChars(""), (byte)level);
    nbttaglist.add(nbttagcompound);
  }

  /**
   * Since isStackable already requires isDamaged, the second condition is false only when the
   * stack can take damage and has damage above zero.
   */
  public boolean isOnItemFrame()
  {
    return (getEnchantmentTagCount() > 1) && ((!isDamaged()) || (!isStackable()));
  }

  /**
   * Compares count, item by reference, damage and tag; a null tag on this side matches only a null
   * tag on the other.
   */
  private boolean isEqualTo(ItemStack2 other)
  {
    if (this.stackSize != other.stackSize)
      return false;

    if (this.item != other.item)
      return false;

    if (this.damage != other.damage)
      return false;

    if ((this.tagCompound == null) && (other.tagCompound != null))
      return false;

    return (this.tagCompound == null) || (this.tagCompound.equals(other.tagCompound));
  }

  /**
   * Reads an int-typed (3) entry of the root tag, giving 0 when the tag or the entry is absent.
   */
  public int getRepairCost()
  {
    return hasTagCompoundSet() ? this.tagCompound.hasKeyOfType(ItemList.decode(""), 3) ? this.tagCompound.getInteger(StatsManager.xorChars("")) : 0 : 0;
  }

  public void setCapabilities(HopperBlockEntity2 capabilities)
  {
    this.capabilities = capabilities;
  }

  /**
   * The item comes from a short id, the count from a byte and the damage from a short, clamped to
   * zero. The tag field is replaced only when a compound-typed entry is present, otherwise it
   * keeps its previous value.
   */
  public void setItemFromNbt(CompoundTag tag)
  {
    this.item = Item.getItemFromId(tag.getShort(""));
    this.stackSize = tag.getByte(ItemList.decode(""));
    this.damage = tag.getShort(StatsManager.xorChars(""));

    if (this.damage < 0)
      this.damage = 0;

    if (tag.hasKeyOfType(ItemList.decode(""), 10))
      this.tagCompound = tag.getCompoundTag(StatsManager.xorChars(""));
  }

  public CompoundTag getTagCompoundRef()
  {
    return this.tagCompound;
  }

  public void setTagInfo(String key, NbtTagBase tag)
  {
    addTag(key, tag);
  }

  /**
   * Creates the root tag when missing before writing the int entry.
   */
  public void setTagInfo(int value)
  {
    if (!hasTagCompoundSet())
      this.tagCompound = new CompoundTag();

    this.tagCompound.setInteger(ItemList.decode(""), value);
  }

  public boolean hasTagCompoundSet()
  {
    return this.tagCompound != null;
  }

  /**
   * The tag is taken through CompoundTag.copy() rather than by assigning the same reference.
   */
  public ItemStack2 copy()
  {
    ItemStack2 stack = new ItemStack2(this.item, this.stackSize, this.damage); 

    if (this.tagCompound != null) {
      stack.tagCompound = ((CompoundTag) this.tagCompound.copy());
    }

    return stack;
  }

  public void startTicking(int damage, Creature3 holder)
  {
    damageItem(damage, holder);
  }

  // Applies damage unless the holder is a player in creative mode; a broken item shrinks the stack.
  public void damageItem(int amount, Creature3 holder)
  {
    // The creative check comes first, so creative players never reach isEnchantable and no damage
    // is added; isDamaged guards isEnchantable because that call adds to damage as it tests.
    if ((!(holder instanceof PlayerEntity) || !((PlayerEntity) holder).playerState.creative) && isDamaged()
        && isEnchantable(amount, holder.getRandom()))
    {
      // The holder is told before the count drops, so it still sees the stack with the broken item
      // in it.
      holder.onItemBroken(this);
      this.stackSize--;

      if (holder instanceof PlayerEntity) {
        PlayerEntity player = (PlayerEntity) holder;
        // The break stat comes from the floatSlots table, indexed by item id.
        player.addStat(SymbolTable.floatSlots[Item.getIdFromItem(this.item)], 1);

        // Only for a Bow that has just reached zero items does the player drop the current item;
        // other emptied stacks stay at zero.
        if ((this.stackSize == 0) && (getItem() instanceof Bow))
          player.destroyCurrentItem();
      }

      if (this.stackSize < 0)
        this.stackSize = 0;

      // Reset so the next item left in the stack starts undamaged.
      this.damage = 0;
    }
  }

  public ItemStack2(Item item, int stackSize)
  {
    this(item, stackSize, 0);
  }

  public boolean useOnBlock(PlayerEntity player, World2 world, int x, int y, int z, int side,
      float hitX, float hitY, float hitZ)
  {
    // The stat is counted only when the item reports the use succeeded, and the item's result is
    // returned unchanged.
    boolean used = getItem().useOnBlock(this, player, world, x, y, z, side, hitX, hitY, hitZ);

    if (used)
      player.addStat(SymbolTable.nativeSlots[Item.getIdFromItem(this.item)], 1);

    return used;
  }

  public ItemStack2(Block block)
  {
    this(block, 1);
  }

  public void hitEntity(Creature3 target, PlayerEntity player)
  {
    if (this.item.hitEntity(this, target, player))
      player.addStat(SymbolTable.nativeSlots[Item.getIdFromItem(this.item)], 1);
  }

  public Rarity getRarity()
  {
    return getItem().getRarity(this);
  }

  public int getItemDamage() {
    return this.damage;
  }

  /**
   * When the root tag has a list-typed (9) entry, that list replaces the item's default modifiers
   * entirely, even if every entry is skipped and the map ends up empty. Each kept modifier is
   * keyed by a string read from its entry.
   */
  public Multimap getAttributeModifiers()
  {
    Multimap multimap;

    if (hasTagCompoundSet() && this.tagCompound.hasKeyOfType(StatsManager.xorChars(""), 9))
    {
      HashMultimap modifiers = HashMultimap.create();
      ListTag nbttaglist = this.tagCompound.getTagList(ItemList.decode(""), 10);

      for (int i = 0; i < nbttaglist.size(); i++)
      {
        CompoundTag entryTag = nbttaglist.getCompoundTag(i);
        Profile profile = ItemDataLoader.readProfile(entryTag);

        // Modifiers without a full id are skipped
        if ((profile.getUuid().getLeastSignificantBits() != 0L) && (profile.getUuid().getMostSignificantBits() != 0L))
          modifiers.put(entryTag.getString(StatsManager.xorChars("")), profile);
      }

      multimap = modifiers;
    }
    else
    {
      multimap = getItem().getAttributeModifiers();
    }

    return multimap;
  }

  public ItemStack2(Block block, int stackSize, int damage)
  {
    this(Item.getItemFromBlock(block), stackSize, damage);
  }

  public UseAction getItemUseAction()
  {
    return getItem().getItemUseAction(this);
  }

  /**
   * True only when the item allows enchanting and the stack has no enchantment list yet.
   */
  public boolean hasItemStackRef()
  {
    if (!getItem().canEnchant(this))
      return false;

    if (hasEnchantmentTag())
      return false;

    return true;
  }

  /**
   * The count is written as a byte and the damage as a short, so a count of 200 is saved as -56
   * and damage 40000 as -25536, which setItemFromNbt then clamps to 0.
   */
  public CompoundTag setItemStack(CompoundTag tag)
  {
    tag.setShort(emptyText, (short)Item.getIdFromItem(this.item));
    tag.setByte(ItemList.decode(""), (byte)this.stackSize);
    tag.setShort(StatsManager.xorChars(""), (short)this.damage);

    if (this.tagCompound != null)
      tag.setTag(ItemList.decode(""), this.tagCompound);

    return tag;
  }

  /**
   * Returns null when the stored id resolves to no item, so callers must handle a missing stack.
   */
  public static ItemStack2 loadFromNbt(CompoundTag tag)
  {
    ItemStack2 stack = new ItemStack2(); 
    stack.setItemFromNbt(tag); 

    return stack.getItem() != null ? stack : null;
  }

  public float getStrVsBlock(Block block)
  {
    return getItem().getStrVsBlock(this, block);
  }

  public Item getItem()
  {
    return this.item;
  }

  public ItemStack2(Item item)
  {
    this(item, 1);
  }

  /**
   * Removes one key from the nested compound, then drops the nested compound if it is now empty
   * and sets the root tag to null if that is empty too, so hasTagCompound turns false. The nested
   * check must come first, since the root can only empty after its child goes.
   */
  public void updateTagCompound()
  {
    CompoundTag itemStackTag;
    if ((this.tagCompound != null) && (this.tagCompound.hasKeyOfType(StatsManager.xorChars(""), 10))) {
      itemStackTag = this.tagCompound.getCompoundTag(ItemList.decode(""));
      itemStackTag.removeTag(StatsManager.xorChars(""));

      if (itemStackTag.isEmpty()) {
        this.tagCompound.removeTag(ItemList.decode(""));

        if (this.tagCompound.isEmpty())
          setTagCompound(null);
      }
    }
  }

  public int getEnchantmentLevelOf()
  {
    return getItem().getEnchantmentLevelOf(this);
  }

  /**
   * Compares the item by reference and the damage; count and tag are ignored.
   */
  public boolean isSameStack(ItemStack2 other)
  {
    return (this.item == other.item) && (this.damage == other.damage);
  }

  public ColorCodes getItemTooltipColor()
  {
    return getItem().getTooltipColor(this);
  }

  /**
   * The hover payload is the stack written by setItemStack into a new tag and turned to text; the
   * hover and the rarity colour are added only when an item is set.
   */
  public TreeNode getChatComponent() {
    TreeNode component = new NamedCompound(StatsManager.xorChars("")).addText(getDisplayName()).addText(ItemList.decode(""));

    if (this.item != null) {
      CompoundTag tag = new CompoundTag();
      setItemStack(tag);
      component.getStyle().setHoverEvent(new CacheKey(KeyKind.SHOW_ITEM, new NamedCompound(tag.toString())));
      component.getStyle().setColor(getRarity().color);
    }

    return component;
  }

  public void updateAnimation(World2 world, Entity entity, int slot, boolean held)
  {
    // Stops at zero, so a cooldown of 3 lasts three calls.
    if (this.cooldown > 0) {
      this.cooldown -= 1;
    }

    this.item.updateAnimation(this, world, entity, slot, held);
  }

  public boolean isValid(Block block)
  {
    return this.item.isValid(block);
  }

  public String getUnlocalized()
  {
    return this.item.getUnlocalized(this);
  }

  public void onUpdate(World2 world, PlayerEntity player, int timeLeft) {
    getItem().onUpdate(this, world, player, timeLeft);
  }

  /**
   * Lines are built in a fixed order: name line, the item's own information, enchantments, nested
   * int and string-list entries, a blank line followed by modifiers, a tag flag line and, in
   * advanced mode, durability.
   */
  public List getTooltip(PlayerEntity player, boolean advanced)
  {
    List list = new ArrayList();
    String s = getDisplayName();

    if (hasDisplayName()) {
      // Custom names are wrapped in the emphasis colour and reset after it.
      s = ColorCodes.EMPHASIS + s + ColorCodes.RESET;
    }

    if (advanced)
    {
      String s1 = "";

      // The extra text and the format argument are added only when the name is not empty.
      if (s.length() > 0) {
        s = s + StatsManager.xorChars("");
        s1 = ItemList.decode("");
      }

      int i = Item.getIdFromItem(this.item);

      // Damage-taking items show the id and damage, others only the id.
      if (isItemStackDamageable()) {
        s = s + String.format(StatsManager.xorChars(""), new Object[] { Integer.valueOf(i), Integer.valueOf(this.damage), s1 });
      }
      else
      {
        s = s + String.format(ItemList.decode(""), new Object[] { Integer.valueOf(i), s1 });
      }
    }
    else if ((!hasDisplayName()) && (this.item == KeywordTokens.mapItem))
    {
      s = s + StatsManager.xorChars("") + this.damage;
    }

    list.add(s);
    this.item.addInformation(this, player, list, advanced);

    ListTag nbttaglist;
    int i;
    if (hasTagCompoundSet()) {
      nbttaglist = getEnchantments();

      if (nbttaglist != null) {
        i = 0;

        while (i < nbttaglist.size()) {
          short short1 = nbttaglist.getCompoundTag(i).getShort("");
          short short2 = nbttaglist.getCompoundTag(i).getShort(ItemList.decode(""));

          // Ids with no registered enchantment are skipped rather than listed.
          if (Enchantment.enchantments[short1] != null) {
            list.add(Enchantment.enchantments[short1].getName(short2));
          }

          i++;
        }
      }

      Object nbttagcompound = this.tagCompound;

      if (((CompoundTag)nbttagcompound).hasKeyOfType(StatsManager.xorChars(""), 10)) {
        nbttagcompound = ((CompoundTag)nbttagcompound).getCompoundTag(ItemList.decode(""));

        // In advanced mode the int is shown in upper-case hex, so 255 becomes FF; otherwise a
        // translated line replaces it.
        if ((((CompoundTag)nbttagcompound).hasKeyOfType(StatsManager.xorChars(""), 3)))
        {
          if (advanced)
            list.add(ItemList.decode("") + Integer.toHexString(((CompoundTag)nbttagcompound).getInteger(StatsManager.xorChars(""))).toUpperCase());
          else {
            list.add(ColorCodes.EMPHASIS + LocalizationFacade.translateKey(ItemList.decode("")));
          }
        }

        // Each string in the list-typed entry becomes its own line in the lore colour.
        if ((((CompoundTag)nbttagcompound).getTagType(StatsManager.xorChars("")) == 9))
        {
          nbttaglist = ((CompoundTag)nbttagcompound).getTagList(ItemList.decode(""), 8);

          if (nbttaglist.size() > 0)
          {
            i = 0;

            while (i < nbttaglist.size()) {
              list.add(ColorCodes.LORE + "" + ColorCodes.EMPHASIS + nbttaglist.getString(i++));
            }
          }
        }
      }
    }

    Object modifiers = getAttributeModifiers();

    if (!((Multimap)modifiers).isEmpty())
    {
      list.add("");
      Iterator iterator = ((Multimap)modifiers).entries().iterator();

      while (iterator.hasNext())
      {
        Map.Entry entry = (Map.Entry)iterator.next();
        Profile modifier = (Profile)entry.getValue();
        double amount = modifier.getValueAmount();
        double shownAmount;

        // Values whose getSlot is 1 or 2 are shown multiplied by 100, so 0.15 is shown as 15.
        if ((modifier.getSlot() == 1) || (modifier.getSlot() == 2)) {
          shownAmount = modifier.getValueAmount() * 100.0D;
        }
        else {
          shownAmount = modifier.getValueAmount();
        }

        // An amount of exactly zero adds no line.
        if (amount > 0.0D)
        {
          list.add(ColorCodes.POSITIVE + LocalizationFacade.formatMessage(new StringBuilder().append(StatsManager.xorChars("")).append(modifier.getSlot()).toString(), decimalFormat.format(shownAmount), LocalizationFacade.translateKey(new StringBuilder().append(ItemList.decode("")).append((String)entry.getKey()).toString())));
        }
        else if (amount < 0.0D) {
          // Negative amounts are shown with the sign removed and the negative colour, so -2 is
          // shown as 2.
          shownAmount *= -1.0D;
          list.add(ColorCodes.NEGATIVE + LocalizationFacade.formatMessage(new StringBuilder().append(StatsManager.xorChars("")).append(modifier.getSlot()).toString(), decimalFormat.format(shownAmount), LocalizationFacade.translateKey(new StringBuilder().append(ItemList.decode("")).append((String)entry.getKey()).toString())));
        }
      }
    }

    if ((hasTagCompoundSet()) && (getTagCompoundRef().getBoolean(StatsManager.xorChars("")))) {
      list.add(ColorCodes.POSITIVE + LocalizationFacade.translateKey(ItemList.decode("")));
    }

    // Shows remaining and maximum durability; with a maximum of 250 and damage 10 it shows 240 and
    // 250.
    if ((advanced) && (isStackable())) {
      list.add(StatsManager.xorChars("") + (getMaxDamage() - getItemDamage()) + ItemList.decode("") + getMaxDamage());
    }

    return list;
  }

  public int getEnchantmentTagCount()
  {
    return getItem().getEnchantmentTagCount();
  }

  /**
   * Two nulls count as equal and one null as unequal; otherwise isEqualTo compares count, item,
   * damage and tag.
   */
  public static boolean areItemStacksEqual(ItemStack2 first, ItemStack2 second)
  {
    if ((first == null) && (second == null))
      return true;

    if ((first == null) || (second == null))
      return false;

    return first.isEqualTo(second);
  }

  public ListTag getEnchantments()
  {
    // Null when there is no tag, which getTooltip checks before looping.
    if (this.tagCompound == null) {
      return null;
    }

    return this.tagCompound.getTagList(StatsManager.xorChars(""), 10);
  }

  // Adds damage, each point possibly negated by the enchantment; true once the maximum is exceeded.
  public boolean isEnchantable(int amount, Random random)
  {
    if (!isDamaged()) {
      return false;
    }

    // Zero and negative amounts skip the rolls and are added directly, so a negative amount lowers
    // damage with no floor.
    if (amount > 0) {
      int i = EnchantmentUtil.getEnchantLevel(Enchantment.unbreaking.effectId, this);
      int j = 0;
      int k = i;

      // With an enchantment level of 0 no roll happens. With level 3 and amount 2, two rolls are
      // made; if one succeeds, amount becomes 1, and damage 5 against a maximum of 5 becomes 6,
      // returning true.
      for (int l = 0; (k > 0) && (l < amount); l++)
      {
        k = i;

        if (ChanceEffect.rollSuccess(this, i, random)) {
          j++;
        }

      }

      amount -= j;
      if (amount <= 0) {
        return false;
      }
    }

    this.damage += amount;

    return this.damage > getMaxDamage();
  }

  /**
   * Compares only the tags, not the item, count or damage; null tags behave as in isEqualTo.
   */
  public static boolean areItemStacksEqualNbt(ItemStack2 first, ItemStack2 second)
  {
    if ((first == null) && (second == null))
      return true;

    if ((first == null) || (second == null))
      return false;

    if ((first.tagCompound == null) && (second.tagCompound != null))
      return false;

    return (first.tagCompound == null) || (first.tagCompound.equals(second.tagCompound));
  }

  /**
   * Creates the root tag when missing, then stores the entry under the key.
   */
  public void addTag(String key, NbtTagBase tag)
  {
    if (this.tagCompound == null)
      setTagCompound(new CompoundTag());

    this.tagCompound.setTag(key, tag);
  }

  /**
   * False when the item has no positive maximum or when a boolean flag in the root tag is set;
   * true otherwise.
   */
  public boolean isDamaged()
  {
    if (this.item.getMaxDamage() <= 0) {
      return false;
    }

    if (hasTagCompoundSet() && getTagCompoundRef().getBoolean(ItemList.decode("")))
      return false;

    return true;
  }

  public boolean hasEnchantmentTag()
  {
    return (this.tagCompound != null) && (this.tagCompound.hasKeyOfType(StatsManager.xorChars(""), 9));
  }

  /**
   * Creates the root tag and the nested compound when missing, stores the string and returns this
   * so calls can be chained.
   */
  public ItemStack2 setTagInfoString(String value)
  {
    if (this.tagCompound == null)
      this.tagCompound = new CompoundTag();

    if (!this.tagCompound.hasKeyOfType(ItemList.decode(""), 10))
      this.tagCompound.setTag(StatsManager.xorChars(""), new CompoundTag());

    this.tagCompound.getCompoundTag(ItemList.decode(""))
      .setString(StatsManager.xorChars(""), value);
    return this;
  }

  public void setItemStatsBySlot(World2 world, PlayerEntity player, int count)
  {
    // The stat from shortSlots rises by count, then the item's onUsingTick runs.
    player.addStat(SymbolTable.shortSlots[Item.getIdFromItem(this.item)], count);
    this.item.onUsingTick(this, world, player);
  }

  public static final DecimalFormat NUMBER_FORMAT = decimalFormat;

  /**
   * Returns the item's getEnchantmentTagCount, not the current count; getCount returns the current
   * count.
   */
  public int getMaxStackSize() { return getEnchantmentTagCount(); }

  public Item getType() { return this.item; }

  public Item getItemId() { return this.item; }

  public int getId() { return Item.getIdFromItem(this.item); }

  public int getCount() { return this.stackSize; }

  public int getStackSize() { return getMaxStackSize(); }

  /**
   * Subtracts without a floor, so shrinking 3 items by 5 leaves -2.
   */
  public void shrink(int count) { this.stackSize -= count; }

  public boolean hasEnchantments() { return hasEnchantmentTag(); }

  public ItemStack2 setStackDisplayName(String name) { return setTagInfoString(name); }

  public boolean interactWithEntity(PlayerEntity player, Creature3 target) { return canUseOnEntity(player, target); }

  public boolean onItemUse(PlayerEntity player, World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
  {
    return useOnBlock(player, world, x, y, z, side, hitX, hitY, hitZ);
  }

  public boolean isDamageable() { return isDamaged(); }

  public boolean isEnchantable() { return hasItemStackRef(); }

  public boolean isBed() { return this.item.canItemEditBlocks(); }

  public void triggerStat(World2 world, PlayerEntity player, int count) { setItemStatsBySlot(world, player, count); }
  public void onCraftedBy(World2 world, PlayerEntity player, int count) { setItemStatsBySlot(world, player, count); }
  public void setItemState(World2 world, PlayerEntity player, int count) { setItemStatsBySlot(world, player, count); }

  public void updateBlock(World2 world, PlayerEntity player, int count) { onUpdate(world, player, count); }

  public ItemStack2 getBlockFor(World2 world, PlayerEntity player) { return setItemWithPlayer(world, player); }

  public void inventoryTick(World2 world, Entity entity, int slot, boolean held) { updateAnimation(world, entity, slot, held); }

  public void addEnchant(Enchantment enchantment, int level) { addEnchantment(enchantment, level); }

  public boolean hasDamage() { return this.item.getHasSubtypes(); }

  public boolean isOffhandItem() { return isStackable(); }

  public Item getItemType() { return this.item; }

  public Item getKeywordId() { return this.item; }

  public Item getRenderType() { return this.item; }

  /**
   * These getters all return the same damage field under different names.
   */
  public int getMeta() { return this.damage; }

  public int getMapId() { return this.damage; }

  public int getTagName() { return this.damage; }

  public int getPotionId() { return this.damage; }

  public int getItemKey() { return this.damage; }

  public int getDisplayDamage() { return this.damage; }

  public int getMinDamage() { return this.damage; }

  public void setPotionId(int damage) { setDamage(damage); }

  public int getMaxUseDuration() { return getEnchantmentLevelOf(); }

  public int getUseCount() { return getMaxUseDuration(); }

  public boolean isRepairable() { return isItemStackDamageable(); }

  public ItemStack2 getItemAt(World2 world, PlayerEntity player) { return setItemWithPlayer(world, player); }

  public void onBlockUse(World2 world, Block block, int x, int y, int z, PlayerEntity player) { onBlockDestroyed(world, block, x, y, z, player); }

  public int getBedProgress() { return getEnchantmentLevelOf(); }

  public UseAction getUseAction() { return getItemUseAction(); }

  public boolean isEnchanted() { return hasEnchantmentTag(); }

  public boolean hasGlint() { return this.item.hasEffect(this); }

  public boolean hasTag() { return hasTagCompoundSet(); }

  public boolean hasData() { return hasTagCompoundSet(); }

  public CompoundTag getTag() { return this.tagCompound; }

  public CompoundTag getTagCompound() { return this.tagCompound; }

  public void setTag(String key, NbtTagBase tag) { addTag(key, tag); }

  public ItemStack2 setDisplayName(String name) { return setTagInfoString(name); }

  public void clearCustomName() { updateTagCompound(); }

  public void setRepairCost(int cost) { setTagInfo(cost); }

  public TreeNode getLabel() { return getChatComponent(); }

  public TreeNode getTranslationArgs() { return getChatComponent(); }

  public TreeNode describe() { return getChatComponent(); }

  public boolean matches(ItemStack2 stack) { return isSameStack(stack); }

  public boolean isItemEqual(ItemStack2 stack) { return isSameStack(stack); }

  public boolean canHarvest(Block block) { return isValid(block); }

  public float getDestroySpeed(Block block) { return getStrVsBlock(block); }

  public boolean canHarvestWith(PlayerEntity player, Creature3 target) { return canUseOnEntity(player, target); }

  public void onHitEntity(Creature3 target, PlayerEntity player) { hitEntity(target, player); }

  /**
   * All three forward to setStackSize and split the stack in the same way.
   */
  public ItemStack2 splitStack(int count) { return setStackSize(count); }

  public ItemStack2 split(int count) { return setStackSize(count); }

  public ItemStack2 takeStack(int count) { return setStackSize(count); }

  /**
   * All five write the same layout as setItemStack.
   */
  public CompoundTag writeToNbt(CompoundTag tag) { return setItemStack(tag); }

  public CompoundTag writeToNBT(CompoundTag tag) { return setItemStack(tag); }

  public CompoundTag writeNbt(CompoundTag tag) { return setItemStack(tag); }

  public CompoundTag writeToTag(CompoundTag tag) { return setItemStack(tag); }

  public CompoundTag save(CompoundTag tag) { return setItemStack(tag); }

  public static ItemStack2 fromNbt(CompoundTag tag) { return loadFromNbt(tag); }

  public static ItemStack2 load(CompoundTag tag) { return loadFromNbt(tag); }

  public static ItemStack2 loadFromNBT(CompoundTag tag) { return loadFromNbt(tag); }

  public static ItemStack2 loadFromTag(CompoundTag tag) { return loadFromNbt(tag); }
  /**
   * Goes through loadFromTag to loadFromNbt, so it also returns null for an unresolved item id.
   */
  public static ItemStack2 fromTag(CompoundTag tag) { return loadFromTag(tag); }

  public static boolean areEqual(ItemStack2 first, ItemStack2 second) { return areItemStacksEqual(first, second); }

  public static boolean isEqual(ItemStack2 first, ItemStack2 second) { return areItemStacksEqual(first, second); }

  /**
   * Compares only the tags, so stacks of different items with equal tags pass.
   */
  public static boolean canStack(ItemStack2 first, ItemStack2 second) { return areItemStacksEqualNbt(first, second); }

  public static boolean areItemsAndTagsEqual(ItemStack2 first, ItemStack2 second)
  {
    // Needs both stacks null, or both non-null with the same item and damage and matching tags;
    // the count is not compared.
    return first == null ? second == null : second != null && first.isSameStack(second) && areItemStacksEqualNbt(first, second);
  }
}
