/*
 * Joins the params entries into key=value pairs separated by &, in the map's iteration order, and
 * reports that string's length.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class QueryParams extends RequestBody {
	@Override
	public String readQuery() throws Exception {
		String finalQuery = "";
		Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, String> pairs = it.next();
			finalQuery = finalQuery.concat(pairs.getKey()).concat("=").
						concat(pairs.getValue()).concat("&");
		}
		// Drops the trailing &: {a=1, b=2} builds a=1&b=2& and becomes a=1&b=2. An empty map gives
		// lastIndexOf -1, which is clamped to 0, so the result is empty.
		finalQuery = finalQuery.substring(0, Math.max(0, finalQuery.lastIndexOf("&")));
		return finalQuery;
	}

	@Override
	public SinkType getSink() {
		return SinkType.QUERY;
	}

	@Override
	public int getContentLength() {
		try {
			return readQuery().length();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// -1 is returned only when readQuery threw.
		return -1;
	}

	@Override
	public String getQuery() {
		return LiteralDecoder.decode("");
	}

}
