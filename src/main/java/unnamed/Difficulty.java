/*
 * Four fixed instances with ids 0 to 3. Each one stores itself in a shared table under its id as
 * it is built. The lowercase names and the PLAYER, ENTITY, LIVING and ALL constants are further
 * references to the same four objects, so identity comparison treats them as one. The level
 * getters all return the id.
 */
package unnamed;

public final class Difficulty {

	/**
	 * This must be declared above the constants, because static fields start up in the order they
	 * are written. Each constructor writes into this array, so it has to exist before they run.
	 */
	private static final Difficulty[] BY_ID = new Difficulty[4];
	public static final Difficulty PEACEFUL = new Difficulty(0);
	public static final Difficulty EASY = new Difficulty(1);
	public static final Difficulty NORMAL = new Difficulty(2);
	public static final Difficulty HARD = new Difficulty(3);
	public static final Difficulty peaceful = PEACEFUL;
	public static final Difficulty easy = EASY;
	public static final Difficulty normal = NORMAL;
	public static final Difficulty hard = HARD;
	public static final Difficulty PLAYER = PEACEFUL;
	public static final Difficulty ENTITY = EASY;
	public static final Difficulty LIVING = NORMAL;
	public static final Difficulty ALL = HARD;
	private final int id;

	private Difficulty(int id) {
		this.id = id;
		BY_ID[id] = this;
	}

	public int getId() {
		return id;
	}

	public int getDifficulty() {
		return id;
	}

	public int getDifficultyLevel() {
		return id;
	}

	/** The chance, out of the caller's range, that grows with the difficulty. */
	public int getSpawnChance() {
		return id;
	}

	/** The difficulty with the id, counted round the four. */
	public static Difficulty byId(int id) {
		// The id must not be negative. Java's % keeps the dividend's sign, so -1 stays -1 and the
		// array read throws. A positive id wraps: 5 % 4 = 1 gives EASY.
		return BY_ID[id % BY_ID.length];
	}

	public static Difficulty fromId(int id) {
		return byId(id);
	}

	public String getLabel() {
		return Decoder.decodeString("");
	}
}
