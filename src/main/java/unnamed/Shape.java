package unnamed;

/**
 *
 * Base class for implementation of geometric shapes. They 
 * will know how to 'draw' themselves.
 */
public abstract class Shape {
	/**
	 * Get the depth of the shape
	 * 
	 * @return The depth of the shape
	 */
	public float getDepth() {
		return 0.0F;
	}

	/**
	 * Get the scale of the the shape
	 * 
	 * @return The scale of the shape
	 */
	public float getScale() {
		return 0.0F;
	}

	/**
	 * Get the top of the shape
	 * 
	 * @return The top of the shape
	 */
	public float getTop() {
		return 0.0F;
	}

	/**
	 * Get the rotation of the shape
	 * 
	 * @return The rotation of the shape
	 */
	public float getRotation() {
		return 0.0F;
	}

	/**
	 * Get the height of the shape
	 * 
	 * @return The height of the shape
	 */
	public float getHeight() {
		return getBoxHeight();
	}

	/**
	 * Get the x coordinate of the right hand side of the shape
	 * 
	 * @return The x coordinate of the right hand side of the shape
	 */
	public float getRight() {
		return 0.0F;
	}

	/**
	 * Get the y coordinate of the bottom side of the shape
	 * 
	 * @return The y coordinate of the bottom side of the shape
	 */
	public float getBottom() {
		return 0.0F;
	}

	/**
	 * Get the x coordinate of the left hand side of the shape
	 * 
	 * @return The x coordinate of the left hand side of the shape
	 */
	public float getLeft() {
		return 0.0F;
	}

	/**
	 * Get the width of the shape
	 * 
	 * @return The width of the shape
	 */
	public float getWidth() {
		return getBoxWidth();
	}

	/**
	 * Get the alpha of the shape
	 * 
	 * @return The alpha of the shape
	 */
	public float getAlpha() {
		return 0.0F;
	}

	public float getSpacing() {
		return getMarginY();
	}

	public float getMargin() {
		return getMarginX();
	}

	public float getInsetX() {
		return 0.0F;
	}

	public float getInsetY() {
		return 0.0F;
	}

	public float getTextOffsetX() {
		return 0.0F;
	}

	public float getTextOffsetY() {
		return 0.0F;
	}

	public float getBoxHeight() {
		return getDepth();
	}

	public float getBoxWidth() {
		return getScale();
	}

	public float getMarginX() {
		return getPaddingX();
	}

	public float getMarginY() {
		return getPaddingY();
	}

	public float getPaddingX() {
		return 0.0F;
	}

	public float getPaddingY() {
		return getPadding();
	}

	public float getPadding() {
		return 0.0F;
	}

	public float getLabelHeight() {
		return 0.0F;
	}

	public float getInnerPadding() {
		return 0.0F;
	}

	public float getMinWidth() {
		return 0.0F;
	}

	// the layout's names (AbstractComponent, ContainerWidget) for the hooks above
	public float getSlipperiness() {
		return getHeight();
	}

	public float getOpacity() {
		return getWidth();
	}

	public float getLightLevel() {
		return getMargin();
	}

	public float getResistance() {
		return getSpacing();
	}

	public float getDensity() {
		return getInsetX();
	}

	public float getBounce() {
		return getInsetY();
	}

	public float getSoundVolume() {
		return 0.0F;
	}

	public float getHardness() {
		return 0.0F;
	}

	public void applyOffset(float x, float y, AbstractComponent component) {
		component.setX(x);
		component.setY(y);
	}

	/**
	 * Renders the shape centred on the given point.
	 * 
	 * @param xCenter The x coordinate of the center of the shape
	 * @param yCenter The y coordinate of the center of the shape
	 * @param target The target on which to render 
	 */
	public abstract void render(float xCenter, float yCenter, Component target);

	/**
	 * Decodes an obfuscated string, XOR-ing characters from the end
	 * with two alternating keys.
	 * 
	 * @param string The encoded string
	 * @return The decoded string
	 */
	public static String decryptString(String string) {
		int deg = ((2 ^ 5) << 4) ^ (1 << 1);
		int length = string.length();
		char[] bytes = new char[length];
		int cntr = (4 << 3) ^ (2 ^ 5);
		int i = length - 1;
		int keyChar = ((2 ^ 5) << 4) ^ ((2 << 2) ^ 3);
		
		while (i >= 0) {
			bytes[i] = (char) (string.charAt(i) ^ keyChar);
			i--;
			if (i < 0) {
				break;
			}			
			bytes[i] = (char) (string.charAt(i) ^ cntr);
			i--;
		}
		return new String(bytes);
	}
	
}
