package unnamed;

/**
 * <code>ScaledRenderer</code> wraps a scene graph and renders it scaled to a
 * fixed size, optionally keeping its aspect ratio.
 */
public class ScaledRenderer implements ConnectionHandler {

    private ConnectionHandler delegate;

    private float width;

    private float height;

    private boolean keepAspect;

    private int scaledWidth;

    private int scaledHeight;

    private Canvas2 viewport;

    private static GLApi renderer;

    static
    {
        renderer = AppBootstrap.createRenderer();
    }

    /**
     * Create a new <code>ScaledRenderer</code> that does not keep the aspect ratio.
     *
     * @param delegateIn the scene to display
     * @param width the fixed width
     * @param height the fixed height
     */
    public ScaledRenderer(ConnectionHandler delegateIn, int width, int height) {
        this(delegateIn, width, height, false);
    }

    /**
     * Create a new <code>ScaledRenderer</code> that maintains the aspect ratio optionally.
     *
     * @param delegateIn the scene to display
     * @param width the fixed width
     * @param height the fixed height
     * @param keepAspectIn true to always keep the aspect ratio
     */
    public ScaledRenderer(ConnectionHandler delegateIn, int width, int height, boolean keepAspectIn) {
        this.delegate = delegateIn;
        this.width = width;
        this.height = height;
        this.keepAspect = keepAspectIn;
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public void start(Canvas2 viewportIn) throws GameException3 {
        // Keep reference to the viewport to respond to changes.
        this.viewport = viewportIn;

        // Calculate the new viewport to keep the aspect.
        recalculateSize();

        delegate.start(viewportIn);
    }

    /**
     * Override to do something after the fixed size
     * view port has been rendered.
     */
    public void postRender(Canvas2 viewIn, Graphics2 graphicsIn) {
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public final void onEvent(Canvas2 viewIn, Graphics2 graphicsIn) throws GameException3 {

        // Find the viewport's location
        int locX = 0;
        int locY = 0;

        // Calculate location using the difference
        if (scaledHeight < viewIn.getHeight()) {
            locY = (viewIn.getHeight() - scaledHeight) / 2;
        }
        if (scaledWidth < viewIn.getWidth()) {
            locX = (viewIn.getWidth() - scaledWidth) / 2;
        }

        BanList.beginOverlay();

        graphicsIn.setViewport(
                locX,
                locY,
                scaledWidth,
                scaledHeight);

        renderer.translate(locX, locY, 0);
        graphicsIn.scale(scaledWidth / width, scaledHeight / height);
        renderer.pushMatrix();

        delegate.onEvent(viewIn, graphicsIn);

        renderer.popMatrix();
        graphicsIn.restore();

        BanList.endOverlay();

        postRender(viewIn, graphicsIn);
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public void setStage(Canvas2 stageIn, int idIn) throws GameException3 {
        if (scaledHeight != stageIn.getHeight()
                || scaledWidth != stageIn.getWidth()) {
            recalculateSize();
        }

        delegate.setStage(stageIn, idIn);
    }

    /**
     * Calculates the width and height of the viewport,
     * remembers the scale for translating mouse coordinates.
     */
    public void recalculateSize() throws GameException3 {

        // Retrieve the current width and height of the viewport
        scaledWidth = viewport.getWidth();
        scaledHeight = viewport.getHeight();

        // If the keep-aspect flag is set, scale it to the aspect of width and height
        if (keepAspect) {
            boolean oldSizeIsWide = (width / height) > 1.6;
            boolean newSizeIsWide = ((float) scaledWidth / (float) scaledHeight) > 1.6;

            // Calculate the scale factor in both the X and Y axis
            float factorX = ((float) scaledWidth / width);
            float factorY = ((float) scaledHeight / height);

            if (oldSizeIsWide & newSizeIsWide) {
                // Use the smaller factor so the view fits in both axes
                float s = factorX < factorY ? factorX : factorY;
                scaledWidth = (int) (width * s);
                scaledHeight = (int) (height * s);
            } else if (oldSizeIsWide & !newSizeIsWide) {
                scaledWidth = (int) (width * factorX);
                scaledHeight = (int) (height * factorX);
            } else if (!oldSizeIsWide & newSizeIsWide) {
                scaledWidth = (int) (width * factorY);
                scaledHeight = (int) (height * factorY);
            } else {
                // Use the smaller factor so the view fits in both axes
                float s = factorX < factorY ? factorX : factorY;
                scaledWidth = (int) (width * s);
                scaledHeight = (int) (height * s);
            }
        }

        // Update event listeners
        if (delegate instanceof WorldEventSink) {
            viewport.getTools().setEventSink((WorldEventSink) delegate);
        }

        // Calculate the scale the attached tools apply.
        viewport.getTools().setScale(width / scaledWidth, height / scaledHeight);

        // Place where viewport is located in the screen.
        int locX = 0;
        int locY = 0;

        // Calculate location using the difference
        if (scaledHeight < viewport.getHeight()) {
            locY = (viewport.getHeight() - scaledHeight) / 2;
        }
        if (scaledWidth < viewport.getWidth()) {
            locX = (viewport.getWidth() - scaledWidth) / 2;
        }

        // Modify the offset of the attached tools to the now calculated viewport
        viewport.getTools().setOffset(-locX / (scaledWidth / width), -locY / (scaledHeight / height));
    }

    @Override
    public boolean isActive() {
        return delegate.isActive();
    }

    @Override
    public String getLabel() {
        return delegate.getLabel();
    }
}
