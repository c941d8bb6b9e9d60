/*
 * Draws the settings panel by registering a renderer for each component class it handles:
 * containers with a title bar and two header buttons, toggle entries, drop-down option lists and
 * sliders. The constructor builds the two fonts first and then registers the renderers, which read
 * those fonts through the enclosing instance when they draw. The container renderer's
 * getButtonBounds feeds its own render method and likely the host's hit-testing. getPadding and
 * getHeaderHeight give the host fixed layout values, and the static getters expose the fonts to
 * callers holding a panel.
 */
package unnamed;

import java.text.DecimalFormat;
import java.util.Iterator;
import org.lwjgl.input.Mouse;

public final class NodeTreePanel extends NamedComponentHost {

    private TrueTypeFontRenderer titleFont;
    private TrueTypeFontRenderer textFont;

    /**
     * Container renderer; its render draws the outline, title and two header buttons at the
     * rectangles computed by getButtonBounds, so drawing and bounds stay in step.
     */
    private final WaveformSource waveformSource = new WaveformSource() {
        @Override
        public void render(float x, float y, Component component) {
            ContainerWidget containerWidget = (ContainerWidget) component;

            TextureFontRenderer fontRenderer = GameContext.getInstance().fontRenderer;
            final String buffer = containerWidget.getTitle();

            // The outline starts 10 above y to cover the title strip; when collapsed it ends only
            // 2 below y, leaving just the header visible.
            GlRender.drawQuadOutline(x, y - 10, x + containerWidget.getSize()[0], y + (containerWidget.isExpanded() ? containerWidget.getSize()[1] : 2), 0x7A000000);
            titleFont.drawString(buffer, x + 2, y - 9.5F, 0xFFFFFF);

            // Indices 0 to 3 hold the expand button (x, y, w, h) and 4 to 7 the secondary button
            // to its left; each fills blue when its flag is set.
            final float[] path = getButtonBounds(containerWidget);
            GlRender.drawQuadOutline(path[0], path[1], path[0] + path[2], path[1] + path[3], containerWidget.isExpanded() ? 0xCF158CC6 : 0x55000000);
            GlRender.drawQuadOutline(path[4], path[5], path[4] + path[6], path[5] + path[7], containerWidget.isSecondaryActive() ? 0xCF158CC6 : 0x55000000);
        }

        @Override
        public float[] getButtonBounds(Component component) {
            final ContainerWidget containerWidget = (ContainerWidget) component;
            final float[] values = new float[8];

            // Both buttons are 9 by 9; width insets the first button from the right edge and the
            // negative widthOffset moves both down half a pixel.
            final float a = 9, $a = 9, b = 9, $b = 9, width = 1.5F, widthOffset = -0.5F;

            // Example: getX 100 and getSize()[0] 120 give 100 + 120 - 9 - 1.5 = 209.5, so the
            // first button spans 209.5 to 218.5.
            values[0] = containerWidget.getX() + containerWidget.getSize()[0] - a - width;
            values[1] = containerWidget.getY() - widthOffset - b;
            values[2] = a;
            values[3] = b;
            // With the same numbers this is 199.5, ending at 208.5 and leaving a 1 pixel gap
            // before the first button.
            values[4] = containerWidget.getX() + containerWidget.getSize()[0] - $a - a - width - 1;
            values[5] = containerWidget.getY() - widthOffset - $b;
            values[6] = $a;
            values[7] = $b;

            return values;
        }

        @Override
        public float[] getHeaderBounds(Component component) {
            final ContainerWidget containerWidget = (ContainerWidget) component;
            // Returns left, top, right, bottom of the 10 pixel strip above getY(), matching the
            // title area drawn in render.
            return new float[] {
                    containerWidget.getX(),
                    containerWidget.getY() - 10,
                    containerWidget.getX() + containerWidget.getSize()[0],
                    containerWidget.getY()
            };
        }

        @Override
        public float getMarginX() {
            return 2;
        }

        @Override
        public float getMarginY() {
            return 2;
        }
    };

    @Override
    public float getPadding() {
        return 2.0F;
    }

    @Override
    public float getHeaderHeight() {
        return 12.0F;
    }

    public NodeTreePanel() {
        super(ServerAddress.decode(""));

        this.titleFont = FontBuilder.create()
                .withFont(EntryList.xorDecodeAlt(""), 16, 1, true, true, false)
                .build();

        this.textFont = FontBuilder.create()
                .withFont(ServerAddress.decode(""), 15, 0, true, true, false)
                .build();

        final Class<ContainerWidget> containerWidgetClass          = ContainerWidget.class;
        final Class<TeamCommandEntry> teamCommandEntryClass        = TeamCommandEntry.class;
        final Class<OptionListWidget> digitalAxisWidgetClass       = OptionListWidget.class;
        final Class<SliderWidget> sliderWidgetClass                = SliderWidget.class;

        registerRenderer(containerWidgetClass, waveformSource);
        // Toggle entries: a fixed 90 by 11 box whose colour depends on hover, left-button press
        // and whether the setting is on.
        registerRenderer(teamCommandEntryClass, new Shape() {
            @Override
            public float getBoxHeight() {
                return 11;
            }

            @Override
            public float getBoxWidth() {
                return 90;
            }

            @Override
            public float getMarginY() {
                return 1.0F;
            }

            @Override
            public float getMarginX() {
                return 3.0F;
            }

            @Override
            public void render(float x, float y, Component component) {
                final TeamCommandEntry entry = (TeamCommandEntry) component;

                // Despite the names, hovering is the setting's enabled flag and selected is the
                // hover state.
                final boolean hovering = entry.getSetting().isEnabled();
                final boolean selected = entry.isHovered();

                // Hovered and button 0 held gives the pressed shade, hovered alone the bright
                // shade, otherwise the resting shade; each picks blue when enabled and grey when
                // not.
                if(selected && Mouse.isButtonDown(0))
                    GlRender.drawQuadOutline(x, y, x + entry.getWidth(), y + entry.getHeight(), hovering ? 0xFF137EAF : 0x99616161);
                else if(selected)
                    GlRender.drawQuadOutline(x, y, x + entry.getWidth(), y + entry.getHeight(), hovering ? 0xFF158CC6 : 0x99B5B5B5);
                else
                    GlRender.drawQuadOutline(x, y, x + entry.getWidth(), y + entry.getHeight(), hovering ? 0xCF158CC6 : 0x55B5B5B5);

                textFont.drawCenteredString(
                    entry.getSetting().getName(),
                    entry.getWidth() + x * 2 + getTextOffsetX(),
                    y + getTextOffsetY(),
                    0xFFFFFF
                );
            }
        });
        // Drop-down option lists: the box height grows by contentWidth so the layout reserves
        // space for the opened list.
        registerRenderer(digitalAxisWidgetClass, new Shape() {

            private float contentWidth;

            @Override
            public float getMarginY() {
                return 1.0F;
            }

            @Override
            public float getMarginX() {
                return 3.0F;
            }

            @Override
            public float getBoxWidth() {
                return 115;
            }

            @Override
            public float getWidth() {
                return 1.5F;
            }

            @Override
            public float getBoxHeight() {
                return 11 + contentWidth;
            }

            @Override
            public void render(float x, float y, Component component) {
                final OptionListWidget digitalAxisWidget = (OptionListWidget) component;

                // Reset before drawing so that getBoxHeight returns the plain 11 for each row
                // drawn below; the grown height is set again only at the end of an expanded
                // render.
                this.contentWidth = 0;

                GlRender.drawQuadOutline(x, y + 1, x + digitalAxisWidget.getWidth(), y + digitalAxisWidget.getHeight(), 0x55B5B5B5);

                textFont.drawString(
                    digitalAxisWidget.getSelected(),
                    x + 2,
                    y,
                    0xFFFFFF
                );

                // Expanded lists draw one row per option under the header, skipping the option
                // that is already selected.
                if(digitalAxisWidget.isExpanded()) {
                    y += digitalAxisWidget.getHeight();

                    Iterator<String> i1 = digitalAxisWidget.getOptions().iterator();
                    // i1 and j1 name the same iterator, so each pass advances exactly once.
                    Iterator<String> j1 = i1;

                    while(i1.hasNext()) {
                        String s = j1.next();

                        if(s.equals(digitalAxisWidget.getSelected())) {
                            i1 = j1;
                            continue;
                        }

                        // The hovered row is matched by indexOf, so with duplicate option strings
                        // only the first copy can show the hover shade.
                        GlRender.drawQuadOutline(x, y, x + digitalAxisWidget.getWidth(), y + getBoxHeight(), digitalAxisWidget.getOptions().indexOf(s) == digitalAxisWidget.getHoveredIndex() ? 0x55B5B5B5 : 0xFFFFFF);

                        i1 = j1;
                        textFont.drawString(
                            s,
                            x + 2,
                            y,
                            0xFFFFFF
                        );

                        y += getBoxHeight();
                    }

                    // Example: four options and getHeight 11 give 11 * 3 = 33, so the next layout
                    // pass sees a box height of 44.
                    contentWidth = digitalAxisWidget.getHeight() * (digitalAxisWidget.getOptions().size() - 1);
                }
            }
        });
        // Sliders: an 115 by 11 track with a knob placed by the setting's raw value and the name
        // and formatted value drawn over it.
        registerRenderer(sliderWidgetClass, new Shape() {

            @Override
            public float getBoxHeight() {
                return 11;
            }

            @Override
            public float getBoxWidth() {
                return 115;
            }

            @Override
            public float getMarginY() {
                return  0.0F;
            }

            @Override
            public float getMarginX() {
                return  3.0F;
            }

            @Override
            public float getWidth() {
                return 0.5F;
            }

            @Override
            public float getInnerPadding() {
                return 0.5F;
            }

            @Override
            public void render(float x, float y, Component component) {
                final SliderWidget sliderWidget = (SliderWidget) component;

                // The format pattern depends on whether the setting type is INTEGER; the formatted
                // string is the text shown at the right end.
                final DecimalFormat decimalFormat = new DecimalFormat(sliderWidget.getSetting().getType() == SettingType.INTEGER ? NumberSettingTypeHelper.decode("") : StringTableD.decode(""));
                final String decimal = decimalFormat.format(sliderWidget.getSetting().getValue());

                GlRender.drawQuadOutline(x, y, x + getBoxWidth(), y + getBoxHeight(), 0xDFA8A7A7);

                // Knob offset calculation
                double offset = getBoxWidth() * (sliderWidget.getSetting().getRawValue() - sliderWidget.getMin()) / (sliderWidget.getMax() - sliderWidget.getMin());

                // Values above max are clamped here; values below min give a negative offset,
                // handled by the left check below.
                if(offset > getBoxWidth())
                    offset = getBoxWidth();

                float width = 4.5F;

                double leftOffsetWidth = x + (offset - width);

                // If the knob's left half would poke past the track start, the offset becomes the
                // half-width 4.5.
                if(leftOffsetWidth < x)
                    offset = width;

                double rightOffsetWidth = x + offset + width;

                // If the right half would pass the end, the offset becomes 110.5; a raw value at
                // max thus yields 115, then 110.5.
                if(rightOffsetWidth > x + getBoxWidth())
                    offset = getBoxWidth() - width;

                // Actual rendering
                GlRender.drawQuadOutline(x + 1 + offset - width, y + 1, x - 1 + offset + width, y - 1 + getBoxHeight(), 0xFF158CC6);

                textFont.drawString(
                    sliderWidget.getName(),
                    x + 3,
                    y,
                    0xFFFFFF
                );

                // The value is right aligned, ending 2 pixels before the slider's own width.
                textFont.drawString(
                    decimal,
                    x + (sliderWidget.getWidth() - textFont.getStringWidth(decimal)) - 2,
                    y,
                    0xFFFFFF
                );
            }
        });
    }

    /**
     * Static accessor giving callers the panel's 15-point body font.
     */
    public static TrueTypeFontRenderer getTextFont(NodeTreePanel nodeTreePanel) {
        return nodeTreePanel.textFont;
    }

    /**
     * Static accessor giving callers the panel's 16-point title font.
     */
    public static TrueTypeFontRenderer getTitleFont(NodeTreePanel nodeTreePanel) {
        return nodeTreePanel.titleFont;
    }
}
