package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class DataRegistriesTest {

    @Test
    void namespacedRegistryKeepsNameAndIdBothWaysAndIteratesById() {
        NamespacedRegistry registry = new NamespacedRegistry();
        Object stone = new Object();
        Object dirt = new Object();
        registry.register(3, "dirt", dirt);
        registry.register(1, "stone", stone);

        assertSame(stone, registry.getObject("stone"));
        assertSame(dirt, registry.get("dirt"));
        assertEquals("stone", registry.getNameOf(stone));
        assertSame(dirt, registry.getObjectById(3));
        assertEquals(1, registry.getIdOf(stone));
        assertTrue(registry.containsKey("dirt"));
        assertFalse(registry.hasId(2));
        assertNull(registry.getObject("gravel"));

        List<Object> inIdOrder = new ArrayList<>();
        registry.forEach(inIdOrder::add);
        assertEquals(List.of(stone, dirt), inIdOrder);
    }

    @Test
    void fallbackRegistryAnswersItsDefaultForUnknownNamesAndIds() {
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
}
