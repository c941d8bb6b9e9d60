/*
 * Draws a textured menu button with a centred label and tracks the mouse. drawButton recomputes
 * hovered each frame, then maps visibility and hover to a texture row and a text colour.
 * isMouseOver is the stricter test, which also requires visible and hoverable.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class MenuButton extends GuiDraw
{
  public int width = 200;
  public int height;
  public int x;
  public int y;
  public String displayText;
  public int buttonId;
  public boolean visible;
  public boolean hoverable;
  public boolean hovered;
  public static final TextureHandle buttonTexture = new TextureHandle(TextureNames.unscramble(""));

  public boolean isMouseOver(GameContext context, int mouseX, int mouseY)
  {
    return (visible) && (hoverable) && (mouseX >= x) && (mouseY >= y) && (mouseX < x + width) && (mouseY < y + height);
  }

  public void mouseDragged(GameContext context, int mouseX, int mouseY)
  {
  }

  public void mouseMoved(int mouseX, int mouseY)
  {
  }

  public void mouseReleased(int mouseX, int mouseY)
  {
  }

  public int getWidth()
  {
    return width;
  }

  public int getHoverState(boolean mouseOver)
  {
    // Returns 0 when not visible, 2 when the mouse is over the button, otherwise 1. drawButton
    // uses it as the texture row index.
    int state = 1;

    if(!visible)
    {
      state = 0;
    }
    else if(mouseOver)
    {
      state = 1 + 1;
    }

    return state;
  }

  public boolean isHovered()
  {
    return hovered;
  }

  public void drawButton(GameContext context, int mouseX, int mouseY)
  {
    // A button with hoverable false is not drawn at all.
    if(hoverable)
    {
      TextureFontRenderer fontRenderer = context.fontRenderer;
      context.getTextureManager().bindTexture(buttonTexture);
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      hovered = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
      int hoverState = getHoverState(hovered);
      // Enables GL_BLEND with source-alpha and one-minus-source-alpha blending so the texture's
      // transparency shows.
      GL11.glEnable(3042);
      GlStateHelper.blendFuncSeparate(770, 771, 1, 0);
      GL11.glBlendFunc(770, 771);
      // left and right halves of the button texture
      drawTexturedRect(x, y, 0, 46 + hoverState * 20, width / 2, height);
      drawTexturedRect(x + width / 2, y, 200 - width / 2, 46 + hoverState * 20, width / 2, height);
      // Called on every draw with the current mouse position; empty here, so a subclass can
      // override it.
      mouseDragged(context, mouseX, mouseY);
      // The colour is 0xE0E0E0 normally, 0xA0A0A0 when not visible and 0xFFFFA0 when hovered.
      int color = 14737632;

      if(!visible)
      {
        color = 10526880;
      }
      else if(hovered)
      {
        color = 16777120;
      }

      // (height - 8) / 2 centres an 8-pixel text line; a height of 20 puts the text 6 pixels below
      // y.
      drawCenteredString(fontRenderer, displayText, x + width / 2, y + (height - 8) / 2, color);
    }
  }

  public MenuButton(int id, int x, int y, String text)
  {
    this(id, x, y, 200, 20, text);
  }

  public MenuButton(int id, int x, int y, int width, int height, String text)
  {
    this.height = 20;
    visible = true;
    hoverable = true;
    buttonId = id;
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    displayText = text;
  }

  public void addToDebugInfo(ConfigEntry entry)
  {
    entry.addEntry(ParticleEffect.create(new TextureHandle(ResourceNames.unscramble("")), 1.0F));
  }
}
