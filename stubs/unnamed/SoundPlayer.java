package unnamed;

/** Stand-in for the absent game client's sound player (the host's): plays nothing. */
public final class SoundPlayer {
    public static void playAt(int x, float y, int z, boolean local) {
    }
}
