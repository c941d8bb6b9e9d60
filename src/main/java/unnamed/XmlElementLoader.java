/*
 * Loads state from a DOM element with a transform; loadChildren by default loads that same
 * element.
 */
package unnamed;

import org.w3c.dom.Element;

public interface XmlElementLoader {
	void loadFromElement(final Element parentElement,
			final Transform worldBounds) throws GenerationException;

	default void loadChildren(Element element, Transform transform) throws GenerationException {
		loadFromElement(element, transform);
	}
}
