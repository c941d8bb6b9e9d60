/*
 * Groups a list of IndexedSlot nodes with a depth range and a default weight, answering per-index
 * queries for WeightedProvider. A node that reports itself unset falls back to the group weight
 * and counts as not solid. The list is kept by reference, so later changes the caller makes to it
 * show through every method here.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class SpawnGroup implements WeightedProvider
{

    private final List nodes;
    private final int minDepth;
    private final int maxDepth;
    private final int weight;
	private static final String EMPTY = "";
    
    public Set getIds() {
      // Collects distinct meta values; two nodes sharing a meta give one entry, so the set can be
      // smaller than getCount.
      HashSet set = Sets.newHashSet();
      Iterator iterator = nodes.iterator();

      while(iterator.hasNext()) {
    	  IndexedSlot s = (IndexedSlot)iterator.next();
          set.add(s.getMeta());
      }

      return set;
    }

    public int getCount() {
        return nodes.size();
    }

    private IndexedSlot getNode(int i) {
        return (IndexedSlot) nodes.get(i);
    }

    public SpawnGroup(List nodes, int minDepth, int maxDepth, int weight) {
        this.nodes = nodes;
        this.minDepth = minDepth;
        this.maxDepth = maxDepth;
        this.weight = weight;
    }

    public int getIdAt(int i) {
        return ((IndexedSlot) nodes.get(i)).getMeta();
    }

    public int getWidth() {
        return maxDepth;
    }

    public int getWeightAt(int i) {
        IndexedSlot node;
        // An unset node yields the group weight, e.g. 10 for a group built with weight 10; a set
        // node yields its own weight.
        return (node = getNode(i)).isUnset() ? weight : node.getWeight();
    }

    public int getWeight() {
        return weight;
    }

    public boolean isSolidAt(int i) {
        return !((IndexedSlot) nodes.get(i)).isUnset() ? true : false;
    }

    public int getDepth() {
        return minDepth;
    }

    public int getMinDepth() {
        return minDepth;
    }

    public int getMaxDepth() {
        return maxDepth;
    }
}
