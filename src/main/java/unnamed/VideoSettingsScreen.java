package unnamed;

public final class VideoSettingsScreen extends InputScreen
{
	private static final String EMPTY_STRING = "";
	public String title = "";
	private InputScreen parentScreen;
	private GameSettings settings;
	private SlotList optionList;
	private static final Settings$Option[] OPTIONS = new Settings$Option[] { Settings$Option.GRAPHICS,
			Settings$Option.RENDER_DISTANCE, Settings$Option.AMBIENT_OCCLUSION, Settings$Option.FRAMERATE_LIMIT,
			Settings$Option.ANAGLYPH, Settings$Option.VIEW_BOBBING, Settings$Option.GUI_SCALE,
			Settings$Option.ADVANCED_OPENGL, Settings$Option.GAMMA, Settings$Option.RENDER_CLOUDS,
			Settings$Option.PARTICLES, Settings$Option.USE_FULLSCREEN, Settings$Option.ENABLE_VSYNC,
			Settings$Option.MIPMAP_LEVELS, Settings$Option.ANISOTROPIC_FILTERING,
			Settings$Option.FORCE_UNICODE_FONT };

	@Override
	public void initGui()
	{
		title = I18n.translate(TextLookup.xorTransform(""));
		buttonList.clear();
		buttonList.add(new Button(200, width / 2 - 100, height - 27, I18n.translate(ToggleState.decodeXor(""))));
		optionList = new OptionsRowList(mc, width, height, 32, height - 32, 25, OPTIONS);
	}

	@Override
	public void drawScreen(final int mouseX, final int mouseY, final float partialTicks)
	{
		drawDefaultBackground();
		optionList.drawList(mouseX, mouseY, partialTicks);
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
		final int previousScale = settings.guiScale;
		super.mouseClicked(mouseX, mouseY, button);
		optionList.handleClick(mouseX, mouseY, button);
		// Lay the screen out again when the GUI scale changed.
		if (settings.guiScale != previousScale)
		{
			final ScaledResolution resolution = new ScaledResolution(mc.gameSettings, mc.displayWidth,
					mc.displayHeight);
			final int scaledWidth = resolution.getWidth();
			final int scaledHeight = resolution.getHeight();
			setWorldAndResolution(mc, scaledWidth, scaledHeight);
		}
	}

	@Override
	public void actionPerformed(final Button button)
	{
		if (button.enabled && button.id == 200)
		{
			mc.gameSettings.saveOptions();
			mc.displayGuiScreen(parentScreen);
		}
	}

	@Override
	public void mouseReleased(final int mouseX, final int mouseY, final int button)
	{
		final int previousScale = settings.guiScale;
		super.mouseReleased(mouseX, mouseY, button);
		optionList.handleRelease(mouseX, mouseY, button);
		// Lay the screen out again when the GUI scale changed.
		if (settings.guiScale != previousScale)
		{
			final ScaledResolution resolution = new ScaledResolution(mc.gameSettings, mc.displayWidth,
					mc.displayHeight);
			final int scaledWidth = resolution.getWidth();
			final int scaledHeight = resolution.getHeight();
			setWorldAndResolution(mc, scaledWidth, scaledHeight);
		}
	}
}
