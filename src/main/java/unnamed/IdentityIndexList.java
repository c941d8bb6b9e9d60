/*
 * Two-way mapping between objects and integer slots. An ArrayList holds each object at its slot,
 * padded with nulls, and a Trove int map keyed by System.identityHashCode gives the slot back.
 * setAt updates both structures, and iteration skips empty slots. The alias methods put, getById,
 * getId and containsId forward to the core methods.
 */
package unnamed;

import com.google.common.base.Predicates;
import com.google.common.collect.Iterators;

import gnu.trove.map.hash.TIntIntHashMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class IdentityIndexList implements RecordIterable {
    private List elements;
    /**
     * Capacity 256 and load factor 0.5, with -1 as both the no-entry key and the no-entry value,
     * so indexOf returns -1 for an object that was never stored.
     */
    private TIntIntHashMap identityIndex = new TIntIntHashMap(256, 0.5f, -1, -1);
    private static final String EMPTY_TEXT = "";

    @Override
    public Iterator iterator() {
        return Iterators.filter(this.elements.iterator(), Predicates.notNull());
    }

    public int indexOf(Object element) {
        // Lookup uses the identity hash, not equals. Distinct objects with the same identity hash
        // share one entry, and the latest setAt wins. Replacing a slot leaves the old object's
        // entry in place.
        return this.identityIndex.get(System.identityHashCode(element));
    }

    public Object getAt(int index) {
        // A negative or out-of-range index returns null instead of throwing, the same result as an
        // empty slot.
        if (index >= 0 && index < this.elements.size()) {
            return this.elements.get(index);
        }
        return null;
    }

    public IdentityIndexList() {
        this.elements = new ArrayList<>();
    }

    public void setAt(Object element, int index) {
        this.identityIndex.put(System.identityHashCode(element), index);
        // Pads with nulls up to index. For example, setAt(x, 3) on an empty list adds four nulls
        // and then sets slot 3, which leaves slots 0 to 2 null.
        while (this.elements.size() <= index) {
            this.elements.add((Object) null);
        }
        this.elements.set(index, element);
    }

    public boolean containsIndex(int index) {
        return this.getAt(index) != null;
    }

    public void put(Object element, int index) {
        this.setAt(element, index);
    }

    public Object getById(int index) {
        return this.getAt(index);
    }

    public int getId(Object element) {
        return this.indexOf(element);
    }

    public boolean containsId(int index) {
        return this.containsIndex(index);
    }
}
