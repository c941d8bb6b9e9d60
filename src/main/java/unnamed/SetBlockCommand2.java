/*
 * Sets a player's pending position from three coordinates, or re-applies the current one when no
 * coordinates are given, and logs the result. The target is the sender when there are no
 * arguments, otherwise the player named by the first argument. Two or three arguments raise a
 * FormattedException.
 */
package unnamed;

import java.util.List;

public final class SetBlockCommand2 extends ArgumentParser {
	@Override
	public int getPriority() {
		return 2;
	}

	@Override
	public boolean isUsernameIndex(final String[] args,
		final int index) {
		if (index == 0) return true;
		else return false;
	}

	@Override
	public void execute(final CommandSender sender,
		final String[] args) {
		final Player2 player = args.length == 0 ? castToOption(sender)
			: resolveOption(sender,
				args[0]
			);
		// With four arguments, valueOffset starts at 1 to skip the name. x and z are limited to
		// ±30,000,000 and y to 0 through 256; a null world leaves everything unchanged.
		if (args.length == 4) {
			if (player.world != null) {
				int valueOffset = 1;
				final int halfWorldSize = 30000000;
				final int x = parseIntInRange(sender,
					args[valueOffset++],
					-halfWorldSize,
					+halfWorldSize
				);
				final int y = parseIntInRange(sender,
					args[valueOffset++],
					0,
					256
				);
				final int z = parseIntInRange(sender,
					args[valueOffset++],
					-halfWorldSize,
					+halfWorldSize
				);
				player.setPendingPosition(new Point3D(x,
						y,
						z
					),
					true
				);
				logInfo(sender,
					PreferenceStore.unscramble(""),
					player.getSelectedName(),
					x,
					y,
					z
				);
			}
		} else if (args.length > 1) throw new FormattedException(ReportLabelD.unscramble(""));
		else {
			// With zero or one argument, the current pending position is passed back with the flag
			// true and logged.
			final Point3D pos = player.getPendingPosition();
			player.setPendingPosition(pos,
				true
			);
			logInfo(sender,
				PreferenceStore.unscramble(""),
				player.getSelectedName(),
				pos.x,
				pos.y,
				pos.z
			);
		}
	}

	@Override
	public String getCommandName(final CommandSender sender) {
		return ReportLabelD.unscramble("");
	}

	@Override
	public String getCommandUsage() {
		return PreferenceStore.unscramble("");
	}

	@Override
	public List getTabCompletions(final CommandSender sender,
		final String[] args) {
		// Completions come from the registry only for the first two argument positions; otherwise
		// null is returned.
		return args.length == 1 || args.length == 2 ? filterSuffixMatches(args,
			CommandRegistry.getInstance().getCompletions()
		)
			: null;
	}

}
