package unnamed;

public abstract class AbstractMoveAction extends ParticleSpawner2
{
	private static final String EMPTY = "";
	
	public float getMoveWidth()
	{
		return 1.1F;
	}
	
	public abstract LightCallback createState(World2 world, MoveStateHolder context);
	
	public float getMoveHeight()
	{
		return 6.0F;
	}
	
	@Override
	public ItemStack2 emit(BlockSource state, ItemStack2 stack)
	{
		World2 world = state.getWorldRef();
		
		MoveStateHolder obj = DispenserBlock.getHolder(state);
		
		final ValueProvider value = DispenserBlock.getProvider(state.getPos());
		
		LightCallback e = this.createState(world, obj);
		e.setThrowableHeading(value.getX(), value.getY() + 0.1F, value.getZ(), this.getMoveWidth(), this.getMoveHeight());
		world.spawnEntity((Entity)e);
		stack.shrink(1);

		return stack;
	}
	
	@Override
	public void sendEffect(BlockSource state)
	{
		state.getWorldRef().worldEvent(1002, state.getX(), state.getY(), state.getZ(), 0);
	}
}
