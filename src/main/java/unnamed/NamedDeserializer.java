/*
 * A Gson JsonDeserializer that also reports a name through getName.
 */
package unnamed;

import com.google.gson.JsonDeserializer;

public interface NamedDeserializer extends JsonDeserializer
{
    String getName();
}
