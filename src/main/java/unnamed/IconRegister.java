/*
 * All four defaults end in Registry's findByName: getEntry and registerIcon call it directly, and
 * createChild and getOrCreate go through registerIcon, so overriding registerIcon changes those
 * two.
 */
package unnamed;

/**
 * A texture atlas that blocks and items register their sprites with, by name.
 */
public interface IconRegister extends Registry {

    default BlockMeta registerIcon(String name) {
        return this.findByName(name);
    }

    default BlockMeta createChild(String name) {
        return this.registerIcon(name);
    }

    default BlockMeta getOrCreate(String name) {
        return this.registerIcon(name);
    }

    default BlockMeta getEntry(String name) {
        return this.findByName(name);
    }
}
