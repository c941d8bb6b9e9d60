/*
 * Named entries are bound to integer slots. Every constructed entry is added to a shared list, a
 * slot-keyed registry and a set of keys. Static calls look entries up by slot to set their active
 * flag or count pending presses. consumePending drains that count one at a time. After setSlot
 * changes slots, reloadRegistry rebuilds the lookup from the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class RegistryEntry3 implements Comparable {
	private int slot;
	private final String name;
	private final String key;
	private final int originalSlot;
	private boolean active;
	private int pendingCount;
	private static final String emptyValue = "";
	private static final List allEntries = new ArrayList();
	private static final Set registeredNames = new HashSet();
	private static final SlotRegistry registry = new SlotRegistry();

	/**
	 * Clears the pending count and deactivates every entry ever constructed.
	 */
	public static void resetAllPending() {
		for (Iterator i = allEntries.iterator(); i.hasNext();) {
			((RegistryEntry3) i.next()).resetPending();
		}
	}

	public String getKey() {
		return this.key;
	}

	private void resetPending() {
		this.pendingCount = 0;
		this.setEnabled(false);
	}

	public String getName() {
		return this.name;
	}

	public String getCategory() {
		return this.key;
	}

	public int compareTo(Object otherEntity) {
		// Throws ClassCastException when compared with any other type.
		return compareByKeyAndName((RegistryEntry3) otherEntity);
	}

	public void setSlot(int slot) {
		this.slot = slot;
	}

	public static void incrementPending(int slot) {
		// Slot 0 is never looked up, so entries on slot 0 cannot be triggered through this method.
		if (slot != 0) {
			RegistryEntry3 entity = (RegistryEntry3) registry.get(slot);
			if (entity != null)
				++entity.pendingCount;
		}
	}

	public static Set getRegisteredNames() {
		return registeredNames;
	}

	public int compareByKeyAndName(RegistryEntry3 other) {
		// Sorts by translated key, then by translated name when the keys tie.
		int result = TextLookup.translate(this.key).compareTo(
				TextLookup.translate(other.key));
		if (result == 0) {
			result = TextLookup.translate(this.name).compareTo(
					TextLookup.translate(other.name));
		}
		return result;
	}

	public boolean consumePending() {
		// Three incrementPending calls give three true results, then false.
		if (this.pendingCount == 0) {
			return false;
		}
		--this.pendingCount;
		return true;
	}

	public int getOriginalSlot() {
		return this.originalSlot;
	}

	public boolean isActive() {
		return this.active;
	}

	public boolean isPressed() {
		return this.isActive();
	}

	public static void setActive(int slot, boolean active) {
		if (slot != 0) {
			RegistryEntry3 entity = (RegistryEntry3) registry.get(slot);
			if (entity != null)
				entity.setEnabled(active);
		}
	}

	public RegistryEntry3(String name, int slot, String key) {
		this.name = name;
		this.slot = slot;
		this.originalSlot = slot;
		this.key = key;
		allEntries.add(this);
		registry.put(slot, this);
		// registeredNames is a set, so a key shared by several entries is stored once.
		registeredNames.add(key);
	}

	public static void reloadRegistry() {
		// setSlot changes only the field, so lookups use the old slot until this rebuild runs.
		registry.clear();
		for (Iterator i = allEntries.iterator(); i.hasNext();) {
			RegistryEntry3 entity = (RegistryEntry3) i.next();
			registry.put(entity.slot, entity);
		}
	}

	public void setEnabled(boolean active) {
		this.active = active;
	}

	public int getSlot() {
		return this.slot;
	}

	public int getKeyCode() {
		return this.getSlot();
	}
}
