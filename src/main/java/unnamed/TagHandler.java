package unnamed;

import org.w3c.dom.Element;

public final class TagHandler
implements ElementHandler {

    @Override
    public void process(XmlElementLoader helper, Element currentTag, Drawing root, ElementState node)
    throws ParsingException {
        // combines the parent state with the one read from this element
        ElementState state = ElementUtil.getState(currentTag);
        helper.loadChildren(currentTag, new ElementState(node, state));
    }

    @Override
    public boolean handles(Element element) {
        return element.getNodeName().equals(XmlStrings.decode(""));
    }
}
