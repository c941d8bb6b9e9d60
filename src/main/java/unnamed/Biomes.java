/*
 * Maps each of the nine keep piece classes to a name through ClassRegistry.register, taking every
 * name from GlUtil.decode. registerAll must run before any code resolves these pieces by their
 * saved names, because nothing else here registers them.
 */
package unnamed;

public final class Biomes {
	/** Registers the keep pieces with ClassRegistry (their saved names are hidden strings). */
	public static void registerAll() {
		ClassRegistry.register(ChestRoomPiece.class, GlUtil.decode(""));
		ClassRegistry.register(CorridorPiece.class, GlUtil.decode(""));
		ClassRegistry.register(GalleryPiece.class, GlUtil.decode(""));
		ClassRegistry.register(GardenPiece.class, GlUtil.decode(""));
		ClassRegistry.register(HallwayPiece.class, GlUtil.decode(""));
		ClassRegistry.register(LibraryPiece.class, GlUtil.decode(""));
		ClassRegistry.register(StairwellPiece.class, GlUtil.decode(""));
		ClassRegistry.register(StorageRoomPiece.class, GlUtil.decode(""));
		ClassRegistry.register(TrapRoomPiece.class, GlUtil.decode(""));
	}
}
