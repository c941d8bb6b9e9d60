// Stand-in for the sound library: a failure to set the sound system up.
package paulscode.sound;

public class SoundSystemException extends Exception {
    public SoundSystemException(String message) {
        super(message);
    }
}
