/*
 * Two layouts: three colour channels, or the same three plus alpha.
 */
package unnamed;

/** The pixel layout an ImageDescriptor holds. */
public enum PixelFormat {
   RGB, RGBA
}
