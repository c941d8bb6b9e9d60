package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

public final class JsonConfig extends FieldDumpBase {
    private static final String EMPTY = "";
    public String value;

    public static JsonConfig fromJson(String json) {
        JsonParser parser = new JsonParser();
        JsonConfig config = new JsonConfig();
        try {
            config.value = parser.parse(json).getAsJsonObject().get(ChunkSampler.decodeString("")).getAsString();
            return config;
        } catch (JsonIOException e) {
            return config;
        } catch (JsonSyntaxException e) {
            return config;
        }
    }
}
