/*
 * Keeps four names and an editing player for a block entity, reads and writes the names through a
 * CompoundTag, and copies them into a FontMetadata.
 */
package unnamed;

public final class SlotConfig extends BlockEntity {
	public int index = -1;
	public String[] names = new String[] { "", "", "", "" };
	private boolean enabled = true;
	private PlayerEntity parent;
	private static final String emptyLabel = "";
	
	public boolean isEnabled() {
		return enabled;
	}
	
	public void setEnabled(boolean value) {
		enabled = value;
		// Disabling also clears the parent, so getEditor returns null until setParent is called
		// again.
		if (!value) parent = null;
	}
	
	public boolean isEditable() {
		return this.isEnabled();
	}

	public PlayerEntity getEditor() {
		return this.getParent();
	}

	public PlayerEntity getParent() {
		return parent;
	}
	
	public void setParent(PlayerEntity value) {
		parent = value;
	}
	
	@Override
	public Packet2 copy() {
		String[] newNames = new String[4];
		// The copy gets a new four-entry array, so later changes to names do not reach it.
		System.arraycopy(names, 0, newNames, 0, 4);
		return new FontMetadata(x, y, z, newNames);
	}
	
	@Override
	public void load(CompoundTag tag) {
		// After loading, the entity stays disabled until setEnabled(true) is called.
		enabled = false;
		super.load(tag);
		for (int i = 0; i < 4; i++) {
			// Each key is a decoded prefix plus the slot number 1 to 4, and a name longer than 15
			// characters keeps only its first 15.
			names[i] = tag.getString(ChunkLink.decodeString("") + (i + 1));
			if (names[i].length() > 15) {
				names[i] = names[i].substring(0, 15);
			}
		}
	}

	@Override
	public void save(CompoundTag tag) {
		super.save(tag);
		tag.putString(ChunkLink.decodeString(""), names[0]);
		tag.putString(SpawnPlacer.xorDecode(""), names[1]);
		tag.putString(ChunkLink.decodeString(""), names[2]);
		tag.putString(SpawnPlacer.xorDecode(""), names[3]);
	}

	public int getRotation() {
		return getBlockMetadata();
	}
}
