/*
 * Persists a HashMap with String keys to a resource found by resolving the filename against the
 * document base URL from a UrlOpener, with streams opened through ResourceAccess. Each entry is
 * written as a writeUTF key followed by its value. The filename suffix decides whether values are
 * doubles or UTF strings, and readMap and writeMap apply the same suffix test so that the two
 * formats match. writeMap deletes the old resource before writing the new one.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;

public final class UrlMapStore implements MapStore {
    @Override
    public HashMap readMap(String filename) throws IOException {
        HashMap  hashmap = new HashMap();

        try {
            ResourceAccess resourceaccess     = (ResourceAccess) ServiceRegistry.lookup("");
            UrlOpener      urlopener          = (UrlOpener) ServiceRegistry.lookup("");
            URL            urlDocumentBase    = urlopener.getUrl();
            // A relative filename resolves against the base directory, while an absolute URL
            // replaces the base.
            URL            urlMapSet          = new URL(urlDocumentBase, filename);
            DataChannel    dataChannel        = resourceaccess.openResource(urlMapSet);
            DataInputStream dataInputStream    = new DataInputStream(dataChannel.openInput());

            // Entries are read until the end of the stream is reached.
            if (filename.endsWith(KeyValue.decodeString(""))) {
                // readUTF never returns null, so this loop ends only through the EOFException
                // caught below. In this branch each key must be followed by an 8-byte double.
                for (String stringKey; (stringKey = dataInputStream.readUTF()) != null;
                        hashmap.put(stringKey, new Double(dataInputStream.readDouble())));
            } else {
                for (String stringKey; (stringKey = dataInputStream.readUTF()) != null;
                        hashmap.put(stringKey, dataInputStream.readUTF()));
            }
            dataInputStream.close();

            return hashmap;
        } catch (EOFException eofexception) {

            // Reaching the end of the stream is the normal exit of the read loops, so the map
            // filled so far is returned.
            return hashmap;
        } catch (IOException ioexception) {
            // Other I/O failures also return whatever was read, which may be an empty map, instead
            // of propagating.
            return hashmap;
        } catch (Exception exception) {
           Log.errorThrowable(exception);

            // Non-I/O failures, such as lookup or URL errors, are logged and rethrown as
            // IOException.
            throw new IOException(ChunkCache.xorString(""));
        }
    }

    @Override
    public void writeMap(HashMap unTxPropertyMapSet, String filename)
    throws IOException {
        // These are declared outside the try so the later blocks can use them. A resolution
        // failure throws before anything is deleted.
        ResourceAccess resourceaccess ;
		URL urlMapSet ;

		try {
            resourceaccess    = (ResourceAccess) ServiceRegistry.lookup("");
            UrlOpener urlopener     = (UrlOpener) ServiceRegistry.lookup("");
            URL URLDocumentBase     = urlopener.getUrl();
             urlMapSet       = new URL(URLDocumentBase, filename);
        } catch (Exception exception) {
           Log.errorThrowable(exception);

            throw new IOException(KeyValue.decodeString(""));
        }

        try {
            // A failed delete is only logged, and writing goes ahead anyway.
            resourceaccess.deleteResource(urlMapSet);
        } catch (Exception exception) {
            Log.error(ChunkCache.xorString(""));
        }

        try {
            resourceaccess.checkModified(urlMapSet, 1024L);

            DataChannel    dataChannel     = resourceaccess.openResource(urlMapSet);
            DataOutputStream dataOutputStream = new DataOutputStream(
                                                    dataChannel.openOutput(false));
            String          stringKey;
            Iterator         iterator    = unTxPropertyMapSet.keySet().iterator();

            while (iterator.hasNext()) {
                stringKey = (String) iterator.next();
                dataOutputStream.writeUTF(stringKey);
                // A value that does not match the chosen branch's type throws ClassCastException,
                // which is rethrown below as an IOException.
                if (filename.endsWith(KeyValue.decodeString(""))) {
                    dataOutputStream.writeDouble(((Double) unTxPropertyMapSet.get(stringKey)).doubleValue());
                } else {
                    dataOutputStream.writeUTF((String) unTxPropertyMapSet.get(stringKey));
                }
            }
            dataOutputStream.flush();
            dataOutputStream.close();
        } catch (Exception exception1) {
           Log.errorThrowable(exception1);

            throw new IOException(ChunkCache.xorString(""));
        }
    }
}
