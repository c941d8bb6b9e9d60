/*
 * Command that needs exactly one argument and a Player2 sender, then applies that argument to the
 * sender; its name, usage and error texts come from decoded strings.
 */
package unnamed;

public final class PlayerCommand extends ArgumentParser {

	private static final String emptyString = "";
	
	@Override
	public String getCommandName() {
		return InventoryUtil.unscrambleString("");
	}

	@Override
	public String getCommandUsage(CommandSender sender) {
		return CommandText.decode("");
	}

	@Override
	public int getPriority() {
		return 2;
	}

	@Override
	public void processCommand(CommandSender sender, String[] args) {
		if(args.length != 1) {
			throw new FormattedText(InventoryUtil.unscrambleString(""));
		} else if(!(sender instanceof Player2)) {
			throw new FormattedException(CommandText.decode(""));
		} else {
			applyToPlayer(sender, args[0]);
		}
	}

	@Override
	public boolean isUsernameIndex(String[] args, int index) {
		// Only the first argument counts as a username.
		return index == 0;
	}
}
