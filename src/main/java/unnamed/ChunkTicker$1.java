/*
 * Holds one mutable static ToolMaterial, which stays null until something assigns it.
 */
package unnamed;

/** The basic tool material a crafted pickaxe is compared with in ChunkTicker; the game that makes its tool materials sets it. */
public final class ChunkTicker$1 {
    public static ToolMaterial BASIC_RULE;
}
