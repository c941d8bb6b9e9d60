/*
 * Profiles the game server between two subcommands of one console command and writes the result to
 * a timestamped text file. The first subcommand calls the server's start method and saves the
 * current time and tick count in instance fields. The second subcommand requires the profiler
 * report to be enabled. It then subtracts those saved values, writes a report, turns the report
 * off and tells the sender the elapsed seconds and ticks. The report contains a random line, the
 * elapsed figures, ticks per second beside 20, and a recursive tree of timing entries.
 */
package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class SpeedTestCommand extends ArgumentParser {
    private static final Logger LOGGER;
    /**
     * Wall-clock and tick snapshot from the start subcommand; the stop subcommand reads both, so
     * it depends on a start having run on this instance.
     */
    private long startTime;
    private int startTicks;
    private static final String EMPTY1 = "";

    private void saveReport(long elapsedMillis, int elapsedTicks) {
        // The file name joins a prefix, the current date formatted by SimpleDateFormat, and a
        // suffix, under a directory from the server; missing parent directories are created first.
        File file1;
        (file1 = new File(GameServer.getInstance().getFile(StringCipher.unscramble(EMPTY1)), TextCipher.unscramble(EMPTY1) + (new SimpleDateFormat(StringCipher.unscramble(EMPTY1))).format(new Date()) + TextCipher.unscramble(EMPTY1))).getParentFile().mkdirs();

        try {
            FileWriter writer;
            (writer = new FileWriter(file1)).write(this.buildReport(elapsedMillis, elapsedTicks));
            writer.close();
        } catch (Throwable e) {
            LOGGER.error(StringCipher.unscramble(EMPTY1) + file1, e);
            return;
        }
    }

    // Writes each timing entry below the given path, indented by depth, and recurses into its children.
    private void appendTimings(int depth, String str, StringBuilder stringBuilder) {
        List<TimingEntry> entries;
        // A missing list or one with fewer than three entries writes nothing for this path;
        // otherwise the loop starts at index 1, so the first entry is never printed.
        if ((entries = GameServer.getInstance().report.getEntries(str)) != null && entries.size() >= 3) {
            for (int index = 1; index < entries.size(); ++index) {
                TimingEntry entry = entries.get(index);
                // Each line starts with the depth number, then one indent string per level, so
                // depth 2 gives two indents.
                stringBuilder.append(String.format(TextCipher.unscramble(EMPTY1), depth));

                for (int level = 0; level < depth; ++level) {
                    stringBuilder.append(StringCipher.unscramble(EMPTY1));
                }

                stringBuilder.append(entry.name);
                stringBuilder.append(TextCipher.unscramble(EMPTY1));
                stringBuilder.append(String.format(StringCipher.unscramble(EMPTY1), entry.totalMillis));
                stringBuilder.append(TextCipher.unscramble(EMPTY1)).append(String.format(StringCipher.unscramble(EMPTY1), entry.averageMillis));
                stringBuilder.append(TextCipher.unscramble(EMPTY1));

                // Entries with one particular name are leaves; any other name recurses with the
                // child path built as parent path, separator, then name.
                if (!entry.name.equals(StringCipher.unscramble(EMPTY1))) {
                    try {
                        this.appendTimings(depth + 1, str + TextCipher.unscramble(EMPTY1) + entry.name, stringBuilder);
                    } catch (Exception e) {
                        stringBuilder.append(StringCipher.unscramble(EMPTY1) + e + TextCipher.unscramble(EMPTY1));
                    }
                }
            }

        }
    }

    @Override
    public String getUsage(CommandSender sender) {
        return StringCipher.unscramble(EMPTY1);
    }

    private String buildReport(long elapsedMillis, int elapsedTicks) {
        StringBuilder report;
        (report = new StringBuilder()).append(TextCipher.unscramble(EMPTY1));
        report.append(StringCipher.unscramble(EMPTY1));
        report.append(pickRandomString());
        report.append(TextCipher.unscramble(EMPTY1));
        report.append(StringCipher.unscramble(EMPTY1)).append(elapsedMillis).append(TextCipher.unscramble(EMPTY1));
        report.append(StringCipher.unscramble(EMPTY1)).append(elapsedTicks).append(TextCipher.unscramble(EMPTY1));
        // Ticks per second is ticks divided by seconds; for example, 2000 ticks over 100000 ms
        // gives 2000 / 100.0 = 20.0. This uses float division, so zero elapsed time yields
        // infinity or NaN rather than an exception.
        report.append(StringCipher.unscramble(EMPTY1)).append(String.format(TextCipher.unscramble(EMPTY1), (float) elapsedTicks / ((float) elapsedMillis / 1000.0F))).append(StringCipher.unscramble(EMPTY1)).append(20).append(TextCipher.unscramble(EMPTY1));
        report.append(StringCipher.unscramble(EMPTY1));
        this.appendTimings(0, EMPTY1, report);
        report.append(TextCipher.unscramble(EMPTY1));
        return report.toString();
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        // Any argument count other than one, or an unmatched word, ends in the usage exception at
        // the bottom.
        if (args.length == 1) {
            if (args[0].equals(TextCipher.unscramble(EMPTY1))) {
                this.sendMessage(sender, StringCipher.unscramble(EMPTY1));
                GameServer.getInstance().start();
                this.startTime = GameServer.getCurrentTime();
                this.startTicks = GameServer.getInstance().getTicks();
                return;
            }

            if (args[0].equals(TextCipher.unscramble(EMPTY1))) {
                // Stopping is refused unless the profiler report is enabled; clearing that flag
                // after saving makes a second stop fail until profiling restarts.
                if (!GameServer.getInstance().report.enabled) {
                    throw new FormattedException(StringCipher.unscramble(EMPTY1));
                }

                long now = GameServer.getCurrentTime();
                int ticks = GameServer.getInstance().getTicks();
                long elapsedMillis = now - this.startTime;
                int elapsedTicks = ticks - this.startTicks;
                this.saveReport(elapsedMillis, elapsedTicks);
                GameServer.getInstance().report.enabled = false;
                this.sendMessage(sender, TextCipher.unscramble(EMPTY1), elapsedMillis / 1000.0F, elapsedTicks);
                return;
            }
        }

        throw new FormattedText(StringCipher.unscramble(EMPTY1));
    }

    private static String pickRandomString() {
        String[] messages = new String[]{StringCipher.unscramble(EMPTY1), TextCipher.unscramble(EMPTY1), StringCipher.unscramble(EMPTY1), TextCipher.unscramble(EMPTY1), StringCipher.unscramble(EMPTY1), TextCipher.unscramble(EMPTY1), StringCipher.unscramble(EMPTY1), TextCipher.unscramble(EMPTY1), StringCipher.unscramble(EMPTY1), TextCipher.unscramble(EMPTY1), StringCipher.unscramble(EMPTY1), TextCipher.unscramble(EMPTY1), StringCipher.unscramble(EMPTY1), TextCipher.unscramble(EMPTY1)};

        try {
            // nanoTime can be negative, which makes the remainder negative and the index out of
            // bounds; the catch returns a fixed fallback line instead.
            return messages[(int) (System.nanoTime() % (long) messages.length)];
        } catch (Throwable e) {
            return StringCipher.unscramble(EMPTY1);
        }
    }

    @Override
    public List tabComplete(CommandSender sender, String[] args) {
        // Only the first argument is completed, from two candidate words; later positions get
        // null.
        return args.length == 1 ? filterSuffixMatches(args, StringCipher.unscramble(EMPTY1), TextCipher.unscramble(EMPTY1)) : null;
    }

    @Override
    public String getName() {
        return TextCipher.unscramble(EMPTY1);
    }

    @Override
    public int getPriority() {
        return 3;
    }

    static {
        LOGGER = LogManager.getLogger();
    }
}
