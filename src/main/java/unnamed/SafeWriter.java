/*
 * Loads the visited tag with TextureUploader2 at a fixed ResourceLocation and writes the result
 * through Streams; an IOException is ignored, so visit never propagates it.
 */
package unnamed;

import java.io.IOException;

public final class SafeWriter implements Visitor {
    private static final String LOG_TAG = "";
    private static final ResourceLocation location = new ResourceLocation(
            EncodedTextException.decodeString(""));

    @Override
    public void visit(LookupSource tag) {
        try {
            Streams.write(
                    TextureUploader2.load(tag, location));
        } catch (IOException e) {
        }

    }
}
