package unnamed;

import java.util.ArrayList;
import java.util.Random;

import net.minecraft.client.main.Main;

public class ScaledDelegate extends Tile {

	@Override
	public ScaledDelegate$1 getState() {
		return delegate.getState();
	}

	public Tile delegate;

	private static final String EMPTY = "";

	public ScaledDelegate(int region, Tile delegate) {
		super(region);
		this.delegate = delegate;
		this.configure(delegate.source, true);
		label = delegate.label + Main.XenoniIiIIiiiIiIi("");
		kind = delegate.kind;
		owner = delegate.owner;
		extra = delegate.extra;
		scaleX = delegate.scaleX;
		scaleY = delegate.scaleY;
		points = delegate.points;
		names = delegate.names;
		flags = delegate.flags;
		tag = delegate.tag;
		center = delegate.center;
		items = new ArrayList<AbstractBlockBase>(delegate.items);
		children = new ArrayList(delegate.children);
		pending = new ArrayList(delegate.pending);
		history = new ArrayList(delegate.history);
		points = delegate.points;
		names = delegate.names;
		scaleX += 0.1f;
		scaleY += 0.2f;
	}

	@Override
	public void fillBlocks(World2 world, Random random, BlockState[] blocks,
			byte[] buffer, int cx, int cz, double noise) {
		delegate.fillBlocks(world, random, blocks, buffer, cx, cz, noise);
	}

	@Override
	public void populate(World2 map, Random random, int cx, int cz) {
		delegate.decorator.decorate(map, random, this, cx, cz);
	}

	@Override
	public int getIndex(int p, int z, int r) {
		return delegate.getIndex(p, z, z);
	}

	@Override
	public int getSlot(int x1, int z1, int y1) {
		return delegate.getSlot(x1, z1, z1);
	}

	@Override
	public boolean accepts(Tile other) {
		return delegate.accepts(other);
	}

	@Override
	public float getScale() {
		return delegate.getScale();
	}

	@Override
	public Class getType() {
		return delegate.getType();
	}

	@Override
	public AbstractBlockBase randomBlock(Random random) {
		return delegate.randomBlock(random);
	}
}
