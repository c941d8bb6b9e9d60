/*
 * Wraps a sound resource that is loaded on demand. The constructor only records the path, the
 * stream and the format, then registers the object; load builds the LoadedResource from the stream
 * if one was kept, otherwise from the path. Each playback, close and isOpen call forwards to that
 * loaded object and first checks that it exists, so load must run before them. The format number
 * picks one of four loader methods on the Logger2 instance.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class StreamedResource extends BaseResource implements ChunkLoader {

    /**
     * Expected to be one of FORMAT_A to FORMAT_D; any other value makes load log an error.
     */
    private int format;
    public static final int FORMAT_B = 2;
    public static final int FORMAT_C = 3;
    private LoadedResource loaded;
    public static final int FORMAT_A = 1;
    private String path;
    public static final int FORMAT_D = 4;
    private InputStream stream;

    @Override
    public int playAsSoundEffect(float pitch, float gain, boolean loop, float x, float y, float z) {
        checkLoaded();
        return loaded.playAsSoundEffect(pitch, gain, loop, x, y, z);
    }

    @Override
    public int playAsSoundEffect(float pitch, float gain, boolean loop) {
        checkLoaded();
        return loaded.playAsSoundEffect(pitch, gain, loop);
    }

    @Override
    public void load() throws IOException {
        // Logging is switched off while the resource loads and later restored to the state saved
        // here.
        boolean wasEnabled = Logger2.getInstance().isEnabled();
        Logger2.getInstance().setEnabled(false);
        // The stream is used only when the constructor kept it; otherwise loading goes by path.
        if (this.stream != null) {
            switch (this.format) {
                case StreamedResource.FORMAT_A:
                    this.loaded = Logger2.getInstance().loadFromStream(this.stream);
                    break;
                case StreamedResource.FORMAT_B:
                    this.loaded = Logger2.getInstance().loadFromStreamB(this.stream);
                    break;
                case StreamedResource.FORMAT_C:
                    this.loaded = Logger2.getInstance().loadFromStreamC(this.stream);
                    break;
                case StreamedResource.FORMAT_D:
                    this.loaded = Logger2.getInstance().loadFromStreamD(this.stream);
                    break;
                default:
                    // An unknown format leaves loaded unchanged, so later calls still fail the
                    // check if nothing was loaded before.
                    Log.error(ResourceMessages.decodeString("") + this.format);
                    break;
            }
        } else {
            switch (this.format) {
                case StreamedResource.FORMAT_A:
                    this.loaded = Logger2.getInstance().loadFromPath(this.path);
                    break;
                case StreamedResource.FORMAT_B:
                    this.loaded = Logger2.getInstance().loadFromPathB(this.path);
                    break;
                // The literals 3 and 4 equal FORMAT_C and FORMAT_D.
                case 3:
                    this.loaded = Logger2.getInstance().loadFromPathC(this.path);
                    break;
                case 4:
                    this.loaded = Logger2.getInstance().loadFromPathD(this.path);
                    break;
                default:
                    Log.error(LoaderMessages.decodeString("") + this.format);
                    break;
            }
        }

        Logger2.getInstance().setEnabled(wasEnabled);
    }

    @Override
    public void close() {
        checkLoaded();
        this.loaded.close();
    }

    private void checkLoaded() {
        // Use before a successful load fails here with an unchecked exception instead of a null
        // dereference further on.
        if (this.loaded == null) {
            throw new RuntimeException(ResourceMessages.decodeString(""));
        }
    }

    @Override
    public boolean isOpen() {
        checkLoaded();
        return this.loaded.isOpen();
    }

    @Override
    public String getPath() {
        return this.path;
    }

    public StreamedResource(String path, InputStream in, int format) {
        this.path = path;
        this.format = format;
        // The stream is kept only when its toString equals the path; otherwise it stays null and
        // load reads from the path.
        if (path.equals(in.toString())) {
            this.stream = in;
        }

        // Every instance is registered at construction, before anything is loaded.
        ResourceRegistry.getInstance().register(this);
    }

    @Override
    public int playAsMusic(float pitch, float gain, boolean loop) {
        checkLoaded();
        return loaded.playAsMusic(pitch, gain, loop);
    }
}
