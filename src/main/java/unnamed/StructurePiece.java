/*
 * Base for every piece of a generated structure. The piece keeps its box, facing and tree depth,
 * and subclasses override one method in each forwarding chain to build blocks, add child pieces,
 * or save and load their own fields. Block helpers take the piece's own coordinates, turn them
 * into world coordinates from the box and orientation, and act only on points inside the box
 * passed in, so one piece can be built one region at a time over several calls. The villager
 * counter is the only build state kept between those calls.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

/** A piece of a generated structure: its box and its depth in the piece tree. */
public abstract class StructurePiece {

	/**
	 * The piece's extent in world coordinates; the coordinate helpers, getCenter and isLiquidInBox
	 * all read it, so it must be set before any of them runs.
	 */
	protected Box boundingBox;
	protected int componentType;
	/** Which way the piece faces: 0 builds toward +z, 2 toward -z, 1 toward -x, 3 toward +x (as Box.orient). */
	protected int orientation;
	/**
	 * Set only by the constructor; nothing here changes it afterwards.
	 */
	private int depth;
	/** A settlement building's ground height once it has been found, or -1. */
	protected int groundLevel = -1;
	/** How a keep piece's entrance is closed. */
	protected DoorType entryDoor = DoorType.OPEN;
	/**
	 * How many of the row's villagers this piece has already placed; spawnVillagers starts from it
	 * and adds to it.
	 */
	private int villagersSpawned;

	protected StructurePiece() {
	}

	protected StructurePiece(int componentType) {
		this.componentType = componentType;
		// One argument sets both type and depth, so getNextDepth returns the component type given
		// here.
		this.depth = componentType;
	}

	protected StructurePiece(StructureLevel start, int componentType) {
		// The start piece is not kept; this behaves exactly like the one-argument constructor.
		this(componentType);
	}

	/** The depth in the piece tree that the piece was made at, which the pieces it adds build on. */
	public int getNextDepth() {
		return depth;
	}

	public Box getBox() {
		return boundingBox;
	}

	public int getComponentType() {
		return componentType;
	}

	public PositionKey getCenter() {
		// A new key on each call, built from the box's own centre methods.
		return new PositionKey(boundingBox.centerX(), boundingBox.centerY(), boundingBox.centerZ());
	}

	/** The first piece of the list whose box intersects the given one, or null. */
	public static StructurePiece findIntersecting(List pieces, Box box) {
		for (Iterator it = pieces.iterator(); it.hasNext();) {
			StructurePiece piece = (StructurePiece)it.next();
			// Pieces without a box are passed over rather than failing; every list element must be
			// a StructurePiece or the cast throws.
			if (piece.getBox() != null && piece.getBox().intersects(box)) {
				return piece;
			}
		}
		return null;
	}

	public Box getNode() {
		return boundingBox;
	}

	public Box getBoundingBox() {
		return boundingBox;
	}

	/**
	 * Builds the part of the piece inside the box. The pieces name this step differently; each name hands on to the
	 * next, so a piece answers through the one it overrides. False when the piece can't stand here.
	 */
	public boolean prune(World2 world, Random random, Box box) {
		// The chain runs prune, generate, placeBlocks, generateBlocks, postProcess. A later name
		// that is overridden is still reached from an earlier one, while overriding an earlier
		// name cuts off the rest.
		return generate(world, random, box);
	}

	public boolean generate(World2 world, Random random, Box box) {
		return placeBlocks(world, random, box);
	}

	public boolean placeBlocks(World2 world, Random random, Box box) {
		return generateBlocks(world, random, box);
	}

	public boolean generateBlocks(World2 world, Random random, Box box) {
		return postProcess(world, random, box);
	}

	public boolean postProcess(World2 world, Random random, Box box) {
		// A piece that overrides none of the names always reports that it can stand.
		return true;
	}

	/** Adds the pieces that branch from this one to the list; the names hand on as for building. */
	public void addComponents(StructurePiece start, List pieces, Random random) {
		// This postProcess takes a piece list, not a world, so it is an overload separate from the
		// build chain's postProcess.
		postProcess(start, pieces, random);
	}

	public void postProcess(StructurePiece start, List pieces, Random random) {
		populate(start, pieces, random);
	}

	public void populate(StructurePiece start, List pieces, Random random) {
		addComponentParts(start, pieces, random);
	}

	/**
	 * The base adds nothing, so a piece that overrides no name in this chain is a leaf.
	 */
	public void addComponentParts(StructurePiece start, List pieces, Random random) {
	}

	/** The piece as a saved tag, as Region2 saves its pieces: its registered name and its own fields. */
	public CompoundTag toCompound() {
		CompoundTag tag = new CompoundTag();
		// The registered class name is written before the piece's fields, which are reached
		// through the overridable chain down to addAdditionalSaveData.
		tag.setString("", ClassRegistry.nameOf(this));
		writeAdditional(tag);
		return tag;
	}

	/** The piece's own fields to and from its saved tag; the names hand on as for building. */
	public void writeAdditional(CompoundTag tag) {
		addAdditional(tag);
	}

	public void addAdditional(CompoundTag tag) {
		writeAdditionalData(tag);
	}

	public void writeAdditionalData(CompoundTag tag) {
		writeToNbt(tag);
	}

	public void writeToNbt(CompoundTag tag) {
		writeFields(tag);
	}

	public void writeFields(CompoundTag tag) {
		addAdditionalSaveData(tag);
	}

	public void addAdditionalSaveData(CompoundTag tag) {
	}

	/** Loads a saved piece: its own fields (the keys of its box and facing are not in the project). */
	public void load(World2 world, CompoundTag tag) {
		// The world is not used here; only the field chain down to readAdditionalSaveData runs.
		readAdditional(tag);
	}

	public void readAdditional(CompoundTag tag) {
		readAdditionalData(tag);
	}

	public void readAdditionalData(CompoundTag tag) {
		readFromNbt(tag);
	}

	public void readFromNbt(CompoundTag tag) {
		readFields(tag);
	}

	public void readFields(CompoundTag tag) {
		readAdditionalSaveData(tag);
	}

	public void readAdditionalSaveData(CompoundTag tag) {
	}

	/** A piece may not reach down to the bottom of the world. */
	public static boolean isValidBox(Box box) {
		// Null counts as invalid; a box whose bottom is at y 10 fails, and one at y 11 passes.
		return box != null && box.minY > 10;
	}

	public static boolean isValid(Box box) {
		return isValidBox(box);
	}

	public static boolean canPlaceBox(Box box) {
		return isValidBox(box);
	}

	public static boolean isValidPlacement(Box box) {
		return isValidBox(box);
	}

	protected int getXWithOffset(int x, int z) {
		// Facings 1 and 3 swap axes, so local z runs along world x and local x along world z. With
		// minX 100 and maxX 110, local (2, 3) gives world x 107 when facing 1, 103 when facing 3
		// and 102 otherwise.
		switch (orientation) {
		case 1:
			return boundingBox.maxX - z;
		case 3:
			return boundingBox.minX + z;
		default:
			return boundingBox.minX + x;
		}
	}

	protected int getYWithOffset(int y) {
		// Height is never turned; local y is only offset from the bottom of the box.
		return boundingBox.minY + y;
	}

	protected int getZWithOffset(int x, int z) {
		// With minZ 200 and maxZ 210, local (2, 3) gives world z 202 when facing 1 or 3, 207 when
		// facing 2, and 203 when facing 0.
		switch (orientation) {
		case 1:
		case 3:
			return boundingBox.minZ + x;
		case 2:
			return boundingBox.maxZ - z;
		default:
			return boundingBox.minZ + z;
		}
	}

	protected int toWorldX(int x, int z) {
		return getXWithOffset(x, z);
	}

	protected int toWorldZ(int x, int z) {
		return getZWithOffset(x, z);
	}

	/**
	 * The metadata of a block placed in the piece. Turning it with the piece depends on the kind of block (stairs,
	 * ladders, doors), and the block constants are the hidden-named registry entries, so it stays as given.
	 */
	protected int getMetadataWithOffset(BlockState block, int meta) {
		return meta;
	}

	protected int getBlockMeta(BlockState block, int meta) {
		return getMetadataWithOffset(block, meta);
	}

	protected int getOrientedMetadata(BlockState block, int meta) {
		return getMetadataWithOffset(block, meta);
	}

	protected int getOrientedMeta(BlockState block, int meta) {
		return getMetadataWithOffset(block, meta);
	}

	protected int getMetadata(BlockState block, int meta) {
		return getMetadataWithOffset(block, meta);
	}

	protected int getOrientation(BlockState block, int meta) {
		return getMetadataWithOffset(block, meta);
	}

	protected int getMetaFor(BlockState block, int meta) {
		return getMetadataWithOffset(block, meta);
	}

	/** Sets a block at the piece's own coordinates, if that point is inside the box being built. */
	protected void placeBlock(World2 world, BlockState block, int meta, int x, int y, int z, Box box) {
		// Points outside the box are skipped silently, which lets a caller build the piece one box
		// at a time without writing outside the current region.
		int worldX = getXWithOffset(x, z);
		int worldY = getYWithOffset(y);
		int worldZ = getZWithOffset(x, z);
		if (box.contains(worldX, worldY, worldZ)) {
			world.setBlock(worldX, worldY, worldZ, block, meta, 2);
		}
	}

	protected void placeBlockAt(World2 world, BlockState block, int meta, int x, int y, int z, Box box) {
		placeBlock(world, block, meta, x, y, z, box);
	}

	protected void placeBlockInBox(World2 world, BlockState block, int meta, int x, int y, int z, Box box) {
		placeBlock(world, block, meta, x, y, z, box);
	}

	protected void setBlock(World2 world, int x, int y, int z, BlockState block, int meta) {
		world.setBlock(x, y, z, block, meta, 2);
	}

	/** The block at the piece's own coordinates, or air outside the box. */
	protected BlockState getBlockAt(World2 world, int x, int y, int z, Box box) {
		int worldX = getXWithOffset(x, z);
		int worldY = getYWithOffset(y);
		int worldZ = getZWithOffset(x, z);
		// Outside the box the answer is air, so the existingOnly fills treat those points as empty
		// and skip them.
		return box.contains(worldX, worldY, worldZ) ? world.getBlockAt(worldX, worldY, worldZ) : Block.air;
	}

	protected BlockState getBlockStateAt(World2 world, int x, int y, int z, Box box) {
		return getBlockAt(world, x, y, z, box);
	}

	protected BlockState getBlockState(World2 world, int x, int y, int z, Box box) {
		return getBlockAt(world, x, y, z, box);
	}

	private static boolean isAir(BlockState block) {
		// Null, the air block and any block of air material all count as air.
		return block == null || block == Block.air || block.getMaterial() == Material2.AIR;
	}

	/**
	 * Fills the piece's own cuboid: its outer shell with the first block, the inside with the second. With
	 * existingOnly set, only points that already hold a block are replaced.
	 */
	protected void fillWithBlocks(World2 world, Box box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ,
			BlockState outer, BlockState inner, boolean existingOnly) {
		// Bounds are inclusive on all three axes, and the metadata is always 0. A 0..2 cube sets
		// 27 points: 26 on the shell and only (1, 1, 1) inside.
		for (int y = minY; y <= maxY; ++y) {
			for (int x = minX; x <= maxX; ++x) {
				for (int z = minZ; z <= maxZ; ++z) {
					if (existingOnly && isAir(getBlockAt(world, x, y, z, box))) {
						continue;
					}
					boolean shell = y == minY || y == maxY || x == minX || x == maxX || z == minZ || z == maxZ;
					placeBlock(world, shell ? outer : inner, 0, x, y, z, box);
				}
			}
		}
	}

	protected void fillBlocks(World2 world, Box box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ,
			BlockState outer, BlockState inner, boolean existingOnly) {
		fillWithBlocks(world, box, minX, minY, minZ, maxX, maxY, maxZ, outer, inner, existingOnly);
	}

	protected void fillBox(World2 world, Box box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ,
			BlockState outer, BlockState inner, boolean existingOnly) {
		fillWithBlocks(world, box, minX, minY, minZ, maxX, maxY, maxZ, outer, inner, existingOnly);
	}

	/** As fillWithBlocks, but each point is set only with the given chance. */
	protected void fillWithRandomBlocks(World2 world, Box box, Random random, float chance, int minX, int minY,
			int minZ, int maxX, int maxY, int maxZ, BlockState outer, BlockState inner, boolean existingOnly) {
		for (int y = minY; y <= maxY; ++y) {
			for (int x = minX; x <= maxX; ++x) {
				for (int z = minZ; z <= maxZ; ++z) {
					// A random float is drawn for every point before the existing-block test, so
					// the random sequence advances once per point whatever is there. A draw equal
					// to chance still places, and chance 1.0 always places.
					if (random.nextFloat() > chance || existingOnly && isAir(getBlockAt(world, x, y, z, box))) {
						continue;
					}
					boolean shell = y == minY || y == maxY || x == minX || x == maxX || z == minZ || z == maxZ;
					placeBlock(world, shell ? outer : inner, 0, x, y, z, box);
				}
			}
		}
	}

	protected void placeBlockWithChance(World2 world, Box box, Random random, float chance, int x, int y, int z,
			BlockState block, int meta) {
		// Strictly less than chance, so chance 0 never places and 1.0 always does.
		if (random.nextFloat() < chance) {
			placeBlock(world, block, meta, x, y, z, box);
		}
	}

	protected void placeChanceBlock(World2 world, Box box, Random random, float chance, int x, int y, int z,
			BlockState block, int meta) {
		placeBlockWithChance(world, box, random, chance, x, y, z, block, meta);
	}

	/** Clears the column from the point up while it holds blocks. */
	protected void clearUpwards(World2 world, int x, int y, int z, Box box) {
		int worldX = getXWithOffset(x, z);
		int worldY = getYWithOffset(y);
		int worldZ = getZWithOffset(x, z);
		// Only the starting point is tested against the box, so the cleared column may rise above
		// it. Clearing stops at the first air block or on reaching world y 255, which is left as
		// it is.
		if (box.contains(worldX, worldY, worldZ)) {
			while (!isAir(world.getBlockAt(worldX, worldY, worldZ)) && worldY < 255) {
				world.setBlock(worldX, worldY, worldZ, Block.air, 0, 2);
				++worldY;
			}
		}
	}

	protected void clearColumn(World2 world, int x, int y, int z, Box box) {
		clearUpwards(world, x, y, z, box);
	}

	/** Sets the block from the point down through air and liquid, as a support reaching the ground. */
	protected void fillDownwards(World2 world, BlockState block, int meta, int x, int y, int z, Box box) {
		int worldX = getXWithOffset(x, z);
		int worldY = getYWithOffset(y);
		int worldZ = getZWithOffset(x, z);
		if (box.contains(worldX, worldY, worldZ)) {
			// Stops at the first block that is neither air nor liquid, or on reaching world y 1,
			// which is never filled; only the starting point is tested against the box.
			while (worldY > 1) {
				BlockState here = world.getBlockAt(worldX, worldY, worldZ);
				if (!isAir(here) && !here.getMaterial().isLiquid()) {
					break;
				}
				world.setBlock(worldX, worldY, worldZ, block, meta, 2);
				--worldY;
			}
		}
	}

	protected void fillColumnDown(World2 world, BlockState block, int meta, int x, int y, int z, Box box) {
		fillDownwards(world, block, meta, x, y, z, box);
	}

	protected void fillSupport(World2 world, BlockState block, int meta, int x, int y, int z, Box box) {
		fillDownwards(world, block, meta, x, y, z, box);
	}

	protected void placeSupport(World2 world, BlockState block, int meta, int x, int y, int z, Box box) {
		fillDownwards(world, block, meta, x, y, z, box);
	}

	protected void placeBlockBelow(World2 world, BlockState block, int meta, int x, int y, int z, Box box) {
		fillDownwards(world, block, meta, x, y, z, box);
	}

	protected void placeDecoration(World2 world, BlockState block, int meta, int x, int y, int z, Box box) {
		fillDownwards(world, block, meta, x, y, z, box);
	}

	/** Whether any block on the shell of the piece's box, inside the given box, is a liquid. */
	protected boolean isLiquidInBox(World2 world, Box box) {
		// The scanned region is the piece's box grown by one on every side, then cut to the given
		// box. With the piece spanning x 10..20 and the given box x 0..15, x runs from 9 to 15,
		// and the x 15 face counts as shell even though it lies inside the piece.
		int minX = Math.max(boundingBox.minX - 1, box.minX);
		int minY = Math.max(boundingBox.minY - 1, box.minY);
		int minZ = Math.max(boundingBox.minZ - 1, box.minZ);
		int maxX = Math.min(boundingBox.maxX + 1, box.maxX);
		int maxY = Math.min(boundingBox.maxY + 1, box.maxY);
		int maxZ = Math.min(boundingBox.maxZ + 1, box.maxZ);
		for (int x = minX; x <= maxX; ++x) {
			for (int y = minY; y <= maxY; ++y) {
				for (int z = minZ; z <= maxZ; ++z) {
					// Only points on the shell of that clipped region are checked; its inside is
					// skipped.
					boolean shell = x == minX || x == maxX || y == minY || y == maxY || z == minZ || z == maxZ;
					if (shell && world.getBlockAt(x, y, z).getMaterial().isLiquid()) {
						return true;
					}
				}
			}
		}
		return false;
	}

	protected boolean isBlocked(World2 world, Box box) {
		return isLiquidInBox(world, box);
	}

	/** The average height of the ground over the part of the piece's columns inside the box, or -1 if none. */
	protected int getAverageGroundLevel(World2 world, Box box) {
		int total = 0;
		int count = 0;
		for (int z = boundingBox.minZ; z <= boundingBox.maxZ; ++z) {
			for (int x = boundingBox.minX; x <= boundingBox.maxX; ++x) {
				// Y 64 is only the height used to test the box, so a column counts only when the
				// box spans that height; a box that does not leaves the count at 0 and the result
				// -1.
				if (box.contains(x, 64, z)) {
					// Each column's top is floored at 63 and the sum is divided with integer
					// division, so columns at 70 and 50 give (70 + 63) / 2 = 66.
					total += Math.max(world.getTopSolidOrLiquidBlock(x, z), 63);
					++count;
				}
			}
		}
		return count == 0 ? -1 : total / count;
	}

	protected int findGroundLevel(World2 world, Box box) {
		return getAverageGroundLevel(world, box);
	}

	public static boolean canBuild(Box box) {
		return isValidBox(box);
	}

	public static boolean isInsideBounds(Box box) {
		return isValidBox(box);
	}

	protected int randomX(int x, int z) {
		return getXWithOffset(x, z);
	}

	protected int randomY(int y) {
		return getYWithOffset(y);
	}

	protected int randomZ(int x, int z) {
		return getZWithOffset(x, z);
	}

	protected int getSurfaceY(int y) {
		return getYWithOffset(y);
	}

	protected int pickVariant(BlockState block, int meta) {
		return getMetadataWithOffset(block, meta);
	}

	protected void clearBlock(World2 world, int x, int y, int z, Box box) {
		clearUpwards(world, x, y, z, box);
	}

	protected void placeBlockSafe(World2 world, BlockState block, int meta, int x, int y, int z, Box box) {
		fillDownwards(world, block, meta, x, y, z, box);
	}

	protected void fillChance(World2 world, Box box, Random random, float chance, int minX, int minY, int minZ,
			int maxX, int maxY, int maxZ, BlockState outer, BlockState inner, boolean existingOnly) {
		fillWithRandomBlocks(world, box, random, chance, minX, minY, minZ, maxX, maxY, maxZ, outer, inner,
				existingOnly);
	}

	/** The keep's door kinds, one drawn at random. */
	protected DoorType pickTheme(Random random) {
		// Each value of DoorType is equally likely.
		return DoorType.values()[random.nextInt(DoorType.values().length)];
	}

	/** Fills the cuboid with the blocks the picker gives for each point, shell or inside. */
	protected void fillBox(World2 world, Box box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ,
			boolean existingOnly, Random random, StructurePieces picker) {
		for (int y = minY; y <= maxY; ++y) {
			for (int x = minX; x <= maxX; ++x) {
				for (int z = minZ; z <= maxZ; ++z) {
					if (existingOnly && isAir(getBlockAt(world, x, y, z, box))) {
						continue;
					}
					// The picker is told whether the point is on the shell and is then read
					// through its block and meta fields, so select must run first for every point.
					picker.select(random, x, y, z,
							y == minY || y == maxY || x == minX || x == maxX || z == minZ || z == maxZ);
					placeBlock(world, picker.block, picker.meta, x, y, z, box);
				}
			}
		}
	}

	/** A keep doorway three wide and three high: left open, or walled up. */
	protected void placeDoor(World2 world, Random random, Box box, DoorType door, int x, int y, int z) {
		// x, y, z is the lower corner, and the opening spans x to x + 2 and y to y + 2 at that one
		// z. Door kinds other than WALL clear the opening to air.
		fillWithBlocks(world, box, x, y, z, x + 2, y + 2, z, door == DoorType.WALL ? Block.WALL : Block.air,
				door == DoorType.WALL ? Block.WALL : Block.air, false);
	}

	/** A settlement door: the door block with the given metadata, its top half above. */
	protected void placeDoor(World2 world, Box box, Random random, int x, int y, int z, int meta) {
		placeBlock(world, Block.woodenDoor, meta, x, y, z, box);
		placeBlock(world, Block.woodenDoor, 8, x, y + 1, z, box);
	}

	protected void placeDoorway(World2 world, Box box, Random random, int x, int y, int z, int meta) {
		placeDoor(world, box, random, x, y, z, meta);
	}

	protected void placeChest(World2 world, Box box, Random random, int x, int y, int z, int meta) {
		// Forwards to the settlement placeDoor, so it sets the two door blocks.
		placeDoor(world, box, random, x, y, z, meta);
	}

	/** A chest at the piece's own coordinates, filled from the loot table; false if the point is outside the box. */
	protected boolean placeLoot(World2 world, Box box, Random random, int x, int y, int z, WeightedRange[] loot,
			int count) {
		int worldX = getXWithOffset(x, z);
		int worldY = getYWithOffset(y);
		int worldZ = getZWithOffset(x, z);
		// An existing chest at the point counts as done, so building the same point again neither
		// sets nor fills a second chest.
		if (!box.contains(worldX, worldY, worldZ) || world.getBlockAt(worldX, worldY, worldZ) == Block.chest) {
			return false;
		}
		world.setBlock(worldX, worldY, worldZ, Block.chest, 0, 2);
		Object chest = world.getTileEntity(worldX, worldY, worldZ);
		// Loot is added only when the tile entity there is an Inventory; the method reports true
		// either way.
		if (chest instanceof Inventory) {
			WeightedRange.fillRandomly(random, loot, (Inventory) chest, count);
		}
		return true;
	}

	public boolean placeChest(World2 world, Box box, Random random, int x, int y, int z, WeightedRange[] loot,
			int count) {
		return placeLoot(world, box, random, x, y, z, loot, count);
	}

	protected boolean placeLootChests(World2 world, Box box, Random random, int x, int y, int z,
			WeightedRange[] loot, int count) {
		return placeLoot(world, box, random, x, y, z, loot, count);
	}

	/** The trade of the settlement's i-th inhabitant. */
	public int getVillagerType(int i) {
		return getMaxDepth(i);
	}

	public int getMaxDepth(int i) {
		return getLayerCount(i);
	}

	public int getLayerCount(int i) {
		// Every index gets trade 0 unless a piece overrides one of the names in this chain.
		return 0;
	}

	/** Places up to count villagers in a row from the point, each once, while the row stays in the box. */
	protected void spawnVillagers(World2 world, Box box, int x, int y, int z, int count) {
		// Starts from the count already placed, so each index spawns at most once across calls.
		// With count 3 and a first box holding only index 0, one villager spawns; a later call
		// whose box holds the rest spawns indexes 1 and 2.
		for (int i = villagersSpawned; i < count; ++i) {
			int worldX = getXWithOffset(x + i, z);
			int worldY = getYWithOffset(y);
			int worldZ = getZWithOffset(x + i, z);
			// The first index outside the box ends this call, and the later ones wait for a call
			// whose box holds them.
			if (!box.contains(worldX, worldY, worldZ)) {
				break;
			}
			++villagersSpawned;
			Villager villager = new Villager(world, getVillagerType(i));
			// The 0.5 offsets stand the villager in the middle of its block.
			villager.setLocationAndAngles(worldX + 0.5D, worldY, worldZ + 0.5D, 0.0F, 0.0F);
			world.spawnEntity(villager);
		}
	}

	protected void placeSpecialBlocks(World2 world, Box box, int x, int y, int z, int count) {
		spawnVillagers(world, box, x, y, z, count);
	}

	protected void placeMonsterSpawner(World2 world, Box box, int x, int y, int z, int count) {
		// Forwards to spawnVillagers, as do placeSpecialBlocks and the count form of placeDoor.
		spawnVillagers(world, box, x, y, z, count);
	}

	protected void placeDoor(World2 world, Box box, int x, int y, int z, int count) {
		spawnVillagers(world, box, x, y, z, count);
	}

	public static StructurePiece findOverlap(List pieces, Box box) {
		return findIntersecting(pieces, box);
	}

	public static StructurePiece findOverlapping(List pieces, Box box) {
		return findIntersecting(pieces, box);
	}

	/**
	 * Stand-in for the keep's branching helpers: each would add the next piece, picked from the keep's piece table,
	 * at the given offsets ahead of or beside this piece. That table is not in the project, so none is added.
	 */
	protected StructurePiece postProcessPassage(StructureWorld start, List pieces, Random random, int offset, int height) {
		// Always returns null, and so do postProcessDoor and postProcessWing, which forward here;
		// callers must handle getting no piece.
		return null;
	}

	protected StructurePiece postProcessDoor(StructureWorld start, List pieces, Random random, int offset, int height) {
		return postProcessPassage(start, pieces, random, offset, height);
	}

	protected StructurePiece postProcessWing(StructureWorld start, List pieces, Random random, int offset, int height) {
		return postProcessPassage(start, pieces, random, offset, height);
	}
}
