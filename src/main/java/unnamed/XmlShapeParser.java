/*
 * Turns an element's path data into a tile. parseElement combines the element's own transform with
 * the base one, picks the data attribute by node name and tokenizes it. It then calls buildPath
 * and adds a tile only when a path comes back.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

import org.w3c.dom.Element;

public final class XmlShapeParser implements ShapeElementLoader
{
	/**
	 * Builds a path from the path data in a path element
	 * 
	 */
	private static Path buildPath(Element pathElement,
			StringTokenizer pathTokenizer) throws GenerationException
	{
		// result is created only by the first token reaching the new-Path branch below, from its
		// two numbers; each later token reaching that branch appends a line instead.
		Path result = null;
		List coords = new ArrayList();
		// Six placeholder slots let the curve branch set indices 0 to 5 without growing the list.
		Collections.addAll(coords, 0, 0, 0, 0, 0, 0);
		boolean done = false;
		// Set only when a line or curve segment is added, so data holding just a starting point
		// yields null.
		boolean validResult = false;
		while (pathTokenizer.hasMoreTokens())
		{
			try
			{
				String token = pathTokenizer.nextToken();
				if (token.equals(StringDecryptor.decodeText("")))
					result.moveTo(Float.parseFloat(pathTokenizer.nextToken()),
							Float.parseFloat(pathTokenizer.nextToken()));
				else if (token.equals(StringTableB.xorDecode("")))
					result.close();
				else if (token.equals(StringDecryptor.decodeText("")))
				{
					if (!done)
					{
						done = true;
						result = new Path(Float
								.parseFloat(pathTokenizer.nextToken()), Float
								.parseFloat(pathTokenizer.nextToken()));
					} else
					{
						validResult = true;
						result.lineTo(Float.parseFloat(pathTokenizer
								.nextToken()), Float.parseFloat(pathTokenizer
								.nextToken()));
					}
				} else if (token.equals(StringTableB.xorDecode("")))
				{
					validResult = true;
					// Six numbers are read in order into slots 0 to 5, and curveTo then receives
					// slots 4 and 5 first, followed by 0 to 3. For input a b c d e f the call is
					// curveTo(e, f, a, b, c, d).
					coords.set(0, Float.valueOf(Float.parseFloat(pathTokenizer
							.nextToken())));
					coords.set(1, Float.valueOf(Float.parseFloat(pathTokenizer
							.nextToken())));
					coords.set(2, Float.valueOf(Float.parseFloat(pathTokenizer
							.nextToken())));
					coords.set(3, Float.valueOf(Float.parseFloat(pathTokenizer
							.nextToken())));
					coords.set(4, Float.valueOf(Float.parseFloat(pathTokenizer
							.nextToken())));
					coords.set(5, Float.valueOf(Float.parseFloat(pathTokenizer
							.nextToken())));
					result.curveTo(((Float) coords.get(4)).floatValue(),
							((Float) coords.get(5)).floatValue(), ((Float) coords
									.get(0)).floatValue(), ((Float) coords
									.get(1)).floatValue(), ((Float) coords
									.get(2)).floatValue(), ((Float) coords
									.get(3)).floatValue());
				}
			} catch (NumberFormatException nfe)
			{
				// Any unparsable number ends the whole parse, with the original exception kept as
				// the cause.
				throw new GenerationException(pathElement
						.getAttribute(""), StringDecryptor
						.decodeText(""), nfe);
			}
		}
		if (!validResult)
			return null;
		else
			return result;
	}

	@Override
	public boolean accepts(Element element)
	{
		// True only when the node name matches and the namespaced attribute differs from the
		// decoded string.
		if (element.getNodeName().equals(StringTableB.xorDecode(""))
				&& !StringDecryptor.decodeText("")
						.equals(
								element
										.getAttributeNS(
												"",
												StringTableB
														.xorDecode(""))))
			return true;
		else
			return false;
	}

	@Override
	public void parseElement(XmlElementLoader context, Element element,
			TileMap tiles, Transform baseTransform) throws GenerationException
	{
		Transform ct = SvgUtil.parseTransform(element); // child transform
		Transform transform = new Transform(baseTransform,ct);

		// the path data attribute depends on the node type
		String data = element.getAttribute(StringDecryptor
				.decodeText(""));
		// For this node name, the attribute read just before is replaced by a different one.
		if (element.getNodeName().equals(StringTableB.xorDecode("")))
			data = element.getAttribute(StringDecryptor.decodeText(""));
		StringTokenizer tokenizer = new StringTokenizer(data, StringTableB
				.xorDecode(""));

		// add the tile
		Path path = buildPath(element, tokenizer);
		SvgStyle style = SvgUtil.parseStyle(element);

		// No tile is added when buildPath returned null, so an element without a drawn segment is
		// skipped silently. Otherwise the path is transformed and stored together with the
		// combined transform.
		if (path != null)
		{
			BlockPos2 s = path.transform(transform);
			tiles.addTile(new TileInfo(4, s, style, transform));
		}
	}
}
