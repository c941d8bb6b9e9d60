/*
 * Command that switches a mode: execute parses the first argument with parseMode, passes the
 * result to GameServer.getInstance().register, then reports the mode's translated label to the
 * sender.
 */
package unnamed;

import java.util.List;

public final class ListCommand extends ArgumentParser {
 	@Override
 	public String getUsage(CommandSender sender) {
		return PathFinder.decodeString("");
	}
	@Override
	public String getName() {
		return SeededGenerator.decode("");
	}
	@Override
	public List tabComplete(CommandSender sender, String[] args) {
		// Completions are offered only for the first argument; any other position returns null.
		return args.length == 1 ? filterSuffixMatches(args, SeededGenerator.decode(""), PathFinder.decodeString(""), SeededGenerator.decode(""), PathFinder.decodeString("")) : null;
	}
	@Override
	public void execute(CommandSender sender, String[] args) {
		// With no argument FormattedText is thrown and nothing is registered.
		if (args.length <= 0) {
			throw new FormattedText(PathFinder.decodeString(""));
		} else {
			Difficulty targetMode = this.parseMode(sender, args[0]);
			GameServer.getInstance().register(targetMode);
			logInfo(sender, SeededGenerator.decode(""), new TranslatableText(targetMode.getLabel()));
		}
	}
	public Difficulty parseMode(CommandSender sender, String s) {
		// Each nested test accepts two spellings for one mode; anything else must be a number from
		// 0 to 3, mapped through Difficulty.fromId.
		if (!s.equalsIgnoreCase(SeededGenerator.decode("")) && !s.equalsIgnoreCase(PathFinder.decodeString(""))) {
			if (!s.equalsIgnoreCase(SeededGenerator.decode("")) && !s.equalsIgnoreCase(PathFinder.decodeString(""))) {
				if (!s.equalsIgnoreCase(SeededGenerator.decode("")) && !s.equalsIgnoreCase(PathFinder.decodeString(""))) {	return !s.equalsIgnoreCase(SeededGenerator.decode("")) && !s.equalsIgnoreCase(PathFinder.decodeString("")) ? Difficulty.fromId(parseIntInRange(sender, s, 0, 3)) : Difficulty.ALL;
				} else {
					return Difficulty.LIVING;
				}
			} else {
				return Difficulty.ENTITY;
			}
		} else {
			return Difficulty.PLAYER;
		}
	}
	@Override
	public int getPriority() {
		return 2;
	}
}
