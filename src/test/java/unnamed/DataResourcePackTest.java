/*
 * Exercises the resource-pack layer from pack to value. ResourcePackSource stacks packs and looks
 * a location up from the last pack added downward. The Resource it returns parses metadata
 * sections through deserializers registered in a JsonAdapterRegistry, and Translations reads
 * language files from every pack holding them. Zip and folder packs list their namespaces, the
 * built-in pack serves files by path, and TranslationMap with LocalizationFacade share one static
 * language table. JsonUtils' typed member readers are checked at the end.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataResourcePackTest {

    /** A pack held in memory, as the client's pack list would hand one in. */
    private static final class MemoryPack implements ResourceLoader2 {
        /**
         * Text keyed by location; with() adds an entry and returns the pack so setup can be
         * chained.
         */
        private final Map<ResourceLocation, String> files = new HashMap<>();

        MemoryPack with(ResourceLocation location, String text) {
            files.put(location, text);
            return this;
        }

        public Tagged getResource(JsonAdapterRegistry registry, String section) { return null; }
        /**
         * Every memory pack claims the namespace ns, the one each location in these tests uses.
         */
        public Set listResources() { return Set.of("ns"); }
        public BufferedImage loadImage() { return null; }
        /**
         * Precondition: the location was added with with(); its text is served as UTF-8 bytes.
         */
        public InputStream openStream(ResourceLocation location) {
            return new ByteArrayInputStream(files.get(location).getBytes(StandardCharsets.UTF_8));
        }
        public boolean exists(ResourceLocation location) { return files.containsKey(location); }
        public String getName2() { return "memory"; }
    }

    /**
     * A minimal Tagged result that lets the metadata test check which value the registered
     * deserializer produced.
     */
    static final class Section implements Tagged {
        final int value;

        Section(int value) {
            this.value = value;
        }
    }

    /**
     * Reads the whole resource body as UTF-8 text for comparison.
     */
    private static String read(Resource resource) throws Exception {
        return new String(resource.getDataStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    void theTopmostPackWinsAndEveryPackHoldingTheResourceIsListed() throws Exception {
        ResourceLocation location = new ResourceLocation("ns", "a.txt");
        ResourcePackSource source = new ResourcePackSource(new JsonAdapterRegistry());
        // Three packs are stacked: the bottom holds the file, the middle does not, the top does.
        // getResource must take the last one added, and getAllResources must skip the middle pack,
        // giving 2.
        source.addPack(new MemoryPack().with(location, "bottom"));
        source.addPack(new MemoryPack());
        source.addPack(new MemoryPack().with(location, "top"));

        assertEquals("top", read(source.getResource(location)));
        assertEquals(2, source.getAllResources(location).size());
        // A location no pack holds is an error from both lookups, not null or an empty list.
        assertThrows(FileNotFoundException.class, () -> source.getResource(new ResourceLocation("ns", "none.txt")));
        assertThrows(FileNotFoundException.class, () -> source.getAllResources(new ResourceLocation("ns", "none.txt")));
    }

    @Test
    void metadataSectionsAreReadThroughTheRegisteredDeserializer() throws Exception {
        JsonAdapterRegistry registry = new JsonAdapterRegistry();
        // The deserializer is registered with the section name it reports and the Section type,
        // and metadata sections are looked up by that name.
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

        // The object under section is passed to the deserializer, which builds Section(7); a name
        // absent from the metadata gives null.
        Resource resource = source.getResource(location);
        assertEquals(7, assertInstanceOf(Section.class, resource.getResource("section")).value);
        assertNull(resource.getResource("other"));
        // deserialize is called directly to show its checks. A registered section whose value is a
        // number rather than an object throws IllegalArgumentException, and so does a section name
        // with no deserializer.
        JsonObject json = JsonParser.parseString("{\"section\":5,\"unregistered\":{}}").getAsJsonObject();
        assertThrows(IllegalArgumentException.class, () -> registry.deserialize("section", json), "a section is an object");
        assertThrows(IllegalArgumentException.class, () -> registry.deserialize("unregistered", json));
    }

    @Test
    void languageSectionListsEachLanguageAndRefusesAnEmptyFieldOrANonObject() {
        // the section's member names are hidden strings, so every field is read from the member ""
        EntrySetDeserializer section = new EntrySetDeserializer();
        // Each member of the top-level object is one language, so two members give two items.
        CollectionWrapper languages = section.parseEntries(
                JsonParser.parseString("{\"en\":{\"\":\"English\"},\"fr\":{\"\":\"Francais\"}}"), null, null);
        assertEquals(2, languages.getItems().size());
        // A language whose field is empty is refused, as is a language given as a number rather
        // than an object.
        assertThrows(JsonParseException.class, () -> section.parseEntries(JsonParser.parseString("{\"en\":{\"\":\"\"}}"), null, null));
        assertThrows(JsonParseException.class, () -> section.parseEntries(JsonParser.parseString("{\"en\":5}"), null, null));
    }

    /**
     * Builds a Translations from one language file held in a memory pack. It loads en through a
     * LookupSource whose variants come from getAllResources, so every pack holding the file
     * contributes.
     */
    private static Translations languageFrom(String file) {
        // the language file's path is a hidden format, so every language reads the path ""
        ResourcePackSource packs = new ResourcePackSource(new JsonAdapterRegistry());
        packs.addPack(new MemoryPack().with(new ResourceLocation("ns", ""), file));
        Translations translations = new Translations();
        translations.load(new LookupSource() {
            public Set keys() { return Set.of("ns"); }
            public List getVariants(ResourceLocation location) throws java.io.IOException { return packs.getAllResources(location); }
        }, List.of("en"));
        return translations;
    }

    @Test
    void languageLinesSkipCommentsAndBadFormatsFallBackToThePattern() {
        // Trace: the # line is a comment, greeting and count are kept, and sum splits at its first
        // = so its value is a=b. The line with no = is dropped, leaving 3 entries.
        Translations english = languageFrom("# note=no\ngreeting=Hello %s\nsum=a=b\nno separator\ncount=%d apples\n");
        assertEquals("Hello Sam", english.format("greeting", new Object[] {"Sam"}));
        assertEquals("a=b", english.format("sum", new Object[0]));
        assertFalse(english.translations.containsKey("# note"));
        assertEquals(3, english.translations.size());
        // A %d pattern given text cannot be formatted, so format falls back to the raw pattern; an
        // unknown key comes back as itself.
        assertEquals("%d apples", english.format("count", new Object[] {"many"}));
        assertEquals("missing.key", english.format("missing.key", new Object[0]));
        // Plain ASCII text needs no Unicode font, while a value holding non-ASCII characters does.
        assertFalse(english.needsUnicodeFont());
        assertTrue(languageFrom("a=\u6f22\u5b57 x\n").needsUnicodeFont());
    }

    @Test
    void packsListTheirLowercaseNamespacesFromZipEntriesOrFolders(@TempDir Path folder) throws Exception {
        // the packs' top folder name is a hidden string: every zip entry and the pack folder itself stand for it
        File zip = folder.resolve("pack.zip").toFile();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // Entries are written under the top folder and one at the root, but listResources
            // gives only ns: the mixed-case Upper is dropped.
            for (String name : new String[] {"top/ns/a.txt", "top/Upper/b.txt", "pack.txt"}) {
                out.putNextEntry(new ZipEntry(name));
                out.closeEntry();
            }
        }
        try (ZipResourcePack pack = new ZipResourcePack(zip)) {
            assertEquals(Set.of("ns"), pack.listResources());
        }
        File directory = folder.resolve("pack").toFile();
        // The folder pack applies the same lowercase rule to its subfolders.
        new File(directory, "ns").mkdirs();
        new File(directory, "Upper").mkdirs();
        assertEquals(Set.of("ns"), new DirectoryResourcePack(directory).listResources());
    }

    @Test
    void theBuiltInPackServesFilesFoundAnywhereUnderItsFolder(@TempDir Path folder) throws Exception {
        // The file sits several folders deep, and the pack resolves the location's full path
        // against its root folder.
        File sound = folder.resolve("sounds/mob/step.ogg").toFile();
        sound.getParentFile().mkdirs();
        java.nio.file.Files.write(sound.toPath(), new byte[] {7});
        FileResourcePack2 pack = new FileResourcePack2(folder.toFile());
        assertTrue(pack.exists(new ResourceLocation("sounds/mob/step.ogg")));
        try (InputStream in = pack.openStream(new ResourceLocation("sounds/mob/step.ogg"))) {
            assertEquals(7, in.read());
        }
        assertFalse(pack.exists(new ResourceLocation("sounds/mob/none.ogg")));
        // For a missing file exists just answers false, while openStream throws
        // FileNotFoundException.
        assertThrows(FileNotFoundException.class, () -> pack.openStream(new ResourceLocation("sounds/mob/none.ogg")));
    }

    @Test
    void theSharedLanguageTableIsReplacedWholeAndABadFormatGivesThePattern() {
        // setTranslations replaces the whole table, so test.old from the first call is gone after
        // the second.
        TranslationMap.setTranslations(Map.of("test.old", "Old"));
        TranslationMap.setTranslations(Map.of("test.apple", "Apple", "test.count", "%d apples"));
        assertFalse(LocalizationFacade.hasTranslation("test.old"));
        assertEquals("Apple", LocalizationFacade.translateKey("test.apple"));
        // formatMessage applies the pattern to the arguments, so %d with 3 gives 3 apples. With
        // text the format fails and the pattern itself is returned, and an unknown key comes back
        // unchanged.
        assertEquals("3 apples", LocalizationFacade.formatMessage("test.count", 3));
        assertEquals("%d apples", LocalizationFacade.formatMessage("test.count", "many"));
        assertEquals("test.none", LocalizationFacade.translateKey("test.none"));
    }

    @Test
    void jsonMembersAreReadByTypeWithADefaultOnlyWhenMissing() {
        // Each reader returns the member's value if present and the default only when the member
        // is absent. A present member of the wrong type throws JsonParseException rather than
        // falling back.
        JsonObject json = JsonParser.parseString("{\"n\": 4, \"s\": \"x\", \"a\": [1]}").getAsJsonObject();
        assertEquals(4, JsonUtils.getInt(json, "n", 9));
        assertEquals(9, JsonUtils.getInt(json, "m", 9));
        // getString accepts a number and gives its text 4, but an array is refused.
        assertEquals("4", JsonUtils.getString(json, "n", null), "a number reads as text");
        assertEquals(1, JsonUtils.getJsonArray(json, "a", null).size());
        assertThrows(JsonParseException.class, () -> JsonUtils.getInt(json, "s", 9));
        assertThrows(JsonParseException.class, () -> JsonUtils.getFloat(json, "a", 1.0F));
        assertThrows(JsonParseException.class, () -> JsonUtils.getString(json, "a", ""));
        assertThrows(JsonParseException.class, () -> JsonUtils.getJsonArray(json, "n", null));
        // The required form has no default, so a missing member throws.
        assertThrows(JsonParseException.class, () -> JsonUtils.getRequiredString(json, "m"));
    }
}
