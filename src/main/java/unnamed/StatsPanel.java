/*
 * Builds a panel-style component host whose constructor loads two TrueType fonts and then
 * registers one renderer per widget class: container frames, module toggle entries, option lists
 * and sliders. Each renderer draws its widget at the x, y it is given and reports the fixed
 * height, width, padding and margin used to lay widgets out. The renderers share the panel's fonts
 * through StatsPanel.this, and the static getters hand out the same fonts. The option-list
 * renderer keeps state between calls: render sets extraHeight and getHeight reads it, so the
 * reported height follows the expansion state of the last draw.
 */
package unnamed;

import java.text.DecimalFormat;
import java.util.Iterator;

import org.lwjgl.opengl.GL11;

public final class StatsPanel extends NamedComponentHost
{
    /**
     * Size 18 font used for frame titles, module names and option text; the size 14 labelFont is
     * used for toggle state text and slider labels.
     */
    private TrueTypeFontRenderer titleFont;
    private WaveformSource panelRenderer;
    private TrueTypeFontRenderer labelFont;
    
    public StatsPanel() {
        super(PanelNames.decodeString(""));
        this.titleFont = FontBuilder.create().load(TitleFontNames.decodeString(""), 18, 0, true, true, false).build();
        // Frame renderer: the header strip sits above the frame's y, the body is drawn below it
        // only while expanded, and two square buttons sit at the header's right end.
        this.panelRenderer = new WaveformSource() {
            @Override
            public float[] getHeaderBounds(final Component component) {
                final ContainerWidget frame = (ContainerWidget)component;
                // The header spans y - 13 to y - 1, a 12-pixel strip ending one pixel above the
                // body; a frame at y 50 gets a header from 37 to 49.
                return new float[] { frame.getX(), frame.getY() - 13.0f, frame.getX() + frame.getSize()[0], frame.getY() - 1.0f };
            }
            
            @Override
            public void render(final float x, final float y, final Component component) {
                final ContainerWidget frame = (ContainerWidget)component;
                final TextureFontRenderer fontRenderer = GameContext.getInstance().fontRenderer;
                // Drawn from the x, y passed in, while getHeaderBounds uses frame.getX and getY,
                // so the two agree only when those values are equal.
                GlRender.drawBorderedRect(x, y - 13.0f, x + frame.getSize()[0], y - 1.0f, -16777216, -1892469965);
                StatsPanel.this.titleFont.drawString(frame.getTitle(), x + 3.0f, y - 11.5f, 16777215);
                if (frame.isExpanded()) {
                    GlRender.drawBorderedRect(x, y, x + frame.getSize()[0], y + frame.getSize()[1], -16777216, -1892469965);
                }
                // Indices 0 to 3 describe the right button (expand symbol) and 4 to 7 the left
                // button (pin marker).
                final float[] buttons = this.getButtonBounds(frame);
                GlRender.drawBorderedRect(buttons[0], buttons[1], buttons[0] + buttons[2], buttons[1] + buttons[3], -16777216, -1895825408);
                // Half-pixel shift for the integer-positioned symbol text; each translate is
                // undone right after, and dropping the undo would shift all later drawing.
                GL11.glTranslatef(0.5f, 0.5f, 0.0f);
                fontRenderer.drawString(frame.isExpanded() ? ButtonSymbols.decodeString("") : ComponentRenderer.decodeString(""), (int)buttons[0] + 2, (int)buttons[1] + 1, 16777215);
                GL11.glTranslatef(-0.5f, -0.5f, 0.0f);
                GlRender.drawBorderedRect(buttons[4], buttons[5], buttons[4] + buttons[6], buttons[5] + buttons[7], -16777216, -1895825408);
                // The pin marker is three strings stacked at 2-pixel steps (y - 1, y + 1, y + 3);
                // an unpinned frame leaves that button empty.
                if (frame.isPinned()) {
                    GL11.glTranslatef(0.5f, 0.5f, 0.0f);
                    fontRenderer.drawString(ButtonSymbols.decodeString(""), (int)buttons[4] + 2, (int)buttons[5] - 1, 16777215);
                    fontRenderer.drawString(ComponentRenderer.decodeString(""), (int)buttons[4] + 2, (int)buttons[5] + 1, 16777215);
                    fontRenderer.drawString(ButtonSymbols.decodeString(""), (int)buttons[4] + 2, (int)buttons[5] + 3, 16777215);
                    GL11.glTranslatef(-0.5f, -0.5f, 0.0f);
                }
            }
            
            @Override
            public float getPadding() {
                return 2.0f;
            }
            
            // two buttons at the right end of the header: x, y, width, height for each
            @Override
            public float[] getButtonBounds(final Component component) {
                final ContainerWidget frame = (ContainerWidget)component;
                final float firstWidth = 9.0f;
                final float secondWidth = 9.0f;
                final float firstHeight = 9.0f;
                final float secondHeight = 9.0f;
                final float rightGap = 1.5f;
                final float bottomGap = 2.5f;
                // For a frame at x 10, y 50, width 100: the right button is at (99.5, 38.5) and
                // the left at (89.5, 38.5), both 9 by 9, leaving 1 pixel between them and 1.5 to
                // the frame's right edge.
                return new float[] { frame.getX() + frame.getSize()[0] - firstWidth - rightGap, frame.getY() - bottomGap - firstHeight, firstWidth, firstHeight, frame.getX() + frame.getSize()[0] - firstWidth - secondWidth - rightGap - 1.0f, frame.getY() - bottomGap - secondHeight, secondWidth, secondHeight };
            }
            
            @Override
            public float getMargin() {
                return 2.0f;
            }
        };
        this.labelFont = FontBuilder.create().load(PanelNames.decodeString(""), 14, 0, true, true, false).build();
        this.registerRenderer(ContainerWidget.class, this.panelRenderer);
        // Toggle renderer: a 30-wide state box per module entry, with the module's name drawn at
        // the frame's left.
        this.registerRenderer(TeamCommandEntry.class, new Shape() {
            @Override
            public void render(final float x, final float y, final Component component) {
                this.renderToggle(x, y, (TeamCommandEntry)component);
            }
            
            public void renderToggle(final float x, final float y, final TeamCommandEntry button) {
                final boolean enabled = button.getModule().isEnabled();
                final boolean hovered = button.isHovered();
                // Only the fill changes with hover; the border stays the same.
                GlRender.drawBorderedRect(x, y, button.getWidth() + x, button.getHeight() + y, -16777216, hovered ? -1358954496 : -1895825408);
                final TrueTypeFontRenderer stateFont = StatsPanel.this.labelFont;
                final String stateText = enabled ? EnabledText.decodeString("") : DisabledText.decodeString("");
                final TeamCommandEntry target = button;
                final float textOffset = 1.0f;
                // The horizontal argument is width + 2x - 2, twice the box's center minus 2; x 10
                // and width 30 give 48.
                stateFont.drawCenteredString(stateText, target.getWidth() + x * 2.0f - 2.0f, y + textOffset, 16777215);
                // The name is placed at the parent frame's x + 2 rather than at x, so it stays at
                // the frame's left edge wherever the state box is; its color switches when the
                // module is enabled.
                StatsPanel.this.titleFont.drawString(button.getModule().getName(), button.getParent().getX() + 2.0f, y - 0.5f, button.getModule().isEnabled() ? 65280 : 16777215);
            }
            
            @Override
            public float getHeight() {
                return 9.0f;
            }
            
            @Override
            public float getPadding() {
                return 3.0f;
            }
            
            @Override
            public float getMargin() {
                return 1.0f;
            }
            
            @Override
            public float getMinWidth() {
                return 66.0f;
            }
            
            @Override
            public float getWidth() {
                return 30.0f;
            }
        });
        this.registerRenderer(OptionListWidget.class, new Shape() {
            // Extra height of the open option list; written by renderDropdown and read by
            // getHeight.
            private float extraHeight;
            
            @Override
            public void render(final float x, final float y, final Component component) {
                this.renderDropdown(x, y, (OptionListWidget)component);
            }
            
            public void renderDropdown(final float x, final float y, final OptionListWidget dropdown) {
                // Reset first so a collapsed dropdown reports 11, and so getHeight inside the loop
                // below yields 11-pixel rows.
                this.extraHeight = 0.0f;
                // The hover fill shows only while collapsed.
                GlRender.drawBorderedRect(x, y, x + dropdown.getWidth(), y + dropdown.getHeight(), -16777216, (dropdown.isHovered() && !dropdown.isExpanded()) ? -1358954496 : -1895825408);
                StatsPanel.this.titleFont.drawString(dropdown.getSelected(), x + 2.0f, y + 1.0f, 16777215);
                // A size 7 black triangle with a size 5 one drawn over it one pixel to the right
                // forms an outlined arrow whose direction follows isExpanded.
                GlRender.drawTriangle(x + dropdown.getWidth() - 9.0f, dropdown.isExpanded() ? (y + 8.5f) : (y + 9.5f), 7.0, dropdown.isExpanded(), -16777216);
                GlRender.drawTriangle(x + dropdown.getWidth() - 8.0f, dropdown.isExpanded() ? (y + 8.0f) : (y + 8.0f), 5.0, dropdown.isExpanded(), -1);
                if (dropdown.isExpanded()) {
                    float optionY = y + dropdown.getHeight();
                    final Iterator<String> iterator = dropdown.getOptions().iterator();
                    while (iterator.hasNext()) {
                        final String option = iterator.next();
                        // The selected option is already shown in the header row; every entry
                        // equal to it is skipped, not just one.
                        if (option.equals(dropdown.getSelected())) {
                            continue;
                        }
                        // indexOf gives the option's first index, so the other fill applies when
                        // that index equals getSelectedIndex.
                        GlRender.drawRect(x, optionY, x + dropdown.getWidth(), optionY + this.getHeight(), (dropdown.getOptions().indexOf(option) == dropdown.getSelectedIndex()) ? -1357836015 : -1358954496);
                        StatsPanel.this.titleFont.drawString(option, x + 2.5f, optionY, 16777215);
                        optionY += this.getHeight();
                    }
                    // Room for every option but one; 4 options with a dropdown height of 11 give
                    // extraHeight 33 and getHeight 44. It is set after drawing, so it takes effect
                    // for later getHeight calls.
                    this.extraHeight = dropdown.getHeight() * (dropdown.getOptions().size() - 1);
                }
            }
            
            @Override
            public float getHeight() {
                return 11.0f + this.extraHeight;
            }
            
            @Override
            public float getPadding() {
                return 3.0f;
            }
            
            @Override
            public float getMargin() {
                return 1.0f;
            }
            
            @Override
            public float getWidth() {
                return 100.0f;
            }
        });
        this.registerRenderer(SliderWidget.class, new Shape() {
            @Override
            public void render(final float x, final float y, final Component component) {
                this.renderSlider(x, y, (SliderWidget)component);
            }
            
            public void renderSlider(final float x, final float y, final SliderWidget slider) {
                // INTEGER settings get one pattern and every other type gets the other; a new
                // DecimalFormat is built on each draw.
                final DecimalFormat decimalFormat = new DecimalFormat((slider.getSetting().getType() == SettingType.INTEGER) ? SliderText.decodeString("") : SliderFormat.decodeString(""));
                final String s = decimalFormat.format(slider.getSetting().getValue());
                GlRender.drawBorderedRect(x, y, x + this.getWidth(), y + this.getHeight(), -16777216, -1624034509);
                // Knob center as the value's fraction of the range across the track; min 0, max
                // 10, value 5 and width 100 give 50.
                double offset = this.getWidth() * (slider.getSetting().getDoubleValue() - slider.getMin()) / (slider.getMax() - slider.getMin());
                // This check reduces to offset < 4.5 and the next to offset > 95.5, keeping the
                // knob inside the track; value 0 gives offset 0, which is raised to 4.5.
                if (x + (offset - 4.5f) < x) {
                    offset = 4.5f;
                }
                if (x + offset + 4.5f > x + this.getWidth()) {
                    offset = this.getWidth() - 4.5f;
                }
                final float leftInset = 1.0f;
                final float top = y + leftInset;
                final float rightInset = 1.0f;
                // With the 1-pixel insets the knob spans x + offset - 3.5 to x + offset + 3.5 and
                // leaves 1 pixel above and below.
                GlRender.drawBorderedRect(x + leftInset + offset - 4.5f, top, x - rightInset + offset + 4.5f, y - rightInset + this.getHeight(), -16777216, -1895825408);
                // The horizontal argument is width + 2x, twice the track's center.
                StatsPanel.this.labelFont.drawCenteredString(SliderText.decodeString("") + slider.getName() + SliderFormat.decodeString("") + s, this.getWidth() + x * 2.0f, y + 2.5f, 65280);
            }
            
            @Override
            public float getHeight() {
                return 12.0f;
            }
            
            @Override
            public float getPadding() {
                return 3.0f;
            }
            
            @Override
            public float getMargin() {
                return 1.0f;
            }
            
            @Override
            public float getWidth() {
                return 100.0f;
            }
        });
    }
    
    @Override
    public float getHeaderHeight() {
        return 14.0f;
    }
    
    @Override
    public float getComponentGap() {
        return 2.0f;
    }
    
    /**
     * Static accessors returning the fonts the constructor built.
     */
    public static TrueTypeFontRenderer getLabelFont(final StatsPanel panel) {
        return panel.labelFont;
    }
    
    public static TrueTypeFontRenderer getTitleFont(final StatsPanel panel) {
        return panel.titleFont;
    }
}
