/*
 * Turns an element's attributes into a Transform and an SvgStyle. parseTransform splits the
 * transform list at each closing parenthesis, reads each item's name and numbers, and combines the
 * running result with the matrix toTransform builds for that item. parseStyle seeds a style from
 * one attribute, then overrides each listed property with the first value found walking up the
 * element's ancestors. Malformed numbers become a GenerationException, while unknown items become
 * the identity.
 */
package unnamed;

import java.util.StringTokenizer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Reads an element's transform and style attributes of a vector drawing. */
public final class SvgUtil {

	/**
	 * Only these properties are resolved through the ancestor chain; any other property comes
	 * solely from the seed attribute.
	 */
	private static final String[] STYLE_NAMES = {SvgStyle.fill, SvgStyle.stroke, SvgStyle.opacity, SvgStyle.strokeWidth,
			SvgStyle.strokeOpacity, SvgStyle.strokeDasharray, SvgStyle.strokeDashoffset, SvgStyle.strokeMiterlimit};

	private SvgUtil() {
	}

	/** The element's transform list (translate, scale, rotate, matrix), applied right to left; none is the identity. */
	public static Transform parseTransform(Element element) throws GenerationException {
		Transform result = new Transform();
		// Splitting on ')' turns "a(1,2) b(3)" into "a(1,2" and " b(3", so each token holds a name
		// and its open argument list.
		StringTokenizer items = new StringTokenizer(element.getAttribute(StringDecryptor.decodeText("")), ")");
		while (items.hasMoreTokens()) {
			String item = items.nextToken().trim();
			int open = item.indexOf('(');
			// Tokens with no '(' at all, such as whitespace after the last ')', are skipped.
			if (open < 0) {
				continue;
			}
			// Items may be separated by a comma, which then sits in front of the next name, so
			// commas are stripped from the name.
			String kind = item.substring(0, open).replace(",", "").trim();
			// Numbers may be separated by commas, spaces or both, and the token count sizes the
			// array: "a(1, 2" yields two values.
			StringTokenizer numbers = new StringTokenizer(item.substring(open + 1), ", ");
			float[] v = new float[numbers.countTokens()];
			try {
				for (int i = 0; i < v.length; i++) {
					v[i] = Float.parseFloat(numbers.nextToken());
				}
			} catch (NumberFormatException e) {
				// One unparsable number fails the whole attribute, reporting the attribute text
				// and the offending item.
				throw new GenerationException(element.getAttribute(StringDecryptor.decodeText("")), item, e);
			}
			// Every item adds a step, so an unknown name or a wrong argument count contributes an
			// identity matrix rather than being dropped.
			result = new Transform(result, toTransform(kind, v));
		}
		return result;
	}

	private static Transform toTransform(String kind, float[] v) {
		// Missing arguments default to 0 so short lists never index past the array.
		float first = v.length > 0 ? v[0] : 0.0F;
		float second = v.length > 1 ? v[1] : 0.0F;
		if (kind.equals(StringDecryptor.decodeText(""))) {
			// Rows are laid out as a, b, c / d, e, f; this one moves by (first, second), with
			// second 0 when only one value is given.
			return new Transform(new float[] {1, 0, first, 0, 1, second});
		}
		if (kind.equals(StringDecryptor.decodeText(""))) {
			// Scales x by the first value and y by the second, or both by the first when only one
			// is given: (3) gives {3,0,0,0,3,0}.
			return new Transform(new float[] {first, 0, 0, 0, v.length > 1 ? second : first, 0});
		}
		if (kind.equals(StringDecryptor.decodeText(""))) {
			// The first value is read as degrees and passed as radians, together with the next two
			// values, each 0 when absent.
			return Transform.of((float) Math.toRadians(first), second, v.length > 2 ? v[2] : 0.0F);
		}
		if (kind.equals(StringDecryptor.decodeText("")) && v.length == 6) {
			// The six list values run column by column, so they are reordered into rows:
			// 1,2,3,4,5,6 becomes {1,3,5,2,4,6}; any other count falls through.
			return new Transform(new float[] {v[0], v[2], v[4], v[1], v[3], v[5]});
		}
		// Unrecognised names fall back to the identity and leave the result unchanged.
		return new Transform();
	}

	/** The attribute as a number; a missing or malformed one is an error of the drawing. */
	public static float getFloatAttribute(Element element, String name) throws GenerationException {
		try {
			// The DOM returns an empty string for an absent attribute, which Float.parseFloat
			// rejects, so missing and malformed values both end in the exception.
			return Float.parseFloat(element.getAttribute(name));
		} catch (NumberFormatException e) {
			throw new GenerationException(element.getNodeName(), name, e);
		}
	}

	/** The element's style: each property from its own attribute, else its style attribute, else its parents'. */
	public static SvgStyle parseStyle(Element element) {
		// The attribute named by the decoded key seeds the style; the loop then overwrites only
		// the listed properties.
		SvgStyle style = new SvgStyle(element.getAttribute(StringDecryptor.decodeText("")));
		for (String name : STYLE_NAMES) {
			String value = styleValue(element, name);
			// Properties found nowhere in the chain keep whatever the constructor set.
			if (value != null) {
				style.setProperty(name, value);
			}
		}
		return style;
	}

	private static String styleValue(Element element, String name) {
		// Climbs through parents until a non-element node such as the document is reached; at each
		// level a direct attribute wins over a declaration in the declaration list.
		for (Node node = element; node instanceof Element; node = node.getParentNode()) {
			Element current = (Element) node;
			if (!current.getAttribute(name).isEmpty()) {
				return current.getAttribute(name);
			}
			// Declarations split on ';' and then at their first ':', so "p: red; q:blue" yields
			// "red" for p.
			for (String declaration : current.getAttribute(StringDecryptor.decodeText("")).split(";")) {
				int colon = declaration.indexOf(':');
				// colon > 0 skips declarations with an empty name; the trimmed name must match
				// exactly, case included.
				if (colon > 0 && declaration.substring(0, colon).trim().equals(name)) {
					return declaration.substring(colon + 1).trim();
				}
			}
		}
		// null tells parseStyle to leave that property as it is.
		return null;
	}
}
