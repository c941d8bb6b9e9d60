/*
 * Channel2 bound to one player that keeps the last EntryList passed to release and hands it back
 * from createSource; the other callbacks do nothing.
 */
package unnamed;

public final class StateMachine implements Channel2
{
	private SlotContainer slotContainer;
	private EntryList target;
	private PlayerEntity owner;
	private static final String EMPTY = "";
	
	@Override
	public void release(EntryList entryList) {
		target = entryList;
	}
	
	@Override
	public void setListener(PathNode node) {
		return;
	}
	
	@Override
	public void removeSource(ItemStack2 stack) {
		return;
	}
	
	public StateMachine(PlayerEntity player) {
		owner = player;
		slotContainer = new SlotContainer(player, this);
	}
	
	@Override
	public PlayerEntity getBuffer() {
		return owner;
	}
	
	@Override
	public EntryList createSource(PlayerEntity player) {
		return target;
	}
	
	@Override
	public void attach(PlayerEntity player) {
		return;
	}
}
