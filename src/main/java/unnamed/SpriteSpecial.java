/*
 * A Sprite subtype that only passes its name to the Sprite constructor.
 */
package unnamed;

/** The second special sprite the block atlas creates by a hidden name, beside the compass (RotationAnimator); how it animates is not in the project. */
public class SpriteSpecial extends Sprite {

    public SpriteSpecial(String name) {
        super(name);
    }
}
