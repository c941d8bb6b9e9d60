/*
 * Shows details of one ServerInfo, with a scrollable list of its tags and buttons that open other
 * screens or query an ApiClient. onLayout lays out buttons on 13-pixel rows from computeRowY and
 * builds an anonymous ScrollBar, which reads private state through the static accessors. Clicks
 * are dispatched by button id in addWidget, and yes/no answers return through onButtonAction with
 * id 3 or 1. The list writes selectedIndex, and openDeleteDialog reads it; confirmed is set after
 * a successful API check and consulted when going back to the parent. Each API check that changes
 * kind reruns onLayout so the buttons match the new state.
 */
package unnamed;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;

public final class WorldSelectionScreen extends InputScreen
{
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Screen restored by button 10; it is cast to ServerBrowserScreen when confirmed is set.
     */
    private final InputScreen parent;
    private MenuButton deleteButton;
    private MenuButton recreateButton;
    private ScrollBar scrollBar;
    /**
     * Source of the tags, title, description, kind, enabled flag and timestamp; this screen
     * changes kind and removes tags from it.
     */
    private ServerInfo saveAccess;
    /**
     * -1 means no entry is selected; openDeleteDialog checks the range before using it.
     */
    private int selectedIndex = -1;
    private static final String EMPTY_TEXT = "";
    private MenuButton joinButton;
    private MenuButton renameButton;
    private MenuButton copyButton;
    private MenuButton cancelButton;
    private MenuButton moreButton;
    /**
     * Captured when the yes/no dialog opens, and sent to ApiClient.rename once id 3 comes back
     * true.
     */
    private String selectedName;
    private int listTop;
    private int centerX;
    private int panelHeight;
    /**
     * Set only when validateSave or confirmOverwrite gets a true answer from the API.
     */
    private boolean confirmed;
    private MenuButton createButton;

    public WorldSelectionScreen(InputScreen parent, ServerInfo saveAccess)
    {
        this.parent = parent;
        this.saveAccess = saveAccess;
    }

    public void onLayout()
    {
        // panelHeight also serves as the width of a two-button column: each button is 180 / 2 - 2
        // = 88 wide, and the second starts 92 pixels right. With width 640, the left column starts
        // at x 120 and the right one at 320.
        this.listTop = this.width / 2 - 200;
        this.panelHeight = 180;
        this.centerX = this.width / 2;
        // Turned off again in onOpen.
        Keyboard.enableRepeatEvents(true);
        // Clearing first lets onLayout run again after kind changes without adding duplicate
        // buttons.
        this.buttons.clear();

        // Only one of the create button (id 0) and the join button (id 1) is added, chosen by the
        // current kind; both take the same slot.
        if (this.saveAccess.kind.equals(""))
        {
            this.buttons.add(this.createButton = new MenuButton(0, this.listTop, this.computeRowY(12), this.panelHeight / 2 - 2, 20, I18n.translate(ValueAssertions.decodeString(""))));
            this.createButton.visible = !this.saveAccess.enabled;
        }
        else
        {
            this.buttons.add(this.joinButton = new MenuButton(1, this.listTop, this.computeRowY(12), this.panelHeight / 2 - 2, 20, I18n.translate(Probe.decodeString(""))));
            this.joinButton.visible = !this.saveAccess.enabled;
        }

        // Row 12 is y 196 and row 10 is y 170, giving two bottom rows of paired buttons in each
        // column.
        this.buttons.add(this.moreButton = new MenuButton(7, this.listTop + this.panelHeight / 2 + 2, this.computeRowY(12), this.panelHeight / 2 - 2, 20, I18n.translate(ValueAssertions.decodeString(""))));
        this.buttons.add(this.copyButton = new MenuButton(5, this.listTop, this.computeRowY(10), this.panelHeight / 2 - 2, 20, I18n.translate(Probe.decodeString(""))));
        this.buttons.add(this.cancelButton = new MenuButton(6, this.listTop + this.panelHeight / 2 + 2, this.computeRowY(10), this.panelHeight / 2 - 2, 20, I18n.translate(ValueAssertions.decodeString(""))));
        this.buttons.add(this.recreateButton = new MenuButton(4, this.centerX, this.computeRowY(10), this.panelHeight / 2 - 2, 20, I18n.translate(Probe.decodeString(""))));
        this.buttons.add(this.renameButton = new MenuButton(3, this.centerX + this.panelHeight / 2 + 2, this.computeRowY(10), this.panelHeight / 2 - 2, 20, I18n.translate(ValueAssertions.decodeString(""))));
        this.buttons.add(this.deleteButton = new MenuButton(8, this.centerX, this.computeRowY(12), this.panelHeight / 2 - 2, 20, I18n.translate(Probe.decodeString(""))));
        // The id 10 button has no field and no visibility rule, so it is shown whatever enabled
        // is.
        this.buttons.add(new MenuButton(10, this.centerX + this.panelHeight / 2 + 2, this.computeRowY(12), this.panelHeight / 2 - 2, 20, I18n.translate(ValueAssertions.decodeString(""))));
        // The list sits in the right column from row 2 (y 66) down to row 9, a height of 157 - 66
        // = 91, with 12-pixel slots.
        this.scrollBar = new ScrollBar(this.this_, getCenterX(this), getRowYFor(this, 2), getPanelHeight(this), getRowYFor(this, 9) - getRowYFor(this, 2), 12)
        {
            public int getSize()
            {
                // One more than the tag count, which leaves a trailing empty row.
                return WorldSelectionScreen.getSaveAccess(WorldSelectionScreen.this).tags.size() + 1;
            }
            /**
             * Selects the clicked entry unless it is the trailing empty row
             */
            public void elementClicked(int index, boolean pressed)
            {
                if (index < WorldSelectionScreen.getSaveAccess(WorldSelectionScreen.this).tags.size())
                {
                    WorldSelectionScreen.setSelectedIndex(WorldSelectionScreen.this, index);
                }
            }
            /**
             * Returns true if the element passed in is currently selected
             */
            public boolean isSelected(int index)
            {
                if (index == WorldSelectionScreen.getSelectedIndex(WorldSelectionScreen.this))
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
            public void drawBackground()
            {
            }
            public void drawSlot(int index, int x, int y, int height, VertexBatch batch)
            {
                // The trailing extra row draws nothing.
                if (index < WorldSelectionScreen.getSaveAccess(WorldSelectionScreen.this).tags.size())
                {
                    this.drawEntryLabel(index, x, y, height, batch);
                }
            }

            private void drawEntryLabel(int index, int x, int y, int height, VertexBatch renderer)
            {
                String s = (String)WorldSelectionScreen.getSaveAccess(WorldSelectionScreen.this).tags.get(index);
                WorldSelectionScreen.this.drawString(WorldSelectionScreen.this.fontRenderer, s, x + 2, y + 1, 16777215);
            }
            // For example, 3 tags give 4 rows * 12 = 48 pixels.
            public int getContentHeight()
            {
                return this.getSize() * 12;
            }
        };
        // All these actions are hidden while enabled is true; the create or join button got the
        // same rule when it was built.
        this.copyButton.visible = !this.saveAccess.enabled;
        this.cancelButton.visible = !this.saveAccess.enabled;
        this.recreateButton.visible = !this.saveAccess.enabled;
        this.renameButton.visible = !this.saveAccess.enabled;
        this.deleteButton.visible = !this.saveAccess.enabled;
    }

    /**
     * These static accessors exist so the anonymous ScrollBar can reach the screen's private
     * state.
     */
    public static int getCenterX(WorldSelectionScreen screen)
    {
        return screen.centerX;
    }

    public static int getPanelHeight(WorldSelectionScreen screen)
    {
        return screen.panelHeight;
    }

    public static int getRowYFor(WorldSelectionScreen screen, int row)
    {
        return screen.computeRowY(row);
    }

    /**
     * Returns the index it stored.
     */
    public static int setSelectedIndex(WorldSelectionScreen screen, int index)
    {
        screen.selectedIndex = index;
        return index;
    }

    /**
     * Handles mouse input.
     */
    public void mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        super.mouseClicked(mouseX, mouseY, mouseButton);
    }

    public void onOpen()
    {
        Keyboard.enableRepeatEvents(false);
    }

    public void onClose()
    {
    }

    public static ServerInfo getSaveAccess(WorldSelectionScreen screen)
    {
        return screen.saveAccess;
    }

    public static int getSelectedIndex(WorldSelectionScreen screen)
    {
        return screen.selectedIndex;
    }

    public void onKeyTyped(char typedChar, int keyCode)
    {
    }

    public void addWidget(MenuButton button)
    {
        // Hidden buttons are ignored, so the enabled flag also blocks their actions.
        if (button.visible)
        {
            if (button.buttonId == 10)
            {
                // After a successful API check, the parent's selection is reset before it is shown
                // again.
                if (this.confirmed)
                {
                    ((ServerBrowserScreen)this.parent).resetSelection();
                }

                this.this_.displayScreen(this.parent);
            }
            else if (button.buttonId == 5)
            {
                this.this_.displayScreen(new GuiScreenAddServer(this, this.parent, this.saveAccess));
            }
            else if (button.buttonId == 1)
            {
                String s1 = I18n.translate(ValueAssertions.decodeString(""));
                String s = I18n.translate(Probe.decodeString(""));
                // The OptionsScreen is built with id 1, and its answer arrives in onButtonAction
                // under that id.
                this.this_.displayScreen(new OptionsScreen(this, OptionsScreen$1.this_, s1, s, 1));
            }
            else if (button.buttonId == 0)
            {
                this.validateSave();
            }
            else if (button.buttonId == 4)
            {
                // PromptScreen gets both the parent and this screen, along with the shared
                // ServerInfo.
                this.this_.displayScreen(new PromptScreen(this.parent, this, this.saveAccess));
            }
            else if (button.buttonId == 3)
            {
                this.openDeleteDialog();
            }
            else if (button.buttonId == 6)
            {
                this.this_.displayScreen(new ServerInfoScreen(this, this.saveAccess));
            }
            else if (button.buttonId == 7)
            {
                this.this_.displayScreen(new ClipboardLinkScreen(this, this.saveAccess));
            }
            else if (button.buttonId == 8)
            {
                // Only the ServerInfo's timestamp is passed on.
                this.this_.displayScreen(new HistoryScreen(this, this.saveAccess.timestamp));
            }
        }
    }

    /**
     * Builds a client for the host and port from getLookup and the current session, then asks
     * isFavorite for this timestamp. When the answer is true, it marks the screen confirmed,
     * replaces kind and rebuilds the layout. Either exception is only logged, and the state stays
     * unchanged.
     */
    private void validateSave()
    {
        ServerAddress iservermanagerscreen = this.this_.getLookup();
        ApiClient iservermanager = new ApiClient(iservermanagerscreen.getHost(), iservermanagerscreen.getPort(), "", GameContext.getInstance().getSession());

        try
        {
            if (iservermanager.isFavorite(this.saveAccess.timestamp))
            {
                this.confirmed = true;
                this.saveAccess.kind = "";
                this.onLayout();
            }
        }
        catch (ErrorCodeException e)
        {
            LOGGER.error(ValueAssertions.decodeString(""));
        }
        catch (IOException ioexception)
        {
            LOGGER.error(Probe.decodeString(""));
        }
    }

    /**
     * Id 3 comes from the dialog opened in openDeleteDialog, and id 1 from the OptionsScreen
     * opened by button 1; the two checks are independent.
     */
    public void onButtonAction(boolean result, int id)
    {
        if (id == 3)
        {
            if (result)
            {
                ServerAddress iservermanagerscreen = this.this_.getLookup();
                ApiClient iservermanager = new ApiClient(iservermanagerscreen.getHost(), iservermanagerscreen.getPort(), "", GameContext.getInstance().getSession());

                try
                {
                    // A failing call is only logged; the local entry is removed either way.
                    iservermanager.rename(this.saveAccess.timestamp, this.selectedName);
                }
                catch (ErrorCodeException e)
                {
                    LOGGER.error(Probe.decodeString(""));
                }

                this.deleteEntry(this.selectedIndex);
            }

            // A new instance is shown, so selectedIndex starts at -1 again and confirmed starts at
            // false.
            this.this_.displayScreen(new WorldSelectionScreen(this.parent, this.saveAccess));
        }

        if (id == 1)
        {
            if (result)
            {
                this.confirmOverwrite();
            }

            // Unlike id 3, this shows the same instance again, so selection and confirmed are
            // kept.
            this.this_.displayScreen(this);
        }
    }

    private void deleteEntry(int index)
    {
        this.saveAccess.tags.remove(index);
    }

    /**
     * Works like validateSave, but asks isMember instead of isFavorite.
     */
    private void confirmOverwrite()
    {
        ServerAddress iservermanagerscreen = this.this_.getLookup();
        ApiClient iservermanager = new ApiClient(iservermanagerscreen.getHost(), iservermanagerscreen.getPort(), "", GameContext.getInstance().getSession());

        try
        {
            if (iservermanager.isMember(this.saveAccess.timestamp))
            {
                this.confirmed = true;
                this.saveAccess.kind = "";
                this.onLayout();
            }
        }
        catch (ErrorCodeException e)
        {
            LOGGER.error(ValueAssertions.decodeString(""));
        }
        catch (IOException ioexception)
        {
            LOGGER.error(Probe.decodeString(""));
        }
    }

    private void openDeleteDialog()
    {
        // Does nothing when nothing is selected (-1) or when the index has fallen outside the
        // list.
        if (this.selectedIndex >= 0 && this.selectedIndex < this.saveAccess.tags.size())
        {
            this.selectedName = (String)this.saveAccess.tags.get(this.selectedIndex);
            // Id 3 routes the dialog's answer to the first branch of onButtonAction.
            DialogButton guiyesno = new DialogButton(this, ValueAssertions.decodeString(""), I18n.translate(Probe.decodeString("")) + ValueAssertions.decodeString("") + this.selectedName + Probe.decodeString(""), 3);
            this.this_.displayScreen(guiyesno);
        }
    }

    /**
     * Rows are 13 pixels apart starting at 40: row 1 is y 53, row 2 is 66 and row 12 is 196.
     */
    private int computeRowY(int line)
    {
        return 40 + line * 13;
    }

    public void renderWidgets(int mouseX, int mouseY, float partialTicks)
    {
        // Draws each grey (10526880) label with its white value on the next row: rows 1/2, 4/5 and
        // 7/8 in the left column. The right column gets a label on row 1, just above the list.
        this.drawBackground();
        // The list is drawn before the labels and before the buttons drawn by the superclass.
        this.scrollBar.drawScreen(mouseX, mouseY, partialTicks);
        this.drawCenteredString(this.fontRenderer, I18n.translate(Probe.decodeString("")), this.width / 2, 17, 16777215);
        this.drawString(this.fontRenderer, I18n.translate(ValueAssertions.decodeString("")), this.listTop, this.computeRowY(1), 10526880);
        this.drawString(this.fontRenderer, this.saveAccess.getTitle(), this.listTop, this.computeRowY(2), 16777215);
        this.drawString(this.fontRenderer, I18n.translate(Probe.decodeString("")), this.listTop, this.computeRowY(4), 10526880);
        this.drawString(this.fontRenderer, this.saveAccess.getDescription(), this.listTop, this.computeRowY(5), 16777215);
        this.drawString(this.fontRenderer, I18n.translate(ValueAssertions.decodeString("")), this.listTop, this.computeRowY(7), 10526880);
        this.drawString(this.fontRenderer, this.getDifficultyName(), this.listTop, this.computeRowY(8), 16777215);
        this.drawString(this.fontRenderer, I18n.translate(Probe.decodeString("")), this.centerX, this.computeRowY(1), 10526880);
        super.renderWidgets(mouseX, mouseY, partialTicks);
    }

    private String getDifficultyName()
    {
        // When enabled is set, a fixed translated-free string is returned instead of kind.
        if (this.saveAccess.enabled)
        {
            return ValueAssertions.decodeString("");
        }
        else
        {
            // Lower-cases kind and then capitalises its first letter, so "NORMAL" becomes
            // "Normal".
            String s = this.saveAccess.kind.toLowerCase();
            return Character.toUpperCase(s.charAt(0)) + s.substring(1);
        }
    }
}
