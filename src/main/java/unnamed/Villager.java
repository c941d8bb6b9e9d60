package unnamed;

/** The villager: it has a profession, grows up from a child, and looks for a mate while its village has room. */
public class Villager extends CreeperLikeMob {

	private int profession;
	private boolean seeking;
	private int growingAge;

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

	public void setProfession(int profession) {
		this.profession = profession;
	}

	public void setSeeking(boolean seeking) {
		this.seeking = seeking;
	}

	/** Whether it is already with a mate. */
	public boolean isBusy() {
		return seeking;
	}

	/** Below 0 it is a child for that many ticks; above 0 it waits that long before it mates again. */
	public int getCooldown() {
		return growingAge;
	}

	public void setGrowingAge(int growingAge) {
		this.growingAge = growingAge;
	}

	@Override
	public boolean isChild() {
		return growingAge < 0;
	}

	@Override
	public void onLivingUpdate() {
		super.onLivingUpdate();
		if (growingAge < 0) {
			++growingAge;
		} else if (growingAge > 0) {
			--growingAge;
		}
	}

	@Override
	public void writeNbt(CompoundTag tag) {
		super.writeNbt(tag);
		tag.setInteger("Profession", profession);
		tag.setInteger("Age", growingAge);
	}

	@Override
	public void readNbt(CompoundTag tag) {
		super.readNbt(tag);
		profession = tag.getInteger("Profession");
		growingAge = tag.getInteger("Age");
	}
}
