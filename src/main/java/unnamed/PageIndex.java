/*
 * Implements a help command that lists registered commands either page by page or by name. On the
 * first execute it assigns every registered command, and every pending entry not marked
 * player-only, to a page number in pageMap. With one argument that matches a pattern, it prints
 * the usage of entries whose name equals that argument. Otherwise it parses the argument as a page
 * number and prints that page's entries between a header and a footer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public final class PageIndex extends BaseCommand {
    /**
     * The map is built only once, so commands registered after the first execute get no page.
     */
    private boolean initialized = false;
    private int pageCount = 1;
    /**
     * Keys are command objects; values are their Integer page numbers.
     */
    private Map pageMap = new HashMap();

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getUsage() {
        return StringUnscrambler.xorDecodeAlt("");
    }

    @Override
    public void execute(String command, String[] args) {
        if (!this.initialized) {
            this.buildPageMap();
        }

        if (args.length == 0) {
            // The recursive call handles the default argument; afterwards args.length is still 0,
            // so the one-argument branch below does not run a second time.
            this.execute(command, new String[]{SettingReader.decode("")});
        }

        if (args.length == 1) {
            try {
                if (Pattern.matches(StringUnscrambler.xorDecodeAlt(""), args[0])) {
                    BaseCommand matchedCommand = null;

                    // Every match is printed, not just the first, and matchedCommand ends up
                    // holding the last one; an entry present in both lists prints twice.
                    for (Command cmd : (List<Command>) CommandRegistry3.getInstance().getCommandList()) {
                        if (cmd.getOwner().getName().trim().replace(SettingReader.decode(""), "").toLowerCase().equalsIgnoreCase(args[0].trim().toLowerCase())) {
                            this.sendMessage(CommandRegistry3.getInstance().prefix + cmd.getOwner().getName().toLowerCase().trim().replace(StringUnscrambler.xorDecodeAlt(""), "") + SettingReader
                    .decode("") + cmd.getUsage() + (cmd.getDescription() == null ? "" : StringUnscrambler.xorDecodeAlt("") + cmd.getDescription()));
                            matchedCommand = cmd;
                        }
                    }

                    for (BaseCommand cmd1 : (List<BaseCommand>) CommandRegistry3.getInstance().getPendingList()) {
                        // Pending entries are matched on their first alias, so an empty alias
                        // array throws and lands in the catch below.
                        if (cmd1.getAliases()[0].replace(SettingReader.decode(""), "").trim().replace(StringUnscrambler.xorDecodeAlt(""), "").toLowerCase().equalsIgnoreCase(args[0].trim().toLowerCase())) {
                            this.sendMessage(CommandRegistry3.getInstance().prefix + cmd1.getAliases()[0] + (cmd1.getUsage() == null ? "" : SettingReader.decode("") + cmd1.getUsage()) + (cmd1.getDescription() == null ? "" : StringUnscrambler.xorDecodeAlt("") + cmd1.getDescription()));
                            matchedCommand = cmd1;
                        }
                    }

                    if (matchedCommand == null) {
                        this.sendMessage(SettingReader.decode(""));
                        this.logInfo();
                    }
                } else {
                    // A non-numeric argument throws NumberFormatException, which is passed to
                    // handleException.
                    int pageNum = Integer.parseInt(args[0]);
                    // Only 1 through pageCount is accepted; with pageCount 3, both 0 and 4 are
                    // rejected with the page count shown.
                    if (pageNum <= 0 || pageNum > this.pageCount) {
                        this.sendMessage(StringUnscrambler.xorDecodeAlt("") + this.pageCount + SettingReader.decode(""));
                        this.logInfo();
                        return;
                    }

                    // Entries come out in HashMap iteration order, not registration order.
                    List pageEntries = this.getEntriesForPage(pageNum);
                    this.sendMessage(StringUnscrambler.xorDecodeAlt("") + pageNum + "" + this.pageCount);

                    for (BaseCommand entry : (List<BaseCommand>) pageEntries) {
                        // Command entries are listed by their owner's name; other entries are
                        // listed by their first alias and optional usage.
                        if (entry instanceof Command) {
                            Command cmd = (Command)entry;
                            this.sendMessage(CommandRegistry3.getInstance().prefix + cmd.getOwner().getName().toLowerCase().trim().replace(SettingReader.decode(""), "") + StringUnscrambler.xorDecodeAlt("") + cmd.getUsage() +
                    (cmd.getDescription() == null ? "" : SettingReader.decode("") + cmd.getDescription()));
                        } else if (entry instanceof BaseCommand) {
                            BaseCommand cmdObj = entry;
                            this.sendMessage(CommandRegistry3.getInstance().prefix + cmdObj.getAliases()[0] + (cmdObj.getUsage() == null ? "" : StringUnscrambler.xorDecodeAlt("") + cmdObj.getUsage()) + (cmdObj.getDescription() == null ? "" : SettingReader.decode("") + cmdObj.getDescription()));
                        }
                    }

                    this.sendMessage(StringUnscrambler.xorDecodeAlt("") + pageNum + "" + this.pageCount);
                }
            } catch (Exception e) {
                this.handleException(e);
            }
        }
    }

    private void buildPageMap() {
        // One counter runs across both lists and rolls over before the entry is placed. With 12
        // commands, page 1 gets the first 9 and commands 10 to 12 fall on page 2 with the counter
        // at 2. Pending entries then use a threshold of 5: the next two land on page 2, and the
        // third resets the counter and starts page 3.
        int counter = 0;
        int pageNum = 1;

        for (BaseCommand command : (List<BaseCommand>) CommandRegistry3.getInstance().getCommandList()) {
            ++counter;
            if (counter >= 10) {
                counter = 0;
                ++pageNum;
            }

            this.pageMap.put(command, pageNum);
        }

        for (BaseCommand entry : (List<BaseCommand>) CommandRegistry3.getInstance().getPendingList()) {
            // Player-only entries are skipped and do not advance the counter.
            if (!entry.isPlayerOnly()) {
                ++counter;
                if (counter >= 5) {
                    counter = 0;
                    ++pageNum;
                }

                this.pageMap.put(entry, pageNum);
            }
        }

        // If both lists are empty, the page count stays 1.
        this.pageCount = pageNum;
        this.initialized = true;
    }

    public PageIndex() {
        super(new String[]{SettingReader.decode("")}, true);
    }

    /**
     * Scans the whole map on each call and returns a new list, which is empty when no entry has
     * that page.
     */
    public List getEntriesForPage(int pageNumber) {
        List entries = new ArrayList();

        for (Map.Entry entry : (Set<Map.Entry>) this.pageMap.entrySet()) {
            if ((Integer)entry.getValue() == pageNumber) {
                entries.add(entry.getKey());
            }
        }

        return entries;
    }
}
