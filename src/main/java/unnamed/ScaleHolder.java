/*
 * Keeps a scale fixed at construction and returns it from getSize.
 */
package unnamed;

public final class ScaleHolder extends ModuleBase{
	private float scale;
	
	public ScaleHolder(float scale){
		this.scale=scale;
	}
	
	public float getSize(){
		return scale;
	}
}
