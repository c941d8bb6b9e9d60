/*
 * Computes the largest integer GUI scale that keeps the screen at least 320 by 240 scaled pixels.
 * The scale is stored in the static scaleFactor, which every instance shares. Each instance keeps
 * both the exact and the rounded-up scaled dimensions.
 */
package unnamed;

public final class ScaleCalculator {
	private static final String EMPTY = "";
	private double scaledHeight;
	private double scaledWidth;
	private int height;
	private int width;
	public static int scaleFactor;

	public int getScaleFactor() {
		return ScaleCalculator.scaleFactor;
	}

	// Undoes an alternating XOR, working from the end of the string
	public static String unscrambleString(String scrambled) {
		int i = 11;
		int j = 64;
		String s = scrambled;
		int k = 6;
		int l = scrambled.length();
		char[] ac = new char[l];
		int i1 = l;

		// Keys alternate k, j from the last character backward, so the last character always takes
		// k; an empty string returns empty.
		while (i1 > 0) {
			--i1;
			ac[i1] = (char) (s.charAt(i1) ^ k);
			if (i1 <= 0) {
				return new String(ac);
			}

			--i1;
			ac[i1] = (char) (s.charAt(i1) ^ j);
			if (i1 <= 0) {
				return new String(ac);
			}
		}

		return new String(ac);
	}

	/**
	 * Returns the rounded-up height, while getHeight returns the exact quotient.
	 */
	public int getScaledHeight() {
		return this.height;
	}

	public double getScaledWidth() {
		return this.scaledWidth;
	}

	public double getHeight() {
		return this.scaledHeight;
	}

	public int getWidth() {
		return this.width;
	}

	public ScaleCalculator(GameSettings colors, int width, int height) {
		this.width = width;
		this.height = height;
		// Each construction resets the shared static, changing what getScaleFactor returns on
		// every instance.
		ScaleCalculator.scaleFactor = 1;
		int maxScale = colors.guiScale;
		// 0 lets the scale grow as far as the screen size allows
		if (maxScale == 0) {
			maxScale = 1000;
		}

		// For 1920 by 1080 with guiScale 0, factor 4 gives 480 by 270. Factor 5 would give 1080 /
		// 5 = 216, which is below 240, so the loop stops at 4.
		while (ScaleCalculator.scaleFactor < maxScale
				&& this.width / (ScaleCalculator.scaleFactor + 1) >= 320
				&& this.height / (ScaleCalculator.scaleFactor + 1) >= 240) {
			++ScaleCalculator.scaleFactor;
		}

		this.scaledWidth = (double) width / ScaleCalculator.scaleFactor;
		this.scaledHeight = (double) height / ScaleCalculator.scaleFactor;
		this.width = FastMath.ceilToInt(this.scaledWidth);
		this.height = FastMath.ceilToInt(this.scaledHeight);
	}

	public static String decode(String text) {
		return text;
	}

	public static String decodeString(String text) {
		return text;
	}
}
