/*
 * Exercises ObjectLoader, which maps element names to registered classes and fills each object
 * from its attributes, and XmlElement's typed attribute readers as built by NodeParser. Part holds
 * Part children through add, so nesting builds a tree. Light's brightness method doubles its
 * argument, which lets the test tell a method call apart from a plain field write.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class DataXmlLoaderTest {

    /**
     * Target class for the part element; attribute values land in its fields by name.
     */
    public static class Part {
        int width;
        String label;
        final List<Part> parts = new ArrayList<>();

        /**
         * Nested part elements reach their parent through this method, in document order.
         */
        public void add(Part part) {
            parts.add(part);
        }
    }

    public static class Light {
        double brightness;
        boolean on;

        /**
         * Receives the brightness attribute ahead of the field of the same name; the doubling
         * shows that this method ran.
         */
        public void brightness(double value) {
            brightness = value * 2;
        }
    }

    private static ByteArrayInputStream xml(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void buildsObjectsFromElementsAttributesAndChildren() throws Exception {
        ObjectLoader loader = new ObjectLoader();
        loader.registerType("part", Part.class);

        // The outer part gets width 4 and label frame, and its two children arrive in order, so
        // index 1 is the child with width 3.
        Part root = (Part) loader.loadStream("model", xml("<part width='4' label='frame'><part width='2'/><part width='3'/></part>"));

        assertEquals(4, root.width);
        assertEquals("frame", root.label);
        assertEquals(2, root.parts.size());
        assertEquals(3, root.parts.get(1).width);
        // Both a non-numeric value for an int field and an unregistered element name fail with
        // LoadException.
        assertThrows(LoadException.class, () -> loader.loadStream("model", xml("<part width='wide'/>")));
        assertThrows(LoadException.class, () -> loader.loadStream("model", xml("<unknown/>")));
    }

    @Test
    void elementReadsTypedAttributesWithDefaults() throws Exception {
        XmlElement element = new NodeParser().parseDocument("doc", xml("<a n='7' d='1.5' bad='x'><c/><e/><c/></a>"));

        assertEquals(7, element.readInt("n"));
        // With a default given, a missing attribute yields that default (9) instead of failing.
        assertEquals(9, element.readInt("missing", 9));
        assertEquals(1.5, element.readDouble("d"));
        // Only the two c children are counted; the e element between them is skipped.
        assertEquals(2, element.getChildrenByTag("c").size());
        // The text x cannot be read as an int, so readInt fails with LoadException.
        assertThrows(LoadException.class, () -> element.readInt("bad"));
    }

    @Test
    void anAttributeGoesToItsOneArgumentMethodBeforeItsField() throws Exception {
        // the setter's name prefix is a hidden string, so the method has the attribute's own name
        ObjectLoader loader = new ObjectLoader();
        loader.registerType("light", Light.class);
        Light light = (Light) loader.loadStream("model", xml("<light brightness='1.5' on='true'/>"));
        // 1.5 doubled gives 3.0, which proves the method was used; on has no such method, so it
        // goes straight to its field.
        assertEquals(3.0, light.brightness);
        assertTrue(light.on);
    }
}
