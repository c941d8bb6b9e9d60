/*
 * Describes one named statistic entry, identified by its key string, with a source TreeNode and a
 * StringLookup that turns an int count into display text. Building an entry already publishes a
 * WrappedRegistryEntry handle into Nameable.entries. register() separately adds the entry to
 * SymbolTable's list and name map, and rejects a key that is already present. The static block
 * creates the shared formatters, which read decimalFormat and integerFormat through the static
 * getters. prepare copies the source node and tags the copy with the key, and derive and
 * toComponent build on it.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class RegistryEntry2 extends StatBase {
    /**
     * Integer formatter for the US locale, read by defaultFormatter through getIntegerFormat; it
     * groups thousands with commas, so 1234567 prints as 1,234,567.
     */
    private static NumberFormat integerFormat;
    public static StringLookup decisecondFormatter;
    public final String key;
    /**
     * Template node for prepare, which edits what copyNode() returns rather than using this
     * reference directly; register also quotes it in the duplicate-key message.
     */
    private final TreeNode source;
    private Class type;
    private static final String blank = "";
    public static StringLookup timeFormatter;
    private final Nameable handle;
    private static DecimalFormat decimalFormat;
    /**
     * Set only by hide() and never cleared in this class; toString reports it.
     */
    public boolean hidden;
    /**
     * Per-entry count formatter used by formatValue; the two-argument constructor supplies
     * defaultFormatter.
     */
    private final StringLookup formatter;
    public static StringLookup compactFormatter;
    public static StringLookup defaultFormatter;
    /**
     * The formatters the statistics table (SymbolTable) names. Which of the four above each stands for is not in
     * the code, so they show the plain count.
     */
    public static StringLookup rootCategory;
    public static StringLookup commonCategory;
    public static StringLookup extraCategory;

    static {
        RegistryEntry2.integerFormat = NumberFormat.getIntegerInstance(Locale.US);
        RegistryEntry2.defaultFormatter = new StringLookup() {
            private static final String emptyName = "";

            @Override
            public String lookup(final int n) {
                return RegistryEntry2.getIntegerFormat().format(n);
            }
        };
        // Shared DecimalFormat used by timeFormatter, compactFormatter and decisecondFormatter;
        // its pattern comes from the HttpRequest.xorString call.
        RegistryEntry2.decimalFormat = new DecimalFormat(HttpRequest.xorString(""));
        // Ticks are shown in the largest unit (years, days, hours, minutes) that exceeds one half
        RegistryEntry2.timeFormatter = new StringLookup() {
            private static final String emptyName = "";

            @Override
            public String lookup(final int n) {
                final double seconds;
                final double minutes;
                final double hours;
                final double days;
                final double years;
                // The chained assignment divides down from ticks, at 20 per second, in one pass.
                // Example: n = 72000 gives 3600 seconds, 60 minutes, 1.0 hours and about 0.042
                // days, so the years and days tests fail and the hours branch returns the
                // formatted 1.
                if ((years = (days = (hours = (minutes = (seconds = n / 20.0) / 60.0) / 60.0) / 24.0) / 365.0) > 0.5) {
                    return new StringBuilder().insert(0, RegistryEntry2.getDecimalFormat().format(years))
                            .append(StringTableB.xorDecode("")).toString();
                }
                if (days > 0.5) {
                    return new StringBuilder().insert(0, RegistryEntry2.getDecimalFormat().format(days))
                            .append(VersionEntry.decode("")).toString();
                }
                if (hours > 0.5) {
                    return new StringBuilder().insert(0, RegistryEntry2.getDecimalFormat().format(hours))
                            .append(StringTableB.xorDecode("")).toString();
                }
                if (minutes > 0.5) {
                    return new StringBuilder().insert(0, RegistryEntry2.getDecimalFormat().format(minutes))
                            .append(VersionEntry.decode("")).toString();
                }
                // Reached when minutes is at most 0.5, that is for n up to 600 ticks. seconds is
                // concatenated as a raw double rather than through decimalFormat, so n = 200
                // yields 10.0 followed by the suffix.
                return seconds + StringTableB.xorDecode("");
            }
        };
        RegistryEntry2.compactFormatter = new StringLookup() {
            private static final String emptyName = "";

            @Override
            public String lookup(final int n) {
                final double hundredths;
                final double thousands;
                // n is divided by 100 and then by 1000. Example: n = 150000 gives 1500 and 1.5, so
                // the first branch formats 1.5; n = 80 gives 0.8 and takes the second branch.
                if ((thousands = (hundredths = n / 100.0) / 1000.0) > 0.5) {
                    return new StringBuilder().insert(0, RegistryEntry2.getDecimalFormat().format(thousands))
                            .append(StackTraceReport.decryptString("")).toString();
                }
                if (hundredths > 0.5) {
                    return new StringBuilder().insert(0, RegistryEntry2.getDecimalFormat().format(hundredths))
                            .append(ChunkDecoder.decodeString("")).toString();
                }
                // Only counts up to 50 reach here, since above that n / 100.0 exceeds 0.5; they
                // are printed as the raw int.
                return n + StackTraceReport.decryptString("");
            }
        };
        RegistryEntry2.decisecondFormatter = new StringLookup() {
            private static final String emptyName = "";

            @Override
            public String lookup(final int n) {
                // Scales by one tenth, so n = 25 is formatted from 2.5.
                return RegistryEntry2.getDecimalFormat().format(n * 0.1);
            }
        };
        // Must follow the defaultFormatter assignment above; placed earlier, it would set all
        // three fields to null. The chain makes all three refer to the one defaultFormatter
        // instance.
        RegistryEntry2.rootCategory = RegistryEntry2.commonCategory = RegistryEntry2.extraCategory = RegistryEntry2.defaultFormatter;
    }

    /**
     * Always false here, and isBlank returns this value.
     */
    public boolean isActive() {
        return false;
    }

    public static DecimalFormat getDecimalFormat() {
        return RegistryEntry2.decimalFormat;
    }

    public Class getType() {
        return this.type;
    }

    public static NumberFormat getIntegerFormat() {
        return RegistryEntry2.integerFormat;
    }

    public Nameable getHandle() {
        return this.handle;
    }

    @Override
    public int hashCode() {
        // Hash and equality use only key, so two entries with the same key but different sources
        // or formatters are equal. A null key would make both methods throw NullPointerException.
        return this.key.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact classes, so a subclass instance never equals a plain RegistryEntry2, even
        // with the same key.
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        final RegistryEntry2 other = (RegistryEntry2) o;
        return this.key.equals(other.key);
    }

    public RegistryEntry2(final String key, final TreeNode source, final StringLookup formatter) {
        super(key);
        this.key = key;
        this.source = source;
        this.formatter = formatter;
        // The handle is created after key, source and formatter are assigned. It is put into
        // Nameable.entries under its own key on every construction, whether or not register() is
        // later called.
        Nameable.entries.put((this.handle = new WrappedRegistryEntry(this)).getKey(), this.handle);
    }

    @Override
    public String toString() {
        return new StringBuilder().insert(0, TypeChecks.xorDecode("")).append(this.key).append(HttpRequest.xorString("")).append(this.source).append(TypeChecks.xorDecode("")).append(this.hidden).append(HttpRequest.xorString("")).append(this.formatter).append(TypeChecks.xorDecode("")).append(this.handle).append('}').toString();
    }

    /**
     * Returns this so calls can be chained, for example new RegistryEntry2(key,
     * node).hide().register().
     */
    public RegistryEntry2 hide() {
        this.hidden = true;
        return this;
    }

    public TreeNode derive() {
        // Builds the prepared copy and adds it as a child of a fresh NamedCompound. It then
        // fetches a child of that compound by name, gives it the prepared node's data object, and
        // returns it.
        final TreeNode prepare = this.prepare();
        final TreeNode node = new NamedCompound(TypeChecks.xorDecode("")).addChild(prepare).getChild(HttpRequest.xorString(""));
        node.setData(prepare.getData());
        return node;
    }

    public TreeNode toComponent() {
        return this.prepare();
    }

    public boolean isBlank() {
        return this.isActive();
    }

    public TreeNode prepare() {
        final TreeNode node;
        (node = this.source.copyNode()).getData().setCode(ColorCodes.nullCode);
        node.getData().addNode(new CacheKey(KeyKind.DEFAULT, new NamedCompound(this.key)));
        return node;
    }

    public RegistryEntry2(final String s, final TreeNode treeNode) {
        // Uses defaultFormatter, so formatValue prints the grouped integer.
        this(s, treeNode, RegistryEntry2.defaultFormatter);
    }

    public RegistryEntry2 setType(final Class type) {
        this.type = type;
        return this;
    }

    public RegistryEntry2 register() {
        // The duplicate check runs before either add, so a rejected entry is absent from entryList
        // and nodesByName, though its handle is already in Nameable.entries from the constructor.
        // The message casts the existing value to RegistryEntry2 to read its source.
        if (SymbolTable.nodesByName.containsKey(this.key)) {
            throw new RuntimeException(new StringBuilder().insert(0, HttpRequest.xorString("")).append(((RegistryEntry2) SymbolTable.nodesByName.get(this.key)).source).append(TypeChecks.xorDecode("")).append(this.source).append(HttpRequest.xorString("")).append(this.key).toString());
        }
        // entryList keeps registration order, while nodesByName gives lookup by key.
        SymbolTable.entryList.add(this);
        SymbolTable.nodesByName.put(this.key, this);
        return this;
    }

    public String formatValue(final int n) {
        // Delegates to this entry's formatter; with decisecondFormatter, formatValue(25) formats
        // 2.5.
        return this.formatter.lookup(n);
    }
}
