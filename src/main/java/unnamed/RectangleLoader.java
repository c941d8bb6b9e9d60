/*
 * Turns one rectangle element into a tile. It joins the parent transform with the element's own
 * and reads four float attributes. It then transforms the rectangle into an outline and adds a
 * CODE_THREE tile with the element's style to the map. accepts matches on the element's node name.
 */
package unnamed;

import org.w3c.dom.Element;

/** Reads a rectangle element of a vector drawing (x, y, width, height) into a tile. */
public final class RectangleLoader implements ShapeElementLoader {
    @Override
    public void parseElement(final XmlElementLoader loader, final Element element, final TileMap diagram, final Transform transform) throws GenerationException {
        // Built first because both the outline and the tile use the combined transform.
        final Transform matrix = new Transform(transform, SvgUtil.parseTransform(element));
        final float x = SvgUtil.getFloatAttribute(element, ShapeStrings.decodeString(""));
        final float y = SvgUtil.getFloatAttribute(element, ShapeStrings.decodeString(""));
        final float width = SvgUtil.getFloatAttribute(element, ShapeStrings.decodeString(""));
        final float height = SvgUtil.getFloatAttribute(element, ShapeStrings.decodeString(""));
        final BlockPos2 outline = new Rectangle(x, y, width, height).transform(matrix);
        diagram.addTile(new TileInfo(TileInfo.CODE_THREE, outline, SvgUtil.parseStyle(element), matrix));
    }

    @Override
    public boolean accepts(final Element element) {
        return element.getNodeName().equals(ShapeStrings.decodeString(""));
    }
}
