/*
 * Abstract base for particle-like objects that keeps one integer layer value and default no-op
 * lifecycle hooks for subclasses to override. The setters and getConflictMask all write or read
 * that same layer field, isActive defers to the subclass's isAlive, and run only calls onStart. A
 * static helper XOR-decodes strings character by character.
 */
package unnamed;

public abstract class ParticleBase {

    /**
     * Single int shared by setLayer, setMutexBits, setFlags and setMutexFlags, so the last call of
     * any of them wins.
     */
    private int layer;
    private static final String emptyString = "";

    public ParticleBase() {
    }

    public boolean isActive() {
        return isAlive();
    }

    public int getLayer() {
        return layer;
    }

    public void onStart() {
    }

    public abstract boolean isAlive();

    // XOR-decodes the string from its last character backwards, alternating two keys.
    public static String decodeString(String s) {
        int i = 5 << 3 ^ 3;
        char ac[] = new char[s.length()];
        int secondKey = 3 << 3 ^ 2;
        int j = s.length() - 1;
        int firstKey = (2 ^ 5) << 4;
        // Walks from the last index toward zero in pairs: the character at j is XORed with
        // firstKey and the one before it with secondKey. For a length-3 string, indices 2 and 0
        // use firstKey and index 1 uses secondKey.
        while(j >= 0) {
            ac[j] = (char)(s.charAt(j) ^ firstKey);
            j--;
            // With an odd length the final firstKey step leaves j at -1, and this break stops the
            // secondKey step from reading index -1.
            if(j < 0) {
                break;
            }
            ac[j] = (char)(s.charAt(j) ^ secondKey);
            j--;
        }

        // An empty input skips the loop and yields an empty string.
        return new String(ac);
    }

    public void onFinish() {
    }

    public void setLayer(int i) {
        layer = i;
    }

    public void setMutexBits(int bits) {
        setLayer(bits);
    }

    public void setFlags(int bits) {
        setLayer(bits);
    }

    public void setMutexFlags(int bits) {
        setLayer(bits);
    }

    public int getConflictMask() {
        return getLayer();
    }

    public void run() {
        onStart();
    }

    public void postRender() {
    }

    public boolean canRender() {
        return true;
    }
}
