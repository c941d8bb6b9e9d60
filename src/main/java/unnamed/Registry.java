package unnamed;

/**
 * A Registry gets BlockMeta by name.
 */
public interface Registry {
   BlockMeta findByName(String name);
}
