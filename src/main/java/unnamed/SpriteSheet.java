/*
 * A Font3 built from ref and filter, with false and null for the other arguments.
 */
package unnamed;

// An image loaded with a texture filter (2: nearest) for a texture of at most maxSize pixels a side.
public class SpriteSheet extends Font3 {
    public SpriteSheet(String ref, int filter, int maxSize) {
        super(ref, false, filter, null);
    }
}
