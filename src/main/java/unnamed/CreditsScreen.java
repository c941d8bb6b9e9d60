/*
 * Shows a scrolling text screen. On first layout onLayout reads two text resources, swaps
 * placeholder patterns for the session username, wraps each line to 274 pixels and stores the
 * results in lines. updateScreen counts ticks and closes the screen once the content, plus two
 * screen heights, has scrolled past. Closing sends a RESPAWN mode packet and clears the screen.
 * renderWidgets and drawGradientBars draw from the same ticks and scrollSpeed: a fading tiled
 * background, a title sprite, the visible text lines, then a full-screen blended overlay.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.commons.io.Charsets;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;

public final class CreditsScreen extends InputScreen
{
    public CreditsScreen()
    {
        // Pixels moved per tick; both the closing time and every scroll offset divide or multiply
        // by it.
        scrollSpeed = 0.5F;
    }
    @Override
    public void keyTyped(char c, int i)
    {
        // Key code 1 is Escape in LWJGL; pressing it closes the screen early through the same path
        // as the timeout.
        if(i == 1)
        {
            closeScreen();
        }
    }
    @Override
    public void onLayout()
    {
        // Text is loaded only once, so later layouts such as a resize reuse the same wrapped
        // lines.
        if(lines == null)
        {
            lines = new ArrayList();
            try
            {
                String name = "";
                String marker = (new StringBuilder()).append("").append(ColorCodes.MARKER_PART_1).append(ColorCodes.MARKER_PART_2).append(ColorCodes.MARKER_PART_3).append(ColorCodes.MARKER_PART_4).toString();
                int maxWidth = 274;
                BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(owner.getResourceManager().getResource(new TextureHandle(StatsReporter.unscramble(""))).getInputStream(), Charsets.UTF_8));
                // A fixed seed makes the replacement lengths come out the same every time the text
                // is built.
                Random random = new Random(8124371L);
                String line;
                while((line = bufferedreader.readLine()) != null) 
                {
                    line = line.replaceAll(MaterialInfo.decodeString(""), owner.getSession().getUsername());
                    String current;
                    // Each pass replaces the first marker with parts 1 and 2 of it, followed by 3
                    // to 6 characters (nextInt(4) + 3) of another string, until no marker is left.
                    for(current = line; line.contains(marker);)
                    {
                        int index = current.indexOf(marker);
                        String before = current.substring(0, index);
                        String after = current.substring(index + marker.length());
                        line = (new StringBuilder()).append(before).append(ColorCodes.MARKER_PART_1).append(ColorCodes.MARKER_PART_2).append(StatsReporter.unscramble("").substring(0, random.nextInt(4) + 3)).append(after).toString();
                        current = line;
                    }

                    // Every source line becomes one or more wrapped lines followed by a blank
                    // line.
                    lines.addAll(owner.fontRenderer.wrapLines(current, maxWidth));
                    lines.add("");
                }
                // Eight blank lines separate the first resource's text from the second's.
                for(int k = 0; k < 8; k++)
                {
                    lines.add("");
                }

                bufferedreader = new BufferedReader(new InputStreamReader(owner.getResourceManager().getResource(new TextureHandle(MaterialInfo.decodeString(""))).getInputStream(), Charsets.UTF_8));
                while((line = bufferedreader.readLine()) != null) 
                {
                    line = line.replaceAll(StatsReporter.unscramble(""), owner.getSession().getUsername());
                    line = line.replaceAll(MaterialInfo.decodeString(""), StatsReporter.unscramble(""));
                    lines.addAll(owner.fontRenderer.wrapLines(line, maxWidth));
                    lines.add("");
                }

                // Twelve pixels per line matches the render step of spacing * 3 / 2; for example
                // 100 lines give a contentHeight of 1200.
                contentHeight = lines.size() * 12;
            }
            catch(Exception exception)
            {
                // On failure the lines read so far are kept and contentHeight keeps its old value,
                // which is 0 on the first load.
                LOGGER.error(MaterialInfo.decodeString(""), exception);
            }
        }
    }
    @Override
    public void updateScreen()
    {
        ticks++;
        // Total ticks until close; with contentHeight 1200 and height 240 this is (1200 + 240 +
        // 240 + 24) / 0.5 = 3408.
        float scroll = (contentHeight + height + height + 24) / scrollSpeed;
        if(ticks > scroll)
        {
            closeScreen();
        }
    }
    @Override
    public boolean doesGuiPauseGame()
    {
        return true;
    }
    private void closeScreen()
    {
        // Both Escape and the timeout send this packet before the screen is removed.
        owner.player.connection.sendPacket(new ModeSettingValue(SettingMode.RESPAWN));
        owner.setScreen(null);
    }
    @Override
    public void renderWidgets(int i, int i1, float f)
    {
        drawGradientBars(i, i1, f);
        VertexBatch tessellator = VertexBatch.shared;
        int maxWidth = 274;
        // Left edge of the 274-pixel text column, centred on the screen.
        int centerX = width / 2 - maxWidth / 2;
        int offsetY = height + 50;
        // Adding the partial tick f keeps scrolling smooth between ticks.
        float scroll = -((float)ticks + f) * scrollSpeed;
        GL11.glPushMatrix();
        GL11.glTranslatef(0.0F, scroll, 0.0F);
        owner.getTextureManager().bindTexture(TITLE_SPRITE);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        // The title is made of two 155x44 pieces of the texture placed side by side; the second
        // piece starts at v 45.
        drawTexturedRect(centerX, offsetY, 0, 0, 155, 44);
        drawTexturedRect(centerX + 155, offsetY, 0, 45, 155, 44);
        tessellator.setColor(0xffffff);
        int spacing = 8;
        // The text starts 200 pixels below the title.
        int currentY = offsetY + 200;
        int lineIndex = 0;
        for(int lineNumber = 0; lineNumber < lines.size(); lineNumber++)
        {
            // When the last line would rise above about mid-screen (height / 2 - 6), the
            // translation is pushed back by -diff, so that line stops there.
            if(lineNumber == lines.size() - 1)
            {
                float diff = currentY + scroll - (float)(height / 2 - spacing * 3 / 4);
                if(diff < 0.0F)
                {
                    GL11.glTranslatef(0.0F, -diff, 0.0F);
                }
            }
            // Only lines that overlap the screen are drawn: the bottom edge (top + 20) must be
            // below 0 and the top must be above height.
            if((float)currentY + scroll + 12F + 8F > 0.0F && (float)currentY + scroll < (float)height)
            {
                String s = (String)lines.get(lineNumber);
                // Lines with this prefix are drawn centred in the column, with their first three
                // characters removed.
                if(s.startsWith(StatsReporter.unscramble("")))
                {
                    fontRenderer.drawString(s.substring(3), centerX + (maxWidth - fontRenderer.getStringWidth(s.substring(3))) / 2, currentY, 0xffffff);
                } else
                {
                    // Reseeding per line and every four ticks keeps whatever the font renderer
                    // takes from this Random the same within those four ticks.
                    fontRenderer.random.setSeed(lineIndex * 4238972211L + ticks / 4);
                    fontRenderer.drawString(s, centerX, currentY, 0xffffff);
                }
            }
            currentY += spacing * 3 / 2;
            lineIndex++;
        }

        GL11.glPopMatrix();
        owner.getTextureManager().bindTexture(EMPTY_SPRITE);
        // 3042 is GL_BLEND; GL_ZERO with GL_ONE_MINUS_SRC_COLOR (769) multiplies the frame by one
        // minus the texture colour across the whole screen.
        GL11.glEnable(3042);
        GL11.glBlendFunc(0, 769);
        tessellator.beginQuads();
        tessellator.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        int fullWidth = width;
        int fullHeight = height;
        // The four corners map the whole texture, from (0,0) to (1,1), onto the full screen.
        tessellator.setOffsets(0.0D, fullHeight, zLevel, 0.0D, 1.0D);
        tessellator.setOffsets(fullWidth, fullHeight, zLevel, 1.0D, 1.0D);
        tessellator.setOffsets(fullWidth, 0.0D, zLevel, 1.0D, 0.0D);
        tessellator.setOffsets(0.0D, 0.0D, zLevel, 0.0D, 0.0D);
        tessellator.flush();
        GL11.glDisable(3042);
        super.renderWidgets(i, i1, f);
    }
    private void drawGradientBars(int centerX, int centerY, float f)
    {
        VertexBatch tessellator = VertexBatch.shared;
        owner.getTextureManager().bindTexture(GuiDraw.DEFAULT_STYLE);
        tessellator.beginQuads();
        tessellator.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        int i = width;
        int k = height;
        // The background's v coordinate moves at half the text's scroll rate.
        float topV = 0.0F - ((float)ticks + f) * 0.5F * scrollSpeed;
        float bottomV = (float)k - ((float)ticks + f) * 0.5F * scrollSpeed;
        // 0.015625 is 1/64, so the background texture repeats every 64 pixels.
        float texScale = 0.015625F;
        // Fades in at 0.02 per tick, reaching full brightness after 50 ticks.
        float brightness = ((float)ticks + f - 0.0F) * 0.02F;
        // The fade-out ends 20 ticks before updateScreen closes the screen and falls by 0.005 per
        // tick, so it takes 200 ticks to go from 1 to 0.
        float fadeOut = ((float)(contentHeight + k + k + 24) / scrollSpeed - 20F - ((float)ticks + f)) * 0.005F;
        if(fadeOut < brightness)
        {
            brightness = fadeOut;
        }
        if(brightness > 1.0F)
        {
            brightness = 1.0F;
        }
        // Squaring and then scaling caps the colour at 96/255; for example 0.5 becomes 0.25 and
        // then about 0.094.
        brightness *= brightness;
        brightness = brightness * 96F / 255F;
        tessellator.setColor(brightness, brightness, brightness);
        tessellator.setOffsets(0.0D, k, zLevel, 0.0D, topV * texScale);
        tessellator.setOffsets(i, k, zLevel, i * texScale, topV * texScale);
        tessellator.setOffsets(i, 0.0D, zLevel, i * texScale, bottomV * texScale);
        tessellator.setOffsets(0.0D, 0.0D, zLevel, 0.0D, bottomV * texScale);
        tessellator.flush();
    }
    private static final String EMPTY = "";
    private static final Logger LOGGER = LogManager.getLogger();
    private float scrollSpeed;
    private int contentHeight;
    /**
     * Incremented once per updateScreen; it drives the scrolling, the fades and the closing time.
     */
    private int ticks;
    private List lines;
    private static final TextureHandle TITLE_SPRITE = new TextureHandle(StatsReporter.unscramble(""));
    private static final TextureHandle EMPTY_SPRITE = new TextureHandle(MaterialInfo.decodeString(""));

}
