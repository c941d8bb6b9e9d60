/*
 * Marker type that extends RenderSink without adding any methods.
 */
package unnamed;

public interface Listener2 extends RenderSink {
}
