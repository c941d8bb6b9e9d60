/*
 * A command that changes a numeric value on a target: the first argument is an integer amount,
 * optionally ending in one of two suffix strings, and the optional second argument resolves the
 * target, otherwise the sender. With a suffix the value is set to the signed amount; without one
 * the amount is added, and negative amounts are refused.
 */
package unnamed;

import java.util.List;

public final class CoordinateCommand extends ArgumentParser
{
    private static final String EMPTY = "";
    @Override
    public String getCommandName()
    {
        return StatsManager.xorChars("");
    }

    @Override
    public int getPriority()
    {
        return 2;
    }

    public String[] getPlayerNames()
    {
        return CommandRegistry.getInstance().getAliases();
    }

    @Override
    public String getUsage(final CommandSender sender)
    {
        return StatsManager.xorChars("");
    }

    @Override
    public void processCommand(final CommandSender sender, final String[] array) {
        if (array.length <= 0) {
            throw new FormattedText(Decoder.decodeString(""));
        }
        String s = array[0];
        final boolean hasSuffix = s.endsWith(StatsManager.xorChars("")) || s.endsWith(Decoder.decodeString(""));
        // Drops only the last character, and only when something remains, so a lone suffix goes to
        // parseIntStrict unchanged.
        if (hasSuffix && s.length() > 1) {
            s = s.substring(0, s.length() - 1);
        }
        int amount = parseIntStrict(sender, s);
        // The sign is split off so the log always reports the magnitude: -5 with a suffix calls
        // setValue(-5) and logs 5.
        final boolean negative = amount < 0;
        if (negative) {
            amount *= -1;
        }
        Player2 target;
        if (array.length > 1) {
            target = resolveOption(sender, array[1]);
        }
        else {
            target = castToOption(sender);
        }
        if (hasSuffix) {
            if (negative) {
                target.setValue(-amount);
                logInfo(sender, StatsManager.xorChars(""), amount, target.getName());
                return;
            }
            else {
                target.setValue(amount);
                logInfo(sender, Decoder.decodeString(""), amount, target.getName());
                return;
            }
        }
        else if (negative) {
            // Without a suffix, a negative amount is an error, so addAmount only ever receives
            // zero or more.
            throw new FormattedText(StatsManager.xorChars(""));
        }
        target.addAmount(amount);
        logInfo(sender, Decoder.decodeString(""), amount, target.getName());
    }

    @Override
    public List addTabCompletionOptions(final CommandSender sender, final String[] array) {
        // Completions are offered only for the second argument, the target; any other position
        // returns null.
        if (array.length == 2) {
            return filterSuffixMatches(array, this.getPlayerNames());
        }
        return null;
    }

    @Override
    public boolean isUsernameIndex(final String[] array, final int n) {
        // Index 1 matches array[1], the argument resolved as the target in processCommand.
        return n == 1;
    }
}
