/*
 * Splits drawing parsing by element kind. accepts filters elements, and parseElement reads one
 * into the tiles, possibly aborting with GenerationException.
 */
package unnamed;

import org.w3c.dom.Element;

/**
 * Reads one kind of element of a vector drawing into its tiles (XmlShapeParser: paths). The drawing's loader asks
 * each in turn whether it accepts an element.
 */
public interface ShapeElementLoader {

	boolean accepts(Element element);

	void parseElement(XmlElementLoader context, Element element, TileMap tiles, Transform baseTransform) throws GenerationException;
}
