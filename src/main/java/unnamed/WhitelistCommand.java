/*
 * Runs a server command that manages the whitelist held by the GameServer singleton: turning it on
 * or off, reporting and listing its entries, and adding, removing or clearing names.
 * processCommand picks one action from the first argument and reports it through logInfo or a sent
 * message. tabComplete offers subcommand words for the first argument and player names for the
 * second.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class WhitelistCommand extends ArgumentParser {

    @Override
    public List<String> tabComplete(CommandSender sender, String[] args) {
        // Six subcommand words are offered, filtered by filterSuffixMatches against what has been
        // typed; "add" is the only one written out as a literal.
        if (args.length == 1) {
            String firstChoice = Messages.unscramble("");
            String secondChoice = StatsReporter.unscramble("");
            String thirdChoice = Messages.unscramble("");
            String fourthChoice = StatsReporter.unscramble("");
            String fifthChoice = Messages.unscramble("");
            return filterSuffixMatches(args, firstChoice, secondChoice, thirdChoice, "add", fourthChoice, fifthChoice);
        } else if (args.length == 2) {
            if (args[0].equals("add")) {
                // Suggest known names that match the typed argument and are not listed yet
                String[] names = GameServer.getInstance().getWhitelist().getKnownNames();
                List<String> matches = new ArrayList();
                String lastArg = args[args.length - 1];
                int length = names.length;

                for(int i = 0; i < length; ++i) {
                    String name = names[i];
                    // getKnownNames supplies the candidate names and getEntries excludes those
                    // already listed.
                    if (matchesArgument(lastArg, name) && !GameServer.getInstance().getWhitelist().getEntries().contains(name)) {
                        matches.add(name);
                    }
                }

                return matches;
            }

            // For this subcommand the second argument completes only from names already listed.
            if (args[0].equals(StatsReporter.unscramble(""))) {
                return filterSuffixMatchesIterable(args, GameServer.getInstance().getWhitelist().getEntries());
            }
        }

        // Any other argument count or unrecognised first word yields null rather than an empty
        // list.
        return null;
    }

    @Override
    public String getUsage(CommandSender sender) {
        return Messages.unscramble("");
    }

    @Override
    public String getName() {
        return StatsReporter.unscramble("");
    }

    @Override
    public int getPriority() {
        return 3;
    }

    @Override
    public void processCommand(CommandSender sender, String[] args) {
        // The first words are tested in order and each matching branch returns, so only one action
        // runs; no arguments, or an unrecognised first word, falls through to the throw at the
        // end.
        if (args.length >= 1) {
            if (args[0].equals(Messages.unscramble(""))) {
                GameServer.getInstance().getWhitelist().setEnabled(true);
                logInfo(sender, StatsReporter.unscramble(""));
                return;
            }

            if (args[0].equals(Messages.unscramble(""))) {
                GameServer.getInstance().getWhitelist().setEnabled(false);
                logInfo(sender, StatsReporter.unscramble(""));
                return;
            }

            if (args[0].equals(Messages.unscramble(""))) {
                // The reply carries two numbers as arguments: the count of listed entries and the
                // count of known names.
                sender.sendMessage(new TranslatableText(StatsReporter.unscramble(""), new Object[]{GameServer.getInstance().getWhitelist().getEntries().size(), GameServer.getInstance().getWhitelist().getKnownNames().length}));
                Set<String> entries = GameServer.getInstance().getWhitelist().getEntries();
                // The listed entries are copied into an array and joined into one message.
                sender.sendMessage(new NamedCompound(joinNames(entries.toArray(new String[entries.size()]))));
                return;
            }

            if (args[0].equals("add")) {
                // Only args[1] is used, so any further arguments are ignored; without it a
                // FormattedText is thrown instead of changing the list.
                if (args.length < 2) {
                    throw new FormattedText(Messages.unscramble(""));
                }

                GameServer.getInstance().getWhitelist().add(args[1]);
                // The added name is passed to logInfo as a format argument.
                logInfo(sender, StatsReporter.unscramble(""), args[1]);
                return;
            }

            if (args[0].equals(Messages.unscramble(""))) {
                // Removal needs a name in the same way as adding.
                if (args.length < 2) {
                    throw new FormattedText(StatsReporter.unscramble(""));
                }

                GameServer.getInstance().getWhitelist().remove(args[1]);
                logInfo(sender, Messages.unscramble(""), args[1]);
                return;
            }

            if (args[0].equals(StatsReporter.unscramble(""))) {
                // Every listed entry is dropped in a single call.
                GameServer.getInstance().getWhitelist().clear();
                logInfo(sender, Messages.unscramble(""));
                return;
            }
        }

        // Reached with no arguments or an unmatched first word.
        throw new FormattedText(StatsReporter.unscramble(""));
    }
}
