/*
 * A marker interface that adds nothing, so any BlockTexture is an IIcon.
 */
package unnamed;

public interface BlockTexture extends IIcon {
}
