/*
 * Decides where a structure may start: position (x, z) qualifies on a random draw against a chance
 * of 0.004 by default, which a map entry may override. Each accepted spot is turned into a
 * ChanceRegion.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public final class ChanceRule2 extends StructureCache {
	
	public ChanceRule2() {
		chance = 0.0040000000000000001D;
	}
	
	public ChanceRule2(Map rules) {
		chance = 0.0040000000000000001D;
		for (Map.Entry entry : (Set<Map.Entry>) rules.entrySet())
			if (((String) entry.getKey()).equals(DataException.decodeString("")))
				chance = MathHelper.parseDouble((String) entry.getValue(), chance);
			
	}
	
	@Override
	public boolean canGenerateAt(int x, int z) {
		int distance = Math.max(Math.abs(x), Math.abs(z));
		// At distance 0 the second test never passes, and from distance 80 outward it always
		// passes, because nextInt(80) yields 0 to 79.
		return random.nextDouble() < chance && random.nextInt(80) < distance;
	}
	
	@Override
	public Region2 createRegion(int x, int z) {
		return new ChanceRegion(chunk, random, x, z);
	}
	
	@Override
	public String getStructureName() {
		return StructureNames.decodeString("");
	}
	
	private double chance;
	private static final String EMPTY_STRING;
	
	static {
		EMPTY_STRING = "";
	}
}
