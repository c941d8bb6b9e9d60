/*
 * Builds a Level from an XML document: the root's two size attributes set the level size, and each
 * child element goes to the registered element parsers. parseStream makes a fresh loader per
 * document, parseDocument parses and sizes the level, and loadFromElement passes each child
 * through dispatchElement. Each parser receives this loader with the level and transform.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public final class XmlLevelLoader implements XmlElementLoader {
    private Level level;
    public static int version = 1;
    /**
     * Static and shared by every loader; parsers added through registerParser apply to all later
     * loads, after the eight registered below.
     */
    private static ArrayList parsers = new ArrayList();

    static {
        registerParser(new RectangleLoader());
        registerParser(new ConfirmLayoutProvider());
        registerParser(new PolygonElementParser());
        registerParser(new XmlShapeParser());
        registerParser(new LineElementParser());
        registerParser(new EllipseLoader());
        registerParser(new TagHandler());
        registerParser(new DefsElementParser());
    }

    private Level parseDefault(InputStream stream) throws GameException {
        return this.parseDocument(stream, false);
    }

    private void dispatchElement(Element element, Transform transform) throws GenerationException {
        // Parsers are tried in registration order and the loop does not stop at a match, so one
        // element can be handled by several parsers.
        for(int index = 0; index < parsers.size(); ++index) {
            ShapeElementLoader parser;
            if ((parser = (ShapeElementLoader)parsers.get(index)).accepts(element)) {
                parser.parseElement(this, element, this.level, transform);
            }
        }

    }

    public static Level parseLevel(String path, boolean flipY) throws GameException {
        return parseStream(ResourceManager.openStream(path), flipY);
    }

    private XmlLevelLoader() {
    }

    @Override
    public void loadFromElement(Element element, Transform parent) throws GenerationException {
        NodeList nodeList = element.getChildNodes();
        for (int index = 0; index < nodeList.getLength(); ++index) {
            // Only direct child elements are dispatched; text, comment and other nodes are
            // skipped.
            if (nodeList.item(index) instanceof Element) {
                this.dispatchElement((Element)nodeList.item(index), parent);
            }
        }
    }

    private Level parseDocument(InputStream stream, boolean flipY) throws GameException {
        try {
            DocumentBuilderFactory builderFactory=DocumentBuilderFactory.newInstance();
            DocumentBuilder builder;
            builderFactory.setValidating(false);
            builderFactory.setNamespaceAware(true);
            (builder=builderFactory.newDocumentBuilder()).setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException {
                    return new InputSource(new ByteArrayInputStream(new byte[0]));
                }
            });
            Document document = builder.parse(stream);
            Element documentElement=document.getDocumentElement();
            // strip trailing unit letters from the size attributes
            String widthText;
            // Trims trailing letters so "600px" parses as 600; an empty value, or one made only of
            // letters, reaches charAt(-1) and throws, which the catch turns into a GameException.
            for(widthText= documentElement.getAttribute(LoaderStrings.decodeText("")); Character.isLetter(widthText.charAt(widthText.length() - 1)); widthText = widthText.substring(0, widthText.length() - 1)) {
            }

            String heightText;
            for(heightText = documentElement.getAttribute(AttributeStrings.decodeText("")); Character.isLetter(heightText.charAt(heightText.length() - 1)); heightText = heightText.substring(0, heightText.length() - 1)) {
            }

            float width = Float.parseFloat(widthText);
            float height = Float.parseFloat(heightText);
            this.level = new Level(width, height);
            // Without flipY the translation is (0, 0); with it, a height of 600 gives (0, -600).
            if (!flipY) {
                height = 0.0F;
            }

            // The level must exist before this call because dispatchElement hands this.level to
            // each parser.
            this.loadFromElement(documentElement, Transform.translate(0.0F, -height));
            return this.level;
        } catch (Exception e) {
            // Any failure, from parsing, number format or a parser, is rethrown as a
            // GameException.
            throw new GameException(LoaderStrings.decodeText(""), e);
        }
    }

    public static Level loadLevel(String path) throws GameException {
        return parseStream(ResourceManager.openStream(path), false);
    }

    public static void registerParser(ShapeElementLoader parser) {
        parsers.add(parser);
    }

    public static Level parseStream(InputStream stream, boolean flipY) throws GameException {
        return new XmlLevelLoader().parseDocument(stream, flipY);
    }
}
