/*
 * A pool of IndexedValue entries, where getData picks one at random with probability proportional
 * to its getIndex. The pool's own getIndex is the total weight, so one pool can be added to
 * another as an entry. The Placement picked has its scale multiplied by weightScale and its angle
 * by qualityScale.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public final class WeightedRandomPool implements IndexedValue
{
	private static final String EMPTY = "";
	private final ResourceLocation parent;
	private double qualityScale, weightScale;
	private final List entries = Lists.newArrayList();
	private final DefaultValue defaultValue;
	private final Random random = new Random();

	@Override
	public int getIndex()
	{
		int weightTotal = 0;
		for (Iterator iter = this.entries.iterator(); iter.hasNext();)
			weightTotal += ((IndexedValue) iter.next()).getIndex();
		return weightTotal;
	}

	@Override
	public Placement getData()
	{
		int weight = this.getIndex();

		// Returns early on no entries or zero total weight, which also keeps nextInt from
		// receiving 0.
		if (this.entries.isEmpty() || weight == 0)
			return ConfigEntry.EMPTY;
		int weight1 = this.random.nextInt(weight);

		IndexedValue iterValue;
		// Subtracts each weight until the roll goes negative. With weights 3 and 5, the roll is 0
		// to 7; a roll of 4 leaves 1 after the first entry and -4 after the second, so the second
		// is chosen.
		for (Iterator iter = this.entries.iterator(); iter.hasNext();)
			if ((weight1 -= (iterValue = (IndexedValue) iter.next()).getIndex()) < 0)
			{
				Placement stack = (Placement) iterValue.getData();
				// Scales the object the entry returned in place before handing it on.
				stack.setScale(stack.getScale() * this.weightScale);
				stack.setAngle(stack.getAngle() * this.qualityScale);
				return stack;
			}

		return ConfigEntry.EMPTY;
	}

	public WeightedRandomPool(ResourceLocation parent, double weightScale, double qualityScale, DefaultValue defaultValue)
	{
		this.parent = parent;
		this.qualityScale = qualityScale;
		this.weightScale = weightScale;
		this.defaultValue = defaultValue;
	}

	public void addEntry(IndexedValue value)
	{
		this.entries.add(value);
	}

	public ResourceLocation getParent()
	{
		return this.parent;
	}

	/**
	 * Returns the same value as getParent.
	 */
	public ResourceLocation getLocation()
	{
		return this.parent;
	}

	public DefaultValue getDefault()
	{
			return this.defaultValue;
	}
}
