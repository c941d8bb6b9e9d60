/*
 * Each constant pairs its GL shader type with its own name-to-ShaderObject map. That map lives as
 * long as the enum, so every getCache call on the same constant sees the same entries.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.lwjgl.opengl.GL20;

/**
 * The two shader kinds a program links: their GL type and the compiled shaders of each kind by name. The kind's
 * name and file extension are hidden strings, like the other names of the code (each is empty).
 */
public enum ShaderConstants {
    VERTEX(GL20.GL_VERTEX_SHADER),
    FRAGMENT(GL20.GL_FRAGMENT_SHADER);

    private final int type;
    /**
     * There is one map per constant, not one map shared by all kinds. Entries are never removed
     * within this class.
     */
    private final Map<String, ShaderObject> cache = new HashMap<>();

    ShaderConstants(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    public String getTypeName() {
        return decode("");
    }

    public String getExtension() {
        return decode("");
    }

    public Map<String, ShaderObject> getCache() {
        return this.cache;
    }

    public static String decode(String text) {
        return text;
    }
}
