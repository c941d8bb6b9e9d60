/*
 * Shows a screen of text lines with two buttons beneath: button 0 opens a MainMenu and button 1
 * closes the screen, while typed keys do nothing.
 */
package unnamed;

public final class OptionsScreen3 extends InputScreen {
	@Override
	public void onLayout() {
		widgets.clear();
		// The buttons sit 160 pixels apart around the centre and 132 pixels below the top quarter;
		// on a 320x240 screen they land at x 5 and 165, y 192.
		widgets.add(new CustomButton(0,
			width / 2 - 155,
			height / 4 + 120 + 12,
			TextLookup.translate(MapAgent.unscramble(""))
		));
		widgets.add(new CustomButton(1 ,
			width / 2 - 155 + 160,
			height / 4 + 120 + 12,
			TextLookup.translate(GameCanvas.decode(""))
		));
	}

	@Override
	public void addWidget(final MenuButton button) {
		if (button.buttonId == 0) owner.displayScreen(new MainMenu());
		else if (button.buttonId == 1) owner.closeScreen();
	}

	@Override
	public void keyTyped(final char typedChar,
		final int keyCode) {
	}

	@Override
	public void renderWidgets(final int mouseX,
		final int mouseY,
		final float partialTicks) {
		refreshScreen();
		// The title is drawn in white (0xFFFFFF) 40 pixels above the quarter line. The lines below
		// are grey (0xA0A0A0) on a 9-pixel pitch, with slots 1 and 5 left empty as gaps.
		drawCenteredString(fontRenderer,
			MapAgent.unscramble(""),
			width / 2,
			height / 4 - 60 + 20,
			16777215
		);
		drawString(fontRenderer,
			GameCanvas.decode(""),
			width / 2 - 140,
			height / 4 - 60 + 60 + 0,
			10526880
		);
		drawString(fontRenderer,
			MapAgent.unscramble(""),
			width / 2 - 140,
			height / 4 - 60 + 60 + 9 * 2,
			10526880
		);
		drawString(fontRenderer,
			GameCanvas.decode(""),
			width / 2 - 140,
			height / 4 - 60 + 60 + 9 * 3,
			10526880
		);
		drawString(fontRenderer,
			MapAgent.unscramble(""),
			width / 2 - 140,
			height / 4 - 60 + 60 + 9 * 4,
			10526880
		);
		drawString(fontRenderer,
			GameCanvas.decode(""),
			width / 2 - 140,
			height / 4 - 60 + 60 + 9 * 6,
			10526880
		);
		drawString(fontRenderer,
			MapAgent.unscramble(""),
			width / 2 - 140,
			height / 4 - 60 + 60 + 9 * 7,
			10526880
		);
		drawString(fontRenderer,
			GameCanvas.decode(""),
			width / 2 - 140,
			height / 4 - 60 + 60 + 9 * 8,
			10526880
		);
		drawString(fontRenderer,
			MapAgent.unscramble(""),
			width / 2 - 140,
			height / 4 - 60 + 60 + 9 * 9,
			10526880
		);
		// The parent is called after the text, so its drawing comes last.
		super.renderWidgets(mouseX,
			mouseY,
			partialTicks
		);
	}

}
