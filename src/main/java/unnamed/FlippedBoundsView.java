package unnamed;

/**
 * A view that flips the bounds of another icon.
 */
public final class FlippedBoundsView implements IIcon {

    /**
     * If true, the minimum and maximum second coordinates of the source are swapped.
     */
    private final boolean swapFirst;

    /**
     * The source to view.
     */
    private final IIcon source;

    /**
     * If true, the minimum and maximum first coordinates of the source are swapped.
     */
    private final boolean swapSecond;

    private static final String EMPTY = "";

    /**
     * Create a new view.
     * @param source The source to view.
     * @param swapFirst If true, the minimum and maximum second coordinates of the source are swapped.
     * @param swapSecond If true, the minimum and maximum first coordinates of the source are swapped.
     */
    public FlippedBoundsView( final IIcon source, final boolean swapFirst, final boolean swapSecond ) {
        this.source = source;
        this.swapFirst = swapFirst;
        this.swapSecond = swapSecond;
    }

    /** {@inheritDoc} */
    @Override
    public float getMinFirst() {
        if( this.swapSecond ) {
            return this.source.getMaxFirst();
        } else {
            return this.source.getMinFirst();
        }
    }

    /** {@inheritDoc} */
    @Override
    public float getMaxFirst() {
        if( this.swapSecond) {
            return this.source.getMinFirst();
        } else {
            return this.source.getMaxFirst();
        }
    }

    /** {@inheritDoc} */
    @Override
    public float getMinSecond() {
        if( this.swapFirst ) {
            return this.source.getMaxSecond();
        } else {
            return this.source.getMinSecond();
        }
    }

    /** {@inheritDoc} */
    @Override
    public float getMaxSecond() {
        if( this.swapFirst ) {
            return this.source.getMinSecond();
        } else {
            return this.source.getMaxSecond();
        }
    }

    /** {@inheritDoc} */
    @Override
    public int getIndex() {
        return this.source.getIndex();
    }

    /** {@inheritDoc} */
    @Override
    public int getSlot() {
        return this.source.getSlot();
    }

    /** {@inheritDoc} */
    @Override
    public String getLabel() {
        return this.source.getLabel();
    }

    @Override
    public float lerpFirst( final double frameNumber ) {
        float u = this.getMaxFirst() - this.getMinFirst();
        return this.getMinFirst() + u * ( (float)frameNumber / 16f );
    }

    @Override
    public float lerpSecond( final double frameNumber ) {
        float v = this.getMaxSecond() - this.getMinSecond();
        return this.getMinSecond() + v * ( (float)frameNumber / 16f );
    }
}
