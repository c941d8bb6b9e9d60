package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageLoader {

    ByteBuffer loadImage(InputStream in, boolean flipped, boolean forceAlpha, int[] transparent) throws IOException;

    ByteBuffer loadImage(InputStream in, boolean flipped, int[] transparent) throws IOException;

    ByteBuffer loadImageDefault(InputStream in) throws IOException;

    ByteBuffer loadUnsupported();

    void setPadEdges(boolean padEdges);

    int getBitDepth();

    int getWidth();

    int getHeight();

    int getPaddedWidth();

    int getPaddedHeight();
}
