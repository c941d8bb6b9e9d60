/*
 * Keeps OpenGL capability flags, found once by initCapabilities, and sends texture-unit and blend
 * calls to either ARB extension entry points or core functions based on them. initCapabilities
 * needs a current GL context and has to run before the other calls. Until it runs, both private
 * flags are false, so calls go to core GL13 and to plain glBlendFunc. It also holds a
 * character-by-character XOR string decoder.
 */
package unnamed;

import org.lwjgl.opengl.ARBMultitexture;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL14;
import org.lwjgl.opengl.GLContext;

public final class GlStateHelper {
    private static final String EMPTY = "";
    public static int texture0Id;
    public static int texture1Id;
    public static boolean framebufferSupported;
    public static boolean shadersEnabled;
    public static boolean openGl21Supported;
    public static boolean anisotropicSupported;
    public static int maxAnisotropy;
    private static boolean blendSeparateSupported;
    private static boolean multitextureEnabled;

    public static void setClientActiveTexture(int textureUnit) {
        // The ARB entry point is used only when the extension is present and core 1.3 is not.
        if (multitextureEnabled) {
            ARBMultitexture.glClientActiveTextureARB(textureUnit);
        } else {
            GL13.glClientActiveTexture(textureUnit);
        }
    }

    public static void setActiveTexture(int textureUnit) {
        if (multitextureEnabled) {
            ARBMultitexture.glActiveTextureARB(textureUnit);
        } else {
            GL13.glActiveTexture(textureUnit);
        }
    }

    public static void setMultiTexCoord(int unit, float s, float t) {
        if (multitextureEnabled) {
            ARBMultitexture.glMultiTexCoord2fARB(unit, s, t);
        } else {
            GL13.glMultiTexCoord2f(unit, s, t);
        }
    }

    public static boolean isFramebufferEnabled() {
        // Framebuffers are used only when the hardware supports them and the user setting enables
        // them.
        return framebufferSupported && GameContext.getInstance().settings.framebufferEnabled;
    }

    public static void initCapabilities() {
        // Core GL 1.3 is preferred whenever it exists, so the ARB path is only a fallback.
        multitextureEnabled = GLContext.getCapabilities().GL_ARB_multitexture && !GLContext.getCapabilities().OpenGL13;

        if (multitextureEnabled)
        {
            texture1Id = GL13.GL_TEXTURE0;
            texture0Id = GL13.GL_TEXTURE1;
        }
        else
        {
            texture1Id = GL13.GL_TEXTURE0;
            texture0Id = GL13.GL_TEXTURE1;
        }

        blendSeparateSupported = GLContext.getCapabilities().OpenGL14;
        // Framebuffer use also needs GL 1.4, the same test that enables separate blending.
        framebufferSupported = blendSeparateSupported && GLContext.getCapabilities().GL_ARB_framebuffer_object;
        anisotropicSupported = GLContext.getCapabilities().GL_EXT_texture_filter_anisotropic;
        // The maximum is queried only when the anisotropic extension exists; otherwise it stays 0,
        // and that 0 is passed to AnisotropyTarget too.
        maxAnisotropy = anisotropicSupported ? (int) GL11.glGetFloat(34047) : 0;
        AnisotropyTarget.instance.setAnisotropyLevel(maxAnisotropy);
        openGl21Supported = GLContext.getCapabilities().OpenGL21;
        // Shaders need both framebuffer support and GL 2.1.
        shadersEnabled = framebufferSupported && openGl21Supported;
    }

    public static void blendFuncSeparate(int srcRgb, int dstRgb, int srcAlpha, int dstAlpha) {
        if (blendSeparateSupported) {
            GL14.glBlendFuncSeparate(srcRgb, dstRgb, srcAlpha, dstAlpha);
        } else {
            // Without separate blending, the alpha factors are dropped and glBlendFunc applies the
            // RGB pair to all four channels.
            GL11.glBlendFunc(srcRgb, dstRgb);
        }
    }

    // Decodes from the last character backwards, alternating between two XOR keys.
    public static String xorString(String encoded) {
        int unusedKey = 5 << 4 ^ (2 ^ 5);
        int length = encoded.length();
        char[] decoded = new char[length];
        int secondaryKey = (2 ^ 5) << 4 ^ 3;
        int index;
        int cursor = index = length - 1;
        int primaryKey = 4 << 4 ^ 5 << 1;

        // Each pass handles up to two characters: the later one with primaryKey and the one before
        // it with secondaryKey. For length 3, index 2 uses primary, index 1 secondary, and index 0
        // primary. For length 2, index 1 uses primary and index 0 secondary, so the last character
        // always takes primaryKey.
        for (; cursor >= 0; cursor = index) {
            int first = index;
            char current = encoded.charAt(first);
            index--;
            decoded[first] = (char) (current ^ primaryKey);

            // With an odd length, this stops before charAt(-1) is read.
            if (index < 0) {
                break;
            }

            int second = index;
            index--;
            decoded[second] = (char) (encoded.charAt(second) ^ secondaryKey);
        }

        return new String(decoded);
    }
}
