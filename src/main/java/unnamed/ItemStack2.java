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
  public int stackSize;
  private Item item;
  private HopperBlockEntity2 capabilities;
  private int damage;
  public CompoundTag tagCompound;
  public int cooldown;
  private static final String emptyText = "";
  public static final DecimalFormat decimalFormat = new DecimalFormat(StatsManager.xorChars(""));

  public HopperBlockEntity2 getCapabilities()
  {
    return this.capabilities;
  }

  public void onBlockDestroyed(World2 par1World, Block par2, int par3, int par4, int par5, PlayerEntity par6EntityPlayer)
  {
    if (this.item.onBlockDestroyed(this, par1World, par2, par3, par4, par5, par6EntityPlayer))
      par6EntityPlayer.addStat(SymbolTable.nativeSlots[Item.getIdFromItem(this.item)], 1);
  }

  public void setDamage(int par1)
  {
    this.damage = par1;

    if (this.damage < 0)
      this.damage = 0;
  }

  private ItemStack2()
  {
  }

  public boolean hasCapabilities()
  {
    return getItem().hasDisplayName(this);
  }

  public boolean canUseOnEntity(PlayerEntity par1EntityPlayer, Creature3 par2EntityLiving)
  {
    return this.item.onEntityInteract(this, par1EntityPlayer, par2EntityLiving);
  }

  public ItemStack2(Block par1Block, int par2)
  {
    this(par1Block, par2, 0);
  }

  public boolean isEmptyStack()
  {
    return getItem().isEmptyStack();
  }

  @Override
  public String toString()
  {
    return this.stackSize + ItemList.decode("") + this.item.getUnlocalizedName() + "" + this.damage;
  }

  public ItemStack2 copyWithStackSize(World2 par1World, PlayerEntity par2EntityPlayer)
  {
    return getItem().onItemRightClick(this, par1World, par2EntityPlayer);
  }

  public int getMaxDamage()
  {
    return this.item.getMaxDamage();
  }

  public int getDamage()
  {
    return this.damage;
  }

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

  public static ItemStack2 copyStack(ItemStack2 par0ItemStack)
  {
    return par0ItemStack == null ? null : par0ItemStack.copy();
  }

  public ItemStack2(Item par1Item, int par2, int par3)
  {
    this.item = par1Item;
    this.stackSize = par2;
    this.damage = par3;

    if (this.damage < 0)
      this.damage = 0;
  }

  public void setTagCompound(CompoundTag par1NBTTagCompound)
  {
    this.tagCompound = par1NBTTagCompound;
  }

  public boolean hasTagCompound()
  {
    return this.tagCompound != null;
  }

  public boolean isItemStackDamageable()
  {
    return this.item.isItemStackDamageable();
  }

  public ItemStack2 setStackSize(int par1)
  {
    ItemStack2 localizedstring = new ItemStack2(this.item, par1, this.damage);

    if (this.tagCompound != null)
      localizedstring.tagCompound = ((CompoundTag) this.tagCompound.copy());

    this.stackSize -= par1;
    return localizedstring;
  }

  public void setItem(Item par1)
  {
    this.item = par1;
  }

  public ItemStack2 setItemWithPlayer(World2 par1World, PlayerEntity par2EntityPlayer)
  {
    return getItem().onItemUse(this, par1World, par2EntityPlayer);
  }

  public int getEnchantmentCount()
  {
    return getItem().getEnchantmentCount();
  }

  public boolean isStackable()
  {
    return (isDamaged()) && (this.damage > 0);
  }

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

  public void addEnchantment(Enchantment par1Enchantment, int par2)
  {
    if (this.tagCompound == null)
      setTagCompound(new CompoundTag());

    if (!this.tagCompound.hasKeyOfType(ItemList.decode(""), 9))
      this.tagCompound.setTag(StatsManager.xorChars(""), new ListTag());

    ListTag nbttaglist = this.tagCompound.getTagList(ItemList.decode(""), 10);
    CompoundTag nbttagcompound = new CompoundTag();
    nbttagcompound.setShort("", (short)par1Enchantment.effectId);
    nbttagcompound.setShort(StatsManager.xorChars(""), (byte)par2);
    nbttaglist.add(nbttagcompound);
  }

  public boolean isOnItemFrame()
  {
    return (getEnchantmentTagCount() > 1) && ((!isDamaged()) || (!isStackable()));
  }

  private boolean isEqualTo(ItemStack2 par1ItemStack)
  {
    if (this.stackSize != par1ItemStack.stackSize)
      return false;

    if (this.item != par1ItemStack.item)
      return false;

    if (this.damage != par1ItemStack.damage)
      return false;

    if ((this.tagCompound == null) && (par1ItemStack.tagCompound != null))
      return false;

    return (this.tagCompound == null) || (this.tagCompound.equals(par1ItemStack.tagCompound));
  }

  public int getRepairCost()
  {
    return hasTagCompoundSet() ? this.tagCompound.hasKeyOfType(ItemList.decode(""), 3) ? this.tagCompound.getInteger(StatsManager.xorChars("")) : 0 : 0;
  }

  public void setCapabilities(HopperBlockEntity2 par1HopperBlockEntity)
  {
    this.capabilities = par1HopperBlockEntity;
  }

  public void setItemFromNbt(CompoundTag par1NBTTagCompound)
  {
    this.item = Item.getItemFromId(par1NBTTagCompound.getShort(""));
    this.stackSize = par1NBTTagCompound.getByte(ItemList.decode(""));
    this.damage = par1NBTTagCompound.getShort(StatsManager.xorChars(""));

    if (this.damage < 0)
      this.damage = 0;

    if (par1NBTTagCompound.hasKeyOfType(ItemList.decode(""), 10))
      this.tagCompound = par1NBTTagCompound.getCompoundTag(StatsManager.xorChars(""));
  }

  public CompoundTag getTagCompoundRef()
  {
    return this.tagCompound;
  }

  public void setTagInfo(String key, NbtTagBase tag)
  {
    addTag(key, tag);
  }

  public void setTagInfo(int par2)
  {
    if (!hasTagCompoundSet())
      this.tagCompound = new CompoundTag();

    this.tagCompound.setInteger(ItemList.decode(""), par2);
  }

  public boolean hasTagCompoundSet()
  {
    return this.tagCompound != null;
  }

  public ItemStack2 copy()
  {
    ItemStack2 localizedstring = new ItemStack2(this.item, this.stackSize, this.damage); 

    if (this.tagCompound != null) {
      localizedstring.tagCompound = ((CompoundTag) this.tagCompound.copy());
    }

    return localizedstring;
  }

  public void startTicking(int damage, Creature3 holder)
  {
    damageItem(damage, holder);
  }

  // Applies damage unless the holder is a player in creative mode; a broken item shrinks the stack.
  public void damageItem(int par1, Creature3 par2EntityLiving)
  {
    if ((!(par2EntityLiving instanceof PlayerEntity) || !((PlayerEntity) par2EntityLiving).playerState.creative) && isDamaged()
        && isEnchantable(par1, par2EntityLiving.getRandom()))
    {
      par2EntityLiving.onItemBroken(this);
      this.stackSize--;

      if (par2EntityLiving instanceof PlayerEntity) {
        PlayerEntity player = (PlayerEntity) par2EntityLiving;
        player.addStat(SymbolTable.floatSlots[Item.getIdFromItem(this.item)], 1);

        if ((this.stackSize == 0) && (getItem() instanceof Bow))
          player.destroyCurrentItem();
      }

      if (this.stackSize < 0)
        this.stackSize = 0;

      this.damage = 0;
    }
  }

  public ItemStack2(Item par1Item, int par2)
  {
    this(par1Item, par2, 0);
  }

  public boolean useOnBlock(PlayerEntity par1EntityPlayer, World2 par2World, int par3, int par4, int par5, int par6,
      float par7, float par8, float par9)
  {
    boolean used = getItem().useOnBlock(this, par1EntityPlayer, par2World, par3, par4, par5, par6, par7, par8, par9);

    if (used)
      par1EntityPlayer.addStat(SymbolTable.nativeSlots[Item.getIdFromItem(this.item)], 1);

    return used;
  }

  public ItemStack2(Block par1Block)
  {
    this(par1Block, 1);
  }

  public void hitEntity(Creature3 par1EntityLiving, PlayerEntity par2EntityPlayer)
  {
    if (this.item.hitEntity(this, par1EntityLiving, par2EntityPlayer))
      par2EntityPlayer.addStat(SymbolTable.nativeSlots[Item.getIdFromItem(this.item)], 1);
  }

  public Rarity getRarity()
  {
    return getItem().getRarity(this);
  }

  public int getItemDamage() {
    return this.damage;
  }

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

  public ItemStack2(Block par1Block, int par2, int par3)
  {
    this(Item.getItemFromBlock(par1Block), par2, par3);
  }

  public UseAction getItemUseAction()
  {
    return getItem().getItemUseAction(this);
  }

  public boolean hasItemStackRef()
  {
    if (!getItem().canEnchant(this))
      return false;

    if (hasEnchantmentTag())
      return false;

    return true;
  }

  public CompoundTag setItemStack(CompoundTag par1NBTTagCompound)
  {
    par1NBTTagCompound.setShort(emptyText, (short)Item.getIdFromItem(this.item));
    par1NBTTagCompound.setByte(ItemList.decode(""), (byte)this.stackSize);
    par1NBTTagCompound.setShort(StatsManager.xorChars(""), (short)this.damage);

    if (this.tagCompound != null)
      par1NBTTagCompound.setTag(ItemList.decode(""), this.tagCompound);

    return par1NBTTagCompound;
  }

  public static ItemStack2 loadFromNbt(CompoundTag par1NBTTagCompound)
  {
    ItemStack2 localizedstring = new ItemStack2(); 
    ItemStack2 localizedstring2 = localizedstring; 
    localizedstring.setItemFromNbt(par1NBTTagCompound); 

    return localizedstring.getItem() != null ? localizedstring2 : null;
  }

  public float getStrVsBlock(Block par1Block)
  {
    return getItem().getStrVsBlock(this, par1Block);
  }

  public Item getItem()
  {
    return this.item;
  }

  public ItemStack2(Item par1)
  {
    this(par1, 1);
  }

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

  public boolean isSameStack(ItemStack2 par1ItemStack)
  {
    return (this.item == par1ItemStack.item) && (this.damage == par1ItemStack.damage);
  }

  public ColorCodes getItemTooltipColor()
  {
    return getItem().getTooltipColor(this);
  }

  public TreeNode getChatComponent() {
    TreeNode localizedstring = new NamedCompound(StatsManager.xorChars("")).addText(getDisplayName()).addText(ItemList.decode(""));

    if (this.item != null) {
      CompoundTag localizedstring2 = new CompoundTag();
      setItemStack(localizedstring2);
      localizedstring.getStyle().setHoverEvent(new CacheKey(KeyKind.SHOW_ITEM, new NamedCompound(localizedstring2.toString())));
      localizedstring.getStyle().setColor(getRarity().color);
    }

    return localizedstring;
  }

  public void updateAnimation(World2 par1World, Entity par2Entity, int par3, boolean par4)
  {
    if (this.cooldown > 0) {
      this.cooldown -= 1;
    }

    this.item.updateAnimation(this, par1World, par2Entity, par3, par4);
  }

  public boolean isValid(Block par1Block)
  {
    return this.item.isValid(par1Block);
  }

  public String getUnlocalized()
  {
    return this.item.getUnlocalized(this);
  }

  public void onUpdate(World2 par1World, PlayerEntity par2EntityPlayer, int par3) {
    getItem().onUpdate(this, par1World, par2EntityPlayer, par3);
  }

  public List getTooltip(PlayerEntity par1EntityPlayer, boolean par2)
  {
    List list = new ArrayList();
    String s = getDisplayName();

    if (hasDisplayName()) {
      s = ColorCodes.EMPHASIS + s + ColorCodes.RESET;
    }

    if (par2)
    {
      String s1 = "";

      if (s.length() > 0) {
        s = s + StatsManager.xorChars("");
        s1 = ItemList.decode("");
      }

      int i = Item.getIdFromItem(this.item);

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
    this.item.addInformation(this, par1EntityPlayer, list, par2);

    ListTag nbttaglist;
    int i;
    if (hasTagCompoundSet()) {
      nbttaglist = getEnchantments();

      if (nbttaglist != null) {
        i = 0;

        while (i < nbttaglist.size()) {
          short short1 = nbttaglist.getCompoundTag(i).getShort("");
          short short2 = nbttaglist.getCompoundTag(i).getShort(ItemList.decode(""));

          if (Enchantment.enchantments[short1] != null) {
            list.add(Enchantment.enchantments[short1].getName(short2));
          }

          i++;
        }
      }

      Object nbttagcompound = this.tagCompound;

      if (((CompoundTag)nbttagcompound).hasKeyOfType(StatsManager.xorChars(""), 10)) {
        nbttagcompound = ((CompoundTag)nbttagcompound).getCompoundTag(ItemList.decode(""));

        if ((((CompoundTag)nbttagcompound).hasKeyOfType(StatsManager.xorChars(""), 3)))
        {
          if (par2)
            list.add(ItemList.decode("") + Integer.toHexString(((CompoundTag)nbttagcompound).getInteger(StatsManager.xorChars(""))).toUpperCase());
          else {
            list.add(ColorCodes.EMPHASIS + LocalizationFacade.translateKey(ItemList.decode("")));
          }
        }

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

    Object localizedstring = getAttributeModifiers();

    if (!((Multimap)localizedstring).isEmpty())
    {
      list.add("");
      Iterator iterator = ((Multimap)localizedstring).entries().iterator();

      while (iterator.hasNext())
      {
        Map.Entry entry = (Map.Entry)iterator.next();
        Profile ii1 = (Profile)entry.getValue();
        double d0 = ii1.getValueAmount();
        double d1;

        if ((ii1.getSlot() == 1) || (ii1.getSlot() == 2)) {
          d1 = ii1.getValueAmount() * 100.0D;
        }
        else {
          d1 = ii1.getValueAmount();
        }

        if (d0 > 0.0D)
        {
          list.add(ColorCodes.POSITIVE + LocalizationFacade.formatMessage(new StringBuilder().append(StatsManager.xorChars("")).append(ii1.getSlot()).toString(), decimalFormat.format(d1), LocalizationFacade.translateKey(new StringBuilder().append(ItemList.decode("")).append((String)entry.getKey()).toString())));
        }
        else if (d0 < 0.0D) {
          d1 *= -1.0D;
          list.add(ColorCodes.NEGATIVE + LocalizationFacade.formatMessage(new StringBuilder().append(StatsManager.xorChars("")).append(ii1.getSlot()).toString(), decimalFormat.format(d1), LocalizationFacade.translateKey(new StringBuilder().append(ItemList.decode("")).append((String)entry.getKey()).toString())));
        }
      }
    }

    if ((hasTagCompoundSet()) && (getTagCompoundRef().getBoolean(StatsManager.xorChars("")))) {
      list.add(ColorCodes.POSITIVE + LocalizationFacade.translateKey(ItemList.decode("")));
    }

    if ((par2) && (isStackable())) {
      list.add(StatsManager.xorChars("") + (getMaxDamage() - getItemDamage()) + ItemList.decode("") + getMaxDamage());
    }

    return list;
  }

  public int getEnchantmentTagCount()
  {
    return getItem().getEnchantmentTagCount();
  }

  public static boolean areItemStacksEqual(ItemStack2 par0ItemStack, ItemStack2 par1ItemStack)
  {
    if ((par0ItemStack == null) && (par1ItemStack == null))
      return true;

    if ((par0ItemStack == null) || (par1ItemStack == null))
      return false;

    return par0ItemStack.isEqualTo(par1ItemStack);
  }

  public ListTag getEnchantments()
  {
    if (this.tagCompound == null) {
      return null;
    }

    return this.tagCompound.getTagList(StatsManager.xorChars(""), 10);
  }

  // Adds damage, each point possibly negated by the enchantment; true once the maximum is exceeded.
  public boolean isEnchantable(int par1, Random par2Random)
  {
    if (!isDamaged()) {
      return false;
    }

    if (par1 > 0) {
      int i = EnchantmentUtil.getEnchantLevel(Enchantment.unbreaking.effectId, this);
      int j = 0;
      int k = i;

      for (int l = 0; (k > 0) && (l < par1); l++)
      {
        k = i;

        if (ChanceEffect.rollSuccess(this, i, par2Random)) {
          j++;
        }

      }

      par1 -= j;
      if (par1 <= 0) {
        return false;
      }
    }

    this.damage += par1;

    return this.damage > getMaxDamage();
  }

  public static boolean areItemStacksEqualNbt(ItemStack2 par0ItemStack, ItemStack2 par1ItemStack)
  {
    if ((par0ItemStack == null) && (par1ItemStack == null))
      return true;

    if ((par0ItemStack == null) || (par1ItemStack == null))
      return false;

    if ((par0ItemStack.tagCompound == null) && (par1ItemStack.tagCompound != null))
      return false;

    return (par0ItemStack.tagCompound == null) || (par0ItemStack.tagCompound.equals(par1ItemStack.tagCompound));
  }

  public void addTag(String par1Str, NbtTagBase par1NBTBase)
  {
    if (this.tagCompound == null)
      setTagCompound(new CompoundTag());

    this.tagCompound.setTag(par1Str, par1NBTBase);
  }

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

  public ItemStack2 setTagInfoString(String par2)
  {
    if (this.tagCompound == null)
      this.tagCompound = new CompoundTag();

    if (!this.tagCompound.hasKeyOfType(ItemList.decode(""), 10))
      this.tagCompound.setTag(StatsManager.xorChars(""), new CompoundTag());

    this.tagCompound.getCompoundTag(ItemList.decode(""))
      .setString(StatsManager.xorChars(""), par2);
    return this;
  }

  public void setItemStatsBySlot(World2 par1World, PlayerEntity par2EntityPlayer, int par3)
  {
    par2EntityPlayer.addStat(SymbolTable.shortSlots[Item.getIdFromItem(this.item)], par3);
    this.item.onUsingTick(this, par1World, par2EntityPlayer);
  }

  public static final DecimalFormat NUMBER_FORMAT = decimalFormat;

  public int getMaxStackSize() { return getEnchantmentTagCount(); }

  public Item getType() { return this.item; }

  public Item getItemId() { return this.item; }

  public int getId() { return Item.getIdFromItem(this.item); }

  public int getCount() { return this.stackSize; }

  public int getStackSize() { return getMaxStackSize(); }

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

  public ItemStack2 splitStack(int count) { return setStackSize(count); }

  public ItemStack2 split(int count) { return setStackSize(count); }

  public ItemStack2 takeStack(int count) { return setStackSize(count); }

  public CompoundTag writeToNbt(CompoundTag tag) { return setItemStack(tag); }

  public CompoundTag writeToNBT(CompoundTag tag) { return setItemStack(tag); }

  public CompoundTag writeNbt(CompoundTag tag) { return setItemStack(tag); }

  public CompoundTag writeToTag(CompoundTag tag) { return setItemStack(tag); }

  public CompoundTag save(CompoundTag tag) { return setItemStack(tag); }

  public static ItemStack2 fromNbt(CompoundTag tag) { return loadFromNbt(tag); }

  public static ItemStack2 load(CompoundTag tag) { return loadFromNbt(tag); }

  public static ItemStack2 loadFromNBT(CompoundTag tag) { return loadFromNbt(tag); }

  public static ItemStack2 loadFromTag(CompoundTag tag) { return loadFromNbt(tag); }
  public static ItemStack2 fromTag(CompoundTag tag) { return loadFromTag(tag); }

  public static boolean areEqual(ItemStack2 first, ItemStack2 second) { return areItemStacksEqual(first, second); }

  public static boolean isEqual(ItemStack2 first, ItemStack2 second) { return areItemStacksEqual(first, second); }

  public static boolean canStack(ItemStack2 first, ItemStack2 second) { return areItemStacksEqualNbt(first, second); }

  public static boolean areItemsAndTagsEqual(ItemStack2 first, ItemStack2 second)
  {
    return first == null ? second == null : second != null && first.isSameStack(second) && areItemStacksEqualNbt(first, second);
  }
}
