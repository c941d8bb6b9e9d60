package unnamed;

public final class TorchBlock extends Module {

	public TorchBlock()
	{
		super(TextDecoder.decodeString(""), 67, Category.names);
	}

}
