/*
 * texture is created once, when the class loads, from decode's result; decode returns its input
 * unchanged.
 */
package unnamed;

/** The icon sheet the hosted-world browser binds under a row's overlay label. */
public final class OverlayIcons {
    public static final ResourceLocation texture = new ResourceLocation(OverlayIcons.decode(""));

    public static String decode(String text) {
        return text;
    }
}
