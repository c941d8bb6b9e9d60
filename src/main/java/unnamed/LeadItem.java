/*
 * Item that, when used on a block whose meta is 11, retargets every engaged EntityBase near that
 * block that is targeting the player onto a Tile2 at the block. The retargeting runs only when the
 * world is not remote.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class LeadItem extends Item {

	private static final String emptyString = "";
	
	public LeadItem() {
		this.setCreativeTab(BooleanFlag.items);
	}

	public static boolean attachLeashes(PlayerEntity player, World2 world, int x, int y, int z) {
		Tile2 tile2 = Tile2.findAt(world, x, y, z);
		boolean attached = false;
		// The search box reaches 7 blocks each way, so x=100 covers 93 to 107.
		double range = 7.0D;
		List entities;
		entities = world.getEntitiesWithinAABB(EntityBase.class, BoundingBox.getThreadInstance().expand(x - range, y - range, z - range, x + range, y + range, z + range));
		if (entities != null) {
			Iterator iterator = entities.iterator();

			while(iterator.hasNext()) {
				EntityBase creature = (EntityBase)iterator.next();
				if(creature.isEngaged() && creature.getTarget() == player) {
					// The Tile2 is looked up first and spawned at most once, so every retargeted
					// creature shares the same one.
					if(tile2 == null) {
						tile2 = Tile2.spawnAt(world, x, y, z);
					}
					creature.setTarget(tile2, true);
					attached = true;
				}
			}
		}

		return attached;
	}

	@Override
	public boolean onBlockStartBreak(ItemStack2 stack, PlayerEntity player, World2 world, int x, int y, int z, int face, float hitX, float hitY, float hitZ) {
		int meta = world.getBlockAt(x, y, z).getMeta();
		if(meta == 11) {
			if(world.isRemote) {
				return true;
			} else {
				attachLeashes(player, world, x, y, z);
				return true;
			}
		} else {
			return false;
		}
	}
}
