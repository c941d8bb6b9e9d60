/*
 * One shared INSTANCE wraps a single Random. After setSeed, the following nextPhrase calls give
 * the same phrases in the same order for the same seed, and any other call on the shared instance
 * moves that sequence along.
 */
package unnamed;

import java.util.Random;

/**
 * The enchanting table's random names: a seeded run of made-up words, drawn in the table's alphabet. The same seed
 * gives the same phrases, so each offer keeps its name while the screen is open.
 */
public final class NamePhraseGenerator
{
	public static final NamePhraseGenerator INSTANCE = new NamePhraseGenerator();
	
	private final Random random = new Random();
	
	public void setSeed(long seed)
	{
		this.random.setSeed(seed);
	}
	
	public String nextPhrase()
	{
		StringBuilder phrase = new StringBuilder();
		// Three or four words, each two to six letters, joined by single spaces, so a phrase is at
		// most 4 * 6 + 3 = 27 chars.
		int words = this.random.nextInt(2) + 3;
		
		for (int word = 0; word < words; ++word)
		{
			if (word > 0)
			{
				phrase.append(' ');
			}
			
			int letters = this.random.nextInt(5) + 2;
			
			for (int letter = 0; letter < letters; ++letter)
			{
				// nextInt(26) added to 'a' gives one lowercase letter from a to z.
				phrase.append((char)('a' + this.random.nextInt(26)));
			}
		}
		
		return phrase.toString();
	}
}
