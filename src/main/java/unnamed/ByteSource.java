/*
 * Declares a byte input that reads single bytes or into arrays, reports availability, position and
 * mark support, and closes.
 */
package unnamed;

import java.io.IOException;

public interface ByteSource
{
    int read(final byte[] p0, final int p1, final int p2) throws IOException;
    
    boolean markSupported();
    
    int available();
    
    int read(final byte[] p0) throws IOException;
    
    void close() throws IOException;
    
    int getPosition();
    
    int read() throws IOException;
}
