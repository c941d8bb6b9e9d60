/*
 * Three link targets, with ACTIVE an alias for BLOCK.
 */
package unnamed;

public enum LinkMode {
    NONE,
    BLOCK,
    ENTITY;

    public static final LinkMode ACTIVE = BLOCK;
}
