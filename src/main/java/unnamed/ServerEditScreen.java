/*
 * Shows a screen with a name field and an address field that adds an entry to EntryStore. onLayout
 * builds two buttons and both fields, and addWidget handles the button clicks: button 1 saves, and
 * either button returns to parentScreen. Each key press goes to both fields, Tab swaps focus, and
 * Enter triggers the first button.
 */
package unnamed;

import org.lwjgl.input.Keyboard;

public final class  ServerEditScreen  extends InputScreen
{
    public InputScreen parentScreen;
    public TextField nameField;
    public WrappingTextField addressField;

    public ServerEditScreen(InputScreen parentScreen)
    {
        this.parentScreen = parentScreen;
    }

    @Override
    public void onLayout()
    {
        // Key repeat is turned on here, and onOpen turns it off again.
        Keyboard.enableRepeatEvents(true);
        buttons.add(new MenuButton(1, width / 2 - 100, height / 4 + 96 + 12, ReportLabelD.decodeString("rMW")));
        buttons.add(new MenuButton(2, width / 2 - 100, height / 4 + 96 + 36, RuntimeChecks.unscramble("w2V8")));
        nameField = new TextField(fontRenderer, width / 2 - 100, 76, 200, 20);
        addressField = new WrappingTextField(fontRenderer, width / 2 - 100, 116, 200, 20);
        nameField.setMaxStringLength(200);
        addressField.setMaxLength(128);
    }

    @Override
    public void onOpen()
    {
        Keyboard.enableRepeatEvents(false);
    }

    /**
     * Button 1 saves only when the trimmed name is non-empty. It stores a name-only entry if the
     * address is blank and a name-plus-address entry otherwise. An entry already in
     * EntryStore.entries is not added again, and saveToFile runs only after an add. Both buttons
     * then return to parentScreen, so a blank name just closes the screen.
     */
    @Override
    public void addWidget(MenuButton menuButton)
    {
        if (menuButton.buttonId == 1)
        {
            if (!nameField.getText().trim().isEmpty())
            {
                if (addressField.getText().trim().isEmpty())
                {
                    TextComponent multiplayerServer = new TextComponent(nameField.getText().trim());

                    if (!EntryStore.entries.contains(multiplayerServer))
                    {
                        EntryStore.entries.add(multiplayerServer);
                        EntryStore.saveToFile();
                    }
                }
                else
                {
                    TextComponent multiplayerServer = new TextComponent(nameField.getText().trim(), addressField.getText().trim());

                    if (!EntryStore.entries.contains(multiplayerServer))
                    {
                        EntryStore.entries.add(multiplayerServer);
                        EntryStore.saveToFile();
                    }
                }
            }

            owner.displayScreen(parentScreen);
        }
        else if (menuButton.buttonId == 2)
        {
            owner.displayScreen(parentScreen);
        }
    }

    @Override
    public void mouseClicked(int color, int xPos, int button)
    {
        // Both fields see the click before the base class handles its buttons.
        nameField.mouseClicked(color, xPos, button);
        addressField.mouseClicked(color, xPos, button);
        super.mouseClicked(color, xPos, button);
    }

    @Override
    public void tick()
    {
        nameField.updateCursorCounter();
        addressField.tick();
    }

    @Override
    public void renderWidgets(int color, int xPos, float yPos)
    {
        refreshScreen();
        drawString(fontRenderer, ReportLabelD.decodeString("|@LAGRDV"), width / 2 - 100, 63, 10526880);
        drawString(fontRenderer, RuntimeChecks.unscramble("e2F B<G7"), width / 2 - 100, 104, 10526880);

        // A failure while drawing a field is printed and skipped, so the base class still draws
        // the buttons.
        try
        {
            nameField.drawTextBox();
            addressField.drawTextBox();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        super.renderWidgets(color, xPos, yPos);
    }

    @Override
    public void handleKeyPressed(char character, int keyPressed)
    {
        nameField.handleKeyPressed(character, keyPressed);
        addressField.handleKeyPressed(character, keyPressed);

        // Tab (character 9) moves focus to the address field when the name field has it, and to
        // the name field in every other case.
        if (character == 9)
        {
            if (nameField.isFocused())
            {
                nameField.setFocused(false);
                addressField.setFocused(true);
            }
            else
            {
                nameField.setFocused(true);
                addressField.setFocused(false);
            }
        }

        if (character == 13)
        {
            // Enter (character 13) acts like the first entry in buttons, which onLayout adds as
            // button 1, so it runs the save path.
            addWidget((MenuButton)buttons.get(0));
        }
    }
}
