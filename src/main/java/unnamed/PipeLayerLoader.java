/*
 * Turns a reference into a PipeLayer. load looks the reference up first on the class path, then as
 * a file, and falls back to a one-emitter system with default settings when neither exists. read
 * parses the XML and builds one Pipe per emitter element; each attribute overrides the matching
 * default only when present. Errors while parsing reach the caller as an IOException carrying the
 * cause.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

// Reads a particle system: <system><emitter name=".." rate=".." life=".." speed=".." angle=".." spread=".." size=".."
// gravity=".." start="r,g,b,a" end="r,g,b,a"/>...</system>. A system that can't be found is a placeholder with one
// emitter of the default settings.
public final class PipeLayerLoader {
    private PipeLayerLoader() {
    }

    public static PipeLayer load(String ref) throws IOException {
        InputStream in = ref == null || ref.isEmpty() ? null
                : PipeLayerLoader.class.getClassLoader().getResourceAsStream(ref.startsWith("/") ? ref.substring(1) : ref);
        if (in == null && ref != null && !ref.isEmpty() && new File(ref).isFile()) {
            in = new FileInputStream(ref);
        }
        PipeLayer system = new PipeLayer();
        if (in == null) {
            system.addChild(new Pipe(""));
            return system;
        }
        // The stream is closed after reading, whether the parse succeeds or throws.
        try (InputStream stream = in) {
            return read(stream);
        }
    }

    static PipeLayer read(InputStream in) throws IOException {
        PipeLayer system = new PipeLayer();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // This parser feature keeps a DOCTYPE from making the parser fetch an external DTD; a
            // parser that lacks the feature throws here, and the catch below turns that into an
            // IOException.
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // Emitter elements are found at any depth, in document order; the root element's name
            // is not checked.
            NodeList nodes = factory.newDocumentBuilder().parse(in).getElementsByTagName("emitter");
            for (int i = 0; i < nodes.getLength(); i++) {
                Element e = (Element) nodes.item(i);
                Pipe emitter = new Pipe(e.getAttribute("name"));
                emitter.rate = number(e, "rate", emitter.rate);
                emitter.life = number(e, "life", emitter.life);
                emitter.speed = number(e, "speed", emitter.speed);
                emitter.angle = number(e, "angle", emitter.angle);
                emitter.spread = number(e, "spread", emitter.spread);
                emitter.size = number(e, "size", emitter.size);
                emitter.gravity = number(e, "gravity", emitter.gravity);
                emitter.startColor = color(e, "start", emitter.startColor);
                emitter.endColor = color(e, "end", emitter.endColor);
                system.addChild(emitter);
            }
        } catch (Exception e) {
            throw new IOException("cannot read the particle system", e);
        }
        return system;
    }

    private static float number(Element e, String name, float otherwise) {
        String value = e.getAttribute(name);
        // DOM returns an empty string for a missing attribute, so an absent value keeps the
        // default; a value that is present but not numeric throws NumberFormatException.
        return value.isEmpty() ? otherwise : Float.parseFloat(value);
    }

    private static Color2 color(Element e, String name, Color2 otherwise) {
        String value = e.getAttribute(name);
        if (value.isEmpty()) {
            return otherwise;
        }
        String[] parts = value.split(",");
        // Example: "1, 0.5, 0" gives red 1, green 0.5 and blue 0, and with no fourth part alpha 1.
        return new Color2(Float.parseFloat(parts[0].trim()), Float.parseFloat(parts[1].trim()),
                Float.parseFloat(parts[2].trim()), parts.length > 3 ? Float.parseFloat(parts[3].trim()) : 1.0F);
    }
}
