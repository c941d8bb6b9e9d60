package unnamed;

public class Material2
{
	public static final Material2 staticMaterial = (new Material2(SyntaxColor.DEFAULT)).setLayerOne();
	public static final Material2 finalMaterial = (new FlatBlock2(SyntaxColor.BREAK)).setLayerOne();
	public static final Material2 doMaterial = (new Material2(SyntaxColor.FALSE));
	public static final Material2 publicMaterial = (new Material2(SyntaxColor.CLASS)).setLayerTwo();
	public static final Material2 trueMaterial = (new Material2(SyntaxColor.DEFAULT)).makeMovable();
	public static final Material2 elseMaterial = (new Material2(SyntaxColor.PUBLIC));
	public static final Material2 caseMaterial = (new Material2(SyntaxColor.SHORT)).disableFloat();
	public static final Material2 gotoMaterial = (new InertBlockBehavior(SyntaxColor.DEFAULT)).setLayerOne();
	public static final Material2 booleanMaterial = (new Material2(SyntaxColor.BREAK)).setFlammable().setIgnoreCollision();
	public static final Material2 ifMaterial = (new Material2(SyntaxColor.IF)).setFlammable();
	public static final Material2 throwsMaterial = (new Material2(SyntaxColor.SUPER)).disableFloat().setLayerTwo();
	public static final Material2 breakMaterial = (new NoOpBehavior(SyntaxColor.DEFAULT)).setLayerOne();
	public static final Material2 interfaceMaterial = (new NoOpBehavior(SyntaxColor.SHORT)).setReplaceable().setIgnoreCollision().disableFloat().setLayerOne();
	public static final Material2 superMaterial = (new Material2(SyntaxColor.LONG)).setLayerOne();
	public static final Material2 enumMaterial = (new NoOpBehavior(SyntaxColor.LONG)).setFlammable().setLayerOne().setReplaceable();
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
	public static final Material2 TRANSIENT = transientMaterial;
	public static final Material2 AIR = transientMaterial;
	public static final Material2 air = transientMaterial;
	public static final Material2 NONE = transientMaterial;
	public static final Material2 PRIVATE = privateMaterial;
	public static final Material2 if_ = ifMaterial;
	/**
	 * The other material names: which of the constants above each one is, is hidden, so they are null until the
	 * game that names them sets them.
	 */
	public static Material2 WATER;
	public static Material2 LAVA;
	public static Material2 LEAVES;
	public static Material2 CIRCUITS;
	public static Material2 ANVIL;
	public static Material2 ATTACHED_MATERIAL;
	public static Material2 BREAKABLE;
	public static Material2 CACTUS;
	public static Material2 CARPET;
	public static Material2 CARPET_SUPPORT;
	public static Material2 CLOTH;
	public static Material2 CRAFTED_SNOW;
	public static Material2 DECORATION;
	public static Material2 DEFAULT;
	public static Material2 DEFAULT_MATERIAL;
	public static Material2 DOUBLE_PLANT;
	public static Material2 FIRE;
	public static Material2 GLASS;
	public static Material2 GRASS;
	public static Material2 GROUND;
	public static Material2 ICE;
	public static Material2 MATERIAL_A;
	public static Material2 MATERIAL_B;
	public static Material2 PISTON;
	public static Material2 PLANT;
	public static Material2 PORTAL;
	public static Material2 REDSTONE;
	public static Material2 REPLACEABLE;
	public static Material2 ROCK;
	public static Material2 SAND;
	public static Material2 SNOW;
	public static Material2 SOLID;
	public static Material2 TNT;
	public static Material2 TRAPDOOR;
	public static Material2 VINE;
	public static Material2 WEB;
	public static Material2 FENCE;
	public static Material2 IRON;
	public static Material2 ORGANIC;
	public static Material2 REPLACEABLE_PLANT;
	public static Material2 defaultMaterial;
	public static Material2 plant;
	public static Material2 FLUID;
	public static Material2 spawnSurface;
	/** The material that the witch drinks a potion in. */
	public static Material2 RANGED;
	public static Material2 WIRE;
	public static Material2 WOOD;
	public static Material2 LIQUID;
	public static Material2 PLANTS;
	public static Material2 empty;
	public static Material2 foliage;
	public static Material2 lava;
	public static Material2 replaceable;
	public static Material2 soft;
	public static Material2 soil;
	public static Material2 water;

	public boolean isLiquid()
	{
		return false;
	}

	private boolean canFloat = true;
	private boolean ignoreCollisionFlag;
	private boolean flammableFlag;
	private int layer;
	private boolean replaceableFlag;
	private boolean movable;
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

	public boolean isCollisionIgnored()
	{
		if (this.ignoreCollisionFlag)
		{
			return false;
		}
		return this.isSolidMaterial();
	}

	public boolean isAlwaysHarvestable()
	{
		return true;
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

	private Material2 setIgnoreCollision()
	{
		this.ignoreCollisionFlag = true;
		return this;
	}

	public boolean isSolid()
	{
		return this.isSolidMaterial();
	}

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

	public Material2 makeMovable()
	{
		this.movable = true;
		return this;
	}
}
