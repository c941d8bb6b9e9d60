/*
 * Shows the player panel: a textured background with a player model that turns toward the mouse,
 * plus buttons for achievement and stats screens. renderWidgets records the mouse position that
 * render then passes to drawPlayer. When owner.panel.shouldSwitchScreen() is true, both layout and
 * each screen update open an extended inventory screen instead.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class PlayerPanel extends ContainerGui {

    private static final String EMPTY = "";
    private float mouseY;
    private float mouseX;

    @Override
    public void render(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        owner.getTextureManager().bind(backgroundTexture);
        int x = this.guiLeft;
        int y = this.guiTop;
        drawTexturedRect(x, y, 0, 0, width3, height3);
        // the model looks towards the last mouse position
        drawPlayer(x + 51, y + 75, 30, x + 51 - this.mouseX, y + 75 - 50 - this.mouseY, owner.player);
    }

    @Override
    public void updateScreen() {
        if (owner.panel.shouldSwitchScreen()) {
            owner.displayScreen(new ExtendedInventoryScreen(owner.player));
        }
    }

    @Override
    public void onMouseHover(int mouseX, int mouseY) {
        this.fontRenderer.drawString(I18n.translate(PanelStrings.decodeText("")),
                86, 16, 4210752);
    }

    public PlayerPanel(PlayerEntity player) {
        super(player.inputHandler);
        this.hovered = true;
    }

    @Override
    public void onButtonClicked(MenuButton button) {
        if (button.buttonId == 0) {
            // Each sub-screen receives this panel as its parent along with the player's progress.
            owner.displayScreen(new AchievementsScreen(this, owner.player.getProgress()));
        }
        if (button.buttonId == 1) {
            owner.displayScreen(new StatsScreen(this, owner.player.getProgress()));
        }
    }

    @Override
    public void onLayout() {
        // Buttons are cleared first so a layout that switches screens leaves none behind, and the
        // base layout runs only when no switch happens.
        buttons.clear();
        if (owner.panel.shouldSwitchScreen()) {
            owner.displayScreen(new ExtendedInventoryScreen(owner.player));
        } else {
            super.onLayout();
        }
    }

    /**
     * Draws an entity at (x, y) at the given scale, facing the offsets mouseX and mouseY. It
     * overwrites five rotation fields with angles from atan(offset / 40), renders, then puts the
     * saved values back so the entity's own state is unchanged afterwards.
     */
    public static void drawPlayer(int x, int y, int scale, float mouseX, float mouseY, Creature3 player) {
        GL11.glEnable(2903);
        GL11.glPushMatrix();
        GL11.glTranslatef(x, y, 50.0f);
        GL11.glScalef(-scale, scale, scale);
        GL11.glRotatef(180.0f, 0.0f, 0.0f, 1.0f);
        float savedHeadYaw = player.rotationYawHead;
        float savedBodyYaw = player.renderYawOffset;
        float savedHeadPitch = player.rotationPitch;
        float savedLeftArmYaw = player.prevRotationYaw;
        float savedRightArmYaw = player.rotationYaw;
        GL11.glRotatef(135.0f, 0.0f, 1.0f, 0.0f);
        Lighting.enableLighting();
        // The 135-degree turn about Y applies only while Lighting.enableLighting runs and is
        // undone before the model is drawn.
        GL11.glRotatef(-135.0f, 0.0f, 1.0f, 0.0f);
        GL11.glRotatef(-(float) Math.atan(mouseY / 40.0f) * 20.0f, 1.0f, 0.0f, 0.0f);
        // Angles level off for large offsets: an offset of 40 gives atan(1) ≈ 0.785, so head yaw ≈
        // 15.7 and body yaw ≈ 31.4, twice as much.
        player.rotationYawHead = (float) Math.atan(mouseX / 40.0f) * 20.0f;
        player.renderYawOffset = (float) Math.atan(mouseX / 40.0f) * 40.0f;
        player.rotationPitch = -(float) Math.atan(mouseY / 40.0f) * 20.0f;
        player.rotationYaw = player.renderYawOffset;
        player.prevRotationYaw = player.renderYawOffset;
        GL11.glTranslatef(0.0f, player.yOffset, 0.0f);
        RenderManager.instance.yaw = 180.0f;
        RenderManager.instance.renderEntity(player, 0.0, 0.0, 0.0, 0.0f, 1.0f);
        player.rotationYawHead = savedHeadYaw;
        player.renderYawOffset = savedBodyYaw;
        player.rotationPitch = savedHeadPitch;
        player.prevRotationYaw = savedLeftArmYaw;
        player.rotationYaw = savedRightArmYaw;
        GL11.glPopMatrix();
        Lighting.disableLighting();
        GL11.glDisable(32826);
        GlStateHelper.setActiveTexture(GlStateHelper.texture0Id);
        GL11.glDisable(3553);
        GlStateHelper.setActiveTexture(GlStateHelper.texture1Id);
    }

    @Override
    public void renderWidgets(int mouseX, int mouseY, float partialTicks) {
        super.renderWidgets(mouseX, mouseY, partialTicks);
        this.mouseX = mouseX;
        this.mouseY = mouseY;
    }
}
