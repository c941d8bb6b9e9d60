/*
 * Defines a thin pane block whose shape follows its horizontal neighbours. canConnectTo decides
 * for each of the four sides whether the pane reaches that edge, setBlockBoundsBasedOnState turns
 * those four answers into shape bounds, and getCollisionBoundingBox reuses that shape with a
 * raised top. The constructor copies material, hardness, step sound and a third of the resistance
 * from the given block, and the pane reports itself as neither full, opaque nor a normal cube.
 */
package unnamed;

import java.util.List;

public final class GlassPane extends BlockState{
	public final static String[]NAMES={
		ConfigException.decodeString(""),
		TextDecoder.decode("")
	};
	
	public final BoundingBox getCollisionBoundingBox(World2 world,int x,int y,int z){
		this.setBlockBoundsBasedOnState(world,x,y,z);
		// Set after the shape call, so the collision box rises to 1.5 while its sides still match
		// the pane's connections.
		this.maxY=1.5;
		return super.getCollisionBoundingBox(world,x,y,z);
	}
	
	public final void setBlockBoundsBasedOnState(WorldAccess world,int x,int y,int z){
		boolean north=this.canConnectTo(world,x,y,z-1);
		boolean south=this.canConnectTo(world,x,y,z+1);
		boolean west=this.canConnectTo(world,x-1,y,z);
		boolean east=this.canConnectTo(world,x+1,y,z);
		float f=0.25f;
		float f1=0.75f;
		float f2=0.25f;
		float f3=0.75f;
		float f4=1;
		if(north) f2=0;
		if(south) f3=1;
		if(west) f=0;
		if(east) f1=1;
		// A straight run narrows and lowers the box: with only north and south connected, x runs
		// from 0.3125 to 0.6875, z from 0 to 1, and the height is 0.8125.
		if(north&&south&&!west&&!east){
			f4=0.8125f;
			f=0.3125f;
			f1=0.6875f;
		}else if(!north&&!south&&west&&east){
			f4=0.8125f;
			f2=0.3125f;
			f3=0.6875f;
		}
		this.setShapeBounds(f,0,f2,f1,f4,f3);
	}
	
	public final boolean canConnectTo(WorldAccess world,int x,int y,int z){
		Block l=world.getBlockAt(x,y,z);
		// && binds tighter than ||, so the last three tests must all hold together.
		return l==this||l==Block.GLASS||l.material.isCollisionIgnored()&&l.isNormalCube()&&l.material!=Material.air;
	}
	
	public GlassPane(Block state){
		super(state.material);
		this.setHardness(state.blockHardness);
		this.setResistance(state.blockResistance/3.0F);
		this.setStepSound(state.stepSound);
		this.setCreativeTab(BooleanFlag.ENABLED);
	}
	
	public final int getRenderType(){
		return 32;
	}
	
	public final void registerBlockIcons(Registry iconRegister){}
	
	public final boolean shouldSideBeRendered(WorldAccess world,int x,int y,int z,int side){
		if(side==0) return super.shouldSideBeRendered(world,x,y,z,side);
		return true;
	}
	
	public final boolean isFullCube(){
		return false;
	}
	
	public final boolean isOpaqueCube(WorldAccess world,int x,int y,int z){
		return false;
	}
	
	public final BlockMeta getPaneState(final int meta,final int tab){
		// A tab of 1 maps to clear glass and any other value maps to stained glass.
		return tab==1?Block.clearGlass.getStateFromMeta(meta):Block.stainedGlass.getStateFromMeta(meta);
	}
	
	public final int getMetaFromState(final int meta){
		return meta;
	}
	
	public final void getSubBlocks(final Item item,final BooleanFlag tab,final List list){
		list.add(new ItemStack2(item,1,0));
		list.add(new ItemStack2(item,1,1));
	}
	
	public final boolean isNormalCube(){
		return false;
	}
}
