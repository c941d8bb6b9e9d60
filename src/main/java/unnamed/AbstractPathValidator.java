package unnamed;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractPathValidator extends ParticleBase
{
	/** The owner of this AI. */
	public AbstractCreatureEntity owner;
	/** Number of validations left until the reachability result is re-evaluated. */
	private int searchBudget;
	// Cached reachability result: 0 = unknown, 1 = reachable, 2 = unreachable.
	private int reachCount;
	private static final String emptyKey = "";
	private boolean allowDiagonal;
	private int failCount;
	public boolean requireValidation;

	public boolean isValidTarget(final Creature3 target, final boolean ignoreImmunity)
	{
		// If no argument was provided, then return false.
		if (target == null)
			return false;
		// If the argument is the owner itself, then return false.
		if (target == owner)
			return false;
		// If the argument is impassable, then return false.
		if (!target.isPassable())
			return false;
		// Verify that the AI is authorized to target this class type.
		if (!owner.canAccess(target.getClass()))
			return false;
		if (owner instanceof Labeled && StringUtils.isNotEmpty(((Labeled) owner).getLabel()))
		{
			// Exclude Labeled objects that share the label of the owner.
			if (target instanceof Labeled && ((Labeled) owner).getLabel().equals(((Labeled) target).getLabel()))
				return false;
			// Exclude the target linked to the owner.
			if (target == ((Labeled) owner).getBox())
				return false;
		}
		else if (target instanceof PlayerEntity && !ignoreImmunity)
		{
			if (((PlayerEntity) target).playerState.invulnerable)
				return false;
		}
		// Exclude targets outside the accepted bounds.
		if (!owner.isWithinBounds(FastMath.floorToInt(target.posX), FastMath.floorToInt(target.posY),
				FastMath.floorToInt(target.posZ)))
			return false;
		// Exclude objects that fail validation.
		if (requireValidation && !owner.getEntitySenses().isAllowed(target))
			return false;
		// Reuse the cached reachability result until the budget runs out.
		if (allowDiagonal)
		{
			--searchBudget;
			if (searchBudget <= 0)
				reachCount = 0;
			if (reachCount == 0)
				reachCount = isWithinReach(target) ? 1 : 2;
			if (reachCount == 2)
				return false; // Exclude targets that cannot be reached.
		}
		return true;
	}

	public boolean isSuitableTarget(final Creature3 target, final boolean ignoreImmunity)
	{
		return isValidTarget(target, ignoreImmunity);
	}

	public boolean canReach(final Creature3 target, final boolean ignoreImmunity)
	{
		return isValidTarget(target, ignoreImmunity);
	}

	public AbstractPathValidator(final AbstractCreatureEntity owner, final boolean requireValidation, final boolean allowDiagonal)
	{
		this.owner = owner;
		this.requireValidation = requireValidation;
		this.allowDiagonal = allowDiagonal;
	}

	public double getSearchRadius()
	{
		final AttributeInstance setting = owner.getEntityAttribute(ItemDataLoader.FOLLOW_RANGE);
		return setting == null ? 16.0 : setting.getAttributeValue();
	}

	public AbstractPathValidator(final AbstractCreatureEntity owner, final boolean requireValidation)
	{
		this(owner, requireValidation, false);
	}

	@Override
	public boolean isActive()
	{
		// Return false if there is no target.
		final Creature3 target = owner.getAttackTarget();
		if (target == null)
			return false;
		// Return false if the target is impassable.
		if (!target.isPassable())
			return false;
		final double radius = getSearchRadius();
		// Return false if the target is outside the radius of search.
		if (owner.getDistanceSqToEntity(target) > radius * radius)
			return false;
		// If the flag is turned on, then invalidate once the target failed validation for more than 60 checks.
		if (requireValidation)
		{
			if (!owner.getEntitySenses().isAllowed(target))
				++failCount;
			else
				failCount = 0;
			if (failCount > 60)
				return false;
		}
		// Return false if the target is a PathNode3 whose status is blocked.
		if (target instanceof PlayerEntity && ((PlayerEntity) target).playerState.invulnerable)
			return false;
		return true;
	}

	@Override
	public void onFinish()
	{
		owner.setTarget(null);
	}

	/**
	 * Checks whether the end of the path to the target lies within 1.5 blocks of it horizontally.
	 *
	 * @param target
	 *            the target to check reachability
	 * @return whether the target can be reached
	 */
	private boolean isWithinReach(final Creature3 target)
	{
		searchBudget = 10 + owner.getRandom().nextInt(5);
		final PathResult record = owner.getNavigator().getPathToEntity(target);
		if (record == null)
			return false;
		final Node3 node = record.getNode();
		if (node == null)
			return false;
		final int x = node.x - FastMath.floorToInt(target.posX);
		final int z = node.z - FastMath.floorToInt(target.posZ);
		if (x * x + z * z <= 2.25)
			return true;
		return false;
	}

	@Override
	public void onStart()
	{
		failCount = 0;
		searchBudget = 0;
		reachCount = 0;
	}
}
