package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Blocks {

	private static final String EMPTY = "";

    /** The powered lamp's two blocks (ToggleBlock), null until the game registers them under their hidden names. */
    public static BlockState toggleBlockOff;
    public static BlockState toggleBlockOn;
    public static BlockState trapdoorIconSource;
    public static MenuEntry air;
    public static MenuEntry stone;
    public static MenuEntry dirt;
    public static MenuEntry grass;
    public static MenuEntry water;
    public static MenuEntry sand;
    public static MenuEntry oakPlanks;
    public static MenuEntry ice;
    public static MenuEntry cactus;
    public static MenuEntry dirtPath;
    public static MenuEntry bedrock;
    public static MenuEntry pumpkin;
    public static MenuEntry glass;
    public static MenuEntry wool;
    public static MenuEntry leaves;
    public static MenuEntry clay;
    public static MenuEntry oakLog;
    public static MenuEntry lava;
    public static MenuEntry gravel;
    public static MenuEntry gold;
    public static MenuEntry cobblestone;
    public static MenuEntry coal;
    public static MenuEntry snow;
    public static MenuEntry iron;
    public static MenuEntry diamond;
    public static MenuEntry tnt;
    public static MenuEntry vine;
    public static MenuEntry hay;
    public static MenuEntry mycelium;
    public static MenuEntry reeds;
    public static MenuEntry melon;
    public static MenuEntry ironOre;
    public static MenuEntry redstone;
    /** The crafted-sword entry ChunkTicker awards; which registered entry it is is not in the code, so it is null until the game sets it. */
    public static MenuEntry sword;
    /** The beacon's achievement: which entry it is is hidden; null until set. */
    public static MenuEntry intKeyword;
    /** The boss-kill achievement (ShootingMob): which entry it is is hidden; null until set. */
    public static MenuEntry bossKilled;
    public static Block relay;
    /** The block the mushroom cow (SpecialBehaviour) carries: ItemRenderer draws it on the animal and shearing drops it; which block it is is hidden, so it is null until the game sets it. */
    public static BlockState carriedBlock;
    /** The two chest blocks whose held item HandStateHolder draws with their own block entity: which blocks they are is hidden, so they are null until the game sets them. */
    public static Block leftBlock;
    public static Block headBlock;

    public static int minColumn;
    public static int minRow;
    public static int maxColumn;
    public static int maxRow;
    public static List pending;

    static {
    	
    	Blocks.pending = new ArrayList();

        // Root entry without a parent
        air = new MenuEntry(Launcher2.decodeString(EMPTY), PathNode2.decodeString(EMPTY), 0, 0, KeywordTokens.airIcon, null).hide().register();
        stone = new MenuEntry(Launcher2.decodeString(EMPTY), PathNode2.decodeString(EMPTY), 2, 1, JavaKeywordConstants.stoneIcon, air).register();
        dirt = new MenuEntry(Launcher2.decodeString(EMPTY), PathNode2.decodeString(EMPTY), 4, -1, JavaKeywordConstants.dirtIcon, stone).register();
        grass = new MenuEntry(Launcher2.decodeString(EMPTY), PathNode2.decodeString(EMPTY), 4, 2, KeywordTokens.grassIcon, dirt).register();
        sand = new MenuEntry(Launcher2.decodeString(EMPTY), PathNode2.decodeString(EMPTY), 3, 4, JavaKeywordConstants.sandIcon, grass).register();
        water = new MenuEntry(Launcher2.decodeString(EMPTY), PathNode2.decodeString(EMPTY), 1, 4, KeywordTokens.waterIcon, sand).register();
        ice = new MenuEntry(Launcher2.decodeString(EMPTY), PathNode2.decodeString(EMPTY), 2, -3, KeywordTokens.switchKeyword, dirt).register();
        oakPlanks = new MenuEntry(Launcher2.decodeString(EMPTY), PathNode2.decodeString(EMPTY), -1, -3, KeywordTokens.oakPlanksIcon, ice).register();
        cactus = new MenuEntry(Launcher2.decodeString(EMPTY), PathNode2.decodeString(EMPTY), 0, -5, KeywordTokens.longKeyword, ice).register();
        dirtPath = new MenuEntry(Launcher2.decodeString(EMPTY), PathNode2.decodeString(EMPTY), 6, 2, KeywordTokens.dirtPathIcon, grass).register();
        bedrock = new MenuEntry(Launcher2.decodeString(EMPTY), PathNode2.decodeString(EMPTY), 2, 6, KeywordTokens.finallyKeyword, sand).register();
        pumpkin = new MenuEntry(Launcher2.decodeString(EMPTY), PathNode2.decodeString(EMPTY), 2, 3, JavaKeywordConstants.pumpkinIcon, water).setFlagged().register();
        glass = new MenuEntry(Launcher2.decodeString(EMPTY), PathNode2.decodeString(EMPTY), 6, -1, KeywordTokens.glassIcon, dirt).register();
        wool = new MenuEntry(Launcher2.decodeString(EMPTY), PathNode2.decodeString(EMPTY), 8, -1, KeywordTokens.throwsKeyword, glass).register();
        leaves = new MenuEntry(Launcher2.decodeString(EMPTY), PathNode2.decodeString(EMPTY), 7, -3, KeywordTokens.constKeyword, glass).register();
        clay = new MenuEntry(Launcher2.decodeString(EMPTY), PathNode2.decodeString(EMPTY), 9, -3, KeywordTokens.clayIcon, leaves).setFlagged().register();
        oakLog = new MenuEntry(Launcher2.decodeString(EMPTY), PathNode2.decodeString(EMPTY), 7, 0, KeywordTokens.floatKeyword, wool).setFlagged().register();
        lava = new MenuEntry(Launcher2.decodeString(EMPTY), PathNode2.decodeString(EMPTY), -1, 5, JavaKeywordConstants.lavaIcon, water).register();
        gravel = new MenuEntry(Launcher2.decodeString(EMPTY), PathNode2.decodeString(EMPTY), -1, 2, KeywordTokens.gravelIcon, lava).register();
        gold = new MenuEntry(Launcher2.decodeString(EMPTY), PathNode2.decodeString(EMPTY), -1, 7, JavaKeywordConstants.goldIcon, lava).register();
        cobblestone = new MenuEntry(Launcher2.decodeString(EMPTY), PathNode2.decodeString(EMPTY), -4, 8, KeywordTokens.cobblestoneIcon, gold).setFlagged().register();
        coal = new MenuEntry(Launcher2.decodeString(EMPTY), PathNode2.decodeString(EMPTY), 0, 9, KeywordTokens.coalIcon, gold).register();
        snow = new MenuEntry(Launcher2.decodeString(EMPTY), PathNode2.decodeString(EMPTY), 2, 8, KeywordTokens.snowIcon, coal).register();
        iron = new MenuEntry(Launcher2.decodeString(EMPTY), PathNode2.decodeString(EMPTY), 3, 10, KeywordTokens.gotoKeyword, coal).setFlagged().register();
        diamond = new MenuEntry(Launcher2.decodeString(EMPTY), PathNode2.decodeString(EMPTY), 4, 13, JavaKeywordConstants.diamondIcon, iron).setFlagged().register();

        tnt = new MenuEntry(Launcher2.decodeString(EMPTY), PathNode2.decodeString(EMPTY), -4, 4, JavaKeywordConstants.tntIcon, lava).register();
        vine = new MenuEntry(Launcher2.decodeString(EMPTY), PathNode2.decodeString(EMPTY), -4, 1, KeywordTokens.trueKeyword, tnt).setFlagged().register();
        hay = new MenuEntry(Launcher2.decodeString(EMPTY), PathNode2.decodeString(EMPTY), -3, 6, JavaKeywordConstants.hayIcon, tnt).register();
        mycelium = new MenuEntry(Launcher2.decodeString(EMPTY), PathNode2.decodeString(EMPTY), 7, -5, KeywordTokens.defaultKeyword, leaves).register();
        reeds = new MenuEntry(Launcher2.decodeString(EMPTY), PathNode2.decodeString(EMPTY), 7, 12, new ItemStack2(KeywordTokens.reedsItem, 1, 1), diamond).register();
        melon = new MenuEntry(Launcher2.decodeString(EMPTY), PathNode2.decodeString(EMPTY), 7, 10, KeywordTokens.melonIcon, reeds).register();
        ironOre = new MenuEntry(Launcher2.decodeString(EMPTY), PathNode2.decodeString(EMPTY), 7, 8, JavaKeywordConstants.ironOreIcon, melon).setFlagged().register();
        redstone = new MenuEntry(Launcher2.decodeString(EMPTY), PathNode2.decodeString(EMPTY), 4, 8, KeywordTokens.redstoneIcon, iron).setType(JsonStringSet.class).setFlagged().register();
    }

    public static void init() {
    }

    /** Registers a structure's pieces with ClassRegistry; which pieces is not in the project, so it registers none. */
    public static void registerAll() {
    }

}
