/*
 * Adds a store entry for a name and kicks every player the registry's findAll returns for that
 * name. If args[0] matches PATTERN, it is used as given. Otherwise it must be a registered
 * player's name, and that player's identifier is used; if there is no such player, the command
 * throws. Any arguments after the first become the entry's reason.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Command that adds an entry to the registry's store for a target that either matches the pattern
 * directly or is resolved from a registered player, and notifies every player the entry affects.
 */
public final class PatternCommand extends ArgumentParser {
	public static final Pattern PATTERN = Pattern.compile(ModeSlot.unscramble(""));
	private static final String EMPTY_STRING = "";

	@Override
	public void execute(CommandSender sender, String[] args) {
		// Rejects a missing first argument or one of length 0 or 1, so "a" throws before any
		// lookup.
		if (args.length < 1 || args[0].length() <= 1) {
			throw new FormattedText(ModeSlot.unscramble(""));
		}

		Matcher matcher = PATTERN.matcher(args[0]);
		TreeNode commandArgs = null;

		if (args.length >= 2) {
			// Parsing starts at index 1, so a reason of several words is built from everything
			// after the name; with one argument the reason stays unset.
			commandArgs = parseArgs(sender, args, 1);
		}

		if (matcher.matches()) {
			executeCommand(sender, args[0], commandArgs == null ? null : commandArgs.getText());
		} else {
			Player2 player = GameServer.getInstance().getRegistry().findByName(args[0]);

			if (player == null) {
				throw new FormattedException(ChatStrings.decodeString(""));
			} else {
				executeCommand(sender, player.getIdentifier(), commandArgs == null ? null : commandArgs.getText());
			}
		}
	}

	@Override
	public String getUsage() {
		return ChatStrings.decodeString("");
	}

	@Override
	public List tabComplete(CommandSender sender, String[] args) {
		// Only the first argument is completed, using the server's names; later positions return
		// null.
		return args.length == 1 ? filterSuffixMatches(args, GameServer.getInstance().getNames()) : null;
	}

	@Override
	public String getPermission(CommandSender sender) {
		return ChatStrings.decodeString("");
	}

	@Override
	public boolean canUse(CommandSender sender) {
		// The store must be enabled as well as passing the base permission check.
		return GameServer.getInstance().getRegistry().getStore().isEnabled() && super.canUse(sender) ? true : false;
	}

	@Override
	public int getPriority() {
		return 3;
	}

	public void executeCommand(CommandSender sender, String name, String value) {
		BanEntry entry = new BanEntry(name);
		entry.setSource(sender.getName());

		if (value != null) {
			entry.setReason(value);
		}

		GameServer.getInstance().getRegistry().getStore().add(entry);
		List<Player2> players = GameServer.getInstance().getRegistry().findAll(name);
		// The array is sized to the player list, so each kicked player's name fills one slot in
		// iteration order.
		String[] names = new String[players.size()];
		int i = 0;
		Iterator iterator = players.iterator();

		while (iterator.hasNext()) {
			Player2 player = (Player2) iterator.next();
			player.connection.kick(ModeSlot.unscramble(""));
			names[i++] = player.getName();
		}

		// Picks the message: one without names when nobody was affected, otherwise one listing the
		// kicked names joined by spaces.
		if (players.isEmpty()) {
			sendStatusMessage(sender, ChatStrings.decodeString(""), name);
		} else {
			sendStatusMessage(sender, ModeSlot.unscramble(""), name, joinObjectsSpaced(names));
		}
	}
}
