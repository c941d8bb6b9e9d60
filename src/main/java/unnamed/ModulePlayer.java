/*
 * Plays a tracker-style module by mixing its channels one tick at a time and writing the result as
 * 16-bit stereo PCM bytes. readSamples copies frames from mixBuffer. When a tick's frames run out,
 * it calls tick to advance the channels and read pattern rows, then mixChannels to render the next
 * tick. processRow walks orders and rows, applies jump, break, loop, delay, speed and tempo
 * effects, and reports when the song ends or repeats; getTickLength and seekTo depend on that
 * report. Every channel shares the one-element volume array.
 */
package unnamed;

import java.nio.ByteOrder;

public final class ModulePlayer
{
    public static final String BANNER = "ibxm alpha 45 (c)2006 developer@mail.example";
    private Board module;
    private Channel[] channels;
    private int sampleRate;
    private int interpolation;
    /**
     * Holds interleaved left and right ints for one tick plus bufferLength extra frames, sized
     * sampleRate/6. At the slowest tempo, 32, a tick is sampleRate*5/64 frames, so (tick +
     * overlap)*2 stays below that size.
     */
    private int[] mixBuffer;
    /**
     * Counts the frames of the current tick already copied out; a value equal to tickLength means
     * the tick is used up.
     */
    private int samplePos;
    private int tickLength;
    /**
     * Holds the previous tick's extra bufferLength stereo frames, which applyFilter fades out at
     * the start of the next tick.
     */
    private int[] filterBuffer;
    private int bufferLength;
    /**
     * Uses a one-element array so the global volume set here is seen by each Channel, which
     * receives this same array.
     */
    private int[] volume;
    private int defaultSpeed;
    /**
     * Counts the ticks left in the current row; a new row is read when it reaches zero.
     */
    private int tickCount;
    private int orderPos;
    /**
     * Holds the row to play next in orderPos, while lastRow holds the row just played.
     */
    private int breakRow;
    private int lastRow;
    private int loopChannel;
    /**
     * Counts the pattern-loop repeats left, and is -1 when no loop runs. While a loop runs, jump
     * and break effects and the same-order repeat check are suspended.
     */
    private int loopCount;
    /**
     * Receives one decoded entry from decodeUntil: three note values, then effect, then parameter.
     */
    private int[] noteData;
    private int currentOrder;
    public static final int SAMPLE_ONE = 32768;
    public static final int MAX_SAMPLE = 32767;
    public static final int SPEED_THRESHOLD = 15;

    public void setInterpolation(int interpolation)
    {
        this.interpolation = interpolation;
    }

    /**
     * Builds one Channel per module channel, all sharing volume, then resets to the first order.
     * Because each Channel receives volume, that array must exist before this runs.
     */
    public void setModule(Board board)
    {
        module = board;
        channels = new Channel[module.getChannelCount()];

        for (int i = 0; i < channels.length; ++i)
        {
            channels[i] = new Channel(module, sampleRate, volume);
        }

        reset(0, 0);
    }

    public ModulePlayer(int sampleRate)
    {
        System.out.println(BANNER);

        // Clamping to 8000 keeps bufferLength (8000 >> 10 = 7) above zero, which applyFilter
        // divides by.
        if (sampleRate < 8000)
        {
            sampleRate = 8000;
        }

        this.sampleRate = sampleRate;
        bufferLength = (sampleRate >> 10);
        filterBuffer = new int[bufferLength * 2];
        mixBuffer = new int[sampleRate / 6];
        volume = new int[1];
        noteData = new int[5];
        setModule(new Board());
        setInterpolation(1);
    }

    /**
     * Writes sampleCount stereo frames in native byte order at 4 bytes per frame, so samples needs
     * sampleCount*4 bytes. The next tick is rendered only when more frames are wanted, so a read
     * that ends partway through a tick resumes there on the next call.
     */
    public void readSamples(byte[] samples, int sampleCount)
    {
        boolean bigEndian = ByteOrder.nativeOrder().equals(ByteOrder.BIG_ENDIAN);
        int i = 0;

        while (true)
        {
            while (sampleCount > 0)
            {
                int remaining = tickLength - samplePos;

                if (remaining > sampleCount)
                {
                    remaining = sampleCount;
                }

                // Each frame is two ints, so frame samplePos starts at int samplePos*2.
                int c = samplePos << 1;
                int end = c + (remaining << 1) - 1;

                for (; c <= end; ++c)
                {
                    int sample = mixBuffer[c];

                    if (sample > 32767)
                    {
                        sample = 32767;
                    }

                    if (sample < -32768)
                    {
                        sample = -32768;
                    }

                    if (bigEndian)
                    {
                        samples[i] = ((byte) (sample >> 8));
                        samples[(i + 1)] = ((byte)(sample & 0xFF));
                    }
                    else
                    {
                        samples[i] = ((byte)(sample & 0xFF));
                        samples[(i + 1)] = ((byte) (sample >> 8));
                    }

                    i += 2;
                }

                // c has moved past the last copied int, so c/2 is the next frame.
                samplePos = c >> 1;
                sampleCount -= remaining;

                if (sampleCount > 0)
                {
                    tick();
                    mixChannels();
                    samplePos = 0;
                }
            }

            return;
        }
    }

    /**
     * Applies the fixed values 6 and 125 before the module's own speed and tempo, so a module
     * value the setters reject leaves those defaults in place. Setting samplePos to tickLength
     * marks the tick as used, so the next readSamples ticks and mixes before it copies anything.
     */
    public void reset(int order, int row)
    {
        volume[0] = 64;

        for (int i = 0; i < channels.length; ++i)
        {
            channels[i].reset();
            channels[i].setPanning(module.getChannelPanning(i));
        }

        setVolume(module.spare);
        setDefaultSpeed(6);
        setDefaultSpeed(module.cellCount);
        setTempo(125);
        setTempo(module.rows);
        loopCount = -1;
        orderPos = order;
        breakRow = row;
        tickCount = 0;
        samplePos = tickLength;
    }

    /**
     * Returns the song's whole length in frames. It ticks from the start until processRow reports
     * an end or a repeat, adds up each tick's length, and leaves the player reset to the start.
     */
    public int getTickLength()
    {
        reset(0, 0);
        tick();
        int length = tickLength;

        while (!tick())
        {
            length += tickLength;
        }

        reset(0, 0);
        return length;
    }

    /**
     * Ticks from the start without mixing and subtracts each tick's length. For example, with
     * 960-frame ticks, position 2000 takes three ticks and leaves samplePos at 80 inside the third
     * tick, which is then mixed.
     */
    public void seekTo(int position)
    {
        int elapsed = position;
        reset(0, 0);
        tick();

        while (elapsed > tickLength)
        {
            elapsed = position -= tickLength;
            tick();
        }

        mixChannels();
        samplePos = position;
    }

    private void mixChannels()
    {
        int i = 0;

        // Because + binds tighter than <<, this clears (tickLength + bufferLength)*2 ints.
        for (int end = tickLength + bufferLength << 1; i < end; ++i)
        {
            mixBuffer[i] = 0;
        }

        for (Channel channel : channels)
        {
            // Rendering bufferLength frames past the tick gives applyFilter a tail to fade into
            // the next tick.
            channel.mix(mixBuffer, 0, tickLength + bufferLength, interpolation);
        }

        applyFilter();
    }

    private boolean tick()
    {
        boolean song_end = false;

        for (Channel channel : channels)
        {
            // Advances each channel by the length of the tick just played, before processRow can
            // change the tempo.
            channel.advance(tickLength);
        }

        if (--tickCount <= 0)
        {
            tickCount = defaultSpeed;
            song_end = processRow();
        }
        else
        {
            for (Channel channel : channels)
            {
                channel.processTick();
            }
        }

        return song_end;
    }

    /**
     * Returns true when the order runs past the end (restarting at module.columns, or at 0 if that
     * is out of range), when play jumps backwards, or when the same order replays at or before the
     * last row with no loop running.
     */
    private boolean processRow()
    {
        boolean song_end = false;

        if (orderPos < 0)
        {
            orderPos = breakRow = 0;
        }

        if (orderPos >= module.getOrderCount())
        {
            song_end = true;
            orderPos = module.columns;

            if (orderPos < 0)
            {
                orderPos = 0;
            }

            if (orderPos >= module.getOrderCount())
            {
                orderPos = 0;
            }

            breakRow = 0;
        }

        if (orderPos < currentOrder)
        {
            song_end = true;
        }

        if (orderPos == currentOrder && breakRow <= lastRow && loopCount < 0)
        {
            song_end = true;
        }

        currentOrder = orderPos;
        ByteArrayReader pattern = module.getPattern(currentOrder);

        // pattern.state serves as the row count, and an out-of-range row restarts the pattern.
        if (breakRow < 0 || breakRow >= pattern.state)
        {
            breakRow = 0;
        }

        lastRow = breakRow;
        breakRow = lastRow + 1;

        if (breakRow >= pattern.state)
        {
            orderPos = currentOrder + 1;
            breakRow = 0;
        }

        for (int i = 0; i < channels.length; ++i)
        {
            pattern.decodeUntil(noteData, lastRow * channels.length + i);
            int effect = noteData[3];
            int param = noteData[4];
            channels[i].setNote(noteData[0], noteData[1], noteData[2], effect, param);

            switch (effect)
            {
                // Effect 0x0B jumps to order param.
                case 11:
                    if (loopCount < 0)
                    {
                        orderPos = param;
                        breakRow = 0;
                    }
                    break;
                // Breaks to the next order at a row written as two decimal nibbles, so 0x21 gives
                // row 21.
                case 13:
                    if (loopCount < 0)
                    {
                        orderPos = currentOrder + 1;
                        breakRow = (param >> 4) * 10 + (param & 0xF);
                    }
                    break;
                case 14:
                    switch (param & 0xF0)
                    {
                        // A low nibble of 0 marks the start row. For example, a start at row 4 and
                        // a count of 2 at row 10 jump back to row 4 twice (count 2, then 1, then
                        // 0); the third hit moves loopRow to 11 and sets the count to -1. Only
                        // loopChannel drives the count.
                        case 96:
                            if ((param & 0xF) == 0)
                            {
                                channels[i].loopRow = lastRow;
                            }

                            if (channels[i].loopRow < lastRow)
                            {
                                if (loopCount < 0)
                                {
                                    loopCount = param & 0xF;
                                    loopChannel = i;
                                }

                                if (loopChannel == i)
                                {
                                    if (loopCount == 0)
                                    {
                                        channels[i].loopRow = lastRow + 1;
                                    }
                                    else
                                    {
                                        breakRow = channels[i].loopRow;
                                        orderPos = currentOrder;
                                    }

                                    --loopCount;
                                }
                            }
                            break;
                        // Holds the row for its low nibble times defaultSpeed extra ticks.
                        case 224:
                            tickCount += defaultSpeed * (param & 0xF);
                            break;
                        default:
                            break;
                    }
                    break;
                case 15:
                    // Values below 32 set the ticks per row and restart the count; larger values
                    // set the tempo.
                    if (param < 32)
                    {
                        setDefaultSpeed(param);
                        tickCount = defaultSpeed;
                    }
                    else
                    {
                        setTempo(param);
                    }
                    break;
                case 37:
                    setDefaultSpeed(param);
                    tickCount = defaultSpeed;
                    break;
                default:
                    break;
            }
        }

        return song_end;
    }

    /**
     * Fades from the stored tail to the new mix with a linear Q15 ramp, then keeps this tick's
     * extra frames as the next tail. For example, bufferLength 46 gives rampStep 712.
     */
    private void applyFilter()
    {
        int rampStep = 32768 / bufferLength;
        int ramp = 0;
        int s = 0;
        int offset = 2 * tickLength;

        for (int end = bufferLength * 2 - 1; s <= end; ramp += rampStep)
        {
            int sample = filterBuffer[s] * (32768 - ramp) >> 15;
            mixBuffer[s] = sample + (mixBuffer[s] * ramp >> 15);
            filterBuffer[s] = mixBuffer[offset + s];
            sample = filterBuffer[(s + 1)] * (32768 - ramp) >> 15;
            mixBuffer[(s + 1)] = sample + (mixBuffer[(s + 1)] * ramp >> 15);
            filterBuffer[(s + 1)] = mixBuffer[(offset + s + 1)];
            s += 2;
        }
    }

    /**
     * Accepts only 32..255; at 48000 Hz and 125 this gives 240000/250 = 960 frames.
     */
    private void setTempo(int bpm)
    {
        if (bpm > 31 && bpm < 256)
        {
            tickLength = (sampleRate * 5 / (bpm << 1));
        }
    }

    /**
     * Ignores values outside 1..255.
     */
    private void setDefaultSpeed(int ticksPerRow)
    {
        if (ticksPerRow > 0 && ticksPerRow < 256)
        {
            defaultSpeed = ticksPerRow;
        }
    }

    private void setVolume(int volume)
    {
        if (volume < 0)
        {
            volume = 0;
        }

        if (volume > 64)
        {
            volume = 64;
        }

        this.volume[0] = volume;
    }

    /**
     * XORs the characters from last to first, alternating key1 and key2 by their distance from the
     * end.
     */
    public static String decodeString(String print)
    {
        int key1 = 89;
        int key2 = 39;
        char[] buf = new char[print.length()];
        int pos = buf.length - 1;

        while (true)
        {
            while (pos >= 0)
            {
                buf[pos] = ((char)(print.charAt(pos) ^ key1));
                --pos;

                if (pos >= 0)
                {
                    buf[pos] = ((char)(print.charAt(pos) ^ key2));
                    --pos;
                }
            }

            return new String(buf);
        }
    }
}
