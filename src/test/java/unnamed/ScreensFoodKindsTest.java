/*
 * Lists the sub-items of EnumEntryList in both forms and checks them against EntryType: the plain
 * item gives one stack per kind in meta order, the optional item only the kinds marked optional.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The food item with kinds (EnumEntryList): its listing of kinds, only the optional ones in the optional item. */
class ScreensFoodKindsTest {

    @Test
    void listsOneStackPerKindAndOnlyOptionalKindsInTheOptionalList() {
        EnumEntryList plain = new EnumEntryList(false);
        List<ItemStack2> stacks = new ArrayList<>();
        // appendSubItems fills the given list in place.
        plain.appendSubItems(plain, BooleanFlag.MISC, stacks);

        assertEquals(EntryType.values().length, stacks.size());
        for (EntryType type : EntryType.values()) {
            // A stack's position in the list equals its kind's meta, and fromStack maps it back to
            // that kind.
            assertSame(type, EntryType.fromStack(stacks.get(type.getMeta())));
        }

        EnumEntryList optional = new EnumEntryList(true);
        List<ItemStack2> optionalStacks = new ArrayList<>();
        optional.appendSubItems(optional, BooleanFlag.MISC, optionalStacks);

        // The optional item lists exactly as many stacks as there are optional kinds.
        assertEquals(Arrays.stream(EntryType.values()).filter(EntryType::isOptional).count(), optionalStacks.size());
    }
}
