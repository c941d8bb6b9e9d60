/*
 * Fires a projectile from a directional block: a subclass builds the entity, and this class aims
 * it along the block's facing, spawns it and uses up one item.
 */
package unnamed;

public abstract class AbstractMoveAction extends ParticleSpawner2
{
	private static final String EMPTY = "";
	
	public float getMoveWidth()
	{
		return 1.1F;
	}
	
	/**
	 * Subclasses return the entity to launch at the given position; emit casts the result to
	 * Entity before spawning it.
	 */
	public abstract LightCallback createState(World2 world, TripleDoubleSource context);
	
	public float getMoveHeight()
	{
		return 6.0F;
	}
	
	@Override
	public ItemStack2 emit(Volume state, ItemStack2 stack)
	{
		World2 world = state.getWorld();
		
		TripleDoubleSource obj = DirectionalBlock.getDispensePosition(state);
		
		final Facing value = DirectionalBlock.facingFromMeta(state.getBlockMetadata());
		
		LightCallback e = this.createState(world, obj);
		// Adds 0.1 to the facing's Y offset so shots lean slightly upward, and passes the two
		// getter values as the final heading arguments.
		e.setThrowableHeading(value.getOffsetX(), value.getOffsetY() + 0.1F, value.getOffsetZ(), this.getMoveWidth(), this.getMoveHeight());
		world.spawnEntity((Entity)e);
		stack.shrink(1);

		return stack;
	}
	
	@Override
	public void sendEffect(Volume state)
	{
		state.getWorld().playAuxSFX(1002, (int) state.getX(), (int) state.getY(), (int) state.getZ(), 0);
	}
}
