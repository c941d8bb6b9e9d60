package unnamed;

public interface Toggleable extends Element, Stateful {

	public boolean isActive2();

	/** Called every tick while the sound manager plays it as a moving sound. */
	default void update() {
	}

	default boolean isDonePlaying() {
		return isActive2();
	}

}
