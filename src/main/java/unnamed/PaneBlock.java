/*
 * A thin pane block whose selection box and collision boxes depend on which of its four horizontal
 * neighbours it connects to. Both box methods test the same four neighbours through canConnectTo.
 * setBlockBoundsBasedOnState widens a single centred strip. addCollisionBoxesToList adds up to two
 * strips, east-west then north-south, setting the block bounds before each superclass call. Items
 * use full-cube bounds and keep metadata, and nothing is dropped when the enabled flag is false.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class PaneBlock extends BlockState {
	   /**
	    * When false, getItemDropped returns null, so breaking the block yields no item.
	    */
	   private final boolean enabled;
	   private final String localizedName;
	   private static final String emptyString = "";
	   private final String registryName;
	   /**
	    * Second icon, registered from localizedName in registerIcons and exposed through
	    * getTileType.
	    */
	   private IIcon tileType;

	   @Override
	   public boolean shouldSideBeRendered(WorldAccess world, int x, int y, int z, int side) {
	      // When the block at the queried position is this same block, the side is hidden;
	      // otherwise the superclass decides.
	      return world.getBlockAt(x, y, z) == this ? false : super.shouldSideBeRendered(world, x, y, z, side);
	   }

	   @Override
	   public void setBlockBoundsBasedOnState(WorldAccess world, int x, int y, int z) {
		      // Starts as a centred post 0.4375 to 0.5625 wide on both axes, which neighbours then
		      // stretch to the edges.
		      float minX = 0.4375F;
		      float maxX = 0.5625F;
		      float minZ = 0.4375F;
		      float maxZ = 0.5625F;
		      boolean north = this.canConnectTo(world.getBlockAt(x, y, z - 1));
		      boolean south = this.canConnectTo(world.getBlockAt(x, y, z + 1));
		      boolean west = this.canConnectTo(world.getBlockAt(x - 1, y, z));
		      boolean east = this.canConnectTo(world.getBlockAt(x + 1, y, z));
		      // a pane without any connections spans the whole block on both axes
		      if (west && east || !west && !east && !north && !south) {
		         minX = 0.0F;
		         maxX = 1.0F;
		      } else if (west && !east) {
		         minX = 0.0F;
		      } else if (!west && east) {
		         maxX = 1.0F;
		      }

		      // The isolated test again uses all four sides, so a pane linked only north and south
		      // keeps X narrow while Z spans 0 to 1.
		      if (north && south || !west && !east && !north && !south) {
		         minZ = 0.0F;
		         maxZ = 1.0F;
		      } else if (north && !south) {
		         minZ = 0.0F;
		      } else if (!north && south) {
		         maxZ = 1.0F;
		      }

		      // Height is always the full 0 to 1.
		      this.setBlockBounds(minX, 0.0F, minZ, maxX, 1.0F, maxZ);
		   }

	   @Override
	   public void registerIcons(IconRegister iconRegister) {
		     this.blockIcon = iconRegister.registerIcon(this.registryName);
		     this.tileType = iconRegister.registerIcon(this.localizedName);
		  }

	   @Override
	   public boolean isOpaqueCube() {
		      return false;
		   }

		  @Override
		  public ItemStack2 createStackedBlock(int metadata) {
		   // The stack holds one item and carries the given metadata through.
		   return new ItemStack2(Item.getItemFromBlock(this), 1, metadata);
		}

		   @Override
		   public boolean renderAsNormalBlock() {
		      return true;
		   }

		   /**
		    * Links to full blocks, to itself, to glass, stained glass and barriers, and to any
		    * PaneBlock instance, including subclasses.
		    */
		   public final boolean canConnectTo(BlockState block) {
		      return block.isFullBlock() || block == this || block == Block.GLASS || block == Block.STAINED_GLASS || block == Block.BARRIER || block instanceof PaneBlock;
		   }

		  @Override
		   public Item getItemDropped(int metadata, Random random, int fortune) {
		      return !this.enabled ? null : super.getItemDropped(metadata, random, fortune);
		   }

		  @Override
		  public boolean hasTileEntity() {
			  return false;
		}

		public IIcon getTileType() {
			return this.tileType;
		}

		   @Override
		   public void addCollisionBoxesToList(World2 world, int x, int y, int z, BoundingBox box, List list, Entity entity) {
		      // Unlike the selection box, collision uses separate half or full strips, so west
		      // plus north gives X 0 to 0.5 and Z 0 to 0.5 strips forming an L.
		      boolean north = this.canConnectTo(world.getBlockAt(x, y, z - 1));
		      boolean south = this.canConnectTo(world.getBlockAt(x, y, z + 1));
		      boolean west = this.canConnectTo(world.getBlockAt(x - 1, y, z));
		      boolean east = this.canConnectTo(world.getBlockAt(x + 1, y, z));
		      // An isolated pane gets both full-length strips, so it collides as a cross.
		      if (west && east || !west && !east && !north && !south) {
		         this.setBlockBounds(0.0F, 0.0F, 0.4375F, 1.0F, 1.0F, 0.5625F);
		         super.addCollisionBoxesToList(world, x, y, z, box, list, entity);
		      } else if (west && !east) {
		         this.setBlockBounds(0.0F, 0.0F, 0.4375F, 0.5F, 1.0F, 0.5625F);
		         super.addCollisionBoxesToList(world, x, y, z, box, list, entity);
		      } else if (!west && east) {
		         this.setBlockBounds(0.5F, 0.0F, 0.4375F, 1.0F, 1.0F, 0.5625F);
		         super.addCollisionBoxesToList(world, x, y, z, box, list, entity);
		      }

		      // This branch runs independently of the X one above, which is how a pane linked on
		      // both axes adds two boxes.
		      if (north && south || !west && !east && !north && !south) {
		         this.setBlockBounds(0.4375F, 0.0F, 0.0F, 0.5625F, 1.0F, 1.0F);
		         super.addCollisionBoxesToList(world, x, y, z, box, list, entity);
		      } else if (north && !south) {
		         this.setBlockBounds(0.4375F, 0.0F, 0.0F, 0.5625F, 1.0F, 0.5F);
		         super.addCollisionBoxesToList(world, x, y, z, box, list, entity);
		      } else if (!north && south) {
		         this.setBlockBounds(0.4375F, 0.0F, 0.5F, 0.5625F, 1.0F, 1.0F);
		         super.addCollisionBoxesToList(world, x, y, z, box, list, entity);
		      }

		   }

		   public PaneBlock(String registryName, String localizedName, Material2 material, boolean enabled) {
		      super(material);
		      this.localizedName = localizedName;
		      this.enabled = enabled;
		      this.registryName = registryName;
		      this.setCreativeTab(BooleanFlag.TAB_BLOCKS);
		   }

		   @Override
		   public int getRenderType() {
		      return this.material == Material2.GLASS ? 41 : 18;
		   }

		   @Override
		   public void setBlockBoundsForItemRender() {
			      // Item rendering ignores neighbours and uses the full unit cube.
			      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
			   }
}
