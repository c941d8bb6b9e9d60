/*
 * Builds a settings panel by registering one renderer per component type: container widgets get a
 * titled frame with two small header boxes, toggle entries use ToggleButton, option lists draw as
 * dropdowns, and sliders draw a value bar with a knob. Every renderer draws its text with the
 * panel's own TrueType font, reached through the static getFontRenderer accessor. Each renderer
 * also reports its width, height, margin, spacing and insets, which the host presumably uses for
 * layout.
 */
package unnamed;

import java.text.DecimalFormat;

public final class SettingsPanel extends NamedComponentHost {
   /**
    * Built once per panel instance and shared by every renderer registered below.
    */
   private TrueTypeFontRenderer fontRenderer = FontBuilder.create()
         .configure(SoundClip.decryptString(""), 18, 0, true, true, false, 0.5F)
         .build();

   private WaveformSource waveform = new WaveformSource() {
      @Override
      public float getMargin() {
         return 2.0F;
      }

      @Override
      public float[] getButtonBounds(Component component) {
         // Both header boxes are 9 by 9 and right-aligned, stored as x, y, width, height pairs.
         // For a list at x = 10 with width 100, box one starts at 10 + 100 - 9 - 1.5 = 99.5 and
         // box two at 99.5 - 9 - 1 = 89.5; both start at list y - 10, inside the header strip.
         float size = 9.0F;
         float innerSize = 9.0F;
         ContainerWidget list = (ContainerWidget) component;
         var bounds = new float[8];
         float padding = 1.5F;
         float paddingIn = 1.0F;
         float t = size;
         float h = size;
         float t2 = innerSize;
         float h2 = innerSize;
         float padding2 = 1.0F;
         bounds[0] = list.getX() + list.getSize()[0] - t - padding;
         bounds[1] = list.getY() - paddingIn - h;
         bounds[2] = t;
         bounds[3] = h;
         bounds[4] = list.getX() + list.getSize()[0] - t - t2 - padding - padding2;
         bounds[5] = list.getY() - paddingIn - h2;
         bounds[6] = t2;
         bounds[7] = h2;
         return bounds;
      }

      @Override
      public float[] getHeaderBounds(Component component) {
         // Returned as two corners (x1, y1, x2, y2), unlike getButtonBounds, which stores width
         // and height; the strip is 10 high and ends at the list's top edge.
         ContainerWidget list = (ContainerWidget) component;
         return new float[]{
               list.getX(),
               list.getY() - 10.0F,
               list.getX() + list.getSize()[0],
               list.getY()
         };
      }

      @Override
      public float getSpacing() {
         return 2.0F;
      }

      @Override
      public void render(float x, float y, Component component) {
         ContainerWidget list = (ContainerWidget) component;
         TextureFontRenderer fontRenderer = GameContext.getInstance().fontRenderer;
         // Frame starts 12 above the list to cover the header; when collapsed only a 2-unit strip
         // is drawn below the header.
         GlRender.drawQuadOutline(x, y - 12.0F, x + list.getSize()[0],
               y + (list.isExpanded() ? list.getSize()[1] : 2.0F), -587202560);
         SettingsPanel.getFontRenderer(SettingsPanel.this).drawString(list.getTitle(),
               x + 2.0F, y - 11.5F, 16777215);

         // Colour of box one follows isExpanded() and box two follows isPinned(), each choosing
         // between the same two colours.
         float[] bars;
         // Header button boxes
         GlRender.drawQuadOutline((bars = getButtonBounds(list))[0], bars[1], (bars[0] + bars[2]),
               (bars[1] + bars[3]), list.isExpanded() ? -1358921729 : -1358929921);
         GlRender.drawQuadOutline(bars[4], bars[5], (bars[4] + bars[6]), (bars[5] + bars[7]),
               list.isPinned() ? -1358921729 : -1358929921);
      }
   };

   @Override
   public float getHeaderHeight() {
      return 12.0F;
   }

   @Override
   public float getComponentSpacing() {
      return 2.0F;
   }

   public SettingsPanel() {
      // Register a renderer for each component type
      super(PanelNames.decryptString(""));

      // Container widgets reuse the single waveform renderer field rather than a new instance.
      this.registerRenderer(ContainerWidget.class, this.waveform);
      // On/Off Button
      this.registerRenderer(TeamCommandEntry.class, new ToggleButton(this));
      // Option list
      this.registerRenderer(OptionListWidget.class, new Shape() {
         // Extra height covering the revealed options; getHeight adds it, so the reported height
         // reflects the state of the most recent render.
         private float normalY;

         @Override
         public float getSpacing() {
            return 3.0F;
         }

         @Override
         public float getHeight() {
            return 13.0F + this.normalY;
         }

         @Override
         public float getMargin() {
            return 0.0F;
         }

         @Override
         public float getWidth() {
            return 120.0F;
         }

         @Override
         public float getInsetX() {
            return 0.5F;
         }

         @Override
         public void render(float x, float y, Component component) {
            renderDropdown(x, y, (OptionListWidget) component);
         }

         public void renderDropdown(float x, float y, OptionListWidget list) {
            // Reset on every render so a collapsed dropdown reports the base height of 13.
            this.normalY = 0;
            // Outline
            GlRender.drawQuadOutline(x, y + 1, x + list.getWidth(), y + list.getHeight(),
                  -1353362091);
            // Title
            SettingsPanel.getFontRenderer(SettingsPanel.this).drawString(list.getSelected(),
                  x + 0.5F, y + 0.5F, 16777215);

            // Reveal options if the list has been opened
            if (list.isExpanded()) {
               // Options start below the widget's own height, not below this renderer's
               // getHeight().
               float optionY = y + list.getHeight();

               for (Object o : list.getOptions()) {
                  var opt = (String) o;
                  // The selected option is already shown as the title, so it is not repeated in
                  // the list.
                  if (opt.equals(list.getSelected()))
                     continue;

                  GlRender.drawQuadOutline(x, optionY, x + list.getWidth(),
                        optionY + this.getHeight(),
                        list.getOptions().indexOf(opt) == list.getHoveredIndex() ? -1353362091 : 16777215);
                  SettingsPanel.getFontRenderer(SettingsPanel.this).drawString(opt,
                        x + 0.5F, optionY, 16777215);

                  optionY += this.getHeight();
               }

               // One fewer row than the option count because the selected one is skipped. With 4
               // options and a widget height of 13, normalY is 39 and getHeight() becomes 52.
               this.normalY = list.getHeight() * (list.getOptions().size() - 1);
            }
         }
      });
      // Generic sliding setting
      this.registerRenderer(SliderWidget.class, new Shape() {
         @Override
         public float getInsetX() {
            return 0.5F;
         }

         @Override
         public void render(float x, float y, Component component) {
            renderSlider(x, y, (SliderWidget) component);
         }

         @Override
         public float getInsetY() {
            return 0.5F;
         }

         public void renderSlider(float x, float y, SliderWidget setting) {
            // Integer settings get a different number pattern from all other setting types.
            var format = new DecimalFormat(setting.getSetting().getType() == SettingType.INTEGER ? IntegerPatterns.decryptString("") : DecimalPatterns.decryptString(""));
            String formattedNumber = format.format(setting.getSetting().getValue());

            // Box outline
            GlRender.drawQuadOutline(x, y, x + this.getWidth(), y + this.getHeight(),
                  -1353362091);

            // Slider
            double sliderW = this.getWidth() *
                  (setting.getSetting().getValueAsDouble() - setting.getMin()) /
                  (setting.getMax() - setting.getMin());

            // Values above the maximum would push the knob past the box, so the fill is capped at
            // the full width.
            if (sliderW > this.getWidth()) {
               sliderW = this.getWidth();
            }

            float sliderSpace = 4.5F;
            // Equivalent to sliderW < 4.5; raising it keeps the knob's left half inside the box.
            if (x + (sliderW - sliderSpace) < x) {
               sliderW = sliderSpace;
            }

            // Keeps the knob's right half inside; with width 120, sliderW ends in the range 4.5 to
            // 115.5, e.g. value 5 in 0 to 10 gives 60.
            if (x + sliderW + sliderSpace > x + this.getWidth()) {
               sliderW = this.getWidth() - sliderSpace;
            }

            // Text
            SettingsPanel.getFontRenderer(SettingsPanel.this).drawString(setting.getName(),
                  x + 2.0F, y, 16777215);
            // Right-aligns the value text 2 units from the widget's right edge using its measured
            // string width.
            SettingsPanel.getFontRenderer(SettingsPanel.this).drawString(formattedNumber,
                  x + (setting.getWidth() - SettingsPanel.getFontRenderer(SettingsPanel.this).getStringWidth(formattedNumber)) - 2.0F, y, 16777215);

            // Bar
            GlRender.drawQuadOutline(x + 1.0F + sliderW - sliderSpace, y + 1.0F,
                  x - 1.0F + sliderW + sliderSpace,
                  y - 1.0F + this.getHeight(), -1358921729);
         }

         @Override
         public float getSpacing() {
            return 3.0F;
         }

         @Override
         public float getHeight() {
            return 13.0F;
         }

         @Override
         public float getWidth() {
            return 120.0F;
         }

         @Override
         public float getMargin() {
            return 0.0F;
         }
      });
   }

   /**
    * Static accessor through which the anonymous renderers and ToggleButton reach the panel's
    * font.
    */
   public static TrueTypeFontRenderer getFontRenderer(SettingsPanel object) {
      return object.fontRenderer;
   }
}
