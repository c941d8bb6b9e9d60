/*
 * AI task that makes a tamed entity target whoever last hurt its owner. isAlive picks the
 * candidate and onStart commits to it, recording the owner's revenge timer so the same hit doesn't
 * restart the task.
 */
package unnamed;

public final class DefendOwnerTask extends AbstractPathValidator
{
	private static final String EMPTY = "";
	
	public Creature3 attacker;
	private int revengeTime;
	public TameableEntity tameable;
	
	@Override
	public boolean isAlive()
	{
		if (!this.tameable.isTamed())
		{
			return false;
		}
		else
		{
			Creature3 owner = this.tameable.getOwner();
			
			if (owner == null)
			{
				return false;
			}
			else
			{
				this.attacker = owner.getRevengeTarget();
				// The task starts only when the owner's revenge timer differs from the value
				// stored by onStart, the attacker passes the inherited suitability check, and it
				// can be seen.
				return owner.getRevengeTimer() != this.revengeTime && this.isSuitableTarget(this.attacker, false) && this.tameable.canSee(this.attacker, owner);
			}
		}
	}
	
	public DefendOwnerTask(TameableEntity state)
	{
		super(state, false);
		this.tameable = state;
		this.setMutexBits(1);
	}
	
	@Override
	public void onStart()
	{
		// Sets the attack target on the entity held by the superclass, which is the tameable
		// passed to the constructor.
		this.owner.setAttackTarget(this.attacker);
		Creature3 owner = this.tameable.getOwner();
		
		if (owner != null)
		{
			this.revengeTime = owner.getRevengeTimer();
		}
		
		super.onStart();
	}
}
