/*
 * Checks NamedValue.equals against value holders: equality follows the held value and its type,
 * not the name or the holder's class; it tracks setValue and copes with a missing value.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DataSettingValuesTest {

    @Test
    void aNamedValueEqualsAnyHolderOfTheSameTypeAndValue() {
        NamedValue speed = new NamedValue("speed", 2.0);

        assertTrue(speed.equals(new SimpleValueHolder("range", 2.0)));
        assertFalse(speed.equals(new SimpleValueHolder("range", 3.0)));
        // The Double 2.0 and the String "2.0" differ in type, so they are not equal.
        assertFalse(speed.equals(new NamedValue("speed", "2.0")));

        speed.setValue(3.0);
        assertTrue(speed.equals(new SimpleValueHolder("range", 3.0)));
    }

    @Test
    void aHolderWithoutAValueComparesAndTypeChecksWithoutFailing() {
        NamedValue none = new NamedValue();

        assertTrue(none.equals(new SimpleValueHolder()));
        assertFalse(none.equals(new NamedValue("speed", 2.0)));
        assertFalse(new NamedValue("speed", 2.0).equals(new SimpleValueHolder()));
        assertFalse(none.isInstanceOf(Object.class));
    }
}
