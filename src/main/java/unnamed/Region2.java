/*
 * Groups structure pieces under one bounding box, node. The layout and advance methods move the
 * box and every child by the same vertical shift, so their relative positions hold. toSnapshot and
 * load write and read the box, the pieces and two ints through tags, and call the onSave and
 * onLoad hooks last.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

public abstract class Region2 {
	
	private int width;
	private int height;
	/**
	 * getChildren and getPieces both hand out this same list, not a copy.
	 */
	public LinkedList children = new LinkedList();
	public Box node;
	
	public Region2() {}
	
	public int getHeight() {
		return height;
	}
	
	public int getWidth() {
		return width;
	}
	
	public Box getNode() {
		return node;
	}
	
	public LinkedList getChildren() {
		return children;
	}

	public LinkedList getPieces() {
		return children;
	}
	
	public Region2(int width, int height) {
		this.width = width;
		this.height = height;
	}
	
	public boolean isActive() {
		return true;
	}
	
	public void layout(World2 world, Random rand, int boundsMin, int boundsMax) {
		// This is the number of base heights that still fit the box: with boundsMin 10, boundsMax
		// 20 and sizeY 5 it is 6, which puts the bottom between 10 and 15.
		int maxHeight = boundsMax - boundsMin + 1 - node.sizeY();
		int y = 1;
		if (maxHeight > 1)
			y = boundsMin + rand.nextInt(maxHeight);
		else
			y = boundsMin;
		
		// Turns the chosen bottom into a shift relative to the current minY.
		y -= node.minY;
		node.translate(0, y, 0);
		for (Iterator iterator = children.iterator(); iterator.hasNext();)
			((StructurePiece) iterator.next()).getNode().translate(0, y, 0);
	}
	
	public void advance(World2 world, Random rand, int localSeaLevel) {
		// With localSeaLevel 10 and sizeY 20, boundsMax is 53 and offset is 21 plus nextInt(32),
		// so it ends up between 21 and 52.
		int boundsMax = 63 - localSeaLevel;
		int offset = node.sizeY() + 1;
		if (offset < boundsMax)
			offset += rand.nextInt(boundsMax - offset);
		
		// The shift puts the top of the box at offset.
		int shift = offset - node.maxY;
		node.translate(0, shift, 0);
		for (Iterator iterator = children.iterator(); iterator.hasNext();)
			((StructurePiece) iterator.next()).getNode().translate(0, shift, 0);
	}
	
	public void pruneChildren(World2 world, Random rand, Box bounds) {
		for (Iterator iterator = children.iterator(); iterator.hasNext();) {
			StructurePiece child = (StructurePiece) iterator.next();
			// Only pieces that overlap bounds are asked, and a false answer from prune removes the
			// piece.
			if (child.getNode().intersects(bounds))
				if (!child.prune(world, rand, bounds))
					iterator.remove();
		}
		
	}
	
	public void onLoad(CompoundTag data) {
		
	}
	
	public void onSave(CompoundTag data) {
		
	}
	
	public CompoundTag toSnapshot(int dimension, int uniqueID) {
		CompoundTag data = new CompoundTag();
		data.setString("", ClassRegistry.getName(this));
		data.setInt(ScaleCalculator.decodeString(""), dimension);
		data.setInt(MobAgent.decodeString(""), uniqueID);
		data.setIntArray(ScaleCalculator.decodeString(""), node.toArray());
		ListTag children = new ListTag();
		for (Iterator iterator = this.children.iterator(); iterator.hasNext();)
			children.add(((StructurePiece) iterator.next()).toCompound());
		data.setTag(MobAgent.decodeString(""), children);
		// The hook runs after the base fields are written, so a subclass adds to a complete tag.
		onSave(data);
		return data;
	}
	
	public void load(World2 world, CompoundTag data) {
		width = data.getInt(MobAgent.decodeString(""));
		height = data.getInt(ScaleCalculator.decodeString(""));
		// The box is rebuilt only when the key is present; otherwise node keeps its earlier value.
		if (data.hasKey(MobAgent.decodeString("")))
			node = new Box(data.getIntArray(ScaleCalculator.decodeString("")));
		ListTag pieceTags = data.getTagList(MobAgent.decodeString(""), 10);
		for (int i = 0; i < pieceTags.size(); i++) children.add(ClassRegistry.createComponent(pieceTags.getCompoundTag(i), world));
		
		onLoad(data);
	}
	
	public void reset() {
		// Starts from an empty box and grows it to take in every child.
		node = Box.empty();
		for (Iterator iterator = children.iterator(); iterator.hasNext();)
			node.include(((StructurePiece) iterator.next()).getNode());
	}
	
	private static final String EMPTY_STRING;
	
	public static String decodeString(String str) {
		char[] c = new char[str.length()];
		int key1 = (2 ^ 5) << 4 ^ (2 << 2 ^ 1);
		int key2 = 5 << 4 ^ 1;
		int key3 = 4 << 3 ^ (2 ^ 5);
		// Walks backwards, XORing characters alternately with key3 and key2
		for (int i = c.length - 1; i >= 0; i--) {
			c[i--] = (char) (str.charAt(i + 1) ^ key3);
			if (i < 0)
				break;
			c[i] = (char) (str.charAt(i) ^ key2);
		}
		
		// The result has the same length as the input, and an empty input gives an empty string.
		return new String(c);
	}
	static {
		EMPTY_STRING = "";
	}

	public static String unscrambleString(String text) {
		return text;
	}
}
