/*
 * Stores string rules in a PropertyStore, turns them into a property map and compresses it to
 * bytes with TagIO. The bytes are read into a new store, whose values must come back and read
 * correctly as booleans or strings. A second test sets a rule on a world header, rebuilds a header
 * from its tag and finds the rule there.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;

import org.junit.jupiter.api.Test;

/**
 * A world's game rules (PropertyStore) saved in its tag, written as compressed bytes and read back. The default
 * rules' names are hidden strings, so the defaults all stand under one empty name; the test names its own rules.
 */
class DataGameRulesTest {
    @Test
    void rulesSurviveTheWorldTagAndReadTyped() throws IOException {
        PropertyStore rules = new PropertyStore();
        rules.setString("fireSpreads", "false");
        rules.setString("tickSpeed", "3");

        PropertyStore loaded = new PropertyStore();
        // Compressing and reading back shows the rules survive in byte form, not only as an
        // in-memory copy.
        loaded.loadFrom(TagIO.readCompressedBytes(TagIO.compressToBytes(rules.toPropertyMap())));

        assertTrue(loaded.containsKey("fireSpreads"));
        assertFalse(loaded.getBoolean("fireSpreads"));
        assertEquals("3", loaded.getString("tickSpeed"));
        assertTrue(loaded.getBoolean(""), "the defaults are on");
        // A rule that was never set reads as false and, as a string, empty.
        assertFalse(loaded.getBoolean("unknown"));
        assertEquals("", loaded.getString("unknown"));
        loaded.setString("", "false");
        assertFalse(loaded.getBoolean(""), "setting a rule that is there retypes its value");
    }

    @Test
    void rulesSetOnAWorldHeaderComeBackFromItsTag() {
        // The FrameInfo arguments only serve to build a header; the test reads nothing but its
        // rules.
        StatusReport header = new StatusReport(new FrameInfo(42L, Kind.DEFAULT, true, false, TokenKind.VALUES[0]), "w");
        header.getGameRules().setString("fireSpreads", "false");

        // The copy is built only from the original's tag, so the rule must have been written into
        // it.
        StatusReport copy = new StatusReport(header.getTag());

        assertTrue(copy.getGameRules().containsKey("fireSpreads"));
        assertFalse(copy.getGameRules().getBoolean("fireSpreads"));
    }
}
