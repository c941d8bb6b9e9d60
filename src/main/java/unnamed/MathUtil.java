/*
 * Small numeric helpers: rounding down, clamping, random ints in a range, and sin, cos and sqrt
 * handed on to the inherited FastMath methods.
 */
package unnamed;

import java.util.Random;

public final class MathUtil extends FastMath {

	public static int floor(double value) {
		// The cast rounds toward zero, so a negative fraction needs one taken off. -2.5 casts to
		// -2, and since -2.5 < -2 the result is -3.
		int i = (int)value;
		return value < i ? i - 1 : i;
	}

	public static int truncate(double value) {
		// Adding 1024 before the cast makes it round down for values above -1024. -2.5 becomes
		// 1021.5, casts to 1021, and the result is -3.
		return (int)(value + 1024.0D) - 1024;
	}

	public static float clamp(float value, float min, float max) {
		return value < min ? min : value > max ? max : value;
	}

	public static float sin(float angle) {
		return sinLookup(angle);
	}

	public static float cos(float angle) {
		return cosLookup(angle);
	}

	public static float sqrt(float value) {
		return sqrtFloat(value);
	}

	/** A random whole number from min to max, both included. */
	public static int nextIntInRange(Random random, int min, int max) {
		// When min is not below max, min is returned and nothing is drawn. For 3 to 5 it draws
		// nextInt(3) and adds 3.
		return min >= max ? min : random.nextInt(max - min + 1) + min;
	}

	/** The colour the colour table holds for a temperature and a humidity. */
	public static int randomRange(double temperature, double humidity) {
		return ColorLookup.lookup(temperature, humidity);
	}
}
