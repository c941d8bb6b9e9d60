/*
 * Builds, once at class load, a sorted table from lower-case format name to an ImageWriter: one
 * for each name ImageIO reports, then a TGA writer put last so it replaces any ImageIO entry named
 * tga. supportedFormats lists the keys in sorted order. findWriter lowercases the request, so
 * "PNG" and "png" find the same entry.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

/** The image writers by format name: TGA, and every format ImageIO writes (png, jpg ...). */
public final class ImageWriterRegistry {
    private static final Map<String, ImageWriter> WRITERS = new TreeMap<>();

    static {
        for (String name : ImageIO.getWriterFormatNames()) {
            WRITERS.put(name.toLowerCase(), (image, format, output, withAlpha) -> {
                BufferedImage out = new BufferedImage(image.getWidth(), image.getHeight(),
                        withAlpha ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
                for (int y = 0; y < image.getHeight(); y++) {
                    for (int x = 0; x < image.getWidth(); x++) {
                        Color2 c = image.getColor(x, y);
                        // Packs each pixel as alpha, red, green and blue bytes in one int; alpha
                        // 255, red 16, green 32, blue 48 gives 0xFF102030. The RGB image type used
                        // without alpha drops the top byte.
                        out.setRGB(x, y, c.getAlpha() << 24 | c.getRed() << 16 | c.getGreen() << 8 | c.getBlue());
                    }
                }
                if (!ImageIO.write(out, format, output)) {
                    throw new IOException("Image could not be written in format " + format);
                }
            });
        }
        WRITERS.put("tga", new TgaWriter());
    }

    public static String[] supportedFormats() {
        return WRITERS.keySet().toArray(new String[0]);
    }

    public static ImageWriter findWriter(String format) {
        ImageWriter writer = WRITERS.get(format.toLowerCase());
        if (writer == null) {
            throw new GameException3("No image writer for format " + format);
        }
        return writer;
    }
}
