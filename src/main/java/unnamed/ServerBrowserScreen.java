/*
 * Shows a scrollable list of entries that are pinged in the background, and lets the user open,
 * join, delete or create them through a row of buttons and confirmation dialogs. A shared static
 * HostedWorldList marks itself dirty when it has a new list. updateScreen then swaps that list
 * into entries, carrying over state from old entries with the same timestamp. Row drawing submits
 * one ping per entry to a static five-thread executor and sets hoverText, which renderWidgets
 * draws on top afterwards. The selection is kept as a timestamp in selectedId, not as an index.
 * updateScreen, renderWidgets, findEntryById and the deletion thread all lock on the screen
 * instance, so the list is never swapped during a draw or a lookup.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public final class ServerBrowserScreen extends InputScreen {
  /**
   * Volatile because it is written in updateScreen and read when button labels are built; a value
   * above zero switches the status button's label and what button 2 opens.
   */
  private volatile int onlineCount;
  private List<ServerInfo> entries;
  private InputScreen parentScreen;
  private static final ThreadPoolExecutor executor;
  private static final ResourceLocation dialogTexture;
  private static HostedWorldList pinger;
  private static final Logger logger;
  private static final AtomicInteger threadCounter;
  private MenuButton statusButton;
  private EditButton editButton;
  private int tickCounter;
  private static ServerPinger manager;
  /**
   * Timestamp of the selected entry, used as its id; -1 means no selection.
   */
  private long selectedId;
  private ScrollableList entryList;
  private MenuButton connectButton;
  private boolean initialized;
  private String hoverText;
  private MenuButton selectedButton;
  private static final ResourceLocation iconsTexture;
  private static final String EMPTY = "";
  
  @Override
  public void keyTyped(char c, int keyCode) {
    // Key code 59 flips hideGui and saves the settings right away, without passing the key to the
    // base class.
    if (keyCode == 59) {
      owner.gameSettings.hideGui = !owner.gameSettings.hideGui;
      owner.gameSettings.save();
      return;
    }
    // Key codes 28 and 156 act as a click on buttons.get(0), which initButtons fills first with
    // selectedButton (id 1); onButtonClick ignores it while it is hidden.
    if (keyCode == 28 || keyCode == 156) {
      onButtonClick((MenuButton) buttons.get(0));
      return;
    }
    super.keyTyped(c, keyCode);
  }
  
  /**
   * Draws at half scale, so the 16x15 sprite drawn at (x*2, y*2) lands at (x, y) at about 8x7 on
   * screen; the hover box is x..x+9 inclusive.
   */
  private void drawPlayIcon(int x, int y, int mouseX, int mouseY) {
    owner.getTextureManager().bindTexture(ServerBrowserScreen.iconsTexture);
    GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
    GL11.glPushMatrix();
    GL11.glScalef(0.5f, 0.5f, 0.5f);
    drawTexturedRect(x * 2, y * 2, 223, 0, 16, 15);
    GL11.glPopMatrix();
    if (mouseX >= x && mouseX <= x + 9 && mouseY >= y && mouseY <= y + 9) {
      // Only records the tooltip text; renderWidgets draws it after the list so it sits above
      // every row.
      hoverText = I18n.translate(ScrollableList.decodeString(""));
    }
  }
  
  @Override
  public void onLayout() {
    Keyboard.enableRepeatEvents(true);
    buttons.clear();
    pinger.setSession(owner.getSession());
    ServerBrowserScreen screen;
    if (!initialized) {
      initialized = true;
      screen = this;
      entryList = new ScrollableList(owner, width, height, 32, height - 64, 36) {
        private static final String EMPTY = "";
        
        @Override
        public boolean isFocused(int index) {
          try {
            if (index >= 0 && index < entries.size()) {
              ServerInfo server = entries.get(index);
              // Entries whose lowercased version equals the session id count as focused; any
              // exception, such as a null version, is treated as not focused.
              if (server.version.toLowerCase().equals(owner.getSession().getSessionId())) {
                return true;
              }
            }
          } catch (Exception e) {
            return false;
          }
          return false;
        }
        
        @Override
        public int getItemCount() {
          // Reports one more row than there are entries; drawItem and onItemClick skip index
          // entries.size(), so the last slot stays blank.
          return entries.size() + 1;
        }
        
        @Override
        public void refreshContents() {
          ServerBrowserScreen.this.refreshScreen();
        }
        
        private void drawEntry(final int index, int x, int y, int slotHeight, VertexBatch tessellator) {
          final ServerInfo server = entries.get(index);
          // The hidden flag marks that a ping was already submitted, so each entry object is
          // pinged once, however many frames it is drawn in.
          if (!server.hidden) {
            server.hidden = true;
            executor.submit(new Runnable() {
              private static final String EMPTY = "";
              
              @Override
              public void run() {
                try {
                  manager.ping(server);
                } catch (UnknownHostException e) {
                  ServerBrowserScreen.logger.error(PingMessages.decodeString(""));
                }
              }
            });
          }
          drawString(fontRenderer, server.getTitle(), x + 2, y + 1, 16777215);
          int iconOffsetX = 200 + 7;
          int iconOffsetY = 0 + 1;
          // Only the first matching case picks the icon: enabled, then REALM, then an owned entry
          // with count under 7, then SERVER, then FOLDER. For example, an enabled SERVER entry
          // gets the warning icon and no overlay.
          if (server.enabled) {
            drawWarningIcon(x + iconOffsetX, y + iconOffsetY, mouseX, mouseY);
          } else if (server.kind.equals(ServerKind.REALM.name())) {
            drawPlayIcon(x + iconOffsetX, y + iconOffsetY, mouseX, mouseY);
          } else if (server.version.equals(owner.getSession().getSessionId()) && server.count < 7) {
            drawOverlay(index, x - 14, y, server);
            drawStatusIcon(x + iconOffsetX, y + iconOffsetY, mouseX, mouseY, server.count);
          } else if (server.kind.equals(ServerKind.SERVER.name())) {
            drawEditIcon(x + iconOffsetX, y + iconOffsetY, mouseX, mouseY);
            drawOverlay(index, x - 14, y, server);
          } else if (server.kind.equals(ServerKind.FOLDER.name())) {
            drawSettingsIcon(x + iconOffsetX, y + iconOffsetY, mouseX, mouseY);
          }
          // The path is right-aligned so that it ends at x+200, just left of the icon column at
          // x+207.
          drawString(fontRenderer, server.path, x + 200 - fontRenderer.getStringWidth(server.path), y + 1, 8421504);
          drawString(fontRenderer, server.getDescription(), x + 2, y + 12, 7105644);
          drawString(fontRenderer, server.version, x + 2, y + 12 + 11, 5000268);
        }
        
        // Draws the entry's overlay label, if it has an overlay
        private void drawOverlay(int index, int x, int y, ServerInfo server) {
          if (server.overlay != null) {
            if (server.overlayLabel != null) {
              // Called with x-14, so the label ends at row x+201, next to the path text.
              drawString(fontRenderer, server.overlayLabel, x + 215 - fontRenderer.getStringWidth(server.overlayLabel), y + 1, 8421504);
            }
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            owner.getTextureManager().bindTexture(OverlayIcons.texture);
          }
        }
        
        @Override
        public void drawItem(int index, int x, int y, int slotHeight, VertexBatch tessellator) {
          if (index < entries.size()) {
            drawEntry(index, x, y, slotHeight, tessellator);
          }
        }
        
        @Override
        public void onItemClick(int index, boolean doubleClick) {
          if (index < entries.size()) {
            ServerInfo server = entries.get(index);
            selectedId = server.timestamp;
            // The connect button's label depends on whether the entry's version matches the
            // current session id, the same test joinSelectedServer uses to choose between fetching
            // and the confirm dialog.
            if (!owner.getSession().getSessionId().equals(server.version)) {
              connectButton.displayText = I18n.translate(ForeignServerLabels.decodeString(""));
            } else {
              connectButton.displayText = I18n.translate(OwnServerLabels.decodeString(""));
            }
            connectButton.visible = !server.kind.equals(ServerKind.FOLDER.name());
            selectedButton.visible = server.kind.equals(ServerKind.SERVER.name()) && !server.enabled;
            // A double click opens the entry only when the open button would be visible, that is
            // for a SERVER entry that is not enabled.
            if (doubleClick && selectedButton.visible) {
              openEntryMenu(selectedId);
            }
          }
        }
        
        @Override
        public boolean isSelected(int index) {
          // The index is looked up again from selectedId on each call, so the highlight follows
          // the entry when the list is swapped or reordered.
          if (index == indexOfEntry(selectedId)) {
            return true;
          }
          return false;
        }
        
        @Override
        public int getContentHeight() {
          // Uses 36 per row, the same slot height given to the constructor, counting the extra
          // blank row.
          return getItemCount() * 36;
        }
      };
    } else {
      entryList.setBounds(width, height, 32, height - 64);
      screen = this;
    }
    screen.initButtons();
  }
  
  /**
   * Builds a new ApiClient from the current session on each call; it logs and returns null on
   * ErrorCodeException or IOException, and callers must check for null.
   */
  private ServerInfo fetchEntry(long id) {
    Session session = owner.getSession();
    ApiClient client = new ApiClient(session.getUsername(), session.getSessionId(), "", GameContext.getInstance().getVersion());
    try {
      return client.getStats(id);
    } catch (ErrorCodeException e) {
      ServerBrowserScreen.logger.error(FormattedException.decodeString(""));
    } catch (IOException e) {
      ServerBrowserScreen.logger.error(ScrollableList.decodeString(""));
    }
    return null;
  }
  
  private void drawWarningIcon(int x, int y, int mouseX, int mouseY) {
    owner.getTextureManager().bindTexture(ServerBrowserScreen.iconsTexture);
    GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
    GL11.glPushMatrix();
    GL11.glScalef(0.5f, 0.5f, 0.5f);
    drawTexturedRect(x * 2, y * 2, 191, 0, 16, 15);
    GL11.glPopMatrix();
    if (mouseX >= x && mouseX <= x + 9 && mouseY >= y && mouseY <= y + 9) {
      hoverText = I18n.translate(FormattedException.decodeString(""));
    }
  }
  
  /**
   * Keeps the selection inside the list: if it points at the last index it steps back one, and an
   * empty list gives -1, which leaves selectedId unchanged. For example, with 3 entries and index
   * 2 selected, index 1 becomes selected.
   */
  private void selectNextEntry() {
    int i = indexOfEntry(selectedId);
    if (entries.size() - 1 == i) {
      --i;
    }
    if (entries.size() == 0) {
      i = -1;
    }
    if (i >= 0 && i < entries.size()) {
      selectedId = entries.get(i).timestamp;
    }
  }
  
  /**
   * Linear scan by timestamp that returns the first match or -1; j only mirrors i to drive the
   * loop.
   */
  private int indexOfEntry(long timestamp) {
    int n = 0;
    int j = n;
    int i = j;
    while (j < entries.size()) {
      if (entries.get(i).timestamp == timestamp) {
        return i;
      }
      ++i;
      j = i;
    }
    return -1;
  }
  
  private void openConfirmDialog() {
    String s = I18n.translate(FormattedException.decodeString(""));
    String s2 = I18n.translate(ScrollableList.decodeString(""));
    // The dialog returns through onButtonAction with id 4.
    owner.openScreen(new OptionsScreen(this, OptionsScreen$1.CONFIRM, s, s2, 4));
  }
  
  private void drawStatusIcon(int x, int y, int mouseX, int mouseY, int code) {
    // Blinks: the sprite is drawn for 10 ticks out of every 20, but the hover tooltip still works
    // while it is hidden.
    if (tickCounter % 20 < 10) {
      owner.getTextureManager().bindTexture(ServerBrowserScreen.iconsTexture);
      GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
      GL11.glPushMatrix();
      GL11.glScalef(0.5f, 0.5f, 0.5f);
      drawTexturedRect(x * 2, y * 2, 207, 0, 16, 15);
      GL11.glPopMatrix();
    }
    if (mouseX >= x && mouseX <= x + 9 && mouseY >= y && mouseY <= y + 9) {
      if (code == 0) {
        hoverText = I18n.translate(FormattedException.decodeString(""));
      } else if (code == 1) {
        hoverText = I18n.translate(ScrollableList.decodeString(""));
      } else {
        // Codes other than 0 and 1 are passed into the translated text as a format argument.
        hoverText = I18n.translate(FormattedException.decodeString(""), code);
      }
    }
  }
  
  @Override
  public synchronized void updateScreen() {
    super.updateScreen();
    ++tickCounter;
    if (pinger.isDirty()) {
      List<ServerInfo> list = pinger.getServers();
      // Entries from the new list replace the old ones, but each first takes copyFrom from the old
      // entry with the same timestamp, so per-entry state survives a refresh.
      Iterator<ServerInfo> iterator = list.iterator();
      while (iterator.hasNext()) {
        ServerInfo entry = iterator.next();
        // carry over state from the matching entry of the previous list
        for (ServerInfo other : entries) {
          if (entry.timestamp == other.timestamp) {
            entry.copyFrom(other);
            break;
          }
        }
      }
      onlineCount = pinger.getOnlineCount();
      entries = list;
      // Cleared only after the swap, so a list is taken once per dirty signal.
      pinger.clearDirty();
    }
    // Refreshed on every tick, so the label follows onlineCount between layouts.
    statusButton.displayText = ((onlineCount > 0) ? I18n.translate(ScrollableList.decodeString("")) : I18n.translate(FormattedException.decodeString("")));
  }
  
  private void drawNetworkIcon(int mouseX, int mouseY) {
    int pending = pinger.getPendingCount();
    boolean over = isOverConnectButton(mouseX, mouseY);
    owner.getTextureManager().bindTexture(ServerBrowserScreen.iconsTexture);
    GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
    GL11.glPushMatrix();
    // The sprite column depends on hover, 166 when the cursor is over it and 182 otherwise; the
    // hover box is the one isOverConnectButton tests.
    drawTexturedRect(width / 2 + 80 - 22, 12, over ? 166 : 182, 22, 16, 16);
    GL11.glPopMatrix();
    if (pending != 0) {
      // The badge sprite is chosen by the pending count, capped at 6: 1 gives u=198, 3 gives 214,
      // and 10 or more gives 238.
      int offset = 198 + (Math.min(pending, 6) - 1) * 8;
      // The larger of the two waves, floored at zero and times -6, lifts the badge 0 to 6 pixels
      // upward.
      int bounce = (int)(Math.max(0.0f, Math.max(FastMath.sinLookup((10 + tickCounter) * 0.57f), FastMath.cosLookup(tickCounter * 0.35f))) * -6.0f);
      owner.getTextureManager().bindTexture(ServerBrowserScreen.iconsTexture);
      GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
      GL11.glPushMatrix();
      drawTexturedRect(width / 2 + 80 - 18, 16 + bounce, offset, 22, 8, 8);
      GL11.glPopMatrix();
    }
    // Its tooltip is drawn here, after the hoverText tooltip, so it ends up on top.
    if (over) {
      int tipX = mouseX + 12;
      int tipY = mouseY - 12;
      String s;
      if (pending != 0) {
        s = I18n.translate(ScrollableList.decodeString(""));
      } else {
        s = I18n.translate(FormattedException.decodeString(""));
      }
      drawGradientRect(tipX - 3, tipY - 3, tipX + fontRenderer.getStringWidth(s) + 3, tipY + 8 + 3, -1073741824, -1073741824);
      fontRenderer.drawString(s, tipX, tipY, -1);
    }
  }
  
  public void resetSelection() {
    selectedId = -1L;
  }

  /**
   * Called before each move to another screen that takes the user away from the list.
   */
  private void refreshAll() {
    pinger.refresh();
    manager.tickConnections();
  }
  
  public ServerBrowserScreen(InputScreen parent) {
    selectedId = -1L;
    // Starts with an empty list so lookups and drawing work before the first dirty list arrives.
    entries = Lists.newArrayList();
    onlineCount = 0;
    parentScreen = parent;
  }
  
  private void drawEditIcon(int x, int y, int mouseX, int mouseY) {
    owner.getTextureManager().bindTexture(ServerBrowserScreen.iconsTexture);
    GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
    GL11.glPushMatrix();
    GL11.glScalef(0.5f, 0.5f, 0.5f);
    drawTexturedRect(x * 2, y * 2, 207, 0, 16, 15);
    GL11.glPopMatrix();
    if (mouseX >= x && mouseX <= x + 9 && mouseY >= y && mouseY <= y + 9) {
      hoverText = I18n.translate(ScrollableList.decodeString(""));
    }
  }
  
  private void drawSettingsIcon(int x, int y, int mouseX, int mouseY) {
    owner.getTextureManager().bindTexture(ServerBrowserScreen.iconsTexture);
    GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
    GL11.glPushMatrix();
    GL11.glScalef(0.5f, 0.5f, 0.5f);
    drawTexturedRect(x * 2, y * 2, 223, 0, 16, 15);
    GL11.glPopMatrix();
    if (mouseX >= x && mouseX <= x + 9 && mouseY >= y && mouseY <= y + 9) {
      hoverText = I18n.translate(ScrollableList.decodeString(""));
    }
  }
  
  @Override
  public void onGuiClosed() {
    // Undoes the enableRepeatEvents(true) from onLayout.
    Keyboard.enableRepeatEvents(false);
  }
  
  public void initButtons() {
    // Buttons go in two rows at height-52 and height-28; their ids are the ones onButtonClick and
    // onButtonAction switch on.
    buttons.add(selectedButton = new MenuButton(1, width / 2 - 154, height - 52, 100, 20, I18n.translate(FormattedException.decodeString(""))));
    String s = (onlineCount > 0) ? I18n.translate(ScrollableList.decodeString("")) : I18n.translate(FormattedException.decodeString(""));
    buttons.add(statusButton = new MenuButton(2, width / 2 - 48, height - 52, 100, 20, s));
    buttons.add(connectButton = new MenuButton(3, width / 2 + 58, height - 52, 100, 20, I18n.translate(ScrollableList.decodeString(""))));
    buttons.add(editButton = new EditButton(4, width / 2 - 154, height - 28, 154, 20, I18n.translate(FormattedException.decodeString(""))));
    buttons.add(new MenuButton(0, width / 2 + 6, height - 28, 153, 20, I18n.translate(ScrollableList.decodeString(""))));
    ServerInfo selected = findEntryById(selectedId);
    // Visibility is worked out again from the current selection, since onLayout rebuilds the
    // buttons on resize.
    selectedButton.visible = (selected != null && selected.kind.equals(ServerKind.SERVER.name()) && !selected.enabled);
    connectButton.visible = (selected != null && !selected.kind.equals(ServerKind.FOLDER.name()));
    // Only a foreign entry changes the label; an owned one keeps the label given when the button
    // was built.
    if (selected != null && !selected.version.equals(owner.getSession().getSessionId())) {
      connectButton.displayText = I18n.translate(FormattedException.decodeString(""));
    }
  }
  
  private boolean isOverConnectButton(int x, int y) {
    // Hit box from width/2+56 to width/2+78 and y 13 to 27, matching the sprite that
    // drawNetworkIcon draws at width/2+58, 12.
    int x2 = width / 2 + 53 + 3;
    int x3 = x2 + 22;
    int y2 = 13;
    int y3 = y2 + 14;
    if (x2 <= x && x <= x3 && y2 <= y && y <= y3) {
      return true;
    }
    return false;
  }
  
  @Override
  public void onButtonAction(boolean confirmed, int id) {
    ServerBrowserScreen screen;
    // A confirmed dialog 3 deletes the selected entry on a new numbered thread so the network call
    // does not block the render thread.
    if (id == 3 && confirmed) {
      Thread thread = new Thread(new StringBuilder(ScrollableList.decodeString("")).append(threadCounter.incrementAndGet()).toString()) {
        private static final String EMPTY = "";
        
        @Override
        public void run() {
          try {
            ServerInfo server = findEntryById(selectedId);
            if (server == null) {
              return;
            }
            Session session = owner.getSession();
            ApiClient client = new ApiClient(session.getUsername(), session.getSessionId(), "", GameContext.getInstance().getVersion());
            // Removing the entry before the remote call hides it at once; the same lock as the
            // synchronized methods keeps it out of a swap or draw in progress.
            synchronized (ServerBrowserScreen.this) {
              pinger.remove(server);
              entries.remove(server);
            }
            client.deleteItem(server.timestamp);
            // Removed again after the call, in case a refresh brought the entry back while the
            // request ran.
            synchronized (ServerBrowserScreen.this) {
              pinger.remove(server);
              entries.remove(server);
              selectNextEntry();
            }
          } catch (ErrorCodeException e) {
            // On failure the entry stays removed locally; only an error is logged.
            ServerBrowserScreen.logger.error(DeletionMessages.decodeString(""));
          }
        }
      };
      thread.start();
      screen = this;
    } else {
      screen = this;
      if (id == 4 && confirmed) {
        editButton.setEnabled(FormattedException.decodeString(""));
      }
    }
    // Any answer to either dialog, confirmed or not, returns to this screen.
    screen.owner.openScreen(this);
  }
  
  @Override
  public void onButtonClick(MenuButton button) {
    // Hidden buttons do nothing, which also covers the key path that clicks buttons.get(0).
    if (!button.visible) {
      return;
    }
    if (button.buttonId == 1) {
      openEntryMenu(selectedId);
    } else if (button.buttonId == 3) {
      joinSelectedServer();
    } else if (button.buttonId == 0) {
      refreshAll();
      owner.openScreen(parentScreen);
    } else if (button.buttonId == 2) {
      refreshAll();
      // With players online it opens the world screen for the current selection, which can be null
      // when nothing is selected; otherwise the name edit screen opens.
      owner.openScreen((onlineCount > 0) ? new WorldSelectionScreen(this, findEntryById(selectedId)) : new NameEditScreen(this));
    } else if (button.buttonId == 4) {
      openConfirmDialog();
    } else {
      // Ids not handled above are passed to the list.
      entryList.handleKeyEvent(button);
    }
  }
  
  private void joinSelectedServer() {
    ServerInfo selected = findEntryById(selectedId);
    if (selected != null) {
      // An owned entry is fetched fresh before joining; if the fetch fails nothing happens. A
      // foreign entry opens dialog 3, whose confirmation runs the deletion thread in
      // onButtonAction.
      if (owner.getSession().getSessionId().equals(selected.version)) {
        ServerInfo details = fetchEntry(selected.timestamp);
        if (details != null) {
          refreshAll();
          owner.openScreen(new WorldSelectionScreen(this, details));
        }
      } else {
        String header = I18n.translate(FormattedException.decodeString(""));
        String message = I18n.translate(ScrollableList.decodeString(""));
        owner.openScreen(new OptionsScreen(this, OptionsScreen$1.CONFIRM, header, message, 3));
      }
    }
  }
  
  /**
   * Synchronized so the lookup cannot run while updateScreen replaces entries; it returns the
   * first entry with a matching timestamp or null, so -1 finds none unless an entry has that
   * timestamp.
   */
  private synchronized ServerInfo findEntryById(long id) {
    Iterator<ServerInfo> iterator = entries.iterator();
    ServerInfo entry;
    do {
      if (!iterator.hasNext()) {
        return null;
      }
    } while ((entry = iterator.next()).timestamp != id);
    return entry;
  }
  
  @Override
  public synchronized void renderWidgets(int mouseX, int mouseY, float partialTicks) {
    // Reset each frame; the icon draw methods set it again while the list draws.
    hoverText = null;
    refreshScreen();
    entryList.drawScreen(mouseX, mouseY, partialTicks);
    drawDialogBackground(width / 2 - 50, 7);
    super.renderWidgets(mouseX, mouseY, partialTicks);
    if (hoverText != null) {
      drawHoveringText(hoverText, mouseX, mouseY);
    }
    drawNetworkIcon(mouseX, mouseY);
  }
  
  /**
   * Half scale makes the 200x50 region 100x25 on screen, centered because callers pass width/2-50.
   */
  private void drawDialogBackground(int x, int y) {
    owner.getTextureManager().bindTexture(ServerBrowserScreen.dialogTexture);
    GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
    GL11.glPushMatrix();
    GL11.glScalef(0.5f, 0.5f, 0.5f);
    drawTexturedRect(x * 2, y * 2, 0, 97, 200, 50);
    GL11.glPopMatrix();
  }
  
  @Override
  public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
    super.mouseClicked(mouseX, mouseY, mouseButton);
    // A click on the network icon only acts while pings are pending, and it opens the new screen
    // with parentScreen as its parent rather than this one.
    if (isOverConnectButton(mouseX, mouseY) && pinger.getPendingCount() != 0) {
      refreshAll();
      ServerSelectionGui task = new ServerSelectionGui(parentScreen);
      owner.openScreen(task);
    }
  }
  
  private void openEntryMenu(long timestamp) {
    ServerInfo entry = findEntryById(timestamp);
    if (entry != null) {
      refreshAll();
      LoadingScreen screen = new LoadingScreen(owner, this, new ConnectionTask(this, entry));
      // The task thread is started before the loading screen is shown.
      screen.startThread();
      owner.openScreen(screen);
    }
  }
  
  public void drawHoveringText(String text, int x, int y) {
    if (text != null) {
      int tipX = x + 12;
      int tipY = y - 12;
      // The box starts 12 pixels right of and above the cursor, with 3 pixels of padding around
      // one 8-pixel text line.
      drawGradientRect(tipX - 3, tipY - 3, tipX + fontRenderer.getStringWidth(text) + 3, tipY + 8 + 3, -1073741824, -1073741824);
      fontRenderer.drawString(text, tipX, tipY, -1);
    }
  }
  
  static {
    logger = LogManager.getLogger();
    threadCounter = new AtomicInteger(0);
    iconsTexture = new ResourceLocation(ScrollableList.decodeString(""));
    dialogTexture = new ResourceLocation(FormattedException.decodeString(""));
    pinger = new HostedWorldList();
    manager = new ServerPinger();
    // Pings run on up to 5 daemon threads, so pending pings do not keep the JVM alive; the
    // executor, pinger and manager are static and shared by every instance of the screen.
    executor = new ScheduledThreadPoolExecutor(5, new ThreadFactoryBuilder().setNameFormat(ScrollableList.decodeString("")).setDaemon(true).build());
  }
}
