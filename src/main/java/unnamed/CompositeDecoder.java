/*
 * Picks an image decoder at decode time by trying each registered ImageLoader, in the order added,
 * on the same buffered stream until one returns without throwing. The decoder that succeeded is
 * kept as the active one, and the size, pixel and frame getters forward to it. Those getters need
 * a successful decode first. decodeAll and decodeWith both funnel into decode with forceAlpha set
 * to false.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class CompositeDecoder implements ImageLoader {
    /**
     * Raw list, so each element is cast back to ImageLoader when it is read; order of insertion is
     * the order of attempts.
     */
    private ArrayList decoders = new ArrayList();
    /**
     * Null until a decode succeeds, and reset to null at the start of every decode, so a failed
     * decode leaves the getters unusable.
     */
    private ImageLoader active;

    public CompositeDecoder() {

    }

    /**
     * Alias of addDecoder; both append to the same list.
     */
    public void addReader(ImageLoader decoder) {
        addDecoder(decoder);
    }

    public void addDecoder(ImageLoader decoder) {
        decoders.add(decoder);
    }

    @Override
    public ByteBuffer decode(InputStream ref, boolean flipped, boolean forceAlpha, int[] trans) throws IOException {
       ByteBuffer buffer = null;
       CompositeIOException exception = new CompositeIOException();
       // The buffer and mark limit are both the byte count available up front, so reset can rewind
       // to the start for every attempt that reads no further than that.
       BufferedInputStream stream = new BufferedInputStream(ref, ref.available());
       stream.mark(ref.available());
       this.active = null;

       // try each decoder in turn on the same buffered data until one succeeds
       int i = 0;
       while (i < this.decoders.size()) {
          // Rewinds before each try so every decoder sees the stream from its first byte, not
          // where the previous failed decoder stopped.
          stream.reset();

          try {
             ImageLoader decoder = (ImageLoader)this.decoders.get(i);
             buffer = decoder.decode(stream, flipped, forceAlpha, trans);
             this.active = decoder;
             break;
          } catch (Exception error) {
             // Each failure is logged and collected, and the loop moves on to the next decoder.
             Log.warn(this.decoders.get(i).getClass() + XmlElement.decodeString(""), error);
             i++;
             exception.add(error);
          }
       }

       // Also reached with an empty decoder list, which throws a composite exception holding no
       // causes.
       if (this.active == null) {
          throw exception;
       } else {
          return buffer;
       }
    }

    /**
     * Guard used by every getter; throws until decode has set an active decoder.
     */
    private void ensureDecoded() {
        if (active == null) {
            throw new RuntimeException(RuntimeChecks.unscramble(""));
        }
    }

    @Override
    public ByteBuffer getPixels() {
        ensureDecoded();

        return active.getPixels();
    }

    @Override
    public int getHeight() {
        ensureDecoded();

        return active.getHeight();
    }

    @Override
    public int getWidth() {
        ensureDecoded();

        return active.getWidth();
    }

    @Override
    public void setIgnoreMetadata(boolean bl) {
        // Applied to every registered decoder, not just the active one, since any of them may be
        // chosen by the next decode.
        for (int i = 0; i < decoders.size(); i++) {
            ImageLoader loader = (ImageLoader) decoders.get(i);
            loader.setIgnoreMetadata(bl);
        }
    }

    @Override
    public ByteBuffer decodeAll(InputStream inputStream) throws IOException {
        return decodeWith(inputStream, false, null);
    }

    @Override
    public int getFrameCount() {
        ensureDecoded();

        return active.getFrameCount();
    }

    @Override
    public int getFrameDelay() {
        ensureDecoded();

        return active.getFrameDelay();
    }

    @Override
    public int getFrameLoopCount() {
        ensureDecoded();

        return active.getFrameLoopCount();
    }

    @Override
    public ByteBuffer decodeWith(InputStream inputStream, boolean bl, int[] nArray) throws IOException {
        // The boolean argument becomes flipped, and forceAlpha is always false here.
        return this.decode(inputStream, bl, false, nArray);
    }
}
