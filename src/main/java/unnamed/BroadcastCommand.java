/*
 * Broadcasts a chat message from the sender to every player in the server's player list. The
 * message is built from all the arguments by the inherited message builder, and input with no
 * usable text raises a formatted error instead.
 */
package unnamed;

import java.util.List;

public final class BroadcastCommand extends ArgumentParser {
	private static final String EMPTY = "";

	@Override
	public String getUsage(final CommandSender sender) {
		return TextCipher.decode("");
	}

	@Override
	public void execute(final CommandSender sender, final String[] args) {
		// Only a non-empty first argument counts: "hi" is sent, while an empty first argument or
		// no arguments at all falls through to the thrown error.
		if (args.length > 0 && args[0].length() > 0) {
			final TreeNode message = buildMessage(sender, args, 0, true);
			GameServer.getInstance().getPlayerList()
					.broadcastMessage(new TranslatableText(KeyCipher.decode(""), sender.getDisplayName(), message));
			return;
		}
		throw new FormattedText(TextCipher.decode(""));
	}

	@Override
	public String getName() {
		return KeyCipher.decode("");
	}

	@Override
	public int getPermissionLevel() {
		return 1;
	}

	@Override
	public List getTabCompletions(final CommandSender sender, final String[] args) {
		// Completes the last argument against the server's player names; with no arguments it
		// returns null rather than an empty list.
		if (args.length >= 1) {
			return matchLastWord(args, GameServer.getInstance().getPlayerNames());
		}
		return null;
	}
}
