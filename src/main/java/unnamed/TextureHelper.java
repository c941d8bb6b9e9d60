/*
 * Builds the image once, during class initialisation, and shares that single instance through the
 * static field.
 */
package unnamed;

/** The image drawn in place of a texture that can't be read: 16x16 in the missing-texture pattern. */
public final class TextureHelper {
    public static final TextureData missingTexture = createMissingTexture();

    private static TextureData createMissingTexture() {
        TextureData texture = new TextureData(16, 16);
        // 256 = 16 * 16, so the copy fills every pixel; the source array must hold at least that
        // many.
        System.arraycopy(TextureUploader2.MISSING_PIXELS, 0, texture.getPixels(), 0, 256);
        texture.upload();
        return texture;
    }
}
