/*
 * accepts compares getNodeName, which includes any namespace prefix, with one fixed name.
 * parseElement leaves the diagram and transform untouched.
 */
package unnamed;

import org.w3c.dom.Element;

/** Takes a definitions element of a vector drawing: what it defines is not drawn, so it adds no tile. */
public final class DefsElementParser implements ShapeElementLoader {
    @Override
    public void parseElement(final XmlElementLoader loader, final Element element, final TileMap diagram, final Transform transform) {
    }

    @Override
    public boolean accepts(final Element element) {
        return element.getNodeName().equals(XmlStrings.decode(""));
    }
}
