/*
 * Gathers the item slots the rest of the program reads as Items.X, all static and non-final, so
 * any code may assign them. It also carries registerAll, which is unrelated to items: it hands
 * nine structure-piece classes to ClassRegistry, each under a name produced by GlUtil.decode.
 */
package unnamed;

/**
 * The item constants of the absent item registry (a host stand-in): the game that owns the registry
 * sets them when it registers its items; until then they are null.
 */
public final class Items {

	/**
	 * Every slot is a plain static field that starts null; code reading one must allow for that
	 * until something assigns it.
	 */
	public static Item APPLE;
	public static Item ARMOR;
	public static Item BONE;
	public static Item BREAD;
	public static Item CARROT;
	public static Item COAL;
	public static Item CROP_A;
	public static Item CROP_B;
	public static Item CROP_C;
	public static Item CROP_D;
	public static Item CROP_E;
	public static Item DIAMOND_HORSE_ARMOR;
	/**
	 * DYE here and dye further down are separate fields; assigning one leaves the other unchanged.
	 */
	public static Item DYE;
	/**
	 * EMPTY, EMPTY_STRING and NOTHING are three separate slots, not aliases of one another.
	 */
	public static Item EMPTY;
	public static Item EMPTY_STRING;
	public static Item FURNACE;
	public static Item GOLDEN_APPLE;
	public static Item GOLDEN_CARROT;
	public static Item GOLD_HORSE_ARMOR;
	public static Item GUNPOWDER;
	public static Item IRON_HORSE_ARMOR;
	public static Item IRON_INGOT;
	public static Item IRON_SHOVEL;
	public static Item IRON_SWORD;
	public static Item LEATHER;
	public static Item MISC;
	public static Item NOTHING;
	public static Item POTATO;
	public static Item ROTTEN_FLESH;
	public static Item SADDLE;
	public static Item SMOKE;
	public static Item SPAWN_EGG;
	public static Item SUGAR;
	public static Item VOID_DROP;
	public static Item WHEAT;
	public static Item WRITABLE_BOOK;
	public static Item WRITTEN_BOOK;
	public static Item carpetDrop;
	public static Item comparator;
	public static Item cart;
	public static Item dropItem;
	public static Item egg;
	public static Item enderEye;
	public static Item enderPearl;
	public static Item enumKeyword;
	public static Item expBottle;
	public static Item extraTool;
	public static Item eyeOfEnder;
	public static Item fifthToolMaterial;
	public static Item fireworkRocket;
	public static Item firstToolMaterial;
	public static Item firstToolOfFifthMaterial;
	public static Item firstToolOfFirstMaterial;
	public static Item firstToolOfFourthMaterial;
	public static Item firstToolOfSecondMaterial;
	public static Item firstToolOfThirdMaterial;
	public static Item fourthToolMaterial;
	public static Item fourthToolOfFifthMaterial;
	public static Item fourthToolOfFirstMaterial;
	public static Item fourthToolOfFourthMaterial;
	public static Item fourthToolOfSecondMaterial;
	public static Item fourthToolOfThirdMaterial;
	public static Item potion;
	/**
	 * The one slot here typed ItemModelDefinition rather than Item.
	 */
	public static ItemModelDefinition potionKeyword;
	public static Item secondToolMaterial;
	public static Item secondToolOfFifthMaterial;
	public static Item secondToolOfFirstMaterial;
	public static Item secondToolOfFourthMaterial;
	public static Item secondToolOfSecondMaterial;
	public static Item secondToolOfThirdMaterial;
	public static Item slimeBall;
	public static Item snowball;
	public static Item blazePowder;
	public static Item blazeRod;
	public static Item bowl;
	public static Item cookie;
	public static Item dye;
	public static Item fermentedSpiderEye;
	public static Item magmaCream;
	public static Item melon;
	public static Item melonSeeds;
	public static Item mushroomStew;
	public static Item pumpkinPie;
	public static Item pumpkinSeeds;
	public static Item spiderEye;
	/**
	 * sugar and wheat likewise stand apart from SUGAR and WHEAT above.
	 */
	public static Item sugar;
	public static Item wheat;
	public static Item thirdToolMaterial;
	public static Item thirdToolOfFifthMaterial;
	public static Item thirdToolOfFirstMaterial;
	public static Item thirdToolOfFourthMaterial;
	public static Item thirdToolOfSecondMaterial;
	public static Item thirdToolOfThirdMaterial;
	public static Item toolHandle;

	/** Registers the settlement pieces with ClassRegistry (their saved names are hidden strings). */
	public static void registerAll() {
		// One register call per class, in this fixed order; registerAll keeps no state, so calling
		// it again repeats all nine calls.
		ClassRegistry.register(BuildingPieceLayoutA.class, GlUtil.decode(""));
		ClassRegistry.register(BuildingPieceLayoutB.class, GlUtil.decode(""));
		ClassRegistry.register(DungeonRoomPiece.class, GlUtil.decode(""));
		ClassRegistry.register(DungeonRoomPiece2.class, GlUtil.decode(""));
		ClassRegistry.register(HallPiece.class, GlUtil.decode(""));
		ClassRegistry.register(LobbyPiece.class, GlUtil.decode(""));
		ClassRegistry.register(LootRoomPiece.class, GlUtil.decode(""));
		ClassRegistry.register(StructureHallPiece.class, GlUtil.decode(""));
		ClassRegistry.register(StructureRoomPiece.class, GlUtil.decode(""));
	}
}
