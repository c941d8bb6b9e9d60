/*
 * Defers opening an ImageTexture until it is needed. The constructor only stores its arguments and
 * registers with ResourceRegistry. Each StreamBase method except getName first calls ensureLoaded,
 * which runs load once and then forwards the call to the opened delegate. load asks TextureLoader
 * to open the stream with the stored arguments while the loader's enabled flag is switched off. A
 * failed load surfaces as a RuntimeException that names the source.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stream that opens its delegate lazily on first use.
 */
public final class LazyInputStreamReader extends ImageTexture implements ChunkLoader {

    /**
     * Kept as given and passed to TextureLoader.openStream on load.
     */
    private InputStream stream;
    private String name;
    private boolean compressed;
    /**
     * Null until the first load; once it is non-null, ensureLoaded stops loading.
     */
    private ImageTexture delegate;
    private int flags;
    private int[] offsets;
    
    public LazyInputStreamReader(InputStream stream,String label,boolean compressed,int format,int[] offsets) {
        this.stream = stream;
        this.name = label;
        this.compressed = compressed;
        this.flags = format;
        this.offsets = offsets;
        
        // Registers before anything is loaded, so the registry sees the object while it is still
        // unloaded; markLoaded follows later in ensureLoaded.
        ResourceRegistry.getInstance().register(this);
    }

    /**
     * @see unnamed.StreamBase#close()
     */
    @Override
    public void close() {
        ensureLoaded();
        delegate.close();
    }

    /**
     * @see unnamed.StreamBase#getCapacity()
     */
    @Override
    public int getCapacity() {
        ensureLoaded();
        return delegate.getCapacity();
    }

    /**
     * @see unnamed.StreamBase#getLabel()
     */
    @Override
    public String getLabel() {
        ensureLoaded();
        return delegate.getLabel();
    }

    /**
     * @see unnamed.SoundSource#getName()
     */
    @Override
    public String getName() {
        // Answers from the stored name, so it never triggers a load.
        return this.name;
    }

    /**
     * @see unnamed.StreamBase#getOffset()
     */
    @Override
    public int getOffset() {
        ensureLoaded();
        return delegate.getOffset();
    }

    /**
     * @see unnamed.StreamBase#getRate()
     */
    @Override
    public float getRate() {
        ensureLoaded();
        return delegate.getRate();
    }

    /**
     * @see unnamed.StreamBase#getSize()
     */
    @Override
    public int getSize() {
        ensureLoaded();
        return delegate.getSize();
    }

    /**
     * @see unnamed.StreamBase#getVolume()
     */
    @Override
    public int getVolume() {
        ensureLoaded();
        return delegate.getVolume();
    }

    /**
     * @see unnamed.StreamBase#isReady()
     */
    @Override
    public boolean isReady() {
        ensureLoaded();
        return delegate.isReady();
    }

    /**
     * @see unnamed.StreamBase#load()
     */
    @Override
    public void load() throws IOException {
        // Saves the loader's enabled state, switches it off for the openStream call and then
        // restores the saved value.
        boolean o = TextureLoader.getInstance().isEnabled();
        TextureLoader.getInstance().setEnabled(false);
        // Each call assigns a new result to delegate, including a direct call made after loading.
        this.delegate = TextureLoader.getInstance().openStream(stream,name,compressed,flags,offsets);
        TextureLoader.getInstance().setEnabled(o);
    }

    /**
     * @see unnamed.StreamBase#readBytes()
     */
    @Override
    public byte[] readBytes() {
        ensureLoaded();
        return delegate.readBytes();
    }

    /**
     * @see unnamed.StreamBase#readFloat()
     */
    @Override
    public float readFloat() {
        ensureLoaded();
        return delegate.readFloat();
    }

    /**
     * @see unnamed.StreamBase#readInt()
     */
    @Override
    public int readInt() {
        ensureLoaded();
        return delegate.readInt();
    }

    /**
     * @see unnamed.StreamBase#reset()
     */
    @Override
    public void reset() {
        ensureLoaded();
        delegate.reset();
    }

    /**
     * @see unnamed.StreamBase#seek(int)
     */
    @Override
    public void seek(int off) {
        ensureLoaded();
        delegate.seek(off);
    }

    /**
     * @see unnamed.StreamBase#setLimit(int)
     */
    @Override
    public void setLimit(int size) {
        ensureLoaded();
        delegate.setLimit(size);
    }

    /**
     * @see unnamed.StreamBase#setLooping(boolean)
     */
    @Override
    public void setLooping(boolean l) {
        ensureLoaded();
        delegate.setLooping(l);
    }

    /**
     * @see unnamed.StreamBase#setMode(int)
     */
    @Override
    public void setMode(int mode) {
        ensureLoaded();
        delegate.setMode(mode);
    }

    /**
     * @see unnamed.StreamBase#setOffset(int)
     */
    @Override
    public void setOffset(int off) {
       ensureLoaded();
       delegate.setOffset(off);
    }

    /**
     * @see unnamed.StreamBase#setPosition(int)
     */
    @Override
    public void setPosition(int pos) {
        ensureLoaded();
        delegate.setPosition(pos);
    }

    /**
     * @see unnamed.StreamBase#setVolume(int)
     */
    @Override
    public void setVolume(int vol) {
        ensureLoaded();
        delegate.setVolume(vol);
    }
    
    /**
     * Loads only while delegate is null; markLoaded runs just after load returns without an
     * IOException.
     */
    private void ensureLoaded() {
        if(delegate == null) {
            try {
                load();
                ResourceRegistry.getInstance().markLoaded(this);
            } catch (IOException e) {
               // Turns the checked IOException into an unchecked exception whose message ends with
               // name, so the forwarding methods need no throws clause.
               throw new RuntimeException(GameException.decode("")+name);
            }
        }
    }

}
