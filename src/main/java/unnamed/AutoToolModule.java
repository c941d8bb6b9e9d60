package unnamed;

public final class AutoToolModule extends ToggleModule {

	public AutoToolModule() {
		super(PointComparator.unscramble(""), 34, Category.PLAYER);
		setPersistent(true);
	}
	
	private DelayedTaskQueue timer = new DelayedTaskQueue();
	
	private boolean spoofed;
	private boolean pending;
	
	// true while the mount moves only vertically
	private boolean isConditionMet() {
		SentryMob mount = game.player.mount;
		if (mount.motionX == 0 && mount.motionZ == 0 && mount.motionY != 0) {
			return true;
		}
		return false;
	}
	
	@MethodAnnotation
	public void onUpdate(final ChunkListener2 event) {
		if (timer.hasElapsed(500L)) {
			final int hs = InventoryUtil.findHotbarSlot(346);
			if (spoofed) {
				game.sendPacket(1);
				spoofed = false;
			} else if (game.player.mount != null && isConditionMet()) {
				if (hs != -1) {
					game.player.inventory.selectedSlot = hs;
					game.inventory.updateInventory();
				}
				game.sendPacket(1);
				spoofed = true;
			}
			if (pending) {
				game.sendPacket(1);
				spoofed = true;
				pending = false;
			}
		}
	}

	@MethodAnnotation
	public void onPacket(Packet2 event) {
		if (event.getEntity() instanceof SentryMob && ((SentryMob) event.getEntity()).getPlayer() == game.player) {
			if (!isConditionMet()) {
				game.player.mount = null;
				pending = true;
			}
		}
	}

}
