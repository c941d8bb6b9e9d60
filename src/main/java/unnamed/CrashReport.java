/*
 * Collects a throwable, a description and named detail sections into one plain-text crash report
 * that can be written to disk. Callers get a report from fromThrowable or its two delegating
 * aliases, then add sections with makeCategoryAt, which trims the shared frames array or the
 * previous section's frames while stackTraceEnabled stays true. buildReport writes a header, a
 * title chosen from the clock, the date, the description and the stack trace, then calls
 * appendDetails. appendDetails writes the kept frames, every added section in creation order, and
 * the system details section last. saveToFile writes that text at most once per report and
 * remembers the file.
 */
package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.management.ManagementFactory;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class CrashReport
{
    /**
     * Filled by registerSections in the constructor and always written after every other section,
     * so its entries end the report.
     */
    private final StackTraceReport systemDetails;
    /**
     * Kept in creation order; makeCategoryAt uses the last entry to drop frames, and appendDetails
     * uses the first entry when frames is empty.
     */
    private final List<StackTraceReport> reportSections;
    private static final Logger logger = LogManager.getLogger();
    /**
     * Starts true and only ever changes to the result of updateTopFrame or to false; once false,
     * later categories skip all stack-trace trimming.
     */
    private boolean stackTraceEnabled;
    private final Throwable cause;
    /**
     * Null until a write succeeds, so a failed save can be retried but a successful one cannot be
     * repeated.
     */
    private File savedFile;
    private static final String blank = "";
    private final String description;
    /**
     * The leading part of the cause's stack trace kept for the report header; the constructor sets
     * it to an empty array, and makeCategoryAt may replace it.
     */
    private StackTraceElement[] frames;

    public StackTraceReport addCategory(final String name)
    {
        // Same as makeCategory: both pass depth 1 to makeCategoryAt.
        return this.makeCategoryAt(name, 1);
    }

    public StackTraceReport makeCategory(final String name)
    {
        return this.makeCategoryAt(name, 1);
    }

    public Throwable getCause()
    {
        return this.cause;
    }

    public StackTraceReport makeCategoryAt(final String name, final int depth)
    {
        final StackTraceReport category = new StackTraceReport(this, name);

        // With trimming on, the count returned by captureStackTrace decides which of the cause's
        // frames mark the new section's top and which frames are cut elsewhere.
        if (this.stackTraceEnabled)
        {
            final int trimmed = category.captureStackTrace(depth);
            final StackTraceElement[] stackTrace = this.cause.getStackTrace();
            StackTraceElement topElement = null;
            StackTraceElement nextElement = null;

            // The test holds only when trimmed is positive; for example, length 10 and trimmed 2
            // picks stackTrace[8] as top and, since 9 is below 10, stackTrace[9] as next.
            if (stackTrace != null && stackTrace.length - trimmed < stackTrace.length)
            {
                topElement = stackTrace[stackTrace.length - trimmed];

                if (stackTrace.length + 1 - trimmed < stackTrace.length)
                {
                    nextElement = stackTrace[stackTrace.length + 1 - trimmed];
                }
            }

            // The section's answer switches trimming off for this and every later category when it
            // returns false.
            this.stackTraceEnabled = category.updateTopFrame(topElement, nextElement);

            // When earlier sections exist, that many frames are removed from the latest one
            // instead of shortening frames.
            if (trimmed > 0 && !this.reportSections.isEmpty())
            {
                final StackTraceReport lastSection = this.reportSections.get(this.reportSections.size() - 1);
                lastSection.dropFrames(trimmed);
            }
            else if (stackTrace != null && stackTrace.length >= trimmed)
            {
                // Keeps the first length minus trimmed elements; for example, length 10 and
                // trimmed 2 copies elements 0 to 7.
                this.frames = new StackTraceElement[stackTrace.length - trimmed];
                System.arraycopy(stackTrace, 0, this.frames, 0, this.frames.length);
            }
            else
            {
                // Reached when the trace is null or shorter than trimmed, so frames is left as it
                // was and trimming stops.
                this.stackTraceEnabled = false;
            }
        }

        this.reportSections.add(category);
        return category;
    }

    public StackTraceReport getSystemDetails()
    {
        return this.systemDetails;
    }

    public File getSavedFile()
    {
        return this.savedFile;
    }

    public String getStackTraceString()
    {
        Object stringWriter = null;
        PrintWriter printwriter = null;
        Throwable throwable = this.cause;

        // Only a throwable without a message is replaced; NullPointerException, StackOverflowError
        // and OutOfMemoryError get a fresh instance whose message is the report description.
        if (throwable.getMessage() == null)
        {
            if (throwable instanceof NullPointerException)
            {
                throwable = new NullPointerException(this.description);
            }
            else if (throwable instanceof StackOverflowError)
            {
                throwable = new StackOverflowError(this.description);
            }
            else if (throwable instanceof OutOfMemoryError)
            {
                throwable = new OutOfMemoryError(this.description);
            }

            // The fresh instance is created here, not where the cause was thrown, so the cause's
            // own frames are copied onto it; for other types this call writes the cause's trace
            // back onto itself.
            throwable.setStackTrace(this.cause.getStackTrace());
        }

        final String s = throwable.toString();

        try
        {
            // The text is taken from the StringWriter before the finally block closes both writers
            // quietly, so close errors never hide the result.
            stringWriter = new StringWriter();
            printwriter = new PrintWriter((Writer)stringWriter);
            throwable.printStackTrace(printwriter);
            return ((StringWriter)stringWriter).toString();
        }
        finally
        {
            IOUtils.closeQuietly((Writer)stringWriter);
            IOUtils.closeQuietly(printwriter);
        }
    }

    public CrashReport(final String description, final Throwable cause)
    {
        // The system details section must exist before registerSections runs, because that method
        // adds entries to it.
        this.systemDetails = new StackTraceReport(this, MappingTable.decryptString(""));
        this.reportSections = new ArrayList();
        this.stackTraceEnabled = true;
        this.frames = new StackTraceElement[0];
        this.description = description;
        this.cause = cause;
        // Called last, after every field is set, so the callables registered there belong to a
        // report that is already fully built.
        this.registerSections();
    }

    public String getDescription()
    {
        return this.description;
    }

    public boolean saveToFile(final File file)
    {
        // A report saved once returns false at once without touching the given file.
        if (this.savedFile != null)
        {
            return false;
        }
        else
        {
            // Missing parent directories are created first; the mkdirs result is ignored, so a
            // failure shows up as a write error below.
            if (file.getParentFile() != null)
            {
                file.getParentFile().mkdirs();
            }

            try
            {
                final FileWriter writer = new FileWriter(file);
                writer.write(this.buildReport());
                writer.close();
                // savedFile is set only after write and close both succeed.
                this.savedFile = file;
                return true;
            }
            catch (final Throwable e)
            {
                // Any Throwable, not only IOException, is logged with the file path and turned
                // into a false return.
                CrashReport.logger.error(ReportLabelB.decodeValue("") + file, e);
                return false;
            }
        }
    }

    private void registerSections()
    {
        // Each recordResult call pairs a label with a Callable that computes the entry text.
        this.systemDetails.recordResult(ReportLabelB.decodeValue(""), new Callable()
                {
                    private static final String label = "";
                    @Override
                    public String call()
                    {
                        return "";
                    }
                });
        this.systemDetails.recordResult(MappingTable.decryptString(""), new Callable()
                {
                    private static final String label = "";
                    @Override
                    public String call()
                    {
                        // Joins three system property values with the same separator text between
                        // them.
                        return System.getProperty(StreamingAudioPlayer.decodeValue("")) + ReportLabelD.decodeValue("") + System.getProperty(StreamingAudioPlayer.decodeValue("")) + ReportLabelD.decodeValue("") + System.getProperty(StreamingAudioPlayer.decodeValue(""));
                    }
                });
        this.systemDetails.recordResult(ReportLabelB.decodeValue(""), new Callable()
                {
                    private static final String label = "";
                    @Override
                    public String call()
                    {
                        // Joins two system property values with one separator.
                        return System.getProperty(WrappedRenderException.decodeString("")) + MessageRouter.decryptString("") + System.getProperty(WrappedRenderException.decodeString(""));
                    }
                });
        this.systemDetails.recordResult(MappingTable.decryptString(""), new Callable()
                {
                    private static final String label = "";
                    @Override
                    public String call()
                    {
                        // Three system property values joined by a separator, in the same shape as
                        // the earlier entry.
                        return System.getProperty(ReportLabelG.decodeValue("")) + WhiteListCache.decodeValue("") + System.getProperty(ReportLabelG.decodeValue("")) + WhiteListCache.decodeValue("") + System.getProperty(ReportLabelG.decodeValue(""));
                    }
                });
        this.systemDetails.recordResult(ReportLabelB.decodeValue(""), new Callable()
                {
                    private static final String label = "";
                    @Override
                    public String call()
                    {
                        final Runtime runtime = Runtime.getRuntime();
                        final long maxMemory = runtime.maxMemory();
                        final long totalMemory = runtime.totalMemory();
                        final long freeMemory = runtime.freeMemory();
                        // Integer division by 1024 twice truncates; for example, 536870912 free
                        // bytes gives 512 and 536870911 gives 511.
                        final long maxMb = maxMemory / 1024L / 1024L;
                        final long totalMb = totalMemory / 1024L / 1024L;
                        final long freeMb = freeMemory / 1024L / 1024L;
                        return freeMemory + ItemStack.decodeText("") + freeMb + BoxFactory.decodeValue("") + totalMemory + ItemStack.decodeText("") + totalMb + BoxFactory.decodeValue("") + maxMemory + ItemStack.decodeText("") + maxMb + BoxFactory.decodeValue("");
                    }
                });
        this.systemDetails.recordResult(MappingTable.decryptString(""), new Callable()
                {
                    private static final String label = "";
                    @Override
                    public String call()
                    {
                        final List arguments = ManagementFactory.getRuntimeMXBean().getInputArguments();
                        int count = 0;
                        final StringBuilder builder = new StringBuilder();
                        final Iterator iterator = arguments.iterator();

                        // Only JVM input arguments starting with the given prefix are counted and
                        // joined; the separator goes before each match except the first.
                        while (iterator.hasNext())
                        {
                            final String argument = (String)iterator.next();

                            if (argument.startsWith(ReportLabelB.decodeValue("")))
                            {
                                if (count++ > 0)
                                {
                                    builder.append(MessageRouter.decryptString(""));
                                }

                                builder.append(argument);
                            }
                        }

                        // The format receives the match count and the joined text; with no match
                        // it gets 0 and an empty string.
                        return String.format(ReportLabelB.decodeValue(""), new Object[] {count, builder.toString()});
                    }
                });
        this.systemDetails.recordResult(ReportLabelB.decodeValue(""), new Callable()
                {
                    private static final String label = "";
                    @Override
                    public String call()
                    {
                        final int used = BoundingBox.getThreadInstance().getUsedCount();
                        // Each count is multiplied by 56 to give bytes and then divided down to
                        // whole megabytes; for example, 100000 used gives 5600000 bytes and 5 MB.
                        final int usedBytes = 56 * used;
                        final int usedMb = usedBytes / 1024 / 1024;
                        final int total = BoundingBox.getThreadInstance().getTotalCount();
                        final int totalBytes = 56 * total;
                        final int totalMb = totalBytes / 1024 / 1024;
                        return used + I18n2.decodeValue("") + usedBytes + StringUnscrambler.unscramble("") + usedMb + I18n2.decodeValue("") + total + StringUnscrambler.unscramble("") + totalBytes + I18n2.decodeValue("") + totalMb + StringUnscrambler.unscramble("");
                    }
                });
        this.systemDetails.recordResult(MappingTable.decryptString(""), new Callable()
                {
                    private static final String label = "";
                    @Override
                    public String call() throws SecurityException, NoSuchFieldException, IllegalAccessException, IllegalArgumentException
                    {
                        // This callable declares reflection exceptions, so describeStats may fail
                        // with any of them.
                        return IntArrayPool.describeStats();
                    }
                });
    }

    public static CrashReport create(final Throwable throwable, final String description)
    {
        return makeCrashReport(throwable, description);
    }

    public static CrashReport makeCrashReport(final Throwable throwable, final String description)
    {
        return fromThrowable(throwable, description);
    }

    public static CrashReport fromThrowable(final Throwable throwable, final String description)
    {
        CrashReport report;

        // A GameException2 already carries a report, which is returned as is and the description
        // argument is ignored; any other throwable gets a new report.
        if (throwable instanceof GameException2)
        {
            report = ((GameException2)throwable).getInfo();
        }
        else
        {
            report = new CrashReport(description, throwable);
        }

        return report;
    }

    public void appendDetails(final StringBuilder builder)
    {
        // With no kept frames but at least one section, the first frame of the first section is
        // used; subarray from 0 to 1 yields at most one element.
        if ((this.frames == null || this.frames.length <= 0) && this.reportSections.size() > 0)
        {
            this.frames = (StackTraceElement[])ArrayUtils.subarray(this.reportSections.get(0).getFrames(), 0, 1);
        }

        // The frames block, with its header and one line per element, is written only when there
        // is at least one frame.
        if (this.frames != null && this.frames.length > 0)
        {
            builder.append(ReportLabelB.decodeValue(""));
            builder.append(MappingTable.decryptString(""));
            final StackTraceElement[] elements = this.frames;
            final int length = elements.length;

            for (int i = 0; i < length; ++i)
            {
                final StackTraceElement element = elements[i];
                builder.append(ReportLabelB.decodeValue("")).append(MappingTable.decryptString("")).append(element.toString());
                builder.append(ReportLabelB.decodeValue(""));
            }

            builder.append(MappingTable.decryptString(""));
        }

        // Each section is followed by the same separator text, in creation order.
        final Iterator<StackTraceReport> iterator = this.reportSections.iterator();

        while (iterator.hasNext())
        {
            final StackTraceReport section = iterator.next();
            section.writeTo(builder);
            builder.append(ReportLabelB.decodeValue(""));
        }

        // The system details section closes the report.
        this.systemDetails.writeTo(builder);
    }

    // Picks one of the titles based on the current nano time.
    private static String pickRandomTitle()
    {
        // The fallback below covers the catch case.
        final String[] titles = new String[] {MappingTable.decryptString(""), ReportLabelB.decodeValue(""), MappingTable.decryptString(""), ReportLabelB.decodeValue(""), MappingTable.decryptString(""), ReportLabelB.decodeValue(""), MappingTable.decryptString(""), ReportLabelB.decodeValue(""), MappingTable.decryptString(""), ReportLabelB.decodeValue(""), MappingTable.decryptString(""), ReportLabelB.decodeValue(""), MappingTable.decryptString(""), ReportLabelB.decodeValue(""), MappingTable.decryptString(""), ReportLabelB.decodeValue(""), MappingTable.decryptString(""), ReportLabelB.decodeValue(""), MappingTable.decryptString(""), ReportLabelB.decodeValue(""), MappingTable.decryptString(""), ReportLabelB.decodeValue(""), MappingTable.decryptString(""), ReportLabelB.decodeValue(""), MappingTable.decryptString(""), ReportLabelB.decodeValue(""), MappingTable.decryptString(""), ReportLabelB.decodeValue(""), MappingTable.decryptString(""), ReportLabelB.decodeValue(""), MappingTable.decryptString(""), ReportLabelB.decodeValue(""), MappingTable.decryptString("")};

        try
        {
            // System.nanoTime may be negative, which makes the remainder negative and the index
            // throw; that lands in the catch and returns the fallback text.
            return titles[(int)(System.nanoTime() % titles.length)];
        }
        catch (final Throwable e)
        {
            return ReportLabelB.decodeValue("");
        }
    }

    public String buildReport()
    {
        final StringBuilder builder = new StringBuilder();
        builder.append(MappingTable.decryptString(""));
        builder.append(ReportLabelB.decodeValue(""));
        builder.append(pickRandomTitle());
        builder.append(MappingTable.decryptString(""));
        builder.append(ReportLabelB.decodeValue(""));
        // A SimpleDateFormat with no pattern uses the default locale's short date and time style.
        builder.append((new SimpleDateFormat()).format(new Date()));
        builder.append(MappingTable.decryptString(""));
        builder.append(ReportLabelB.decodeValue(""));
        builder.append(this.description);
        builder.append(MappingTable.decryptString(""));
        // The stack trace is built here, after the description, and not by appendDetails.
        builder.append(this.getStackTraceString());
        builder.append(ReportLabelB.decodeValue(""));
        int i = 0;

        // Appends the same text 87 times as a divider between the trace and the details.
        while (i < 87)
        {
            builder.append(MappingTable.decryptString(""));
            ++i;
        }

        builder.append(ReportLabelB.decodeValue(""));
        // Details come last, so frames trimmed by makeCategoryAt are reflected in the output.
        this.appendDetails(builder);
        return builder.toString();
    }
}
