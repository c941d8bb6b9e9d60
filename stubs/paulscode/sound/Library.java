// Stand-in for the sound library's output device: holds the sources by name and plays no sound.
package paulscode.sound;

import java.util.HashMap;

public class Library {
    private final HashMap<String, Source> sources = new HashMap<>();

    public HashMap<String, Source> getSources() {
        return sources;
    }
}
