/*
 * Slider control for a numeric Setting. A click toggles drag mode, and while drag mode is on each
 * drag event maps the mouse position onto the setting's range and writes it as an int, float or
 * double. Drag mode also ends as soon as the left mouse button is found released.
 */
package unnamed;

import java.awt.Point;

import org.lwjgl.input.Mouse;

public final class SliderWidget extends AbstractComponent {
    private boolean dragging;
    private Setting setting;

    @Override
    public void mouseDragged(int n, int n2) {
        // Drags are ignored unless a click has turned dragging on.
        if (this.dragging) {
            // Releasing button 0 ends the drag even without another click.
            if (!Mouse.isButtonDown(0)) {
                this.dragging = false;
                return;
            }
            // Past the right edge the value snaps to max, and past the left edge it snaps to min.
            // This is the only clamping, because the proportional update below rejects
            // out-of-range values instead of clamping them.
            if (n > this.getX() + this.getWidth()) {
                try {
                    if (this.setting.getType() == SettingType.INT) {
                        this.setting.setValue((int) this.getMax());
                    } else if (this.setting.getType() == SettingType.FLOAT) {
                        this.setting.setValue((float) this.getMax());
                    } else if (this.setting.getType() == SettingType.DOUBLE) {
                        this.setting.setValue(this.getMax());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (n < this.getX()) {
                try {
                    if (this.setting.getType() == SettingType.INT) {
                        this.setting.setValue((int) this.getMin());
                    } else if (this.setting.getType() == SettingType.FLOAT) {
                        this.setting.setValue((float) this.getMin());
                    } else if (this.setting.getType() == SettingType.DOUBLE) {
                        this.setting.setValue(this.getMin());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The position is taken from GlRender's mouse coordinates relative to the bounds, not
            // from the n and n2 arguments.
            Point point = new Point(GlRender.getMouseX(), GlRender.getMouseYInverted());
            Point point2 = point;
            point.x = (int) (point.x - this.getBounds().getX());
            point.y = (int) (point.y - this.getBounds().getY());
            double d = point.x / this.getWidth();
            // Linear map from fraction to range. Example: min 0, max 10, width 100, mouse 25 px in
            // gives 0.25 and 2.5, which an INT setting stores as 2 because the cast truncates.
            double d2 = this.getMin() + d * (this.getMax() - this.getMin());
            try {
                if (!(d2 >= this.getMin()) || !(d2 <= this.getMax())) {
                    return;
                }
                if (this.setting.getType() == SettingType.INT) {
                    this.setting.setValue((int) d2);
                    return;
                }
                if (this.setting.getType() == SettingType.FLOAT) {
                    this.setting.setValue((float) d2);
                    return;
                }
                // Setting types other than INT, FLOAT and DOUBLE are left unchanged.
                if (this.setting.getType() != SettingType.DOUBLE) {
                    return;
                }
                this.setting.setValue(d2);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    @Override
    public void mouseClicked(int n, int n2, int n3) {
        boolean bl;
        // Toggles drag mode on any click, whatever the button or position.
        this.dragging = !this.dragging ? (bl = true) : false;
    }

    public SliderWidget(Setting setting, String string, ContainerWidget container) {
        super(0, container, string);
        this.setting = setting;
    }

    public Setting getSetting() {
        return this.setting;
    }

    public String getName() {
        return this.getDisplayName();
    }

    /**
     * The range's upper bound is taken from setting.getTime() and the lower bound from
     * getTimeValue().
     */
    public double getMax() {
        return this.setting.getTime();
    }

    public double getMin() {
        return this.setting.getTimeValue();
    }
}
