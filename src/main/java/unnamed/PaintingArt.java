/*
 * A plain holder with public mutable fields, all starting at 0 or null.
 */
package unnamed;

/** The art a painting (ItemEnumTile) shows: its title and its place and size on the paintings' texture. */
public class PaintingArt {
    public String type;
    public int width;
    public int height;
    public int textureX;
    public int textureY;
}
