/*
 * Shows a progress screen while a DelegatingRunnable works on its own thread: the constructor
 * binds the handler to this screen and wraps it in a named thread that startThread launches. Each
 * tick bumps a counter that cycles the status line and calls the handler's onStart, while layout
 * calls its onStop before adding a confirm button. Pressing either action button marks the screen
 * finished and returns the game context to the parent screen; every press is also forwarded to the
 * handler.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

public final class LoadingScreen extends InputScreen {
    
    // Status lines shown in turn, one per tick, while no error is set
    public static final String[] messages = new String[]{
            StringDecoderA.decode(""),
            StringDecoderB2.decode(""),
            StringDecoderA.decode(""),
            StringDecoderB2.decode(""),
            StringDecoderA.decode(""),
            StringDecoderB2.decode(""),
            StringDecoderA.decode(""),
            StringDecoderB2.decode(""),
            StringDecoderA.decode(""),
            StringDecoderB2.decode(""),
            StringDecoderA.decode(""),
            StringDecoderB2.decode(""),
            StringDecoderA.decode(""),
            StringDecoderB2.decode(""),
            StringDecoderA.decode(""),
            StringDecoderB2.decode(""),
            StringDecoderA.decode(""),
            StringDecoderB2.decode(""),
            StringDecoderA.decode(""),
            StringDecoderB2.decode("")
    };
    
    private final InputScreen owner2;
    private static final String EMPTY_STRING = "";
    /**
     * Shared by all instances so each loading thread gets its own numeric suffix, starting at 1.
     */
    private static final AtomicInteger threadCounter = new AtomicInteger(0);
    private final int ACTION_CONFIRM = 666;
    private final int ACTION_CANCEL = 667;
    private final Thread thread;
    private int tickCount;
    /**
     * Volatile so writes made on another thread are visible to the rendering code.
     */
    private volatile String errorMessage;
    private volatile boolean hasError;
    private volatile boolean finished;
    /**
     * Width of the action buttons, also used to center them: x = width / 2 - 106.
     */
    private int panelHeight;
    private volatile String title;
    private DelegatingRunnable handler;
    
    public LoadingScreen(final GameContext biome, final InputScreen parent, final DelegatingRunnable handler) {
        super();
        this.title = "";
        this.panelHeight = 212;
        // Synchronized so adding and clearing widgets go through the list's own lock.
        this.widgets = Collections.synchronizedList(new ArrayList<MenuButton>());
        this.owner = biome;
        this.owner2 = parent;
        (this.handler = handler).setTarget(this);
        // Not started here; startThread must be called exactly once, since Thread.start throws on
        // a second call.
        this.thread = new Thread(handler, StringDecoderB2.decode("") + threadCounter.incrementAndGet());
    }
    
    public void startThread() {
        this.thread.start();
    }
    
    public GameContext getGame() {
        return this.owner;
    }
    
    public void setTitle(final String newTitle) {
        this.title = newTitle;
    }
    
    @Override
    public void onLayout() {
        this.handler.onStop();
        this.widgets.add(new MenuButton(666, this.width / 2 - this.panelHeight / 2, 170, this.panelHeight, 20, I18n.translate(StringDecoderA.decode(""))));
    }
    
    @Override
    public void onTick() {
        super.onTick();
        ++this.tickCount;
        this.handler.onStart();
    }
    
    /**
     * Left empty so keys are ignored and the screen can only be left through its buttons.
     */
    @Override
    public void onKeyTyped(final char character, final int keyCode) {
    }
    
    @Override
    public void renderWidgets(final int mouseX, final int mouseY, final float partialTicks) {
        this.refreshScreen();
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, this.height / 2 - 50, 16777215);
        this.drawCenteredString(this.fontRenderer, LoadingScreen.EMPTY_STRING, this.width / 2, this.height / 2 - 10, 16777215);
        if (!this.hasError) {
            // Cycles by tick, for example tickCount 23 over 20 messages shows index 3, in gray.
            this.drawCenteredString(this.fontRenderer, LoadingScreen.messages[this.tickCount % LoadingScreen.messages.length], this.width / 2, this.height / 2 + 15, 8421504);
        }
        if (this.hasError) {
            this.drawCenteredString(this.fontRenderer, this.errorMessage, this.width / 2, this.height / 2 + 15, 16711680);
        }
        super.renderWidgets(mouseX, mouseY, partialTicks);
    }
    
    public boolean isFinished() {
        return this.finished;
    }
    
    @Override
    public void addWidget(final MenuButton button) {
        // Ids 666 and 667 are the confirm and cancel buttons built in onLayout and showError.
        if (button.buttonId == 666 || button.buttonId == 667) {
            this.finished = true;
            this.owner.onStop(this.owner2);
        }
        // Forwarded whatever the id, after any return to the parent.
        this.handler.onEvent(button);
    }
    
    public void showError(final String message) {
        this.hasError = true;
        this.errorMessage = message;
        // Clearing drops the confirm button so only the cancel button remains.
        this.widgets.clear();
        this.widgets.add(new MenuButton(667, this.width / 2 - this.panelHeight / 2, this.height / 4 + 120 + 12, I18n.translate(StringDecoderA.decode(""))));
    }
}
