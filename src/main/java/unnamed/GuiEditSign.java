package unnamed;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public final class GuiEditSign extends InputScreen
{
    /** Reference to the SlotConfig object. */
    private SlotConfig tileEntity;

    private int updateCounter;

    /** The number of the line that is being edited. */
    private int editLine;

    /** Button that finishes editing the sign. */
    private MenuButton doneButton;

    public String prompt = "Edit sign message:";
    private static final String EMPTY = "";

    public GuiEditSign(SlotConfig tileEntity)
    {
        this.tileEntity = tileEntity;
    }

    /**
     * Adds the buttons (and other controls) to the screen in question.
     */
     @Override public void onLayout()
    {
        this.buttons.clear();
        Keyboard.enableRepeatEvents(true);
        this.buttons.add(this.doneButton = new MenuButton(0, this.width / 2 - 100, this.height / 4 + 120, StatusLogger.decodeString(EMPTY)));
        this.tileEntity.setEnabled(false);
    }

    /**
     * Called when the screen is unloaded. Used to disable keyboard repeat events
     */
     @Override public void onOpen()
    {
        Keyboard.enableRepeatEvents(false);
        NetworkConnection conn = this.owner.getNetworkHandler();

        if (conn != null)
            conn.sendPacket(new SignUpdatePacket(this.tileEntity.x, this.tileEntity.y, this.tileEntity.z, this.tileEntity.names));

        this.tileEntity.setEnabled(true);
    }

    /**
     * Fired when a control is clicked. This is the equivalent of ActionListener.actionPerformed(ActionEvent e).
     */
    @Override public void actionPerformed(MenuButton parLe)
    {
        if (parLe.visible && parLe.buttonId == 0)
        {
            this.tileEntity.markDirty();
            this.owner.displayScreen((InputScreen)null);
        }
    }

    /**
     * Called each game tick, to update the screen.
     */
     @Override public void updateScreen()
    {
        ++this.updateCounter;
    }

    /**
     * Fired when a key is typed. This is the equivalent of KeyListener.keyTyped(KeyEvent e).
     */
     @Override public void keyTyped(char parChar, int parInt)
    {
        if (parInt == 200)
            this.editLine = this.editLine - 1 & 3;

        if (parInt == 208 || parInt == 28 || parInt == 156)
            this.editLine = this.editLine + 1 & 3;

        if (parInt == 14 && this.tileEntity.names[this.editLine].length() > 0)
            this.tileEntity.names[this.editLine] = this.tileEntity.names[this.editLine].substring(0, this.tileEntity.names[this.editLine].length() - 1);

        if (TextUtil2.isAllowedCharacter(parChar) && this.tileEntity.names[this.editLine].length() < 15)
            this.tileEntity.names[this.editLine] += parChar;

        if (parInt == 1)
            this.actionPerformed(this.doneButton);
    }

    /**
     * Draws the screen and all the components in it.
     */
     @Override public void renderWidgets(int mouseX, int mouseY, float partialTicks)
    {
        this.refreshScreen();
        this.drawCenteredString(this.fontRenderer, this.prompt, this.width / 2, 40, 16777215);
        GL11.glPushMatrix();
        GL11.glTranslatef(this.width / 2, 0.0F, 50.0F);
        float scale = 93.75F;
        GL11.glScalef(-scale, -scale, -scale);
        GL11.glRotatef(180.0F, 0.0F, 1.0F, 0.0F);
        float angle;

        if (this.tileEntity.getBlock() == Block.STANDING_SIGN)
        {
            angle = (float)(this.tileEntity.getRotation() * 360) / 16.0F;
            GL11.glRotatef(angle, 0.0F, 1.0F, 0.0F);
            GL11.glTranslatef(0.0F, -1.0625F, 0.0F);
        }
        else
        {
            int rotation = this.tileEntity.getRotation();
            angle = 0.0F;

            if (rotation == 2)
                angle = 180.0F;

            if (rotation == 4)
                angle = 90.0F;

            if (rotation == 5)
                angle = -90.0F;

            GL11.glRotatef(angle, 0.0F, 1.0F, 0.0F);
            GL11.glTranslatef(0.0F, -1.0625F, 0.0F);
        }

        if (this.updateCounter / 6 % 2 == 0)
            this.tileEntity.index = this.editLine;
        EntityRenderDispatcher.instance.renderEntity(this.tileEntity, -0.5D, -0.75D, -0.5D, 0.0F);
        this.tileEntity.index = -1;
        GL11.glPopMatrix();
        super.renderWidgets(mouseX, mouseY, partialTicks);
    }
}
