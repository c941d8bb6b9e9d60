/*
 * Parses sample JSON replies through the records' static factories, then checks which fields
 * survive a good value, a value that is not a number, text that is not JSON, and a reply without
 * the expected list.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import org.junit.jupiter.api.Test;

/**
 * The small records read from a web-service reply. Their member names are hidden, so every field is read from the
 * member "".
 */
class DataJsonRecordsTest {
    @Test
    void aRecordKeepsWhatWasReadBeforeABadNumberAndBadJsonGivesAnEmptyConfig() {
        // One string member fills three fields: the label as written, and the timestamp and the
        // version from the number it holds.
        SavedRecord whole = SavedRecord.fromJson(JsonParser.parseString("{\"\":\"1700000000000\"}"));
        assertEquals("1700000000000", whole.label);
        assertEquals(1700000000000L, whole.timestamp.getTime());
        assertEquals(1700000000000L, whole.version);

        SavedRecord cut = SavedRecord.fromJson(JsonParser.parseString("{\"\":\"soon\"}"));
        assertEquals("soon", cut.label, "read before the bad number");
        assertNull(cut.timestamp);
        assertEquals(0L, cut.version);

        assertEquals("on", JsonConfig.fromJson("{\"\":\"on\"}").value);
        assertNull(JsonConfig.fromJson("{\"\":").value, "a reply that is not JSON gives an empty config");
    }

    @Test
    void aReplyWithoutTheListGivesNoEntries() {
        // Each of the three list parsers must give an empty, non-null list when the member is
        // missing.
        assertTrue(EntryListParser.parse3("{\"other\":1}").entries.isEmpty());
        assertTrue(JsonEntryList.parse("{\"other\":1}").items.isEmpty());
        assertTrue(ParsedList.parse2("{\"other\":1}").entries.isEmpty());
    }
}
