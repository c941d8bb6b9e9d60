/*
 * Keeps a profession number, which also serves as its render variant, a seeking flag that isBusy
 * reports, and a customer that only the getters read. Its age, read through getState and written
 * through setAge, moves one step toward 0 on each living update, and both profession and age are
 * saved to and loaded from NBT.
 */
package unnamed;

/** The villager: it has a profession, grows up from a child, and looks for a mate while its village has room. */
public class Villager extends CreeperLikeMob {

	private int profession;
	private boolean seeking;
	private PlayerEntity customer;

	public Villager(World2 world) {
		this(world, 0);
	}

	public Villager(World2 world, int profession) {
		super(world);
		this.profession = profession;
		setSize(0.6F, 1.8F);
	}

	public int getProfession() {
		return profession;
	}

	/** The renderer picks the texture by this. */
	public int getVariant() {
		return profession;
	}

	public void setProfession(int profession) {
		this.profession = profession;
	}

	public void setSeeking(boolean seeking) {
		this.seeking = seeking;
	}

	/** The player it is trading with, if any. */
	public boolean hasTarget() {
		return customer != null;
	}

	public PlayerEntity getTargetId() {
		return customer;
	}

	/** Whether it is already with a mate. */
	public boolean isBusy() {
		return seeking;
	}

	/** Below 0 it is a child for that many ticks; above 0 it waits that long before it mates again. */
	public int getCooldown() {
		return getState();
	}

	@Override
	public boolean isChild() {
		return getState() < 0;
	}

	@Override
	public void onLivingUpdate() {
		super.onLivingUpdate();
		// Counts toward zero from either side: a child at -3 becomes an adult after three updates,
		// and a cooldown of 2 ends after two.
		if (getState() < 0) {
			setAge(getState() + 1);
		} else if (getState() > 0) {
			setAge(getState() - 1);
		}
	}

	@Override
	public void writeNbt(CompoundTag tag) {
		super.writeNbt(tag);
		// readNbt reads these two values back with matching decode calls, so both methods must
		// change together.
		tag.setInteger(MapAgent.decode(""), profession);
		tag.setInteger(MapAgent.decode(""), getState());
	}

	@Override
	public void readNbt(CompoundTag tag) {
		super.readNbt(tag);
		profession = tag.getInteger(MapAgent.decode(""));
		// Age goes back in through setAge, the same path onLivingUpdate uses.
		setAge(tag.getInteger(MapAgent.decode("")));
	}
}
