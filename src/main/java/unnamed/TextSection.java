/*
 * Keeps a compound tag of entries keyed by coordinate strings. attach replaces it with a child of
 * the given tag, and detach writes it back. draw stores a tag under the key built by formatPair.
 */
package unnamed;

public final class TextSection extends Section {

	public CompoundTag getBuffer() {
		return buffer;
	}

	public CompoundTag getTag() {
		return buffer;
	}
	
	public TextSection(final String name) {
		super(name);
	}
	
	@Override
	public void attach(final CompoundTag tag) {
		// Replaces the buffer, discarding anything drawn before attach.
		buffer = tag.getCompound(SectionKeys.decodeString(""));
	}
	
	@Override
	public void detach(final CompoundTag tag) {
		tag.setTag(RuntimeChecks.unscramble(""), buffer);
	}
	
	public void draw(final CompoundTag tag, final int x, final int y) {
		buffer.setTag(TextSection.formatPair(x, y), tag);
	}
	
	public static String formatPair(final int x, final int y) {
		final StringBuilder builder = new StringBuilder();
		builder.insert(0, RuntimeChecks.unscramble("")).append(x).append(SectionKeys.decodeString("")).append(y)
				.append(RuntimeChecks.unscramble(""));
		return builder.toString();
	}
	
	private CompoundTag buffer = new CompoundTag();
	private static final String separator = "";
}
