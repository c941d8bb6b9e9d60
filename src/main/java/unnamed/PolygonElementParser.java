/*
 * Reads a polygon's point list into numbers, builds an outline from them and adds it to the tile
 * map with the element's combined transform and style. accepts chooses, by node name, which
 * elements this parser handles.
 */
package unnamed;

import java.util.StringTokenizer;

import org.w3c.dom.Element;

/** Reads a polygon element of a vector drawing (its list of points) into a tile. */
public final class PolygonElementParser implements ShapeElementLoader {
    @Override
    public void parseElement(final XmlElementLoader loader, final Element element, final TileMap diagram, final Transform transform) throws GenerationException {
        // The element's own transform is combined with the one it inherits from its parents.
        final Transform matrix = new Transform(transform, SvgUtil.parseTransform(element));
        final StringTokenizer tokens = new StringTokenizer(element.getAttribute(ShapeStrings.decodeString("")), ", ");
        // An odd token count drops the last token, so 5 numbers give 4, two whole x,y points.
        final float[] points = new float[tokens.countTokens() & ~1];
        try {
            for (int i = 0; i < points.length; ++i) {
                points[i] = Float.parseFloat(tokens.nextToken());
            }
        } catch (NumberFormatException e) {
            // The error carries the failing element's name.
            throw new GenerationException(element.getNodeName(), ShapeStrings.decodeString(""), e);
        }
        final BlockPos2 outline = new FloatRange(points).transform(matrix);
        diagram.addTile(new TileInfo(TileInfo.CODE_TWO, outline, SvgUtil.parseStyle(element), matrix));
    }

    @Override
    public boolean accepts(final Element element) {
        return element.getNodeName().equals(ShapeStrings.decodeString(""));
    }
}
