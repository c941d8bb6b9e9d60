/*
 * Base of a chain of integer grid layers, each wrapping a parent in next and drawing pseudo-random
 * values from 64-bit multiply-add mixing. setSeed spreads a world seed down the chain, reseed
 * fixes the per-position state from x and z, and nextInt then draws values from that state.
 * createPopulation builds one fixed chain of layers and seeds its outer layers; the static helpers
 * compare tile type ids and decode strings.
 */
package unnamed;

import java.util.concurrent.Callable;

public abstract class SeededRandom {
  /**
   * Parent layer; setSeed passes the world seed down through it when it is set.
   */
  public SeededRandom next;
private static final String emptyString = "";
  /**
   * Mixed from the world seed and increment by setSeed; reseed starts from it and nextInt adds it
   * back after each step.
   */
  private long seed;
  private long state;
  /**
   * Derived once from the constructor's base seed, so layers built with different base seeds draw
   * different streams from the same world seed.
   */
  public long increment;

  public static boolean isValidType(int typeCode)
  {
    if ((typeCode == Tile.DOUBLE.id) || (typeCode == Tile.BYTE.id) || (typeCode == Tile.HASH.id))
    {
      return true;
    }
    return false;
  }

  public int pickRandom(int... options) {
    // An empty argument list makes nextInt take a remainder by zero and throw ArithmeticException.
    return options[nextInt(options.length)];
  }

  public static boolean sameValue(int lookup1, int lookup2)
  {
    if (lookup1 == lookup2)
    {
      return true;
    }if ((lookup1 != Tile.CONST.id) && (lookup1 != Tile.TRUE.id))
    {
      // Reached only when the ids differ and lookup1 is neither CONST nor TRUE; they then match
      // only if both ids look up and equalsType agrees, an unknown id giving false.
      try
      {
        if ((Tile.lookup(lookup1) == null) || (Tile.lookup(lookup2) == null))
        {
          return false;
        }return Tile.lookup(lookup1).equalsType(Tile.lookup(lookup2));
      }
      catch (Throwable e)
      {
        // Any failure during lookup becomes a crash report that records both ids and, lazily
        // through callables, their looked-up types, then is thrown as GameException2.
        CrashReport report = CrashReport.makeCrashReport(e, CrashText.decode(""));
        StackTraceReport category = report.makeCategory(CrashLabels.decode(""));
        category.addCrashSection(CrashText.decode(""), lookup1);
        category.addCrashSection(CrashLabels.decode(""), lookup2);
        category.addCrashSectionCallable(CrashText.decode(""), new Callable() {
          private static final String emptyString = "";

          @Override
          public String call() {
            return String.valueOf(Tile.lookup(lookup1));
          }
        });
        category.addCrashSectionCallable(CrashLabels.decode(""), new Callable() {
          private static final String emptyString = "";

          @Override
          public String call() {
            return String.valueOf(Tile.lookup(lookup2));
          }
        });
        throw new GameException2(report);
      }
    }
    // When lookup1 is CONST or TRUE, the pair matches only if lookup2 is one of those two as well.
    if ((lookup2 == Tile.CONST.id) || (lookup2 == Tile.TRUE.id))
    {
      return true;
    }

    return false;
  }

  public int chooseFour(int tl, int tr, int bl, int br)
  {
    // Picks the value most corners share: three equal wins first, then a single pair whose other
    // two differ. For example 1,1,2,3 returns 1, while 1,1,2,2 falls through every test and
    // returns one of the four at random, so 1 or 2 each half the time.
    if ((tr == bl) && (bl == br)) {
      return tr;
    }
    if ((tl == tr) && (tl == bl)) {
      return tl;
    }
    if ((tl == tr) && (tl == br)) {
      return tl;
    }
    if ((tl == bl) && (tl == br)) {
      return tl;
    }
    if ((tl == tr) && (bl != br)) {
      return tl;
    }
    if ((tl == bl) && (tr != br)) {
      return tl;
    }
    if ((tl == br) && (tr != bl)) {
      return tl;
    }
    if ((tr == bl) && (tl != br)) {
      return tr;
    }
    if ((tr == br) && (tl != bl)) {
      return tr;
    }
    if ((bl == br) && (tl != tr)) {
      return bl;
    }
    return pickRandom(tl, tr, bl, br);
  }

  public abstract int[] pickFour(int x, int z, int width, int height);

  public static SeededRandom[] createPopulation(long size, TokenKind type) {
    ChunkLayer layer = new ChunkLayer(1L);
    CellLayer cellLayer = new CellLayer(2000L, layer);
    SeededRandom islands = new IslandLayer2(1L, cellLayer);
    SeededRandom zoom = new ZoomLayer(2001L, islands);
    islands = new IslandLayer2(2L, zoom);
    islands = new IslandLayer2(50L, islands);
    islands = new IslandLayer2(70L, islands);
    islands = new IslandLayer(2L, islands);
    islands = new GenLayerRandomCells(2L, islands);
    islands = new IslandLayer2(3L, islands);
    IntLayer transform = new IntLayer(2L, islands, LayerMode.LAND);
    transform = new IntLayer(2L, transform, LayerMode.OCEAN);
    transform = new IntLayer(3L, transform, LayerMode.ISLAND);
    SeededRandom zoomLayer = new ZoomLayer(2002L, transform);
    SeededRandom zoomLayer2 = new ZoomLayer(2003L, zoomLayer);
    zoomLayer2 = new IslandLayer2(4L, zoomLayer2);
    SeededRandom blocks = new MushroomIslandLayer(5L, zoomLayer2);
    // square is false here, so the branch below always wraps biomes and scale stays 4 unless type
    // is NEW, which makes it 6.
    boolean square = false;
    EdgeSampler blockSampler = new EdgeSampler(4L, blocks);
    SeededRandom zoom2 = ZoomLayer.stackLayers(1000L, blockSampler, 0);
    SeededRandom adjust = ZoomLayer.stackLayers(1000L, zoom2, 0);
    SeededRandom overlap = new IslandLayer3(100L, adjust);
    SeededRandom biomes = new BiomeLayer(200L, zoom2, type);
    if (!square) {
      SeededRandom density = ZoomLayer.stackLayers(1000L, biomes, 2);
      biomes = new TerrainEdgeLayer(1000L, density);
    }
    int scale = 4;
    if (type == TokenKind.NEW) {
      scale = 6;
    }
    if (square) {
      scale = 4;
    }
    SeededRandom density = ZoomLayer.stackLayers(1000L, overlap, 2);
    SeededRandom blended = new EdgeSmoothLayer(1000L, biomes, density);
    SeededRandom pixels = ZoomLayer.stackLayers(1000L, overlap, 2);
    pixels = ZoomLayer.stackLayers(1000L, pixels, scale);
    SeededRandom sm = new ShadeLayer(1L, pixels);
    Scale2xPixelSource gpl = new Scale2xPixelSource(1000L, sm);
    SeededRandom bp = new BlockSampler(1001L, blended);
    // Adds scale zoom layers to bp, inserting an IslandLayer2 after the first and a
    // CellularSmoother after the second; seeds 1000 plus i give each zoom its own increment.
    for (int i = 0; i < scale; i++) {
      bp = new ZoomLayer(1000 + i, bp);

      if (i == 0) {
        bp = new IslandLayer2(3L, bp);
      }
      if (i == 1) {
        bp = new CellularSmoother(1000L, bp);
      }

    }

    Scale2xPixelSource bpl = new Scale2xPixelSource(1000L, bp);
    BlendedFilter bf2 = new BlendedFilter(100L, bpl, gpl);
    TextureDecoder zi = new TextureDecoder(10L, bf2);

    // Only these two outer layers are seeded here; deeper layers get the seed only where setSeed
    // finds a next link.
    bf2.setSeed(size);
    zi.setSeed(size);
    // The first and third entries are the same object.
    return new SeededRandom[] { bf2, zi, bf2 };
  }

  // mixes the seed with x and z through repeated LCG steps
  public void reseed(long x, long z) {
    // Always restarts from seed, so the same x and z give the same state regardless of earlier
    // nextInt calls; long arithmetic wraps on overflow.
    this.state = this.seed;
    this.state *= (this.state * 6364136223846793005L + 1442695040888963407L);
    this.state += x;
    this.state *= (this.state * 6364136223846793005L + 1442695040888963407L);
    this.state += z;
    this.state *= (this.state * 6364136223846793005L + 1442695040888963407L);
    this.state += x;
    this.state *= (this.state * 6364136223846793005L + 1442695040888963407L);
    this.state += z;
  }

  /**
   * setCurrent and the five methods after it each just call reseed.
   */
  public void setCurrent(long x, long z) {
    reseed(x, z);
  }

  public void setCellsPlaceholder(long x, long z) {
    reseed(x, z);
  }

  public void visit(long x, long z) {
    reseed(x, z);
  }

  public void markPixel(long x, long z) {
    reseed(x, z);
  }

  public void initChunkSeed(long x, long z) {
    reseed(x, z);
  }

  public void setPoint(long x, long z) {
    reseed(x, z);
  }

  public int[] getInts(int x, int z, int width, int height) {
    return pickFour(x, z, width, height);
  }

  protected boolean isFluid(int id) {
    return isValidType(id);
  }

  public int nextInt(int bound) {
    // The shift can leave a negative value whose remainder is negative too; adding bound brings it
    // into 0 to bound minus 1. For example -7 with bound 4 gives -3, then 1. The result is taken
    // before the state advances, so the first call after reseed depends only on that reseed.
    int result = (int)((this.state >> 24) % bound);

    if (result < 0) {
      result += bound;
    }
    this.state *= (this.state * 6364136223846793005L + 1442695040888963407L);
    this.state += this.seed;
    return result;
  }

  public void setSeed(long seed) {
    this.seed = seed;
    // next receives the raw world seed before this layer mixes it, so each layer in the chain
    // mixes the same input with its own increment.
    if (this.next != null) {
      this.next.setSeed(seed);
    }
    this.seed *= (this.seed * 6364136223846793005L + 1442695040888963407L);
    this.seed += this.increment;
    this.seed *= (this.seed * 6364136223846793005L + 1442695040888963407L);
    this.seed += this.increment;
    this.seed *= (this.seed * 6364136223846793005L + 1442695040888963407L);
    this.seed += this.increment;
  }

  public SeededRandom(long baseSeed) {
    // increment is fixed here before any setSeed call, since setSeed mixes it into seed.
    this.increment = baseSeed;
    this.increment *= (this.increment * 6364136223846793005L + 1442695040888963407L);
    this.increment += baseSeed;
    this.increment *= (this.increment * 6364136223846793005L + 1442695040888963407L);
    this.increment += baseSeed;
    this.increment *= (this.increment * 6364136223846793005L + 1442695040888963407L);
    this.increment += baseSeed;
  }

  // XORs the characters from the end, alternating between two keys
  public static String decodeString(String str)
  {
    // The keys come from constant shifts and XORs; because pairing starts at the last character,
    // the key a position gets depends on its distance from the end, not from the start.
    int i = 3 << 3 ^ (2 ^ 5);
    int length = str.length();
    char[] chars = new char[length];
    int key2 = 2 << 3 ^ 2;
    int index = length - 1;
    int key1 = (2 ^ 5) << 3 ^ 2;
    while (index >= 0)
    {
      int pos = index--;
      chars[pos] = (char)(str.charAt(pos) ^ key1);
      // Stops here when an odd-length string has used its last index with key1.
      if (index < 0)
      {
        break;
      }
      pos = index--;
      chars[pos] = (char)(str.charAt(pos) ^ key2);
    }
    return new String(chars);
  }
}
