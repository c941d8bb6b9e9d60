package unnamed;

import java.io.IOException;

public interface Persistable {
	void write(LookupSource stream) throws IOException;
	public int getVersion();

	default int getTextureId() {
		return getVersion();
	}
}
