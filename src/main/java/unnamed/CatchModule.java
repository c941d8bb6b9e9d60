package unnamed;

public final class CatchModule extends ToggleModule {

	public CatchModule() {
		super(ChunkSampler.decodeString(""), 199, Category.COMBAT);
	}

}
