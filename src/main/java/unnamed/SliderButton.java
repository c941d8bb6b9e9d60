/*
 * Slider widget that edits a SliderSetting in owner.gameSettings through a 0..1 position held in
 * sliderValue. A left press inside the button is handled by isMouseOver, which sets the value and
 * starts dragging. mouseDragged keeps updating the value while dragging and draws the knob, and
 * mouseReleased stops the drag. Each update stores the value through fromNormalized and refreshes
 * displayText.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class SliderButton extends MenuButton {

    private final float minValue;
    private float sliderValue;
    private SliderSetting setting;
    private static final String unusedString = "";
    private final float maxValue;
    public boolean dragging;

    @Override
    public void mouseReleased(int x, int y) {
        this.dragging = false;
    }

    @Override
    public boolean isMouseOver(GameContext owner, int x, int y) {
        if(super.isMouseOver(owner, x, y)) {
            // Maps x over a track that starts 4 units in from the left edge and is width - 8 long.
            // For example, x 100 and width 150 give a 142-unit track, so a mouse at 175 maps to
            // 71/142 = 0.5.
            this.sliderValue = (float)(x - (this.x + 4)) / (float)(this.width - 8);
            if(this.sliderValue < 0.0F) {
                this.sliderValue = 0.0F;
            }

            if(this.sliderValue > 1.0F) {
                this.sliderValue = 1.0F;
            }

            owner.gameSettings.setSettingValue(this.setting, this.setting.fromNormalized(this.sliderValue));
            this.displayText = owner.gameSettings.getDisplayString(this.setting);
            this.dragging = true;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void mouseDragged(GameContext owner, int x, int y) {
        if(this.hoverable) {
            if(this.dragging) {
                this.sliderValue = (float)(x - (this.x + 4)) / (float)(this.width - 8);
                if(this.sliderValue < 0.0F) {
                    this.sliderValue = 0.0F;
                }

                if(this.sliderValue > 1.0F) {
                    this.sliderValue = 1.0F;
                }

                float value = this.setting.fromNormalized(this.sliderValue);
                owner.gameSettings.setSettingValue(this.setting, value);
                // Normalising the stored value again makes the knob snap to what the setting
                // actually holds, not to the raw mouse position.
                this.sliderValue = this.setting.toNormalized(value);
                this.displayText = owner.gameSettings.getDisplayString(this.setting);
            }

            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            // The knob is drawn as two 4-wide halves taken from texture offsets 0 and 196 at row
            // 66.
            this.drawTexturedRect(this.x + (int)(this.sliderValue * (float)(this.width - 8)), this.y, 0, 66, 4, 20);
            this.drawTexturedRect(this.x + (int)(this.sliderValue * (float)(this.width - 8)) + 4, this.y, 196, 66, 4, 20);
        }

    }

    public SliderButton(int id, int x, int y, SliderSetting setting) {
        this(id, x, y, setting, 0.0F, 1.0F);
    }
    
    public SliderButton(int id, int x, int y, SliderSetting setting, float minValue, float maxValue) {
        super(id, x, y, 150, 20, "");
        this.sliderValue = 1.0F;
        this.setting = setting;
        this.minValue = minValue;
        this.maxValue = maxValue;
        GameContext instance = GameContext.getInstance();
        // The initial 1.0 is replaced here by the setting's current value, normalised to 0..1.
        this.sliderValue = setting.toNormalized(instance.gameSettings.getSettingValue(setting));
        this.displayText = instance.gameSettings.getDisplayString(setting);
    }

    @Override
    public int getHoverState(boolean mouseOver) {
        return 0;
    }
}
