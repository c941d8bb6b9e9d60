/*
 * Writes an image to a file or stream in a named format by handing it to the writer that
 * ImageWriterRegistry finds for that format. The path-based entry points open a FileOutputStream
 * and funnel into writeStreamWithFlag, the only place a writer is invoked; the boolean flag is
 * passed through unchanged and the shorter overloads fix it to false. IOExceptions are rewrapped
 * as GameException3 with the path or format name appended to the message.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ImageFileWriter {
    public static String jpgExtension;
    public static String defaultExtension;
    public static String pngExtension;
    
    static {
        ImageFileWriter.defaultExtension = "";
        ImageFileWriter.pngExtension = "png";
        ImageFileWriter.jpgExtension = "jpg";
    }
    
    public static void writeFile(final Font3 image, final String s, final boolean b) throws GameException3 {
        final String substring;
        try {
            // The format is the text after the last '.', so "shot.png" yields "png"; a name with
            // no dot is rejected before any file is opened.
            final int lastIndex = s.lastIndexOf(46);
            if (lastIndex < 0) {
                throw new GameException3(String.valueOf(InventoryUtil.unscrambleString("")) + s);
            }
            substring = s.substring(lastIndex + 1);
            writeStreamWithFlag(image, substring, new FileOutputStream(s), b);
        }
        catch (IOException ex) {
            throw new GameException3(String.valueOf(StringDecoder.unscrambleString("")) + s, ex);
        }
    }
    
    public static void writeStream(final Font3 font3, final String s, final OutputStream outputStream) throws GameException3 {
        writeStreamWithFlag(font3, s, outputStream, false);
    }
    
    public static void writeFileDefault(final Font3 font3, final String s) throws GameException3 {
        writeFile(font3, s, false);
    }
    
    public static void writeFileToPath(final Font3 font3, final String formatName, final String path) throws GameException3 {
        writeFileToPathWithFlag(font3, formatName, path, false);
    }
    
    public static String[] supportedFormats() {
        return ImageWriterRegistry.supportedFormats();
    }
    
    public static void writeStreamWithFlag(final Font3 font3, final String formatName, final OutputStream output, final boolean b) throws GameException3 {
        try {
            ImageWriterRegistry.findWriter(formatName).writeImage(font3, formatName, output, b);
        }
        catch (IOException ex) {
            throw new GameException3(String.valueOf(InventoryUtil.unscrambleString("")) + formatName, ex);
        }
    }
    
    /**
     * Unlike writeFile, the format is given explicitly, so the path's extension is not consulted.
     */
    public static void writeFileToPathWithFlag(final Font3 font3, final String s, final String s2, final boolean b) throws GameException3 {
        try {
            writeStreamWithFlag(font3, s, new FileOutputStream(s2), b);
        }
        catch (IOException ex) {
            throw new GameException3(String.valueOf(StringDecoder.unscrambleString("")) + s2, ex);
        }
    }
}
