/*
 * Turns world events into server actions: entity add and remove go to the world's entity tracker,
 * single block points go to the player manager, and the rest become packets sent through the
 * server's player list. The audience varies by method: every player, those near a point within a
 * radius in this dimension, or, in clearRegion, a manual distance test. Several callbacks are
 * empty.
 */
package unnamed;

import java.util.Iterator;

/**
 * A render sink for a server world.
 */

public final class ServerRenderSink implements RenderSink {

	/**
	 * Supplies the entity tracker, player manager and dimension type; access supplies the player
	 * list.
	 */
	private ServerWorld2 serverWorld;
	private GameServer access;

	@Override
	public void fillCell(int x, int y, int z) {

	}

	@Override
	public void drawPart(Entity part) {
		this.serverWorld.getEntityTracker().trackByType(part);
	}

	@Override
	public void copyRegion(PlayerEntity player, int id, int x, int y, int z,
			int data) {
		// Sends a TileRecord with flag false to players within 64 of the point in this dimension,
		// passing player along to notifyNearby.
		this.access.getPlayerList()
			.notifyNearby(
				player,
				x, y, z,
				64.0D,
				this.serverWorld.dimension.type,
				new TileRecord(id, x, y, z, data, false));
	}

	@Override
	public void fillRect(int x, int y, int z, int width, int height) {
		// Goes to every player, whatever their world or distance, with the flag set to true.
		this.access.getPlayerList().sendToAll(
				new TileRecord(x, y, z, width, height, true));
	}

	@Override
	public void drawNamedModel(PlayerEntity player, String name,
			double x, double y, double z,
			float width, float height) {
		// The radius grows with width only above 1: width 0.5 gives 16, and width 2 gives 32.
		this.access.getPlayerList()
			.notifyNearby(
				player,
				x, y, z,
				(double) (width > 1.0F ? 16.0F * width : 16.0F),
				this.serverWorld.dimension.type,
				new RegionData(name, x, y, z, width, height));
	}

	@Override
	public void drawModel(String name, double x, double y, double z,
			float width, float height) {
		// Uses the same radius rule as drawNamedModel, but with no source player.
		this.access.getPlayerList()
			.sendToAllNear(
				x, y, z,
				(double) (width > 1.0F ? 16.0F * width : 16.0F),
				this.serverWorld.dimension.type,
				new RegionData(name, x, y, z, width, height));
	}

	@Override
	public void drawTiles(int id, int x, int y, int z,
			int width, int height) {

	}

	@Override
	public void drawLabelBox(String name, double x, double y,
			double z, double dx, double dy, double dz) {
	}

	@Override
	public void clearRegion(int typeId, int x, int y, int z,
			int data) {
		Iterator playerIterator = this.access.getPlayerList().players.iterator();

		while (playerIterator.hasNext()) {
			// Null entries in the player list are skipped by the check below.
			Player2 entity = (Player2) playerIterator.next();

			// only players in this world other than the source, within 32 blocks
			if (entity != null && entity.world == this.serverWorld
					&& entity.getEntityId() != typeId) {
				double dx = x - entity.posX;
				double dy = y - entity.posY;
				double dz = z - entity.posZ;
				// 1024 is 32 squared, so the squared distance is compared without a square root; a
				// player exactly 32 away gets nothing, because the test is strict.
				if (dx * dx + dy * dy + dz * dz < 1024.0D)
					entity.connection.sendPacket(new LocationPacket(typeId, x, y, z, data));
			}
		}
	}

	/**
	 * Returns a new render sink for a given access and server world.
	 * @param access the access to use
	 * @param world the world to use
	 */

	public ServerRenderSink(GameServer access,
			ServerWorld2 world) {
		this.access = access;
		this.serverWorld = world;
	}

	@Override
	public void removePart(Entity part) {
		this.serverWorld.getEntityTracker().remove(part);
	}

	@Override
	public void flush() {

	}

	@Override
	public void drawPoint(int x, int y, int z) {
		// Only the block position is passed on to the player manager.
		this.serverWorld.getPlayerManager().updateBlock(x, y, z);
	}

	@Override
	public void playSound(String name, int x, int y, int z) {

	}
}
