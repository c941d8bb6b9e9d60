/*
 * Edits a SaveData's title and description in two text fields. Button 0 copies both fields into
 * the SaveData and calls parent.transitionScreen(true, 0); button 1 calls it with false and saves
 * nothing. Button 0 is visible only when both fields are non-empty and the description still has
 * pieces after the split. onLayout and every keystroke recompute this, so its state can lag a
 * click by one key.
 */
package unnamed;

import org.lwjgl.input.Keyboard;

public final class SettingsScreen2 extends InputScreen
{
    public SettingsScreen2(InputScreen parentScreen, SaveData saveData)
    {
        parent = parentScreen;
        settings = saveData;
    }
    @Override
    public void onOpen()
    {
        // Turns off the key repeat that onLayout turns on.
        Keyboard.enableRepeatEvents(false);
    }
    @Override
    public void onLayout()
    {
        Keyboard.enableRepeatEvents(true);
        buttons.clear();
        buttons.add(new MenuButton(0, width / 2 - 100, height / 4 + 96 + 12, I18n.translate(PathNavigator.unscramble(""))));
        buttons.add(new MenuButton(1, width / 2 - 100, height / 4 + 120 + 12, I18n.translate(TitleKeys.unscramble(""))));
        // The fields are rebuilt from the settings on every layout, so text that was typed but not
        // saved goes back to the stored values.
        nameField = new TextField(fontRenderer, width / 2 - 100, 66, 200, 20);
        nameField.setFocused(true);
        nameField.setText(settings.title);
        descriptionField = new TextField(fontRenderer, width / 2 - 100, 106, 200, 20);
        // Only the description has an explicit 128-character limit; the name field keeps
        // TextField's default.
        descriptionField.setMaxStringLength(128);
        descriptionField.setText(settings.description);
        ((MenuButton)buttons.get(0)).visible = descriptionField.getText().length() > 0 && descriptionField.getText().split(PathNavigator.unscramble("")).length > 0 && nameField.getText().length() > 0;
    }
    @Override
    public void addWidget(MenuButton button)
    {
        // A hidden button does nothing; this matters because Enter calls this method directly.
        if(button.visible)
        {
            if(button.buttonId == 1)
            {
                parent.transitionScreen(false, 0);
            } else
            if(button.buttonId == 0)
            {
                settings.title = nameField.getText();
                settings.description = descriptionField.getText();
                parent.transitionScreen(true, 0);
            }
            return;
        }
        return;
    }
    @Override
    public void keyTyped(char c, int i)
    {
        // Both fields receive every key; focus decides which one takes it.
        nameField.handleKey(c, i);
        descriptionField.handleKey(c, i);
        // Key 15 is Tab in LWJGL; flipping both flags moves focus between the fields, since the
        // name starts focused and the description does not.
        if(i == 15)
        {
            nameField.setFocused(!nameField.isFocused());
            descriptionField.setFocused(!descriptionField.isFocused());
        }
        // Return (28) and numpad Enter (156) act as button 0, using its visibility from before
        // this key.
        if(i == 28 || i == 156)
        {
            addWidget((MenuButton)buttons.get(0));
        }
        ((MenuButton)buttons.get(0)).visible = descriptionField.getText().length() > 0 && descriptionField.getText().split(PathNavigator.unscramble("")).length > 0 && nameField.getText().length() > 0;
    }
    @Override
    public void mouseClicked(int i, int j, int k)
    {
        super.mouseClicked(i, j, k);
        descriptionField.mouseClicked(i, j, k);
        nameField.mouseClicked(i, j, k);
    }
    @Override
    public void updateScreen()
    {
        // Advances each field's cursor counter once per tick.
        nameField.updateCursorCounter();
        descriptionField.updateCursorCounter();
    }
    @Override
    public void renderWidgets(int mouseX, int mouseY, float partialTicks)
    {
        refreshScreen();
        drawCenteredText(fontRenderer, I18n.translate(TitleKeys.unscramble("")), width / 2, 17, 0xffffff);
        drawText(fontRenderer, I18n.translate(PathNavigator.unscramble("")), width / 2 - 100, 53, 0xa0a0a0);
        drawText(fontRenderer, I18n.translate(TitleKeys.unscramble("")), width / 2 - 100, 94, 0xa0a0a0);
        nameField.drawTextBox();
        descriptionField.drawTextBox();
        super.renderWidgets(mouseX, mouseY, partialTicks);
    }
    private InputScreen parent;
    private SaveData settings;
    private TextField nameField;
    private TextField descriptionField;
    private static final String EMPTY = "";
}
