/*
 * Immutable settings holding a name, slot, depth, three flags and a scale. frozen and hidden are
 * read only through static accessors, and scale through both a static and an instance form.
 */
package unnamed;

public final class ScoreboardArgs {
	private final boolean frozen;
	private final boolean visible;
	private final int depth;
	private final int slot;
	private final String name;
	private final float scale;
	private final boolean hidden;

	/**
	 * frozen has no instance getter; this is its only reader.
	 */
	public static boolean isFrozen(ScoreboardArgs args) {
		return args.frozen;
	}

	public int getSlot() {
		return slot;
	}

	public boolean isVisible() {
		return visible;
	}

	public float getScale() {
		return scale;
	}

	public static float getScale(ScoreboardArgs args) {
		return args.scale;
	}

	public static boolean isHidden(ScoreboardArgs args) {
		return args.hidden;
	}

	public ScoreboardArgs(String name, int slot, int depth, boolean visible, boolean frozen, boolean hidden,
			float scale) {
		this.name = name;
		this.slot = slot;
		this.depth = depth;
		this.visible = visible;
		this.frozen = frozen;
		this.hidden = hidden;
		this.scale = scale;
	}

	public int getDepth() {
		return depth;
	}

	/**
	 * Leaves scale at 0.0.
	 */
	public ScoreboardArgs(String name, int slot, int depth, boolean visible, boolean frozen, boolean hidden) {
		this(name, slot, depth, visible, frozen, hidden, 0.0F);
	}

	public String getName() {
		return name;
	}
}
