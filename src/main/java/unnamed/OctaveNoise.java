/*
 * Sums several noise octaves, either into a grid buffer or at a single point. The constructor
 * builds every octave from the same Random in order, so that generator's state fixes all octaves.
 * Across octaves the sampling frequency halves each time.
 */
package unnamed;

import java.util.Random;

public final class OctaveNoise extends TextUtil {

    private static final String CLASS_ID = "CL_00000535";

    private int octaveCount;
    private NoiseOctave[] octaves;

    /**
     * A count of zero gives an empty array, and then every output is zero.
     */
    public OctaveNoise(Random random, int octaveCount) {

        this.octaveCount = octaveCount;
        this.octaves = new NoiseOctave[octaveCount];

        for (int i = 0; i < octaveCount; ++i) {
            this.octaves[i] = new NoiseOctave(random);
        }
    }

    public double[] generateNoise2D(double[] buffer, int x, int z, int sizeX, int sizeZ,
            double scaleX, double scaleZ, double ignoredScale) {
        // Fixes y at 10 with a single layer and a y scale of 1; the last argument is not used.
        return this.generateNoise(buffer, x, 10, z, sizeX, 1, sizeZ, scaleX, 1.0D,
                scaleZ);
    }

    public double[] generateNoise(double[] buffer, int x, int y, int z, int sizeX,
            int sizeY, int sizeZ, double scaleX, double scaleY, double scaleZ) {
        if (buffer == null) {
            // A null buffer is sized to sizeX*sizeY*sizeZ; a buffer passed in is cleared so
            // earlier contents do not carry over.
            buffer = new double[sizeX * sizeY * sizeZ];
        } else {
            for (int i = 0; i < buffer.length; ++i) {
                buffer[i] = 0.0D;
            }
        }

        double factor = 1.0D;

        // factor runs 1, 0.5, 0.25 and so on, so each octave samples at half the previous
        // frequency.
        for (int octave = 0; octave < this.octaveCount; ++octave) {
            double posX = x * factor * scaleX;
            double posY = y * factor * scaleY;
            double posZ = z * factor * scaleZ;
            long floorX = FastMath.floorToLong(posX);
            long floorZ = FastMath.floorToLong(posZ);
            // Keeps only the fraction in [0,1), so the wrapped integer part can be added back.
            posX -= floorX;
            posZ -= floorZ;
            // Wrap the integer part to keep the coordinates small enough for double precision
            floorX %= 16777216L;
            floorZ %= 16777216L;
            posX += floorX;
            posZ += floorZ;
            this.octaves[octave].addNoise(buffer, posX, posY, posZ, sizeX, sizeY, sizeZ,
                    scaleX * factor, scaleY * factor, scaleZ * factor, factor);
            factor /= 2.0D;
        }

        return buffer;
    }

    public double sample(double x, double z) {
        double value = 0.0D;
        double factor = 1.0D;

        for (int octave = 0; octave < this.octaveCount; ++octave) {
            // Dividing by factor weights later octaves more heavily: with three octaves the
            // weights are 1, 2 and 4.
            value += this.octaves[octave].sample(x * factor, 0.0D, z * factor) / factor;
            factor /= 2.0D;
        }

        return value;
    }
}
