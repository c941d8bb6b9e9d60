/*
 * Defines the base block type: each instance carries one kind's material, shape, hardness, light
 * and names, and the world passes the position into every hook. The constructor starts from a full
 * unit cube and derives opacity, light opacity and canBlockGrass from it; chained setters then
 * fill in the rest at registration. Most hooks are chains of one-line delegators that end in a
 * default answer or an empty body, so a subclass can override any link and every entry point above
 * that link follows it. Static helpers map between blocks, registry ids, names and items through
 * the shared REGISTRY.
 */
package unnamed;

import java.util.List;
import java.util.Random;

/**
 * The block type: its material, bounds, hardness, light, sounds and icons, and the hooks that the world
 * calls when the block is placed, ticked, touched, clicked, powered or broken.
 */
public class Block {
    /**
     * Holds every block under both a numeric id and a name, and all the static lookups below read
     * it. Those lookups cast what it returns to BlockState, so a registered object that is not a
     * BlockState makes those casts throw ClassCastException.
     */
    public static final NamespacedRegistry REGISTRY = new NamespacedRegistry();
    /**
     * The named block constants. The game looks each up in the registry by a hidden name once it has registered
     * its blocks; they are null until the game that owns that registry sets them.
     */
    public static BlockState air;
    public static BlockState bed;
    public static BlockState signPost;
    public static BlockState SPARSE_FILL;
    public static BlockState DENSE_FILL;
    public static BlockState melonBlock;
    public static BlockState pumpkin;
    public static BlockState crateBlock;
    public static BlockState framingBlock;
    public static BlockState latchedCrateBlock;
    public static BlockState latchBlock;
    public static BlockState sealedCrateBlock;
    public static BlockState denseBlock;
    public static BlockState kilnBlock;
    public static BlockState rubbleBlock;
    public static BlockState workbenchBlock;
    public static BlockState grainstoneBlock;
    public static BlockState grainBlock;
    public static BlockState slabBlock;
    public static BlockState polishedBlock;
    public static BlockState brickBlock;
    public static BlockState rockBlock;
    public static BlockState barsBlock;
    public static BlockState paneBlock;
    public static BlockState clearBlock;
    public static BlockState lampBlock;
    public static BlockState glowBlock;
    public static BlockState beaconBlock;
    public static BlockState netherBrickBlock;
    public static BlockState blockFinal;
    public static BlockState blockBb;
    public static BlockState tryBlock;
    public static BlockState blockYc;
    public static BlockState blockG;
    public static BlockState blockJ;
    public static BlockState blockJd;
    public static BlockState blockQd;
    public static BlockState blockD;
    public static BlockState newBlock;
    /** The blocks whose items the creative tabs show (BooleanFlag); null until the game sets them. */
    public static Block trueIcon;
    public static Block thisIcon;
    public static Block classIcon;
    public static Block gotoIcon;
    public static BlockState firstLinkSource;
    public static BlockState firstLinkTarget;
    public static BlockState secondLinkSource;
    public static BlockState secondLinkTarget;
    public static BlockState thirdLinkSource;
    public static BlockState thirdLinkTarget;
    public static BlockState fourthLinkSource;
    public static BlockState fourthLinkTarget;
    public static BlockState fifthLinkSource;
    public static BlockState fifthLinkTarget;
    public static BlockState sixthLinkSource;
    public static BlockState sixthLinkTarget;
    public static BlockState seventhLinkSource;
    public static BlockState seventhLinkTarget;
    public static BlockState eighthLinkSource;
    public static BlockState eighthLinkTarget;
    public static BlockState ninthLinkSource;
    public static BlockState ninthLinkTarget;
    public static BlockState tenthLinkSource;
    public static BlockState tenthLinkTarget;
    public static BlockState eleventhLinkSource;
    public static BlockState eleventhLinkTarget;
    public static BlockState twelfthLinkSource;
    public static BlockState twelfthLinkTarget;
    public static BlockState thirteenthLinkSource;
    public static BlockState fourteenthLinkSource;
    public static BlockState sharedLinkTarget;
    public static BlockState anvil;
    public static RedstoneBlock comparator;
    public static BlockState fire;
    public static BlockState flowingLava;
    public static BlockState flowingWater;
    public static BlockState lava;
    public static BlockState outsideBlock;
    public static BlockState outsideBlockForEntities;
    public static BlockState snowLayer;
    public static BlockState water;
    public static BlockState BARRIER;
    public static BlockState BASE_BLOCK;
    public static BlockState CROPS_A;
    public static BlockState CROPS_B;
    public static BlockState CROPS_C;
    public static BlockState CROPS_D;
    public static BlockState CROPS_E;
    public static BlockState FARMLAND;
    public static BlockState FRAME_BLOCK;
    public static BlockState GLASS;
    public static BlockState GLASS_PANE;
    public static BlockState ICE;
    public static BlockState IMMOVABLE_A;
    public static BlockState IMMOVABLE_B;
    public static BlockState IMMOVABLE_C;
    public static BlockState IMMOVABLE_D;
    public static BlockState IMMOVABLE_E;
    public static BlockState IMMOVABLE_F;
    public static BlockState IMPACT_BLOCK;
    public static BlockState MAIN;
    public static ParticleBlock PARTICLE_BLOCK;
    public static BlockState PISTON_EXTENSION;
    public static BlockState PLANKS;
    public static BlockState PORTAL;
    public static MultiVariantBlock2 PRIMARY;
    public static BlockState REDSTONE_WIRE;
    public static MultiVariantBlock2 SECONDARY;
    public static BlockState SELF;
    public static BlockState SNOW;
    public static BlockState SPAWN_BLOCK_10;
    public static BlockState SPAWN_BLOCK_2;
    public static BlockState SPAWN_BLOCK_3;
    public static BlockState STAINED_GLASS;
    public static BlockState STANDING_SIGN;
    public static BlockState VARIANT_A;
    public static BlockState VARIANT_B;
    public static BlockState VARIANT_C;
    public static BlockState VARIANT_D;
    public static BlockState VARIANT_E;
    public static BlockState VARIANT_F;
    public static BlockState VARIANT_G;
    public static BlockState brownMushroom;
    public static BlockState cactus;
    public static BlockState carrots;
    public static BlockState clearGlass;
    public static BlockState dirt;
    public static BlockState doubleStoneSlab;
    public static BlockState flower;
    public static BlockState grass;
    public static BlockState hardenedClay;
    public static BlockState hopper;
    public static BlockState ironDoor;
    public static BlockState ladder;
    public static BlockState leaves;
    public static BlockState newLeaves;
    public static BlockState furnace;
    public static BlockState log;
    public static BlockState melonStem;
    public static BlockState movingBlock;
    public static BlockState mushroom;
    public static BlockState mushroomSoil;
    public static BlockState obsidian;
    public static BlockState otherUnsupportingBlock;
    public static BlockState otherVariant;
    public static BlockPistonBase piston;
    public static PistonBlock pistonHead;
    public static PistonHeadBlock pistonMoving;
    public static BlockState plantMaterial;
    public static BlockState postDrop;
    public static BlockState potatoes;
    public static RedstoneBlock poweredComparator;
    public static BlockState pressurePlate;
    public static BlockState pumpkinStem;
    public static BlockState redMushroom;
    public static BlockState redstoneTorch;
    public static BlockState redstoneWire;
    public static RedstoneBlock repeater;
    public static BlockState sand;
    public static BlockState sapling;
    public static BlockState simpleIconSource;
    public static BlockState spawnBaseBlock;
    public static BlockState stainedClay;
    public static BlockState stainedGlass;
    public static BlockState standingSign;
    public static BlockPistonBase stickyPiston;
    public static BlockState stone;
    public static BlockState reeds;
    public static BlockState tallFlower;
    public static BlockState tallGrass;
    public static BlockState tree;
    public static BlockState unlitRedstoneTorch;
    public static RedstoneBlock unpoweredComparator;
    public static BlockState unsupportingBlock;
    public static BlockState wall;
    public static BlockState wheat;
    public static BlockState woodVariant;
    public static BlockState woodenDoor;
    public static BlockState ACCENT;
    public static BlockState AIR;
    public static BlockState MONSTER_EGG;
    public static BlockState BASE;
    public static BlockState BROWN_MUSHROOM;
    public static BlockState CLAY;
    public static BlockState CLUSTER_BLOCK;
    public static BlockState COAL_ORE;
    public static BlockState DIAMOND_ORE;
    public static BlockState DIRT;
    public static BlockState FENCE;
    public static BlockState FINAL_BLOCK;
    public static BlockState FIRE;
    public static BlockState FLOWING_WATER;
    public static BlockState GOLD_ORE;
    public static BlockState GRASS;
    public static BlockState GRAVEL;
    public static BlockState IRON_ORE;
    public static BlockState LAPIS_ORE;
    public static BlockState LAVA;
    public static BlockState LEAVES;
    public static BlockState LEAVES_THICK;
    public static BlockState LOG;
    public static BlockState MYCELIUM;
    public static BlockState PATCH_GROUND;
    public static BlockState PATCH_PLANT;
    public static BlockState PLANT;
    public static BlockState PODZOL;
    public static BlockState PRIMARY_BLOCK;
    public static BlockState ROOT;
    public static BlockState SECONDARY_BLOCK;
    public static BlockState SPECIAL;
    public static BlockState STILL_LAVA;
    public static BlockState STILL_WATER;
    public static BlockState STONE;
    public static BlockState TERTIARY_BLOCK;
    public static BlockState TRIM;
    public static BlockState TRUNK;
    public static BlockState VINE;
    /** Blocks the shears name (cobweb, trip wire, wool): null until the game registers them, like the others. */
    public static BlockState web;
    public static BlockState tripWire;
    public static BlockState cloth;
    public static BlockState WALL;
    public static BlockState WATER;
    public static BlockState bedrockBlock;
    public static BlockState brick;
    public static BlockState carriedBlock;
    public static BlockState carrot;
    public static BlockState chest;
    public static BlockState cobblestone;
    public static BlockState supportBlock;
    public static BlockState attachedPlant;
    public static BlockState ironOre;
    public static BlockState goldOre;
    public static BlockState diamondOre;
    public static BlockState glass;
    public static BlockState clay;
    public static BlockState assertKeyword;
    public static BlockState packageKeyword;
    public static BlockState emeraldOre;
    public static BlockState netherrack;
    public static BlockState coalOre;
    public static BlockState redstoneOre;
    public static BlockState lapisOre;
    public static BlockState quartzOre;
    public static BlockState deepBlock;
    public static BlockState door;
    public static BlockState doorStep;
    public static BlockState doubleSlab;
    public static BlockState extremeHillsPlus;
    public static BlockState farmland;
    public static BlockState fence;
    public static BlockState fillBlock;
    public static BlockState foundation;
    public static BlockState frame;
    public static BlockState glassPane;
    public static BlockState grassBlock;
    public static BlockState ground;
    public static BlockState iceBlock;
    public static BlockState ironBars;
    public static BlockState jungle;
    public static BlockState lamp;
    public static BlockState mushroomBrown;
    public static BlockState patchBlock;
    public static BlockState SUPPORT_A;
    public static BlockState SUPPORT_B;
    public static BlockState SUPPORT_C;
    public static BlockState TYPE_A;
    public static BlockState TYPE_B;
    public static BlockState SOURCE;
    public static BlockState TARGET;
    public static BlockState planks;
    public static BlockState podzol;
    public static BlockState potato;
    public static BlockState railing;
    public static BlockState repeaterActive;
    public static BlockState repeaterIdle;
    public static BlockState roofStairs;
    public static BlockState sandBlock;
    public static BlockState segmentFill;
    public static BlockState shaftFill;
    public static BlockState snow;
    public static BlockState soil;
    public static BlockState stairs;
    public static BlockState stoneStairs;
    public static BlockState tallPlant;
    public static BlockState torch;
    public static BlockState turf;
    public static BlockState waterBlock;
    public static BlockState window;
    public static BlockState woodStairs;
    public static BlockState gravel;
    public static BlockState plantYellow;
    public static BlockState plantRed;
    public static BlockState mushroomRed;
    public static BlockState tnt;
    public static BlockState blockClay;
    public static BlockState melon;
    public static BlockState mycelium;
    public static BlockState bedrock;
    public static BlockState endPortal;
    public static BlockState endPortalFrame;
    public static BlockState commandBlock;
    public static BlockState solid;
    public static BlockState liquid;
    public static BlockState light;
    public static BlockState lightSource;
    public static BlockState DEFAULT;
    public static BlockState LIT_PUMPKIN;
    public static BlockState BOOKSHELF;
    public static BlockState LOG2;
    public static BlockState CHEST;
    public static BlockState PUMPKIN;

    /**
     * Several default answers come from the material: replaceability, the normal-cube and solid
     * tests, map colour and mobility. canBlockGrass is computed from it only once, in the
     * constructor, so it keeps reflecting the constructor's material.
     */
    public Material2 material;
    /**
     * Stored by setCreativeTab and by every alias that takes a BooleanFlag; it is null until one
     * of them runs.
     */
    public BooleanFlag creativeTab;
    /**
     * Every shared sound constant except WOOD_SOUND is SoundType.DEFAULT, so choosing among the
     * others makes no difference.
     */
    public static final SoundType STEP_SOUND = SoundType.DEFAULT;
    public static final SoundType plantSound = SoundType.DEFAULT;
    public static final SoundType grassSound = SoundType.DEFAULT;
    public static final SoundType DEFAULT_SOUND_TYPE = SoundType.DEFAULT;
    public static final SoundType WOOD_SOUND = SoundType.wood;
    /**
     * These three fields hold one sound. setStepSound(SoundType) writes all three together, so
     * code may read any of them afterwards; the constructor sets none, so all three stay null for
     * a block that never calls it.
     */
    public SoundType stepSound;
    public SoundType soundType;
    public SoundType sound;
    /**
     * blockIcon is what every default icon lookup returns, whatever the side or metadata.
     * setDefaultState fills it when icons are registered, and it is null before that.
     */
    public BlockMeta blockIcon;
    public BlockMeta icon;
    public BlockMeta defaultIcon;
    public BlockMeta defaultState;
    public String textureName;
    public String unlocalizedName;
    /**
     * The shape's corners in block-local units, from 0 to 1 for a full cube. There is one set per
     * block instance, rewritten by setBlockBounds, which the state hooks call before the world
     * reads the bounds for a position.
     */
    public double minX;
    public double minY;
    public double minZ;
    public double maxX;
    public double maxY;
    public double maxZ;
    /**
     * A hardness below 0 marks the block unbreakable (see getBreakProgress). setHardness keeps
     * blockResistance at least five times the hardness, and getExplosionResistance reads it back
     * divided by five.
     */
    public float blockHardness;
    public float blockResistance;
    public float slipperiness = 0.6F;
    public float blockParticleGravity = 1.0F;
    /**
     * lightOpacity is 255 for an opaque cube and 0 otherwise at construction. lightValue spans 0
     * to 15 when it is set from a fraction by setLightLevel(float).
     */
    public int lightOpacity;
    public int lightValue;
    /**
     * Caches isOpaqueCube() from construction. isFullBlock and isConnectable read this cache, so a
     * later change in what isOpaqueCube answers does not reach them.
     */
    public boolean opaque;
    public boolean canBlockGrass;
    public boolean useNeighborBrightness;
    public boolean needsRandomTick;
    /**
     * Starts true; only disableStats, which initBlock also reaches, clears it.
     */
    public boolean enableStats = true;
    public boolean isBlockContainer;

    public Block(Material2 material) {
        this.material = material;
        // The shape starts as a full unit cube, so a subclass constructor must set any other shape
        // after super returns.
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        // This calls the overridable isOpaqueCube before a subclass constructor body runs, so an
        // override must not read the subclass's own fields, which still hold their defaults at
        // this point. With the default isFullCube of true, a new block is opaque with lightOpacity
        // 255; a block that overrides isFullCube to false gets opaque false and opacity 0.
        this.opaque = this.isOpaqueCube();
        this.lightOpacity = this.isOpaqueCube() ? 255 : 0;
        // True exactly when the material is not blocking, and fixed here.
        this.canBlockGrass = !material.isBlocking();
    }

    /**
     * Every id helper below (resolveId through getIdFromState, plus getMeta(Block) and getLevelOf)
     * returns this same registry id; none of them reads metadata or state.
     */
    public static int getIdFromBlock(Block block) {
        return REGISTRY.getIdOf(block);
    }

    public static int resolveId(Block block) {
        return getIdFromBlock(block);
    }

    public static int getId(Block block) {
        return getIdFromBlock(block);
    }

    public static int getBlockId(Block block) {
        return getIdFromBlock(block);
    }

    public static int getIdOf(Block block) {
        return getIdFromBlock(block);
    }

    public static int toId(Block block) {
        return getIdFromBlock(block);
    }

    public static int getStateId(Block block) {
        return getIdFromBlock(block);
    }

    public static int getIdFromState(Block block) {
        return getIdFromBlock(block);
    }

    public static BlockState getBlockById(int id) {
        // Returns the object registered under id, cast to BlockState, or null when nothing is
        // registered under that id. getById, byId, fromMeta, fromLevel, findById, getStateById,
        // fromId and getDecorBlock all return this same result.
        Object block = REGISTRY.getObjectById(id);
        return block == null ? null : (BlockState) block;
    }

    public static BlockState getById(int id) {
        return getBlockById(id);
    }

    public static int getMeta(Block block) {
        return getIdFromBlock(block);
    }

    public static int getLevelOf(Block block) {
        return getIdFromBlock(block);
    }

    public static BlockState byId(int id) {
        return getBlockById(id);
    }

    public static BlockState fromMeta(int id) {
        return getBlockById(id);
    }

    public static BlockState fromLevel(int id) {
        return getBlockById(id);
    }

    public static BlockState findById(int id) {
        return getBlockById(id);
    }

    public static BlockState getStateById(int id) {
        return getBlockById(id);
    }

    public static BlockState fromId(int id) {
        return getBlockById(id);
    }

    public static BlockState getBlockFromItem(Item item) {
        // Only an item that is a ForwardingWrapper maps back to a block, through its delegate; any
        // other item, and null, gives null. getBase, fromItem, forItem and getBlockState give the
        // same answer.
        return item instanceof ForwardingWrapper ? ((ForwardingWrapper) item).delegate : null;
    }

    public static BlockState getBase(Item item) {
        return getBlockFromItem(item);
    }

    public static BlockState fromItem(Item item) {
        return getBlockFromItem(item);
    }

    public static BlockState forItem(Item item) {
        return getBlockFromItem(item);
    }

    public static BlockState getBlockState(Item item) {
        return getBlockFromItem(item);
    }

    public static BlockState getBlockFromName(String name) {
        // Casts whatever the registry holds under name, so an unknown name passes the registry's
        // answer straight through the cast.
        return (BlockState) REGISTRY.getObject(name);
    }

    public static String ownerName(Block block) {
        return getName(block);
    }

    public static boolean sameOwner(Block first, Block second) {
        // Identity is checked first, so two nulls count as the same owner. Otherwise both must be
        // non-null and first.isAssociatedBlock(second) decides, so the test follows the first
        // block's override and need not be symmetric. isEqualTo gives the same answer.
        return first == second || first != null && second != null && first.isAssociatedBlock(second);
    }

    public static boolean isEqualTo(Block first, Block second) {
        return sameOwner(first, second);
    }

    public static String getName(Block block) {
        return REGISTRY.getNameOf(block);
    }

    public static String getBlockName(Block block) {
        return getName(block);
    }

    public boolean isAssociatedBlock(Block other) {
        // By default a block is associated only with itself. Subclasses may widen this, and both
        // sameOwner and contains go through it.
        return this == other;
    }

    public boolean contains(Block other) {
        return this.isAssociatedBlock(other);
    }

    /**
     * Returns this, so registration code can chain the setters.
     */
    public Block setStepSound(SoundType sound) {
        this.stepSound = sound;
        this.soundType = sound;
        this.sound = sound;
        return this;
    }

    public Block setSoundType(SoundType sound) {
        return this.setStepSound(sound);
    }

    public Block setStepSound(BooleanFlag tab) {
        // Despite its name, this overload stores a creative tab: it reaches
        // setSoundType(BooleanFlag), which calls setCreativeTab.
        return this.setSoundType(tab);
    }

    public Block setStepSound(float hardness) {
        // The float overloads of setStepSound and setLightOpacity both set hardness.
        // setLightOpacity(3) with an int literal sets the opacity, but setLightOpacity(3.0F) sets
        // hardness 3.
        return this.setHardness(hardness);
    }

    public Block setLightOpacity(float hardness) {
        return this.setHardness(hardness);
    }

    public Block setLightOpacity(int opacity) {
        this.lightOpacity = opacity;
        return this;
    }

    public Block setLightLevel(float level) {
        // Scales a fraction from 0 to 1 to the light range 0 to 15, truncating: 0.5F gives 7 and
        // 1.0F gives 15.
        this.lightValue = (int) (15.0F * level);
        return this;
    }

    public Block setLightLevel(int level) {
        this.lightValue = level;
        return this;
    }

    public Block setLightValue(int level) {
        return this.setLightLevel(level);
    }

    public Block setResistance(float resistance) {
        // Stores three times the argument: setResistance(10) keeps 30, which
        // getExplosionResistance reads back as 6. It overwrites any earlier value, even a larger
        // one set by setHardness.
        this.blockResistance = resistance * 3.0F;
        return this;
    }

    public Block setHardness(float hardness) {
        // Raises resistance to five times the hardness when it is lower, and never lowers it.
        // Hardness 2 lifts a resistance of 0 to 10. The order of the two setters matters:
        // setResistance(1) then setHardness(10) ends at 50, while the reverse order ends at 3.
        this.blockHardness = hardness;
        if (this.blockResistance < hardness * 5.0F) {
            this.blockResistance = hardness * 5.0F;
        }
        return this;
    }

    public Block setBlockUnbreakable() {
        // Hardness -1 makes getBreakProgress return 0 for every hit. setHardness then compares
        // against -5, so any resistance already set (0 or more) stays.
        return this.setHardness(-1.0F);
    }

    public float getBlockHardness(World2 world, int x, int y, int z) {
        // The world and position are ignored here. An override can give a hardness that depends on
        // the position, and getBreakProgress picks it up.
        return this.blockHardness;
    }

    /** The part of the block that one hit of the player breaks: its dig speed over the hardness; none if unbreakable. */
    public float getBreakProgress(PlayerEntity player, World2 world, int x, int y, int z) {
        float hardness = this.getBlockHardness(world, x, y, z);
        // Example: a dig speed of 4 against hardness 2 gives 2.0. A hardness of exactly 0 makes
        // the float division give infinity, or NaN when the dig speed is also 0.
        return hardness < 0.0F ? 0.0F : player.getDigSpeed(this, false) / hardness;
    }

    public float getProgress(PlayerEntity player, World2 world, int x, int y, int z) {
        return this.getBreakProgress(player, world, x, y, z);
    }

    public float getExplosionResistance(Entity entity) {
        // Ignores the entity and undoes setHardness's factor of five: resistance 30 gives 6, and a
        // block given only hardness 2 gives 10 / 5 = 2.
        return this.blockResistance / 5.0F;
    }

    public Block setTicksRandomly(boolean ticks) {
        return this.setTickRandomly(ticks);
    }

    public Block setTickable(boolean ticks) {
        return this.setTickRandomly(ticks);
    }

    public Block setTransparent(boolean ticks) {
        return this.setTickRandomly(ticks);
    }

    /**
     * A final alias of setBlockBounds, so subclasses cannot change what it does.
     */
    public final void setBoundingBox(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        this.setBlockBounds(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public String getName() {
        // getName, getTextureBase, getBaseName, getBaseIconName, getIndex, getIconPrefix,
        // getTexturePrefix and getPrefix all return the texture name, which is null until
        // setTextureName runs. getIconName alone always answers null.
        return this.getTextureName();
    }

    public String getTextureBase() {
        return this.getTextureName();
    }

    public String getBaseName() {
        return this.getTextureName();
    }

    public String getBaseIconName() {
        return this.getTextureName();
    }

    public Block setFlag(BooleanFlag tab) {
        return this.setCreativeTab(tab);
    }

    public Block setRenderState(BooleanFlag tab) {
        return this.setCreativeTab(tab);
    }

    public Block setFlammable(BooleanFlag tab) {
        return this.setCreativeTab(tab);
    }

    public Block setHasSubtypes(BooleanFlag tab) {
        return this.setCreativeTab(tab);
    }

    public Block setBlockContext(BooleanFlag tab) {
        return this.setCreativeTab(tab);
    }

    public Block setCategory(BooleanFlag tab) {
        return this.setCreativeTab(tab);
    }

    public Block setSoundType(BooleanFlag tab) {
        return this.setCreativeTab(tab);
    }

    public Block setFlag(boolean ticks) {
        return this.setTickRandomly(ticks);
    }

    public Block setTickRandomly(boolean ticks) {
        // The sole writer of needsRandomTick. setTicksRandomly, setTickable, setTransparent,
        // setFlag(boolean), setTicking, setSolidity, setFluid and setSolid all end up here and
        // change nothing else, whatever their names suggest.
        this.needsRandomTick = ticks;
        return this;
    }

    public Block setTicking(boolean ticks) {
        return this.setTickRandomly(ticks);
    }

    public Block setSolidity(boolean ticks) {
        return this.setTickRandomly(ticks);
    }

    public Block setFluid(boolean ticks) {
        return this.setTickRandomly(ticks);
    }

    public Block setSolid(boolean ticks) {
        return this.setTickRandomly(ticks);
    }

    public Block setRenderType(BooleanFlag tab) {
        return this.setCreativeTab(tab);
    }

    public BlockState getDecorBlock(int id) {
        return getBlockById(id);
    }

    public boolean getTickRandomly() {
        return this.needsRandomTick;
    }

    public Block setBlockName(String name) {
        this.unlocalizedName = name;
        return this;
    }

    public Block setTextureName(String name) {
        this.textureName = name;
        return this;
    }

    public String getTextureName() {
        return this.textureName;
    }

    public String getIndex() {
        return this.getTextureName();
    }

    public String getIconName() {
        return null;
    }

    public String getIconPrefix() {
        return this.getTextureName();
    }

    public String getTexturePrefix() {
        return this.getTextureName();
    }

    public String getPrefix() {
        return this.getTextureName();
    }

    public String getUnlocalizedName() {
        // getBlockName, getDescription, getDisplayName and getLocalizedName all return this
        // unlocalized name unchanged; this class does no translation.
        return this.unlocalizedName;
    }

    public String getBlockName() {
        return this.getUnlocalizedName();
    }

    public String getDescription() {
        return this.getUnlocalizedName();
    }

    public String getLocalizedName() {
        return this.getDisplayName();
    }

    public String getDisplayName() {
        return this.getUnlocalizedName();
    }

    public Block setCreativeTab(BooleanFlag tab) {
        // Every setter that takes a BooleanFlag (setFlag, setRenderState, setFlammable,
        // setHasSubtypes, setBlockContext, setCategory, setSoundType, setRenderType and
        // setStepSound) ends here and only stores the tab.
        this.creativeTab = tab;
        return this;
    }

    public BooleanFlag getCreativeTab() {
        return this.creativeTab;
    }

    public Material2 getMaterial() {
        return this.material;
    }

    public Material2 getState() {
        // getState and getPushReaction both return the material itself, not a separate state or
        // push-reaction object.
        return this.getMaterial();
    }

    public Material2 getPushReaction() {
        return this.material;
    }

    public boolean canPass(World2 world, int x, int y, int z) {
        // canPass asks isBlockReplaceable, which tests whether this block's material is blocking.
        // canPlaceAt instead tests isReplaceable on the block already at the position, so the two
        // can answer differently.
        return this.isBlockReplaceable(world, x, y, z);
    }

    /** Whether the door here stands open (a door goal leaves an open door alone): the door block answers. */
    public boolean isBlocked(World2 world, int x, int y, int z) {
        return false;
    }

    /** Opens or closes the door here (a door goal's passage): only a door block does anything. */
    public void dispatch(World2 world, int x, int y, int z, boolean open) {
    }

    public boolean isBlockReplaceable(WorldAccess world, int x, int y, int z) {
        return !this.material.isBlocking();
    }

    public SyntaxColor getMapColor(int meta) {
        // The colour chain runs getMapColor, getColor, getStyle and getBlockType and ends in the
        // material's properties, ignoring meta. getMaterialColor joins the chain at the top.
        return this.getColor(meta);
    }

    public SyntaxColor getColor(int meta) {
        return this.getStyle(meta);
    }

    public SyntaxColor getStyle(int meta) {
        return this.getBlockType(meta);
    }

    public SyntaxColor getBlockType(int meta) {
        return this.material.getProperties();
    }

    public SyntaxColor getMaterialColor(int meta) {
        return this.getMapColor(meta);
    }

    public int getLightOpacity() {
        return this.lightOpacity;
    }

    public int getLightValue() {
        return this.lightValue;
    }

    public int getLightValue(WorldAccess world, int x, int y, int z, int side) {
        return this.getLightValue();
    }

    public boolean isLuminous() {
        return this.getTickRandomly();
    }

    public boolean useNeighborBrightness() {
        return this.useNeighborBrightness;
    }

    public boolean isOpaqueCube() {
        // The opacity chain is isOpaqueCube, isOpaque, then isFullCube, and renderAsNormalBlock
        // also ends in isFullCube. A subclass answering false there therefore turns off opacity,
        // normal rendering, isNormalCube, isSolid and canSilkHarvest together, while the opacity
        // fields keep their constructor values.
        return this.isOpaque();
    }

    public boolean isOpaque() {
        return this.isFullCube();
    }

    public boolean renderAsNormalBlock() {
        return this.rendersAsNormalBlock();
    }

    public boolean rendersAsNormalBlock() {
        return this.isFullCube();
    }

    public boolean isFullCube() {
        return true;
    }

    public boolean isFullBlock() {
        return this.opaque;
    }

    public boolean isConnectable() {
        return this.opaque;
    }

    public boolean isNormalCube() {
        // A normal cube needs an opaque material, normal rendering and no power output, so under
        // these base rules a power source is never a normal cube. isSideSolid follows this answer
        // for every side.
        return this.material.isOpaque() && this.renderAsNormalBlock() && !this.canProvidePower();
    }

    public boolean isSolid() {
        // Differs from isNormalCube by testing for a blocking material and by not checking power.
        return this.material.isBlocking() && this.renderAsNormalBlock();
    }

    public boolean isSolidBlock() {
        return this.isSolid();
    }

    public boolean isAir() {
        // Air is identified by type alone: only instances of EmptyBlock answer true, whatever
        // their material.
        return this instanceof EmptyBlock;
    }

    public boolean isReplaceable() {
        return this.material.isReplaceable();
    }

    public int getRenderType() {
        return 0;
    }

    public int getRenderBlockPass() {
        // getRenderBlockPass, getFlowDistance and getLayer all end in getMinCount, which answers
        // 0; getMeta() returns the render type, which is also 0.
        return this.getFlowDistance();
    }

    public int getFlowDistance() {
        return this.getMinCount();
    }

    public int getMinCount() {
        return 0;
    }

    public int getLayer() {
        return this.getRenderBlockPass();
    }

    public int getMeta() {
        return this.getRenderType();
    }

    public boolean hasTileEntity() {
        return this.isBlockContainer;
    }

    public boolean hasTile() {
        return this.hasTileEntity();
    }

    public boolean hasSpecialRenderer() {
        return false;
    }

    public int getMobilityFlag() {
        // The mobility flag is whatever the material's getLayer returns, and getPistonPushReaction
        // gives the same value.
        return this.material.getLayer();
    }

    public int getPistonPushReaction() {
        return this.getMobilityFlag();
    }

    public boolean canCollideCheck(int meta, boolean hitLiquids) {
        // Ignores meta and hitLiquids; every block is collidable unless isCollidable2 is
        // overridden.
        return this.isCollidable();
    }

    public boolean isCollidable() {
        return this.isCollidable2();
    }

    public boolean isCollidable2() {
        return true;
    }

    /**
     * Final, so every path that reshapes a block writes the six fields the same way. The values
     * are block-local, so a maxY of 0.5F gives a half-height shape.
     */
    public final void setBlockBounds(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    public void setBounds(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        this.setBlockBounds(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public void setShapeBounds(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        this.setBlockBounds(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public double getMinX() {
        return this.minX;
    }

    public double getBlockAtX() {
        return this.minX;
    }

    public double getBlockAtY() {
        return this.minY;
    }

    public double getBlockAtZ() {
        return this.minZ;
    }

    public double getBlockMaxX() {
        return this.maxX;
    }

    public double getBlockMaxY() {
        return this.maxY;
    }

    public double getBlockMaxZ() {
        return this.maxZ;
    }

    public void onBlockPlaced(WorldAccess world, int x, int y, int z) {
        this.setBlockBoundsBasedOnState(world, x, y, z);
    }

    public double getMinY() {
        return this.minY;
    }

    public double getMinZ() {
        return this.minZ;
    }

    public double getMaxX() {
        return this.maxX;
    }

    public double getMaxY() {
        return this.maxY;
    }

    public double getMaxZ() {
        return this.maxZ;
    }

    public void updateBounds(WorldAccess world, int x, int y, int z) {
        this.setBlockBoundsBasedOnState(world, x, y, z);
    }

    public void setBlockBoundsBasedOnState(WorldAccess world, int x, int y, int z) {
        // The bounds-from-state chain is reached from onBlockPlaced(WorldAccess), updateBounds and
        // renderShape, and runs through setBoundsFromState and setBlockBoundsForPlacement to the
        // empty updateBoundsFromState. The bounds fields belong to the block instance, not to a
        // position, so a shape that depends on the world must be refreshed just before it is read.
        // getCollisionBoundingBox and getSelectionBox read whatever was written last.
        this.setBoundsFromState(world, x, y, z);
    }

    public void setBoundsFromState(WorldAccess world, int x, int y, int z) {
        this.setBlockBoundsForPlacement(world, x, y, z);
    }

    public void setBlockBoundsForPlacement(WorldAccess world, int x, int y, int z) {
        this.updateBoundsFromState(world, x, y, z);
    }

    public void updateBoundsFromState(WorldAccess world, int x, int y, int z) {
    }

    public void setBlockBoundsForItemRender() {
        // Item rendering ends in the empty reset, which leaves whatever bounds the block last
        // held.
        this.reset();
    }

    public void reset() {
    }

    public boolean isSideSolid(WorldAccess world, int x, int y, int z, int side) {
        // Ignores side and position: any side is solid exactly when the block is a normal cube.
        return this.isNormalCube();
    }

    public BoundingBox getSupportShape(World2 world, int x, int y, int z) {
        return this.getCollisionBox(world, x, y, z);
    }

    public BoundingBox getCollisionBox(World2 world, int x, int y, int z) {
        return this.getCollisionBoundingBox(world, x, y, z);
    }

    public BoundingBox getCollisionBoundingBox(World2 world, int x, int y, int z) {
        // Adds the position to the block-local bounds without refreshing them first: a half-height
        // shape at y 64 gives a box from 64 to 64.5.
        return BoundingBox.of(x + this.minX, y + this.minY, z + this.minZ, x + this.maxX, y + this.maxY, z + this.maxZ);
    }

    public void renderShape(WorldAccess world, int x, int y, int z) {
        this.setBlockBoundsBasedOnState(world, x, y, z);
    }

    public BoundingBox getOutline(World2 world, int x, int y, int z) {
        return this.getSelectedBoundingBox(world, x, y, z);
    }

    public BoundingBox getSelectedBoundingBox(World2 world, int x, int y, int z) {
        return this.getSelectionBox(world, x, y, z);
    }

    public BoundingBox getSelectionBox(World2 world, int x, int y, int z) {
        return BoundingBox.of(x + this.minX, y + this.minY, z + this.minZ, x + this.maxX, y + this.maxY, z + this.maxZ);
    }

    public void addCollisionBoxesToList(World2 world, int x, int y, int z, BoundingBox mask, List list, Entity entity) {
        // A null box from an override makes the block passable. A box is added only when it
        // overlaps mask, and the entity argument is ignored here.
        BoundingBox box = this.getCollisionBox(world, x, y, z);
        if (box != null && mask.intersects(box)) {
            list.add(box);
        }
    }

    public void addCollisionBoxes(World2 world, int x, int y, int z, BoundingBox mask, List list, Entity entity) {
        this.addCollisionBoxesToList(world, x, y, z, mask, list, entity);
    }

    // Finds where the segment start-end enters this block's bounds at x, y, z, or null if it misses them.
    public ChunkLink collisionRayTrace(World2 world, int x, int y, int z, Vec3 start, Vec3 end) {
        // Refreshes the shared bounds for this position first, because a call for another position
        // may have left them changed.
        this.setBlockBoundsBasedOnState(world, x, y, z);
        // The box is built in block-local space, so the segment is shifted by the block's position
        // before clipping and the hit point is shifted back afterwards. For a full block at x 5, a
        // segment from x 4.5 to 6 becomes -0.5 to 1, meets the face at local 0, and reports x 5.0.
        Vec3 localStart = Vec3.of(start.x - x, start.y - y, start.z - z);
        Vec3 localEnd = Vec3.of(end.x - x, end.y - y, end.z - z);
        ChunkLink hit = BoundingBox.of(this.minX, this.minY, this.minZ, this.maxX, this.maxY, this.maxZ).clipLine(localStart, localEnd);
        if (hit == null) {
            return null;
        }
        return new ChunkLink(x, y, z, hit.end, Vec3.of(hit.value.x + x, hit.value.y + y, hit.value.z + z));
    }

    // Whether the block on this side is solid, as flowing liquids ask when they look for a way down.
    public boolean canSideBeRendered(WorldAccess world, int x, int y, int z, int side) {
        return world.getBlockAt(x, y, z).getMaterial().isSolidMaterial();
    }

    public boolean shouldSideBeRendered(WorldAccess world, int x, int y, int z, int side) {
        // Sides 0 to 5 are checked against minY, maxY, minZ, maxZ, minX and maxX in turn. A face
        // set in from the cell edge always draws; otherwise it draws unless the block at the given
        // position is an opaque cube, and any other side value goes straight to that test. With
        // maxY 0.5, side 1 always draws.
        return side == 0 && this.minY > 0.0D ? true
                : (side == 1 && this.maxY < 1.0D ? true
                : (side == 2 && this.minZ > 0.0D ? true
                : (side == 3 && this.maxZ < 1.0D ? true
                : (side == 4 && this.minX > 0.0D ? true
                : (side == 5 && this.maxX < 1.0D ? true : !world.getBlockAt(x, y, z).isOpaqueCube())))));
    }

    public IIcon getIconForSide(int side) {
        // In the icon chain, getIconForSide uses metadata 0, and getIcon(side, meta) runs through
        // getStateFor to getStorage, which returns blockIcon for every side and meta. Overriding
        // getStorage or getIcon(side, meta) therefore changes every icon getter.
        return this.getIcon(side, 0);
    }

    public IIcon getIcon(int side) {
        return this.getIconForSide(side);
    }

    public BlockMeta getBlockIcon(int side) {
        // The BlockMeta getters cast the icon chain's result, so an override that returns an IIcon
        // that is not a BlockMeta makes them throw ClassCastException.
        return (BlockMeta) this.getIconForSide(side);
    }

    public BlockMeta getMeta(int side) {
        return this.getBlockIcon(side);
    }

    public BlockMeta getMetaBlock(int side) {
        return this.getBlockIcon(side);
    }

    public BlockMeta getTexture(int side) {
        return this.getBlockIcon(side);
    }

    public BlockMeta getStateFromMeta(int side) {
        return this.getBlockIcon(side);
    }

    public BlockMeta getStateFromMetaAndFace(int side, int meta) {
        return (BlockMeta) this.getIcon(side, meta);
    }

    public BlockMeta getBlockMeta(int side, int meta) {
        return this.getStateFromMetaAndFace(side, meta);
    }

    public IIcon getIcon(int side, int meta) {
        return this.getStateFor(side, meta);
    }

    public IIcon getStateFor(int side, int meta) {
        return this.getStorage(side, meta);
    }

    public BlockMeta getStorage(int side, int meta) {
        return this.blockIcon;
    }

    public IIcon createIcon(int side, int meta) {
        return this.getIcon(side, meta);
    }

    public IIcon getIcon(WorldAccess world, int x, int y, int z, int side) {
        // Reads the metadata at the position and passes it on as meta.
        return this.getIcon(side, world.getMetadata(x, y, z));
    }

    public void registerIcons(IconRegister register) {
        // Registration runs updateStates, registerBlockIcons and writeSettings, then casts to
        // Registry to switch to the Registry overloads and ends in setDefaultState. The register
        // passed in must also be a Registry or the cast throws.
        this.updateStates(register);
    }

    public void updateStates(IconRegister register) {
        this.registerBlockIcons(register);
    }

    public void registerTo(TextureAtlas atlas) {
        this.registerIcons(atlas);
    }

    public void registerBlockIcons(IconRegister register) {
        this.writeSettings(register);
    }

    public void writeSettings(IconRegister register) {
        // Without this cast the call would resolve to the IconRegister overload of
        // registerBlockIcons and loop back through writeSettings forever.
        this.registerBlockIcons((Registry) register);
    }

    public void registerBlockIcons(Registry registry) {
        this.registerIcons(registry);
    }

    public void registerIcons(Registry registry) {
        this.setDefaultState(registry);
    }

    public void setDefaultState(Registry registry) {
        // Looks up the texture name in the registry; if no texture name was set, the lookup
        // receives null as the name.
        this.blockIcon = registry.findByName(this.getTextureName());
    }

    public int getBlockColor() {
        // getBlockColor, getRenderColor (together with getPaletteColor, getStateMeta and
        // getMetaFromItem) and colorMultiplier all end in 0xFFFFFF, full white, unless a subclass
        // overrides a link.
        return this.getItem();
    }

    public int getItem() {
        return 0xFFFFFF;
    }

    public IIcon getTextureIndex(int side, int meta) {
        return this.getIcon(side, meta);
    }

    public int getColorMultiplier(World2 world, int x, int y, int z) {
        // colorMultiplier's default ends in the four-argument getStrongPower, which is separate
        // from the power overloads of getStrongPower that take a side and answer 0.
        return this.colorMultiplier(world, x, y, z);
    }

    public int getPaletteColor(int meta) {
        return this.getRenderColor(meta);
    }

    public int getStateMeta(int meta) {
        return this.getRenderColor(meta);
    }

    public int getMetaFromItem(int meta) {
        return this.getRenderColor(meta);
    }

    public int getRenderColor(int meta) {
        return this.getDropId(meta);
    }

    public int getDropId(int meta) {
        return 0xFFFFFF;
    }

    public int colorMultiplier(WorldAccess world, int x, int y, int z) {
        return this.getStrongPower(world, x, y, z);
    }

    public int getStrongPower(WorldAccess world, int x, int y, int z) {
        return 0xFFFFFF;
    }

    public int getLightLevel(WorldAccess world, int x, int y, int z, int minLight) {
        return 0;
    }

    public int getPowerLevel(WorldAccess world, int x, int y, int z) {
        return this.getLightmap(world, x, y, z);
    }

    public int getLightmap(WorldAccess world, int x, int y, int z) {
        // Passes the block's own light value to the world together with the position;
        // getPowerLevel asks the same question.
        return world.getLightBrightnessForSkyBlocks(x, y, z, this.getLightValue());
    }

    public int tickRate(World2 world) {
        // tickRate, both getTickRate forms and getTickDelay all give 10 by default, and the world
        // is ignored.
        return this.getTickRate(world);
    }

    public int getTickRate(World2 world) {
        return this.getTickRate();
    }

    public int getTickRate() {
        return this.getTickDelay();
    }

    public int getTickDelay() {
        return 10;
    }

    public void generate(World2 world, int x, int y, int z, Random random) {
        // generate and place also run updateTick, which by default only forwards to the empty
        // randomTick, so a block with tick behaviour overrides one of these.
        this.updateTick(world, x, y, z, random);
    }

    public void place(World2 world, int x, int y, int z, Random random) {
        this.updateTick(world, x, y, z, random);
    }

    public void updateTick(World2 world, int x, int y, int z, Random random) {
        this.randomTick(world, x, y, z, random);
    }

    public void randomTick(World2 world, int x, int y, int z, Random random) {
    }

    public void randomDisplayTick(World2 world, int x, int y, int z, Random random) {
    }

    public void onBlockAdded(World2 world, int x, int y, int z) {
        // Adding a block runs placeSurface, onPlace and onBlockPlacedBy down to the empty
        // four-argument onNeighborChange; onBlockPlaced(World2) enters the same chain.
        this.placeSurface(world, x, y, z);
    }

    public void placeSurface(World2 world, int x, int y, int z) {
        this.onPlace(world, x, y, z);
    }

    public void onPlace(World2 world, int x, int y, int z) {
        this.onBlockPlacedBy(world, x, y, z);
    }

    public void onBlockPlacedBy(World2 world, int x, int y, int z) {
        this.onNeighborChanged(world, x, y, z);
    }

    public void onBlockAdded(World2 world, int x, int y, int z, Block block, int meta) {
        // The cast selects the BlockState overload; without it the call would resolve to this same
        // method and recurse. A Block that is not a BlockState makes the cast throw.
        this.onBlockAdded(world, x, y, z, (BlockState) block, meta);
    }

    // The chunk calls this on the block that was at a position once another has replaced it: the block is broken.
    public void onBlockAdded(World2 world, int x, int y, int z, BlockState block, int meta) {
        this.breakBlock(world, x, y, z, block, meta);
    }

    public void onBlockPlaced(World2 world, int x, int y, int z) {
        this.onBlockAdded(world, x, y, z);
    }

    public void breakBlock(World2 world, int x, int y, int z, Block block, int meta) {
        // The same cast selects the BlockState overload of breakBlock, which is empty by default.
        this.breakBlock(world, x, y, z, (BlockState) block, meta);
    }

    public void breakBlock(World2 world, int x, int y, int z, BlockState block, int meta) {
    }

    public void onBlockRemoved(World2 world, int x, int y, int z, int meta) {
    }

    public void onBlockDestroyedByPlayer(World2 world, int x, int y, int z, int meta) {
        // This goes to the five-argument dropBlockAsItem, which is empty, not to the six-argument
        // form that spawns items. Destroying by a player, and afterPlace, therefore drop nothing
        // unless that overload is overridden.
        this.dropBlockAsItem(world, x, y, z, meta);
    }

    public void dropBlockAsItem(World2 world, int x, int y, int z, int meta) {
    }

    /** Told that an explosion destroyed the block (CableBlock answers under this name, ConnectedWireBlock as updateLighting). */
    public void onBlockAdded(World2 world, int x, int y, int z, RadianceSolver explosion) {
        this.updateLighting(world, x, y, z, explosion);
    }

    public void updateLighting(World2 world, int x, int y, int z, RadianceSolver explosion) {
    }

    /** Whether an explosion drops the block as an item. */
    public boolean canProvidePower(RadianceSolver explosion) {
        return true;
    }

    public void onNeighborBlockChange(World2 world, int x, int y, int z, Block neighbor) {
        // The neighbour-change chain runs neighborChanged and checkAndDrop, then casts to
        // BlockState to switch to the BlockState overloads, and ends at the empty
        // onNeighborChange.
        this.neighborChanged(world, x, y, z, neighbor);
    }

    public void neighborChanged(World2 world, int x, int y, int z, Block neighbor) {
        this.checkAndDrop(world, x, y, z, neighbor);
    }

    public void checkAndDrop(World2 world, int x, int y, int z, Block neighbor) {
        // The cast selects the BlockState overload; without it the call would resolve to the Block
        // overload and loop back here. A neighbour that is not a BlockState makes the cast throw.
        this.onNeighborBlockChange(world, x, y, z, (BlockState) neighbor);
    }

    public void onNeighborBlockChange(World2 world, int x, int y, int z, BlockState neighbor) {
        this.onNeighborChanged(world, x, y, z, neighbor);
    }

    public void onNeighborChanged(World2 world, int x, int y, int z, BlockState neighbor) {
        this.onNeighborChange(world, x, y, z, neighbor);
    }

    public void onNeighborChange(World2 world, int x, int y, int z, BlockState neighbor) {
    }

    public void onNeighborChanged(World2 world, int x, int y, int z) {
        this.onNeighborChange(world, x, y, z);
    }

    public void onNeighborChange(World2 world, int x, int y, int z) {
    }

    public void onEntityCollidedWithBlock(World2 world, int x, int y, int z, Entity entity) {
        // An entity collision runs through onEntityCollided to the empty onEntityCollision.
        // Walking on the block goes to a different empty hook, onPlace with an entity.
        this.onEntityCollided(world, x, y, z, entity);
    }

    public void onEntityCollided(World2 world, int x, int y, int z, Entity entity) {
        this.onEntityCollision(world, x, y, z, entity);
    }

    public void onEntityCollision(World2 world, int x, int y, int z, Entity entity) {
    }

    public void onEntityWalking(World2 world, int x, int y, int z, Entity entity) {
        this.onPlace(world, x, y, z, entity);
    }

    public void onPlace(World2 world, int x, int y, int z, Entity entity) {
    }

    public void addVelocityToEntity(World2 world, int x, int y, int z, Entity entity, Vec3 velocity) {
    }

    public boolean canBeClicked(World2 world, int x, int y, int z, PlayerEntity player, int side, float hitX, float hitY, float hitZ) {
        // The right-click chain runs onBlockActivated, canPlace, handleNeighborUpdate and
        // onActivated. The default answer, false, means the block took no action.
        return this.onBlockActivated(world, x, y, z, player, side, hitX, hitY, hitZ);
    }

    public boolean onBlockActivated(World2 world, int x, int y, int z, PlayerEntity player, int side, float hitX, float hitY, float hitZ) {
        return this.canPlace(world, x, y, z, player, side, hitX, hitY, hitZ);
    }

    public boolean canPlace(World2 world, int x, int y, int z, PlayerEntity player, int side, float hitX, float hitY, float hitZ) {
        return this.handleNeighborUpdate(world, x, y, z, player, side, hitX, hitY, hitZ);
    }

    public boolean handleNeighborUpdate(World2 world, int x, int y, int z, PlayerEntity player, int side, float hitX, float hitY, float hitZ) {
        return this.onActivated(world, x, y, z, player, side, hitX, hitY, hitZ);
    }

    public boolean onActivated(World2 world, int x, int y, int z, PlayerEntity player, int side, float hitX, float hitY, float hitZ) {
        return false;
    }

    public void onBlockClicked(World2 world, int x, int y, int z, PlayerEntity player) {
        // Both left-click entries, onStart and onBlockClicked, end in the empty onRemove.
        this.onRemove(world, x, y, z, player);
    }

    public void onRemove(World2 world, int x, int y, int z, PlayerEntity player) {
    }

    public void onStart(World2 world, int x, int y, int z, PlayerEntity player) {
        this.onBlockClicked(world, x, y, z, player);
    }

    public int getPlacementMeta(World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta) {
        // Placement metadata runs through onBlockPlaced, getColorMultiplier and getPlacedMetadata
        // to getDirectionalPower, which returns the given meta unchanged: meta 3 comes back as 3
        // unless an override changes it.
        return this.onBlockPlaced(world, x, y, z, side, hitX, hitY, hitZ, meta);
    }

    public int onBlockPlaced(World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta) {
        return this.getColorMultiplier(world, x, y, z, side, hitX, hitY, hitZ, meta);
    }

    public int getColorMultiplier(World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta) {
        return this.getPlacedMetadata(world, x, y, z, side, hitX, hitY, hitZ, meta);
    }

    public int getPlacedMetadata(World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta) {
        return this.getDirectionalPower(world, x, y, z, side, hitX, hitY, hitZ, meta);
    }

    public int getDirectionalPower(World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta) {
        return meta;
    }

    public void onBlockPlacedBy(World2 world, int x, int y, int z, Creature3 placer, ItemStack2 stack) {
        // Placement by a creature runs decorate, onPlacedBy and setPlacedBy down to the empty
        // onPlaced.
        this.decorate(world, x, y, z, placer, stack);
    }

    public void decorate(World2 world, int x, int y, int z, Creature3 placer, ItemStack2 stack) {
        this.onPlacedBy(world, x, y, z, placer, stack);
    }

    public void onPlacedBy(World2 world, int x, int y, int z, Creature3 placer, ItemStack2 stack) {
        this.setPlacedBy(world, x, y, z, placer, stack);
    }

    public void setPlacedBy(World2 world, int x, int y, int z, Creature3 placer, ItemStack2 stack) {
        this.onPlaced(world, x, y, z, placer, stack);
    }

    public void onPlaced(World2 world, int x, int y, int z, Creature3 placer, ItemStack2 stack) {
    }

    public void onPostBlockPlaced(World2 world, int x, int y, int z, int meta) {
    }

    public void onBlockHarvested(World2 world, int x, int y, int z, int meta, PlayerEntity player) {
        // onPlace with a player and meta also enters here; both end at the empty six-argument
        // onNeighborBlockChange.
        this.onNeighborBlockChange(world, x, y, z, meta, player);
    }

    public void onNeighborBlockChange(World2 world, int x, int y, int z, int meta, PlayerEntity player) {
    }

    public void onPlace(World2 world, int x, int y, int z, int meta, PlayerEntity player) {
        this.onBlockHarvested(world, x, y, z, meta, player);
    }

    public void afterPlace(World2 world, int x, int y, int z, int meta) {
        this.onBlockDestroyedByPlayer(world, x, y, z, meta);
    }

    public void onBlockDestroyed(World2 world, PlayerEntity player, int x, int y, int z, int meta) {
        // Harvesting runs harvestBlock and tickBlock to the item-spawning drop with fortune 0 and
        // chance 1.0, so at this level a player's harvest never adds fortune.
        this.harvestBlock(world, player, x, y, z, meta);
    }

    public boolean onBlockEventReceived(World2 world, int x, int y, int z, int eventId, int eventParameter) {
        // Block events answer false by default, through onBlockEvent and eventReceived.
        return this.onBlockEvent(world, x, y, z, eventId, eventParameter);
    }

    public boolean onBlockEvent(World2 world, int x, int y, int z, int eventId, int eventParameter) {
        return this.eventReceived(world, x, y, z, eventId, eventParameter);
    }

    public boolean eventReceived(World2 world, int x, int y, int z, int eventId, int eventParameter) {
        return false;
    }

    public boolean canPlaceFire(World2 world, int x, int y, int z) {
        return this.canPlaceBlockAt(world, x, y, z);
    }

    public boolean canPlaceOn(World2 world, int x, int y, int z) {
        return this.canPlaceBlockAt(world, x, y, z);
    }

    public boolean canPlaceBlockAt(World2 world, int x, int y, int z) {
        // canPlaceFire, canPlaceOn, canPlace and canPlaceBlockAt all reach canPlaceAt, which asks
        // only whether the block already at the position has a replaceable material. The side and
        // stack forms ignore side and stack and fall back to the same test.
        return this.canPlaceWire(world, x, y, z);
    }

    public boolean canPlaceWire(World2 world, int x, int y, int z) {
        return this.canPlaceAt(world, x, y, z);
    }

    public boolean canPlace(World2 world, int x, int y, int z) {
        return this.canPlaceBlockAt(world, x, y, z);
    }

    public boolean canPlaceAt(World2 world, int x, int y, int z) {
        return world.getBlockAt(x, y, z).material.isReplaceable();
    }

    public boolean canPlaceBlockOnSide(World2 world, int x, int y, int z, int side) {
        return this.isSideConnected(world, x, y, z, side);
    }

    public boolean isSideConnected(World2 world, int x, int y, int z, int side) {
        return this.canPlaceBlockAt(world, x, y, z);
    }

    public boolean canPlaceOnSide(World2 world, int x, int y, int z, int side) {
        return this.canPlaceBlockOnSide(world, x, y, z, side);
    }

    public boolean canPlaceBlockOnSide(World2 world, int x, int y, int z, int side, ItemStack2 stack) {
        return this.canPlaceBlockOnSide(world, x, y, z, side);
    }

    public boolean canBlockStay(World2 world, int x, int y, int z) {
        // canBlockStay and canStay answer true through hasConnection unless a subclass overrides
        // it.
        return this.canStay(world, x, y, z);
    }

    public boolean canStay(World2 world, int x, int y, int z) {
        return this.hasConnection(world, x, y, z);
    }

    public boolean hasConnection(World2 world, int x, int y, int z) {
        return true;
    }

    public boolean canReplace(World2 world, int x, int y, int z, int side, ItemStack2 stack) {
        return this.canPlaceBlockOnSide(world, x, y, z, side);
    }

    public boolean canProvidePower() {
        // The power chain runs isPowerSource and isSignalSource and is false by default. It feeds
        // both isNormalCube and shouldTrigger.
        return this.isPowerSource();
    }

    /** Whether a change of this block may switch the blocks beside it (a fence gate asks its changed neighbour). */
    public boolean shouldTrigger() {
        return this.canProvidePower();
    }

    /** Whether the block above it stands on something solid. */
    public boolean isSupportingTop() {
        return this.material.isSolid();
    }

    /** A drop hook that the fence gate overrides; nothing in the code asks this form. */
    public Item getItemDrop(int meta, int fortune) {
        return Item.getItemFromBlock(this);
    }

    public boolean isPowerSource() {
        return this.isSignalSource();
    }

    public boolean isPowerSource(WorldAccess world, int x, int y, int z) {
        return this.isPowerSource();
    }

    public boolean isSignalSource() {
        return false;
    }

    public int getWeakPower(World2 world, int x, int y, int z, int side) {
        // The cast selects the WorldAccess overload; without it this method would call itself.
        // That overload answers 0 on every side by default.
        return this.getWeakPower((WorldAccess) world, x, y, z, side);
    }

    public int getWeakPower(WorldAccess world, int x, int y, int z, int side) {
        return 0;
    }

    public int getStrongPower(World2 world, int x, int y, int z, int side) {
        // The same cast selects the WorldAccess overload; strong power defaults to 0 on every
        // side.
        return this.getStrongPower((WorldAccess) world, x, y, z, side);
    }

    public int getStrongPower(WorldAccess world, int x, int y, int z, int side) {
        return 0;
    }

    public boolean hasComparatorInputOverride() {
        // hasComparatorInputOverride and hasComparatorInput both answer canConnectToSide, false by
        // default. The level goes through getComparatorInputOverride to getWeakPowerLevel, which
        // answers 0.
        return this.canConnectToSide();
    }

    public boolean canConnectToSide() {
        return false;
    }

    public boolean hasComparatorInput() {
        return this.hasComparatorInputOverride();
    }

    public int getComparatorInputOverride(World2 world, int x, int y, int z, int side) {
        return this.getWeakPowerLevel(world, x, y, z, side);
    }

    public int getPowerForSide(World2 world, int x, int y, int z, int side) {
        return this.getComparatorInputOverride(world, x, y, z, side);
    }

    public int getWeakPowerLevel(World2 world, int x, int y, int z, int side) {
        return 0;
    }

    public int quantityDropped(Random random) {
        // The count chain runs getRandomCount, getQuantity, getDropCount and baseAmount to
        // getLength, which answers 1 and ignores the random.
        return this.getRandomCount(random);
    }

    public int getRandomCount(Random random) {
        return this.getQuantity(random);
    }

    public int getQuantity(Random random) {
        return this.getDropCount(random);
    }

    public int getDropCount(Random random) {
        return this.baseAmount(random);
    }

    public int baseAmount(Random random) {
        return this.getLength(random);
    }

    public int getLength(Random random) {
        return 1;
    }

    public int quantityDroppedWithBonus(int fortune, Random random) {
        // Passes through rollAmount and getCount to quantityDropped, so by default fortune adds
        // nothing; the three-argument quantityDropped also ignores meta.
        return this.rollAmount(fortune, random);
    }

    public int rollAmount(int fortune, Random random) {
        return this.getCount(fortune, random);
    }

    public int getCount(int fortune, Random random) {
        return this.quantityDropped(random);
    }

    public int quantityDropped(int meta, int fortune, Random random) {
        return this.quantityDroppedWithBonus(fortune, random);
    }

    public Item getItemDropped(int meta, Random random, int fortune) {
        // The dropped item passes through ten links, createTileEntity to getPattern, and ends in
        // the item made from this block, ignoring meta, random and fortune. Overriding any link
        // changes what the spawning loop drops.
        return this.createTileEntity(meta, random, fortune);
    }

    public Item createTileEntity(int meta, Random random, int fortune) {
        return this.getDrop(meta, random, fortune);
    }

    public Item getDrop(int meta, Random random, int fortune) {
        return this.getItemDrop(meta, random, fortune);
    }

    public Item getItemDrop(int meta, Random random, int fortune) {
        return this.getDropItem(meta, random, fortune);
    }

    public Item getDropItem(int meta, Random random, int fortune) {
        return this.getStage(meta, random, fortune);
    }

    public Item getStage(int meta, Random random, int fortune) {
        return this.getDroppedItem(meta, random, fortune);
    }

    public Item getDroppedItem(int meta, Random random, int fortune) {
        return this.getBiomeSpawn(meta, random, fortune);
    }

    public Item getBiomeSpawn(int meta, Random random, int fortune) {
        return this.rollChance(meta, random, fortune);
    }

    public Item rollChance(int meta, Random random, int fortune) {
        return this.getPattern(meta, random, fortune);
    }

    public Item getPattern(int meta, Random random, int fortune) {
        return Item.getItemFromBlock(this);
    }

    public int getDamage(int meta) {
        // getDamage, damageDropped, getDamageValue, getMetadata and getMetaFromState end in
        // getSubtype, which answers 0, so drops lose their meta unless a subclass keeps it.
        return this.damageDropped(meta);
    }

    public int damageDropped(int meta) {
        return this.getDamageValue(meta);
    }

    public int getDamageValue(int meta) {
        return this.getMetadata(meta);
    }

    public int getMetadata(int meta) {
        return this.getMetaFromState(meta);
    }

    public int getMetaFromState(int meta) {
        return this.getSubtype(meta);
    }

    public int getSubtype(int meta) {
        return 0;
    }

    public int getDamageValue(World2 world, int x, int y, int z) {
        return this.getPickedDamage(world, x, y, z);
    }

    public int getPickedDamage(World2 world, int x, int y, int z) {
        // Reads the metadata at the position and maps it the same way as a drop, so picking a
        // block gives the same damage as breaking it.
        return this.damageDropped(world.getBlockMetadata(x, y, z));
    }

    public Item getItem(World2 world, int x, int y, int z) {
        // Picking gives the block's own item through getPickedItem and on to getRenderedTexture;
        // the position is ignored.
        return this.getPickedItem(world, x, y, z);
    }

    public Item getPickedItem(World2 world, int x, int y, int z) {
        return this.getPickItem(world, x, y, z);
    }

    public Item getPickItem(World2 world, int x, int y, int z) {
        return this.getPickBlock(world, x, y, z);
    }

    public Item getPickBlock(World2 world, int x, int y, int z) {
        return this.getDropAt(world, x, y, z);
    }

    public Item getDropAt(World2 world, int x, int y, int z) {
        return this.getItemDropped(world, x, y, z);
    }

    public Item getItemDropped(World2 world, int x, int y, int z) {
        return this.getRenderedTexture(world, x, y, z);
    }

    public Item getRenderedTexture(World2 world, int x, int y, int z) {
        return Item.getItemFromBlock(this);
    }

    public void getSubBlocks(Item item, BooleanFlag tab, List list) {
        this.getSubItems(item, tab, list);
    }

    public void getSubItems(Item item, BooleanFlag tab, List list) {
        // Adds a single stack with count 1 and meta 0; the tab is ignored.
        list.add(new ItemStack2(item, 1, 0));
    }

    public boolean canSilkHarvest() {
        // Silk harvesting requires normal rendering and a block that is not a container.
        return this.renderAsNormalBlock() && !this.isBlockContainer;
    }

    public ItemStack2 createStackedBlock(int meta) {
        return this.createEntity(meta);
    }

    public ItemStack2 createEntity(int meta) {
        return this.getBranch(meta);
    }

    public ItemStack2 getBranch(int meta) {
        return this.getItemFromMeta(meta);
    }

    public ItemStack2 getItemFromMeta(int meta) {
        // No item for this block gives null. Meta is kept only when the item has subtypes and is 0
        // otherwise, so a variant block whose item lacks subtypes yields the plain item.
        Item item = Item.getItemFromBlock(this);
        return item == null ? null : new ItemStack2(item, 1, item.getHasSubtypes() ? meta : 0);
    }

    public final void dropBlockAsItem(World2 world, int x, int y, int z, int meta, int fortune) {
        // Chance 1.0 lets every rolled item drop; setBlock, dropItems, dropBlock, the six-argument
        // spawnDrops and updateWireState reach here too.
        this.dropBlockAsItemWithChance(world, x, y, z, meta, 1.0F, fortune);
    }

    // Drops each of the quantityDropped items with the given chance, as item entities in the world.
    public void setBlock(World2 world, int x, int y, int z, int meta, int fortune) {
        this.dropBlockAsItem(world, x, y, z, meta, fortune);
    }

    public void dropBlockAsItemWithChance(World2 world, int x, int y, int z, int meta, float chance, int fortune) {
        // Runs dropAsItemWithChance, dropBlockWithChance, dropWithChance and onUpdate down to the
        // spawning loop, so overriding any of those links replaces the loop.
        this.dropAsItemWithChance(world, x, y, z, meta, chance, fortune);
    }

    public void dropAsItemWithChance(World2 world, int x, int y, int z, int meta, float chance, int fortune) {
        this.dropBlockWithChance(world, x, y, z, meta, chance, fortune);
    }

    public void dropItems(World2 world, int x, int y, int z, int meta, int fortune) {
        this.dropBlockAsItem(world, x, y, z, meta, fortune);
    }

    public void dropBlockWithChance(World2 world, int x, int y, int z, int meta, float chance, int fortune) {
        this.dropWithChance(world, x, y, z, meta, chance, fortune);
    }

    public void dropWithChance(World2 world, int x, int y, int z, int meta, float chance, int fortune) {
        this.onUpdate(world, x, y, z, meta, chance, fortune);
    }

    public void onUpdate(World2 world, int x, int y, int z, int meta, float chance, int fortune) {
        this.spawnDrops(world, x, y, z, meta, chance, fortune);
    }

    public void spawnDrops(World2 world, int x, int y, int z, int meta, float chance, int fortune) {
        // Drops spawn only where isRemote is false; on a remote world this does nothing.
        if (!world.isRemote) {
            // There is one roll per item, and with the defaults the count is 1, so chance 0.5
            // drops it about half the time. nextFloat lies from 0 up to but not including 1, so
            // chance 1.0 always drops, and chance 0 drops only on an exact 0.0.
            int count = this.quantityDroppedWithBonus(fortune, world.rand);
            for (int i = 0; i < count; ++i) {
                if (world.rand.nextFloat() <= chance) {
                    Item item = this.getItemDropped(meta, world.rand, fortune);
                    if (item != null) {
                        // Each drop is a separate stack of 1 carrying the damage from
                        // damageDropped(meta).
                        this.dropBlockAsItem(world, x, y, z, new ItemStack2(item, 1, this.damageDropped(meta)));
                    }
                }
            }
        }
    }

    public void dropBlock(World2 world, int x, int y, int z, int meta, int fortune) {
        this.dropBlockAsItem(world, x, y, z, meta, fortune);
    }

    public void spawnDrops(World2 world, int x, int y, int z, int meta, int fortune) {
        this.dropBlockAsItem(world, x, y, z, meta, fortune);
    }

    public void dropStack(World2 world, int x, int y, int z, ItemStack2 stack) {
        this.dropBlockAsItem(world, x, y, z, stack);
    }

    public void dropItemStack(World2 world, int x, int y, int z, ItemStack2 stack) {
        this.dropBlockAsItem(world, x, y, z, stack);
    }

    public void dropItem(World2 world, int x, int y, int z, ItemStack2 stack) {
        this.dropBlockAsItem(world, x, y, z, stack);
    }

    public void dropBlockItem(World2 world, int x, int y, int z, ItemStack2 stack) {
        this.dropBlockAsItem(world, x, y, z, stack);
    }

    public void dropBlockAsItem(World2 world, int x, int y, int z, ItemStack2 stack) {
        if (!world.isRemote) {
            // Each offset is nextFloat times 0.7 plus about 0.15, so it falls between about 0.15
            // and 0.85 and keeps the item away from the cell's edges: nextFloat 0.5 gives 0.5, the
            // centre.
            float spread = 0.7F;
            double offsetX = world.rand.nextFloat() * spread + (1.0F - spread) * 0.5D;
            double offsetY = world.rand.nextFloat() * spread + (1.0F - spread) * 0.5D;
            double offsetZ = world.rand.nextFloat() * spread + (1.0F - spread) * 0.5D;
            ItemEntity entity = new ItemEntity(world, x + offsetX, y + offsetY, z + offsetZ, stack);
            // Sets a pickup delay of 10 before spawning, so the item cannot be picked up
            // immediately.
            entity.delayBeforeCanPickup = 10;
            world.spawnEntity(entity);
        }
    }

    /**
     * Experience drops do nothing here, and dropExperience and growAt also end in this method.
     */
    public void dropXpOnBlockBreak(World2 world, int x, int y, int z, int amount) {
    }

    public void dropExperience(World2 world, int x, int y, int z, int amount) {
        this.dropXpOnBlockBreak(world, x, y, z, amount);
    }

    public void growAt(World2 world, int x, int y, int z, int amount) {
        this.dropXpOnBlockBreak(world, x, y, z, amount);
    }

    public void harvestBlock(World2 world, PlayerEntity player, int x, int y, int z, int meta) {
        this.tickBlock(world, player, x, y, z, meta);
    }

    public void tickBlock(World2 world, PlayerEntity player, int x, int y, int z, int meta) {
        this.dropBlockAsItem(world, x, y, z, meta, 0);
    }

    public void updateWireState(World2 world, int x, int y, int z, int meta, int fortune) {
        this.dropBlockAsItem(world, x, y, z, meta, fortune);
    }

    public void fillWithRain(World2 world, int x, int y, int z) {
    }

    public void onFallenUpon(World2 world, int x, int y, int z, Entity entity, float distance) {
    }

    public boolean isFlowerPot() {
        return false;
    }

    public boolean getEnableStats() {
        return this.enableStats;
    }

    public Block initBlock() {
        // initBlock only disables stats and returns this.
        return this.disableStats();
    }

    public Block disableStats() {
        this.enableStats = false;
        return this;
    }
}
