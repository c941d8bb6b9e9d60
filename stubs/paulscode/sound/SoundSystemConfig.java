// Stand-in for the sound library's settings: records the sound libraries and codecs asked for.
package paulscode.sound;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SoundSystemConfig {
    public static final Object THREAD_SYNC = new Object();
    private static final List<Class<?>> LIBRARIES = new ArrayList<>();
    private static final Map<String, Class<?>> CODECS = new HashMap<>();

    public static void addLibrary(Class<?> library) throws SoundSystemException {
        if (library == null) {
            throw new SoundSystemException("No library given");
        }
        synchronized (THREAD_SYNC) {
            // Any class is recorded; paulscode also throws when it doesn't extend Library.
            if (!LIBRARIES.contains(library)) {
                LIBRARIES.add(library);
            }
        }
    }

    public static void setCodec(String extension, Class<?> codec) throws SoundSystemException {
        if (extension == null || codec == null) {
            throw new SoundSystemException("No file extension or codec given");
        }
        synchronized (THREAD_SYNC) {
            CODECS.put(extension.toLowerCase(), codec);
        }
    }
}
