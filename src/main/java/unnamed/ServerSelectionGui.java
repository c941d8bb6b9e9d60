/*
 * Screen that lists servers fetched through ApiClient and lets the user act on the selected one.
 * initGui starts a worker thread that loads the list and swaps it in through setServers. Buttons 1
 * and 2 each start a thread that calls connect or connectAlt for the selection and, on success,
 * removes that entry through removeServerEntry. ServerListSlot reads servers and selectedIndex and
 * sets the selection through static accessors. renderWidgets, actionPerformed and
 * removeServerEntry synchronize on the screen, so a worker's removal does not interleave with
 * drawing or button handling.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;

public final class ServerSelectionGui
        extends InputScreen {
    private ServerListSlot serverList;
    /**
     * Shared by all instances; each worker thread takes the next value as its name suffix, so
     * thread names are distinct within the process.
     */
    private static final AtomicInteger threadCounter = new AtomicInteger(0);
    private static final String emptyString3 = "";
    private final InputScreen parentScreen;
    private List servers = Lists.newArrayList();
    private static final Logger logger = LogManager.getLogger();
    /**
     * -1 means nothing is selected; otherwise it is an index into servers.
     */
    private int selectedIndex = -1;

    public static List getServerListCache(ServerSelectionGui gui) {
        return gui.servers;
    }

    private void connectToSelected() {
        if (selectedIndex >= 0 && selectedIndex < servers.size()) {
            final ServerSelectionGui screen = this;
            // The server is captured before the thread starts, so changing the selection
            // afterwards does not change which entry is connected or later removed.
            final ServerInfo server = (ServerInfo) servers.get(selectedIndex);
            Thread thread = new Thread(KeyboardHelper.decodeString("") + threadCounter.incrementAndGet()) {
                private static final String EMPTY = "";

                @Override
                public void run() {
                    try {
                        Session profile = ServerSelectionGui.getClient3(screen).getSession();
                        new ApiClient(profile.getUsername(), profile.getSessionId(), "", ApiClient.getInstance().getSessionId()).connect(server.key);
                        ServerSelectionGui.refreshSelected(screen, server);
                    } catch (ErrorCodeException e) {
                        // On failure only a log line is written, and the entry stays listed.
                        ServerSelectionGui.getLogger().error(StringCodec.decodeString(""));
                    }
                }
            };
            thread.start();
        }
    }

    public static int getSelectedIndex(ServerSelectionGui gui) {
        return gui.selectedIndex;
    }

    /**
     * getClient, getClient2, getClient3 and getParentClient all return the same client field.
     */
    public static GameContext getParentClient(ServerSelectionGui gui) {
        return gui.client;
    }

    public static void refreshSelected(ServerSelectionGui gui, ServerInfo server) {
        gui.removeServerEntry(server);
    }

    private void onLayoutButtons() {
        // Buttons 1 and 2 sit side by side 52 pixels above the bottom, and button 0 sits under
        // them, 28 pixels above the bottom.
        buttonList.add(new MenuButton(1, width / 2 - 154, height - 52, 153, 20, I18n.translate(TextLookup.decodeString(""))));
        buttonList.add(new MenuButton(2, width / 2 + 6, height - 52, 153, 20, I18n.translate(KeyboardHelper.decodeString(""))));
        buttonList.add(new MenuButton(0, width / 2 - 75, height - 28, 153, 20, I18n.translate(TextLookup.decodeString(""))));
    }

    public static TextureFontRenderer getLogger2(ServerSelectionGui gui) {
        return gui.fontRenderer;
    }

    public static GameContext getClient(ServerSelectionGui gui) {
        return gui.client;
    }

    public static Logger getLogger() {
        return logger;
    }

    @Override
    public synchronized void renderWidgets(int mouseX, int mouseY, float partialTicks) {
        // The list is drawn first, then the title centred at y 20, then super's widgets, so the
        // buttons appear over the list.
        refreshScreen();
        serverList.drawScreen(mouseX, mouseY, partialTicks);
        drawCenteredString(fontRenderer, I18n.translate(KeyboardHelper.decodeString("")), width / 2, 20, 16777215);
        super.renderWidgets(mouseX, mouseY, partialTicks);
    }

    public static GameContext getClient2(ServerSelectionGui gui) {
        return gui.client;
    }

    public ServerSelectionGui(InputScreen parent) {
        parentScreen = parent;
    }

    public static GameContext getClient3(ServerSelectionGui gui) {
        return gui.client;
    }

    @Override
    public synchronized void actionPerformed(MenuButton button) {
        // Hidden buttons are ignored, and any id other than 0, 1 or 2 is passed to the list.
        if (!button.visible) return;
        if (button.buttonId == 1) connectToSelected();
        else if (button.buttonId == 0) client.displayGuiScreen(new ServerEditScreen(parentScreen));
        else if (button.buttonId == 2) connectToSelectedAlt();
        else serverList.handleKeyEvent(button);
    }

    @Override
    public void initGui() {
        Keyboard.enableRepeatEvents(true);
        // Clearing first stops repeated initialisation from stacking duplicate buttons. The list
        // is rebuilt for the current width and height.
        buttonList.clear();
        serverList = new ServerListSlot(this);
        final ServerSelectionGui screen = this;
        Thread thread = new Thread(TextLookup.decodeString("") + threadCounter.incrementAndGet()) {
            private static final String EMPTY = "";

            @Override
            public void run() {
                Session profile = ServerSelectionGui.getClient(screen).getSession();
                ApiClient session = new ApiClient(profile.getUsername(), profile.getSessionId(), "", ApiClient.getInstance().getSessionId());
                try {
                    // Replaces the whole list. If the request throws ErrorCodeException, the
                    // previous list is kept, which is empty at first.
                    ServerSelectionGui.setServers(screen, session.getServers().servers);
                } catch (ErrorCodeException e) {
                    ServerSelectionGui.getLogger().error(TextLookup.decodeString(""));
                }
            }
        };
        thread.start();
        onLayoutButtons();
    }

    private synchronized void removeServerEntry(ServerInfo server) {
        int i = servers.indexOf(server);
        if (i < 0) return;
        // Keeps the selection on the same entry when an earlier entry goes, and on the new last
        // entry when the last is selected. With [A, B, C] and C selected (2), removing A gives 1
        // (still C), and removing C gives 1 (B). A server not in the list is ignored.
        if (i < selectedIndex || servers.size() - 1 == selectedIndex) --selectedIndex;
        servers.remove(i);
        // Emptying the list always resets the selection to -1.
        if (servers.size() == 0) selectedIndex = -1;
    }

    public static int setSelectedIndex(ServerSelectionGui gui, int index) {
        gui.selectedIndex = index;
        return index;
    }

    @Override
    public void onGuiClosed() {
        super.onGuiClosed();
    }

    /**
     * Same flow as connectToSelected, but it calls connectAlt; success likewise removes the
     * captured entry, and failure only logs.
     */
    private void connectToSelectedAlt() {
        if (selectedIndex >= 0 && selectedIndex < servers.size()) {
            final ServerSelectionGui screen = this;
            final ServerInfo server = (ServerInfo) servers.get(selectedIndex);
            Thread thread = new Thread(KeyboardHelper.decodeString("") + threadCounter.incrementAndGet()) {
                private static final String EMPTY = "";

                @Override
                public void run() {
                    try {
                        Session profile = ServerSelectionGui.getParentClient(screen).getSession();
                        new ApiClient(profile.getUsername(), profile.getSessionId(), "", ApiClient.getInstance().getSessionId()).connectAlt(server.key);
                        ServerSelectionGui.refreshSelected(screen, server);
                    } catch (ErrorCodeException e) {
                        ServerSelectionGui.getLogger().error(I18n.decodeString(""));
                    }
                }
            };
            thread.start();
        }
    }

    public static List setServers(ServerSelectionGui gui, List list) {
        // Swaps the list reference itself, so the passed list is what ServerListSlot and
        // removeServerEntry then read and modify.
        gui.servers = list;
        return list;
    }

    public static TextureFontRenderer getClient4(ServerSelectionGui gui) {
        return gui.fontRenderer;
    }
}
