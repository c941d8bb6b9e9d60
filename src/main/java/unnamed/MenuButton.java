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

  public boolean isMouseOver(GameContext arg0, int arg1, int arg2)
  {
    return (visible) && (hoverable) && (arg1 >= x) && (arg2 >= y) && (arg1 < x + width) && (arg2 < y + height);
  }

  public void mouseDragged(GameContext arg0, int arg1, int arg2)
  {
  }

  public void mouseMoved(int arg0, int arg1)
  {
  }

  public void mouseReleased(int arg0, int arg1)
  {
  }

  public int getWidth()
  {
    return width;
  }

  public int getHoverState(boolean arg0)
  {
    int state = 1;

    if(!visible)
    {
      state = 0;
    }
    else if(arg0)
    {
      state = 1 + 1;
    }

    return state;
  }

  public boolean isHovered()
  {
    return hovered;
  }

  public void drawButton(GameContext arg0, int arg1, int arg2)
  {
    if(hoverable)
    {
      TextureFontRenderer fontRenderer = arg0.fontRenderer;
      arg0.getTextureManager().bindTexture(buttonTexture);
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      hovered = arg1 >= x && arg2 >= y && arg1 < x + width && arg2 < y + height;
      int hoverState = getHoverState(hovered);
      GL11.glEnable(3042);
      GlStateHelper.blendFuncSeparate(770, 771, 1, 0);
      GL11.glBlendFunc(770, 771);
      // left and right halves of the button texture
      drawTexturedRect(x, y, 0, 46 + hoverState * 20, width / 2, height);
      drawTexturedRect(x + width / 2, y, 200 - width / 2, 46 + hoverState * 20, width / 2, height);
      mouseDragged(arg0, arg1, arg2);
      int color = 14737632;

      if(!visible)
      {
        color = 10526880;
      }
      else if(hovered)
      {
        color = 16777120;
      }

      drawCenteredString(fontRenderer, displayText, x + width / 2, y + (height - 8) / 2, color);
    }
  }

  public MenuButton(int arg0, int arg1, int arg2, String arg3)
  {
    this(arg0, arg1, arg2, 200, 20, arg3);
  }

  public MenuButton(int arg0, int arg1, int arg2, int arg3, int arg4, String arg5)
  {
    height = 20;
    visible = true;
    hoverable = true;
    buttonId = arg0;
    x = arg1;
    y = arg2;
    width = arg3;
    height = arg4;
    displayText = arg5;
  }

  public void addToDebugInfo(ConfigEntry arg0)
  {
    arg0.addEntry(ParticleEffect.create(new TextureHandle(ResourceNames.unscramble("")), 1.0F));
  }
}
