/*
 * Holds one channel's playback state: the instrument and sample picked by setNote, a fractional
 * position with a per-frame step, volume 0 to 64 and panning 0 to 255. processTick applies the
 * volume slide. mix writes scaled frames from the current position without moving it, and advance
 * then moves the position by the same number of frames. wrap keeps each position inside the loop,
 * or marks a finished sample with -1. globalVolume is a one-element array held by reference, so
 * its owner's changes reach the channel at once.
 */
package unnamed;

/**
 * One channel of the tracker-music player: the note it plays from an instrument's sample, at the note's pitch,
 * volume and panning, mixed into the player's stereo buffer.
 */
public final class Channel
{
    private final Board module;
    private final int sampleRate;
    private final int[] globalVolume;
    private WorldData instrument;
    private SectionData sample;
    private double position;
    private double step;
    private boolean playing;
    private int volume;
    private int panning;
    private int volumeSlide;
    public int loopRow;

    public Channel(Board module, int sampleRate, int[] globalVolume)
    {
        this.module = module;
        this.sampleRate = sampleRate;
        this.globalVolume = globalVolume;
        reset();
    }

    public void reset()
    {
        instrument = null;
        sample = null;
        playing = false;
        position = 0;
        volume = 0;
        // 128 is the centre, mixing nearly equal left and right.
        panning = 128;
        volumeSlide = 0;
        loopRow = 0;
    }

    /** Panning runs from 0 (left) to 255 (right). */
    public void setPanning(int panning)
    {
        this.panning = Math.max(0, Math.min(255, panning));
    }

    /**
     * A row's note: a key above 0 starts the instrument's sample for that key (key 49 plays at the sample's own
     * rate, twelve keys an octave), an instrument above 0 also sets the sample's volume. Effects 8 (panning),
     * 9 (sample offset, in 256 frames), 10 (volume slide: up in the high nibble, down in the low, each tick) and
     * 12 (volume) act here; the others are the player's.
     */
    public void setNote(int key, int instrumentIndex, int volumeColumn, int effect, int param)
    {
        volumeSlide = 0;
        if (instrumentIndex > 0)
        {
            instrument = module.getRowSlot(instrumentIndex);
            // The sample's own volume comes from the slot for the key, or for key 1 when the row
            // has no key.
            volume = instrument.getSlotForLevel(key > 0 ? key : 1).bits;
        }

        // Only keys 1 to 96 start a sample, and only once an instrument has been chosen.
        if (key > 0 && key < 97 && instrument != null)
        {
            sample = instrument.getSlotForLevel(key);
            double semitones = key - 49 + sample.yOffset / 128.0;
            // For example, key 61 with yOffset 0 is 12 semitones up, doubling the rate: flags
            // 22050 at sampleRate 44100 give step 1.0.
            step = sample.flags * Math.pow(2.0, semitones / 12.0) / sampleRate;
            // Offset param 4 starts at frame 1024; past the end of an unlooped sample it becomes
            // -1 and the note does not play.
            position = wrap(effect == 9 ? param << 8 : 0);
            // An empty sample never plays.
            playing = sample.data.length > 0 && position >= 0;
        }

        switch (effect)
        {
            case 8:
                setPanning(param);
                break;
            case 10:
                // 0x30 gives +3 per tick and 0x05 gives -5; when both nibbles are set, the high
                // one wins.
                volumeSlide = (param >> 4) != 0 ? param >> 4 : -(param & 0xF);
                break;
            case 12:
                volume = Math.min(param, 64);
                break;
            default:
                break;
        }
    }

    public void processTick()
    {
        // Clamped every tick, so a slide stops at 0 or 64.
        volume = Math.max(0, Math.min(64, volume + volumeSlide));
    }

    /** Moves the sample on by the frames of a tick, round its loop, or to its end. */
    public void advance(int frames)
    {
        if (playing)
        {
            position = wrap(position + step * frames);
            playing = position >= 0;
        }
    }

    /** Adds frames of this channel to the interleaved stereo buffer from offset on; interpolation 0 is none. */
    public void mix(int[] buffer, int offset, int frames, int interpolation)
    {
        // 64 times a global of 64 makes 4096, which the shift by 12 below maps back to the
        // sample's own scale.
        int amplitude = volume * globalVolume[0];
        if (!playing || amplitude == 0)
        {
            return;
        }

        double pos = position;
        for (int i = 0; i < frames && pos >= 0; ++i)
        {
            int index = (int) pos;
            int value = sample.data[index];
            if (interpolation > 0)
            {
                // Linear interpolation toward the next frame, which wraps into the loop or counts
                // as 0 past an unlooped end.
                double next = wrap(index + 1);
                int following = next < 0 ? 0 : sample.data[(int) next];
                value += (int) ((following - value) * (pos - index));
            }

            value = value * amplitude >> 12;
            int frame = (offset + i) << 1;
            // Panning 0 gives left 255/256 and right 0; 128 gives left 127/256 and right 128/256.
            buffer[frame] += value * (255 - panning) >> 8;
            buffer[frame + 1] += value * panning >> 8;
            // Only the local copy moves; advance moves position itself.
            pos = wrap(pos + step);
        }
    }

    // A place past the loop's end goes back into the loop; past the end of a sample without loop, -1.
    private double wrap(double pos)
    {
        // The end is the loop's end when looping, otherwise the data's length.
        int end = sample.loopLength > 0 ? sample.loopStart + sample.loopLength : sample.data.length;
        if (pos < end)
        {
            return pos;
        }

        if (sample.loopLength <= 0)
        {
            return -1;
        }

        // With loopStart 100 and loopLength 50, position 162 becomes 100 + 62 % 50 = 112.
        return sample.loopStart + (pos - sample.loopStart) % sample.loopLength;
    }
}
