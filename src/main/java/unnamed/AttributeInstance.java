/*
 * Keeps one attribute's base value and its modifiers, and computes a cached final value from them.
 * Each modifier is indexed three ways: by tier slot, by name and by UUID. Every change to the base
 * or to the modifiers goes through markDirty, which flags the cache as stale and notifies the
 * registry given at construction. getValue recomputes only while the flag is set. The later
 * one-line public methods forward to the interface methods and hold no state of their own.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class AttributeInstance implements RegistryEntry {

	public AttributeInstance(AbstractRegistry registry, Progressive attributeConfig) {
		listener = registry;
		config = attributeConfig;
		balance = attributeConfig.getBaseValue();
		
		// Only tier keys 0 to 2 exist, so a modifier's getSlot must fall in that range when it is
		// added.
		for (int i = 0; i < 3; ++i) {
			modifiersByTier.put(i, new HashSet());
		}
	}
	
	@Override
	public double getValue() {
		if (dirty) {
			cachedValue = computeValue();
			dirty = false;
		}
		
		return cachedValue;
	}
	
	@Override
	public void setBase(double base) {
		// An unchanged base skips markDirty, so the listener hears only about real changes.
		if (base != getBalance()) {
			balance = base;
			markDirty();
		}
	}
	
	@Override
	public double getBalance() {
		return balance;
	}
	
	@Override
	public Profile getModifier(UUID id) {
		return (Profile)modifiersById.get(id);
	}
	
	@Override
	public void addModifier(Profile modifier) {
		// A UUID may be added only once; a second add with the same UUID throws before any index
		// is touched.
		if (getModifier(modifier.getUuid()) != null) {
			throw new IllegalArgumentException(PropertyStore.decodeString(EMPTY));
		}
		else {
			// Modifiers that share a name are kept together in one set, which is created on first
			// use.
			Set set = (Set)modifiersByName.get(modifier.getName());
			
			if (set == null) {
				set = new HashSet();
				modifiersByName.put(modifier.getName(), set);
			}
			
			((Set)modifiersByTier.get(modifier.getSlot())).add(modifier);
			((Set)set).add(modifier);
			modifiersById.put(modifier.getUuid(), modifier);
			markDirty();
		}
	}
	
	@Override
	public void removeModifier(Profile modifier) {
		// Every tier set is searched rather than only the modifier's slot, so removal works
		// whatever the slot.
		for (int i = 0; i < 3; ++i) {
			((Set)modifiersByTier.get(i)).remove(modifier);
		}
		
		Set set = (Set)modifiersByName.get(modifier.getName());
		
		if (set != null) {
			set.remove(modifier);
			
			// An empty name set is dropped so modifiersByName holds only names that are still in
			// use.
			if (set.isEmpty()) {
				modifiersByName.remove(modifier.getName());
			}
		}
		
		modifiersById.remove(modifier.getUuid());
		// This runs even when the modifier was never present, so the listener is notified anyway.
		markDirty();
	}
	
	@Override
	public void clearAll() {
		Collection allModifiers = getAllModifiers();
		
		if (allModifiers != null) {
			// Iterating a copy keeps removeModifier from changing the collection being walked.
			Iterator iterator = (new ArrayList(allModifiers)).iterator();
			
			while (iterator.hasNext()) {
				Profile attributeModifier = (Profile)iterator.next();
				removeModifier(attributeModifier);
			}
		}
	}
	
	private void markDirty() {
		dirty = true;
		// The registry is told on every change, before the value is recomputed; recomputation
		// waits for the next getValue.
		listener.onChanged(this);
	}
	
	// Tier 0 adds to the base, tier 1 adds multiples of that sum, tier 2 multiplies the result.
	private double computeValue() {
		// Example: base 10, a tier 0 scale of 2 gives 12; a tier 1 scale of 0.5 adds 12 × 0.5,
		// giving 18; a tier 2 scale of 0.1 gives 18 × 1.1 = 19.8, which then goes through
		// config.scaleValue.
		double d = getBalance();
		Iterator iterator;
		Profile attributeModifier;

		// The update clause adds the scale after the body has fetched the next modifier.
		for (iterator = getModifiersByTier(0).iterator(); iterator.hasNext(); d += attributeModifier.getScale()) {
			attributeModifier = (Profile)iterator.next();
		}
		
		double d1 = d;

		// Each tier 1 term multiplies d, the total after tier 0, so tier 1 modifiers add to each
		// other rather than compound.
		for (iterator = getModifiersByTier(1).iterator(); iterator.hasNext(); d1 += d * attributeModifier.getScale()) {
			attributeModifier = (Profile)iterator.next();
		}

		// Tier 2 factors multiply d1 in turn, so they compound.
		for (iterator = getModifiersByTier(2).iterator(); iterator.hasNext(); d1 *= 1.0 + attributeModifier.getScale()) {
			attributeModifier = (Profile)iterator.next();
		}
		
		return config.scaleValue(d1);
	}
	
	public Progressive getAttribute() {
		return getConfig();
	}

	public double getBaseValue() {
		return getBalance();
	}

	public double getAttributeValue() {
		return getValue();
	}

	public void setBaseValue(double base) {
		setBase(base);
	}

	public void setDuration(double base) {
		setBaseValue(base);
	}

	public Collection getProfiles() {
		return getAllModifiers();
	}

	public Progressive getProfile() {
		return getConfig();
	}

	public double getWeight() {
		return getBalance();
	}

	public Collection getItems() {
		return getAllModifiers();
	}

	public Profile getProfile(UUID id) {
		return getModifier(id);
	}

	public void addProfile(Profile modifier) {
		addModifier(modifier);
	}

	public void applyModifier(Profile modifier) {
		addModifier(modifier);
	}

	public void removeProfile(Profile modifier) {
		removeModifier(modifier);
	}

	@Override
	public Progressive getConfig() {
		return config;
	}
	
	public Collection getModifiersByTier(int tier) {
		return (Collection)modifiersByTier.get(tier);
	}
	
	@Override
	public Collection getAllModifiers() {
		HashSet set = new HashSet();
		
		for (int i = 0; i < 3; ++i) {
			set.addAll(getModifiersByTier(i));
		}
		
		return set;
	}
	
	private final Progressive config;
	private final AbstractRegistry listener;
	/**
	 * Maps slot 0 to 2 to a set of modifiers; the constructor fills all three keys.
	 */
	private final Map modifiersByTier = Maps.newHashMap();
	private final Map modifiersByName = Maps.newHashMap();
	private final Map modifiersById = Maps.newHashMap();
	private double balance;
	/**
	 * Starts true so the first getValue computes a value instead of returning 0.
	 */
	private boolean dirty = true;
	private double cachedValue;
	private static final String EMPTY = "";

}
