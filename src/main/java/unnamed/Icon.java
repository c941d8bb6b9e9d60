/*
 * Adds no members: an Icon is a BlockTexture under another type.
 */
package unnamed;

public interface Icon extends BlockTexture {
}
