/*
 * Runs an inventory command against the sender (with no arguments) or a named player, and
 * optionally an item and a minimum-zero count. It passes the item and count to the inventory's
 * getCount call, then updates the player's input handler and refreshes non-creative players. It
 * throws a formatted error when an item argument is given but not found, or when the call returns
 * zero. Otherwise it logs the player and the result.
 */
package unnamed;

import java.util.List;

public final class TargetedCommand extends ArgumentParser {
	public String[] getPlayerNames() {
		return GameServer.getInstance().getPlayerNames();
	}

	@Override
	public void execute(CommandSender sender, String[] args) {
		Player2 inventory;
		if (args.length == 0) {
			inventory = this.castToOption(sender);
		} else {
			inventory = this.resolveOption(sender, args[0]);
		}
		Item item = null;
		if (args.length >= 2) {
			item = this.parseItem(sender, args[1]);
		}
		// Stays -1 when no count is given, and item stays null when no item is given, so both are
		// passed through as they are.
		int count = -1;
		if (args.length >= 3) {
			count = this.parseIntMin(sender, args[2], 0);
		}
		// A null item is an error only when an item argument was supplied.
		if (args.length >= 2 && item == null) {
			throw new FormattedException(Messages.decode(""), inventory.getUsername());
		}
		final int result = inventory.inventory.getCount(item, count);
		inventory.inputHandler.update();
		if (!inventory.playerState.creative) {
			inventory.refresh();
		}
		if (result == 0) {
			throw new FormattedException(Texts.decode(""), inventory.getUsername());
		}
		this.logInfo(sender, Messages.decode(""), inventory.getUsername(), result);
	}

	@Override
	public boolean isUsernameIndex(String[] args, int index) {
		// Only the first argument is treated as a username.
		if (index == 0) {
			return true;
		}
		return false;
	}

	@Override
	public List getTabCompletions(CommandSender sender, String[] args) {
		// Completes player names for the first argument and item registry keys for the second. Any
		// other position gives null.
		if (args.length == 1) {
			return this.filterSuffixMatches(args, this.getPlayerNames());
		}
		if (args.length == 2) {
			return this.filterSuffixMatchesIterable(args, Item.registry.getKeys());
		}
		return null;
	}

	@Override
	public int getPriority() {
		return 2;
	}

	@Override
	public String getUsage(CommandSender sender) {
		return Texts.decode("");
	}

	@Override
	public String getName() {
		return Messages.decode("");
	}
}
