/*
 * Holds one ban record: a name fixed at construction, plus creation time, source, optional expiry
 * and reason, which can be rendered as one delimited line. formatEntry joins the fields in a fixed
 * order using separator and format strings from BanSeparators and BanFormatStrings, with dates
 * rendered by the shared dateFormat. isExpired compares the expiry against the current clock.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class BanEntry {
    private static final Logger logger = LogManager.getLogger();
    private static final String EMPTY = "";
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat(BanFormatStrings.decode(""));
    private final String name;
    private Date created;
    private String source;
    /**
     * Null means the entry has no expiry.
     */
    private Date expires;
    private String reason;

    public String formatEntry() {
        StringBuilder builder;
        (builder = new StringBuilder()).append(this.getName());
        builder.append(BanSeparators.decode(""));
        builder.append(dateFormat.format(this.getCreated()));
        builder.append(BanFormatStrings.decode(""));
        builder.append(this.getSource());
        builder.append(BanSeparators.decode(""));
        // A null expiry is written as a fixed text from BanFormatStrings instead of a date.
        builder.append(this.getExpires() == null ? BanFormatStrings.decode("") : dateFormat.format(this.getExpires()));
        builder.append(BanSeparators.decode(""));
        builder.append(this.getReason());
        return builder.toString();
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getSource() {
        return this.source;
    }

    /**
     * An entry with no expiry is never expired; otherwise it counts as expired only once its
     * expiry instant is strictly earlier than now.
     */
    public boolean isExpired() {
        if (this.expires == null) {
            return false;
        } else {
            return this.expires.before(new Date());
        }
    }

    public String getReason() {
        return this.reason;
    }

    public Date getCreated() {
        return this.created;
    }

    public String getName() {
        return this.name;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Creation time is taken when the object is built, and source and reason start with default
     * texts.
     */
    public BanEntry(String name) {
        this.created = new Date();
        this.source = "(Unknown)";
        this.reason = "Banned by an operator.";
        this.name = name;
    }

    public Date getExpires() {
        return this.expires;
    }
}
