/*
 * Turns a matching element into a two-point Path, moves it by the parent transform combined with
 * the element's own, and adds it to the diagram as a CODE_FIVE tile with the element's style.
 */
package unnamed;

import org.w3c.dom.Element;

/** Reads a line element of a vector drawing (from x1, y1 to x2, y2) into a tile. */
public final class LineElementParser implements ShapeElementLoader {
    @Override
    public void parseElement(final XmlElementLoader loader, final Element element, final TileMap diagram, final Transform transform) throws GenerationException {
        // This one combined matrix both transforms the path and is kept on the tile.
        final Transform matrix = new Transform(transform, SvgUtil.parseTransform(element));
        final Path line = new Path(SvgUtil.getFloatAttribute(element, ShapeStrings.decodeString("")), SvgUtil.getFloatAttribute(element, ShapeStrings.decodeString("")));
        line.lineTo(SvgUtil.getFloatAttribute(element, ShapeStrings.decodeString("")), SvgUtil.getFloatAttribute(element, ShapeStrings.decodeString("")));
        diagram.addTile(new TileInfo(TileInfo.CODE_FIVE, line.transform(matrix), SvgUtil.parseStyle(element), matrix));
    }

    @Override
    public boolean accepts(final Element element) {
        return element.getNodeName().equals(ShapeStrings.decodeString(""));
    }
}
