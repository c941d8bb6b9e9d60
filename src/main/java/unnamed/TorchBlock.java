/*
 * Toggle module built with a decoded name, 67 and the names category; its constructor does not
 * call setRegistered.
 */
package unnamed;

public final class TorchBlock extends ToggleModule {

	public TorchBlock()
	{
		super(TextDecoder.decodeString(""), 67, Category.names);
	}

}
