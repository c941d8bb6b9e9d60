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
		return args.length == 1 ? filterSuffixMatches(args, SeededGenerator.decode(""), PathFinder.decodeString(""), SeededGenerator.decode(""), PathFinder.decodeString("")) : null;
	}
	@Override
	public void execute(CommandSender sender, String[] args) {
		if (args.length <= 0) {
			throw new ParseException(PathFinder.decodeString(""));
		} else {
			TargetMode targetMode = this.parseMode(sender, args[0]);
			GameServer.getInstance().register(targetMode);
			logInfo(sender, SeededGenerator.decode(""), new TranslatableText(targetMode.getLabel()));
		}
	}
	public TargetMode parseMode(CommandSender sender, String s) {
		if (!s.equalsIgnoreCase(SeededGenerator.decode("")) && !s.equalsIgnoreCase(PathFinder.decodeString(""))) {
			if (!s.equalsIgnoreCase(SeededGenerator.decode("")) && !s.equalsIgnoreCase(PathFinder.decodeString(""))) {
				if (!s.equalsIgnoreCase(SeededGenerator.decode("")) && !s.equalsIgnoreCase(PathFinder.decodeString(""))) {	return !s.equalsIgnoreCase(SeededGenerator.decode("")) && !s.equalsIgnoreCase(PathFinder.decodeString("")) ? TargetMode.fromId(parseIntInRange(sender, s, 0, 3)) : TargetMode.ALL;
				} else {
					return TargetMode.LIVING;
				}
			} else {
				return TargetMode.ENTITY;
			}
		} else {
			return TargetMode.PLAYER;
		}
	}
	@Override
	public int getPriority() {
		return 2;
	}
}
