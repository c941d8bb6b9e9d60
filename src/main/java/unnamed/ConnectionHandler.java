/*
 * Contract for a handler driven with a Canvas2; the default onInitialized just calls start, so
 * implementors need only provide start.
 */
package unnamed;

public interface ConnectionHandler {
    void onEvent(final Canvas2 p0, final Graphics2 p1) throws HandlerException;
    
    void setStage(final Canvas2 p0, final int p1) throws HandlerException;
    
    String getLabel();
    
    boolean isActive();
    
    void start(final Canvas2 p0) throws HandlerException;

    default void onInitialized(final Canvas2 container) throws HandlerException {
        start(container);
    }
}
