/*
 * Builds a TextureManager over an empty adapter registry and drives loadTexture down its two
 * failure paths.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/**
 * The texture manager's loading (no display: binding needs the client's GL context). A texture that can't be read
 * stands as the missing texture; any other failure is a crash report.
 */
class DataTexturesTest {
    @Test
    void anUnreadableTextureIsTheMissingOneAndAnyOtherFailureIsACrashReport() {
        TextureManager textures = new TextureManager(new ResourcePackSource(new JsonAdapterRegistry()));
        ResourceLocation absent = new ResourceLocation("ns", "absent.png");
        // No resource exists for absent.png, so loading returns false, the manager maps that
        // location to the shared missing texture, and getTexture returns that same object.
        assertFalse(textures.loadTexture(absent, new TextureLoadTask(absent)));
        assertSame(TextureUploader2.missingTexture, textures.getTexture(absent));
        ResourceLocation broken = new ResourceLocation("ns", "broken.png");
        // This task throws an unchecked exception from write; the manager wraps the failure as a
        // GameException2 instead of falling back to the missing texture.
        Persistable failing = new Persistable() {
            public int getVersion() { return 0; }
            public void write(LookupSource source) { throw new IllegalStateException("bad texture"); }
        };
        assertThrows(GameException2.class, () -> textures.loadTexture(broken, failing));
    }
}
