/*
 * Builds immutable blend states from an optional JSON section and applies them to GL. A static
 * field remembers the state applied last, so apply relies on nothing else changing GL blending
 * between calls.
 */
package unnamed;

import com.google.gson.JsonObject;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL14;

/**
 * The blend state a shader program sets when it is bound: a program without a blend section draws opaque, one with a
 * section blends. The section's keys are hidden strings (empty), so its factors and function keep GL's defaults.
 */
public final class ShaderState {
    /**
     * Holds the state applied most recently and is shared by all instances.
     */
    private static ShaderState applied;

    private final boolean blend;
    private final int sourceFactor;
    private final int destinationFactor;
    private final int function;

    private ShaderState(boolean blend, int sourceFactor, int destinationFactor, int function) {
        this.blend = blend;
        this.sourceFactor = sourceFactor;
        this.destinationFactor = destinationFactor;
        this.function = function;
    }

    public static ShaderState parse(JsonObject section) {
        if (section == null) {
            // Without a section, blending is off, and ONE, ZERO with FUNC_ADD simply overwrite the
            // target.
            return new ShaderState(false, GL11.GL_ONE, GL11.GL_ZERO, GL14.GL_FUNC_ADD);
        }
        // Any section, even an empty object, turns blending on.
        return new ShaderState(true,
                JsonUtils.getInt(section, decode(""), GL11.GL_ONE),
                JsonUtils.getInt(section, decode(""), GL11.GL_ZERO),
                JsonUtils.getInt(section, decode(""), GL14.GL_FUNC_ADD));
    }

    public void apply() {
        // The comparison is by identity, so re-applying the same instance issues no GL calls. A
        // different instance with equal values still issues them.
        if (applied == this) {
            return;
        }
        applied = this;
        // Only the enable flag is changed here. The equation and factors stay as GL had them,
        // because GL ignores them while blending is off.
        if (!this.blend) {
            GL11.glDisable(GL11.GL_BLEND);
            return;
        }
        GL11.glEnable(GL11.GL_BLEND);
        GL14.glBlendEquation(this.function);
        GL11.glBlendFunc(this.sourceFactor, this.destinationFactor);
    }

    public static String decode(String text) {
        return text;
    }
}
