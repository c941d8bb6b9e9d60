package unnamed;

public final class StateMachine implements Channel2
{
	private SlotContainer slotContainer;
	private EntryList target;
	private Player owner;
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
	public void removeSource(ItemStack stack) {
		return;
	}
	
	public StateMachine(Player player) {
		owner = player;
		slotContainer = new SlotContainer(player, this);
	}
	
	@Override
	public Player getBuffer() {
		return owner;
	}
	
	@Override
	public EntryList createSource(Player player) {
		return target;
	}
	
	@Override
	public void attach(Player player) {
		return;
	}
}
