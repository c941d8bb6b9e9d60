/*
 * Defines a wearable, colourable item of one Kind that equips into the slot given by its slot
 * index and keeps a colour int in a nested compound of the stack's tag. The constructor reads
 * per-slot figures from the Kind and registers the shared propagator, which equips creatures in
 * the block the source faces. readFromNbt later resolves both icons by name, so getIcon returns
 * null for hit 1 until it has run. Colour reads and writes all go through the stack's tag compound
 * and act only for MAIN.
 */
package unnamed;

import java.util.List;

public final class LightNode extends Item{
	/**
	 * Indexed by voidIndex in readFromNbt, so the slot index must be 0 to 3; this table gives the
	 * alternate icon name, used only for MAIN.
	 */
	private static final String[]	nbtKeys		=new String[]{StatusLogger.decodeString(""), LabelText.decodeLabel(""), StatusLogger.decodeString(""), LabelText.decodeLabel("")};
	public static final String[]	keys		=new String[]{StatusLogger.decodeString(""), LabelText.decodeLabel(""), StatusLogger.decodeString(""), LabelText.decodeLabel("")};
	private static final int[]		offsets		=new int[0];
	private static final String		emptyString	="";
	/**
	 * Slot index passed as pool; it indexes the Kind arrays and both name tables.
	 */
	public final int	voidIndex;
	public final int	longIndex;
	public final int	superIndex;
	private BlockMeta	state;
	private BlockMeta	alternateState;
	/** Puts a single copy of the stack on the first matching creature in the facing block, otherwise uses the default behaviour. */
	private static final KeyedRegistry	propagator	=new ParticleSpawner2(){
		@Override
		public ItemStack2 emit(final Volume count,ItemStack2 instance){
			final Facing ax=DirectionalBlock.facingFromMeta(count.getMetadata());
			int x=count.getOriginX()+ax.getOffsetX();
			int y=count.getSizeX()+ax.getOffsetY();
			int z=count.getCenterZ()+ax.getOffsetZ();
			final BoundingBox sg2=BoundingBox.getThreadInstance().fromBounds(x,y,z,x+1,y+1,z+1);
			final List<?> list1;
			// A creature qualifies only if it is alive, its slot for this stack is empty, and it
			// either has wandering enabled or is a player.
			if((list1=count.getWorldAccess().getEntitiesOfClass(Creature3.class,sg2,new EntityFilter(){
				@Override
				public boolean test(Entity entity){
					if(!entity.isAlive()){return false;}
					if(!(entity instanceof Creature3)){return false;}
					final Creature3 ec;
					if((ec=(Creature3)entity).getEquipment(EntityBase.getSlotPriority(instance))!=null){return false;}
					if(ec instanceof EntityBase){return ((EntityBase)ec).isWanderEnabled();}
					return ec instanceof PlayerEntity;
				}
			})).size()>0){
				// Players take the stack one index lower than the slot priority, so ad is 1 for a
				// player and 0 otherwise; for example, priority 4 puts it at index 3 on a player.
				final Creature3 ec1;int ad=(ec1=(Creature3)list1.get(0))instanceof PlayerEntity?1:0;
				final int dps=EntityBase.getSlotPriority(instance);
				final ItemStack2 item=instance.copy();
				item.stackSize=1;
				ec1.setEquipment(dps-ad,item);
				if(ec1 instanceof EntityBase){
					((EntityBase)ec1).setDropChance(dps,2.0f);
				}
				// Only one item leaves the stack; with no match the default emit runs instead.
				instance.stackSize--;
				return instance;
			}
			return super.emit(count,instance);
		}
	};
	public static int[] getOffsets(){return LightNode.offsets;}
	/**
	 * Maps 0 to 3 onto the state of four shared instances; any other id gives null.
	 */
	public static BlockMeta fromId(final int superId){
		switch(superId){
			case 0:
				return KeywordTokens.staticKeyword.state;
			case 1:
				return KeywordTokens.instanceofKeyword.state;
			case 2:
				return KeywordTokens.ifKeyword.state;
			case 3:
				return KeywordTokens.tcKeyword.state;
		}
		return null;
	}
	private final Kind outer;
	@Override
	public boolean canSpreadTo(){
		// Kind has only LEATHER and MAIN aliases it, so this check passes for any instance the
		// constructor can build.
		if(this.outer==Kind.MAIN){return true;}
		return false;
	}
	public Kind getOuter(){return this.outer;}
	@Override
	public int getMaxItemUseDuration(){return this.outer.getKindId();}
	public boolean canSpread(ItemStack2 item){
		if(this.outer!=Kind.MAIN){return false;}
		if(!item.hasTagCompound()){return false;}
		// Type 10 is a compound and type 3 an int in the tag format, so both the nested compound
		// and an int colour inside it must exist.
		if(!item.getTagCompoundRef().hasKeyOfType(StatusLogger.decodeString(emptyString),10)){return false;}
		return item.getTagCompoundRef().getCompound(LabelText.decodeLabel(emptyString)).
				hasKeyOfType(StatusLogger.decodeString(emptyString),3);
	}
	public int getLightColor(ItemStack2 item){
		if(this.outer!=Kind.MAIN){return -1;}
		final CompoundTag tag;
		// Missing tag, compound or int all fall back to the default colour 0xa06540; non-MAIN
		// kinds give -1, which getRenderColor treats as white.
		if((tag=item.getTagCompoundRef())==null){return 0xa06540;}
		final CompoundTag tag1;
		if((tag1=tag.getCompound(LabelText.decodeLabel(emptyString)))==null){return 0xa06540;}
		if(tag1.hasKeyOfType(StatusLogger.decodeString(emptyString),3)){
			return tag1.getInt(LabelText.decodeLabel(emptyString));
		}
		return 0xa06540;
	}
	public void setLight(ItemStack2 item,final int color){
		if(this.outer!=Kind.MAIN){throw new UnsupportedOperationException(LabelText.decodeLabel(emptyString));}
		CompoundTag tag;
		if((tag=item.getTagCompoundRef())==null){
			tag=new CompoundTag();
			item.setTagCompound(tag);
		}
		// The nested compound is attached to the tag only if the tag does not hold it yet, so the
		// colour written below ends up in the stack's tag.
		final CompoundTag tag1=tag.getCompound(StatusLogger.decodeString(emptyString));
		if(!tag.hasKeyOfType(LabelText.decodeLabel(emptyString),10)){
			tag.setCompound(StatusLogger.decodeString(emptyString),tag1);
		}
		tag1.setInt(LabelText.decodeLabel(emptyString),color);
	}
	public LightNode(final Kind row,final int mPersist,final int pool){
		this.outer=row;
		this.voidIndex=pool;
		this.superIndex=mPersist;
		// Both per-slot figures come from the Kind's four-element arrays, which stay zero unless
		// set elsewhere.
		this.longIndex=row.getLightLevel(this.voidIndex);
		this.setState(row.getStateAt(this.voidIndex));
		this.maxStackSize=1;
		this.setCreativeTab(BooleanFlag.DEFAULT_TAB);
		// Every instance registers the same static propagator.
		DirectionalBlock.DEFAULT_TEXTURE.register(this,propagator);
	}
	@Override
	public BlockMeta getIcon(final int damage,final int hit){
		switch(hit){
			case 1:
				return this.alternateState;
		}
		return (BlockMeta)super.getIcon(damage,hit);
	}
	@Override
	public int getRenderColor(ItemStack2 item,int side){
		// Only side 0 is tinted; for example, a stack without a tag renders 0xa06540 there and
		// white on every other side.
		if(side>0){return 0xffffff;}
		int color;if((color=this.getLightColor(item))<0){color=0xffffff;}
		return color;
	}
	@Override
	public boolean isConnectedTo(ItemStack2 connector,ItemStack2 other){
		// A stack of the Kind's linked item always connects, before the superclass check runs.
		if(this.outer.getLinkedItem()==other.getItem()){return true;}
		return super.isConnectedTo(connector,other);
	}
	public void updateLight(ItemStack2 item){
		CompoundTag tag;
		CompoundTag local;
		// Removes the entry only if it is present, leaving the nested compound in place.
		if(this.outer==Kind.MAIN&&(tag=item.getTagCompoundRef())!=null
				&&(local=tag.getCompound(StatusLogger.decodeString(emptyString))).hasKey(LabelText.decodeLabel(emptyString))){
			local.removeTag(StatusLogger.decodeString(emptyString));
		}
	}
	@Override
	public ItemStack2 useItem(ItemStack2 itemstack,final World2 world,final PlayerEntity entityplayer){
		final int i;
		// The check reads the slot at the priority, but the write goes one index lower, the same
		// player offset the propagator uses. The whole stack moves as a copy and the original is
		// emptied.
		if(entityplayer.getEquipment((i=EntityBase.getSlotPriority(itemstack)-1)+1)==null){
			entityplayer.setEquipment(i,itemstack.copy());
			itemstack.stackSize=0;
		}
		return itemstack;
	}
	@Override
	public void readFromNbt(final Registry mini){
		super.readFromNbt(mini);
		if(this.outer==Kind.MAIN){
			this.alternateState=mini.findByName(nbtKeys[this.voidIndex]);
		}
		this.state=mini.findByName(keys[this.voidIndex]);
	}
	public Kind getKind(){return this.outer;}
	public Kind getMaterial(){return this.outer;}
	/**
	 * The armour's material. The code names one, the dyeable kind (LEATHER, also MAIN and FINAL); its figures per slot
	 * (protection, durability), its enchantability and repair item are not in the code: the game sets them.
	 */
	public enum Kind{
		LEATHER;
		public static final Kind MAIN=LEATHER;
		public static final Kind FINAL=LEATHER;
		public final int[] protection=new int[4];
		public final int[] durability=new int[4];
		public int enchantability;
		public Item repairItem;
		public int getKindId(){return this.enchantability;}
		public int getLightLevel(final int slot){return this.protection[slot];}
		public int getStateAt(final int slot){return this.durability[slot];}
		public Item getLinkedItem(){return this.repairItem;}
	}
}
