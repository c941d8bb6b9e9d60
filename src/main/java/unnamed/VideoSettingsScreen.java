/*
 * Shows a video options screen made of a title, a scrolling ButtonList built from a fixed array of
 * sixteen slider settings, and a done button with id 200. Pressing done saves the game options and
 * returns to the parent screen. Mouse clicks and releases go first to the base screen and then to
 * the list. When either of these changes the GUI scale, the screen recomputes its scaled size from
 * the real display size and lays itself out again.
 */
package unnamed;

public final class VideoSettingsScreen extends InputScreen
{
	private static final String EMPTY_STRING = "";
	public String title = "";
	private InputScreen parentScreen;
	private GameSettings settings;
	private ButtonList optionList;
	/**
	 * The list is built from this array in this order.
	 */
	private static final SliderSetting[] OPTIONS = new SliderSetting[] { SliderSetting.GRAPHICS,
			SliderSetting.RENDER_DISTANCE, SliderSetting.AMBIENT_OCCLUSION, SliderSetting.FRAMERATE_LIMIT,
			SliderSetting.ANAGLYPH, SliderSetting.VIEW_BOBBING, SliderSetting.GUI_SCALE,
			SliderSetting.ADVANCED_OPENGL, SliderSetting.GAMMA, SliderSetting.RENDER_CLOUDS,
			SliderSetting.PARTICLES, SliderSetting.USE_FULLSCREEN, SliderSetting.ENABLE_VSYNC,
			SliderSetting.MIPMAP_LEVELS, SliderSetting.ANISOTROPIC_FILTERING,
			SliderSetting.FORCE_UNICODE_FONT };

	@Override
	public void initGui()
	{
		title = I18n.translate(TextLookup.xorTransform(""));
		// Clearing first keeps repeated initGui calls from stacking duplicate done buttons.
		buttonList.clear();
		// Centred horizontally with its left edge 100 left of the midpoint: a width of 320 puts it
		// at x 60, 27 pixels above the bottom.
		buttonList.add(new MenuButton(200, width / 2 - 100, height - 27, I18n.translate(ToggleState.decodeXor(""))));
		optionList = new ButtonList(mc, width, height, 32, height - 32, 25, OPTIONS);
	}

	@Override
	public void drawScreen(final int mouseX, final int mouseY, final float partialTicks)
	{
		drawDefaultBackground();
		optionList.drawList(mouseX, mouseY, partialTicks);
		// The title is drawn after the list so it sits on top of it.
		drawCenteredString(fontRenderer, title, width / 2, 5, 16777215);
		super.drawScreen(mouseX, mouseY, partialTicks);
	}

	public VideoSettingsScreen(final InputScreen parentScreen, final GameSettings settings)
	{
		this.parentScreen = parentScreen;
		this.settings = settings;
	}

	@Override
	public void mouseClicked(final int mouseX, final int mouseY, final int button)
	{
		// The scale is captured before the handlers run, because the list's click may cycle the
		// GUI scale option; the comparison afterwards detects that.
		final int previousScale = settings.guiScale;
		super.mouseClicked(mouseX, mouseY, button);
		optionList.handleClick(mouseX, mouseY, button);
		// Lay the screen out again when the GUI scale changed.
		if (settings.guiScale != previousScale)
		{
			// The new scaled size comes from the raw display size and the updated settings, so
			// width and height match the new scale.
			final ScaleCalculator resolution = new ScaleCalculator(mc.gameSettings, mc.displayWidth,
					mc.displayHeight);
			final int scaledWidth = resolution.getWidth();
			final int scaledHeight = resolution.getScaledHeight();
			setWorldAndResolution(mc, scaledWidth, scaledHeight);
		}
	}

	@Override
	public void actionPerformed(final MenuButton button)
	{
		// Hidden buttons are ignored; options are saved before the parent screen is shown.
		if (button.visible && button.buttonId == 200)
		{
			mc.gameSettings.saveOptions();
			mc.displayGuiScreen(parentScreen);
		}
	}

	@Override
	public void mouseReleased(final int mouseX, final int mouseY, final int button)
	{
		// Same scale check as mouseClicked, since the list may also change the scale when the
		// mouse button is released.
		final int previousScale = settings.guiScale;
		super.mouseReleased(mouseX, mouseY, button);
		optionList.handleRelease(mouseX, mouseY, button);
		// Lay the screen out again when the GUI scale changed.
		if (settings.guiScale != previousScale)
		{
			final ScaleCalculator resolution = new ScaleCalculator(mc.gameSettings, mc.displayWidth,
					mc.displayHeight);
			final int scaledWidth = resolution.getWidth();
			final int scaledHeight = resolution.getScaledHeight();
			setWorldAndResolution(mc, scaledWidth, scaledHeight);
		}
	}
}
