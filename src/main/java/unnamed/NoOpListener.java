/*
 * Implements Signal with every callback left empty, so it can be passed wherever a Signal is
 * required without reacting to any event.
 */
package unnamed;

public class NoOpListener implements Signal {

	/**
	 * Starts true; isEmpty reports this flag, so it returns true until setEnabled(false) is
	 * called.
	 */
	private boolean enabled = true;

	@Override
	public void onEntityMove(int id, int x, int y, int z) {
	}

	@Override
	public void onBlockUpdate(int update, int x, int y, int z) {
		
	}

	public void setEnabled(boolean status) {
		this.enabled = status;
	}

	@Override
	public void onRegionChanged(int x, int y, int z, int w) {
		
	}

	@Override
	public boolean isEmpty() {
		return this.enabled;
	}

	@Override
	public void onChunkLoaded(int x) {
		
	}

	@Override
	public void save() {
	}

	@Override
	public void setPosition(int x, int y) {
	}

	@Override
	public void onPlayerLeave(int id) {
	}

	@Override
	public void onDimensionChange(int dim) {
	}

	@Override
	public void onParticle(int x, int y, int z) {
	}

	@Override
	public void setColor(int color) {
	}

	@Override
	public void onSoundStop(int id, int x, int y) {
	}

	@Override
	public void setHealth(int health) {
	}

	@Override
	public void setSpeed(int speed) {
	}

	@Override
	public void setSize(int size, int subSize) {
	}

	@Override
	public void writeMarker(int cursor, char marker) {
	}

	@Override
	public void writeCell(int cursor, char marker) {
	}

	@Override
	public void load() {
	}

	@Override
	public void addEntry(BanRecord record) {
	}

	@Override
	public void onTick(int tick) {
	}

	@Override
	public void setLevel(int level) {
	}

	@Override
	public void onUpdate(int value) {
	}
}
