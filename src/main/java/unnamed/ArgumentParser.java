/*
 * Static helpers for command handlers that turn raw argument strings into ints, doubles, booleans,
 * items, blocks and players, throwing DefaultSpell or FormattedException types when text cannot be
 * read or falls outside bounds. Integer parsing runs parseIntInRange into parseIntStrict, decimal
 * parsing runs parseDoubleInRange into parseFiniteDouble, and coordinate parsing goes through
 * parseRelativeDouble, which adds an optional base value. Tab-completion helpers keep the
 * candidates that start with the last argument, ignoring case, and the join helpers build plain
 * text or TreeNode results with separators. Every message helper ends in log, which forwards to
 * one static MessageLogger and drops messages until setLogger has run. Many methods only delegate
 * to one of these.
 */
package unnamed;

import com.google.common.primitives.Doubles;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class ArgumentParser implements Rankable {
    private static final String LOG_TAG = "";
    /**
     * Shared by all instances and threads. While it is null, log silently discards every message.
     */
    private static MessageLogger logger;

    public static void setLogger(MessageLogger listener) {
        logger = listener;
    }

    @Override
    public List parseSuggestions(CommandSender sender, String[] args) {
        // Returns null, not an empty list, so callers must check for null before iterating.
        return null;
    }

    @Override
    public boolean canUse(CommandSender sender) {
        // The level comes from getPriority, which reads getRequiredPermissionLevel, so overriding
        // either one changes this check.
        return sender.hasPermission(getPriority(), getKey());
    }

    public int getPriority() {
        return getRequiredPermissionLevel();
    }

    @Override
    public boolean isPlayerArgument(String[] args, int index) {
        return false;
    }

    public static List filterSuffixMatchesIterable(String[] args, Iterable options) {
        // Only the last argument is matched, and an empty args array throws
        // ArrayIndexOutOfBoundsException. Each option is cast to String, so a non-string element
        // throws ClassCastException.
        String last = args[args.length - 1];
        List<String> matches = new ArrayList<>();
        Iterator iterator = options.iterator();

        while (iterator.hasNext()) {
            String option = (String) iterator.next();
            if (regionMatchesSuffix(last, option)) {
                matches.add(option);
            }
        }

        return matches;
    }

    public static BlockState parseEntity(CommandSender sender, String text) {
        // The registry name is tried first and a numeric id second. For example, "5" with no block
        // of that name is parsed to 5; if id 5 exists, a red translated message carrying the
        // block's registry name goes to the sender and the block is returned. Non-numeric text or
        // an unknown id falls through to the throw below.
        if (BlockState.REGISTRY.containsName(text)) {
            return (BlockState) BlockState.REGISTRY.getObject(text);
        }
        try {
            int id = Integer.parseInt(text);
            if (BlockState.REGISTRY.containsId(id)) {
                BlockState block = BlockState.getById(id);
                TranslatableText message = new TranslatableText(TokenKeys.decodeString(""),
                        BlockState.REGISTRY.getNameOf(block));
                message.getStyle().setColor(ColorCodes.RED);
                sender.sendMessage(message);
                return block;
            }
        } catch (NumberFormatException e) {
        }

        throw new DefaultSpell(SwingController.decodeString(""), text);

    }

    public static Item parseItem(CommandSender sender, String text) {
        Item item;
        // Same order as parseEntity: registry name first, then numeric id. Item.getById may return
        // null, which leaves item null so the check at the end throws. The red message is sent
        // only when the numeric id matched an item.
        if ((item = (Item) Item.REGISTRY.getObject(text)) == null) {
            try {
                Item byId;
                if ((byId = Item.getById(Integer.parseInt(text))) != null) {
                    TranslatableText message = new TranslatableText(SwingController.decodeString(""),
                            Item.REGISTRY.getNameOf(byId));
                    message.getStyle().setColor(ColorCodes.RED);
                    sender.sendMessage(message);
                }
                item = byId;
            } catch (NumberFormatException e) {
            }
        }

        if (item == null) {
            throw new DefaultSpell(TokenKeys.decodeString(""), text);
        }
        return item;
    }

    public static boolean parseBoolean(CommandSender sender, String text) {
        // Four exact, case-sensitive strings are accepted: the first pair returns true, the second
        // pair returns false, and any other text throws FormattedException.
        if (!text.equals("") && !text.equals(SwingController.decodeString(""))) {
            if (!text.equals(TokenKeys.decodeString(""))
                    && !text.equals(SwingController.decodeString(""))) {
                throw new FormattedException(TokenKeys.decodeString(""), text);
            }
            return false;
        }
        return true;
    }

    public static int parseIntMin(CommandSender sender, String text, int min) {
        // Integer.MAX_VALUE as the upper bound means only the lower bound can fail.
        return parseIntInRange(sender, text, min, Integer.MAX_VALUE);
    }

    public static Player2 resolveOption(CommandSender sender, String name) {
        Player2 found;
        Player2 match;
        // A match from ArgumentParser2.getFirstMatch wins over an exact name in the server player
        // list. When neither finds a player, FormattedException2 is thrown.
        if ((match = ArgumentParser2.getFirstMatch(sender, name)) != null) {
            return match;
        } else if ((found = GameServer.getInstance().getPlayerList().findByName(name)) != null) {
            return found;
        } else {
            throw new FormattedException2();
        }
    }

    public static double parseDoubleInRange(CommandSender sender, String text, double min, double max) {
        double value = parseFiniteDouble(sender, text);
        // Both bounds are inclusive, so a value equal to min or max is returned. NaN and
        // infinities never get here because parseFiniteDouble rejects them.
        if (value < min) {
            throw new DefaultSpell(SwingController.decodeString(""), value, min);
        } else if (value > max) {
            throw new DefaultSpell(TokenKeys.decodeString(""), value, max);
        } else {
            return value;
        }
    }

    public static String resolveText(CommandSender sender, String text) {
        Player2 match;
        // A match returns the matched player's value. Text with no match that
        // ArgumentParser2.isValid still accepts throws instead of passing through. Any other text
        // is returned unchanged.
        if ((match = ArgumentParser2.getFirstMatch(sender, text)) != null) {
            return match.getValue();
        } else if (ArgumentParser2.isValid(text)) {
            throw new FormattedException2();
        } else {
            return text;
        }
    }

    public static String joinObjectsSpaced(Object[] items) {
        StringBuilder builder = new StringBuilder();

        // The separator before the last item differs from the one used between earlier items, so
        // three items come out as a, first separator, b, last separator, c. An empty array gives
        // an empty string, and a null element throws NullPointerException.
        for (int index = 0; index < items.length; ++index) {
            String text = items[index].toString();
            if (index > 0) {
                if (index == items.length - 1) {
                    builder.append(TokenKeys.decodeString(""));
                } else {
                    builder.append(SwingController.decodeString(""));
                }
            }

            builder.append(text);
        }

        return builder.toString();
    }

    public static List<String> filterSuffixMatches(String[] args, String... options) {
        // Works like filterSuffixMatchesIterable but over the varargs array, so no cast is needed.
        String last = args[args.length - 1];
        List<String> matches = new ArrayList<>();
        String[] candidates = options;
        int count = options.length;

        for (int index = 0; index < count; ++index) {
            String option = candidates[index];
            if (regionMatchesSuffix(last, option)) {
                matches.add(option);
            }
        }

        return matches;
    }

    public static TreeNode joinNodes(TreeNode[] nodes) {
        NamedCompound result = new NamedCompound("");

        // Uses the same separator rule as joinObjectsSpaced, but each separator is appended as
        // text to the compound and each node is added as a child.
        for (int index = 0; index < nodes.length; ++index) {
            if (index > 0) {
                if (index == nodes.length - 1) {
                    result.appendText(TokenKeys.decodeString(""));
                } else if (index > 0) {
                    result.appendText(SwingController.decodeString(""));
                }
            }

            result.addChild(nodes[index]);
        }

        return result;
    }

    public static double parseRelativeDouble(CommandSender sender, double base, String text, int min, int max) {
        boolean relative;
        // The relative form is marked by a prefix on the text. A relative value needs a base, so a
        // NaN base throws before any parsing.
        if ((relative = text.startsWith(TokenKeys.decodeString("")))
                && Double.isNaN(base)) {
            throw new DefaultSpell(SwingController.decodeString(""), base);
        } else {
            // For example, base 10 with the prefix followed by "2" gives 10 + 2 = 12, and the
            // prefix alone keeps the base. An absolute "4" without the token checked on the next
            // line gives 4 + 0.5 = 4.5.
            double value = relative ? base : 0.0D;
            if (!relative || text.length() > 1) {
                // Checked on the full text before the prefix is removed.
                boolean hasFraction = text.contains(TokenKeys.decodeString(""));
                if (relative) {
                    // Drops only the first character, the prefix.
                    text = text.substring(1);
                }

                value += parseFiniteDouble(sender, text);
                // Absolute whole numbers are moved to the centre of the block
                if (!hasFraction && !relative) {
                    value += 0.5D;
                }
            }

            // Bounds are only checked when at least one of them is set
            if (min != 0 || max != 0) {
                // The int bounds widen to double for the comparison. Passing 0 for both turns
                // bounds checking off completely, which parseDoubleBounded avoids by passing
                // ±30000000.
                if (value < min) {
                    throw new DefaultSpell(SwingController.decodeString(""),
                            value, min);
                }

                if (value > max) {
                    throw new DefaultSpell(TokenKeys.decodeString(""),
                            value, max);
                }
            }

            return value;
        }
    }

    public static TreeNode parseArgs(CommandSender sender, String[] args, int start, boolean allowEntity) {
        // Each argument from start onward becomes a child, with a separator before every child
        // except the first. If start is at or past args.length, an empty compound is returned.
        NamedCompound result = new NamedCompound("");
        int index = start;

        while (index < args.length) {
            if (index > start) {
                result.appendText(SwingController.decodeString(""));
            }

            TreeNode part = new NamedCompound(args[index]);
            if (allowEntity) {
                TreeNode match;
                // When there is no entity match but ArgumentParser2.isValid accepts the text, it
                // throws instead of keeping the literal text.
                if ((match = ArgumentParser2.getEntityMatch(sender, args[index])) != null) {
                    part = match;
                } else if (ArgumentParser2.isValid(args[index])) {
                    throw new FormattedException2();
                }
            }

            ++index;
            result.addChild(part);
        }

        return result;
    }

    public static void logInfo(CommandSender sender, String message,
                               Object... args) {
        // Uses flags 0, like every other message helper below.
        log(sender, 0, message, args);
    }

    public static int parseIntStrict(CommandSender sender, String text) {
        try {
            // Empty strings, surrounding whitespace, decimals and values outside the int range all
            // fail here and are rethrown as DefaultSpell.
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new DefaultSpell(SwingController.decodeString(""), text);
        }
    }

    public static double parseFiniteDouble(CommandSender sender, String text) {
        try {
            double value;
            // Double.parseDouble accepts "NaN", "Infinity" and overflowing input such as "1e400",
            // which becomes infinity. These are rejected with a different message key from text
            // that cannot be parsed at all.
            if (!Doubles.isFinite(value = Double.parseDouble(text))) {
                throw new DefaultSpell(SwingController.decodeString(""), text);
            }
            return value;
        } catch (NumberFormatException e) {
            throw new DefaultSpell(TokenKeys.decodeString(""), text);
        }
    }

    public int compareToKey(Rankable other) {
        // Orders by key string, so sorting groups names alphabetically. A null key throws
        // NullPointerException.
        return getKey().compareTo(other.getKey());
    }

    @Override
    public int compareTo(Object other) {
        // A non-Rankable argument throws ClassCastException.
        return compareToKey((Rankable) other);
    }

    @Override
    public List getChildren() {
        // Returns null, not an empty list.
        return null;
    }

    public static TreeNode parseEntityArgs(CommandSender sender, String[] args, int start) {
        // With allowEntity false, every argument is wrapped as a plain text node and no entity
        // matching happens.
        return parseArgs(sender, args, start, false);
    }

    public static int parseIntInRange(CommandSender sender, String text, int min, int max) {
        int value;
        if ((value = parseIntStrict(sender, text)) < min) {
            throw new DefaultSpell(SwingController.decodeString(""), value, min);
        } else if (value > max) {
            throw new DefaultSpell(TokenKeys.decodeString(""), value, max);
        } else {
            return value;
        }
    }

    public static double parseDoubleBounded(CommandSender sender, double base, String text) {
        // Limits coordinates to plus or minus 30000000 on both sides.
        return parseRelativeDouble(sender, base, text, -30000000, 30000000);
    }

    public static double parseRelativeDouble(CommandSender sender, double base, String text) {
        return parseDoubleBounded(sender, base, text);
    }

    public static double parseDoubleBounded(CommandSender sender, String text, double min) {
        // Only a lower bound; the upper bound is Double.MAX_VALUE, set in parseDoubleMin.
        return parseDoubleMin(sender, text, min);
    }

    public static String joinCollection(Collection items) {
        // Copies into a String array, so a non-string element throws ArrayStoreException.
        return joinObjectsSpaced(items.toArray(new String[items.size()]));
    }

    // Case-insensitive check that candidate starts with prefix
    public static boolean regionMatchesSuffix(String prefix, String candidate) {
        // A candidate shorter than the prefix never matches, and an empty prefix matches every
        // candidate.
        return candidate.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    public static void log(CommandSender sender, int flags, String message, Object... args) {
        if (logger != null) {
            logger.log(sender, flags, message, args);
        }

    }

    public static double parseDoubleMin(CommandSender sender, String text, double min) {
        // Because parsed values are always finite, Double.MAX_VALUE as the upper bound leaves only
        // min to fail.
        return parseDoubleInRange(sender, text, min, Double.MAX_VALUE);
    }

    public static String joinArgs(CommandSender sender, String[] args, int start) {
        StringBuilder builder = new StringBuilder();

        // The separator goes only between arguments, and a start at or past the end yields "".
        for (int index = start; index < args.length; ++index) {
            if (index > start) {
                builder.append(SwingController.decodeString(""));
            }

            builder.append(args[index]);
        }

        return builder.toString();
    }

    public static Player2 castToOption(CommandSender sender) {
        // Any sender that is not a Player2 throws FormattedException2 with a message key instead
        // of returning null.
        if (!(sender instanceof Player2)) {
            throw new FormattedException2(TokenKeys.decodeString(""));
        } else {
            return (Player2) sender;
        }
    }

    public static Player2 getSource(CommandSender sender) {
        return castToOption(sender);
    }

    public static void sendFeedback(CommandSender sender, String message, Object... args) {
        log(sender, 0, message, args);
    }

    public static void sendSuccess(CommandSender sender, String message, Object... args) {
        log(sender, 0, message, args);
    }

    public static void sendMessage(CommandSender sender, String message, Object... args) {
        log(sender, 0, message, args);
    }

    public static void notifyListeners(CommandSender sender, String message, Object... args) {
        // Reaches log through notifyAdmins, with flags 0.
        notifyAdmins(sender, message, args);
    }

    public static void notifyAdmins(CommandSender sender, String message, Object... args) {
        log(sender, 0, message, args);
    }

    public static void notifySender(CommandSender sender, String message, Object... args) {
        log(sender, 0, message, args);
    }

    public static void sendStatusMessage(CommandSender sender, String message, Object... args) {
        log(sender, 0, message, args);
    }

    public static void broadcastAction(CommandSender sender, String message, Object... args) {
        log(sender, 0, message, args);
    }

    public static void addWhitelistEntry(CommandSender sender, String message, Object... args) {
        log(sender, 0, message, args);
    }

    public static Player2 resolvePlayer(CommandSender sender, String name) {
        return resolveOption(sender, name);
    }

    public static Player2 resolveTarget(CommandSender sender, String name) {
        return resolveOption(sender, name);
    }

    public static Player2 getSelection(CommandSender sender) {
        return castToOption(sender);
    }

    public static Player2 getTarget(CommandSender sender) {
        return castToOption(sender);
    }

    public static Player2 asPlayer(CommandSender sender) {
        return castToOption(sender);
    }

    public static TreeNode castToOption(CommandSender sender, String[] args, int start) {
        // Passes allowEntity false through parseEntityArgs.
        return parseEntityArgs(sender, args, start);
    }

    public static TreeNode joinFrom(CommandSender sender, String[] args, int start) {
        return parseEntityArgs(sender, args, start);
    }

    public static TreeNode parseName(CommandSender sender, String[] args, int start) {
        return parseEntityArgs(sender, args, start);
    }

    public static TreeNode readArgument(CommandSender sender, String[] args, int start) {
        return parseEntityArgs(sender, args, start);
    }

    public static TreeNode parseArgs(CommandSender sender, String[] args, int start) {
        return parseEntityArgs(sender, args, start);
    }

    public static TreeNode buildTree(CommandSender sender, String[] args, int start, boolean allowEntity) {
        // The caller chooses whether entity matching applies.
        return parseArgs(sender, args, start, allowEntity);
    }

    public static TreeNode buildMessage(CommandSender sender, String[] args, int start, boolean allowEntity) {
        return parseArgs(sender, args, start, allowEntity);
    }

    public static Item resolveItem(CommandSender sender, String text) {
        return parseItem(sender, text);
    }

    public static double parseCoordinate(CommandSender sender, double base, String text) {
        return parseDoubleBounded(sender, base, text);
    }

    public static double parseCoordinate(CommandSender sender, double base, String text, int min, int max) {
        return parseRelativeDouble(sender, base, text, min, max);
    }

    public static double parseDoubleBounded(CommandSender sender, double base, String text, int min, int max) {
        return parseRelativeDouble(sender, base, text, min, max);
    }

    public static double parseDoubleRange(CommandSender sender, String text, double min, double max) {
        return parseDoubleInRange(sender, text, min, max);
    }

    public static boolean matchesPrefix(String prefix, String candidate) {
        return regionMatchesSuffix(prefix, candidate);
    }

    public static boolean matchesArgument(String prefix, String candidate) {
        return regionMatchesSuffix(prefix, candidate);
    }

    public static List matchLastWord(String[] args, String... options) {
        return filterSuffixMatches(args, options);
    }

    public static String joinNames(Object[] items) {
        return joinObjectsSpaced(items);
    }

    public static TreeNode parseArguments(CommandSender sender, String[] args, int start, boolean allowEntity) {
        return parseArgs(sender, args, start, allowEntity);
    }
}
