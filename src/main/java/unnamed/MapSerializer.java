/*
 * Serializes the inherited params map into one string, appending each key and value in the map's
 * iteration order, and reports that string's length as the content length.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapSerializer extends ParameterMap {


	@Override
	public int getContentLength() {
		int result;
		try {
			result = this.readQuery().length();
		}
		catch (Exception exception) {
			exception.printStackTrace();
			// A serialization failure, such as a key or value failing its String cast, gives -1
			// instead of a length.
			result = -1;
		}
		return result;
	}

	@Override
	public String getQuery() {
		return ScrollBar.xorScramble("");
	}

	@Override
	public String readQuery() throws Exception {
		String string = "";
		Iterator iterator = params.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry)iterator.next();
			string = string.concat(((String)entry.getKey()).concat("")).concat((String)entry.getValue()).concat("");
		}
		// drop the trailing separator
		return string.substring(0, string.lastIndexOf(""));
	}

	@Override
	public SerializerKind getSink() {
		return SerializerKind.b;
	}
}
