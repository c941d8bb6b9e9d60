package unnamed;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * Configurable scrollable list control with optional draggable scrollbar.
 */
public abstract class ScrollableList2 {
	/** The owner of this list */
	private final GameContext owner;
	
	/** Width of this list of entries */
	public int width;
	
	/** Top and Bottom borders for this list */
	public int top, bottom;
	
	/** Left and Right borders for this list */
	public int left, right;
	
	/** Height (in pixels) of each entry in the list */
	public final int rowHeight;
	
	/** Extra offset above the first row (header padding) */
	public int rowOffset;
	
	/** The index of the row that was last clicked (-1 if none) */
	private int lastClickedRow = -1;
	
	/** The system time (in milliseconds) of the last click event */
	private long lastClickTime;

	/** Determines if the slot can be selected by clicking */
	private boolean selectable = true;
	
	/** Can the slot be dragged (effectively scrolled) by the player? */
	private boolean draggable = true;
	
	/** whether the scroll position may go below zero when the content is shorter than the list */
	public boolean scrollable = true;
	
	/** Whether this list draws a header */
	private boolean hasHeader;
	
	/** the y value where the scrollbar dragging was initiated */
	private float dragStartY = -2.0F;
	
	/** scroll amount per pixel of mouse drag */
	private float scrollRatio;
	
	/** last mouse x passed to drawScreen */
	public int mouseX;
	/** last mouse y passed to drawScreen */
	public int mouseY;
	
	/** id of the scroll up button */
	private int scrollUpId;
	/** id of the scroll down button */
	private int scrollDownId;
	
	/** current scroll position in the list */
	private float scrollPosition;
	private static final String emptyText = "";
	/** lower edge of the band drawn below the list */
	private int bottomBorder;
	
	/** the number of entries that this list has */
	public int getRowCount() {
		return this.getSlotCount();
	}

	public int getSlotCount() {
		return this.getSize();
	}

	public int getSize() {
		return this.getItemCount();
	}

	public int getItemCount() {
		return this.getEntryCount();
	}

	public int getEntryCount() {
		return 0;
	}
	
	/** 
	 * Called when the entry at index i is clicked
	 * 
	 * @param i the row index that was clicked
	 * @param doubleClick if true, the user clicked twice on the same index in a set period of time
	 * @param mouseX the x coordinate at which the click occurred
	 * @param mouseY the y coordinate at which the click occurred
	 */
	public void clickRow(int i, boolean doubleClick, int mouseX, int mouseY) {
		this.elementClicked(i, doubleClick, mouseX, mouseY);
	}

	public void elementClicked(int i, boolean doubleClick, int mouseX, int mouseY) {
		this.setSelectedIndex(i, doubleClick, mouseX, mouseY);
	}

	public void setSelectedIndex(int i, boolean doubleClick, int mouseX, int mouseY) {
		this.setKeyCode(i, doubleClick, mouseX, mouseY);
	}

	public void setKeyCode(int i, boolean doubleClick, int mouseX, int mouseY) {
		this.onSlotRelease(i, doubleClick, mouseX, mouseY);
	}

	public void onSlotRelease(int i, boolean doubleClick, int mouseX, int mouseY) {
		this.selectSlot(i, doubleClick, mouseX, mouseY);
	}

	public void selectSlot(int i, boolean doubleClick, int mouseX, int mouseY) {
	}
	
	/**
	 * determinines if the entries in this list are selectable 
	 */
	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}
	
	/**
	 * Called when the given entry should be drawn on screen at the specified location.
	 * 
	 * @param i the row index to be drawn
	 * @param x the screen x location where the entry should be drawn
	 * @param y the topmost y location for the entry
	 * @param height the height of this entry
	 * @param t the vertex batch to draw the entry with
	 * @param mouseX the current x position of the mouse pointer
	 * @param mouseY the current y position of the mouse pointer
	 */
	public void drawRow(int i, int x, int y, int height, VertexBatch t, int mouseX, int mouseY) {
		this.drawSlot(i, x, y, height, t, mouseX, mouseY);
	}

	public void drawSlot(int i, int x, int y, int height, VertexBatch t, int mouseX, int mouseY) {
		this.renderEntry(i, x, y, height, t, mouseX, mouseY);
	}

	public void renderEntry(int i, int x, int y, int height, VertexBatch t, int mouseX, int mouseY) {
		this.drawEntry(i, x, y, height, t, mouseX, mouseY);
	}

	public void drawEntry(int i, int x, int y, int height, VertexBatch t, int mouseX, int mouseY) {
	}
	
	/**
	 * Allows the client to update anything that might depend on this list
	 */
	public void updateContent() {
		this.drawBackground();
	}

	public void drawBackground() {
		this.onRefresh();
	}

	public void onRefresh() {
		this.onSelect();
	}

	public void onSelect() {
		this.onInit();
	}

	public void onInit() {
		this.onClick();
	}

	public void onClick() {
		this.refreshEntries();
	}

	public void refreshEntries() {
	}
	
	/**
	 * Create a new ScrollableList and pass in the properties of this list.
	 * 
	 * @param owner the owner of this list
	 * @param width the width of this list
	 * @param bottomBorder the lower edge of the band drawn below the list
	 * @param top the top y position of the list
	 * @param bottom the bottom y position of the list
	 * @param rowHeight the height of each entry in this list (and scroll sensitivity)
	 */
	public ScrollableList2(GameContext owner, int width, int bottomBorder, int top, int bottom, int rowHeight) {
		this.owner = owner;
		this.width = width;
		this.bottomBorder = bottomBorder;
		this.top = top;
		this.bottom = bottom;
		this.rowHeight = rowHeight;
		this.left = 0;
		this.right = width;
	}
	
	/**
	 * Sets the up and down button IDs for this list. Send the IDs of the buttons that
	 * will be used for up and down scrolling and they are handled by handleScrollButton.
	 * 
	 * @param up up button id
	 * @param down down button id
	 */
	public void setScrollButtonIds(int up, int down) {
		this.scrollUpId = up;
		this.scrollDownId = down;
	}

	public void setMargins(int up, int down) {
		setScrollButtonIds(up, down);
	}
	
	/**
	 * returns the maximum scroll amount that the content can travel
	 */
	public int getMaxScroll() {
		return this.getContentHeight() - (this.bottom - this.top - 4);
	}
	
	/**
	 * returns the HEIGHT in pixels of each entry in the current list
	 */
	public int getRowHeight() {
		return this.rowHeight;
	}
	
	/**
	 * Called after the list has been drawn. Draw an overlay with any information
	 * you might want to show at the mouse position.
	 */
	public void drawSelectionOverlay(int mouseX, int mouseY) {
		
	}
	
	/**
	 * returns the x position of the scroll bar, based on half of the width.
	 */
	public int getScrollAreaHeight() {
		return this.width / 2 + 124;
	}
	
	/** scroll the list by a set amount */
	public void scrollBy(int amount) {
		this.scrollPosition += amount;
		this.clampScroll();
		this.dragStartY = -2.0F;
	}
	
	/** 
	 * Called when the area above the first row is clicked.
	 * 
	 * @param mouseX the x position of the click relative to the list column
	 * @param mouseY the y position of the click relative to the scrolled content
	 */
	public void onHeaderClick(int mouseX, int mouseY) {
		
	}
	
	/** 
	 * Returns the index of the row at the given (mouseX, mouseY) coordinates.
	 * 
	 * @param mouseX the x position of the mouse cursor
	 * @param mouseY the y position of the mouse cursor
	 * @return the row index at that position or -1 if there is none
	 */
	public int getRowAt(int mouseX, int mouseY) {
		int listLeft = left + width / 2 - getListWidth() / 2;
		int listRight = this.left + this.width / 2 + getListWidth() / 2;
		int relativeY = mouseY - top - this.rowOffset + (int)scrollPosition - 4;
		int row = relativeY / this.rowHeight;
		return mouseX < this.getScrollAreaHeight() && mouseX >= listLeft && mouseX <= listRight && row >= 0 && relativeY >= 0 && row < this.getRowCount()? row: -1;
	}
	
	public int findSlotIndex(int mouseX, int mouseY) {
		return this.getRowAt(mouseX, mouseY);
	}

	public boolean isYInside(int y) {
		return this.isWithinVerticalBounds(y);
	}

	public int getScrollAmountInt() {
		return (int) this.scrollPosition;
	}
	
	public void setLeft(final int left) {
		this.left = left;
		this.right = left + width;
	}
	
	public void setBounds(int width, int bottomBorder, int top, int bottom) {
		this.width = width;
		this.bottomBorder = bottomBorder;
		this.top = top;
		this.bottom = bottom;
		this.left = 0;
		this.right = width;
	}
	
	/** returns if the row at index i is selectable */
	public boolean isRowSelectable(int i) {
		return this.isSelected(i);
	}

	public boolean isSelected(int i) {
		return this.matchesKeyCode(i);
	}

	public boolean matchesKeyCode(int i) {
		return false;
	}
	
	private void clampScroll() {
		int max = this.getMaxScroll();
		
		if (max < 0) {
			max /= 2;
		}

		
		if (!this.scrollable && max < 0) {
			max = 0;
		}

		
		if (this.scrollPosition < 0.0F) {
			this.scrollPosition = 0.0F;
		}

		if (this.scrollPosition > max) {
			this.scrollPosition = max;
		}
	}
	
	/** the width of the row */
	public int getListWidth() {
		return this.getSlotWidth();
	}

	public int getSlotWidth() {
		return 220;
	}

	public void actionPerformed(MenuButton button) {
		this.handleScrollButton(button);
	}

	public void renderWidgets(int mouseX, int mouseY, float partialTicks) {
		this.drawScreen(mouseX, mouseY, partialTicks);
	}

	public void drawList(int mouseX, int mouseY, float partialTicks) {
		this.renderWidgets(mouseX, mouseY, partialTicks);
	}
	
	/** returns the total height of all rows plus the header offset */
	public int getContentHeight() {
		return this.getRowCount() * this.rowHeight + this.rowOffset;
	}
	
	public void drawHeader(int x, int y, VertexBatch t) {
		
	}
	
	/** whether y lies between the top and bottom of this list */
	public boolean isWithinVerticalBounds(int y) {
		return (y >= this.top) && (y <= this.bottom);
	}
	
	/** sets if the user can drag around vertical direction on this list */
	public void setDraggable(boolean draggable) {
		this.draggable = draggable;
	}
	
	/** is this a draggable list */
	public boolean isDraggable() {
		return this.draggable;
	}
	
	public void setHasHeader(boolean hasHeader, int headerPadding) {
		setHeader(hasHeader, headerPadding);
	}

	/** sets if this list has a header entry */
	public void setHeader(boolean hasHeader, int headerPadding) {
		this.hasHeader = hasHeader;
		this.rowOffset = headerPadding;

		
		if (!hasHeader) {
			this.rowOffset = 0;
		}

	}
	
	/** 
	 * Does the particular button belong to this list, if so, handle it accordingly.
	 */
	public void handleScrollButton(MenuButton button) {
		if (button.visible) {
			if (button.buttonId == this.scrollUpId) {
				this.scrollPosition -= this.rowHeight * 2 / 3;
				this.dragStartY = -2.0F;
				this.clampScroll();

			}
			else if (button.buttonId == this.scrollDownId) {
				this.scrollPosition += this.rowHeight * 2 / 3;
				this.dragStartY = -2.0F;
				this.clampScroll();

			}
		}
	}
	
	public void drawRows(int x, int y, int mouseX, int mouseY) {
		int rowCount = this.getRowCount();
		VertexBatch t = VertexBatch.shared;
		
		for (int row = 0; row < rowCount; ++row) {
			int rowTop = y + row * this.rowHeight + this.rowOffset;
			int height = this.rowHeight - 4;
			
			if ((rowTop <= this.bottom) && (rowTop + height >= this.top)) {
				
				if ((this.selectable) && (this.isRowSelectable(row))) {
					
					int selectX = this.left + (this.width / 2 - this.getListWidth() / 2);
					int selectRight = this.left + this.width / 2 + this.getListWidth() / 2;
					GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
					GL11.glDisable(3553);
					t.beginQuads();
					t.setColor(8421504);
					t.setOffsets(selectX, rowTop + height + 2, 0.0, 0.0, 1.0D);
					t.setOffsets(selectRight, rowTop + height + 2, 0.0, 1.0D, 1.0D);
					t.setOffsets(selectRight, rowTop - 2, 0.0, 1.0D, 0.0D);
					t.setOffsets(selectX, rowTop - 2, 0.0, 0.0, 0.0D);
					t.setColor(0);
					t.setOffsets(selectX + 1, rowTop + height + 1, 0.0, 0.0, 1.0D);
					t.setOffsets(selectRight - 1, rowTop + height + 1, 0.0, 1.0D, 1.0D);
					t.setOffsets(selectRight - 1, rowTop - 1, 0.0, 1.0D, 0.0D);
					t.setOffsets(selectX + 1, rowTop - 1, 0.0, 0.0, 0.0D);
					t.flush();
					GL11.glEnable(3553);
				}
				
				this.drawRow(row, x, rowTop, height, t, mouseX, mouseY);
			}
		}
		
	}
	
	/**
	 * Draws the full list on screen with all of the entries within the bounding area.
	 * 
	 * @param mouseX the current mouse x position on the screen
	 * @param mouseY the current mouse y position on the screen
	 * @param partialTicks unused
	 */
	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		this.mouseX = mouseX;
		this.mouseY = mouseY;
		this.updateContent();
		int rowCount = this.getRowCount();
		int scrollBarLeft = this.getScrollAreaHeight();
		int scrollBarRight = scrollBarLeft + 6;
		
		if ((mouseX > this.left) && (mouseX < this.right) && (mouseY > this.top) && (mouseY < this.bottom)) {
			
			if (Mouse.isButtonDown(0) && this.isDraggable()) {
				
				if (this.dragStartY == -1.0F) {
					boolean startDrag = true;
					
					if ((mouseY >= this.top) && (mouseY <= this.bottom)) {
						int columnLeft = this.left + this.width / 2 - this.getListWidth() / 2;
						int columnRight = this.left + this.width / 2 + this.getListWidth() / 2;
						int relativeY = mouseY - this.top - this.rowOffset + (int)this.scrollPosition - 4;
						int clickedRow = relativeY / this.rowHeight;
						
						if ((mouseX >= columnLeft) && (mouseX <= columnRight) && (clickedRow >= 0) && (relativeY >= 0) && (clickedRow < rowCount)) {
							boolean doubleClick = (clickedRow == this.lastClickedRow) && (GameContext.getTimeMillis() - this.lastClickTime < 250L);
							this.clickRow(clickedRow, doubleClick, mouseX, mouseY);
							this.lastClickedRow = clickedRow;
							this.lastClickTime = GameContext.getTimeMillis();
						}
						else if ((mouseX >= columnLeft) && (mouseX <= columnRight) && (relativeY < 0)) {
							this.onHeaderClick(mouseX - columnLeft, mouseY - this.top + (int)this.scrollPosition - 4);
							startDrag = false;
						}

						
						if ((mouseX >= scrollBarLeft) && (mouseX <= scrollBarRight)) {
							this.scrollRatio = (-1.0F);
							int maxScroll = this.getMaxScroll();
							
							if (maxScroll < 1) {
								maxScroll = 1;
							}

							int thumbHeight = (int)((float)((this.bottom - this.top) * (this.bottom - this.top)) / (float)this.getContentHeight());
							
							if (thumbHeight < 32) {
								thumbHeight = 32;
							}

							
							if (thumbHeight > this.bottom - this.top - 8) {
								thumbHeight = this.bottom - this.top - 8;
							}

							this.scrollRatio /= (float)(this.bottom - this.top - thumbHeight) / maxScroll;
						}
						else {
							this.scrollRatio = 1.0F;
						}

						
						if (startDrag) {
							this.dragStartY = mouseY;
						}
						else {
							this.dragStartY = -2.0F;
						}

					}
					else {
						this.dragStartY = -2.0F;
					}

				}
				else if (this.dragStartY >= 0.0F) {
					this.scrollPosition -= (mouseY - this.dragStartY) * this.scrollRatio;
					this.dragStartY = mouseY;
				}

			}
			else {
				
				while (!this.owner.gameSettings.touchscreen && (Mouse.next())) {
					int wheel = Mouse.getEventDWheel();
					
					if (wheel != 0) {
						
						if (wheel > 0) {
							wheel = (-1);
						}
						else if (wheel < 0) {
							wheel = 1;
						}

						this.scrollPosition += (wheel * this.rowHeight / 2);
					}

					this.owner.currentScreen.pollMouse();
				}
				
				this.dragStartY = (-1F);
			}
			
		}
		this.clampScroll();
		GL11.glDisable(2896);
		GL11.glDisable(2912);
		VertexBatch t = VertexBatch.shared;
		
		this.owner.getTextureManager().bindTexture(GuiDraw.DEFAULT_STYLE);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		float textureScale = 32.0F;
		t.beginQuads();
		t.setColor(2105376);
		t.setOffsets(this.left, this.bottom, 0.0, this.left / textureScale, (this.bottom + (int)this.scrollPosition) / textureScale);
		t.setOffsets(this.right, this.bottom, 0.0, this.right / textureScale, (this.bottom + (int)this.scrollPosition) / textureScale);
		t.setOffsets(this.right, this.top, 0.0, this.right / textureScale, (this.top + (int)this.scrollPosition) / textureScale);
		t.setOffsets(this.left, this.top, 0.0, this.left / textureScale, (this.top + (int)this.scrollPosition) / textureScale);
		t.flush();
		int listX = this.left + this.width / 2 - this.getListWidth() / 2 + 2;
		int listY = this.top + 4 - (int)this.scrollPosition;
		
		if (this.hasHeader) {
			this.drawHeader(listX, listY, t);
		}

		this.drawRows(listX, listY, mouseX, mouseY);
		GL11.glDisable(2929);

		
		final int shadeHeight = 4;
		
		drawGradientBand(0, this.top, 255, 255);
		drawGradientBand(this.bottom, this.bottomBorder, 255, 255);
		
		GL11.glEnable(GL11.GL_BLEND);
		GlStateHelper.blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ZERO, GL11.GL_ONE);
		GL11.glDisable(GL11.GL_ALPHA_TEST);
		GL11.glShadeModel(GL11.GL_SMOOTH);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		
		t.beginQuads();
		t.setColor(0, 0);
		t.setOffsets(this.left, this.top + shadeHeight, 0.0D, 0.0D, 1.0D);
		t.setOffsets(this.right, this.top + shadeHeight, 0.0D, 1.0D, 1.0D);
		t.setColor(0, 255);
		t.setOffsets(this.right, this.top, 0.0D, 1.0D, 0.0D);
		t.setOffsets(this.left, this.top, 0.0D, 0.0D, 0.0D);
		t.flush();
		t.beginQuads();
		t.setColor(0, 255);
		t.setOffsets(this.left, this.bottom, 0.0D, 0.0D, 1.0D);
		t.setOffsets(this.right, this.bottom, 0.0D, 1.0D, 1.0D);
		t.setColor(0, 0);
		t.setOffsets(this.right, this.bottom - shadeHeight, 0.0D, 1.0D, 0.0D);
		t.setOffsets(this.left, this.bottom - shadeHeight, 0.0D, 0.0D, 0.0D);
		t.flush();
		int maxScroll = this.getMaxScroll();
		
		if (maxScroll > 0) {
			int thumbHeight = (this.bottom - this.top) * (this.bottom - this.top) / this.getContentHeight();
			
			if (thumbHeight < 32) {
				thumbHeight = 32;
			}

			
			if (thumbHeight > this.bottom - this.top - 8) {
				thumbHeight = this.bottom - this.top - 8;
			}

			int thumbTop = (int)this.scrollPosition * (this.bottom - this.top - thumbHeight) / maxScroll + this.top;
			
			if (thumbTop < this.top) {
				thumbTop = this.top;
			}

			t.beginQuads();
			t.setColor(0, 255);
			t.setOffsets(scrollBarLeft, this.bottom, 0.0D, 0.0D, 1.0D);
			t.setOffsets(scrollBarRight, this.bottom, 0.0D, 1.0D, 1.0D);
			t.setOffsets(scrollBarRight, this.top, 0.0D, 1.0D, 0.0D);
			t.setOffsets(scrollBarLeft, this.top, 0.0D, 0.0D, 0.0D);
			t.flush();
			t.beginQuads();
			t.setColor(8421504, 255);
			t.setOffsets(scrollBarLeft, thumbTop + thumbHeight, 0.0D, 0.0D, 1.0D);
			t.setOffsets(scrollBarRight, thumbTop + thumbHeight, 0.0D, 1.0D, 1.0D);
			t.setOffsets(scrollBarRight, thumbTop, 0.0D, 1.0D, 0.0D);
			t.setOffsets(scrollBarLeft, thumbTop, 0.0D, 0.0D, 0.0D);
			t.flush();
			t.beginQuads();
			t.setColor(12632256, 255);
			t.setOffsets(scrollBarLeft, thumbTop + thumbHeight - 1, 0.0D, 0.0D, 1.0D);
			t.setOffsets(scrollBarRight - 1, thumbTop + thumbHeight - 1, 0.0D, 1.0D, 1.0D);
			t.setOffsets(scrollBarRight - 1, thumbTop, 0.0D, 1.0D, 0.0D);
			t.setOffsets(scrollBarLeft, thumbTop, 0.0D, 0.0D, 0.0D);
			t.flush();
		}
		
		this.drawSelectionOverlay(mouseX, mouseY);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glShadeModel(GL11.GL_FLAT);
		GL11.glEnable(GL11.GL_ALPHA_TEST);
		GL11.glDisable(GL11.GL_BLEND);
	}
	
	private void drawGradientBand(int top, int bottom, int topAlpha, int bottomAlpha) {
		VertexBatch tess = VertexBatch.shared;
		this.owner.getTextureManager().bindTexture(GuiDraw.DEFAULT_STYLE);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		float textureScale = 32.0F;
		tess.beginQuads();
		tess.setColor(4210752, bottomAlpha);
		tess.setOffsets(this.left, bottom, 0.0D, 0.0D, bottom / textureScale);
		tess.setOffsets(this.left + this.width, bottom, 0.0D, this.width / textureScale, bottom / textureScale);
		tess.setColor(4210752, topAlpha);
		tess.setOffsets(this.left + this.width, top, 0.0D, this.width / textureScale, top / textureScale);
		tess.setOffsets(this.left, top, 0.0D, 0.0D, top / textureScale);
		tess.flush();
	}
	
	public static String unscrambleString(String scrambled) {
		final int ASCII_WEIGHT = (2 ^ 5) << 4 ^ 1 << 1;
		final int scrambledLength = scrambled.length();
		final char[] chars = new char[scrambledLength];
		final int INNER_ASCII_KEY = (4 << 4) ^ 3;
		int index = scrambledLength - 1;
		int efficientiDivider = (3 << 3) ^ 2;

		
		// walks backwards, alternating between the two xor keys
		while (index >= 0) {
			final int efficienti2 = index;
			int scrambledChar = scrambled.charAt(efficienti2);
			scrambledChar ^= efficientiDivider;
			chars[efficienti2] = (char)scrambledChar;
			
			if (--index < 0) {
				break;
			}

			final int efficienti = index;
			scrambledChar = scrambled.charAt(efficienti);
			scrambledChar ^= INNER_ASCII_KEY;
			chars[efficienti] = (char)scrambledChar;
			--index;
		}
		
		return new String(chars);
	}
	
	public static String decodeString(String text) {
		return text;
	}
}
