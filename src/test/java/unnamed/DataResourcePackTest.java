package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import org.junit.jupiter.api.Test;

class DataResourcePackTest {

    /** A pack held in memory, as the client's pack list would hand one in. */
    private static final class MemoryPack implements ResourceLoader2 {
        private final Map<ResourceLocation, String> files = new HashMap<>();

        MemoryPack with(ResourceLocation location, String text) {
            files.put(location, text);
            return this;
        }

        public Tagged getResource(JsonAdapterRegistry registry, String section) { return null; }
        public Set listResources() { return Set.of("ns"); }
        public BufferedImage loadImage() { return null; }
        public InputStream openStream(ResourceLocation location) {
            return new ByteArrayInputStream(files.get(location).getBytes(StandardCharsets.UTF_8));
        }
        public boolean exists(ResourceLocation location) { return files.containsKey(location); }
        public String getName2() { return "memory"; }
    }

    static final class Section implements Tagged {
        final int value;

        Section(int value) {
            this.value = value;
        }
    }

    private static String read(Resource resource) throws Exception {
        return new String(resource.getDataStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    void theTopmostPackWinsAndEveryPackHoldingTheResourceIsListed() throws Exception {
        ResourceLocation location = new ResourceLocation("ns", "a.txt");
        ResourcePackSource source = new ResourcePackSource(new JsonAdapterRegistry());
        source.addPack(new MemoryPack().with(location, "bottom"));
        source.addPack(new MemoryPack());
        source.addPack(new MemoryPack().with(location, "top"));

        assertEquals("top", read(source.getResource(location)));
        assertEquals(2, source.getAllResources(location).size());
        assertThrows(FileNotFoundException.class, () -> source.getResource(new ResourceLocation("ns", "none.txt")));
        assertThrows(FileNotFoundException.class, () -> source.getAllResources(new ResourceLocation("ns", "none.txt")));
    }

    @Test
    void metadataSectionsAreReadThroughTheRegisteredDeserializer() throws Exception {
        JsonAdapterRegistry registry = new JsonAdapterRegistry();
        registry.registerAdapter(new NamedDeserializer() {
            public String getName() { return "section"; }
            public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
                return new Section(json.getAsJsonObject().get("value").getAsInt());
            }
        }, Section.class);
        ResourceLocation location = new ResourceLocation("ns", "b.json");
        ResourcePackSource source = new ResourcePackSource(registry);
        // the metadata file's suffix is a hidden string, so here the metadata is the resource itself
        source.addPack(new MemoryPack().with(location, "{\"section\":{\"value\":7}}"));

        Resource resource = source.getResource(location);
        assertEquals(7, assertInstanceOf(Section.class, resource.getResource("section")).value);
        assertNull(resource.getResource("other"));
    }
}
