package unnamed;

/** Width class of an entity, from the width modulo 2 (Entity.setSize). */
public enum EntitySize {
	SIZE_1, SIZE_2, SIZE_3, SIZE_4, SIZE_5, SIZE_6;

	/** A position in the packets' fixed point (1/32 block), as the spawn packets write y. */
	public int encode(double value) {
		return FastMath.floorToInt(value * 32.0);
	}
}
