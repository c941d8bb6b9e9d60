/*
 * Keeps registry entries in a name map and a Progressive map, and pushes values from a Multimap
 * onto the entries whose names match. Lookups cast stored objects to RegistryEntry or
 * AttributeInstance, so each map must hold objects of the cast type. Subclasses supply createEntry
 * and may override onBuild, which onChanged reuses.
 */
package unnamed;

import com.google.common.collect.Multimap;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class AbstractRegistry {

    public void onBuild(AttributeInstance attr) {
    }

    public void onChanged(AttributeInstance attr) {
        onBuild(attr);
    }

    public RegistryEntry getByName(String name) {
        return (RegistryEntry) byName.get(name);
    }

    public final Map byName;

    public RegistryEntry getById(Progressive progressive) {
        return (RegistryEntry) byId.get(progressive);
    }

    /**
     * Throws ClassCastException when the entry is not an AttributeInstance, and returns null when
     * no entry exists for the key.
     */
    public AttributeInstance getHolder(Progressive progressive) {
        return (AttributeInstance) getById(progressive);
    }

    public final Map byId = new HashMap();

    /**
     * Refers to the same map object as byId, so writes through either field show in both.
     */
    public final Map entriesByOption = byId;

    // XORs characters from the end of the string with two alternating keys
    public static String decode(String s) {
        char[] ac = new char[s.length()];
        int i = s.length() - 1;
        char c = '\u006c';
        char c1 = '\u0010';
        // Works back from the last index two characters per pass: for a length-3 string, indices 2
        // and 0 use c1 and index 1 uses c.
        for(; i >= 0; i--)
        {
            ac[i] = (char)(s.charAt(i) ^ c1);
            if(--i < 0)
            {
                break;
            }
            ac[i] = (char)(s.charAt(i) ^ c);
        }

        return new String(ac);
    }

    /**
     * Visits every key–value pair, so a name listed twice is applied twice; names missing from
     * byName are skipped, and each value must be a Profile.
     */
    public void applyEntries(Multimap multimap) {
        Iterator iterator = multimap.entries().iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            java.util.Map.Entry entry = (java.util.Map.Entry) iterator.next();
            RegistryEntry attributemap_attributeinstance;
            if ((attributemap_attributeinstance = getByName((String) entry.getKey())) != null) {
                attributemap_attributeinstance.apply((Profile) entry.getValue());
            }
        } while (true);
    }

    public abstract RegistryEntry createEntry(Progressive progressive);

    public Collection getAllEntries() {
        return byName.values();
    }

    public Collection getAllNodes() {
        return getAllEntries();
    }

    public AttributeInstance getNode(String name) {
        return (AttributeInstance) getByName(name);
    }

    public void applyEntriesWithDefaults(Multimap multimap) {
        Iterator iterator = multimap.entries().iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            java.util.Map.Entry entry = (java.util.Map.Entry) iterator.next();
            RegistryEntry attributemap_attributeinstance;
            if ((attributemap_attributeinstance = getByName((String) entry.getKey())) != null) {
                attributemap_attributeinstance.apply((Profile) entry.getValue());
                // applyDefault runs after apply, with the same Profile.
                attributemap_attributeinstance.applyDefault((Profile) entry.getValue());
            }
        } while (true);
    }

    public AbstractRegistry() {
        byName = new CaseInsensitiveMap();
    }

    public static String unscramble(String text) {
        return text;
    }
}
