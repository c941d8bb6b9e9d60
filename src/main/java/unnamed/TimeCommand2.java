/*
 * Command that edits the status report of the server's first world. The first argument picks one
 * of three modes, and an optional second sets the amount, multiplied by 20.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class TimeCommand2 extends ArgumentParser {

	@Override
	public int getPriority() {
		return 2;
	}

	@Override
	public String getName() {
		return ChatText.decodeString("");
	}

	@Override
	public void execute(final CommandSender sender, final String[] args) {
		if (args.length < 1 || args.length > 2) {
			throw new FormattedText(ChatText.decodeString(""));
		}
		// Default amount is (300 + 0..599) * 20, from 6000 to 17980.
		int amount = (300 + new Random().nextInt(600)) * 20;
		if (args.length >= 2) {
			// An explicit value from 1 to 1000000 gives 20 to 20000000.
			amount = parseIntInRange(sender, args[1], 1, 1000000) * 20;
		}
		final StatusReport report = GameServer.getServer().worlds[0].getStatusReport();
		if (StopWord.decodeString("").equalsIgnoreCase(args[0])) {
			// This mode zeroes duration and max time and clears both flags. The other two set the
			// duration to amount and active to true, and only the last also sets max time and
			// locks.
			report.setDuration(0);
			report.setMaxTime(0);
			report.setActive(false);
			report.setLocked(false);
			sendFeedback(sender, ChatText.decodeString(""));
		}
		else if (StopWord.decodeString("").equalsIgnoreCase(args[0])) {
			report.setDuration(amount);
			report.setActive(true);
			report.setLocked(false);
			sendFeedback(sender, ChatText.decodeString(""));
		}
		else if (StopWord.decodeString("").equalsIgnoreCase(args[0])) {
			report.setDuration(amount);
			report.setMaxTime(amount);
			report.setActive(true);
			report.setLocked(true);
			sendFeedback(sender, StopWord.decodeString(""));
		}
		else {
			throw new FormattedText(ChatText.decodeString(""));
		}
	}

	@Override
	public String getUsage(final CommandSender sender) {
		return StopWord.decodeString("");
	}

	@Override
	public List tabComplete(final CommandSender sender, final String[] args) {
		// Suggestions come only for the first argument; later ones get null.
		return args.length == 1 ? filterSuffixMatches(args, ChatText.decodeString(""), StopWord.decodeString(""), ChatText.decodeString("")) : null;
	}
}
