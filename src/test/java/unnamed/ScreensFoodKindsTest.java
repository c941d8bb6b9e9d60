package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The food item with kinds (EnumEntryList): its listing of kinds and its choice of the plain or optional values. */
class ScreensFoodKindsTest {

    @Test
    void listsOneStackPerKindAndOnlyOptionalKindsInTheOptionalList() {
        EnumEntryList plain = new EnumEntryList(false);
        List<ItemStack2> stacks = new ArrayList<>();
        plain.appendSubItems(plain, BooleanFlag.MISC, stacks);

        assertEquals(EntryType.values().length, stacks.size());
        for (EntryType type : EntryType.values()) {
            assertSame(type, EntryType.fromStack(stacks.get(type.getMeta())));
        }

        EnumEntryList optional = new EnumEntryList(true);
        List<ItemStack2> optionalStacks = new ArrayList<>();
        optional.appendSubItems(optional, BooleanFlag.MISC, optionalStacks);

        assertEquals(Arrays.stream(EntryType.values()).filter(EntryType::isOptional).count(), optionalStacks.size());
    }

    @Test
    void anOptionalItemGivesAKindWithNoOptionalFormItsPlainValues() {
        EnumEntryList optional = new EnumEntryList(true);
        ItemStack2 stack = new ItemStack2(optional, 1, EntryType.POTION.getMeta());

        assertFalse(EntryType.POTION.isOptional());
        assertEquals(EntryType.POTION.getAmplifier(), optional.getEffectAmplifier(stack));
        assertEquals(EntryType.POTION.getSpawnChance(), optional.getSpawnChance(stack));
    }
}
