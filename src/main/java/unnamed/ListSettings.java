/*
 * Holds per-list settings as five public flags plus a scroll speed and scroll acceleration, with
 * defaults set in the constructor. writeNbt nests every value inside a fresh child compound that
 * it stores on the given tag. readNbt reverses this only when that child is present, so a tag
 * without it leaves every field unchanged. Inside the child, each flag except allowEdit is read
 * unconditionally. The two floats and allowEdit are read only when their type checks pass;
 * otherwise they keep their current values, which are the constructor defaults on a new instance.
 */
package unnamed;

public final class ListSettings {
	public boolean invulnerable;
	public boolean allowEdit;
	public boolean allowFlying;
	public boolean creative;
	public boolean flying;
	private float scrollSpeed;
	private float scrollAcceleration;
	private static final String EMPTY = "";
	
	// Decodes a string by XOR-ing its characters from the end with two alternating keys.
	public static String decodeString(String string) {
		int decoy = 5 << 4 ^ 5;
		int length = string.length();
		char[] charArray = new char[length];
		int secondKey = (3 ^ 5) << 3 ^ 4;
		int firstKey = 3 << 3 ^ 3;
		int index = length - 1;
		while (index >= 0) {
			int first = index--;
			charArray[first] = (char)(string.charAt(first) ^ firstKey);
			if (index < 0) break;
			int second = index--;
			charArray[second] = (char)(string.charAt(second) ^ secondKey);
		}
		return new String(charArray);
	}

	public float getScrollSpeed() {
		return this.scrollSpeed;
	}

	public void setScrollSpeed(final float scrollSpeed) {
		this.scrollSpeed = scrollSpeed;
	}

	public float getScrollAcceleration() {
		return this.scrollAcceleration;
	}

	public void setScrollAcceleration(final float scrollAcceleration) {
		this.scrollAcceleration = scrollAcceleration;
	}

	/**
	 * Builds a new child compound on every call, so any child previously stored under the same key
	 * on compoundTag is overwritten, not merged.
	 */
	public void writeNbt(final CompoundTag compoundTag) {
		final CompoundTag settings = new CompoundTag();
		settings.putBoolean(MoveHelper.decodeString(""), this.invulnerable);
		settings.putBoolean(Component.decodeString(""), this.flying);
		settings.putBoolean(MoveHelper.decodeString(""), this.allowFlying);
		settings.putBoolean(Component.decodeString(""), this.creative);
		settings.putBoolean(MoveHelper.decodeString(""), this.allowEdit);
		settings.putFloat(Component.decodeString(""), this.scrollSpeed);
		settings.putFloat(MoveHelper.decodeString(""), this.scrollAcceleration);
		compoundTag.putCompound(Component.decodeString(""), settings);
	}

	public void readNbt(final CompoundTag compoundTag) {
		// The second argument is a tag type check, so a value stored under this key with another
		// type counts as absent and the whole read is skipped.
		if (compoundTag.hasKey(MoveHelper.decodeString(""), 10)) {
			final CompoundTag compound = compoundTag.getCompound(Component.decodeString(""));
			this.invulnerable = compound.getBoolean(MoveHelper.decodeString(""));
			this.flying = compound.getBoolean(Component.decodeString(""));
			this.allowFlying = compound.getBoolean(MoveHelper.decodeString(""));
			this.creative = compound.getBoolean(Component.decodeString(""));
			// Both floats are read together, but only after this one type check passes; if it
			// fails, speed and acceleration both keep their current values.
			if (compound.hasKey(MoveHelper.decodeString(""), 99)) {
				this.scrollSpeed = compound.getFloat(Component.decodeString(""));
				this.scrollAcceleration = compound.getFloat(MoveHelper.decodeString(""));
			}
			// allowEdit is read only when this check passes, so it otherwise stays true from the
			// constructor on a freshly built instance.
			if (compound.hasKey(Component.decodeString(""), 1)) {
				this.allowEdit = compound.getBoolean(MoveHelper.decodeString(""));
			}
		}
	}

	/**
	 * allowEdit defaults to true; the other flags start false through Java defaults.
	 */
	public ListSettings() {
		this.allowEdit = true;
		this.scrollSpeed = 0.05f;
		this.scrollAcceleration = 0.1f;
	}
}
