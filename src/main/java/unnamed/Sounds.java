/*
 * A single static method hands thirteen room piece classes to ClassRegistry, each paired with
 * whatever GlUtil.decode returns for its argument. Nothing is registered at class load; the pairs
 * exist only once registerAll has been called, and each call passes every pair again.
 */
package unnamed;

public final class Sounds {
	/** Registers the fortress pieces with ClassRegistry (their saved names are hidden strings). */
	public static void registerAll() {
		ClassRegistry.register(BasicRoomPiece.class, GlUtil.decode(""));
		ClassRegistry.register(FloorPlanRoomNine.class, GlUtil.decode(""));
		ClassRegistry.register(FloorPlanRoomOne.class, GlUtil.decode(""));
		ClassRegistry.register(FloorPlanRoomSeven.class, GlUtil.decode(""));
		ClassRegistry.register(FloorPlanRoomThree.class, GlUtil.decode(""));
		ClassRegistry.register(FloorPlanRoomTwo.class, GlUtil.decode(""));
		ClassRegistry.register(LargeRoomPiece.class, GlUtil.decode(""));
		ClassRegistry.register(RoomPieceA.class, GlUtil.decode(""));
		ClassRegistry.register(RoomPieceB.class, GlUtil.decode(""));
		ClassRegistry.register(RoomPieceOne.class, GlUtil.decode(""));
		ClassRegistry.register(RoomPieceThree.class, GlUtil.decode(""));
		ClassRegistry.register(RoomPieceTwo.class, GlUtil.decode(""));
		ClassRegistry.register(SeededRoomPiece.class, GlUtil.decode(""));
	}
}
