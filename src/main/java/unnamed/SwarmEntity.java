/*
 * Thrown entity carrying an item stack whose damage value serves as its level. On impact on the
 * server side it applies the stack's variants to nearby creatures, plays event 2002 and removes
 * itself. The stack is saved to and restored from NBT, and getSteeringLevel and setSteeringLevel
 * create a level-0 potion stack when none is held.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class SwarmEntity extends AbstractThrowable
{
	private ItemStack2 steering;
	private static final String EMPTY = "";
	
	public SwarmEntity(World2 world, Creature3 creature, int damage) {
		this(world, creature, new ItemStack2(ItemType.potion, 1, damage));
	}
	
	@Override
	public void writeEntityToNBT(CompoundTag tag) {
		super.writeEntityToNBT(tag);
		// Nothing is written for the stack when none is held.
		if(steering != null) {
			tag.setTag(StringDecoder.decodeString(""), steering.writeToNBT(new CompoundTag()));
		}
	}
	
	public SwarmEntity(World2 world, double x, double y, double z, ItemStack2 stack) {
		super(world, x, y, z);
		steering = stack;
	}
	
	@Override
	public void onHit(ChunkLink hit) {
		// Effects, the event and removal run only when world.isRemote is false.
		if(!world.isRemote) {
			List list;
			if((list = ((ItemModelDefinition)ItemType.potion).getVariantListFor(steering)) != null && !list.isEmpty()) {
				BoundingBox box = boundingBox.inflate(4.0D, 2.0D, 4.0D);
				List entities;
				if((entities = world.getEntitiesWithinAABB(Creature3.class, box)) != null && !entities.isEmpty()) {
					Iterator iterator;
					for(iterator = entities.iterator(); iterator.hasNext();) {
						Creature3 creature = (Creature3) iterator.next();
						double distance;
						
						// Keeps creatures within 4 blocks; strength falls linearly, e.g. squared
						// distance 4 gives distance 2 and strength 0.5.
						if((distance = getDistanceSq(creature)) < 16.0D) {
							double strength = 1.0D - Math.sqrt(distance) / 4D;
							
							// The creature struck directly gets full strength whatever its
							// distance.
							if(creature == hit.owner) {
								strength = 1.0D;
							}
							
							Iterator iterator2;
							for(iterator2 = list.iterator(); iterator2.hasNext();)
							{
								Tile3 tile;
								int id = (tile = (Tile3) iterator2.next()).getKind();
								
								if(Material.values[id].isOpaque()) {
									Material.values[id].harvest(getOwner(), creature, tile.getLevel(), strength);
								}
								else
								{
									int level;
									// Non-opaque variants scale their timer: timer 100 at strength
									// 0.5 gives 50.5, truncated to 50, which passes the over-20
									// cut; smaller results add no effect.
									if((level = (int)(strength * (double)tile.getTimer() + 0.5D)) > 20) {
										creature.addEffect(new Tile3(id, level, tile.getLevel()));
									}
								}
							}
						}
					}
				}
			}
				
			// Reached even when the stack has no variants, so every server-side hit ends the
			// entity.
			world.playEvent(2002, (int)Math.round(posX), (int)Math.round(posY), (int)Math.round(posZ), getSteeringLevel());
			setDead();
		}
	}
	
	public int getSteeringLevel() {
		if(steering == null) {
			steering = new ItemStack2(ItemType.potion, 1, 0);
		}
		return steering.getDamage();
	}
	
	public SwarmEntity(World2 world, double x, double y, double z, int damage) {
		this(world, x, y, z, new ItemStack2(ItemType.potion, 1, damage));
	}
	
	public SwarmEntity(World2 world) {
		super(world);
	}
	
	public void setSteeringLevel(int level) {
		if(steering == null) {
			steering = new ItemStack2(ItemType.potion, 1, 0);
		}
		steering.setDamage(level);
	}
	
	@Override
	public float getSpeedOffset() {
		return -20F;
	}
	
	@Override
	public float getEyeHeight() {
		return 0.5F;
	}
	
	@Override
	public void readEntityFromNBT(CompoundTag tag) {
		super.readEntityFromNBT(tag);
		
		SwarmEntity self;
		// Type 10 is the NBT compound tag: a saved stack loads from it, otherwise an integer level
		// is read instead.
		if(tag.hasKey(TagKeyDecoder.decodeString(""), 10)) {
			steering = ItemStack2.loadFromNBT(tag.getCompoundTag(StringDecoder.decodeString("")));
			self = this;
		}
		else
		{
			setSteeringLevel(tag.getInteger(TagKeyDecoder.decodeString("")));
			self = this;
		}
		
		// Only the compound branch can leave steering null, since setSteeringLevel always creates
		// a stack.
		if(self.steering == null) {
			setDead();
		}
	}
	
	@Override
	public float getDragFactor() {
		return 0.05F;
	}
	
	public SwarmEntity(World2 world, Creature3 creature, ItemStack2 stack) {
		super(world, creature);
		steering = stack;
	}
}
