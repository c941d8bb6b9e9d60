package unnamed;

public final class ThemeModule extends ToggleModule {

	public static TrueTypeFontRenderer titleFont = FontBuilder.create().withFontSpaced(TextDecoder.decode(""), 20, 0, true, true, false, -0.5F).build();
	public static TrueTypeFontRenderer defaultColor = FontBuilder.create().withFont(EventBus.decodeString(""), 17, 1, true, true, false).build();
	public static TrueTypeFontRenderer font = defaultColor;
	
	public ThemeModule() {
		super(TextDecoder.decode(""), 0xffffffff, Category.RENDER, false);
		setEnabledChecked(true);
	}

}
