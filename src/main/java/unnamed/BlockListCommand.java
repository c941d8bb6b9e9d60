/*
 * A toggleable module holding a static list of integer block IDs, with sub-commands to add, remove
 * and clear entries. Whenever the module toggles, and whenever a sub-command changes the list
 * while the module is enabled, refresh marks everything under the category owner dirty. The
 * constructor seeds a default ID set only when a particular file in the launcher cache directory
 * is absent.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class BlockListCommand extends ToggleModule {

	/**
	 * A raw list of Integer objects, created in the static initializer. Because it is static,
	 * addBlockId and every instance's sub-commands share the same entries.
	 */
	public static List blockIds;
	private Setting setting;

	@Override
	public void toggle() {
		// super.toggle runs first, so the enabled state has already changed when the refresh
		// happens.
		super.toggle();
		this.refresh();
	}

	public void refresh() {
		this.category.owner.markAllDirty();
	}

	public BlockListCommand() {
		super(Gradient.decodeString(""), 45, Category.NEW, false);

		this.setting = new Setting(TagIO.decodeString(""),
				SettingType.NUMBER, Gradient.decodeString(""));

		// Defaults are added only when the cache file does not exist, and these adds skip the
		// duplicate check.
		if (!(new File(Launcher3.getInstance().getCacheDir(),
				TagIO.decodeString(""))).exists()) {
			blockIds.add(Integer.valueOf(8));
			blockIds.add(Integer.valueOf(9));
			blockIds.add(Integer.valueOf(10));
			blockIds.add(Integer.valueOf(14));
			blockIds.add(Integer.valueOf(133));
			blockIds.add(Integer.valueOf(73));
			blockIds.add(Integer.valueOf(11));
			blockIds.add(Integer.valueOf(129));
			blockIds.add(Integer.valueOf(56));
			blockIds.add(Integer.valueOf(57));
			blockIds.add(Integer.valueOf(15));
			blockIds.add(Integer.valueOf(42));
			blockIds.add(Integer.valueOf(16));
			blockIds.add(Integer.valueOf(61));
			blockIds.add(Integer.valueOf(62));
		}

		// Parses args[1]. A missing or non-numeric argument throws and is reported through
		// logError. For example, "add 56" appends 56 only if it is not already listed.
		this.register(new Command(this, "add",
				Gradient.decodeString("")) {
			@Override
			public void execute(String label, String[] args) {
				try {
					int id = Integer.parseInt(args[1]);
					if (!blockIds.contains(Integer.valueOf(id))) {
						blockIds.add(Integer.valueOf(id));
						this.sendMessage(GameException.decode("") + id
								+ CuboidModel.xorDecode(""));
						// The list change is kept even while the module is disabled; only the
						// refresh is skipped.
						if (!BlockListCommand.this.isEnabled()) {
							return;
						}
						BlockListCommand.this.refresh();
					} else {
						this.sendMessage(id
								+ CuboidModel.xorDecode(""));
					}
				} catch (Exception ex) {
					this.logError(ex);
					return;
				}

			}
		});
		this.register(new Command(this, TagIO.decodeString(""),
				Gradient.decodeString("")) {
			@Override
			public void execute(String label, String[] args) {
				try {
					int id = Integer.parseInt(args[1]);
					if (blockIds.contains(Integer.valueOf(id))) {
						// Removal goes through indexOf, so remove(int) takes a position. For [8,
						// 56, 9] and id 56, indexOf returns 1 and the entry at position 1 is
						// removed.
						blockIds.remove(blockIds.indexOf(Integer.valueOf(id)));
						this.sendMessage(NibbleArray.decode("") + id
								+ IntRange.decodeString(""));
						if (!BlockListCommand.this.isEnabled()) {
							return;
						}
						BlockListCommand.this.refresh();
					} else {
						this.sendMessage(id + IntRange.decodeString(""));
					}
				} catch (Exception ex) {
					this.logError(ex);
					return;
				}

			}
		});
		this.register(new Command(this, TagIO.decodeString(""), (String) null) {
			@Override
			public void execute(String label, String[] args) {
				// Empties the list without checking arguments, then refreshes only if the module
				// is enabled.
				blockIds.clear();
				this.sendMessage(StreamingAudioPlayer.decodeString(""));
				if (!BlockListCommand.this.isEnabled()) {
					return;
				}
				BlockListCommand.this.refresh();
			}
		});
	}

	static {
		blockIds = new ArrayList();
	}

	/**
	 * Performs the same duplicate-checked insert as "add", without needing an instance or sending
	 * messages.
	 */
	public static void addBlockId(int id) {
		if (!blockIds.contains(Integer.valueOf(id))) {
			blockIds.add(Integer.valueOf(id));
		}

	}
}
