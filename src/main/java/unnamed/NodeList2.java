package unnamed;

import java.util.ArrayList;

/** The child elements of an XML element, in document order. */
public final class NodeList2 extends ArrayList<XmlElement> {
}
