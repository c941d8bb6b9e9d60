/*
 * Tile that wraps another: the constructor copies the delegate's name, blocks, climate and spawn
 * lists, then raises baseHeight by 0.1 and heightVariation by 0.2. Generation, height queries,
 * type checks, spawn values and block picks are forwarded to the delegate.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Random;

import net.minecraft.client.main.Main;

public class ScaledDelegate extends Tile {

	@Override
	public TileKind getMaterial() {
		return delegate.getMaterial();
	}

	public Tile delegate;

	private static final String EMPTY = "";

	public ScaledDelegate(int region, Tile delegate) {
		super(region);
		this.delegate = delegate;
		// Must run before the fields below are copied; it reads the delegate's copyMode.
		this.setMode(delegate.copyMode, true);
		// The name is the delegate's with the string from that call appended.
		biomeName = delegate.biomeName + Main.XenoniIiIIiiiIiIi("");
		kind = delegate.kind;
		topBlock = delegate.topBlock;
		fillerBlock = delegate.fillerBlock;
		baseHeight = delegate.baseHeight;
		heightVariation = delegate.heightVariation;
		temperature = delegate.temperature;
		rainfall = delegate.rainfall;
		enableSnow = delegate.enableSnow;
		tag = delegate.tag;
		color = delegate.color;
		// New lists hold the same entries, so adding to or removing from this tile's lists leaves
		// the delegate's lists unchanged.
		spawnableMonsterList = new ArrayList<AbstractBlockBase>(delegate.spawnableMonsterList);
		spawnableCreatureList = new ArrayList(delegate.spawnableCreatureList);
		spawnableWaterCreatureList = new ArrayList(delegate.spawnableWaterCreatureList);
		spawnableCaveCreatureList = new ArrayList(delegate.spawnableCaveCreatureList);
		temperature = delegate.temperature;
		rainfall = delegate.rainfall;
		// Applied after copying, e.g. a delegate baseHeight of 0.2 gives 0.3 here.
		baseHeight += 0.1f;
		heightVariation += 0.2f;
	}

	@Override
	public void generate(World2 world, Random random, BlockState[] blocks,
			byte[] buffer, int cx, int cz, double noise) {
		delegate.generate(world, random, blocks, buffer, cx, cz, noise);
	}

	@Override
	public void decorate(World2 map, Random random, int cx, int cz) {
		// Runs the delegate's decorator but passes this tile, not the delegate, as the tile
		// argument.
		delegate.decorator.generate(map, random, this, cx, cz);
	}

	@Override
	public int getBaseHeight(int p, int z, int r) {
		return delegate.getBaseHeight(p, z, z);
	}

	@Override
	public int getTopBlockHeight(int x1, int z1, int y1) {
		return delegate.getTopBlockHeight(x1, z1, z1);
	}

	@Override
	public boolean equalsType(Tile other) {
		return delegate.equalsType(other);
	}

	@Override
	public float getSpawnChance() {
		return delegate.getSpawnChance();
	}

	@Override
	public Class getBlockClass() {
		return delegate.getBlockClass();
	}

	@Override
	public AbstractBlockBase nextBlock(Random random) {
		return delegate.nextBlock(random);
	}
}
