/*
 * Draws a panel that can be dragged and zoomed, showing a background of block-icon tiles and a
 * grid of entries from Blocks.pending, each joined to its parent by a line with an arrow and
 * shaded by what the CellMap reports about it. Until loadHosts runs, renderWidgets shows only a
 * loading message. After that, renderWidgets handles dragging and wheel zoom, clamps the target
 * position and calls drawMap. The view position is held in three pairs: target is where the view
 * should go, current is where it is now, and prev is its value before the last updateCamera step.
 * drawMap blends prev and current using partialTicks, and updateCamera eases current toward target
 * once per tick.
 */
package unnamed;

import java.util.Random;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * Through HostList, loadHosts ends the loading phase and isCtrlDown reports whether loading is
 * over.
 */
public final class WorldMapScreen extends InputScreen implements HostList {
   private static final String EMPTY_TEXT = "";
   public double prevY;
   public double prevX;
   /**
    * Scroll bounds in map pixels, set in the static block from the grid extents in Blocks; the
    * draw and target positions are clamped to the range from MIN up to MAX minus one.
    */
   private static final ResourceLocation TEXTURE;
   private static final int MIN_Y;
   private static final int MAX_Y;
   private static final int MIN_X;
   private static final int MAX_X;
   public double currentX;
   public double targetX;
   public double targetY;
   /**
    * Stays between 1 and 2 in steps of 0.25. The map is drawn at a scale of 1/zoom, so a larger
    * value shows more of the map at a smaller size.
    */
   public float zoom = 1.0F;
   public InputScreen parentScreen;
   public int dragStartY;
   public int width2 = 256;
   private boolean loading = true;
   public int height2 = 202;
   /**
    * 0 while the left button is up and 1 once a press has begun inside the map area; nothing else
    * sets it.
    */
   private int dragState;
   public int dragStartX;
   private CellMap mapData;
   public double currentY;

   public void drawMap(int mouseX, int mouseY, float partialTicks) {
      // Blends the last two camera positions for smooth drawing between ticks, for example prevX
      // 100, currentX 120 and partialTicks 0.5 give 110.
      int scrollX = FastMath.floorToInt(this.prevX + (this.currentX - this.prevX) * (double)partialTicks);
      int scrollY = FastMath.floorToInt(this.prevY + (this.currentY - this.prevY) * (double)partialTicks);
      if(scrollX < MIN_X) {
         scrollX = MIN_X;
      }

      if(scrollY < MIN_Y) {
         scrollY = MIN_Y;
      }

      if(scrollX >= MAX_X) {
         scrollX = MAX_X - 1;
      }

      if(scrollY >= MAX_Y) {
         scrollY = MAX_Y - 1;
      }

      // The panel is centred on the screen, and the map content is inset 16 by 17 pixels from its
      // top-left corner.
      int left = (this.width - this.width2) / 2;
      int top = (this.height - this.height2) / 2;
      int mapLeft = left + 16;
      int mapTop = top + 17;
      this.zLevel = 0.0F;
      GL11.glDepthFunc(518);
      GL11.glPushMatrix();
      GL11.glTranslatef((float)mapLeft, (float)mapTop, -200.0F);
      // After this, drawing inside the pushed matrix uses unscaled map pixels, so at zoom 2
      // everything shows at half size.
      GL11.glScalef(1.0F / this.zoom, 1.0F / this.zoom, 0.0F);
      GL11.glEnable(3553);
      GL11.glDisable(2896);
      GL11.glEnable(32826);
      GL11.glEnable(2903);
      // first visible background tile and the pixel offset into it
      int tileColumn = scrollX + 288 >> 4;
      int tileRow = scrollY + 288 >> 4;
      // For example scrollX -100 gives 188, which is tile column 11 with 12 pixels of the first
      // tile scrolled off.
      int tileOffsetX = (scrollX + 288) % 16;
      int tileOffsetY = (scrollY + 288) % 16;
      int unusedFlag1 = 1;
      int unusedFlag2 = 1;
      int unusedFlag3 = 1;
      int unusedFlag4 = 1;
      int unusedFlag5 = 1;
      // The generator is reseeded for each tile, so a tile looks the same every frame for the same
      // username and tile position.
      Random random = new Random();
      float tileStepX = 16.0F / this.zoom;
      float tileStepY = 16.0F / this.zoom;

      // The loop bound divides by zoom while each tile is drawn 16 units apart, so at zoom 2 about
      // twice as many rows are drawn, and after the 1/zoom scale they fill the same 155-pixel
      // height.
      for(int row = 0; (float)row * tileStepY - (float)tileOffsetY < 155.0F; ++row) {
         // Rows get darker with depth: absolute row 0 gives 0.6 and row 25 gives 0.3.
         float shade = 0.6F - (float)(tileRow + row) / 25.0F * 0.3F;
         GL11.glColor4f(shade, shade, shade, 1.0F);

         for(int column = 0; (float)column * tileStepX - (float)tileOffsetX < 224.0F; ++column) {
            random.setSeed((long)(client.getSession().getUsername().hashCode() + tileColumn + column + (tileRow + row) * 16));
            // For absolute row r this falls in r/2 to r + r/2, so deeper rows yield higher kinds;
            // for r = 10 it ranges from 5 to 15.
            int tileKind = random.nextInt(1 + tileRow + row) + (tileRow + row) / 2;
            IIcon icon = Block.stone.getIcon(0, 0);
            // Checked in this order: above 37 or row 35 gives grass, 22 gives tree or flower at
            // even odds, 10 mushroom, 8 cactus, 5 to 21 otherwise water, 1 to 4 sand, and 0 keeps
            // stone.
            if(tileKind > 37 || tileRow + row == 35) {
               icon = Block.grass.getIcon(0, 0);
            } else if(tileKind == 22) {
               if(random.nextInt(2) == 0) {
                  icon = Block.tree.getIcon(0, 0);
               } else {
                  icon = Block.flower.getIcon(0, 0);
               }
            } else if(tileKind == 10) {
               icon = Block.mushroom.getIcon(0, 0);
            } else if(tileKind == 8) {
               icon = Block.cactus.getIcon(0, 0);
            } else if(tileKind > 4) {
               icon = Block.water.getIcon(0, 0);
            } else if(tileKind > 0) {
               icon = Block.sand.getIcon(0, 0);
            }

            client.getTextureManager().bindTexture(TextureAtlas.EMPTY_LOCATION);
            this.drawSprite(column * 16 - tileOffsetX, row * 16 - tileOffsetY, icon, 16, 16);
         }
      }

      GL11.glEnable(2929);
      GL11.glDepthFunc(515);
      client.getTextureManager().bindTexture(TEXTURE);

      // The first pass draws only the connectors, so the cell frames and icons drawn in the second
      // pass sit on top of the lines.
      for(int index = 0; index < Blocks.pending.size(); ++index) {
         MenuEntry entry = (MenuEntry)Blocks.pending.get(index);
         if(entry.parent != null) {
            // Cells lie on a 24-pixel grid, and the +11 moves each point to the centre of the
            // 22-pixel cell.
            int node1X = entry.columnIndex * 24 - scrollX + 11;
            int node1Y = entry.rowIndex * 24 - scrollY + 11;
            int node2X = entry.parent.columnIndex * 24 - scrollX + 11;
            int node2Y = entry.parent.rowIndex * 24 - scrollY + 11;
            boolean visitedCurr = this.mapData.hasCell(entry);
            boolean flaggedCurr = this.mapData.isBlocked(entry);
            int depthCurr = this.mapData.getDistance(entry);
            // Connectors are drawn only for entries at distance 4 or less. The colour is chosen by
            // hasCell first, then by isBlocked, and otherwise the default is kept.
            if(depthCurr <= 4) {
               int lineColor = -16777216;
               if(visitedCurr) {
                  lineColor = -6250336;
               } else if(flaggedCurr) {
                  lineColor = -16711936;
               }

               // The line is L-shaped: horizontal along the entry's row to the parent's column,
               // then vertical down that column to the parent's row.
               this.drawHorizontalLine(node1X, node2X, node1Y, lineColor);
               this.drawVerticalLine(node2X, node1Y, node2Y, lineColor);
               // The arrowhead sits just beside the entry's cell, on the side facing the parent. A
               // horizontal offset takes priority over a vertical one, and if both cells share a
               // position no arrow is drawn.
               if(node1X > node2X) {
                  this.drawTexturedRect(node1X - 11 - 7, node1Y - 5, 114, 234, 7, 11);
               } else if(node1X < node2X) {
                  this.drawTexturedRect(node1X + 11, node1Y - 5, 107, 234, 7, 11);
               } else if(node1Y > node2Y) {
                  this.drawTexturedRect(node1X - 5, node1Y - 11 - 7, 96, 234, 11, 7);
               } else if(node1Y < node2Y) {
                  this.drawTexturedRect(node1X - 5, node1Y + 11, 96, 241, 11, 7);
               }
            }
         }
      }

      MenuEntry hovered = null;
      FontRenderer cellRenderer = new FontRenderer();
      // Multiplying by zoom undoes the 1/zoom scale, so the cursor can be compared with cell
      // positions in map pixels.
      float mapMouseX = ((float)mouseX - (float)mapLeft) * this.zoom;
      float mapMouseY = ((float)mouseY - (float)mapTop) * this.zoom;
      Lighting.enableLighting();
      GL11.glDisable(2896);
      GL11.glEnable(32826);
      GL11.glEnable(2903);

      for(int index = 0; index < Blocks.pending.size(); ++index) {
         MenuEntry entry = (MenuEntry)Blocks.pending.get(index);
         int entryX = entry.columnIndex * 24 - scrollX;
         int entryY = entry.rowIndex * 24 - scrollY;
         // Cells that start up to 24 pixels off the top or left are still drawn. The right and
         // bottom limits grow with zoom because more of the map fits in the area.
         if(entryX >= -24 && entryY >= -24 && (float)entryX <= 224.0F * this.zoom && (float)entryY <= 155.0F * this.zoom) {
            int depth = this.mapData.getDistance(entry);
            if(this.mapData.hasCell(entry)) {
               float brightness = 0.75F;
               GL11.glColor4f(brightness, brightness, brightness, 1.0F);
            } else if(this.mapData.isBlocked(entry)) {
               float brightness = 1.0F;
               GL11.glColor4f(brightness, brightness, brightness, 1.0F);
            } else if(depth < 3) {
               float brightness = 0.3F;
               GL11.glColor4f(brightness, brightness, brightness, 1.0F);
            } else if(depth == 3) {
               float brightness = 0.2F;
               GL11.glColor4f(brightness, brightness, brightness, 1.0F);
            } else {
               // An entry that has no cell, is not blocked and is deeper than 4 is skipped
               // entirely: it gets no frame, no icon and cannot be hovered.
               if(depth != 4) {
                  continue;
               }

               float brightness = 0.1F;
               GL11.glColor4f(brightness, brightness, brightness, 1.0F);
            }

            client.getTextureManager().bindTexture(TEXTURE);
            // Flagged entries use the frame 26 pixels to the right in the texture.
            if(entry.isFlagged()) {
               this.drawTexturedRect(entryX - 2, entryY - 2, 26, 202, 26, 26);
            } else {
               this.drawTexturedRect(entryX - 2, entryY - 2, 0, 202, 26, 26);
            }

            // Icons of entries that are not blocked are drawn dark and without a shadow, and the
            // shadow is switched back on after the icon.
            if(!this.mapData.isBlocked(entry)) {
               float brightness = 0.1F;
               GL11.glColor4f(brightness, brightness, brightness, 1.0F);
               cellRenderer.useShadow = false;
            }

            GL11.glEnable(2896);
            GL11.glEnable(2884);
            cellRenderer.renderItemIntoGui(this.fontRenderer, client.getTextureManager(), entry.handler, entryX + 3, entryY + 3);
            GL11.glBlendFunc(770, 771);
            GL11.glDisable(2896);
            if(!this.mapData.isBlocked(entry)) {
               cellRenderer.useShadow = true;
            }

            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            // Hit test on the 22 by 22 cell in map pixels; when cells overlap, the last matching
            // entry in the list wins.
            if(mapMouseX >= (float)entryX && mapMouseX <= (float)(entryX + 22) && mapMouseY >= (float)entryY && mapMouseY <= (float)(entryY + 22)) {
               hovered = entry;
            }
         }
      }

      // The matrix is popped before the panel frame is drawn, so the frame is placed in unscaled
      // screen coordinates over the map.
      GL11.glDisable(2929);
      GL11.glEnable(3042);
      GL11.glPopMatrix();
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      client.getTextureManager().bindTexture(TEXTURE);
      this.drawTexturedRect(left, top, 0, 0, this.width2, this.height2);
      this.zLevel = 0.0F;
      GL11.glDepthFunc(515);
      GL11.glDisable(2929);
      GL11.glEnable(3553);
      // Buttons are drawn after the frame and before the tooltip, so the tooltip appears above
      // them.
      super.renderWidgets(mouseX, mouseY, partialTicks);
      if(hovered != null) {
         String title = hovered.prepare().getString();
         String description = hovered.getLabel();
         int tooltipX = mouseX + 12;
         int tooltipY = mouseY - 4;
         int depth = this.mapData.getDistance(hovered);
         String shownTitle;
         // For entries that are not blocked, distance 3 replaces the title with translated text
         // and distance below 3 keeps it. Both cases show a requirement line built from
         // hovered.parent, so they rely on such entries having a parent. Deeper entries show no
         // tooltip.
         if(!this.mapData.isBlocked(hovered)) {
            if(depth == 3) {
               title = I18n.translate(FileExtensions.xorTransform(""));
               int tooltipWidth = Math.max(this.fontRenderer.getStringWidth(title), 120);
               String requirement = (new TranslatableText(FileExtensions.xorTransform(""), new Object[]{hovered.parent.prepare()})).getString();
               shownTitle = title;
               // The box is at least 120 pixels wide. Its height is the wrapped text height plus
               // 12 for the title line, with 3 pixels of padding on each side.
               this.drawGradientRect(tooltipX - 3, tooltipY - 3, tooltipX + tooltipWidth + 3, tooltipY + this.fontRenderer.getWrappedHeight(requirement, tooltipWidth) + 12 + 3, -1073741824, -1073741824);
               this.fontRenderer.drawSplitString(requirement, tooltipX, tooltipY + 12, tooltipWidth, -9416624);
            } else if(depth < 3) {
               int tooltipWidth = Math.max(this.fontRenderer.getStringWidth(title), 120);
               String requirement = (new TranslatableText(FileExtensions.xorTransform(""), new Object[]{hovered.parent.prepare()})).getString();
               shownTitle = title;
               this.drawGradientRect(tooltipX - 3, tooltipY - 3, tooltipX + tooltipWidth + 3, tooltipY + this.fontRenderer.getWrappedHeight(requirement, tooltipWidth) + 12 + 3, -1073741824, -1073741824);
               this.fontRenderer.drawSplitString(requirement, tooltipX, tooltipY + 12, tooltipWidth, -9416624);
            } else {
               shownTitle = null;
               title = shownTitle;
            }
         } else {
            int tooltipWidth = Math.max(this.fontRenderer.getStringWidth(title), 120);
            int textHeight = this.fontRenderer.getWrappedHeight(description, tooltipWidth);
            if(this.mapData.hasCell(hovered)) {
               textHeight += 12;
            }

            this.drawGradientRect(tooltipX - 3, tooltipY - 3, tooltipX + tooltipWidth + 3, tooltipY + textHeight + 3 + 12, -1073741824, -1073741824);
            this.fontRenderer.drawSplitString(description, tooltipX, tooltipY + 12, tooltipWidth, -6250336);
            if(this.mapData.hasCell(hovered)) {
               this.fontRenderer.drawStringShadow(I18n.translate(FileExtensions.xorTransform("")), tooltipX, tooltipY + textHeight + 4, -7302913);
            }

            shownTitle = title;
         }

         if(shownTitle != null) {
            // The title colour depends on two tests, blocked or not and flagged or not, which
            // gives four possible colours.
            this.fontRenderer.drawStringShadow(title, tooltipX, tooltipY, this.mapData.isBlocked(hovered)?(hovered.isFlagged()?-128:-1):(hovered.isFlagged()?-8355776:-8355712));
         }
      }

      GL11.glEnable(2929);
      GL11.glEnable(2896);
      Lighting.disableLighting();
   }

   @Override
   public void onLayout() {
      // A stats request is sent on every layout. The button list is rebuilt with a single button,
      // id 1, which actionPerformed uses to go back to the parent screen.
      client.getNetworkHandler().sendPacket(new ModeSettingValue(SettingMode.REQUEST_STATS));
      this.buttons.clear();
      this.buttons.add(new CustomButton(1, this.width / 2 + 24, this.height / 2 + 74, 80, 20, I18n.translate(FileExtensions.xorTransform(""))));
   }

   @Override
   public void renderWidgets(int mouseX, int mouseY, float partialTicks) {
      if(this.loading) {
         this.refreshScreen();
         this.drawCenteredString(this.fontRenderer, I18n.translate(FileExtensions.xorTransform("")), this.width / 2, this.height / 2, 16777215);
         // The loading frame advances every 150 ms; for example at 1000 ms with three states, 1000
         // / 150 = 6, and 6 % 3 selects state 0.
         this.drawCenteredString(this.fontRenderer, LOADING_STATES[(int)(GameContext.getTimeMillis() / 150L % (long)LOADING_STATES.length)], this.width / 2, this.height / 2 + this.fontRenderer.fontHeight * 2, 16777215);
      } else {
         if(Mouse.isButtonDown(0)) {
            int left = (this.width - this.width2) / 2;
            int top = (this.height - this.height2) / 2;
            int areaLeft = left + 8;
            int areaTop = top + 17;
            // A drag only starts with a press inside the 224 by 155 area. If the cursor leaves the
            // area while the button is held, panning pauses and dragState stays 1, so on return
            // the next move is measured from the last position inside the area.
            if((this.dragState == 0 || this.dragState == 1) && mouseX >= areaLeft && mouseX < areaLeft + 224 && mouseY >= areaTop && mouseY < areaTop + 155) {
               if(this.dragState == 0) {
                  this.dragState = 1;
               } else {
                  // The mouse movement is scaled by zoom so the map follows the cursor at any
                  // scale. Setting prev and target equal to current makes the view jump with no
                  // easing.
                  this.currentX -= (double)(((float)mouseX - (float)this.dragStartX) * this.zoom);
                  this.currentY -= (double)(((float)mouseY - (float)this.dragStartY) * this.zoom);
                  this.prevX = this.currentX;
                  this.prevY = this.currentY;
                  this.targetX = this.currentX;
                  this.targetY = this.currentY;
               }

               this.dragStartX = mouseX;
               this.dragStartY = mouseY;
            }
         } else {
            this.dragState = 0;
         }

         // Wheel down raises zoom and wheel up lowers it, by one step per frame whatever the size
         // of the wheel movement.
         int wheel = Mouse.getDWheel();
         float oldZoom = this.zoom;
         float zoomDelta;
         if(wheel < 0) {
            this.zoom += 0.25F;
         } else if(wheel > 0) {
            this.zoom -= 0.25F;
         }

         this.zoom = FastMath.clampFloat(this.zoom, 1.0F, 2.0F);
         float oldWidth;
         if(this.zoom != oldZoom) {
            zoomDelta = oldZoom - this.zoom;
            // Shifting by half the size change keeps the centre fixed. For example, zoom 1 to 1.25
            // with width2 256 grows the span from 256 to 320, so currentX drops by 32.
            oldWidth = oldZoom * (float)this.width2;
            float oldHeight = oldZoom * (float)this.height2;
            float newWidth = this.zoom * (float)this.width2;
            float newHeight = this.zoom * (float)this.height2;
            // keep the view centred while zooming
            this.currentX -= (double)((newWidth - oldWidth) * 0.5F);
            this.currentY -= (double)((newHeight - oldHeight) * 0.5F);
            this.prevX = this.currentX;
            this.prevY = this.currentY;
            this.targetX = this.currentX;
            this.targetY = this.currentY;
         }

         // Only the target is clamped here; drawMap clamps the drawn position separately.
         if(this.targetX < (double)MIN_X) {
            this.targetX = (double)MIN_X;
         }

         if(this.targetY < (double)MIN_Y) {
            this.targetY = (double)MIN_Y;
         }

         if(this.targetX >= (double)MAX_X) {
            this.targetX = (double)(MAX_X - 1);
         }

         if(this.targetY >= (double)MAX_Y) {
            this.targetY = (double)(MAX_Y - 1);
         }

         this.refreshScreen();
         this.drawMap(mouseX, mouseY, partialTicks);
         GL11.glDisable(2896);
         GL11.glDisable(2929);
         this.drawTitle();
         GL11.glEnable(2896);
         GL11.glEnable(2929);
      }
   }

   @Override
   public void keyTyped(char typedChar, int keyCode) {
      // The back key closes the screen and resumes the game, while button 1 returns to
      // parentScreen.
      if(keyCode == client.options.keyBack.getKeyCode()) {
         client.setScreen(null);
         client.resumeGame();
      } else {
         super.keyTyped(typedChar, keyCode);
      }

   }

   @Override
   public void actionPerformed(MenuButton button) {
      if(!this.loading && button.buttonId == 1) {
         client.setScreen(this.parentScreen);
      }

   }

   public void drawTitle() {
      int left = (this.width - this.width2) / 2;
      int top = (this.height - this.height2) / 2;
      this.fontRenderer.drawString(FileExtensions.xorTransform(""), left + 15, top + 5, 4210752);
   }

   @Override
   public void loadHosts() {
      // Ends the loading phase; later calls change nothing.
      if(this.loading) {
         this.loading = false;
      }

   }

   public WorldMapScreen(InputScreen handle, CellMap hosted) {
      this.parentScreen = handle;
      this.mapData = hosted;
      int viewWidth = 141;
      int viewHeight = 141;
      // Starts the view on the cell of Blocks.air, offset by half of 141 (70 with integer
      // division) and 12 more horizontally; column 0 and row 0 give -82 and -70.
      this.targetX = this.currentX = this.prevX = (double)(Blocks.air.columnIndex * 24 - viewWidth / 2 - 12);
      this.targetY = this.currentY = this.prevY = (double)(Blocks.air.rowIndex * 24 - viewHeight / 2);
   }

   @Override
   public boolean isCtrlDown() {
      return !this.loading;
   }

   @Override
   public void updateCamera() {
      if(!this.loading) {
         this.prevX = this.currentX;
         this.prevY = this.currentY;
         double deltaX = this.targetX - this.currentX;
         double deltaY = this.targetY - this.currentY;
         // When less than 2 pixels from the target (squared distance under 4), the view snaps to
         // it; otherwise it covers 85% of the gap. A gap of 100 shrinks to 15, then 2.25, then
         // 0.34, and snaps on the next tick.
         if(deltaX * deltaX + deltaY * deltaY < 4.0D) {
            this.currentX += deltaX;
            this.currentY += deltaY;
         } else {
            this.currentX += deltaX * 0.85D;
            this.currentY += deltaY * 0.85D;
         }
      }

   }

   static {
      // Cells are 24 pixels apart. The lower bounds allow 112 pixels of margin before the first
      // row or column, and the upper bounds stop 77 pixels short of the last one.
      MIN_Y = Blocks.minRow * 24 - 112;
      MAX_X = Blocks.maxColumn * 24 - 77;
      MAX_Y = Blocks.maxRow * 24 - 77;
      TEXTURE = new ResourceLocation(FileExtensions.xorTransform(""));
      MIN_X = Blocks.minColumn * 24 - 112;
   }
}
