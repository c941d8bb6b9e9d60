/*
 * Parses selector strings that fully match mainPattern, reading group 1 as the selector type and
 * group 2 as an optional argument list, and resolves them to players. parseArguments turns the
 * argument text into a key-to-string map, taking up to four positional values first and then pairs
 * found by pairPattern. matchPlayers starts from the per-type default helpers, overrides them from
 * that map and queries the player manager. matchOnePlayer and matchPlayerNames build on
 * matchPlayers, and several public methods are plain aliases. Only the three compiled patterns are
 * shared, with no mutable state.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ArgumentParser2 {


    /**
     * The selector entry points call matches(), not find(), so the whole string has to fit this
     * pattern.
     */
    private static final Pattern mainPattern = Pattern.compile(
            SvgStyle.decodeString(""));
    private static final Pattern keyValuePattern =
            Pattern.compile(DefaultKeys.decodeString(""));
    private static final Pattern pairPattern = Pattern.compile(SvgStyle.decodeString(""));
    private static final String EMPTY = "";


    /**
     * True for any string that fully matches mainPattern, because a null type skips the type
     * comparison.
     */
    public static boolean isSelector(String string) {
        return isSelectorOfType(string, null);
    }

    private static final int getDefaultMinLevel(String string) {
        return 0;
    }

    /**
     * One selector type defaults to a count of 0 and every other type to 1.
     */
    private static final int getDefaultCount(String string) {
        return string
                .equals(DefaultKeys.decodeString("")) ? 0 : 1;
    }

    /**
     * Returns the player only when the selector resolves to exactly one; a non-selector, an empty
     * result or two or more matches all give null.
     */
    public static Player2 matchOnePlayer(
            CommandSender sender, String list) {
        final Player2[] array;
        if ((array = matchPlayers(sender, list)) != null && array.length == 1)
            return array[0];
        return null;
    }

    /**
     * Reports whether the selector may yield a count other than one: a count argument, when
     * present, replaces the type's default count. So a default of 1 with no override gives false,
     * while an explicit count of 5, or a default of 0, gives true.
     */
    public static boolean matchesMultiple(String string) {
        final Matcher matcher;
        if ((matcher = mainPattern.matcher(string)).matches()) {
            final Map map2 = parseArguments(matcher.group(2));
            int i = getDefaultCount(matcher.group(1));
            if (map2
                    .containsKey(SvgStyle.decodeString("")))
                i = FastMath.parseIntOr((String) map2
                                .get(DefaultKeys.decodeString("")),
                        i);

            return i != 1;
        }

        return false;
    }

    /**
     * A null type accepts any selector; otherwise group 1 must equal it exactly, case included.
     */
    public static boolean isSelectorOfType(String string, String string2) {
        final Matcher matcher;
        if ((matcher = mainPattern.matcher(string)).matches()) {
            final String via;
            return (string2 == null || string2.equals(via = matcher.group(1)));
        }
        return false;
    }

    private static final int getDefaultMinRange(String string) {
        return 0;
    }

    /**
     * Collects each matched player's node and joins them through ArgumentParser.joinNodes,
     * returning null when the string is not a selector or nothing matched.
     */
    public static TreeNode matchPlayerNames(
            CommandSender sender, String list) {
        final Player2[] array;
        if ((array = matchPlayers(sender, list)) != null && array.length != 0) {
            final TreeNode[] tags = new TreeNode[array.length];
            for (int i = 0; i < tags.length; )
                tags[i] = array[i++].getNode();

            return ArgumentParser.joinNodes(tags);
        }
        return null;
    }

    private static final int getDefaultMaxLevel(String string) {
        return Integer.MAX_VALUE;
    }

    /**
     * Always returns a non-null mutable map, which is empty for a null argument string.
     */
    private static Map parseArguments(String string) {
        final HashMap map = new HashMap();
        if (string == null)
            return map;

        final Matcher matcher = keyValuePattern.matcher(string);
        Matcher matcher2 = matcher;
        // i2 records where the last positional match ended, and stays -1 when there was none.
        int i2 = -1;

        // The first positional values get fixed keys, the rest are key=value pairs
        for (int i3 = 0; matcher2.find(); matcher2 = matcher) {
            String string2 = null;
            // The running counter assigns a fixed key to each of the first four matches; later
            // matches get no key but still advance i2.
            switch (i3++) {
                case 0:
                    string2 = SvgStyle.decodeString("");
                    break;
                case 1:
                    string2 = DefaultKeys.decodeString("");
                    break;
                case 2:
                    string2 = SvgStyle.decodeString("");
                    break;
                case 3:
                    string2 = DefaultKeys.decodeString("");
                    break;
            }
            if (string2 != null)
                if (matcher.group(1).length() > 0)
                    map.put(string2, matcher.group(1));
            i2 = matcher2.end();
        }

        // Pairs are scanned only after the last positional match, so positional matches ending at
        // offset 7 leave substring(7) for pairPattern. A later duplicate key overwrites the
        // earlier entry, positional ones included.
        if (i2 < string.length()) {
            final Matcher matcher3 = pairPattern.matcher(
                    i2 == -1 ? string : string.substring(i2));
            while (matcher3.find())
                map.put(matcher3.group(1), matcher3.group(2));
        }

        return map;
    }

    /**
     * Keeps only keys that start with a decoded prefix, strips that prefix and passes each value
     * to FastMath.parseIntOr with 1 as the fallback. For example, prefix plus abc mapped to 3
     * becomes abc mapped to 3.
     */
    public static Map
    getPrefixedValues(Map map) {
        final HashMap map3 = new HashMap();
        for (Object key : map.keySet()) {
            final String string = (String) key;
            if (string.startsWith(DefaultKeys.decodeString(""))
                    && string.length() > SvgStyle.decodeString("").length())
                map3.put(string.substring(DefaultKeys.decodeString("")
                                .length()),
                        FastMath.parseIntOr((String) map.get(string), 1));
        }


        return map3;
    }

    /**
     * Delegates unchanged to matchPlayers; getFirstMatch, getEntityMatch and isValid below are
     * likewise plain aliases.
     */
    public static Player2[] findMatches(CommandSender sender, String list) {
        return matchPlayers(sender, list);
    }

    /**
     * Returns null when list is not a selector; otherwise it returns an array, which may be empty.
     */
    public static Player2[]
    matchPlayers(
            CommandSender sender, String list) {
        final Matcher matcher;
        if (!(matcher = mainPattern.matcher(list)).matches())
            return null;

        final Map map2 = parseArguments(matcher.group(2));
        final String via = matcher.group(1);
        // Defaults come from the per-type helpers, and the argument checks below then override
        // them one by one.
        int i = getDefaultMinRange(via);
        int j = getDefaultMaxRange(via);
        int j2 = getDefaultMinLevel(via);
        int k = getDefaultMaxLevel(via);
        int r = getDefaultCount(via);
        int important = Kind.DEFAULT.getValue();
        final Point3D v = sender.getContext();
        final Map map3 = getPrefixedValues(map2);
        String id = null;
        String author = null;
        // flag turns true when a range bound or coordinate argument is given, and only then is the
        // sender's world passed to the search.
        boolean flag = false;

        if (map2
                .containsKey(SvgStyle.decodeString(""))) {
            i = FastMath.parseIntOr((String) map2
                            .get(DefaultKeys.decodeString("")),
                    i);
            flag = true;
        }

        if (map2
                .containsKey(SvgStyle.decodeString(""))) {
            j = FastMath.parseIntOr((String) map2
                            .get(DefaultKeys.decodeString("")),
                    j);
            flag = true;
        }

        if (map2
                .containsKey(SvgStyle.decodeString("")))
            j2 = FastMath.parseIntOr((String) map2
                            .get(DefaultKeys.decodeString("")),
                    j2);

        if (map2
                .containsKey(SvgStyle.decodeString("")))
            k = FastMath.parseIntOr((String) map2
                            .get(DefaultKeys.decodeString("")),
                    k);

        if (map2
                .containsKey(SvgStyle.decodeString(""))) {
            // Coordinates are written into the Point3D returned by getContext, and each
            // component's current value is the fallback.
            v.x = FastMath.parseIntOr((String) map2
                            .get(DefaultKeys.decodeString("")),
                    v.x);
            flag = true;
        }

        if (map2
                .containsKey(SvgStyle.decodeString(""))) {
            v.y = FastMath.parseIntOr((String) map2
                            .get(DefaultKeys.decodeString("")),
                    v.y);
            flag = true;
        }

        if (map2
                .containsKey(SvgStyle.decodeString(""))) {
            v.z = FastMath.parseIntOr((String) map2
                            .get(DefaultKeys.decodeString("")),
                    v.z);
            flag = true;
        }

        if (map2
                .containsKey(SvgStyle.decodeString("")))
            important = FastMath.parseIntOr((String) map2
                            .get(DefaultKeys.decodeString("")),
                    important);

        if (map2
                .containsKey(SvgStyle.decodeString("")))
            r = FastMath.parseIntOr((String) map2
                            .get(DefaultKeys.decodeString("")),
                    r);

        if (map2
                .containsKey(SvgStyle.decodeString(""))) {
            author = (String) map2
                    .get(DefaultKeys.decodeString(""));
        }
        if (map2
                .containsKey(SvgStyle.decodeString(""))) {
            id = (String) map2.get(DefaultKeys.decodeString(""));
        }

        final World2 via2 = !flag ? null : sender.getWorld();
        // Two selector types share the direct search limited by r; a third type takes the random
        // path, and any other type yields null.
        if (!via.equals(SvgStyle.decodeString("")) && 
                !via.equals(DefaultKeys.decodeString(""))) {
            if (!via
                    .equals(SvgStyle.decodeString("")))
                return null;

            // The random path passes 0 where the direct search passes r, shuffles the whole result
            // and keeps the first r. For example, 5 matches with r = 1 return one randomly chosen
            // player.
            final List list3 = GameServer
                    .getInstance()
                    .getPlayerManager()
                    .findPlayers(v, i, j,
                            0, important, j2,
                            k, map3, id, author, via2);
            Collections.shuffle(list3);
            final List list5;
            if ((list5 = list3.subList(0,
                    Math.min(r, list3.size()))) == null
                    || list5.isEmpty())
                return new Player2[0];

            return (Player2[]) list5.toArray(new Player2[0]);
        }
        final List list3;
        // A null or empty result becomes an empty array rather than null.
        return (list3 = GameServer.getInstance()
                .getPlayerManager().findPlayers(v, i,
                j, r, important, j2, k, map3,
                id, author, via2)) != null && !list3.isEmpty()
                ? (Player2[]) list3.toArray(new Player2[0])
                : new Player2[0];
    }

    private static final int getDefaultMaxRange(String string) {
        return 0;
    }

    public static Player2 getFirstMatch(CommandSender sender, String list) {
        return matchOnePlayer(sender, list);
    }

    public static TreeNode getEntityMatch(CommandSender sender, String list) {
        return matchPlayerNames(sender, list);
    }

    public static boolean isValid(String string) {
        return isSelector(string);
    }
}
