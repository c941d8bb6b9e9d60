/*
 * Screen that edits a line of text. onLayout builds a confirm button (id 0), a cancel button (id
 * 1) and a focused 128-character field seeded from owner.options.serverName. The confirm button is
 * visible only while the text is non-empty and its split result has at least one piece, and
 * keyTyped keeps that rule up to date. Confirm stores the text in saveData.description and calls
 * setResult(true, 0) on the parent screen, while cancel calls setResult(false, 0). onOpen turns
 * key repeat off and writes the field text back to the options before saving them.
 */
package unnamed;

import org.lwjgl.input.Keyboard;

public final class TextInputScreen extends InputScreen
{
	private TextField textField;
	private final InputScreen screen;
	private static final String EMPTY = "";
	private final SaveData saveData;

	@Override
	public void onLayout()
	{
		// Key repeat is turned on for typing here and turned off again in onOpen.
		Keyboard.enableRepeatEvents(true);
		buttons.clear();
		buttons.add(new MenuButton(0, width / 2 - 100, height / 4 + 96 + 12, I18n.translate(JsonUtils.xorString(""))));
		buttons.add(new MenuButton(1, width / 2 - 100, height / 4 + 120 + 12, I18n.translate(StringTable.xorString(""))));
		textField = new TextField(fontRenderer, width / 2 - 100, 116, 200, 20);
		textField.setMaxStringLength(128);
		textField.setFocused(true);
		textField.setText(owner.options.serverName);
		((MenuButton)buttons.get(0)).visible = (textField.getText().length() > 0) && (textField.getText().split(JsonUtils.xorString("")).length > 0);
	}

	@Override
	public void updateScreen()
	{
		textField.updateCursorCounter();
	}

	@Override
	public void keyTyped(char typedChar, int keyCode)
	{
		// textboxKeyTyped returns true when the field used the key, and only then is the confirm
		// button's visibility recomputed.
		if (textField.textboxKeyTyped(typedChar, keyCode))
		{
			((MenuButton)buttons.get(0)).visible = ((textField.getText().length() > 0) && (textField.getText().split(StringTable.xorString("")).length > 0));
		} else if ((keyCode == 28) || (keyCode == 156))
		{
			// Enter and keypad Enter (LWJGL key codes 28 and 156) act as a confirm click, which
			// does nothing while the button is hidden.
			actionPerformed((MenuButton)buttons.get(0));
		}
	}

	@Override
	public void mouseClicked(int mouseX, int mouseY, int mouseButton)
	{
		super.mouseClicked(mouseX, mouseY, mouseButton);
		// The field also gets the click after the buttons so it can update its focus.
		textField.mouseClicked(mouseX, mouseY, mouseButton);
	}

	public TextInputScreen(InputScreen screen, SaveData saveData)
	{
		this.screen = screen;
		this.saveData = saveData;
	}

	@Override
	public void onOpen()
	{
		Keyboard.enableRepeatEvents(false);
		owner.options.serverName = textField.getText();
		owner.options.save();
	}

	@Override
	public void renderWidgets(int mouseX, int mouseY, float partialTicks)
	{
		// The background is drawn first, then the white title, the grey label, the field and
		// finally the buttons on top.
		refreshScreen();
		drawCenteredString(fontRenderer, I18n.translate(JsonUtils.xorString("")), width / 2, 20, 16777215);
		drawString(fontRenderer, I18n.translate(StringTable.xorString("")), width / 2 - 100, 100, 10526880);
		textField.drawTextBox();
		super.renderWidgets(mouseX, mouseY, partialTicks);
	}

	@Override
	public void actionPerformed(MenuButton button)
	{
		// Clicks on hidden buttons are ignored, which blocks confirming empty text.
		if (button.visible)
		{
			if (button.buttonId == 1)
			{
				screen.setResult(false, 0);
			} else if (button.buttonId == 0)
			{
				saveData.description = textField.getText();
				screen.setResult(true, 0);
			}
		}
	}
}
