package unnamed;

/**
 * The sprite that an icon register gives for a name.
 */
public interface BlockMeta extends Icon {
}
