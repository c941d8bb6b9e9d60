/*
 * Shows a scrolling two-column list of config entries, with a wrapped description under the title
 * and two buttons. onLayout rebuilds parallel label and value lists from the owner's config,
 * sorted by key. When a session with a config exists, it also appends that config's entries. The
 * anonymous list reads the rows back by index through the static accessors. Button 1 sets the
 * display mode option and relabels itself; button 2 saves options and returns to the screen passed
 * to the constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class ConfigScreen extends InputScreen
{
	private String[]				keyNames;
	private String					title;
	private ScrollableList2			scrollArea;
	/**
	 * Parallel with valueTexts: index i of both lists forms one row.
	 */
	private final List				labelTexts		= new ArrayList();
	private final List				valueTexts		= new ArrayList();
	private final GameSettings	          settings;
	private final InputScreen                     screenOwner;
	private static final String	          EMPTY_STRING	= "";
	private MenuButton                            toggleButton;

	public static List getValueTexts(ConfigScreen screen)
	{
		return screen.valueTexts;
	}

	/**
	 * Fired when a control is clicked. This is the equivalent of
	 * ActionListener.actionPerformed(ActionEvent e).
	 */
	@Override
	public void actionPerformed(MenuButton button)
	{
		if (button.visible)
		{
			if (button.buttonId == 2)
			{
				settings.saveOptions();
				settings.saveOptions();
				owner.setScreen(screenOwner);
			}

			if (button.buttonId == 1)
			{
				// The option is set with value 1, and the button text is read again so it shows
				// the new setting.
				settings.setOptionValue(SliderSetting.DISPLAY_MODE, 1);
				toggleButton.displayText = settings
				        .getOptionDisplayString(SliderSetting.DISPLAY_MODE);
			}
		}
	}

	public ConfigScreen(InputScreen screen, GameSettings gamesettings)
	{
		screenOwner = screen;
		settings = gamesettings;
	}

	/**
	 * Adds the buttons (and other controls) to the screen in question.
	 */
	@Override
	public void onLayout()
	{
		title = I18n
		        .translate(PositionKey.xorString(""));
		String text = I18n.translate(BlockStrings
		        .decodeString(""));
		ArrayList lines = new ArrayList();
		// The description is wrapped to width - 30 and kept as lines that renderWidgets draws
		// under the title.
		Iterator iterator = fontRenderer.listFormattedStringToWidth(text,
		        width - 30).iterator();

		while (iterator.hasNext())
		{
			String line = (String) iterator.next();
			lines.add(line);
		}

		keyNames = (String[]) lines.toArray(new String[0]);
		// Cleared first so a repeated onLayout call rebuilds the rows instead of appending
		// duplicates.
		labelTexts.clear();
		valueTexts.clear();
		// Two 150-wide buttons centred with a 4-pixel gap, 30 pixels above the bottom: at width
		// 400 they span 48 to 198 and 202 to 352.
		buttons.add(toggleButton = new MenuButton(1, width / 2 - 152, height - 30,
		        150, 20, settings.getOptionDisplayString(SliderSetting.DISPLAY_MODE)));
		buttons.add(new MenuButton(2, width / 2 + 2, height - 30, 150, 20, I18n
		        .translate(PositionKey.xorString(""))));
		boolean client = (owner.getSession() != null && owner.getSession()
		        .getConfig() != null);
		// Copying into a TreeMap orders the rows by key, whatever the order of the source map.
		TreeMap map = new TreeMap(owner.getConfig().getEntries());
		Iterator it = map.entrySet().iterator();

		while (it.hasNext())
		{
			Map.Entry entry = (Map.Entry) it.next();
			// Labels get a prefix only when a session config exists, which sets them apart from
			// the session rows added below with their own prefix.
			labelTexts.add((client ? BlockStrings.decodeString("")
			        : EMPTY_STRING) + entry.getKey());
			// Values are trimmed to width - 220 pixels.
			valueTexts.add(fontRenderer.trimStringToWidth(
			        (String) entry.getValue(), width - 220));
		}

		if (client)
		{
			map = new TreeMap(owner.getSession().getConfig().getEntries());
			it = map.entrySet().iterator();

			while (it.hasNext())
			{
				Map.Entry entry = (Map.Entry) it.next();
				labelTexts
				        .add(PositionKey.xorString("") + entry.getKey());
				valueTexts.add(fontRenderer.trimStringToWidth(
				        (String) entry.getValue(), width - 220));
			}
		}

		// The list spans y 80 to height - 40, with rows one pixel taller than the font.
		scrollArea = new ScrollableList2(owner, width, height, 80, height - 40,
		        fontRenderer.fontHeight + 1)
		{
			@Override
			public void onInit()
			{}

			@Override
			public boolean isSelected(int index)
			{
				return false;
			}

			@Override
			public void onSlotRelease(int index, boolean active, int x, int y)
			{
				return;
			}

			@Override
			public int getScrollAreaHeight()
			{
				return width - 10;
			}

			@Override
			public int getSlotCount()
			{
				return ConfigScreen.getLabelTexts(ConfigScreen.this).size();
			}

			@Override
			public void drawSlot(int index, int x, int y, int slotHeight, VertexBatch buffer,
			        int mx, int my)
			{
				// Label at x 10 and value at x 230, both in 16777215 (0xFFFFFF).
				fontRenderer.drawStringNoShadow(
				        (String) ConfigScreen.getLabelTexts(ConfigScreen.this).get(
				                index), 10, y, 16777215);
				fontRenderer.drawStringNoShadow(
				        (String) ConfigScreen.getValueTexts(ConfigScreen.this).get(
				                index), 230, y, 16777215);
			}
		};
	}

	/**
	 * Draws the screen and all the components in it.
	 */
	@Override
	public void renderWidgets(int x, int y, float z)
	{
		refreshScreen();
		// The list draws first, so the title, the description lines and, through super, the
		// buttons appear over it.
		scrollArea.renderWidgets(x, y, z);
		drawCenteredString(fontRenderer, title, width / 2, 8, 16777215);
		// Description lines start at y 22 and step down by the font height.
		int lineY = 22;
		String[] names;
		int count = (names = keyNames).length;

		for (int index = 0; index < count; ++index)
		{
			String line = names[index];
			drawCenteredString(fontRenderer, line, width / 2, lineY, 8421504);
			lineY += fontRenderer.fontHeight;
		}

		super.renderWidgets(x, y, z);
	}

	public static List getLabelTexts(ConfigScreen screen)
	{
		return screen.labelTexts;
	}
}
