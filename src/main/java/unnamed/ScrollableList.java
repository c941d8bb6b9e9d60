/*
 * Draws a vertically scrolling list of fixed-height rows and turns mouse and button input into a
 * single scroll offset, scrollAmount. Subclasses supply the rows through getItemCount, drawItem,
 * isSelected and isFocused, and they receive clicks through onItemClick and onScrollbarClick.
 * drawScreen must be called once per frame: it reads input, clamps the offset, draws the
 * background, the visible rows, masking strips, edge fades and scrollbar, then calls afterDraw.
 * Drag state lives in dragStartY across frames, so one press is recognised on the first frame the
 * button is down and continued on later frames. Rows are hit-tested and highlighted within 110 px
 * either side of the horizontal centre.
 */
package unnamed;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public abstract class ScrollableList {

	private final GameContext parent;
	public int top;
	public int bottom;
	private int right;
	private int left;
	private int width;
	private int marginTop;
	public final int slotHeight;
	private int topPadding;
	private float scrollAmount;
	public int mouseX;
	public int mouseY;
	// -1: ready to start a drag, -2: no drag in progress, >= 0: last mouse Y while dragging
	private float dragStartY;
	private int downKeyCode;
	private int upKeyCode;
	private long lastClickTime;
	private int lastClickedIndex;
	/**
	 * Multiplier from vertical mouse movement to scroll change: 1 when dragging the content,
	 * negative and scaled when dragging the scrollbar.
	 */
	private float scrollRatio;
	private boolean showExtras;
	private boolean highlightEnabled;
	private static final String EMPTY = "";
	
	// Decodes a string by XOR-ing its characters from the end with two alternating keys.
	public static String decodeString(String string) {
		int decoy = 5 << 4 ^ (3 << 2 ^ 3);
		int length = string.length();
		char[] charArray = new char[length];
		int secondKey = 2 << 3 ^ (2 ^ 5);
		int firstKey = 1 ^ 5 << 4;
		int index = length - 1;
		while (index >= 0) {
			int first = index--;
			charArray[first] = (char)(string.charAt(first) ^ firstKey);
			if (index < 0) break;
			int second = index--;
			charArray[second] = (char)(string.charAt(second) ^ secondKey);
		}
		return new String(charArray);
	}

	public ScrollableList(final GameContext parent, final int width, final int marginTop, final int top, final int bottom, final int slotHeight) {
		// Starts in the no-drag state so a button already held at creation does not begin a drag,
		// and -1 for the last clicked index so the first click cannot be taken as a double click.
		this.dragStartY = -2.0f;
		this.lastClickedIndex = -1;
		this.highlightEnabled = true;
		this.parent = parent;
		this.width = width;
		this.marginTop = marginTop;
		this.top = top;
		this.bottom = bottom;
		this.slotHeight = slotHeight;
		this.left = 0;
		this.right = width;
	}

	public void setBounds(final int width, final int marginTop, final int top, final int bottom) {
		this.width = width;
		this.marginTop = marginTop;
		this.top = top;
		this.bottom = bottom;
		this.left = 0;
		this.right = width;
	}

	public int getScrollbarX() {
		// The scrollbar sits 124 px right of centre and is 6 px wide; for width 320 it spans x 284
		// to 290.
		return this.width / 2 + 124;
	}

	public int getContentHeight() {
		// For 10 items of height 24 with no top padding this gives 240.
		return this.getItemCount() * this.slotHeight + this.topPadding;
	}

	public int getMaxScrollAmount() {
		// The viewport height is inset by 4 px; for top 32, bottom 232 and content 240 the maximum
		// is 240 - 196 = 44, and it is negative when the content fits.
		return this.getContentHeight() - (this.bottom - this.top - 4);
	}

	/**
	 * The lower clamp runs before the upper one, so with a negative maximum the upper clamp wins:
	 * a maximum of -40 is halved to -20 and scrollAmount ends at -20, moving short content 20 px
	 * down.
	 */
	private void clampScrollAmount() {
		int maxScroll = this.getMaxScrollAmount();
		if (maxScroll < 0) {
			maxScroll /= 2;
		}
		if (this.scrollAmount < 0.0f) {
			this.scrollAmount = 0.0f;
		}
		if (this.scrollAmount > maxScroll) {
			this.scrollAmount = (float)maxScroll;
		}
	}

	public void handleKeyEvent(final MenuButton widget) {
		if (widget.visible) {
			if (widget.buttonId == this.upKeyCode) {
				// Integer arithmetic moves by two thirds of a row, rounded down; for slotHeight 24
				// that is 16 px. Resetting dragStartY stops a drag from carrying on after the
				// button press.
				this.scrollAmount -= this.slotHeight * 2 / 3;
				this.dragStartY = -2.0f;
				this.clampScrollAmount();
			}
			else if (widget.buttonId == this.downKeyCode) {
				this.scrollAmount += this.slotHeight * 2 / 3;
				this.dragStartY = -2.0f;
				this.clampScrollAmount();
			}
		}
	}

	public abstract void refreshContents();

	public abstract int getItemCount();

	public abstract boolean isSelected(final int index);

	public void onScrollbarClick(final int x, final int y) {
	}

	public abstract void onItemClick(final int index, final boolean doubleClick);

	public abstract boolean isFocused(final int index);

	public abstract void drawItem(final int index, final int x, final int y, final int height, final VertexBatch tessellator);

	public void drawExtras(final int x, final int y, final VertexBatch tessellator) {
	}

	public void afterDraw(final int mouseX, final int mouseY) {
	}

	/**
	 * Tiles the bound texture at 32 px per repeat without scroll offset, so these strips stay
	 * still while rows move. startAlpha colours the startY edge and endAlpha the endY edge.
	 */
	private void drawBackground(final int startY, final int endY, final int startAlpha, final int endAlpha) {
		final VertexBatch shared = VertexBatch.shared;
		this.parent.getTextureManager().bindTexture(GuiDraw.DEFAULT_STYLE);
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		final float textureScale = 32.0f;
		shared.beginQuads();
		shared.setColor(4210752, endAlpha);
		shared.setOffsets(0.0, (double)endY, 0.0, 0.0, endY / textureScale);
		shared.setOffsets((double)this.width, (double)endY, 0.0, this.width / textureScale, endY / textureScale);
		shared.setColor(4210752, startAlpha);
		shared.setOffsets((double)this.width, (double)startY, 0.0, this.width / textureScale, startY / textureScale);
		shared.setOffsets(0.0, (double)startY, 0.0, 0.0, startY / textureScale);
		shared.flush();
	}

	public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
		this.mouseX = mouseX;
		this.mouseY = mouseY;
		this.refreshContents();
		final int itemCount = this.getItemCount();
		final int scrollbarX = this.getScrollbarX();
		final int scrollbarRight = scrollbarX + 6;
		if (Mouse.isButtonDown(0)) {
			// Only on the first frame of a press: decides whether it hits a row, the area above
			// the rows, or the scrollbar, and whether the press may drag.
			if (this.dragStartY == -1.0f) {
				boolean allowDrag = true;
				if (mouseY >= this.top && mouseY <= this.bottom) {
					final int listLeft = this.width / 2 - 110;
					final int listRight = this.width / 2 + 110;
					// Converts the mouse into content space; for top 32, padding 0, scroll 10,
					// mouseY 60 this is 60 - 32 + 10 - 4 = 34, which with slotHeight 24 is row 1.
					final int relativeY = mouseY - this.top - this.topPadding + (int)this.scrollAmount - 4;
					final int slotIndex = relativeY / this.slotHeight;
					if (mouseX >= listLeft && mouseX <= listRight && slotIndex >= 0 && relativeY >= 0 && slotIndex < itemCount) {
						// A double click needs the same row clicked again within 250 time units of
						// getTime; the click time is recorded after the callback.
						final boolean doubleClick = slotIndex == this.lastClickedIndex && GameContext.getTime() - this.lastClickTime < 250L;
						this.onItemClick(slotIndex, doubleClick);
						this.lastClickedIndex = slotIndex;
						this.lastClickTime = GameContext.getTime();
					}
					else if (mouseX >= listLeft && mouseX <= listRight && relativeY < 0) {
						// A press above the first row reports coordinates relative to the list's
						// left edge and the content top, and never starts a drag.
						this.onScrollbarClick(mouseX - listLeft, mouseY - this.top + (int)this.scrollAmount - 4);
						allowDrag = false;
					}
					if (mouseX >= scrollbarX && mouseX <= scrollbarRight) {
						this.scrollRatio = -1.0f;
						int maxScrollAmount = this.getMaxScrollAmount();
						if (maxScrollAmount < 1) {
							maxScrollAmount = 1;
						}
						// For a 200 px viewport and 400 px content the thumb is 200 * 200 / 400 =
						// 100 px, then kept between 32 px and the viewport less 8.
						int thumbHeight = (int)((float)((this.bottom - this.top) * (this.bottom - this.top)) / this.getContentHeight());
						if (thumbHeight < 32) {
							thumbHeight = 32;
						}
						if (thumbHeight > this.bottom - this.top - 8) {
							thumbHeight = this.bottom - this.top - 8;
						}
						// With that thumb and a maximum of 204, the ratio becomes -1 / (100 / 204)
						// ≈ -2.04, so the content moves about twice as far as the thumb, opposite
						// to a content drag.
						this.scrollRatio /= (this.bottom - this.top - thumbHeight) / (float)maxScrollAmount;
					}
					else {
						this.scrollRatio = 1.0f;
					}
					if (allowDrag) {
						this.dragStartY = (float)mouseY;
					}
					else {
						this.dragStartY = -2.0f;
					}
				}
				else {
					this.dragStartY = -2.0f;
				}
			}
			else if (this.dragStartY >= 0.0f) {
				// With ratio 1, moving the mouse down 10 px lowers scrollAmount by 10 so the
				// content follows the pointer; with -2.04 it raises it by about 20.4.
				this.scrollAmount -= (mouseY - this.dragStartY) * this.scrollRatio;
				this.dragStartY = (float)mouseY;
			}
		}
		else {
			// While no button is held, pending mouse events are drained only when touchscreen mode
			// is off; each wheel event moves half a row, and an upward wheel moves toward the top.
			while (!this.parent.gameSettings.touchscreen) {
				if (!Mouse.next()) {
					break;
				}
				int wheel = Mouse.getEventDWheel();
				if (wheel == 0) {
					continue;
				}
				if (wheel > 0) {
					wheel = -1;
				}
				else if (wheel < 0) {
					wheel = 1;
				}
				this.scrollAmount += wheel * this.slotHeight / 2;
			}
			// Marks the next press as a fresh one to hit-test.
			this.dragStartY = -1.0f;
		}
		// Clamping after every input path keeps all scroll changes above within range before
		// drawing.
		this.clampScrollAmount();
		GL11.glDisable(2896);
		GL11.glDisable(2912);
		VertexBatch tessellator;
		final VertexBatch shared = tessellator = VertexBatch.shared;
		this.parent.getTextureManager().bindTexture(GuiDraw.DEFAULT_STYLE);
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		final float textureScale = 32.0f;
		tessellator.beginQuads();
		tessellator.setColor(2105376);
		// Texture coordinates include scrollAmount, so this full-list background scrolls with the
		// rows at 32 px per texture repeat.
		tessellator.setOffsets((double)this.left, (double)this.bottom, 0.0, this.left / textureScale, (this.bottom + (int)this.scrollAmount) / textureScale);
		tessellator.setOffsets((double)this.right, (double)this.bottom, 0.0, this.right / textureScale, (this.bottom + (int)this.scrollAmount) / textureScale);
		tessellator.setOffsets((double)this.right, (double)this.top, 0.0, this.right / textureScale, (this.top + (int)this.scrollAmount) / textureScale);
		tessellator.setOffsets((double)this.left, (double)this.top, 0.0, this.left / textureScale, (this.top + (int)this.scrollAmount) / textureScale);
		shared.flush();
		final int itemX = this.width / 2 - 92 - 16;
		// Content top in screen space; rows start 4 px below the list top and move up as
		// scrollAmount grows.
		final int top = this.top + 4 - (int)this.scrollAmount;
		if (this.showExtras) {
			this.drawExtras(itemX, top, tessellator);
		}
		int i = 0;
		while (i < itemCount) {
			final int slotTop = top + i * this.slotHeight + this.topPadding;
			final int slotInnerHeight = this.slotHeight - 4;
			// Draws only rows that overlap the area between top and bottom; drawBackground later
			// masks anything that spills beyond.
			if (slotTop <= this.bottom && slotTop + slotInnerHeight >= this.top) {
				if (this.highlightEnabled) {
					if (this.isFocused(i)) {
						final int highlightLeft = this.width / 2 - 110;
						final int highlightRight = this.width / 2 + 110;
						GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
						GL11.glDisable(3553);
						tessellator.beginQuads();
						tessellator.setColor(0);
						// The focus box reaches 2 px above the row and 2 px below its inner
						// height.
						tessellator.setOffsets((double)highlightLeft, (double)(slotTop + slotInnerHeight + 2), 0.0, 0.0, 1.0);
						tessellator.setOffsets((double)highlightRight, (double)(slotTop + slotInnerHeight + 2), 0.0, 1.0, 1.0);
						tessellator.setOffsets((double)highlightRight, (double)(slotTop - 2), 0.0, 1.0, 0.0);
						tessellator.setOffsets((double)highlightLeft, (double)(slotTop - 2), 0.0, 0.0, 0.0);
						tessellator.flush();
						GL11.glEnable(3553);
					}
					if (this.isSelected(i)) {
						final int highlightLeft = this.width / 2 - 110;
						final int highlightRight = this.width / 2 + 110;
						GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
						GL11.glDisable(3553);
						tessellator.beginQuads();
						// The selection box is an outer quad plus a second quad one pixel smaller
						// on each side, leaving a one-pixel border of the first colour.
						tessellator.setColor(8421504);
						tessellator.setOffsets((double)highlightLeft, (double)(slotTop + slotInnerHeight + 2), 0.0, 0.0, 1.0);
						tessellator.setOffsets((double)highlightRight, (double)(slotTop + slotInnerHeight + 2), 0.0, 1.0, 1.0);
						tessellator.setOffsets((double)highlightRight, (double)(slotTop - 2), 0.0, 1.0, 0.0);
						tessellator.setOffsets((double)highlightLeft, (double)(slotTop - 2), 0.0, 0.0, 0.0);
						tessellator.setColor(0);
						tessellator.setOffsets((double)(highlightLeft + 1), (double)(slotTop + slotInnerHeight + 1), 0.0, 0.0, 1.0);
						tessellator.setOffsets((double)(highlightRight - 1), (double)(slotTop + slotInnerHeight + 1), 0.0, 1.0, 1.0);
						tessellator.setOffsets((double)(highlightRight - 1), (double)(slotTop - 1), 0.0, 1.0, 0.0);
						tessellator.setOffsets((double)(highlightLeft + 1), (double)(slotTop - 1), 0.0, 0.0, 0.0);
						tessellator.flush();
						GL11.glEnable(3553);
					}
				}
				this.drawItem(i, itemX, slotTop, slotInnerHeight, tessellator);
			}
			++i;
		}
		GL11.glDisable(2929);
		final int fadeHeight = 4;
		// Repaints the strip above the list and the strip from bottom to marginTop over any row
		// that spilled past the edges.
		this.drawBackground(0, this.top, 255, 255);
		this.drawBackground(this.bottom, this.marginTop, 255, 255);
		GL11.glEnable(3042);
		GL11.glBlendFunc(770, 771);
		GL11.glDisable(3008);
		GL11.glShadeModel(7425);
		GL11.glDisable(3553);
		tessellator.beginQuads();
		tessellator.setColor(0, 0);
		// A 4 px gradient at each edge runs from full alpha at the border to zero inside, fading
		// rows as they scroll out.
		tessellator.setOffsets((double)this.left, (double)(this.top + fadeHeight), 0.0, 0.0, 1.0);
		tessellator.setOffsets((double)this.right, (double)(this.top + fadeHeight), 0.0, 1.0, 1.0);
		tessellator.setColor(0, 255);
		tessellator.setOffsets((double)this.right, (double)this.top, 0.0, 1.0, 0.0);
		tessellator.setOffsets((double)this.left, (double)this.top, 0.0, 0.0, 0.0);
		tessellator.flush();
		tessellator.beginQuads();
		tessellator.setColor(0, 255);
		tessellator.setOffsets((double)this.left, (double)this.bottom, 0.0, 0.0, 1.0);
		tessellator.setOffsets((double)this.right, (double)this.bottom, 0.0, 1.0, 1.0);
		tessellator.setColor(0, 0);
		tessellator.setOffsets((double)this.right, (double)(this.bottom - fadeHeight), 0.0, 1.0, 0.0);
		tessellator.setOffsets((double)this.left, (double)(this.bottom - fadeHeight), 0.0, 0.0, 0.0);
		tessellator.flush();
		final int maxScroll = this.getMaxScrollAmount();
		// The scrollbar is drawn only when content exceeds the viewport; otherwise the height
		// division below could be by a small or zero content height.
		if (maxScroll > 0) {
			int thumbHeight = (this.bottom - this.top) * (this.bottom - this.top) / this.getContentHeight();
			if (thumbHeight < 32) {
				thumbHeight = 32;
			}
			if (thumbHeight > this.bottom - this.top - 8) {
				thumbHeight = this.bottom - this.top - 8;
			}
			// For scroll 102, track 200 - 100 = 100 and maximum 204, the thumb starts 102 * 100 /
			// 204 = 50 px below top.
			int thumbTop = (int)this.scrollAmount * (this.bottom - this.top - thumbHeight) / maxScroll + this.top;
			if (thumbTop < this.top) {
				thumbTop = this.top;
			}
			tessellator.beginQuads();
			tessellator.setColor(0, 255);
			tessellator.setOffsets((double)scrollbarX, (double)this.bottom, 0.0, 0.0, 1.0);
			tessellator.setOffsets((double)scrollbarRight, (double)this.bottom, 0.0, 1.0, 1.0);
			tessellator.setOffsets((double)scrollbarRight, (double)this.top, 0.0, 1.0, 0.0);
			tessellator.setOffsets((double)scrollbarX, (double)this.top, 0.0, 0.0, 0.0);
			tessellator.flush();
			tessellator.beginQuads();
			tessellator.setColor(8421504, 255);
			tessellator.setOffsets((double)scrollbarX, (double)(thumbTop + thumbHeight), 0.0, 0.0, 1.0);
			tessellator.setOffsets((double)scrollbarRight, (double)(thumbTop + thumbHeight), 0.0, 1.0, 1.0);
			tessellator.setOffsets((double)scrollbarRight, (double)thumbTop, 0.0, 1.0, 0.0);
			tessellator.setOffsets((double)scrollbarX, (double)thumbTop, 0.0, 0.0, 0.0);
			tessellator.flush();
			tessellator.beginQuads();
			tessellator.setColor(12632256, 255);
			// The final quad is one pixel shorter at the right and bottom, leaving an edge of the
			// previous colour along those sides.
			tessellator.setOffsets((double)scrollbarX, (double)(thumbTop + thumbHeight - 1), 0.0, 0.0, 1.0);
			tessellator.setOffsets((double)(scrollbarRight - 1), (double)(thumbTop + thumbHeight - 1), 0.0, 1.0, 1.0);
			tessellator.setOffsets((double)(scrollbarRight - 1), (double)thumbTop, 0.0, 1.0, 0.0);
			tessellator.setOffsets((double)scrollbarX, (double)thumbTop, 0.0, 0.0, 0.0);
			tessellator.flush();
		}
		// afterDraw runs while the fade and scrollbar state is still set; the calls after it then
		// undo the state changes made for those passes.
		this.afterDraw(mouseX, mouseY);
		GL11.glEnable(3553);
		GL11.glShadeModel(7424);
		GL11.glEnable(3008);
		GL11.glDisable(3042);
	}
}
