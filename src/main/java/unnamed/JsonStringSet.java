/*
 * Hash-backed set of strings; every Set call forwards to the inner set via Guava's ForwardingSet,
 * and toJson writes the elements as a JSON array of string primitives.
 */
package unnamed;

import com.google.common.collect.ForwardingSet;
import com.google.common.collect.Sets;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.Iterator;
import java.util.Set;

public final class JsonStringSet extends ForwardingSet implements JsonProvider {

	private static final String EMPTY = "";

	@Override
	public JsonElement toJson() {
		JsonArray array = new JsonArray();
		Iterator<String> iterator = this.iterator();

		while (iterator.hasNext()) {
			// Non-String elements throw ClassCastException here; array order follows hash
			// iteration.
			String s = (String) iterator.next();
			array.add(new JsonPrimitive(s));
		}

		return array;
	}

	@Override
	public Set delegate() {
		return this.entries;
	}

	private final Set entries = Sets.newHashSet();

}
