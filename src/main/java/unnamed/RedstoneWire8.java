/*
 * Implements a wall-mounted press block whose metadata keeps a facing in the low three bits and a
 * pressed flag in bit 8. Facings 1 to 4 select the wall at x-1, x+1, z-1 or z+1. Activation sets
 * the flag, notifies neighbours and schedules a tick. That tick either clears the flag or, when
 * lit is true, rechecks for GuidedEntity instances inside the bounds through updateWire. While
 * pressed it gives power 15, and neighbour changes drop it as an item once its supporting wall is
 * no longer solid.
 */
package unnamed;

import java.util.Random;

public abstract class RedstoneWire8 extends BlockState {
 private final boolean lit;
 
 public RedstoneWire8(boolean lit){
	super(Material2.CIRCUITS);
	setTickRandomly(true);
	setCreativeTab(BooleanFlag.REDSTONE);
	this.lit=lit;
 }
 public boolean isNormalCube(){
	return false;
 }
 public boolean isFullCube(){
	return false;   
 }
 public void setBlockBoundsForItemRender(){
	setShapeBounds(0.5f-0.1875f,0.5f-0.125f,0.5f-0.125f,0.5f+0.1875f,0.5f+0.125f,0.5f+0.125f);
 }
 public boolean canProvidePower()
 {
	return true;
 }
 public void updateTick(World2 world,int x,int y,int z,Random random){
	if(!world.isRemote){
	 int metadata=world.getMetadata(x,y,z);
	 // Only a pressed block acts on its tick: lit blocks recheck for entities, while others
	 // release at once and notify with the facing so the attached block loses power.
	 if((metadata&8)!=0){
		if(lit) updateWire(world,x,y,z);
		else{
		 world.setMetadata(x,y,z,metadata&7,3);
		 notifyAdjacent(world,x,y,z,metadata&7);
		 world.playSoundEffect(x+0.5,y+0.5,z+0.5,GlUtil.decode(""),0.3f,0.5f);
		 world.markBlockRangeDirty(x,y,z,x,y,z);
		}
	 }
	}
 }
 public int tickRate(World2 par1World){
	return lit?30:20;
 }
 public boolean onBlockActivated(World2 world,int x,int y,int z,PlayerEntity player,int metadata,float something1,float something2,float something3){
	int everything7lower=world.getMetadata(x,y,z);
	int everything7lower2=everything7lower&7;
	// everything8 is 8 when bit 8 is clear and 0 when it is set, so pressing an already pressed
	// block changes nothing; for example, metadata 3 becomes 3+8=11.
	int everything8=8-(everything7lower&8);
	if(everything8==0) return true;
	everything7lower=everything7lower2+everything8;
	world.setMetadata(x,y,z,everything7lower,3);
	world.markBlockRangeDirty(x,y,z,x,y,z);
	world.playSoundEffect(x+0.5,y+0.5,z+0.5,StringDecoderA.decode(""),0.3f,0.6f);
	notifyAdjacent(world,x,y,z,everything7lower2);
	// The scheduled tick is what later releases or rechecks the press.
	world.scheduleBlockUpdate(x,y,z,this,tickRate(world));
	return true;
 }
 public int getWeakPower(WorldAccess world,int x,int y,int z,int metadata){
	// Weak power ignores the queried side and is 15 whenever bit 8 is set.
	return((world.getMetadata(x,y,z)&8)>0?15:0);
 }
 private int findSupportSide(World2 world,int x,int y,int z){
	// Tries x-1, x+1, z-1 and z+1 in turn, returning facing 1 to 4; with no solid neighbour it
	// still returns 1.
	return(world.getBlockAt(x-1,y,z).isSolidBlock())?1:((world.getBlockAt(x+1,y,z).isSolidBlock())?2:((world.getBlockAt(x,y,z-1).isSolidBlock())?3:((world.getBlockAt(x,y,z+1).isSolidBlock())?4:1)));
 }
 public boolean isPoweringSide(World2 world,int x,int y,int z,int metadata){
	// True when a solid block lies on the matching side for side values 2 to 5; any other value
	// gives false.
	return(metadata==2&&world.getBlockAt(x,y,z+1).isSolidBlock())||(metadata==3&&world.getBlockAt(x,y,z-1).isSolidBlock())||(metadata==4&&world.getBlockAt(x+1,y,z).isSolidBlock())||(metadata==5&&world.getBlockAt(x-1,y,z).isSolidBlock());
 }
 public BoundingBox getCollisionBoundingBox(World2 world,int x,int y,int z){
	return null;
 }
 public int getStrongPower(WorldAccess world,int x,int y,int z,int metadata){
	int m=world.getMetadata(x,y,z);
	if((m&8)==0)return 0;
	else{
	 m&=7;
	 // Strong power goes only to the side paired with the facing (facings 5, 4, 3, 2, 1 pair with
	 // sides 1, 2, 3, 4, 5); for example, metadata 11 (pressed, facing 3) gives 15 on side 3 and 0
	 // elsewhere.
	 return((m==5&&metadata==1)?15:((m==4&&metadata==2)?15:((m==3&&metadata==3)?15:((m==2&&metadata==4)?15:((m==1&&metadata==5)?15:0)))));
	}
 }
 private void updateWire(World2 world,int x,int y,int z){
	int metadata=world.getMetadata(x,y,z);
	int direction=metadata&7;
	int powered=metadata&8;
	Class entityClass=GuidedEntity.class;
	setBoundsForMetadata(metadata);
	// pressed while any entity of that class lies inside the current bounds
	boolean b=(!world.getEntitiesOfClass(entityClass,BoundingBox.getThreadInstance().setBounds(x+minX,y+minY,z+minZ,x+maxX,y+maxY,z+maxZ)).isEmpty());
	// Changes state only on a transition: an entity present while unpressed sets bit 8, and none
	// present while pressed clears it, and both cases notify using the facing.
	if(b&&powered==0){
	 world.setMetadata(x,y,z,direction|8,3);
	 notifyAdjacent(world,x,y,z,direction);
	 world.markBlockRangeDirty(x,y,z,x,y,z);
	 world.playSoundEffect(x+0.5d,y+0.5d,z+0.5d,StringDecoderA.decode(""),0.3f,0.6f);
	}
	if(b==false&&powered>0){
	 world.setMetadata(x,y,z,direction,3);
	 notifyAdjacent(world,x,y,z,direction);
	 world.markBlockRangeDirty(x,y,z,x,y,z);
	 world.playSoundEffect(x+0.5d,y+0.5d,z+0.5d,GlUtil.decode(""),0.3f,0.5f);
	}
	// Rescheduling while occupied lets a later tick find the area empty and release.
	if(b)world.scheduleBlockUpdate(x,y,z,this,tickRate(world));
 }
 public void registerBlockIcons(Registry par1IconRegister){}
 public int onBlockPlaced(World2 world,int x,int y,int z,int q,float w,float e,float r,int t){
	int y7=world.getMetadata(x,y,z);
	int y8=y7&8;
	int y7lower=y7&7;
	// Prefers the clicked face when the block behind it is solid (face 2 gives facing 4, 3 gives
	// 3, 4 gives 2, 5 gives 1), and otherwise falls back to findSupportSide; bit 8 of the metadata
	// already at the position is kept.
	return((q==2&&world.getBlockAt(x,y,z+1).isSolidBlock())?4:((q==3&&world.getBlockAt(x,y,z-1).isSolidBlock())?3:((q==4&&world.getBlockAt(x+1,y,z).isSolidBlock())?2:((q==5&&world.getBlockAt(x-1,y,z).isSolidBlock())?1:findSupportSide(world,x,y,z)))))+y8;
 }
 public void setBlockBoundsBasedOnState(WorldAccess world,int x,int y,int z){
	setBoundsForMetadata(world.getMetadata(x,y,z));
 }
 private void setBoundsForMetadata(int metadata){
	int direction=metadata&7;
	boolean pressed=(metadata&8)>0;
	float bottom=0.375F;
	float top=0.625F;
	float halfWidth=0.1875F;
	float depth=0.125F;
	// A pressed block sinks to half depth, 0.0625 instead of 0.125.
	if(pressed)depth=0.0625F;
	// A facing outside 1 to 4 leaves the previous bounds in place.
	if(direction==1)setShapeBounds(0.0F,bottom,0.5F-halfWidth,depth,top,0.5f+halfWidth);
	else if(direction==2)setShapeBounds(1.0F-depth,bottom,0.5F-halfWidth,1.0F,top,0.5f+halfWidth);
	else if(direction==3)setShapeBounds(0.5F-halfWidth,bottom,0.0F,0.5F+halfWidth,top,depth);
	else if(direction==4)setShapeBounds(0.5F-halfWidth,bottom,1.0F-depth,0.5F+halfWidth,top,1.0F);
 }
 private void notifyAdjacent(World2 world,int x,int y,int z,int direction){
	// Notifies the block's own position, then the block it is attached to; a facing outside 1 to 4
	// notifies the block below instead.
	world.notifyNeighborBlock(x,y,z,this);
	if(direction==1)world.notifyNeighborBlock(x-1,y,z,this);
	else if(direction==2)world.notifyNeighborBlock(x+1,y,z,this);
	else if(direction==3)world.notifyNeighborBlock(x,y,z-1,this);
	else if(direction==4)world.notifyNeighborBlock(x,y,z+1,this);
	else world.notifyNeighborBlock(x,y-1,z,this);
 }
 public void breakBlock(World2 par1World,int par2,int par3,int par4,Block par5,int par6){
	// Only a pressed block was giving power, so only then are neighbours told of its removal.
	if((par6&8)>0){
	 int i1=par6&7;
	 notifyAdjacent(par1World,par2,par3,par4,i1);
	}
	super.breakBlock(par1World,par2,par3,par4,par5,par6);
 }
 public void onNeighborBlockChange(World2 world,int x,int y,int z,Block block){
	// breakIfUnsupported returns false after dropping the block, so the facing check runs only
	// while the block still stands.
	if(breakIfUnsupported(world,x,y,z)){
	 int metadata=world.getMetadata(x,y,z);
	 int metadata2=metadata&7;
	 boolean b1=false;
	 if(!world.getBlockAt(x-1,y,z).isSolidBlock()&&metadata2==1) b1=true;
	 if(!world.getBlockAt(x+1,y,z).isSolidBlock()&&metadata2==2) b1=true;
	 if(!world.getBlockAt(x,y,z-1).isSolidBlock()&&metadata2==3) b1=true;
	 if(!world.getBlockAt(x,y,z+1).isSolidBlock()&&metadata2==4) b1=true;
	 // Drops the block when the wall its facing points at is not solid, even if another side is.
	 if(b1){
		dropBlockAsItem(world,x,y,z,world.getMetadata(x,y,z),0);
		world.setBlockToAir(x,y,z);
	 }
	}
 }
 private boolean breakIfUnsupported(World2 world,int x,int y,int z){
	if(!hasSignalInput(world,x,y,z)){
	 dropBlockAsItem(world,x,y,z,world.getMetadata(x,y,z),0);
	 world.setBlockToAir(x,y,z);
	 return false;
	}
	else return true;
 }
 public boolean hasSignalInput(World2 world,int x,int y,int z){
	// True when any of the four horizontal neighbours is solid.
	return(world.getBlockAt(x-1,y,z).isSolidBlock())||(world.getBlockAt(x+1,y,z).isSolidBlock())||(world.getBlockAt(x,y,z-1).isSolidBlock())||(world.getBlockAt(x,y,z+1).isSolidBlock());
 }
 public void onBlockAdded(World2 world,int x,int y,int z,PlayerEntity player){}
 public void onEntityCollided(World2 world,int x,int y,int z,Entity entity){
	// Only the lit variant reacts to contact, and only while unpressed; updateWire then presses it
	// if a GuidedEntity is inside.
	if(!world.isRemote&&lit&&(world.getMetadata(x,y,z)&8)==0){
	 updateWire(world,x,y,z);
	}
 }
}
