/*
 * Draws a settings panel by registering one renderer per widget class in the constructor: category
 * headers (ContainerWidget), toggle entries (TeamCommandEntry), drop-down lists (OptionListWidget)
 * and sliders (SliderWidget). Every renderer draws its text with the panel's own font, reached
 * through the static getFont accessor with ElementPanel.this. The drop-down renderer keeps state
 * between calls: each render rewrites extraHeight, and getHeight reads it, so the height it
 * reports follows the most recent draw.
 */
package unnamed;

import java.text.DecimalFormat;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public final class ElementPanel extends NamedComponentHost
{
	/**
	 * Keeps the category-header renderer; it is assigned inside the registerRenderer call in the
	 * constructor.
	 */
	private WaveformSource menuRenderer;
	
	/**
	 * Built once for each panel instance, when the field is initialised.
	 */
	private TrueTypeFontRenderer font = FontBuilder.create().load(StringDecoderA.decodeString(""), 16, 1, true, true, false).build();

	@Override
	public float getSpacing()
	{
		return 2;
	}
	
	/**
	 * Static so the anonymous renderers can pass ElementPanel.this to reach the font.
	 */
	public static TrueTypeFontRenderer getFont(ElementPanel panel)
	{
		return panel.font;
	}

	@Override
	public float getWidth()
	{
		return 12;
	}
	
	public ElementPanel()
	{
		super(Node3.decodeString(""));
		
		this.registerRenderer(ContainerWidget.class, (menuRenderer = new WaveformSource()
		{
			@Override
			public float[] renderLeft(Component component)
			{
				ContainerWidget cat = (ContainerWidget)component;
				// Header strip as x, y-10, right edge x+margins[0], y: it spans ten units above
				// the component's y across the first margin.
				return new float[]{cat.getX(), cat.getY()-10, cat.getX()+cat.getMargins()[0], cat.getY()};
			}
			@Override
			public float[] renderRight(Component component)
			{
				float boxWidth = 9+0+0;
				float boxHeight = 9;
				float pX = 1.5f;
				float pY = -0.5f;
				
				ContainerWidget cat = (ContainerWidget)component;
				// Two 9x9 boxes, each given as x, y, width, height; with x=0, y=20 and
				// margins[0]=100 the first starts at x=89.5, y=11.5, and the second at x=79.5, one
				// unit to its left.
				return new float[]{cat.getX()+cat.getMargins()[0]-boxWidth-pX, cat.getY()-pY-boxHeight, boxWidth, boxHeight, cat.getX()+cat.getMargins()[0]-boxWidth-boxWidth-pX-1, cat.getY()-pY-boxHeight, boxWidth, boxHeight};
			}
			@Override
			public void render(float x, float y, Component component)
			{
				ContainerWidget cat = (ContainerWidget)component;
				TextureFontRenderer verdana = GameContext.getInstance().fontRenderer;
				
				// When collapsed, the background reaches only 2 units below y; when expanded, it
				// reaches down by margins[1].
				GlRender.drawRoundedBox(x, y-10, x+cat.getMargins()[0], y+(cat.isExpanded()?cat.getMargins()[1]:2), 0xFF000000, 0xAF333333, 0xAF000000);
				getFont(ElementPanel.this).drawShadowString(cat.getLabel(), x+3, y-9.5f, 16777215);

				// The boxes drawn here come from renderRight, so they sit where that method says
				// they are.
				float[] positions = renderRight(cat);
				GlRender.drawRoundedBox(positions[0], positions[1], positions[0]+positions[2], positions[1]+positions[3], 0xFF000000, 0xBF333333, 0xBF000000);
				
				// The half-unit shift applies only to the glyph; it is undone right after, because
				// the GL matrix is shared state and would offset everything drawn later.
				GL11.glTranslatef(.5f, .5f, 0);
				verdana.drawStringNoShadow(cat.isExpanded()?Margins.decodeString(""):Util.decodeString(""), (int)positions[0]+2, (int)positions[1]+1, 16777215);
				GL11.glTranslatef(-.5f, -.5f, 0);

				GlRender.drawRoundedBox(positions[4], positions[5], positions[4]+positions[6], positions[5]+positions[7], 0xFF000000, 0xBF333333, 0xBF000000);
				// While pressed, three strings are stacked in the second box at 2-unit vertical
				// steps (-1, +1, +3).
				if(cat.isPressed())
				{
					GL11.glTranslatef(.5f, .5f, 0);
					verdana.drawStringNoShadow(Margins.decodeString(""), (int)positions[4]+2, (int)positions[5]-1, 16777215);
					verdana.drawStringNoShadow(Util.decodeString(""), (int)positions[4]+2, (int)positions[5]+1, 16777215);
					verdana.drawStringNoShadow(Margins.decodeString(""), (int)positions[4]+2, (int)positions[5]+3, 16777215);
					GL11.glTranslatef(-.5f, -.5f, 0);
				}
			}
			@Override
			public float getPaddingX()
			{
				return 2;
			}
			@Override
			public float getPaddingY()
			{
				return 2;
			}
		}));
		
		this.registerRenderer(TeamCommandEntry.class, new Shape()
		{
			@Override
			public float getHeight()
			{
				return 11;
			}
			
			public void drawToggleEntry(float x, float y, TeamCommandEntry entry)
			{
				boolean enabled = entry.getOption().isEnabled();
				// This renderer treats isVisible() as the hover flag.
				boolean hovered = entry.isVisible();
				// pressed, hovered and idle states each get their own colours
				if(hovered && Mouse.isButtonDown(0))
				{
					// Mouse button 0 held over the entry picks the pressed colours; in every
					// state, enabled entries use blue tones and disabled ones use greys.
					GlRender.drawRoundedBox(x, y, entry.getWidth()+x, entry.getHeight()+y, 0xFF000000, enabled?0xAF0000FF:0xAF000000, enabled?0xAF0099FF:0xAF333333);
				}
				else if(hovered)
				{
					GlRender.drawRoundedBox(x, y, entry.getWidth()+x, entry.getHeight()+y, 0xFF000000, enabled?0xAF22BBFF:0xAF555555, enabled?0xAF1111FF:0xAF111111);
				}
				else
				{
					GlRender.drawRoundedBox(x, y, entry.getWidth()+x, entry.getHeight()+y, 0xFF000000, enabled?0xAF0099FF:0xAF222222, enabled?0xAF0000FF:0xAF0F0F0F);
				}
				getFont(ElementPanel.this).drawCenteredString(entry.getOption().getName(), entry.getWidth()+x*2.0F+getTextOffsetX(), y+getTextOffsetY(), 16777215);
			}

			@Override
			public void render(float x, float y, Component component)
			{
				drawToggleEntry(x, y, (TeamCommandEntry)component);
			}

			@Override
			public float getWidth()
			{
				return 90;
			}

			@Override
			public float getPaddingX()
			{
				return 3;
			}

			@Override
			public float getPaddingY()
			{
				return 1;
			}
		});
		
		this.registerRenderer(OptionListWidget.class, new Shape()
		{
			// Reset to 0 at the start of each draw, and set only while the list is expanded.
			private float extraHeight;
			
			public void drawListEntry(float x, float y, OptionListWidget enumSetting)
			{
				extraHeight = 0;
				// Lighter colours appear only when the widget is hovered and still collapsed.
				GlRender.drawRoundedBox(x, y, x+enumSetting.getWidth(), y+enumSetting.getHeight(), 0xFF000000, enumSetting.isVisible()&&!enumSetting.isExpanded()?0xAF555555:0xAF333333, enumSetting.isVisible()&&!enumSetting.isExpanded()?0xAF111111:0xAF000000);
				getFont(ElementPanel.this).drawString(enumSetting.getSelectedText(), x+2, y, 16777215);
				// A black side box of size 7 and a white one (-1) of size 5, offset by one unit,
				// are drawn on top of each other at the right edge.
				GlRender.drawSideBox(x+enumSetting.getWidth()-9, enumSetting.isExpanded()?y+8.5f:y+9.5f, 7, enumSetting.isExpanded(), 0xFF000000);
				GlRender.drawSideBox(x+enumSetting.getWidth()-8, enumSetting.isExpanded()?y+8f:y+8, 5, enumSetting.isExpanded(), -1);
				if(enumSetting.isExpanded())
				{
					// Option rows start just below the main box and move down one row height each.
					float maxY = y+enumSetting.getHeight();
					for(Object entry : enumSetting.getOptions())
					{
						// Each option must be a String, or the cast throws ClassCastException.
						String option = (String)entry;
						// The selected option is skipped, so only the alternatives are listed.
						if(!option.equals(enumSetting.getSelectedText()))
						{
							// A row is highlighted when its index equals getScrollOffset();
							// indexOf returns the first match, so duplicate names share the first
							// one's index.
							GlRender.drawQuadOutline(x, maxY, x+enumSetting.getWidth(), maxY+this.getHeight(), enumSetting.getOptions().indexOf(option) == enumSetting.getScrollOffset()?0xAF111111:0xAF000000);
							getFont(ElementPanel.this).drawString(option, x+2, maxY, 16777215);
							maxY += this.getHeight();
						}
					}
					// Adds one widget height for every option but one: with a height of 11 and
					// four options, extraHeight is 33.
					extraHeight = enumSetting.getHeight()*(enumSetting.getOptions().size()-1);
				}
			}
			
			@Override
			public float getPaddingY()
			{
				return 1;
			}

			@Override
			public float getHeight()
			{
				return (11)+extraHeight;
			}

			@Override
			public float getPaddingX()
			{
				return 3;
			}

			@Override
			public float getWidth()
			{
				return 90;
			}

			@Override
			public void render(float x, float y, Component component)
			{
				drawListEntry(x, y, (OptionListWidget)component);
			}
		});
		
		this.registerRenderer(SliderWidget.class, new Shape()
		{
			@Override
			public float getLabelHeight()
			{
				return 9;
			}

			@Override
			public float getPaddingX()
			{
				return 3;
			}

			@Override
			public float getPaddingY()
			{
				return 0;
			}

			@Override
			public float getSpacing()
			{
				return .5f;
			}
			
			@Override
			public float getHeight()
			{
				return 11;
			}

			@Override
			public float getWidth()
			{
				return 90;
			}
			
			@Override
			public void render(float x, float y, Component component)
			{
				drawNumericEntry(x, y, (SliderWidget)component);
			}

			public void drawNumericEntry(float x, float y, SliderWidget numericSetting)
			{
				// The decimal pattern depends on whether the setting type is PRIMARY.
				DecimalFormat settingFormat = new DecimalFormat(numericSetting.getSetting().getSettingType()==SettingType.PRIMARY?PrimaryPatternSource.decodeString(""):SecondaryPatternSource.decodeString(""));
				ElementPanel.getFont(ElementPanel.this).drawShadowString(numericSetting.getName(), x, y-10, 16777215);
				// Right-aligns the value: x plus the widget width minus the text width, less one
				// unit.
				ElementPanel.getFont(ElementPanel.this).drawShadowString(settingFormat.format(numericSetting.getSetting().getValue()), x+(numericSetting.getWidth()-getFont(ElementPanel.this).getStringWidth(settingFormat.format(numericSetting.getSetting().getValue())))-1, y-10, 16777215);
				GlRender.drawRoundedBox(x, y, x+getWidth(), y+getHeight(), 0xFF000000, 0xAF0F0F0F, 0xAF222222);
				double width;
				// The fill is the track width times the value's share of the range, capped at the
				// width: min 0, max 10 and value 5 give 45 of 90. Values below min give a negative
				// width.
				if((width=getWidth()*(numericSetting.getSetting().getNumericValue()-numericSetting.getMin())/(numericSetting.getMax()-numericSetting.getMin())) > getWidth()) width = getWidth();
				// Fills narrower than 3.87 are not drawn, so values at or below min show an empty
				// track.
				if(width >= 3.87)
				{
					// The fill is inset by one unit on every side of the track.
					GlRender.drawRoundedBox(x+1, y+1, x-1+width, y-1+getHeight(), 0xFF000000, 0xAF0099FF, 0xAF0000FF);
				}
			}
		});
	}
}
