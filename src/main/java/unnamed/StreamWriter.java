/*
 * Visitor that loads the texture at a fixed resource location from the visited LookupSource and
 * passes it to ColorLookup.update; an IOException skips that update silently.
 */
package unnamed;

import java.io.IOException;

public final class StreamWriter implements
        Visitor {

        private static final String EMPTY = "";
        private static final ResourceLocation location =
				new ResourceLocation(GameApplet
						.decodeString(EMPTY));

		@Override
        public void visit(LookupSource element) {
			try {
				ColorLookup.update(TextureUploader2.
                        load(element, location));
			} catch (final IOException ioexception) {
				// ignored
			}
		}
	}
