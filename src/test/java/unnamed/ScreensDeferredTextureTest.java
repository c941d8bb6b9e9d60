package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The deferred texture: while the 2D library's loader defers loading, opening a texture gives a
 * LazyInputStreamReader that keeps the stream unread until its first use (which uploads through GL, so it is not
 * run here).
 */
class ScreensDeferredTextureTest {

    @AfterEach
    void stopDeferring() {
        SoundManager.getInstance().setEnabled(false);
    }

    @Test
    void openingWhileDeferredLeavesTheImageUnread() throws IOException {
        ByteArrayInputStream image = new ByteArrayInputStream(new byte[] {1, 2, 3});
        SoundManager.getInstance().setEnabled(true);

        ImageTexture texture = SoundManager.getInstance().openStream(image, "tiles", false, 9729, null);

        assertTrue(texture instanceof LazyInputStreamReader);
        assertEquals("tiles", ((LazyInputStreamReader) texture).getName());
        assertEquals(3, image.available());
    }
}
