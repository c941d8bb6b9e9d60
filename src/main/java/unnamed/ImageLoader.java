/*
 * Pairs every optional call with a twin under the other spelling, and each default forwards to its
 * twin. A decoder must therefore override at least one of each pair it will be asked for; with
 * neither overridden, the two call each other until StackOverflowError. Only getWidth and
 * getHeight are abstract.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * An image decoder. The decoders spell each call in one of two ways (TgaLoader and ImageBufferLoader the first,
 * CompositeDecoder the second); each default hands on to the other spelling, so a decoder answers through the
 * one it implements.
 */
public interface ImageLoader {

    /**
     * Twin of decode: overriding either one answers both with the same buffer for the same
     * arguments.
     */
    default ByteBuffer loadImage(InputStream in, boolean flipped, boolean forceAlpha, int[] transparent) throws IOException {
        return decode(in, flipped, forceAlpha, transparent);
    }

    default ByteBuffer loadImage(InputStream in, boolean flipped, int[] transparent) throws IOException {
        return decodeWith(in, flipped, transparent);
    }

    default ByteBuffer loadImageDefault(InputStream in) throws IOException {
        return decodeAll(in);
    }

    /**
     * Twin of getPixels; neither takes any input.
     */
    default ByteBuffer loadUnsupported() {
        return getPixels();
    }

    /**
     * The flag passes unchanged to setIgnoreMetadata, and back.
     */
    default void setPadEdges(boolean padEdges) {
        setIgnoreMetadata(padEdges);
    }

    /**
     * Twins cross by name: bit depth pairs with getFrameLoopCount, padded width with getFrameCount
     * and padded height with getFrameDelay.
     */
    default int getBitDepth() {
        return getFrameLoopCount();
    }

    int getWidth();

    int getHeight();

    default int getPaddedWidth() {
        return getFrameCount();
    }

    default int getPaddedHeight() {
        return getFrameDelay();
    }

    default ByteBuffer decode(InputStream in, boolean flipped, boolean forceAlpha, int[] transparent) throws IOException {
        return loadImage(in, flipped, forceAlpha, transparent);
    }

    default ByteBuffer decodeWith(InputStream in, boolean flipped, int[] transparent) throws IOException {
        return loadImage(in, flipped, transparent);
    }

    default ByteBuffer decodeAll(InputStream in) throws IOException {
        return loadImageDefault(in);
    }

    default ByteBuffer getPixels() {
        return loadUnsupported();
    }

    default void setIgnoreMetadata(boolean padEdges) {
        setPadEdges(padEdges);
    }

    default int getFrameLoopCount() {
        return getBitDepth();
    }

    default int getFrameCount() {
        return getPaddedWidth();
    }

    default int getFrameDelay() {
        return getPaddedHeight();
    }
}
