/*
 * Says whether it handles an element, judging by the node name alone, and then leaves the map and
 * the transform unchanged when given one.
 */
package unnamed;

import org.w3c.dom.Element;

/**
 * An element parser that XmlLevelLoader registers; which element it reads and into what is not in the code, so it
 * takes its element and adds nothing.
 */
public final class ConfirmLayoutProvider implements ShapeElementLoader {
    /**
     * Left empty, so an accepted element changes nothing in the diagram.
     */
    @Override
    public void parseElement(final XmlElementLoader loader, final Element element, final TileMap diagram, final Transform transform) {
    }

    @Override
    public boolean accepts(final Element element) {
        return element.getNodeName().equals(XmlStrings.decode(""));
    }
}
