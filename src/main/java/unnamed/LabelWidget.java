/*
 * Container screen for an Inventory and a BlockAccess with a fixed textured background and two
 * titles. The constructor wraps both in an InventoryContainer2 and sets height3; renderBackground
 * centers the texture and onMouseHover writes the two names at fixed offsets.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class LabelWidget extends ContainerGui {
    
    private static final TextureHandle backgroundTexture = new TextureHandle(TexturePaths.decodeString(""));

    private Inventory stack;
    private BlockAccess label;

    private static final String EMPTY_STRING = "";

    @Override
    public void renderBackground(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.game.getTextureManager().bindTexture(backgroundTexture);
        // Centers the texture: width 400 and width3 176 give x 112.
        int centerX2 = (this.width - this.width3) / 2;
        int centerY2 = (this.height - this.height3) / 2;
        this.drawTexturedRect(centerX2, centerY2, 0, 0, this.width3, this.height3);
    }

    public LabelWidget(Inventory stack, BlockAccess tileEntity) {
        super(new InventoryContainer2(stack, tileEntity));
        this.stack = stack;
        label = tileEntity;
        isDragging = false;
        // 133 places the lower title at 133 − 96 + 2 = 39.
        height3 = 30 + 103;
    }

    @Override
    public void onMouseHover(int mouseX, int mouseY) {
        // A name is passed through I18n only when isEmpty() is false; otherwise it is drawn as
        // returned.
        String labelText = label.isEmpty() ? label.getName() : I18n.translate(label.getName());

        fontRenderer.drawStringNoShadow(labelText, 8, 6, 4210752);
        fontRenderer.drawStringNoShadow(stack.isEmpty() ? stack.getName() : I18n.translate(stack.getName()), 8, height3 - 96 + 2, 4210752);
    }
}
