/*
 * Implements world storage as a no-op: writes, flush and close do nothing, and every lookup
 * returns null. Callers must therefore handle null headers, regions, slots, directories and files.
 */
package unnamed;

import java.io.File;

public final class NullFileSystem implements WorldStorage {

	@Override
	public void close() {
		// ignore
	}

	@Override
	public StatusReport getHeader() {
		return null;
	}
	
	@Override
	public void saveChunk(StatusReport header) {
		// ignore
	}
	
	@Override
	public ResourceSource getRegion() {
		return null;
	}
	
	@Override
	public void save(StatusReport header, CompoundTag tag) {
		// ignore
	}
	
	@Override
	public Generator getSlot(DimensionEffects effect) {
		return null;
	}
	
	@Override
	public void flush() throws DataException {
		// ignore
	}
	
	@Override
	public String getName() {
		// This is the only non-null value returned, a fixed name.
		return "none";
	}
	
	@Override
	public File getDirectory() {
		return null;
	}

	@Override
	public File getFile(String sessionid) {
		return null;
	}
	
	private static final String EMPTY = "";
}
