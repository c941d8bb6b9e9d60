/*
 * Checks three registries. NamespacedRegistry keeps objects keyed by both name and numeric id and
 * iterates them by id. NamedFallbackMap answers a named default for unknown names or ids.
 * CategoryRegistry tracks attribute instances and queues changed ones only for attributes it marks
 * visible, as it does maxHealth and not followRange.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class DataRegistriesTest {

    @Test
    void namespacedRegistryKeepsNameAndIdBothWaysAndIteratesById() {
        NamespacedRegistry registry = new NamespacedRegistry();
        Object stone = new Object();
        Object dirt = new Object();
        // Ids are registered out of order, 3 before 1, so the forEach check shows iteration
        // follows id rather than insertion: stone (1) then dirt (3).
        registry.register(3, "dirt", dirt);
        registry.register(1, "stone", stone);

        assertSame(stone, registry.getObject("stone"));
        assertSame(dirt, registry.get("dirt"));
        assertEquals("stone", registry.getNameOf(stone));
        assertSame(dirt, registry.getObjectById(3));
        assertEquals(1, registry.getIdOf(stone));
        assertTrue(registry.containsKey("dirt"));
        // Id 2 was skipped, and a gap between ids stays empty.
        assertFalse(registry.hasId(2));
        assertNull(registry.getObject("gravel"));

        List<Object> inIdOrder = new ArrayList<>();
        registry.forEach(inIdOrder::add);
        assertEquals(List.of(stone, dirt), inIdOrder);
    }

    @Test
    void fallbackRegistryAnswersItsDefaultForUnknownNamesAndIds() {
        // The constructor only names the default. It resolves to the object registered as air
        // afterwards, so the default may be registered after construction.
        NamedFallbackMap registry = new NamedFallbackMap("air");
        Object air = new Object();
        Object sand = new Object();
        registry.register(0, "air", air);
        registry.register(12, "sand", sand);

        assertSame(sand, registry.getObject("sand"));
        assertSame(air, registry.getObject("unknown"));
        assertSame(air, registry.getObjectById(99));
        assertSame(sand, registry.getObjectById(12));
    }

    @Test
    void attributeMapQueuesOnlyChangedSyncedAttributesAndRefusesRepeatsAndBadModifiers() {
        CategoryRegistry synced = new CategoryRegistry();
        AttributeInstance health = synced.registerAttribute(ItemDataLoader.maxHealth);
        // Registering alone queues nothing; only the modifier change below does.
        assertTrue(synced.getPending().isEmpty());
        health.addModifier(new Profile("bonus", 2.0D, 0));
        assertEquals(Set.of(health), synced.getPending());
        assertEquals(Set.of(health), synced.getVisibleEntries());
        CategoryRegistry local = new CategoryRegistry();
        local.registerAttribute(ItemDataLoader.followRange).addModifier(new Profile("bonus", 2.0D, 0));
        // followRange gets the same modifier but is neither queued nor visible, so the queue holds
        // only attributes the map marks visible.
        assertTrue(local.getPending().isEmpty());
        assertTrue(local.getVisibleEntries().isEmpty());
        // A second registration of the same attribute is refused rather than replacing the first
        // instance.
        assertThrows(IllegalArgumentException.class, () -> synced.registerAttribute(ItemDataLoader.maxHealth));
        assertThrows(IllegalArgumentException.class, () -> new Profile("bonus", 1.0D, 3), "operations are 0 to 2");
        // A modifier without a name is refused like an out-of-range operation.
        assertThrows(IllegalArgumentException.class, () -> new Profile("", 1.0D, 0));
    }
}
