/*
 * One test: given a bounding box, answer whether it counts as visible.
 */
package unnamed;

/** What a render chunk asks whether its bounds can be seen (the view frustum). */
public interface Visibility {
    boolean isVisible(BoundingBox box);
}
