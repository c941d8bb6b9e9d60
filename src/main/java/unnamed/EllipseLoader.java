/*
 * Turns an accepted SVG element into a CircleShape outline and adds it to the TileMap as a
 * TileInfo with flag value 1. The outline uses the inherited transform combined with the element's
 * own. The four geometry values are read as floats and also written back into the parsed style as
 * strings, so the style carries them with the tile.
 */
package unnamed;

import org.w3c.dom.Element;

public final class EllipseLoader implements ShapeElementLoader {
    @Override
    public void parseElement(final XmlElementLoader loader, final Element element, final TileMap diagram, final Transform transform) throws GenerationException {
        final Transform parsed = SvgUtil.parseTransform(element);
        // The same combined matrix is used for the outline and stored on the tile.
        final Transform matrix = new Transform(transform, parsed);
        final float cx = SvgUtil.getFloatAttribute(element, ShapeStrings.decodeString(""));
        final float cy = SvgUtil.getFloatAttribute(element, FigureStrings.decodeString(""));
        final float rx = SvgUtil.getFloatAttribute(element, ShapeStrings.decodeString(""));
        final float ry = SvgUtil.getFloatAttribute(element, FigureStrings.decodeString(""));
        final BlockPos2 outline = new CircleShape(cx, cy, rx, ry).transform(matrix);
        final SvgStyle rawStyle = SvgUtil.parseStyle(element);
        // The float is stored in its Java string form, so 12.5f becomes "12.5".
        rawStyle.setProperty(ShapeStrings.decodeString(""), new StringBuilder().insert(0, "").append(cx).toString());
        rawStyle.setProperty(FigureStrings.decodeString(""), new StringBuilder().insert(0, "").append(cy).toString());
        rawStyle.setProperty(ShapeStrings.decodeString(""), new StringBuilder().insert(0, "").append(rx).toString());
        rawStyle.setProperty(FigureStrings.decodeString(""), new StringBuilder().insert(0, "").append(ry).toString());
        final int baseFlags = 1;
        final TileInfo polygon = new TileInfo(baseFlags, outline, rawStyle, matrix);
        diagram.addTile(polygon);
    }
    
    @Override
    public boolean accepts(final Element element) {
        if (element.getNodeName().equals(ShapeStrings.decodeString(""))) {
            return true;
        }
        // This second case needs both a matching node name and a matching attribute value; a name
        // match alone is rejected.
        if (element.getNodeName().equals(FigureStrings.decodeString("")) && ShapeStrings.decodeString("").equals(element.getAttributeNS("", FigureStrings.decodeString(""))))
            return true;
        return false;
    }
}
