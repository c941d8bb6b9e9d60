package unnamed;

import org.w3c.dom.Element;

public final class TagHandler
implements ShapeElementLoader {

    @Override
    public void parseElement(XmlElementLoader helper, Element currentTag, TileMap root, Transform node)
    throws GenerationException {
        // combines the parent state with the one read from this element
        Transform state = SvgUtil.parseTransform(currentTag);
        helper.loadChildren(currentTag, new Transform(node, state));
    }

    @Override
    public boolean accepts(Element element) {
        return element.getNodeName().equals(XmlStrings.decode(""));
    }
}
