/*
 * Draws a container screen of item slots and turns mouse and key input on it into slot clicks sent
 * through the owner's controller. renderWidgets draws the panel through a chain of overridable
 * hooks, then each slot, the hover highlight, the stack on the cursor (the inventory's
 * getOffhandSlot stack, or heldStack on touchscreen) and a return animation. mouseClicked,
 * mouseDragged and mouseReleased share state: pressedSlot and heldStack for touchscreen,
 * isDragging, dragSlots and dragMode for spreading a stack over several slots, and the last-click
 * fields for double clicks. onLayout must run before drawing or input, because it sets guiLeft and
 * guiTop, which every hit test subtracts.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public abstract class ContainerGui extends InputScreen {

	public Container container;
	public static final ResourceLocation itemRenderer = new ResourceLocation(Shape2.unscramble(""));
	public static final ResourceLocation backgroundTexture = itemRenderer;
	/**
	 * Panel size; used with guiLeft and guiTop to centre the panel and to tell whether a click
	 * falls outside it.
	 */
	public int width3 = 176;
	public int height3 = 166;
	public int guiLeft;
	public int guiTop;
	public boolean isDragging;
	/**
	 * Slots the cursor stack has been dragged across; being a set, a slot entered twice counts
	 * once.
	 */
	public final Set dragSlots = new HashSet();
	/**
	 * Touchscreen press target; heldStack gets a copy of its stack once the pointer leaves it.
	 */
	private ModeSlot pressedSlot;
	private ItemStack2 heldStack;
	private int dragMode;
	private boolean rightClickMode;
	/**
	 * Items left on the cursor after the planned spread, as worked out by distributeDragItems.
	 */
	private int remainingCount;
	private long lastClickTime;
	private ModeSlot lastClickedSlot;
	private int lastClickType;
	private long lastSplitTime;
	private ModeSlot lastDragSlot;
	private boolean doubleClickPending;
	private ItemStack2 shiftStack;
	private int clickButton;
	/**
	 * Set after a click has already been sent, so the matching release sends nothing.
	 */
	private boolean skipNextEvent;
	/**
	 * Return animation: the stack, start time, target slot and panel-relative start point.
	 */
	private ItemStack2 returningStack;
	private long returnStartTime;
	private ModeSlot returnSlot;
	private int returnStartX;
	private int returnStartY;
	private ModeSlot hoveredSlot;
	private static final String EMPTY_STRING = "";

	/**
	 * The hit box is 16 by 16 at the slot's position, widened by one pixel on each side in
	 * isPointInRegion.
	 */
	private boolean isMouseOverSlot(ModeSlot var0, int var1, int var2) {
		return isPointInRegion(var0.z, var0.y, 16, 16, var1, var2);
	}

	public ContainerGui(Container var1) {
		container = var1;
		// Starts true so that a release arriving before any press on this screen is ignored.
		skipNextEvent = true;
	}

	/**
	 * Each hook calls the next down to render, which does nothing here, so a subclass can override
	 * any step of the chain.
	 */
	public void drawForeground(float var1, int var2, int var3) {
		this.renderBackground(var1, var2, var3);
	}

	public void renderBackground(float var1, int var2, int var3) {
		this.drawBackground(var1, var2, var3);
	}

	public void drawBackground(float var1, int var2, int var3) {
		this.renderPanel(var1, var2, var3);
	}

	public void renderPanel(float var1, int var2, int var3) {
		this.drawScreen(var1, var2, var3);
	}

	public void drawScreen(float var1, int var2, int var3) {
		this.render(var1, var2, var3);
	}

	public void render(float var1, int var2, int var3) {
	}

	private void drawSlot(ModeSlot var1) {
		int var2 = var1.z;
		int var3 = var1.y;
		ItemStack2 var4 = var1.getStack();
		boolean var5 = false;
		boolean var6 = var1 == pressedSlot && heldStack != null && !rightClickMode;
		ItemStack2 var7 = owner.player.inventory.getOffhandSlot();
		String var8 = null;
		// While a touchscreen right-press holds this slot, it shows half its stack by integer
		// division; 7 shows 3, while the cursor shows the other 4.
		if (var1 == pressedSlot && heldStack != null && rightClickMode && var4 != null) {
			var4 = var4.copy();
			var4.stackSize /= 2;
		} else if (isDragging && dragSlots.contains(var1) && var7 != null) {
			// During a single-slot drag the slot returns here without being drawn.
			if (dragSlots.size() == 1) {
				return;
			}

			if (Container.canMerge(var1, var7, true) && container.canTakeSlot(var1)) {
				var4 = var7.copy();
				var5 = true;
				// The preview comes from adjustDragStack given the slot's current count, then is
				// capped first by the item's maximum and then by the slot limit, with the cap
				// shown in red.
				Container.adjustDragStack(dragSlots, dragMode, var4, var1.getStack() == null ? 0 : var1.getStack().stackSize);
				if (var4.stackSize > var4.getMaxStackSize()) {
					var8 = ColorCodes.red + String.valueOf(var4.getMaxStackSize());
					var4.stackSize = var4.getMaxStackSize();
				}

				if (var4.stackSize > var1.getSlotStackLimit()) {
					var8 = ColorCodes.red + String.valueOf(var1.getSlotStackLimit());
					var4.stackSize = var1.getSlotStackLimit();
				}
			} else {
				// A slot that can no longer take the cursor stack leaves the drag and the
				// remaining count is redone.
				dragSlots.remove(var1);
				distributeDragItems();
			}
		}

		zLevel = 100.0F;
		tooltipHelper.zLevel = 100.0F;
		if (var4 == null) {
			BlockMeta var9 = var1.getBackgroundIcon();
			if (var9 != null) {
				GL11.glDisable(GL11.GL_LIGHTING);
				owner.getTextureManager().bindTexture(TextureAtlas.MISSING_LOCATION);
				drawSprite(var2, var3, var9, 16, 16);
				GL11.glEnable(GL11.GL_LIGHTING);
				// A true value here means no item is drawn: either the slot held by a touchscreen
				// press, or an empty slot whose background icon was drawn.
				var6 = true;
			}
		}

		if (!var6) {
			if (var5) {
				drawRect(var2, var3, var2 + 16, var3 + 16, -2130706433);
			}

			GL11.glEnable(GL11.GL_DEPTH_TEST);
			tooltipHelper.renderItemIntoGui(fontRenderer, owner.getTextureManager(), var4, var2, var3);
			tooltipHelper.renderItemOverlay(fontRenderer, owner.getTextureManager(), var4, var2, var3, var8);
		}

		tooltipHelper.zLevel = 0.0F;
		zLevel = 0.0F;
	}

	@Override
	public void renderWidgets(int var1, int var2, float var3) {
		prepareRender();
		int var4 = guiLeft;
		int var5 = guiTop;
		drawForeground(var3, var1, var2);
		GL11.glDisable(GL12.GL_RESCALE_NORMAL);
		Lighting.disableLighting();
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		super.renderWidgets(var1, var2, var3);
		Lighting.enableGuiLighting();
		GL11.glPushMatrix();
		// From here on slot positions are relative to the panel's top-left corner.
		GL11.glTranslatef(var4, var5, 0.0F);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glEnable(GL12.GL_RESCALE_NORMAL);
		hoveredSlot = null;
		GlStateHelper.setMultiTexCoord(GlStateHelper.texture0Id, 240 / 1.0F, 240 / 1.0F);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

		int var6;
		for (var6 = 0; var6 < container.slots.size(); ++var6) {
			ModeSlot var7 = (ModeSlot)container.slots.get(var6);
			drawSlot(var7);
			if (isMouseOverSlot(var7, var1, var2) && var7.isEnabled()) {
				hoveredSlot = var7;
				GL11.glDisable(GL11.GL_LIGHTING);
				GL11.glDisable(GL11.GL_DEPTH_TEST);
				int var8 = var7.z;
				int var9 = var7.y;
				GL11.glColorMask(true, true, true, false);
				drawGradientRect(var8, var9, var8 + 16, var9 + 16, -2130706433, -2130706433);
				GL11.glColorMask(true, true, true, true);
				GL11.glEnable(GL11.GL_LIGHTING);
				GL11.glEnable(GL11.GL_DEPTH_TEST);
			}
		}

		onMouseHover(var1, var2);
		var6 = 8;
		Inventory var12 = owner.player.inventory;
		// The cursor stack is drawn up and left of the pointer, by 8 pixels for the inventory
		// stack and 16 when heldStack is set.
		ItemStack2 var13 = heldStack == null ? var12.getOffhandSlot() : heldStack;
		if (var13 != null) {
			int var11 = heldStack == null ? 8 : 16;
			String var10 = null;
			if (heldStack != null && rightClickMode) {
				var13 = var13.copy();
				// Rounds up, so 7 becomes 4, the complement of the 3 the slot shows.
				var13.stackSize = FastMath.ceilToInt(var13.stackSize / 2.0F);
			} else if (isDragging && dragSlots.size() > 1) {
				var13 = var13.copy();
				// While spreading over two or more slots the cursor shows what would be left, in
				// red text when nothing is.
				var13.stackSize = remainingCount;
				if (var13.stackSize == 0) {
					var10 = ColorCodes.red + TextDecoder.decode("");
				}
			}

			drawStack(var13, var1 - var4 - var6, var2 - var5 - var11, var10);
		}

		// Animates a stack flying back to the slot it was taken from.
		if (returningStack != null) {
			// Progress runs over 100 ms and is clamped at 1, which also ends the animation; after
			// 50 ms the stack is drawn halfway between its start and the slot.
			float var14 = (GameContext.getSystemTime() - returnStartTime) / 100.0F;
			if (var14 >= 1.0F) {
				var14 = 1.0F;
				returningStack = null;
			}

			int var15 = returnSlot.z - returnStartX;
			int var16 = returnSlot.y - returnStartY;
			int var17 = returnStartX + (int)(var15 * var14);
			int var18 = returnStartY + (int)(var16 * var14);
			drawStack(returningStack, var17, var18, (String)null);
		}

		GL11.glPopMatrix();
		// Tooltips show only while the cursor holds nothing.
		if (var12.getOffhandSlot() == null && hoveredSlot != null && hoveredSlot.isDraggable()) {
			ItemStack2 var19 = hoveredSlot.getStack();
			drawTooltip(var19, var1, var2);
		}

		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		Lighting.enableLighting();
	}

	private void drawStack(ItemStack2 var1, int var2, int var3, String var4) {
		// The extra depth and z level of 200 put the stack above the slots; the overlay moves up 8
		// pixels while heldStack is set.
		GL11.glTranslatef(0.0F, 0.0F, 32.0F);
		zLevel = 200.0F;
		tooltipHelper.zLevel = 200.0F;
		tooltipHelper.renderItemIntoGui(fontRenderer, owner.getTextureManager(), var1, var2, var3);
		tooltipHelper.renderItemOverlay(fontRenderer, owner.getTextureManager(), var1, var2, var3 - (heldStack == null ? 0 : 8), var4);
		zLevel = 0.0F;
		tooltipHelper.zLevel = 0.0F;
	}

	/**
	 * Starts from the cursor count and, for each drag slot, subtracts what that slot would gain
	 * after the same caps drawSlot uses; a slot holding 2 that would reach 5 takes 3.
	 */
	private void distributeDragItems() {
		ItemStack2 var1;
		if ((var1 = owner.player.inventory.getOffhandSlot()) != null && isDragging) {
			remainingCount = var1.stackSize;
			Iterator var2 = dragSlots.iterator();

			while (var2.hasNext()) {
				ModeSlot var3 = (ModeSlot)var2.next();
				ItemStack2 var4 = var1.copy();
				int var5 = var3.getStack() == null ? 0 : var3.getStack().stackSize;
				Container.adjustDragStack(dragSlots, dragMode, var4, var5);
				if (var4.stackSize > var4.getMaxStackSize()) {
					var4.stackSize = var4.getMaxStackSize();
				}

				if (var4.stackSize > var3.getSlotStackLimit()) {
					var4.stackSize = var3.getSlotStackLimit();
				}

				remainingCount -= var4.stackSize - var5;
			}
		}

	}

	/**
	 * Returns the first slot in list order whose hit box holds the point, or null if none does.
	 */
	private ModeSlot getSlotAtPosition(int var1, int var2) {
		for (int var3 = 0; var3 < container.slots.size(); ++var3) {
			ModeSlot var4 = (ModeSlot)container.slots.get(var3);
			if (isMouseOverSlot(var4, var1, var2)) {
				return var4;
			}
		}

		return null;
	}

	@Override
	public void mouseClicked(int var1, int var2, int var3) {
		super.mouseClicked(var1, var2, var3);
		// Mouse button codes are compared with the drop key's code plus 100.
		boolean var4 = var3 == owner.keys.dropKey.getKeyCode() + 100;
		ModeSlot var5 = getSlotAtPosition(var1, var2);
		long var6 = GameContext.getSystemTime();
		// A double click needs the same slot and button within 250 ms of the last press.
		doubleClickPending = lastClickedSlot == var5 && var6 - lastClickTime < 250L && lastClickType == var3;
		skipNextEvent = false;
		if (var3 == 0 || var3 == 1 || var4) {
			int var8 = guiLeft;
			int var9 = guiTop;
			// A press outside the panel uses -999 in place of a slot index.
			boolean var10 = var1 < var8 || var2 < var9 || var1 >= var8 + width3 || var2 >= var9 + height3;
			int var11 = -1;
			if (var5 != null) {
				var11 = var5.x;
			}

			if (var10) {
				var11 = -999;
			}

			// On touchscreen, a press outside the panel with an empty cursor passes null to
			// setFocusedSlot and stops.
			if (owner.keys.touchscreen && var10 && owner.player.inventory.getOffhandSlot() == null) {
				owner.setFocusedSlot((InputScreen)null);
				return;
			}

			if (var11 != -1) {
				// Touchscreen presses only remember the slot; clicks are sent later, from drag or
				// release.
				if (owner.keys.touchscreen) {
					if (var5 != null && var5.isDraggable()) {
						pressedSlot = var5;
						heldStack = null;
						rightClickMode = var3 == 1;
					} else {
						pressedSlot = null;
					}
				} else if (!isDragging) {
					// With an empty cursor the click is sent at once: mode 3 for the drop key, 1
					// with shift, 4 outside the panel, else 0.
					if (owner.player.inventory.getOffhandSlot() == null) {
						if (var3 == owner.keys.dropKey.getKeyCode() + 100) {
							handleSlotClick(var5, var11, var3, 3);
						} else {
							boolean var12 = var11 != -999 && (Keyboard.isKeyDown(42) || Keyboard.isKeyDown(54));
							byte var13 = 0;
							if (var12) {
								shiftStack = var5 != null && var5.isDraggable() ? var5.getStack() : null;
								var13 = 1;
							} else if (var11 == -999) {
								var13 = 4;
							}

							handleSlotClick(var5, var11, var3, var13);
						}

						skipNextEvent = true;
					} else {
						// With a stack on the cursor a drag starts and the release decides what to
						// send; the drop key keeps the previous dragMode.
						isDragging = true;
						clickButton = var3;
						dragSlots.clear();
						if (var3 == 0) {
							dragMode = 0;
						} else if (var3 == 1) {
							dragMode = 1;
						}
					}
				}
			}
		}

		// Recorded for every button, even ones that are otherwise ignored, for the next
		// double-click test.
		lastClickedSlot = var5;
		lastClickTime = var6;
		lastClickType = var3;
	}

	@Override
	public void mouseDragged(int var1, int var2, int var3, long var4) {
		ModeSlot var6 = getSlotAtPosition(var1, var2);
		ItemStack2 var7 = owner.player.inventory.getOffhandSlot();
		if (pressedSlot != null && owner.keys.touchscreen) {
			if (var3 == 0 || var3 == 1) {
				if (heldStack == null) {
					if (var6 != pressedSlot) {
						heldStack = pressedSlot.getStack().copy();
					}
				} else if (heldStack.stackSize > 1 && var6 != null && Container.canMerge(var6, heldStack, false)) {
					// Holding over a slot drops single items from the held stack at intervals.
					long var8 = GameContext.getSystemTime();
					// The first visit to a slot only records it and the time, so a split needs the
					// pointer to rest there.
					if (lastDragSlot != var6) {
						lastDragSlot = var6;
						lastSplitTime = var8;
						return;
					}

					// After 500 ms it picks up the pressed slot, right-clicks the target to place
					// one item and puts the rest back; the added 750 ms makes the next split wait
					// 1250 ms.
					if (var8 - lastSplitTime > 500L) {
						handleSlotClick(pressedSlot, pressedSlot.x, 0, 0);
						handleSlotClick(var6, var6.x, 1, 0);
						handleSlotClick(pressedSlot, pressedSlot.x, 0, 0);
						lastSplitTime = var8 + 750L;
						heldStack.stackSize--;
					}
				}
			}
		} else if (isDragging && var6 != null && var7 != null && var7.stackSize > dragSlots.size() && Container.canMerge(var6, var7, true) && var6.isItemValid(var7) && container.canTakeSlot(var6)) {
			dragSlots.add(var6);
			distributeDragItems();
		}

	}

	@Override
	public void mouseReleased(int var1, int var2, int var3) {
		ModeSlot var4 = getSlotAtPosition(var1, var2);
		int var5 = guiLeft;
		int var6 = guiTop;
		boolean var7 = var1 < var5 || var2 < var6 || var1 >= var5 + width3 || var2 >= var6 + height3;
		int var8 = -1;
		if (var4 != null) {
			var8 = var4.x;
		}

		if (var7) {
			var8 = -999;
		}

		// A left double click on a slot either shift-clicks (mode 1) each slot of the same
		// inventory that can merge shiftStack, or sends mode 6 on the slot; lastClickTime is
		// cleared so a third click does not count again.
		if (doubleClickPending && var4 != null && var3 == 0 && container.canMergeIntoSlot((ItemStack2)null, var4)) {
			if (isShiftDown()) {
				if (var4 != null && var4.inventory != null && shiftStack != null) {
					Iterator var11 = container.slots.iterator();

					while (var11.hasNext()) {
						ModeSlot var13;
						if ((var13 = (ModeSlot)var11.next()) != null && var13.canTakeItems(owner.player) && var13.isDraggable() && var13.inventory == var4.inventory && Container.canMerge(var13, shiftStack, true)) {
							handleSlotClick(var13, var13.x, var3, 1);
						}
					}
				}
			} else {
				handleSlotClick(var4, var8, var3, 6);
			}

			doubleClickPending = false;
			lastClickTime = 0L;
		} else {
			// Releasing a button other than the one that started the drag cancels it without
			// sending anything.
			if (isDragging && var3 != clickButton) {
				isDragging = false;
				dragSlots.clear();
				skipNextEvent = true;
				return;
			}

			if (skipNextEvent) {
				skipNextEvent = false;
				return;
			}

			boolean var12;
			if (pressedSlot != null && owner.keys.touchscreen) {
				if (var3 == 0 || var3 == 1) {
					if (heldStack == null && var4 != pressedSlot) {
						heldStack = pressedSlot.getStack();
					}

					// If the target can take the stack, the pressed slot is picked up and the
					// target clicked; anything left on the cursor is put back and animated from
					// the release point to the pressed slot.
					var12 = Container.canMerge(var4, heldStack, false);
					if (var8 != -1 && heldStack != null && var12) {
						handleSlotClick(pressedSlot, pressedSlot.x, var3, 0);
						handleSlotClick(var4, var8, 0, 0);
						if (owner.player.inventory.getOffhandSlot() != null) {
							handleSlotClick(pressedSlot, pressedSlot.x, var3, 0);
							returnStartX = var1 - var5;
							returnStartY = var2 - var6;
							returnSlot = pressedSlot;
							returningStack = heldStack;
							returnStartTime = GameContext.getSystemTime();
						} else {
							returningStack = null;
						}
					} else if (heldStack != null) {
						returnStartX = var1 - var5;
						returnStartY = var2 - var6;
						returnSlot = pressedSlot;
						returningStack = heldStack;
						returnStartTime = GameContext.getSystemTime();
					}

					heldStack = null;
					pressedSlot = null;
				}
			} else if (isDragging && !dragSlots.isEmpty()) {
				// A drag is sent as mode 5 in three phases packed with dragMode: start, one click
				// per slot, then end.
				handleSlotClick((ModeSlot)null, -999, Container.packTwoBits(0, dragMode), 5);

				for (Iterator var10 = dragSlots.iterator(); var10.hasNext(); handleSlotClick(var4, var4.x, Container.packTwoBits(1, dragMode), 5)) {
					var4 = (ModeSlot)var10.next();
				}

				handleSlotClick((ModeSlot)null, -999, Container.packTwoBits(2, dragMode), 5);
			} else if (owner.player.inventory.getOffhandSlot() != null) {
				if (var3 == owner.keys.dropKey.getKeyCode() + 100) {
					handleSlotClick(var4, var8, var3, 3);
				} else {
					var12 = var8 != -999 && (Keyboard.isKeyDown(42) || Keyboard.isKeyDown(54));
					if (var12) {
						shiftStack = var4 != null && var4.isDraggable() ? var4.getStack() : null;
					}

					handleSlotClick(var4, var8, var3, var12 ? 1 : 0);
				}
			}
		}

		// With an empty cursor the next press cannot form a double click.
		if (owner.player.inventory.getOffhandSlot() == null) {
			lastClickTime = 0L;
		}

		isDragging = false;
	}

	/**
	 * Converts the point to panel space and tests with a one-pixel margin, so width 16 covers 18
	 * pixels, from -1 to 16.
	 */
	public boolean isPointInRegion(int var1, int var2, int var3, int var4, int var5, int var6) {
		int var7 = guiLeft;
		int var8 = guiTop;
		var5 -= var7;
		var6 -= var8;
		return var5 >= var1 - 1 && var5 < var1 + var3 + 1 && var6 >= var2 - 1 && var6 < var2 + var4 + 1;
	}

	/**
	 * A slot's own index overrides the passed one, so -999 reaches the controller only with a null
	 * slot.
	 */
	public void handleSlotClick(ModeSlot var1, int var2, int var3, int var4) {
		if (var1 != null) {
			var2 = var1.x;
		}

		owner.controller.clickSlot(container.buttonMode, var2, var3, var4, owner.player);
	}

	public boolean checkHotbarKey(int var1) {
		if (owner.player.inventory.getOffhandSlot() == null && hoveredSlot != null) {
			// Hotbar key i sends mode 2 with i as the button, on the hovered slot, only when the
			// cursor is empty.
			for (int var2 = 0; var2 < 9; ++var2) {
				if (var1 == owner.keys.hotbarKeys[var2].getKeyCode()) {
					handleSlotClick(hoveredSlot, hoveredSlot.x, var2, 2);
					return true;
				}
			}
		}

		return false;
	}

	public void onMouseHover(int var1, int var2) {
		renderForeground(var1, var2);
	}

	public void renderForeground(int mouseX, int mouseY) {
	}

	@Override
	public void onClose() {
		if (owner.player != null) {
			container.onContainerClosed(owner.player);
		}
	}

	@Override
	public boolean doesPauseGame() {
		return false;
	}

	@Override
	public void keyTyped(char var1, int var2) {
		// Key 1 or the inventory key closes the menu, yet the hotbar, drop and swap checks below
		// still run.
		if (var2 == 1 || var2 == owner.keys.inventoryKey.getKeyCode()) {
			owner.player.closeMenu();
		}

		checkHotbarKey(var2);
		if (hoveredSlot != null && hoveredSlot.isDraggable()) {
			if (var2 == owner.keys.dropKey.getKeyCode()) {
				handleSlotClick(hoveredSlot, hoveredSlot.x, 0, 3);
			} else if (var2 == owner.keys.swapHandsKey.getKeyCode()) {
				// Swap hands sends mode 4, with button 1 when shift is held.
				handleSlotClick(hoveredSlot, hoveredSlot.x, isShiftHeld() ? 1 : 0, 4);
			}
		}

	}

	@Override
	public void updateScreen() {
		super.updateScreen();
		// The menu closes once the player is invalid or dead.
		if (!owner.player.isValid() || owner.player.isDead) {
			owner.player.closeMenu();
		}

	}

	@Override
	public void onLayout() {
		super.onLayout();
		owner.player.openContainer = container;
		// Centres the panel; a 320-wide screen gives guiLeft (320 - 176) / 2 = 72.
		guiLeft = (width - width3) / 2;
		guiTop = (height - height3) / 2;
	}
}
