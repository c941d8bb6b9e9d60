/*
 * Each constant stores five constructor values that the getters read back: a base class, a limit,
 * a Material2 and two flags. HOSTILE is another name for MONSTER, so the two compare equal with
 * ==. MONSTER is the only kind with peaceful false, WATER_CREATURE the only one using LIQUID, and
 * CREATURE the only one with special true.
 */
package unnamed;

/** The kinds of creature that spawn naturally, each with its base class, cap per 256 chunks and spawning medium. */
public enum SpawnType {
	MONSTER(Mob.class, 70, Material2.transientMaterial, false, false),
	CREATURE(CreeperLikeMob.class, 10, Material2.transientMaterial, true, true),
	CAVE(AbstractDefaultEntity.class, 15, Material2.transientMaterial, true, false),
	WATER_CREATURE(AbstractCreature.class, 5, Material2.LIQUID, true, false);

	public static final SpawnType HOSTILE = MONSTER;
	private final Class category;
	/**
	 * Ranges from 5 for WATER_CREATURE to 70 for MONSTER.
	 */
	private final int perChunkLimit;
	private final Material2 material;
	private final boolean peaceful;
	private final boolean special;

	SpawnType(Class category, int perChunkLimit, Material2 material, boolean peaceful, boolean special) {
		this.category = category;
		this.perChunkLimit = perChunkLimit;
		this.material = material;
		this.peaceful = peaceful;
		this.special = special;
	}

	public Class getCategory() {
		return category;
	}

	public int getPerChunkLimit() {
		return perChunkLimit;
	}

	public Material2 getMaterial() {
		return material;
	}

	public boolean isPeaceful() {
		return peaceful;
	}

	/** Spawned only when the caller asks for the special kinds (the ones that breed, and so are not respawned). */
	public boolean isSpecial() {
		return special;
	}
}
