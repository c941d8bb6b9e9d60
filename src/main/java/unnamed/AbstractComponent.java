/*
 * Holds a component's numeric type id, its owning container and a display name. It answers each
 * physical and visual property query, and applies offsets, by forwarding to whatever getRenderer()
 * returns, so those values change only through that object.
 */
package unnamed;

public abstract class AbstractComponent extends Component
{
    private int typeId;
    private String displayName;
    
    public boolean visible2 = false;
	
    public float getHardness()
    {
        return this.getRenderer().getHardness();
    }
    
    public AbstractComponent(int typeId, ContainerWidget container, String displayName)
    {
    	this.typeId = typeId;
    	this.container = container;
    	
    	this.displayName = displayName;
    	
    	// A null name falls back to the runtime class's simple name. The two-argument constructor
    	// always passes null, so it always takes this fallback, and each subclass gets its own
    	// name rather than this class's.
    	if (this.displayName == null)
    		this.displayName = this.getClass().getSimpleName();
    }
    
    public AbstractComponent(int typeId, ContainerWidget container)
    {
        this(typeId, container, null);
    }
    
    @Override
	public void applyOffset(float x, float y)
	{
		// Passes itself along with the offset, so the renderer receives the component the offset
		// applies to.
		this.getRenderer().applyOffset(x, y, this);
	}

    public ContainerWidget getContainer() { return container; }
    
    private ContainerWidget container;
    
    public float getLightLevel()
    {
        return this.getRenderer().getLightLevel();
    }
    
    public float getOpacity()
    {
        return this.getRenderer().getOpacity();
    }

	public final int getTypeId() { return this.typeId; }
	
	public String getDisplayName() { return this.displayName; }
	
	public float getResistance()
    {
        return this.getRenderer().getResistance();
    }
    
    public float getSlipperiness()
    {
        return this.getRenderer().getSlipperiness();
    }
    
    public float getBounce()
    {
        return this.getRenderer().getBounce();
    }
    
    public float getSoundVolume()
    {
        return this.getRenderer().getSoundVolume();
    }
    
    public float getDensity()
    {
        return this.getRenderer().getDensity();
    }
}
