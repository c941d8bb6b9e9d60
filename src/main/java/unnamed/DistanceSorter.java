/*
 * Orders RenderChunk entries by visibility, then by squared distance to a reference creature, then
 * by auxValue. It also holds a string-unscrambling helper.
 */
package unnamed;

import java.util.Comparator;

public final class DistanceSorter implements Comparator
{
	private Creature3 referencePoint;
	
	@Override
	public int compare(final Object o1, final Object o2)
	{
		return this.compareEntries((RenderChunk)o1, (RenderChunk)o2);
	}
	
	/**
	 * Visible entries sort after non-visible ones. Within the same visibility, farther entries
	 * come first: dist1 = 4 and dist2 = 9 returns 1, so e1 sorts after e2. The smaller auxValue
	 * sorts later. Fully equal entries return -1, not 0.
	 */
	public int compareEntries(RenderChunk e1, RenderChunk e2)
	{
		if (e1.visible && !e2.visible)
		{
			return 1;
		}
		
		if (!e1.visible && e2.visible)
		{
			return -1;
		}
		
		double dist1 = e1.distanceSquaredTo(this.referencePoint);
		double dist2 = e2.distanceSquaredTo(this.referencePoint);
		
		if (dist1 < dist2)
		{
			return 1;
		}
		
		if (dist1 > dist2)
		{
			return -1;
		}
		
		if (e1.auxValue < e2.auxValue)
		{
			return 1;
		}
		
		return -1;
	}
	
	private static final String EMPTY = "";
	
	// Decodes from the last character backwards, XOR-ing with two alternating keys.
	public static String unscrambleString(String input)
	{
		int unusedKey = 5 ^ 3;
		unusedKey = unusedKey << 4;
		int shiftedKey = 5 ^ 3;
		shiftedKey = shiftedKey << 1;
		unusedKey = unusedKey ^ shiftedKey;
		// The output has exactly the input's length, and each character is written back at its own
		// index. An empty input skips the loop and yields an empty string.
		int length = input.length();
		char[] chars = new char[length];
		int secondKey = 4;
		secondKey = secondKey << 4;
		int lowBits = 1;
		secondKey = secondKey ^ lowBits;
		int readIndex = length - 1;
		int writeIndex = readIndex;
		int firstKey = 5;
		firstKey = firstKey << 4;
		int mask = 2;
		mask = mask << 2;
		int extra = 3;
		mask = mask ^ extra;
		firstKey = firstKey ^ mask;
		int position;
		
		while (readIndex >= 0)
		{
			position = readIndex--;
			char current = input.charAt(position);
			current = (char)(current ^ firstKey);
			chars[writeIndex--] = current;
			
			// Odd-length input ends here after index 0, so the second-key step never reads index
			// -1.
			if (readIndex < 0)
			{
				break;
			}
			
			position = readIndex--;
			current = input.charAt(position);
			current = (char)(current ^ secondKey);
			chars[writeIndex--] = current;
		}
		
		String result = new String(chars);
		return result;
	}
	
	public DistanceSorter(Creature3 referencePoint)
	{
		this.referencePoint = referencePoint;
	}
}
