/*
 * Defines a fixed set of shared material presets and the queries game code makes about them. Each
 * preset is one instance, built by chaining setters that each set a single property and return the
 * same object. The later constants are aliases that reuse those instances rather than building new
 * ones, so several names can compare equal with ==. The solidity, power and collision queries all
 * route through isSolidMaterial, so a subclass that overrides it changes every one of them.
 */
package unnamed;

public class Material2
{
	/**
	 * Static fields are initialized top to bottom, and each preset keeps whatever its chain set.
	 * Unset properties keep their defaults: the material can float, its layer is 0, and it is not
	 * flammable, replaceable, movable or collision-ignoring.
	 */
	public static final Material2 staticMaterial = (new Material2(SyntaxColor.DEFAULT)).setLayerOne();
	public static final Material2 finalMaterial = (new FlatBlock2(SyntaxColor.BREAK)).setLayerOne();
	public static final Material2 doMaterial = (new Material2(SyntaxColor.FALSE));
	public static final Material2 publicMaterial = (new Material2(SyntaxColor.CLASS)).setLayerTwo();
	public static final Material2 trueMaterial = (new Material2(SyntaxColor.DEFAULT)).makeMovable();
	public static final Material2 elseMaterial = (new Material2(SyntaxColor.PUBLIC));
	public static final Material2 caseMaterial = (new Material2(SyntaxColor.SHORT)).disableFloat();
	/**
	 * FlatBlock2, InertBlockBehavior, NoOpBehavior and TransparentBlock instances are stored as
	 * Material2, so they are subclasses. Any query they override differs for those presets only.
	 */
	public static final Material2 gotoMaterial = (new InertBlockBehavior(SyntaxColor.DEFAULT)).setLayerOne();
	public static final Material2 booleanMaterial = (new Material2(SyntaxColor.BREAK)).setFlammable().setIgnoreCollision();
	public static final Material2 ifMaterial = (new Material2(SyntaxColor.IF)).setFlammable();
	public static final Material2 throwsMaterial = (new Material2(SyntaxColor.SUPER)).disableFloat().setLayerTwo();
	public static final Material2 breakMaterial = (new NoOpBehavior(SyntaxColor.DEFAULT)).setLayerOne();
	/**
	 * For this chain, isReplaceable is true, isCollisionIgnored is false because its flag is set,
	 * canFloat and isAlwaysHarvestable are false, and getLayer returns 1.
	 */
	public static final Material2 interfaceMaterial = (new NoOpBehavior(SyntaxColor.SHORT)).setReplaceable().setIgnoreCollision().disableFloat().setLayerOne();
	public static final Material2 superMaterial = (new Material2(SyntaxColor.LONG)).setLayerOne();
	public static final Material2 enumMaterial = (new NoOpBehavior(SyntaxColor.LONG)).setFlammable().setLayerOne().setReplaceable();
	/**
	 * The anonymous subclass returns false from isSolidMaterial, so isSolid, canProvidePower and
	 * isCollisionIgnored are all false for this preset, while isBlocking and blocksMovement stay
	 * true.
	 */
	public static final Material2 nonSolidMaterial = new Material2(SyntaxColor.FINAL)
	{
		private static final String EMPTY = "";

		@Override
		public boolean isSolidMaterial()
		{
			return false;
		}
	}.disableFloat().setLayerOne();
	public static final Material2 abstractMaterial = (new Material2(SyntaxColor.LONG)).setLayerOne();
	public static final Material2 intMaterial = (new Material2(SyntaxColor.SUPER)).disableFloat();
	public static final Material2 nullMaterial = (new Material2(SyntaxColor.LONG)).setIgnoreCollision().setLayerOne();
	public static final Material2 switchMaterial = (new Material2(SyntaxColor.FINAL));
	public static final Material2 transientMaterial = new InertBlockBehavior(SyntaxColor.DEFAULT);
	public static final Material2 nativeMaterial = (new Material2(SyntaxColor.ENUM));
	public static final Material2 throwMaterial = (new FlatBlock2(SyntaxColor.CHAR)).setLayerOne();
	public static final Material2 doubleMaterial = (new Material2(SyntaxColor.LONG)).setFlammable().setIgnoreCollision().setLayerOne();
	public static final Material2 volatileMaterial = (new TransparentBlock(SyntaxColor.DEFAULT)).setLayerTwo();
	public static final Material2 longMaterial = (new Material2(SyntaxColor.NEW)).setIgnoreCollision().makeMovable();
	public static final Material2 implementsMaterial = (new Material2(SyntaxColor.FINAL)).setFlammable();
	public static final Material2 privateMaterial = new Material2(SyntaxColor.CLASS).disableFloat();
	public static final Material2 voidMaterial = (new Material2(SyntaxColor.NEW)).makeMovable();
	public static final Material2 newMaterial = new NoOpBehavior(SyntaxColor.FINAL).setFlammable();
	public static final Material2 constMaterial = new Material2(SyntaxColor.DEFAULT).setIgnoreCollision().makeMovable();
	public static final Material2 falseMaterial = (new Material2(SyntaxColor.LONG)).setLayerOne();
	public static final Material2 thisMaterial = (new NoOpBehavior(SyntaxColor.LONG)).setLayerOne();
	public static final Material2 charMaterial = new Material2(SyntaxColor.BOOLEAN);
	/**
	 * Aliases create no objects: AIR, NONE, REPLACEABLE and the rest share the transientMaterial
	 * instance. Each alias must stay below the preset it copies, because a static field read
	 * before its own initializer runs is still null. The setters are public and change the shared
	 * instance, so calling one on an alias such as WATER also changes throwMaterial, FLUID,
	 * RANGED, LIQUID and water.
	 */
	public static final Material2 TRANSIENT = transientMaterial;
	public static final Material2 AIR = transientMaterial;
	public static final Material2 air = transientMaterial;
	public static final Material2 NONE = transientMaterial;
	public static final Material2 PRIVATE = privateMaterial;
	public static final Material2 if_ = ifMaterial;
	public static final Material2 WATER = throwMaterial;
	public static final Material2 LAVA = finalMaterial;
	public static final Material2 LEAVES = doubleMaterial;
	public static final Material2 CIRCUITS = breakMaterial;
	public static final Material2 ANVIL = throwsMaterial;
	public static final Material2 ATTACHED_MATERIAL = breakMaterial;
	public static final Material2 BREAKABLE = breakMaterial;
	public static final Material2 CACTUS = nullMaterial;
	public static final Material2 CARPET = interfaceMaterial;
	public static final Material2 CARPET_SUPPORT = doubleMaterial;
	public static final Material2 CLOTH = implementsMaterial;
	public static final Material2 CRAFTED_SNOW = caseMaterial;
	public static final Material2 DECORATION = breakMaterial;
	public static final Material2 DEFAULT = charMaterial;
	public static final Material2 DEFAULT_MATERIAL = thisMaterial;
	public static final Material2 DOUBLE_PLANT = doubleMaterial;
	public static final Material2 FIRE = gotoMaterial;
	public static final Material2 GLASS = constMaterial;
	public static final Material2 GRASS = doMaterial;
	public static final Material2 GROUND = elseMaterial;
	public static final Material2 ICE = longMaterial;
	public static final Material2 MATERIAL_A = transientMaterial;
	public static final Material2 MATERIAL_B = doubleMaterial;
	public static final Material2 PISTON = publicMaterial;
	public static final Material2 PLANT = thisMaterial;
	public static final Material2 PORTAL = volatileMaterial;
	public static final Material2 REDSTONE = switchMaterial;
	public static final Material2 REPLACEABLE = transientMaterial;
	public static final Material2 ROCK = privateMaterial;
	public static final Material2 SAND = nativeMaterial;
	public static final Material2 SNOW = interfaceMaterial;
	public static final Material2 SOLID = charMaterial;
	public static final Material2 TNT = booleanMaterial;
	public static final Material2 TRAPDOOR = newMaterial;
	public static final Material2 VINE = enumMaterial;
	public static final Material2 WEB = nonSolidMaterial;
	public static final Material2 IRON = intMaterial;
	public static final Material2 ORGANIC = doMaterial;
	public static final Material2 REPLACEABLE_PLANT = enumMaterial;
	public static final Material2 defaultMaterial = charMaterial;
	public static final Material2 plant = thisMaterial;
	public static final Material2 FLUID = throwMaterial;
	public static final Material2 RANGED = throwMaterial;
	public static final Material2 WIRE = breakMaterial;
	public static final Material2 WOOD = ifMaterial;
	public static final Material2 LIQUID = throwMaterial;
	public static final Material2 PLANTS = transientMaterial;
	public static final Material2 empty = transientMaterial;
	public static final Material2 foliage = doubleMaterial;
	public static final Material2 lava = finalMaterial;
	public static final Material2 replaceable = transientMaterial;
	public static final Material2 soft = doubleMaterial;
	public static final Material2 soil = finalMaterial;
	public static final Material2 water = throwMaterial;
	/**
	 * Nothing in the code tells which of the constants above these names are, so they are null until the game
	 * that names them sets them.
	 */
	public static Material2 FENCE;
	public static Material2 spawnSurface;

	/**
	 * Returns false for every base instance, and the anonymous subclass above does not change it.
	 */
	public boolean isLiquid()
	{
		return false;
	}

	/**
	 * Starts true, so a preset can float unless disableFloat appears in its chain. The same field
	 * also answers isAlwaysHarvestable.
	 */
	private boolean canFloat = true;
	private boolean ignoreCollisionFlag;
	private boolean flammableFlag;
	/**
	 * Stays 0 unless setLayerOne or setLayerTwo is chained. No other value can be set here.
	 */
	private int layer;
	private boolean replaceableFlag;
	private boolean movable;
	/**
	 * Fixed at construction and handed out unchanged by getProperties.
	 */
	private final SyntaxColor color;
	private static final String EMPTY = "";

	public boolean isOpaque()
	{
		return true;
	}

	public Material2 setReplaceable()
	{
		this.replaceableFlag = true;
		return this;
	}

	public boolean isReplaceable()
	{
		return this.replaceableFlag;
	}

	public boolean isBlocking()
	{
		return true;
	}

	public boolean isFlammable()
	{
		return this.flammableFlag;
	}

	public Material2(SyntaxColor color)
	{
		this.color = color;
	}

	public int getLayer()
	{
		return this.layer;
	}

	/**
	 * The layer setters overwrite each other, so whichever one is called last in a chain decides
	 * the layer.
	 */
	public Material2 setLayerOne()
	{
		this.layer = 1;
		return this;
	}

	public Material2 setLayerTwo()
	{
		this.layer = 2;
		return this;
	}

	public Material2 setFlammable()
	{
		this.flammableFlag = true;
		return this;
	}

	/**
	 * Example: booleanMaterial has the flag set, so this returns false. ifMaterial has the flag
	 * clear and is solid, so it returns true. nonSolidMaterial has the flag clear but is not
	 * solid, so it returns false.
	 */
	public boolean isCollisionIgnored()
	{
		if (this.ignoreCollisionFlag)
		{
			return false;
		}
		return this.isSolidMaterial();
	}

	/**
	 * Reads the same field as canFloat, so disableFloat makes both of them false.
	 */
	public boolean isAlwaysHarvestable()
	{
		return this.canFloat;
	}

	public boolean canFloat()
	{
		return this.canFloat;
	}

	public Material2 disableFloat()
	{
		this.canFloat = false;
		return this;
	}

	/**
	 * Private, so only the preset initializers in this class can set the flag.
	 */
	private Material2 setIgnoreCollision()
	{
		this.ignoreCollisionFlag = true;
		return this;
	}

	public boolean isSolid()
	{
		return this.isSolidMaterial();
	}

	/**
	 * Power capability follows solidity through isSolid, so it is false only where isSolidMaterial
	 * is overridden to return false.
	 */
	public boolean canProvidePower()
	{
		return this.isSolid();
	}

	public boolean blocksMovement()
	{
		return this.isBlocking();
	}

	public boolean isSolidMaterial()
	{
		return true;
	}

	public boolean isMovable()
	{
		return this.movable;
	}

	public SyntaxColor getProperties()
	{
		return this.color;
	}

	/**
	 * Movable defaults to false. Among the presets it is set only for trueMaterial, longMaterial,
	 * voidMaterial and constMaterial.
	 */
	public Material2 makeMovable()
	{
		this.movable = true;
		return this;
	}
}
