/*
 * Reports whether the current GL context supports ARB occlusion queries; decode returns its
 * argument unchanged.
 */
package unnamed;

import org.lwjgl.opengl.GLContext;

public final class GlUtil {
    public static boolean isOcclusionSupported() {
        return GLContext.getCapabilities().GL_ARB_occlusion_query;
    }

    public static String decode(String value) {
        return value;
    }
}
