/*
 * Lets the user edit one text value for a NamedDataEntry and send it to the server. initGui
 * creates two buttons and two text fields seeded from screenData, so it must run before any input
 * or drawing. keyTyped and mouseClicked pass input to both fields and keep the Done button visible
 * only while the first field holds non-blank text. Enter triggers button 0 and Escape triggers
 * button 1, through the same actionPerformed that mouse clicks reach. Button 0 encodes the entry
 * and the text into a packet, sends it and closes the screen; button 1 only closes.
 */
package unnamed;

import io.netty.buffer.Unpooled;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;

public final class EditScreen extends InputScreen {
    
    /**
     * Second text field at y 135 that cannot lose focus; it shows the parent's label when there is
     * a parent and is drawn only while non-empty.
     */
    private TextField guiTop;
    private static final String EMPTY_STRING_LITERAL = "";
    private MenuButton doneButton;
    private static final Logger LOGGER = LogManager.getLogger();
    private TextField textField;
    /**
     * Supplies the type id, its own encoding, the default text and the optional parent for both
     * fields and the packet.
     */
    private final NamedDataEntry screenData;
    /**
     * Button id 1, which closes the screen without sending; Escape routes here.
     */
    private MenuButton chatField;
    
    @Override
    public void keyTyped(char typedChar, int keyCode) {
        textField.keyTyped(typedChar, keyCode);
        guiTop.keyTyped(typedChar, keyCode);
        // Recomputed after every key so blank or whitespace-only text hides Done; because
        // actionPerformed ignores invisible buttons, Enter then does nothing.
        doneButton.visible = textField.getText().trim().length() > 0;
        // LWJGL key codes: 28 is Return, 156 is numpad Enter, 1 is Escape.
        if (keyCode == 28 || keyCode == 156) {
            actionPerformed(doneButton);
        }
        else if (keyCode == 1) {
            actionPerformed(chatField);
        }
    }
    
    @Override
    public void updateScreen() {
        textField.updateCursorCounter();
    }
    
    @Override
    public void actionPerformed(MenuButton button) {
        if (!button.visible) {
            return;
        }
        if (button.buttonId == 1) {
            mc.displayGuiScreen(null);
            return;
        }
        if (button.buttonId == 0) {
            // Payload order is one type-id byte, then the entry's own encoding, then the text; a
            // reader must consume them in that order.
            PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
            try {
                buffer.writeByte(screenData.getTypeId());
                screenData.encode(buffer.getBuffer());
                buffer.writeString(textField.getText());
                mc.getNetHandler().sendPacket(new FireworkDataPacket(ScreenText.decodeString(""), buffer.getBuffer()));
            }
            catch (Exception ex) {
                // A failed encode or send is only logged; the finally block releases the buffer
                // either way and the screen still closes.
                LOGGER.error(ScreenMessages.decodeString(""), ex);
            }
            finally {
                buffer.release();
            }
            mc.displayGuiScreen(null);
        }
    }
    
    public EditScreen(NamedDataEntry screenData) {
        this.screenData = screenData;
    }
    
    @Override
    public void mouseClicked(int mouseX, int mouseY, int button) {
        // The superclass handles button clicks first, then each field gets the click so focus
        // follows the pointer.
        super.mouseClicked(mouseX, mouseY, button);
        textField.mouseClicked(mouseX, mouseY, button);
        guiTop.mouseClicked(mouseX, mouseY, button);
    }
    
    @Override
    public void onGuiClosed() {
        Keyboard.enableRepeatEvents(false);
    }
    
    @Override
    public void initGui() {
        // Held keys repeat while typing; onGuiClosed switches repeat off again.
        Keyboard.enableRepeatEvents(true);
        // Cleared so that calling initGui again does not stack duplicate buttons; the fields are
        // rebuilt and reset to their default text.
        buttons.clear();
        // Two 150-wide buttons with an 8-pixel gap about the center: for width 400 and height 240,
        // Done sits at x 46 and the other at x 204, both at y 192.
        buttons.add(doneButton = new MenuButton(0, width / 2 - 4 - 150, height / 4 + 120 + 12, 150, 20, I18n.translate(ScreenText.decodeString(""))));
        buttons.add(chatField = new MenuButton(1, width / 2 + 4, height / 4 + 120 + 12, 150, 20, I18n.translate(ScreenMessages.decodeString(""))));
        textField = new TextField(fontRenderer, width / 2 - 150, 50, 300, 20);
        textField.setMaxStringLength(32767);
        textField.setFocused(true);
        textField.setText(screenData.getDefaultText());
        guiTop = new TextField(fontRenderer, width / 2 - 150, 135, 300, 20);
        guiTop.setMaxStringLength(32767);
        guiTop.setCanLoseFocus(false);
        guiTop.setText(screenData.getDefaultText());
        // A parent's label takes precedence over the default text in the second field.
        if (screenData.getParent() != null) {
            guiTop.setText(screenData.getParent().getLabel());
        }
        doneButton.visible = (textField.getText().trim().length() > 0);
    }
    
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawBackground();
        drawCenteredString(fontRenderer, I18n.translate(ScreenText.decodeString("")), width / 2, 20, 16777215);
        drawString(fontRenderer, I18n.translate(ScreenMessages.decodeString("")), width / 2 - 150, 37, 10526880);
        textField.drawTextBox();
        final int top = 75;
        // Each helper line goes one font height lower; with fontHeight 9 they land at y 75, 84 and
        // 93, leaving lines at 3.
        int lines = 0;
        drawString(fontRenderer, I18n.translate(ScreenText.decodeString("")), width / 2 - 150, top + lines++ * fontRenderer.fontHeight, 10526880);
        drawString(fontRenderer, I18n.translate(ScreenMessages.decodeString("")), width / 2 - 150, top + lines++ * fontRenderer.fontHeight, 10526880);
        drawString(fontRenderer, I18n.translate(ScreenText.decodeString("")), width / 2 - 150, top + lines++ * fontRenderer.fontHeight, 10526880);
        if (guiTop.getText().length() > 0) {
            // lines is reused as a y coordinate: 75 + 3 × 9 + 20 = 122, just above the second
            // field at y 135.
            lines = top + lines * fontRenderer.fontHeight + 20;
            drawString(fontRenderer, I18n.translate(ScreenMessages.decodeString("")), width / 2 - 150, lines, 10526880);
            guiTop.drawTextBox();
        }
        // Drawn last so the buttons appear over the rest of the screen.
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
