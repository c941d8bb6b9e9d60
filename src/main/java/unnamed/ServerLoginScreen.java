/*
 * Lays out a name field, a masked password field and two buttons, then returns to the parent
 * screen after a sign-in or a cancel. onLayout creates both fields, so it has to run before any
 * tick, render, click or key call, since those all use the fields. Button 1 checks the input and
 * replaces the owner's session. Enter in either field acts as a press of that same button.
 */
package unnamed;

import org.lwjgl.input.Keyboard;

/**
 * Direct login from the account list: a name and a masked password. With a password it signs in through the
 * account service; without one the name becomes an offline session.
 */
public final class ServerLoginScreen extends InputScreen
{
    public InputScreen parentScreen;
    public TextField nameField;
    public WrappingTextField passwordField;
    public String statusMessage = "";

    public ServerLoginScreen(InputScreen parentScreen)
    {
        this.parentScreen = parentScreen;
    }

    @Override
    public void onLayout()
    {
        Keyboard.enableRepeatEvents(true);
        // This sign-in button is added first, which is why handleKeyPressed can reach it as
        // buttons.get(0). The second button only returns to the parent screen. Both labels are
        // empty.
        buttons.add(new MenuButton(1, width / 2 - 100, height / 4 + 96 + 12, ""));
        buttons.add(new MenuButton(2, width / 2 - 100, height / 4 + 96 + 36, ""));
        nameField = new TextField(fontRenderer, width / 2 - 100, 76, 200, 20);
        passwordField = new WrappingTextField(fontRenderer, width / 2 - 100, 116, 200, 20);
        nameField.setMaxStringLength(200);
        passwordField.setMaxLength(128);
    }

    @Override
    public void onOpen()
    {
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    public void addWidget(MenuButton menuButton)
    {
        if (menuButton.buttonId == 1)
        {
            // Both inputs are trimmed, so surrounding spaces never reach the session or the login
            // call. A name that is empty after trimming makes the press do nothing and leaves
            // statusMessage as it was.
            String name = nameField.getText().trim();
            String password = passwordField.getText().trim();

            if (name.isEmpty())
            {
                return;
            }

            // With no password the name alone becomes the session, with empty id and token, and no
            // login call is made.
            if (password.isEmpty())
            {
                owner.session = new Session(name, "", "");
                owner.displayScreen(parentScreen);
                return;
            }

            // A successful login replaces owner.session and closes the screen. A thrown exception
            // keeps the screen open and shows its message at y 150.
            try
            {
                owner.session = Login.logIn(name, password);
                owner.displayScreen(parentScreen);
            }
            catch (Exception e)
            {
                statusMessage = e.getMessage();
            }
        }
        else if (menuButton.buttonId == 2)
        {
            owner.displayScreen(parentScreen);
        }
    }

    @Override
    public void mouseClicked(int x, int y, int button)
    {
        // Each field checks the click against its own bounds for focus before super handles the
        // buttons.
        nameField.mouseClicked(x, y, button);
        passwordField.mouseClicked(x, y, button);
        super.mouseClicked(x, y, button);
    }

    @Override
    public void tick()
    {
        nameField.updateCursorCounter();
        passwordField.tick();
    }

    @Override
    public void renderWidgets(int mouseX, int mouseY, float partialTicks)
    {
        // The background is drawn first so the fields, status line and buttons paint over it.
        // 16777215 is 0xFFFFFF, which is white.
        refreshScreen();
        nameField.drawTextBox();
        passwordField.drawTextBox();
        drawCenteredString(fontRenderer, statusMessage, width / 2, 150, 16777215);
        super.renderWidgets(mouseX, mouseY, partialTicks);
    }

    @Override
    public void handleKeyPressed(char character, int keyPressed)
    {
        nameField.handleKeyPressed(character, keyPressed);
        passwordField.handleKeyPressed(character, keyPressed);

        // Character 9 is Tab, and it swaps focus between the fields. Both fields have already been
        // offered the key above.
        if (character == 9)
        {
            boolean nameFocused = nameField.isFocused();
            nameField.setFocused(!nameFocused);
            passwordField.setFocused(nameFocused);
        }

        // Character 13 is Enter, and it runs the same path as pressing the sign-in button.
        if (character == 13)
        {
            addWidget((MenuButton)buttons.get(0));
        }
    }
}
