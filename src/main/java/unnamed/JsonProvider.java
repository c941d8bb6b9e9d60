/*
 * Lets a value build its own Gson JsonElement on request through toJson.
 */
package unnamed;

import com.google.gson.JsonElement;

/** A value that writes itself as JSON. */
public interface JsonProvider {
    JsonElement toJson();
}
