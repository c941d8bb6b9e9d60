package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * An axis-aligned box that links to adjacent boxes through edges placed on their shared borders,
 * used for cost based path searching between boxes.
 */
public final class Box2 {
	private float left;
	private float top;
	private float width;
	private float height;
	private float bestCost;
	private ArrayList splits = new ArrayList();
	private HashMap neighbors = new HashMap();

	/**
	 * Creates a new box with the given position and size.
	 */
	public Box2(float left, float top, float width, float height) {
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
	}

	/**
	 * Adds an edge to a neighbouring box that touches this one, placed at the middle of the shared border.
	 */
	public void addSplit(Box2 i) {
		Node4 s;
		if (floatEquals(left, i.left + i.width) || floatEquals(left + width, i.left)) {
			float bx = left;
			if (left + width == i.left) {
				bx = left + width;
			}
			float miplf = Math.min(top + height, i.top + i.height);
			float maplf = Math.max(top, i.top);
			float by = maplf + (miplf - maplf) / 2;
			s = new Node4(by,bx,i);
			neighbors.put(i,s);
			splits.add(s);
		}
		if (floatEquals(top, i.top + i.height) || floatEquals(top + height, i.top)) {
			float by = top;
			if (top + height == i.top) {
				by = top + height;
			}
			float miplf = Math.min(left + width, i.left + i.width);
			float maplf = Math.max(left, i.left);
			float bx = maplf + (miplf - maplf) / 2;
			s = new Node4(by,bx,i);
			neighbors.put(i,s);
			splits.add(s);
		}
	}

	private boolean floatEquals(float f1, float f2) {
		if (f1 == f2) return true;
		return false;
	}
	
	public float getX() {
		return left;
	}

	public float getY() {
		return top;
	}

	public int getLinkCount() {
		return getSplitCount();
	}

	public Node4 getLink(int i) {
		return getSplit(i);
	}

	public float getBestCost() {
		return bestCost;
	}

	public void reset() {
		bestCost = Float.MAX_VALUE;
	}

	public float getLeft() {
		return left;
	}

	public float getTop() {
		return top;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	@Override
	public String toString() {
		return TextCodec.decodeString("") + left + TextSource.decodeString("") + top + TextCodec.decodeString("")
				+ width + TextSource.decodeString("") + height + TextCodec.decodeString("");
	}

	public boolean isAligned(Box2 b) {
		if (overlaps(b)) {
			if (left == b.left && width == b.width) {
				return true;
			}
			if (top == b.top && height == b.height) {
				return true;
			}
		}
		return false;
		
	}
	public boolean contains(float f1, float f2) {
		if ((f1 >= left && f1 < left + width) && (f2 >= top && f2 < top + height)) {
			return true;
		}
		return false;
	}

	public boolean overlaps(Box2 b2) {
		if (floatEquals(left, b2.left + b2.width) || floatEquals(left + width, b2.left)) {
			if (top >= b2.top && top <= b2.top + b2.height) {
				return true;
			}
			if (top + height >= b2.top && top + height <= b2.top + b2.height) {
				return true;
			}
			if (b2.top >= top && b2.top <= top + height) {
				return true;
			}
			if (b2.top + b2.height >= top && b2.top + b2.height <= top + height) {
				return true;
			}
		}
		if (floatEquals(top, b2.top + b2.height) || floatEquals(top + height, b2.top)) {
			if (left >= b2.left && left <= b2.left + b2.width) {
				return true;
			}
			if (left + width >= b2.left && left + width <= b2.left + b2.width) {
				return true;
			}
			if (b2.left >= left && b2.left <= left + width) {
				return true;
			}
			if (b2.left + b2.width >= left && b2.left + b2.width <= left + width) {
				return true;
			}
		}
		return false;
	}
	
	public Box2 merge(Box2 b2) {
		float nb2left = Math.min(left,b2.left);
		float nb2top = Math.min(top,b2.top);
		float nb2width = width + b2.width;
		float nb2height = height + b2.height;
		if (left == b2.left) {
			nb2width = width;
		} else {
			nb2height = height;
		}
		return new Box2(nb2left,nb2top,nb2width,nb2height);
	}

	/**
	 * Lowers the best known cost of this box and spreads the new cost to the neighbouring boxes.
	 * 
	 * @param from The box where the search stops spreading.
	 * @param centerx The x position the cost is measured from.
	 * @param centery The y position the cost is measured from.
	 * @param cost The cost of reaching this box.
	 */
	public void relax(Box2 from, float centerx, float centery, float cost) {
		if (cost >= bestCost) return;
		bestCost = cost;
		if (from == this) return;
		for (int i = 0; i < getSplitCount(); i++) {
			Node4 s = getSplit(i);
			float c = cost + s.distanceSquared(centery, centerx);
			Box2 n = s.getData();
			n.relax(from,s.getX(),s.getY(),c);
		}
	}
	
	/**
	 * Returns the number of edges leading out of this box.
	 * 
	 * @return The number of edges leading out of this box.
	 */
	public int getSplitCount() {
		return splits.size();
	}

	/**
	 * Returns the edge at the given index.
	 * 
	 * @param i The index of the edge.
	 * 
	 * @return The edge at that index.
	 */
	public Node4 getSplit(int i) {
		return (Node4) splits.get(i);
	}

	/**
	 * Follows the edges with the lowest best cost until the given box is reached, adding each edge to the path.
	 * 
	 * @param path The path that receives the followed edges.
	 * 
	 * @return Returns true if the given box was reached, otherwise returns false.
	 */
	public boolean route(Box2 from,ValueList path) {
		if (from == this) {
			return true;
		} else {
			if (neighbors.size() == 0) return false;
			Node4 bestedge = null;
			for (int i = 0; i < getSplitCount(); i++) {
				Node4 edge = getSplit(i);
				if (bestedge == null || edge.getData().getBestCost() < bestedge.getData().getBestCost()) {
					bestedge = edge;
				}
			}
			path.add(bestedge);
			return bestedge.getData().route(from,path);
		}
	}

	/**
	 * Decodes an obfuscated string, walking from the last character and applying two alternating XOR keys.
	 */
	public static String decodeString(String encoded) {
		int seed = 3 << 3 ^ (2 ^ 5);
		int length = encoded.length();
		char[] chars = new char[length];
		int lowKey = (3 ^ 5) << 4 ^ (2 ^ 5) << 1;
		int pos = length - 1;
		int highKey = (2 ^ 5) << 4 ^ 5 << 1;
		while (pos >= 0) {
			int current = pos;
			pos--;
			chars[current] = (char) (encoded.charAt(current) ^ highKey);
			if (pos < 0) {
				break;
			}
			int next = pos;
			pos--;
			chars[next] = (char) (encoded.charAt(next) ^ lowKey);
		}
		return new String(chars);
	}

	public static String xorDecode(String text) {
		return text;
	}
}
