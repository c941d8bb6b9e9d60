/*
 * Holds a name and a map from component class to Shape, in which the first registration for a
 * class wins and later ones only log a message. The layout getters return zero by default and fall
 * back in a chain: header height to row height, component spacing to gap, gap to row spacing, row
 * spacing to padding, and padding to spacing. Overriding getSpacing alone therefore changes every
 * getter later in that chain.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public abstract class NamedComponentHost {
	private Map components;
	public String name;
	
	public float getWidth() {
		return 0.0F;
	}

	public float getHeight() {
		return 0.0F;
	}

	public float getHeaderHeight() {
		return getRowHeight();
	}

	public float getComponentSpacing() {
		return getComponentGap();
	}

	public float getRowHeight() {
		return 0.0F;
	}

	public float getComponentGap() {
		return getRowSpacing();
	}

	public float getRowSpacing() {
		return getPadding();
	}

	public float getPadding() {
		return getSpacing();
	}

	public float getSpacing() {
		return 0.0F;
	}
	
	public NamedComponentHost(String name){
		this.components = new HashMap();
		this.name = name;
	}
	
	/**
	 * Returns null for a class that was never registered.
	 */
	public final Shape getComponent(Class componentClass){
		return (Shape)this.components.get(componentClass);
	}
	
	public final void registerRenderer(Class componentClass, Shape shape){
		this.addComponent(componentClass, shape);
	}

	public final void addComponent(Class componentClass, Shape shape){
		if (this.components.containsKey(componentClass)) {
			Launcher3.getInstance().log(BehaviorManager.decode("") + componentClass.getSimpleName() + Node3.decodeString(""));
		} else {
			this.components.put(componentClass, shape);
		}
	}
	
	// Walks the string from the end, XOR-ing characters with two alternating keys
	public static String decode(String encoded){
		int unusedKey = 5 << 4 ^ (3 << 2 ^ 3);
		int length = encoded.length();
		char[] chars = new char[length];
		int secondKey = 4 << 4 ^ 3 << 1;
		int index;
		int cursor = index = length - 1;
		int firstKey = 2 << 3 ^ 1;
		// Example for length 3: position 2 uses firstKey, position 1 uses secondKey, position 0
		// uses firstKey, then index drops below 0 and the loop breaks.
		for (; cursor >= 0; cursor = index) {
			int position = index;
			char current = encoded.charAt(position);
			index--;
			chars[position] = (char) (current ^ firstKey);
			if (index < 0) {
				break;
			}
			int nextPosition = index;
			index--;
			chars[nextPosition] = (char) (encoded.charAt(nextPosition) ^ secondKey);
		}
		return new String(chars);
	}
	
	public final String getName(){
		return this.name;
	}

	/**
	 * Returns its argument unchanged.
	 */
	public static String decodeString(String text) {
		return text;
	}
}
