/*
 * Holds one sample's settings and sound, and setData keeps its loop inside the data.
 */
package unnamed;

/**
 * A sample of a tracker-music instrument: its sound data with the loop that repeats it, and the settings the
 * module loader reads for it (flags, the note offset and the bit depth).
 */
public class SectionData {
    public int flags;
    public int yOffset;
    public int bits;
    public short[] data = new short[0];
    public int loopStart;
    public int loopLength;
    public boolean pingPong;

    public void setData(short[] data, int loopStart, int loopLength, boolean pingPong) {
        this.data = data;
        // The start is clamped to 0 through data.length and the length to what remains: 100
        // samples with start 120 and length 50 give start 100 and length 0.
        this.loopStart = Math.max(0, Math.min(loopStart, data.length));
        this.loopLength = Math.max(0, Math.min(loopLength, data.length - this.loopStart));
        this.pingPong = pingPong;
    }
}
