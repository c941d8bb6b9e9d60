package unnamed;

import java.io.IOException;
import java.util.HashMap;

/**
 * Reads and writes maps under a name.
 */
public interface MapStore {
	HashMap readMap(String name) throws IOException;
	void writeMap(HashMap map,String name) throws IOException;
}
