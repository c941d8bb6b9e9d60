package unnamed;

/**
 * Base creature entity that is neither immune nor invulnerable.
 */
public abstract class AbstractDefaultEntity extends EntityBase implements Damageable
{
	private static final String emptyString = "";
	
	@Override
	public boolean isImmuneTo(PlayerEntity player) { return false; }
	
	/** Constructor for this class. */
	public AbstractDefaultEntity(World2 world) {
		super(world);
	}

	@Override
	public boolean isInvulnerable() { return false; }
}
