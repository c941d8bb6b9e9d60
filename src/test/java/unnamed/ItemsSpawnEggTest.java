/*
 * Registers a test egg under id 9001 in the global EntityRegistry.eggs map and removes it after
 * each test, so the map is left as found. The stack's damage value is the entity id the item looks
 * up for its colours, its sub-item list and its spawning.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The spawn egg: coloured and listed from the entity list's eggs; an id with no egg spawns nothing. */
class ItemsSpawnEggTest {
    private static final int ID = 9001;

    @AfterEach
    void forgetEgg() {
        EntityRegistry.eggs.remove(ID);
    }

    @Test
    void eggTakesItsColoursFromTheRegisteredEggAndIsListedOncePerEgg() {
        SpawnEggItem egg = new SpawnEggItem();
        EntityRegistry.eggs.put(ID, new EggInfo(ID, 0x123456, 0x654321));
        ItemStack2 stack = new ItemStack2(egg, 1, ID);

        // Layer 0 takes the egg's first colour and layer 1 its second.
        assertEquals(0x123456, egg.getColor(stack, 0));
        assertEquals(0x654321, egg.getColor(stack, 1));
        assertEquals(0xFFFFFF, egg.getColor(new ItemStack2(egg, 1, ID + 1), 0), "white without an egg");

        List<ItemStack2> listed = new ArrayList<>();
        egg.getSubItems(egg, null, listed);
        assertTrue(listed.stream().anyMatch(s -> s.getItemDamage() == ID));
        // One listed stack per registered egg, this test's egg included.
        assertEquals(EntityRegistry.eggs.size(), listed.size());
        // An id with no egg gives null, even with a null world.
        assertNull(SpawnEggItem.spawnBehaviorEntity(null, ID + 1, 0, 0, 0));
    }
}
