/*
 * Declares the I/O operations a data source offers: skipping, reading and writing primitives,
 * opening raw streams, and opening named files. Every method can throw IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface DataChannel {
    long skip(long count) throws IOException;

    String readString() throws IOException;

    boolean readBoolean() throws IOException;

    InputStream openInput() throws IOException;

    long readLong() throws IOException;

    OutputStream openOutput(boolean append) throws IOException;

    boolean writeBoolean() throws IOException;

    DataFile openFile(String filename) throws IOException;

    long writeLong() throws IOException;
}
