/*
 * A Nameable entry that registers itself in entries under its name when built; it is never
 * transient and always reports weight 0.
 */
package unnamed;

import java.util.List;

public class NamedRegistryEntry implements Nameable {

    private final String name;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isTransient() {
        return false;
    }

    public NamedRegistryEntry(String name) {
        this.name = name;
        entries.put(name, this);
    }

    @Override
    public int getWeight(List entries) {
        return 0;
    }
}
