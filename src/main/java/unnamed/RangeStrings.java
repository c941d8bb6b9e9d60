package unnamed;

import java.util.ArrayList;

public final class RangeStrings
{
	/**
	 * A shared reporter that reports any string to every added reporter
	 * 
	 */
	private ArrayList reporters = new ArrayList();

	public void reportAll(String message)
	{
		System.out.println(message + ServerAddress.decode(""));
		for (int i = 0; i < reporters.size(); i++)
			((StatusReporter) reporters.get(i)).report(message + CharsetNames.decodeText(""));
	}

	private void addReporter(StatusReporter newReporter)
	{
		reporters.add(newReporter);
		return;
	}

	/**
	 * Decodes a string by xor-ing its characters alternately with two keys,
	 * starting from the last character
	 * 
	 */
	public static String unscrambleText(String encodedText)
	{
		int bitSkipper = 1 << 3;
		int m = (2 ^ 5) << 4 ^ (3 << 2 ^ 1);
		String t = encodedText;
		int len = t.length();
		char[] data = new char[len];
		int i = len - 1;
		while (i >= 0)
		{
			data[i] = (char) (encodedText.charAt(i--) ^ m);
			if (i >= 0)
				data[i] = (char) (encodedText.charAt(i--) ^ bitSkipper);
		}
		return new String(data);
	}

	public static String decodeString(String text) {
		return text;
	}
}
