/*
 * Builds a panel whose constructor registers one drawing strategy for each of four widget classes.
 * Container widgets get a title strip with a caption and two small buttons. TeamCommandEntry rows
 * get boxes with three states, tinted by whether their module is enabled. OptionListWidget rows
 * draw a drop-down list, and SliderWidget rows draw a bar with a knob and a formatted value. All
 * four strategies draw their main text with the shared header font, which they reach through the
 * static getHeader accessor. The option-list strategy keeps state between calls, so the depth it
 * reports depends on the last time it was rendered.
 */
package unnamed;

import java.text.DecimalFormat;
import java.util.Iterator;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public final class BarChartPanel extends NamedComponentHost
{
    /**
     * Font created once in the constructor at size 15 and used by all four renderers for captions,
     * module names, options and slider labels.
     */
    private TrueTypeFontRenderer header;
    /**
     * Renderer for ContainerWidget. Its render method places the two buttons using its own
     * renderRight result, so changing that layout also moves the drawn buttons.
     */
    private WaveformSource entryBar;
    
    @Override
    public float getRowHeight() {
        return 14.0f;
    }
    
    /**
     * Static accessor that the anonymous renderers call with BarChartPanel.this to reach the
     * shared header font.
     */
    public static TrueTypeFontRenderer getHeader(final BarChartPanel barChartPanel) {
        return barChartPanel.header;
    }
    
    @Override
    public float getRowSpacing() {
        return 2.0f;
    }
    
    public BarChartPanel() {
        super(I18n2.decodeString(""));
        this.header = FontBuilder.builder().font(TextDecoder.decodeString(""), 15, "".length(), true, true, true).build();
        this.entryBar = new WaveformSource() {
            @Override
            public float[] renderRight(final Component component) {
                // Both buttons are 9 by 9. They sit 1.5 in from the widget's right edge, with
                // their bottom edge 1 above getY.
                final float firstWidth = 9.0f;
                final float secondWidth = 9.0f;
                final float firstHeight = 9.0f;
                final float secondHeight = 9.0f;
                final float rightMargin = 1.5f;
                final float topMargin = 1.0f;
                final ContainerWidget containerWidget = (ContainerWidget)component;
                // x, y, width and height of the two title bar buttons, right to left
                final float[] bounds = new float[8];
                // First button hugs the right edge. For x=100, width 120 and y=50 it starts at
                // 100+120-9-1.5 = 209.5, with its top at 50-1-9 = 40.
                bounds[0] = containerWidget.getX() + containerWidget.getSize()[0] - firstWidth - rightMargin;
                bounds[1] = containerWidget.getY() - topMargin - firstHeight;
                bounds[2] = firstWidth;
                bounds[3] = firstHeight;
                // Second button sits one button width plus a gap of 1 further left. With the same
                // numbers it starts at 199.5 and ends at 208.5, one unit before the first button.
                bounds[4] = containerWidget.getX() + containerWidget.getSize()[0] - firstWidth - secondWidth - rightMargin - 1.0f;
                bounds[5] = containerWidget.getY() - topMargin - secondHeight;
                bounds[6] = secondWidth;
                bounds[7] = secondHeight;
                return bounds;
            }
            
            @Override
            public float[] renderLeft(final Component component) {
                final ContainerWidget containerWidget = (ContainerWidget)component;
                // Unlike renderRight, this returns corners rather than sizes: left, top, right and
                // bottom of a strip 12 high that ends 1 above getY and spans the width in
                // getSize()[0].
                return new float[] { containerWidget.getX(), containerWidget.getY() - 13.0f, containerWidget.getX() + containerWidget.getSize()["".length()], containerWidget.getY() - 1.0f };
            }
            
            @Override
            public float getRight() {
                return 2.0f;
            }
            
            @Override
            public float getAlpha() {
                return 2.0f;
            }
            
            @Override
            public void render(final float n, final float n2, final Component component) {
                final TextureFontRenderer fontRenderer = GameContext.getContext().fontRenderer;
                final ContainerWidget containerWidget = (ContainerWidget)component;
                // Title strip runs from 11.5 above n2 to 0.5 below it and is as wide as the
                // widget. The body frame below it is drawn only while expanded, with getSize()[1]
                // as its height.
                GlRender.drawFramedRect(n, n2 - 11.5, n + containerWidget.getSize()["".length()], n2 + 0.5f, -16777216, -1894706927);
                getHeader(BarChartPanel.this).drawString(containerWidget.getCaption(), n + 2.5f, n2 - 11.0f, 16777215);
                if (containerWidget.isExpanded()) {
                    GlRender.drawFramedRect(n, n2, n + containerWidget.getSize()["".length()], n2 + containerWidget.getSize()[1], -16777216, -1894706927);
                }
                // Same rectangles that renderRight reports, so the drawn buttons match that layout
                // exactly.
                final float[] renderRight = this.renderRight(containerWidget);
                GlRender.drawFramedRect(renderRight["".length()], renderRight[1], renderRight["".length()] + renderRight[2], renderRight[1] + renderRight[3], -16777216, -1895825408);
                // Shifts the symbol by half a unit. The opposite translate after drawing must stay
                // paired with this one, or all later drawing stays offset.
                GL11.glTranslatef(0.5f, 1.0f, 0.5f);
                final TextureFontRenderer textureFontRenderer = fontRenderer;
                String s;
                // Symbol on the first button switches with the expanded state.
                if (containerWidget.isExpanded()) {
                    s = StepSound.decodeString("");
                }
                else {
                    s = MetaPlacedBlock.xorDecode("");
                }
                // Symbol sits 2 right of the first button's left edge, at its top, with the
                // coordinates truncated to int.
                textureFontRenderer.drawStringNoShadow(s, (int)renderRight[0] + "  ".length(), (int)renderRight[1], 16777215);
                GL11.glTranslatef(-0.5f, -1.0f, -0.5f);
                GlRender.drawFramedRect(renderRight[4], renderRight[5], renderRight[4] + renderRight[6], renderRight[5] + renderRight[7], -16777216, -1895825408);
                // While pressed, three symbols are stacked 2 apart (offsets 0, 2 and 4), 3 right
                // of the second button's left edge, inside their own balanced translate pair.
                if (containerWidget.isPressed()) {
                    GL11.glTranslatef(-0.5f, -1.0f, 0.5f);
                    fontRenderer.drawStringNoShadow(StepSound.decodeString(""), (int)renderRight[4] + (0 + 3), (int)renderRight[5], 16777215);
                    fontRenderer.drawStringNoShadow(MetaPlacedBlock.xorDecode(""), (int)renderRight[4] + (0 + 3), (int)renderRight[5] + "  ".length(), 16777215);
                    fontRenderer.drawStringNoShadow(StepSound.decodeString(""), (int)renderRight[4] + (0 + 3), (int)renderRight[5] + (0 + 4), 16777215);
                    GL11.glTranslatef(0.5f, 1.0f, -0.5f);
                }
            }
        };
        final Class clazz = SliderWidget.class;
        final Class clazz2 = TeamCommandEntry.class;
        final Class clazz3 = OptionListWidget.class;
        final Class clazz4 = ContainerWidget.class;
        // Each widget class maps to one renderer. ContainerWidget gets the title-strip renderer
        // held in entryBar.
        this.registerRenderer(clazz4, this.entryBar);
        this.registerRenderer(clazz2, new WaveformSource() {
            @Override
            public float getPadding() {
                return 0.0f;
            }
            
            @Override
            public void render(final float n, final float n2, final Component component) {
                this.renderButton(n, n2, (TeamCommandEntry)component);
            }
            
            @Override
            public float getRight() {
                return 3.0f;
            }
            
            @Override
            public float getDepth() {
                return 12.0f;
            }
            
            @Override
            public float getAlpha() {
                return 1.0f;
            }
            
            // Fills are chosen in the order pressed, hovered, idle. Pressed means hovered while
            // LWJGL reports mouse button 0 held down. Each state has one pair of colors for an
            // enabled module and another for a disabled one.
            public void renderButton(final float n, final float n2, final TeamCommandEntry optionListWidget) {
                final boolean enabled = optionListWidget.getModule().isEnabled();
                final boolean hovered = optionListWidget.isHovered();
                if (hovered && Mouse.isButtonDown(0)) {
                    GlRender.drawRoundedBox(n, n2, optionListWidget.getWidth() + n, optionListWidget.getHeight() + n2, -16777216, enabled ? -6750208 : -1895825408, enabled ? -11206656 : -1358954496);
                }
                else if (hovered) {
                    GlRender.drawRoundedBox(n, n2, optionListWidget.getWidth() + n, optionListWidget.getHeight() + n2, -16777216, enabled ? -3407872 : 1863389457, enabled ? -6750208 : -1626271471);
                }
                else {
                    GlRender.drawRoundedBox(n, n2, optionListWidget.getWidth() + n, optionListWidget.getHeight() + n2, -16777216, enabled ? -5636096 : 1862270976, enabled ? -8978432 : -1627389952);
                }
                // The module's name is drawn 3 in and 0.5 down from the row's corner.
                getHeader(BarChartPanel.this).drawString(optionListWidget.getModule().getName(), n + 3.0f, n2 + 0.5f, 16777215);
            }
            
            @Override
            public float getScale() {
                return 80.0f;
            }
        });
        this.registerRenderer(clazz3, new WaveformSource() {
            // Extra height of the open list, recomputed on every render. getDepth adds it to the
            // base 11, so a list reports its full height only after it has been rendered open.
            private float contentHeight;
            
            @Override
            public float getAlpha() {
                return 1.0f;
            }
            
            @Override
            public float getRight() {
                return 3.0f;
            }
            
            @Override
            public void render(final float n, final float n2, final Component component) {
                this.renderEntry(n, n2, (OptionListWidget)component);
            }
            
            public void renderEntry(final float n, float n2, final OptionListWidget teamCommandEntry) {
                // Reset first, so a closed list shrinks back to depth 11 and getDepth inside the
                // loop below returns exactly 11 per row.
                this.contentHeight = 0.0f;
                int n3;
                // Hover tint applies only while the list is closed; an open list uses the idle
                // colors.
                if (teamCommandEntry.isHovered() && !teamCommandEntry.isSelected()) {
                    n3 = 1863389457;
                }
                else {
                    n3 = 1862270976;
                }
                final int n4 = n3;
                final boolean hovered = teamCommandEntry.isHovered();
                int n5;
                if (hovered && !teamCommandEntry.isSelected()) {
                    n5 = -1894706927;
                }
                else {
                    n5 = -1895825408;
                }
                GlRender.drawRoundedBox(n, n2, n + teamCommandEntry.getWidth(), n2 + teamCommandEntry.getHeight(), -16777216, n4, n5);
                getHeader(BarChartPanel.this).drawString(teamCommandEntry.getSelectedText(), n + "  ".length(), n2, 16777215);
                // Two nested marks near the right edge, the outer one size 7 and the inner one
                // size 5. The outer mark sits 1 higher when open, while the inner one stays at
                // n2+8.
                GlRender.drawSideBox(n + teamCommandEntry.getWidth() - 9.0f, teamCommandEntry.isSelected() ? (n2 + 8.5f) : (n2 + 9.5f), 7.0, teamCommandEntry.isSelected(), -16777216);
                GlRender.drawSideBox(n + teamCommandEntry.getWidth() - 8.0f, teamCommandEntry.isSelected() ? (n2 + 8.0f) : (n2 + 8.0f), 5.0, teamCommandEntry.isSelected(), -1);
                // Open list: rows start just below the header row and advance by getDepth(), which
                // is 11 here because contentHeight was zeroed above.
                if (teamCommandEntry.isSelected()) {
                    n2 += teamCommandEntry.getHeight();
                    final Iterator<String> iterator = teamCommandEntry.getOptions().iterator();
                    while (iterator.hasNext()) {
                        final String s = iterator.next();
                        // The current choice is skipped, along with any other entry whose text
                        // equals it, so only the alternatives are listed.
                        if (!s.equals(teamCommandEntry.getSelectedText())) {
                            final float n6 = n + teamCommandEntry.getWidth();
                            final float n7 = n2 + this.getDepth();
                            int n8;
                            // indexOf finds the first matching entry. A row whose index equals
                            // getSelectedIndex gets the other outline color.
                            if (teamCommandEntry.getOptions().indexOf(s) == teamCommandEntry.getSelectedIndex()) {
                                n8 = -1357836015;
                            }
                            else {
                                n8 = -1627389952;
                            }
                            GlRender.drawQuadOutline(n, n2, n6, n7, n8);
                            getHeader(BarChartPanel.this).drawString(s, n + "  ".length(), n2, 16777215);
                            n2 += this.getDepth();
                        }
                    }
                    // Stored for getDepth. With 4 options and a header height of 11 this is 3*11 =
                    // 33, giving a depth of 44.
                    this.contentHeight = (teamCommandEntry.getOptions().size() - (0 + 1)) * teamCommandEntry.getHeight();
                }
            }
            
            @Override
            public float getScale() {
                return 101.0f;
            }
            
            @Override
            public float getDepth() {
                return 11.0f + this.contentHeight;
            }
        });
        this.registerRenderer(clazz, new WaveformSource() {
            @Override
            public float getRight() {
                return 3.0f;
            }
            
            @Override
            public float getAlpha() {
                return 1.0f;
            }
            
            @Override
            public float getScale() {
                return 101.0f;
            }
            
            public void renderBar(final float n, final float n2, final SliderWidget sliderWidget) {
                // The pattern depends on whether the setting's type is NUMBER, and the
                // DecimalFormat is rebuilt on every render.
                final DecimalFormat decimalFormat = new DecimalFormat((sliderWidget.getSetting().getType() == SettingType.NUMBER) ? PatternDecoder.decodeString("") : StackTraceReport.decryptString(""));
                final String s = decimalFormat.format(sliderWidget.getSetting().getValue());
                // Here getScale serves as the bar's width and getDepth as its height, 101 by 12.
                GlRender.drawRoundedBox(n, n2, n + this.getScale(), n2 + this.getDepth(), -16777216, -1895825408, -1893588446);
                // Maps the value linearly onto the bar. With min 0, max 10 and value 2.5 this
                // gives 101*2.5/10 = 25.25; values above max are clamped to 101.
                double n3 = this.getScale() * (sliderWidget.getSetting().getDouble() - sliderWidget.getMin()) / (sliderWidget.getMax() - sliderWidget.getMin());
                if (n3 > this.getScale()) {
                    n3 = this.getScale();
                }
                // keep the knob inside the bar
                final float n4 = 4.5f;
                // This test reduces to n3 < 4.5, so a value at or below min puts the knob centre
                // at 4.5. The next test reduces to n3 > 96.5 and caps the centre there.
                if (n + (n3 - n4) < n) {
                    n3 = n4;
                }
                if (n + n3 + n4 > n + this.getScale()) {
                    n3 = this.getScale() - n4;
                }
                // The knob spans 4.5 on either side of n3, inset by 1 on every side, so it is
                // drawn 7 wide and 2 shorter than the bar.
                GlRender.drawRoundedBox(n + 1.0f + n3 - n4, n2 + 1.0f, n - 1.0f + n3 + n4, n2 - 1.0f + this.getDepth(), -16777216, -5636096, -8978432);
                // Label is the setting's name, a separator and the formatted value.
                getHeader(BarChartPanel.this).drawText(sliderWidget.getName() + PatternDecoder.decodeString("") + s, n * "  ".length() + this.getScale(), n2 + 0.5f, 16777215);
            }
            
            @Override
            public void render(final float n, final float n2, final Component component) {
                this.renderBar(n, n2, (SliderWidget)component);
            }
            
            @Override
            public float getDepth() {
                return 12.0f;
            }
        });
    }
}
