/*
 * Item wrapper that chooses a name suffix from a fixed array using the stack's damage value. It
 * draws icons from a second block state.
 */
package unnamed;

public class TextOption extends ForwardingWrapper {
	public final String[] options;
	public final BlockState factory;
	private static final String emptyText = "";

	public int clampIndex(int index) {
		return index;
	}

	public String getItemKey(ItemStack2 stack) {
		int option = stack.getDamage();
		// A damage value outside the array falls back to the first name. For example, damage 5
		// with three names gives options[0].
		if ((option < 0) || (option >= this.options.length)) {
			option = 0;
		}
		return super.getPrefix() + RangeStrings.decodeString("") + this.options[option];
	}

	public IIcon getRootTarget(int damage) {
		return this.factory.createIcon(2, damage);
	}

	public TextOption(BlockState options, BlockState blocks, String[] unlocalizedNames) {
		super(options);
		this.factory = blocks;
		this.options = unlocalizedNames;
		// Starts with index 0 selected and enabled.
		this.setSelectedIndex(0);
		this.setEnabled(true);
	}
}
