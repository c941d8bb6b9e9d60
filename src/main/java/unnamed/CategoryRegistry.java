/*
 * Keeps AttributeInstance entries indexed three ways: by display name in the inherited byName map,
 * by option in entriesByOption, and, for ClampedDoubleSetting options with a non-null name, in
 * nameIndex. createEntry fills these indexes. getByName tries byName first and then nameIndex.
 * Both getVisibleEntries and the pending set keep only entries whose option reports isReady.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class CategoryRegistry extends AbstractRegistry {
	private final Set pendingSet = Sets.newHashSet();
	private static final String EMPTY = "";
	public final Map nameIndex = new CaseInsensitiveMap();

	/**
	 * Builds a new set on each call, so changes to the result do not touch the registry.
	 */
	public Collection getVisibleEntries() {
		HashSet set = Sets.newHashSet();
		Iterator iterator = this.getAllEntries().iterator();

		while (iterator.hasNext()) {
			RegistryEntry entry;
			if ((entry = (RegistryEntry) iterator.next()).getOption().isReady()) {
				set.add(entry);
			}
		}

		return set;
	}

	public AttributeInstance registerAttribute(Progressive option) {
		return (AttributeInstance) this.createEntry(option);
	}

	public AttributeInstance getAttributeInstanceByName(String name) {
		return this.getByName(name);
	}

	@Override
	public AttributeInstance getById(Progressive option) {
		return (AttributeInstance) super.getById(option);
	}

	@Override
	public RegistryEntry createEntry(Progressive option) {
		// The duplicate check runs before any map is written, so a rejected option leaves every
		// index unchanged. Only the display name is checked, so a later option with the same
		// nameIndex key replaces the earlier one there.
		if (this.byName.containsKey(option.getDisplayName())) {
			throw new IllegalArgumentException(MobAgent.decodeString(""));
		} else {
			AttributeInstance instance = new AttributeInstance(this, option);
			this.byName.put(option.getDisplayName(), instance);
			if (option instanceof ClampedDoubleSetting
					&& ((ClampedDoubleSetting) option).getName() != null) {
				this.nameIndex.put(((ClampedDoubleSetting) option).getName(),
						instance);
			}

			this.entriesByOption.put(option, instance);
			return instance;
		}
	}

	@Override
	public AttributeInstance getByName(String name) {
		RegistryEntry entry;
		if ((entry = super.getByName(name)) == null) {
			entry = (RegistryEntry) this.nameIndex.get(name);
		}

		return (AttributeInstance) entry;
	}

	/**
	 * Returns the set itself rather than a copy, so callers see later onBuild additions.
	 */
	public Set getPending() {
		return this.pendingSet;
	}

	@Override
	public void onBuild(AttributeInstance category) {
		if (category.getOption().isReady()) {
			this.pendingSet.add(category);
		}

	}
}
