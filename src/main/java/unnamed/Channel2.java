package unnamed;

/**
 * Base interface for a channel.
 * 
 */
public interface Channel2 {

	/**
	 * Get our buffer
	 * 
	 * @return The buffer
	 */
	public PlayerEntity getBuffer();
	
	/**
	 * Set the listener for this channel.
	 * 
	 * @param listener The listener to use
	 */
	public void setListener(PathNode listener);
	
	/**
	 * Create a source for the given buffer
	 * 
	 * @param buffer The buffer to create the source from
	 * @return The created source
	 */
	public EntryList createSource(PlayerEntity buffer);
	
	/**
	 * Release a source
	 * 
	 * @param h The source to release
	 */
	public void release(EntryList h);
	
	/**
	 * Attach a buffer
	 * 
	 * @param buffer The buffer to attach
	 */
	public void attach(PlayerEntity buffer);
	
	/**
	 * Remove a source
	 * 
	 * @param sc The source to remove
	 */
	public void removeSource(ItemStack2 sc);

	/**
	 * The offers the trade screen pages through: the list createSource gives for the player
	 */
	default EntryList getPages(PlayerEntity player) {
		return createSource(player);
	}
}
