/*
 * The annotated handler sets each SyncEvent's synchronized flag to true, and turning the module
 * off clears that flag on its category.
 */
package unnamed;

public final class SyncedBlock extends ToggleModule {

	@MethodAnnotation
    public void onSync(SyncEvent event) {
		event.getSynchronizedFlags().synchronizedFlag = true;
	}
	
	@Override
	public void toggle() {
		super.toggle();
		if(!isEnabled()) {
			category.flags.synchronizedFlag = false;
		}
	}

    public SyncedBlock() {
        super(ToggleState.decodeXor(""), 64, Category.MISC);
        this.setRegistered(true);
    }
}
