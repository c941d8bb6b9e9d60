/*
 * A screen that lists entries fetched from an API client on a background thread, with a confirm
 * button and a cancel button. onLayout builds the list and buttons and starts the fetch, and the
 * thread replaces the entries list when the request returns. Confirming hands the selected entry
 * to the parent and closes back to it, while cancelling hands it null. The static accessors let
 * SlotList read and change the private fields and the font renderer.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;

public final class SlotListGui extends InputScreen {
	/**
	 * The parent receives the chosen entry, or null, through writeText and is the screen this one
	 * closes back to.
	 */
	private final ParticleRenderPart parent;
	private static final Logger LOGGER;
	private List entries;
	/**
	 * An entry chosen in advance; while it is non-null, SlotList highlights by matching key and
	 * ignores selectedIndex.
	 */
	private JsonEntry selectedEntry;
	private SlotList slotList;
	/**
	 * A value of -1 means nothing is chosen, and selectEntry does nothing until a click sets a
	 * valid index.
	 */
	private int selectedIndex;
	private MenuButton button;
	private static final String EMPTY_TEXT = "";
	/**
	 * Counts fetch threads so that each thread started gets a distinct number appended to its
	 * name.
	 */
	private static final AtomicInteger threadCounter;

	public static int getSelectedIndex(final SlotListGui gui) {
		return gui.selectedIndex;
	}

	public static Logger getLogger() {
		return SlotListGui.LOGGER;
	}

	@Override
	public void renderWidgets(final int mouseX, final int mouseY, final float partialTicks) {
		this.drawBackground();
		this.slotList.drawScreen(mouseX, mouseY, partialTicks);
		this.drawCenteredString(this.fontRenderer, I18n.translate(DebugDump.decodeText("")), this.width / 2, 20, 16777215);
		super.renderWidgets(mouseX, mouseY, partialTicks);
	}

	private void initButtons() {
		this.buttons.add(new MenuButton(0, this.width / 2 + 6, this.height - 52, 153, 20, I18n.translate(FeaturePopulator.xorDecode(""))));
		this.buttons.add(this.button = new MenuButton(1, this.width / 2 - 154, this.height - 52, 153, 20, I18n.translate(DebugDump.decodeText(""))));
	}

	public static TextureFontRenderer getTitle(final SlotListGui gui) {
		return gui.fontRenderer;
	}

	public SlotListGui(final ParticleRenderPart parent, final JsonEntry selectedEntry) {
		// The screen starts with an empty list so that the slot list can size and draw itself
		// before the fetch fills it.
		this.entries = Collections.emptyList();
		this.selectedIndex = -1;
		this.parent = parent;
		this.selectedEntry = selectedEntry;
	}

	public static JsonEntry getSelectedEntry(final SlotListGui gui) {
		return gui.selectedEntry;
	}

	public static GameContext getParent(final SlotListGui gui) {
		return gui.client;
	}

	@Override
	public void onLayout() {
		Keyboard.enableRepeatEvents(true);
		this.buttons.clear();
		this.slotList = new SlotList(this);
		// Fetches the entry list off the render thread.
		new Thread(FeaturePopulator.xorDecode("") + SlotListGui.threadCounter.incrementAndGet()) {
			private static final String EMPTY = "";

			@Override
			public void run() {
				final Session session = SlotListGui.getParent(SlotListGui.this).getData();
				final ApiClient request = new ApiClient(session.getName(), session.getValue(), "", GameContext.getInstance().getVersion());
				try {
					// On success the whole list reference is replaced. On ErrorCodeException only
					// an error is logged, and the list keeps its previous contents.
					SlotListGui.setEntries(SlotListGui.this, request.getEntries().value);
				} catch (ErrorCodeException e) {
					SlotListGui.getLogger().error(FormattedText.xorString(""));
				}
			}
		}.start();
		this.initButtons();
	}

	public static JsonEntry setSelectedEntry(final SlotListGui gui, final JsonEntry value) {
		return gui.selectedEntry = value;
	}

	@Override
	public void actionPerformed(final MenuButton button) {
		// Hidden buttons are ignored; id 1 confirms, id 0 cancels, and any other id is passed to
		// the list.
		if (button.visible) {
			if (button.buttonId == 1) {
				this.selectEntry();
			} else if (button.buttonId == 0) {
				this.parent.writeText(null);
				this.client.close(this.parent);
			} else {
				this.slotList.handleKeyEvent(button);
			}
		}
	}

	public static TextureFontRenderer getFooter(final SlotListGui gui) {
		return gui.fontRenderer;
	}

	public static int setSelectedIndexValue(final SlotListGui gui, final int value) {
		return gui.selectedIndex = value;
	}

	public static List setEntries(final SlotListGui gui, final List value) {
		return gui.entries = value;
	}

	@Override
	public void updateScreen() {
		super.updateScreen();
	}

	public static TextureFontRenderer getHeader(final SlotListGui gui) {
		return gui.fontRenderer;
	}

	private void selectEntry() {
		// Guards against -1 and against an index past the end, for example when the fetch has not
		// yet returned.
		if (this.selectedIndex >= 0 && this.selectedIndex < this.entries.size()) {
			this.parent.writeText(this.entries.get(this.selectedIndex));
			this.client.close(this.parent);
		}
	}

	public static GameContext getHeaderSource(final SlotListGui gui) {
		return gui.client;
	}

	public static TextureFontRenderer getFontRenderer(final SlotListGui gui) {
		return gui.fontRenderer;
	}

	public static List getEntries(final SlotListGui gui) {
		return gui.entries;
	}

	static {
		LOGGER = LogManager.getLogger();
		threadCounter = new AtomicInteger(0);
	}
}
