/*
 * Lists the saved history entries for one record and lets the user view details, restore an entry,
 * or copy a description and open it as a link. The entries are fetched on a background thread
 * while the layout is built, and they replace the shared entries list once the call returns.
 * Clicking a row updates selectedIndex. The details and help buttons open an OptionsScreen
 * carrying id 1 or 2, and onButtonAction handles those ids by calling retrieve or copyToClipboard.
 * The restore request runs inside a LoadingScreen task, and afterwards control returns to the
 * parent screen.
 */
package unnamed;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.net.URI;
import java.text.DateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;

public final class HistoryScreen extends InputScreen {

    private static final String EMPTY_STRING = "";
    /**
     * The value -1 means no row is selected. Clicks only set indexes below entries.size(), and
     * showDetails checks the range again before using it.
     */
    private int selectedIndex = -1;

    /**
     * Starts as an empty list, so the screen can draw before the fetch thread finishes. The list
     * is replaced as a whole, never changed in place, and its items are cast to SavedRecord
     * wherever they are read.
     */
    private List entries = Collections.emptyList();

    private final WorldSelectionScreen parent;
    private ScrollableList historyList;
    private static final Logger LOGGER = LogManager.getLogger();
    private final long recordId;
    /**
     * Gives each fetch thread a distinct numeric suffix in its name, counting 1, 2, 3 across all
     * instances.
     */
    private static final AtomicInteger threadCounter = new AtomicInteger(0);

    public HistoryScreen(WorldSelectionScreen parent, long recordId) {
        this.parent = parent;
        this.recordId = recordId;
    }

    @Override
    public void onLayout() {
        Keyboard.enableRepeatEvents(true);
        // Buttons are cleared before addButtons runs again, so a repeated layout does not stack
        // duplicate buttons.
        this.buttons.clear();
        // The list spans from y=32 to height-64, and each row is 36 pixels tall, which matches the
        // 36 used in getContentHeight.
        this.historyList = new ScrollableList(this.controller, this.width, this.height, 32, this.height - 64, 36) {
            @Override
            public void onItemClick(int index, boolean doubleClick) {
                // Index entries.size() is the extra blank row that getItemCount adds, so clicking
                // it leaves the selection unchanged.
                if (index < HistoryScreen.this.entries.size()) {
                    HistoryScreen.this.selectedIndex = index;
                }
            }

            @Override
            public boolean isSelected(int index) {
                return index == HistoryScreen.this.selectedIndex;
            }

            @Override
            public boolean isFocused(int index) {
                return false;
            }

            @Override
            public void drawItem(int index, int x, int y, int height, VertexBatch tessellator) {
                if (index < HistoryScreen.this.entries.size()) {
                    this.drawEntry(index, x, y, height, tessellator);
                }
            }

            private void drawEntry(int index, int x, int y, int height, VertexBatch tessellator) {
                SavedRecord snapshot = (SavedRecord) HistoryScreen.this.entries.get(index);
                // Elapsed time is measured against GameServer.now(). A timestamp later than that
                // clock gives a negative value, which formatElapsed handles in its own branch.
                HistoryScreen.this.drawString(HistoryScreen.this.fontRenderer, PlayerTool.unscrambleString("") + HistoryScreen.this.formatElapsed(GameServer.now() - snapshot.timestamp.getTime()) + Region2.unscrambleString(""), x + 2, y + 1, 0xFFFFFF);
                HistoryScreen.this.drawString(HistoryScreen.this.fontRenderer, this.formatDate(snapshot.timestamp), x + 2, y + 12, 0x6C6C6C);
            }

            private String formatDate(Date date) {
                // The arguments 3, 3 are DateFormat.SHORT for both date and time, in the default
                // locale.
                return DateFormat.getDateTimeInstance(3, 3).format(date);
            }

            @Override
            public void refreshContents() {
                HistoryScreen.this.drawBackground();
            }

            @Override
            public int getItemCount() {
                // One more than the number of entries. drawItem skips that last index, so it draws
                // as an empty row, and with no entries only that row exists.
                return HistoryScreen.this.entries.size() + 1;
            }

            @Override
            public int getContentHeight() {
                // With three entries this gives 4 * 36 = 144 pixels.
                return this.getItemCount() * 36;
            }
        };

        // The history call runs off the UI thread so layout and drawing go on while it waits. If
        // it fails with ErrorCodeException, entries keeps its earlier value.
        new Thread(ModuleBase.unscrambleString("") + threadCounter.incrementAndGet()) {
            private static final String EMPTY_STRING = "";

            @Override
            public void run() {
                ServerAddress credentials = controller.getCredentials();
                ApiClient apiClient = new ApiClient(credentials.getHost(), credentials.getPort(), EMPTY_STRING, GameContext.getInstance().getSession());
                try {
                    // The whole response body replaces the list in one assignment, and the draw
                    // code reads the new list on its next frame.
                    HistoryScreen.this.entries = apiClient.fetchHistory(HistoryScreen.this.recordId).body;
                } catch (ErrorCodeException e) {
                    LOGGER.error(GlUtil.decode(""), e);
                }
            }
        }.start();
        this.addButtons();
    }

    @Override
    public void renderWidgets(int mouseX, int mouseY, float partialTicks) {
        this.drawBackground();
        this.historyList.drawScreen(mouseX, mouseY, partialTicks);
        // The heading is centred horizontally at y=20, above the list's top edge at 32.
        this.drawCenteredString(this.fontRenderer, TextLookup.translate(MobAgent.unscrambleString("")), this.width / 2, 20, 0xFFFFFF);
        super.renderWidgets(mouseX, mouseY, partialTicks);
    }

    @Override
    public void onButtonAction(boolean pressed, int buttonId) {
        // Ids 1 and 2 are the last arguments given to the OptionsScreen in showDetails and
        // showHelp. Any other id, or a false pressed flag, falls through and reopens this screen.
        if (pressed && buttonId == 1) {
            retrieve();
            return;
        }
        if (pressed && buttonId == 2) {
            copyToClipboard();
            return;
        }
        this.controller.setScreen(this);
    }

    @Override
    public void addWidget(MenuButton button) {
        // Hidden buttons are ignored completely, and are not passed on to the list.
        if (!button.visible) {
            return;
        }

        if (button.buttonId == 1) {
            showDetails();
            return;
        }

        if (button.buttonId == 0) {
            this.controller.setScreen(this.parent);
            return;
        }

        if (button.buttonId == 2) {
            showHelp();
            return;
        }

        // Ids other than 0, 1 and 2 are handed to the list's handleKeyEvent.
        this.historyList.handleKeyEvent(button);
    }

    private void showHelp() {
        String title = TextLookup.translate(ModuleBase.unscrambleString(""));
        String instructions = TextLookup.translate(MobAgent.unscrambleString(""));
        this.controller.setScreen(new OptionsScreen(this, OptionsScreen$1.HELP, title, instructions, 2));
    }

    private void copyToClipboard() {
        // Runs on the calling thread, so the description request blocks until it returns. If it
        // throws ErrorCodeException, nothing is copied and no link is opened.
        ServerAddress credentials = this.controller.getCredentials();
        ApiClient apiClient = new ApiClient(credentials.getHost(), credentials.getPort(), EMPTY_STRING, GameContext.getInstance().getSession());
        try {
            String description = apiClient.getDescription(this.recordId);
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(description), null);
            // The same text is put on the clipboard first, so it stays copied even when openUri
            // rejects it.
            this.openUri(description);
        } catch (ErrorCodeException e) {
            LOGGER.error(ModuleBase.unscrambleString(""));
        }

    }

    @Override
    public void onClose() {
        super.onClose();
    }

    // Resolves the handler class and its instance by reflection, then passes it the URI
    private void openUri(String link) {
        try {
            URI uri = new URI(link);
            String scheme = uri.getScheme();
            // Relative URIs have a null scheme. Any scheme other than http or https, for example
            // ftp, returns before any reflection is done.
            if (scheme == null || !(scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
                return;
            }
            Class<?> handlerClass = Class.forName(MobAgent.unscrambleString(""));
            Object handler = handlerClass.getMethod(ModuleBase.unscrambleString("")).invoke(null);
            handlerClass.getMethod(MobAgent.unscrambleString(""), URI.class).invoke(handler, uri);
        } catch (Throwable throwable) {
            LOGGER.error(ModuleBase.unscrambleString(""));
        }
    }

    /**
     * Chooses the largest whole unit under a threshold. For example, 5,400,000 ms is 5400 s, which
     * is at least 3600 and below 86400, so hours = 5400 / 3600 = 1 and the singular text is used.
     * Each division truncates.
     */
    private String formatElapsed(Long milliseconds) {
        if (milliseconds < 0) {
            return MobAgent.unscrambleString("");
        }
        long totalSeconds = milliseconds / 1000;
        // Values below 60 seconds, including 0, use this branch. Only an exact count of 1 picks
        // the text without a number.
        if (totalSeconds < 60) {
            String unit = totalSeconds == 1 ? ModuleBase.unscrambleString("") : totalSeconds + MobAgent.unscrambleString("");
            return unit + ModuleBase.unscrambleString("");
        }
        if (totalSeconds < 3600) {
            long minutes = totalSeconds / 60;
            String unit = minutes == 1 ? MobAgent.unscrambleString("") : minutes + ModuleBase.unscrambleString("");
            return unit + MobAgent.unscrambleString("");
        }
        if (totalSeconds < 86400) {
            long hours = totalSeconds / 3600;
            String unit = hours == 1 ? ModuleBase.unscrambleString("") : hours + MobAgent.unscrambleString("");
            return unit + ModuleBase.unscrambleString("");
        }
        // From 86400 seconds up there is no larger unit, so the number of days keeps growing.
        long days = totalSeconds / 86400;
        String unit = days == 1 ? MobAgent.unscrambleString("") : days + ModuleBase.unscrambleString("");
        return unit + MobAgent.unscrambleString("");
    }

    private void addButtons() {
        // The two upper buttons are each 153 wide and sit 7 pixels apart either side of the
        // centre. The id 0 button is centred 25 pixels below them.
        this.buttons.add(new MenuButton(2, this.width / 2 + 6, this.height - 52, 153, 20, TextLookup.translate(ModuleBase.unscrambleString(""))));
        this.buttons.add(new MenuButton(1, this.width / 2 - 154, this.height - 52, 153, 20, TextLookup.translate(MobAgent.unscrambleString(""))));
        this.buttons.add(new MenuButton(0, this.width / 2 - 74, this.height - 52 + 25, 153, 20, TextLookup.translate(ModuleBase.unscrambleString(""))));
    }

    private void showDetails() {
        // The range check covers both no selection (-1) and a list that was replaced by a shorter
        // one after the row was selected.
        if (this.selectedIndex < 0 || this.selectedIndex >= this.entries.size()) {
            return;
        }
        Date snapshot = ((SavedRecord) this.entries.get(this.selectedIndex)).timestamp;
        String formattedDate = DateFormat.getDateTimeInstance(3, 3).format(snapshot);
        // Here the age is measured with System.currentTimeMillis(), while list rows use
        // GameServer.now().
        String timeSince = this.formatElapsed(System.currentTimeMillis() - snapshot.getTime());
        String title = TextLookup.translate(MobAgent.unscrambleString("")) + ModuleBase.unscrambleString("") + formattedDate + MobAgent.unscrambleString("") + timeSince + ModuleBase.unscrambleString("");
        String instructions = TextLookup.translate(MobAgent.unscrambleString(""));
        this.controller.setScreen(new OptionsScreen(this, OptionsScreen$1.DETAILS, title, instructions, 1));
    }

    private void retrieve() {
        // The entry is read once, here, and held as final, so changing the selection afterwards
        // does not change what the task restores.
        final SavedRecord snapshot = (SavedRecord) this.entries.get(this.selectedIndex);
        DelegatingRunnable task = new DelegatingRunnable() {
            @Override
            public void run() {
                this.sendNotice(TextLookup.translate(Messages.unscrambleString("")));
                try {
                    // Each stage checks isActive() and stops when it is true, so once that happens
                    // no request is sent, no screen change is made and no message is shown.
                    if (this.isActive()) {
                        return;
                    }
                    ServerAddress credentials = HistoryScreen.this.controller.getCredentials();
                    ApiClient apiClient = new ApiClient(credentials.getHost(), credentials.getPort(), EMPTY_STRING, GameContext.getInstance().getSession());
                    apiClient.submitForm(HistoryScreen.this.recordId, snapshot.label);
                    try {
                        // Waits one second after submitting before switching back to the parent.
                        // If interrupted, the interrupt flag is set again and the code goes on
                        // without waiting further.
                        Thread.sleep(1000L);
                    } catch (InterruptedException interruptedException) {
                        Thread.currentThread().interrupt();
                    }
                    if (this.isActive()) {
                        return;
                    }
                    this.getResult().setScreen(HistoryScreen.this.parent);
                } catch (ErrorCodeException e) {
                    if (this.isActive()) {
                        return;
                    }
                    LOGGER.error(TextureNameDecoder.unscrambleString(""));
                    this.sendMessage(e.toString());
                } catch (Exception e) {
                    if (this.isActive()) {
                        return;
                    }
                    LOGGER.error(Messages.unscrambleString(""));
                    this.sendMessage(e.getLocalizedMessage());
                }
            }
        };

        // The loading screen is given the task and its thread is started before the screen is
        // shown, with the parent supplied as the screen to go back to.
        LoadingScreen loadingScreen = new LoadingScreen(this.controller, this.parent, task);
        loadingScreen.startThread();
        this.controller.setScreen(loadingScreen);
    }
}
