/*
 * Removes one name from the configured ban list, offering that list's names as tab completions for
 * the single argument and refusing use while the ban list is disabled.
 */
package unnamed;

import java.util.List;

public final class AutocompleteCommand
extends ArgumentParser {
    private static final String emptyString = "";

    @Override
    public boolean canUseCommand(final CommandSender commandSender) {
        // Both the ban-list switch and the inherited permission check must pass; the switch is
        // checked first and short-circuits.
        return GameServer.getInstance().getConfig().getBanList().isEnabled() && super.canUseCommand(commandSender);
    }

    @Override
    public String getCommandUsage(final CommandSender commandSender) {
        return ReportLabels.xorDecode("");
    }

    @Override
    public int getPriority() {
        return 3;
    }

    @Override
    public List addTabCompletionOptions(final CommandSender commandSender, final String[] array) {
        if (array.length == 1) {
            // Only the first argument is completed, from the ban list's keys; any other position
            // yields null rather than an empty list.
            return filterSuffixMatchesIterable(array, GameServer.getInstance().getConfig().getBanList().getEntries().keySet());
        }
        return null;
    }

    @Override
    public void processCommand(final CommandSender commandSender, final String[] array) {
        // Exactly one non-empty argument is accepted; none, several or an empty string fall
        // through to the exception.
        if (array.length == 1 && array[0].length() > 0) {
            GameServer.getInstance().getConfig().getBanList().remove(array[0]);
            // The entry is removed before the sender is notified with the name.
            this.addWhitelistEntry(commandSender, KeywordTokens.xorDecode(""), array[0]);
            return;
        }
        throw new FormattedException(ReportLabels.xorDecode(""));
    }

    @Override
    public String getCommandName() {
        return KeywordTokens.xorDecode("");
    }
}
