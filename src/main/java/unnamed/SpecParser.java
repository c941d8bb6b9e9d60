/*
 * Evaluates small flag expressions against an int flag set and turns the results into Tile3
 * entries, a label and an averaged map color. cachedAverageColor calls buildEntries, which
 * evaluates each material's expressions from nameByKey and altNameByKey with parseRange and
 * evaluateTerm, then passes the entries to averageColor. applyModifiers edits a flag set from a
 * modifier string, and labelFor picks one of 32 labels from bits 5 to 1 of a flag set. The lookup
 * maps and label table are filled once in the static initializer, and colorCache fills lazily per
 * flag set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
* Evaluates flag expressions against a 15-bit flag set and derives tile entries,
* labels and average map colors from them.
*/
public final class SpecParser {
	/**
	 * Maps a material id to a second expression; its value, floored at zero, is passed to each
	 * Tile3 and shifts the non-opaque phase time down.
	 */
	private static final HashMap altNameByKey;
	public static final String breakToken;
	/**
	 * Holds 32 labels, one per value that encodeBits can return, so labelFor never indexes out of
	 * range.
	 */
	private static final String[] labels;
	public static final String constToken;
	public static final String trueMarker;
	/**
	* Average map colors cached per flag set.
	*/
	private static final HashMap colorCache;
	public static final String thisToken;
	/**
	 * Maps a material id to the expression that decides whether the material gets an entry at all
	 * and, for non-opaque materials, how long its phase time is.
	 */
	private static final HashMap nameByKey;
	public static final String finalMarker = "";
	public static final String newToken;
	private static final String voidMarker = "";
	public static final String extraToken;
	public static final String enumToken;
	public static final String elseToken;
	public static final String longToken;
	public static final String floatToken;
	public static final String catchToken;
	public static final String classToken;
	
	static {
		trueMarker = null;
		nameByKey = new HashMap();
		nameByKey.put(Material.throwMaterial.getId(), ButtonPanel.unscramble(""));
		newToken = "";
		nameByKey.put(Material.superMaterial.getId(), Container.decodeText(""));
		constToken = "";
		nameByKey.put(Material.caseMaterial.getId(), ButtonPanel.unscramble(""));
		floatToken = "";
		nameByKey.put(Material.breakMaterial.getId(), Container.decodeText(""));
		classToken = "";
		nameByKey.put(Material.transientMaterial.getId(), ButtonPanel.unscramble(""));
		longToken = "";
		nameByKey.put(Material.nativeMaterial.getId(), Container.decodeText(""));
		nameByKey.put(Material.longMaterial.getId(), ButtonPanel.unscramble(""));
		nameByKey.put(Material.privateMaterial.getId(), Container.decodeText(""));
		breakToken = "";
		nameByKey.put(Material.shortMaterial.getId(), ButtonPanel.unscramble(""));
		extraToken = "";
		nameByKey.put(Material.classMaterial.getId(), Container.decodeText(""));
		nameByKey.put(Material.staticMaterial.getId(), ButtonPanel.unscramble(""));
		thisToken = "";
		nameByKey.put(Material.charMaterial.getId(), Container.decodeText(""));
		enumToken = "";
		altNameByKey = new HashMap();
		altNameByKey.put(Material.superMaterial.getId(), ButtonPanel.unscramble(""));
		altNameByKey.put(Material.extendsMaterial.getId(), Container.decodeText(""));
		altNameByKey.put(Material.shortMaterial.getId(), ButtonPanel.unscramble(""));
		altNameByKey.put(Material.throwMaterial.getId(), Container.decodeText(""));
		altNameByKey.put(Material.longMaterial.getId(), ButtonPanel.unscramble(""));
		altNameByKey.put(Material.breakMaterial.getId(), Container.decodeText(""));
		altNameByKey.put(Material.floatMaterial.getId(), ButtonPanel.unscramble(""));
		altNameByKey.put(Material.transientMaterial.getId(), Container.decodeText(""));
		catchToken = "";
		elseToken = "";
		colorCache = new HashMap();
		labels = new String[] { ButtonPanel.unscramble(""),
				Container.decodeText(""),
				ButtonPanel.unscramble(""),
				Container.decodeText(""),
				ButtonPanel.unscramble(""),
				Container.decodeText(""),
				ButtonPanel.unscramble(""),
				Container.decodeText(""),
				ButtonPanel.unscramble(""),
				Container.decodeText(""),
				ButtonPanel.unscramble(""),
				Container.decodeText(""),
				ButtonPanel.unscramble(""),
				Container.decodeText(""),
				ButtonPanel.unscramble(""),
				Container.decodeText(""),
				ButtonPanel.unscramble(""),
				Container.decodeText(""),
				ButtonPanel.unscramble(""),
				Container.decodeText(""),
				ButtonPanel.unscramble(""),
				Container.decodeText(""),
				ButtonPanel.unscramble(""),
				Container.decodeText(""),
				ButtonPanel.unscramble(""),
				Container.decodeText(""),
				ButtonPanel.unscramble(""),
				Container.decodeText(""),
				ButtonPanel.unscramble(""),
				Container.decodeText(""),
				ButtonPanel.unscramble(""),
				Container.decodeText("")
				};
	}

	/**
	 * Bits 5,4,3,2,1 become a 0..31 index; for flags 34 (bits 5 and 1 set), the index is 16|1 =
	 * 17.
	 */
	public static String labelFor(int bitmask) {
		int encoded = encodeBits(bitmask);
		return labels[encoded];
	}
	
	/**
	 * Returns 1 when the bit is clear and 0 when it is set, the inverse of bitAsInt; parseRange
	 * uses it for terms prefixed with '!'.
	 */
	private static int bitUnsetIndex(int flags, int bit) {
		if (isBitSet(flags, bit)) {
			return 0;
		}
		return 1;
	}

	/**
	 * Returns null rather than an empty list when no material qualifies; averageColor treats null
	 * as empty.
	 */
	public static List buildEntries(int rangePercentCull, boolean ignoreCull) {
		ArrayList tiles = null;
		Material[] materials = Material.values;
		int length = materials.length;
		for (int index = 0; index < length; index++) {
			Material mat = materials[index];
			// Flammable materials are skipped unless ignoreCull is true.
			if (mat != null && (!(mat.isFlammable()) || (ignoreCull))) {
				String rawName = (String) nameByKey.get(mat.getId());
				if (rawName == null) {
					continue;
				}
				// A material without a positive value for its first expression under these flags
				// gets no entry.
				int min = parseRange(rawName, 0, rawName.length(), rangePercentCull);
				if (min <= 0) {
					continue;
				}
				int max = 0;
				String altName = (String) altNameByKey.get(mat.getId());
				if (altName != null) {
					max = parseRange(altName, 0, altName.length(), rangePercentCull);
					if (max < 0) {
						max = 0;
					}
				}
				int phaseTime;
				if (mat.isOpaque()) {
					phaseTime = 1;
					if (tiles == null) {
						tiles = new ArrayList();
					}
					Tile3 tile = new Tile3(mat.getId(), phaseTime, max);
					// Bit 14 of the flags marks every entry dirty and, for non-opaque materials,
					// also shortens the phase time.
					if ((rangePercentCull & 0x4000) != 0) {
						tile.setDirty(true);
					}

					tiles.add(tile);
				} else {
					// phases = 5*min - 2; for example, min 2 gives 8 phases, so 9600, shifted by
					// max 1 to 4800, and hardness 0.5 gives 2400.
					int phases = (min - 1) * 2 + (min * 3);
					int totalTime = phases * 1200;
					totalTime >>= max;
					phaseTime = (int) Math.round(totalTime * mat.getHardness());
					if ((rangePercentCull & 0x4000) != 0) {
						// Continuing the example, 2400 * 0.75 + 0.5 = 1800.5, which rounds to
						// 1801.
						phaseTime = (int) Math.round((double) phaseTime * 0.75D + 0.5D);
					}

					if (tiles == null) {
						tiles = new ArrayList();
					}
					Tile3 tile = new Tile3(mat.getId(), phaseTime, max);
					if ((rangePercentCull & 0x4000) != 0) {
						tile.setDirty(true);
					}

					tiles.add(tile);
				}
			}
		}

		return tiles;
	}

	public static boolean isBitSet(int bitmask, int targetBit) {
		// Java masks an int shift count to its low five bits, so a targetBit of 32 tests bit 0.
		if ((bitmask & 1 << targetBit) != 0) {
			return true;
		} else {
			return false;
		}
	}

	private static int countBits(int range) {
		int count = 0;
		// Each step clears the lowest set bit. Because the loop runs only while dup > 0, a
		// negative input (bit 31 set) counts as 0.
		for (int dup = range; dup > 0; dup = dup & dup - 1) {
			count++;
		}

		return count;
	}

	/**
	 * Weights each entry's material map color by getLevel() + 1 and averages each channel
	 * separately; a null or empty collection yields the fixed default.
	 */
	public static int averageColor(Collection colors) {
		int defaultColor = 3694022;
		if (colors != null && !(colors.isEmpty())) {
			float rsum = 0.0F;
			float gsum = 0.0F;
			float bsum = 0.0F;
			float count = 0.0F;
			Iterator it = colors.iterator();
			while (it.hasNext()) {
				Tile3 tile = (Tile3) it.next();
				int mapColor = Material.values[tile.getKind()].getMapColor();
				// The level runs from 0 to getLevel() inclusive, so a level-0 entry counts once
				// and a level-2 entry counts three times.
				for (int level = 0; level <= tile.getLevel(); level++) {
					rsum += (mapColor >> 16 & 255) / 255.0F;
					gsum += (mapColor >> 8 & 255) / 255.0F;
					bsum += (mapColor & 255) / 255.0F;
					count += 1.0F;
				}
			}

			rsum /= count;
			gsum /= count;
			bsum /= count;
			// The channels are truncated, not rounded; one 0xFF0000 and one 0x000000 entry at
			// level 0 give 0.5 * 255 = 127.5, so red is 127.
			return (int) (rsum * 255.0F) << 16 | (int) (gsum * 255.0F) << 8 | (int) (bsum * 255.0F);
		} else {
			return defaultColor;
		}
	}

	/**
	* Evaluates terms joined by '|' and '&' between cur and end against the given flags.
	*/
	private static int parseRange(String range, int cur, int end, int bitmask) {
		// Returns 0 when the slice is empty or starts past the string. Because '|' is split first,
		// it binds looser than '&'.
		if (cur < range.length() && end >= 0 && cur < end) {
			// Only the first '|' inside the slice splits it. The left value wins if positive,
			// otherwise the right value does, otherwise the result is 0.
			int barAt = range.indexOf('|', cur);
			if (barAt >= 0 && barAt < end) {
				int a = parseRange(range, cur, barAt - 1, bitmask);
				if (a <= 0) {
					a = parseRange(range, barAt + 1, end, bitmask);
					if (a <= 0) {
						return 0;
					}
				}

				return a;
			} else {
				int ampAt = range.indexOf('&', cur);
				if (ampAt >= 0 && ampAt < end) {
					int a = parseRange(range, cur, ampAt - 1, bitmask);
					if (a <= 0) {
						return 0;
					} else {
						int b = parseRange(range, ampAt + 1, end, bitmask);
						if (b <= 0) {
							return 0;
						} else {
							// Both sides must be positive, and the larger value is the result.
							return a > b ? a : b;
						}
					}
				} else {
					int total = 0;
					boolean isMask = false;
					boolean isMaskSet = false;
					boolean negative = false;
					boolean thisTerm = false;
					boolean isBit = false;
					int op = -1;
					int bits = 0;
					int mask = 0;

					// Scans one sum of terms. A term is an optional '-', '!' or comparison
					// operator, a decimal number, and an optional '*' with one digit; each
					// completed term is added to total.
					int i;
					for (i = cur; i < end; ++i) {
						char charAt = range.charAt(i);
						if (charAt >= 48 && charAt <= 57) {
							if (isMask) {
								mask = charAt - 48;
								isMaskSet = true;
							} else {
								bits *= 10;
								bits += charAt - 48;
								thisTerm = true;
							}
						} else if (charAt == 42) {
							// After '*', each further digit replaces the mask, so "*23" leaves a
							// mask of 3.
							isMask = true;
						} else if (charAt == 33) {
							if (thisTerm) {
								total += evaluateTerm(isBit, isMaskSet, negative, op, bits, mask, bitmask);
								isMask = negative = isMaskSet = thisTerm = isBit = false;
								op = -1;
								mask = bits = 0;
							}

							isBit = true;
						} else if (charAt == 45) {
							if (thisTerm) {
								total += evaluateTerm(isBit, isMaskSet, negative, op, bits, mask, bitmask);
								isBit = isMask = isMaskSet = thisTerm = false;
								op = -1;
								mask = bits = 0;
							}

							negative = true;
						} else if (charAt != 61 && charAt != 60 && charAt != 62) {
							if (charAt == 43 && thisTerm) {
								total += evaluateTerm(isBit, isMaskSet, negative, op, bits, mask, bitmask);
								isBit = negative = isMask = isMaskSet = thisTerm = false;
								op = -1;
								mask = bits = 0;
							}
						} else {
							if (thisTerm) {
								total += evaluateTerm(isBit, isMaskSet, negative, op, bits, mask, bitmask);
								isBit = negative = isMask = isMaskSet = thisTerm = false;
								op = -1;
								mask = bits = 0;
							}

							// The operator codes are 0 for '=', 1 for '>' and 2 for '<';
							// evaluateTerm compares them against the popcount of the flags.
							if (charAt == 61) {
								op = 0;
							} else if (charAt == 60) {
								op = 2;
							} else if (charAt == 62) {
								op = 1;
							}
						}
					}

					// The final term has no separator after it, so it is flushed here.
					if (thisTerm) {
						total += evaluateTerm(isBit, isMaskSet, negative, op, bits, mask, bitmask);
					}

					return total;
				}
			}
		} else {
			return 0;
		}
	}

	/**
	 * '!' takes precedence over a comparison, and a comparison over a plain bit test. With flags
	 * 5, "!1*3" gives 1 * 3 = 3, and ">1" gives 1 because the popcount is 2.
	 */
	private static int evaluateTerm(boolean isBit, boolean isMaskSet, boolean isNeg, int op, int n, int mask, int range) {
		int val = 0;
		if (isBit) {
			val = bitUnsetIndex(range, n);
		} else if (op != -1) {
			if (op == 0) {
				if (countBits(range) == n) {
					val = 1;
				}
			} else if (op == 1) {
				if (countBits(range) > n) {
					val = 1;
				}
			} else if (op == 2) {
				if (countBits(range) < n) {
					val = 1;
				}
			}
		} else {
			val = bitAsInt(range, n);
		}

		if (isMaskSet) {
			val *= mask;
		}

		if (isNeg) {
			val *= -1;
		}

		return val;
	}

	/**
	 * Packs bit 5 into result bit 4, down to bit 1 into result bit 0.
	 */
	public static int encodeBits(int range) {
		return buildFlagMask(range, 5, 4, 3, 2, 1);
	}

	/**
	 * Digits name a bit index. A bare index or '+' sets the bit, '!' toggles it, and '-' clears
	 * it. From 0, "1+!2-3" sets bit 1, toggles bit 2 on and clears bit 3, giving 6.
	 */
	public static int applyModifiers(int rangePercentCull, String modstr) {
		int bitsbuffer = 0;
		boolean bitSet = false;
		boolean neg = false;
		boolean hasAndBarrier = false;
		boolean flagReady = false;

		for (int i = 0; i < modstr.length(); ++i) {
			char c = modstr.charAt(i);
			if (c >= 48 && c <= 57) {
				bitsbuffer *= 10;
				bitsbuffer += c - 48;
				flagReady = true;
			} else if (c == 33) {
				if (flagReady) {
					rangePercentCull = applyBit(rangePercentCull, bitsbuffer, neg, bitSet, hasAndBarrier);
					hasAndBarrier = false;
					flagReady = neg = bitSet = false;
					bitsbuffer = 0;
				}

				bitSet = true;
			} else if (c == 45) {
				if (flagReady) {
					rangePercentCull = applyBit(rangePercentCull, bitsbuffer, neg, bitSet, hasAndBarrier);
					hasAndBarrier = bitSet = false;
					neg = true;
					flagReady = false;
					bitsbuffer = 0;
				} else {
					neg = true;
				}
			} else if (c == 43) {
				if (flagReady) {
					rangePercentCull = applyBit(rangePercentCull, bitsbuffer, neg, bitSet, hasAndBarrier);
					hasAndBarrier = bitSet = neg = false;
					flagReady = false;
					bitsbuffer = 0;
				}
			} else if (c == 38) {
				if (flagReady) {
					rangePercentCull = applyBit(rangePercentCull, bitsbuffer, neg, bitSet, hasAndBarrier);
					hasAndBarrier = bitSet = neg = flagReady = false;
					bitsbuffer = 0;
				}

				hasAndBarrier = true;
			}
		}

		if (flagReady) {
			rangePercentCull = applyBit(rangePercentCull, bitsbuffer, neg, bitSet, hasAndBarrier);
		}

		// Only the low 15 bits survive, whatever bits were set above them.
		return rangePercentCull & 32767;
	}

	/**
	 * Each of the five tested bits lands in a fixed result bit from 16 down to 1; the results are
	 * ORed together.
	 */
	public static int buildFlagMask(int bitmask, int target0, int target1, int target2, int target3, int target4) {
		return (isBitSet(bitmask, target0) ? 16 : 0) | (isBitSet(bitmask, target1) ? 8 : 0) | (isBitSet(bitmask, target2) ? 4 : 0) | (isBitSet(bitmask, target3) ? 2 : 0) | (isBitSet(bitmask, target4) ? 1 : 0);
	}

	/**
	 * Precedence is check, then clear, then toggle, then set, so "-!3" clears bit 3 rather than
	 * toggling it.
	 */
	private static int applyBit(int bitmask, int target, boolean neg, boolean flip, boolean replace) {
		if (replace) {
			if (!(isBitSet(bitmask, target))) {
				return 0;
			}
		} else if (neg) {
			int bit = 1 << target;
			bitmask &= (bit ^ 0xFFFFFFFF);
		} else if (flip) {
			if ((bitmask & 1 << target) == 0) {
				bitmask |= 1 << target;
			} else {
				bitmask &= (0 ^ 1 << target ^ 0xFFFFFFFF);
			}
		} else {
			bitmask |= 1 << target;
		}

		return bitmask;
	}

	/**
	 * Returns false at the first entry that is not lit, and true for an empty collection.
	 */
	public static boolean allDisabled(Collection entries) {
		Iterator iterator = entries.iterator();
		while (iterator.hasNext()) {
			Tile3 entry = (Tile3) iterator.next();
			if (!entry.isLit()) {
				return false;
			}
		}

		return true;
	}

	private static int bitAsInt(int bitmask, int target) {
		if (isBitSet(bitmask, target)) {
			return 1;
		}
		return 0;
	}

	/**
	 * Only calls with ignoreCull false are cached, keyed by the exact flag value; calls with
	 * ignoreCull true always rebuild and never touch the cache.
	 */
	public static int cachedAverageColor(int rangePercentCull, boolean ignoreCull) {
		if (!ignoreCull) {
			if (colorCache.containsKey(rangePercentCull)) {
				return ((java.lang.Integer) colorCache.get(rangePercentCull)).intValue();
			} else {
				int color = averageColor(buildEntries(rangePercentCull, ignoreCull));
				colorCache.put(rangePercentCull, color);
				return color;
			}
		} else {
			return averageColor(buildEntries(rangePercentCull, ignoreCull));
		}
	}

}
