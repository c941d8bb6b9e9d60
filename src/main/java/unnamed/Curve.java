package unnamed;

import java.io.PrintStream;

public final class Curve {
	private int cap;
	private int loopEnd;
	private int[] keys;
	private int loopStart;
	private int[] values;
	public boolean looping;
	public boolean capped;

	// Walks the string backwards, XOR-ing characters with two alternating keys
	public static String decode(String encoded) {
		int length = encoded.length();
		char[] chars = new char[length];
		int oddKey = (2 ^ 5) << 3 ^ (3 ^ 5);
		int evenKey = 3;

		for (int index = length - 1; index >= 0; index -= 2) {
			chars[index] = (char) (encoded.charAt(index) ^ evenKey);
			if (index - 1 < 0) {
				break;
			}

			chars[index - 1] = (char) (encoded.charAt(index - 1) ^ oddKey);
		}

		return new String(chars);
	}

	public void setIndex(int index) {
		if (index < 0) {
			index = 0;
		}

		if (index >= this.keys.length) {
			index = this.keys.length - 1;
		}

		this.cap = this.keys[index];
	}

	public void setLoopRange(int start, int end) {
		if (start < 0) {
			start = 0;
		}

		if (start >= this.keys.length) {
			start = this.keys.length - 1;
		}

		if (end < start) {
			end = start;
		}

		if (end >= this.keys.length) {
			end = start;
		}

		this.loopStart = this.keys[start];
		this.loopEnd = this.keys[end];
	}

	// Linear interpolation between key points in 15-bit fixed point
	public int interpolate(int time) {
		int result = this.values[this.keys.length - 1];
		if (time < this.keys[this.keys.length - 1]) {
			int position = 0;

			for (int currentDiffFraction = 1; currentDiffFraction < this.keys.length; ++currentDiffFraction) {
				if (this.keys[currentDiffFraction] <= time) {
					position = currentDiffFraction;
				}
			}

			int span = this.keys[position + 1] - this.keys[position];
			int progressDiffFraction = (this.values[position + 1] - this.values[position] << 15) / span;
			result = progressDiffFraction * (time - this.keys[position]) >> 15;
			result += this.values[position];
		}

		return result;
	}

	public Curve() {
		this.allocate(1);
	}

	public void dump() {
		for (int i = 0; i < this.keys.length; ++i) {
			PrintStream out = System.out;
			StringBuilder builder = (new StringBuilder()).append(this.keys[i]);
			String separator = StatusReporter.unscramble("");
			out.println(builder.append(separator).append(this.values[i]).toString());
		}

		for (int tick = 0; tick < 222; ++tick) {
			PrintStream out = System.out;
			StringBuilder builder = (new StringBuilder()).append(this.interpolate(tick));
			String separator = HttpRequest.xorString("");
			out.print(builder.append(separator).toString());
		}

	}

	public void allocate(int size) {
		if (size <= 0) {
			size = 1;
		}

		this.keys = new int[size];
		this.values = new int[size];
		this.setPoint(0, 0, 0);
	}

	public int next(int current, boolean applyCap) {
		int step = current + 1;
		if (this.looping && step >= this.loopEnd) {
			step = this.loopStart;
		}

		if (this.capped && applyCap && step >= this.cap) {
			step = this.cap;
		}

		return step;
	}

	public void setPoint(int index, int key, int value) {
		if (index >= 0) {
			if (index < this.keys.length) {
				if (index == 0) {
					key = 0;
				}

				if (index > 0) {
					if (key < this.keys[index - 1]) {
						key += 256;
					}

					if (key <= this.keys[index - 1]) {
						System.out.println((new StringBuilder()).insert(0, StatusReporter.unscramble("")).append(key)
								.append(HttpRequest.xorString("")).append(this.keys[index - 1])
								.append(StatusReporter.unscramble("")).toString());
						key = this.keys[index - 1] + 1;
					}
				}

				this.keys[index] = key;
				this.values[index] = value;

				// Following points are reset to consecutive keys with zero values
				for (int following = index + 1; following < this.keys.length; ++following) {
					this.keys[following] = this.keys[following - 1] + 1;
					this.values[following] = 0;
				}

			}
		}
	}
}
