/*
 * Base for a vertically scrolling list of equal-height slots inside a fixed rectangle; subclasses
 * supply the slot count, click handling, selection test, background and per-slot drawing. Each
 * frame, drawScreen first handles input: a fresh left-button press clicks or double-clicks a slot
 * and may start dragging the content or the scroll bar, while with the button up it drains mouse
 * wheel events. It then clamps scrollOffset between 0 and getMaxScroll and draws the scrolled
 * background, the fully visible slots, fading edges and, when the content overflows, the scroll
 * bar. Click and drag state persists between frames in private fields, and the static decode
 * helper is independent of the list.
 */
package unnamed;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public abstract class ScrollBar
{
    private final GameContext parent;
    /**
     * Pixel height of each slot; it is a divisor in hit testing, so it must not be zero.
     */
    public final int slotHeight;
    private final int top;
    private final int bottom;
    private final int right;
    private final int left;
    /**
     * Last mouse position passed to drawScreen, stored before any subclass callback runs.
     */
    public int mouseX;
    public int mouseY;

    /**
     * How far the list content is scrolled down from the top, in pixels.
     */
    private float scrollOffset;

    /**
     * Multiplier applied to the mouse drag distance while scrolling.
     */
    private float scrollRatio;

    /** Stores the index of the slot that was clicked last */
    private int lastClickedIndex;

    /** Stores the time of the last slot click */
    private long lastClickTime;


    /**
     * The mouse Y coordinate of the ongoing drag. Set to -1 while the first
     * mouse button is released and to -2 if it was pressed outside the list
     * or above its slots.
     */
    private float dragStartY;

    /**
     * XORs each character with one of two keys according to its distance from the end of the
     * string, so the output has the input's length.
     */
    public static String decode(String str)
    {
        int key = (2 ^ 5) << 3 ^ (2 ^ 5);
        int length = str.length();
        char[] chars = new char[length];
        int i = 5 << 4 ^ 3;
        key = (2 ^ 5) << 3 ^ 5;
        int e = length - 1;

        // Decodes from the end, alternating between the two keys
        while(true)
        {
            if( e < 0 )
                break;

            char c = str.charAt(e);
            chars[e--] = (char) ( c ^ key );

            if( e < 0 )
                break;

            chars[e] = (char) ( str.charAt( e ) ^ i );
            e--;
        }

        return new String(chars);
    }

    private static final String EMPTY = "";

    public ScrollBar(GameContext parentContext, int x, int y, int width, int height, int entryHeight)
    {
        // With no previous slot, the first click can never count as a double click.
        lastClickedIndex = -1;
        // Starting at -2 means a button already held when the list appears is ignored until a
        // frame sees it released.
        dragStartY = -2.0F;
        
        parent = parentContext;
        top = y;
        bottom = top + height;
        slotHeight = entryHeight;
        left = x;
        right = left + width;
    }

    public abstract int getSize();

    public abstract void elementClicked(int i, boolean flag);

    /**
     * Returns true if the element passed in is currently selected
     */
    public abstract boolean isSelected(int i);

    /**
     * Return the height of the content being scrolled
     */
    public int getContentHeight()
    {
        return getSize() * slotHeight;
    }

    /**
     * Called at the start of drawScreen, before any input is handled
     */
    public abstract void drawBackground();

    /**
     * Returns the largest scroll offset; not positive when the content fits
     */
    public int getMaxScroll()
    {
        // The 4 matches the top inset before the first slot; for example, 10 slots of 36 in a 200
        // high list give 360 - 196 = 164.
        return getContentHeight() - (bottom - top - 4);
    }

    public int getScrollBarX()
    {
        // The scroll bar column runs from here to 6 pixels to the right, ending 2 pixels inside
        // the list.
        return right - 8;
    }

    public void drawScreen(int mouseXIn, int mouseYIn, float partialTicks)
    {
        mouseX = mouseXIn;
        mouseY = mouseYIn;
        drawBackground();

        int maxEntry = getSize();

        int mouseRelX = getScrollBarX();
        int scrollRight = mouseRelX + 6;

        if(Mouse.isButtonDown(0))
        {
            // -1 is set only while the button is up, so this branch runs once per new press.
            if(dragStartY == -1)
            {
                boolean insideSlotX = true;

                if(mouseYIn >= top && mouseYIn <= bottom)
                {
                    int insideLeft = left + 2;
                    int insideRight = right - 2;

                    // Content-relative y: with top 32, offset 50 and mouse y 100, this is 114,
                    // which is slot 3 at height 36.
                    int mouseYOffset = mouseYIn - top + (int)scrollOffset - 4;
                    int mouseSlotIndex = mouseYOffset / slotHeight;

                    // The offset check matters because integer division maps small negatives such
                    // as -10 / 36 to slot 0.
                    if(mouseXIn >= insideLeft && mouseXIn <= insideRight && mouseSlotIndex >= 0 && mouseYOffset >= 0 && mouseSlotIndex < maxEntry)
                    {
                        // A double click needs the same slot and less than 250 elapsed on
                        // GameContext.getSystemTime since the last click.
                        boolean isDoubleClick = mouseSlotIndex == lastClickedIndex && GameContext.getSystemTime() - lastClickTime < 250L;
                        elementClicked(mouseSlotIndex, isDoubleClick);
                        lastClickedIndex = mouseSlotIndex;
                        lastClickTime = GameContext.getSystemTime();
                    }
                    else if(mouseXIn >= insideLeft && mouseXIn <= insideRight && mouseYOffset < 0)
                    {
                        insideSlotX = false;
                    }

                    if(mouseXIn >= mouseRelX && mouseXIn <= scrollRight)
                    {
                        // On the scroll bar the ratio is negative and scaled so that the content
                        // follows the thumb. With height 200 and content 360, the thumb is 111,
                        // the ratio is -1 / (89 / 164), about -1.84, and a 10 pixel drag down
                        // scrolls about 18 pixels.
                        scrollRatio = -1.0F;
                        int scrollSpace = getMaxScroll();

                        // Keeps the divisor positive when the content fits.
                        if(scrollSpace < 1)
                        {
                            scrollSpace = 1;
                        }

                        // With no slots, the float division yields infinity, and the int cast and
                        // the upper clamp reduce it to bottom - top - 8.
                        int thumbHeight = (int)((float)((bottom - top) * (bottom - top)) / getContentHeight());

                        if(thumbHeight < 32)
                        {
                            thumbHeight = 32;
                        }

                        if(thumbHeight > bottom - top - 8)
                        {
                            thumbHeight = bottom - top - 8;
                        }

                        scrollRatio /= (float) (bottom - top - thumbHeight) / (float) scrollSpace;
                    }
                    else
                    {
                        // In the body the content moves one to one with the mouse, so dragging
                        // down reduces the offset.
                        scrollRatio = 1.0F;
                    }

                    if(insideSlotX)
                    {
                        dragStartY = mouseYIn;
                    }
                    else
                    {
                        dragStartY = -2.0F;
                    }
                }
                else
                {
                    dragStartY = -2.0F;
                }
            }
            else if(dragStartY >= 0.0F)
            {
                // Applies the movement since the last frame, then re-anchors to the current y.
                scrollOffset -= (mouseYIn - dragStartY) * scrollRatio;
                dragStartY = mouseYIn;
            }
        }
        else
        {
            // Wheel events are skipped in touchscreen mode; each notch moves half a slot, so with
            // height 36 a notch up subtracts 18.
            while(!parent.settings.touchscreen && Mouse.next())
            {
                int inputDWheel = Mouse.getEventDWheel();

                if(inputDWheel != 0)
                {
                    if(inputDWheel > 0)
                    {
                        inputDWheel = -1;
                    }
                    else if(inputDWheel < 0)
                    {
                        inputDWheel = 1;
                    }

                    scrollOffset += inputDWheel * slotHeight / 2;
                }
            }

            // Arms the next press.
            dragStartY = -1.0F;
        }

        int scrollMax = getMaxScroll();

        // Clamping to the maximum first and to zero second means that when the content fits, with
        // a maximum of zero or below, the offset ends at 0.
        if(scrollOffset > scrollMax)
        {
            scrollOffset = scrollMax;
        }

        if(scrollOffset < 0)
        {
            scrollOffset = 0;
        }

        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_FOG);
        VertexBatch tessellator = VertexBatch.shared;
        parent.getTextureManager().bindTexture(GuiDraw.DEFAULT_STYLE);
        float textureScale = 32.0F;
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        tessellator.startDrawingQuads();
        tessellator.setColorOpaque(2105376);
        // The texture repeats every 32 pixels and is shifted by the offset, so the background
        // scrolls with the slots.
        tessellator.addVertexWithUV(left, bottom, 0.0D, left / textureScale, (bottom + (int)scrollOffset) / textureScale);
        tessellator.addVertexWithUV(right, bottom, 0.0D, right / textureScale, (bottom + (int)scrollOffset) / textureScale);
        tessellator.addVertexWithUV(right, top, 0.0D, right / textureScale, (top + (int)scrollOffset) / textureScale);
        tessellator.addVertexWithUV(left, top, 0.0D, left / textureScale, (top + (int)scrollOffset) / textureScale);
        tessellator.draw();
        int insetLeft = left + 2;
        // The first slot sits 4 pixels below top, moved up by the scroll offset.
        int insetTop = top + 4 - (int)scrollOffset;

        for(int k = 0; k < maxEntry; k++)
        {
            int slotTop = insetTop + k * slotHeight;
            int slotHeightTen = slotHeight - 4;

            // Draws only slots lying wholly between top + 4 and bottom; partly visible ones are
            // skipped.
            if(slotTop + slotHeight <= bottom && slotTop - 4 >= top)
            {
                // The selection outline is an outer quad with a black quad 1 pixel smaller drawn
                // over it, leaving a border, with texturing off.
                if(isSelected(k))
                {
                    int insetLeft2 = left + 2;
                    int insetRight = right - 2;
                    GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                    GL11.glDisable(GL11.GL_TEXTURE_2D);
                    tessellator.startDrawingQuads();
                    tessellator.setColorOpaque(8421504);
                    tessellator.addVertexWithUV(insetLeft2, slotTop + slotHeightTen + 2, 0.0D, 0.0D, 1.0D);
                    tessellator.addVertexWithUV(insetRight, slotTop + slotHeightTen + 2, 0.0D, 1.0D, 1.0D);
                    tessellator.addVertexWithUV(insetRight, slotTop - 2, 0.0D, 1.0D, 0.0D);
                    tessellator.addVertexWithUV(insetLeft2, slotTop - 2, 0.0D, 0.0D, 0.0D);
                    tessellator.setColorOpaque(0);
                    tessellator.addVertexWithUV(insetLeft2 + 1, slotTop + slotHeightTen + 1, 0.0D, 0.0D, 1.0D);
                    tessellator.addVertexWithUV(insetRight - 1, slotTop + slotHeightTen + 1, 0.0D, 1.0D, 1.0D);
                    tessellator.addVertexWithUV(insetRight - 1, slotTop - 1, 0.0D, 1.0D, 0.0D);
                    tessellator.addVertexWithUV(insetLeft2 + 1, slotTop - 1, 0.0D, 0.0D, 0.0D);
                    tessellator.draw();
                    GL11.glEnable(GL11.GL_TEXTURE_2D);
                }

                drawSlot(k, insetLeft, slotTop, slotHeightTen, tessellator);
            }
        }

        // The top and bottom 4 pixel gradients go from opaque at the edge to transparent, using
        // blending and smooth shading.
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        int fadeHeight = 4;
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glShadeModel(GL11.GL_SMOOTH);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        tessellator.startDrawingQuads();
        tessellator.setColorAlpha(0, 0);
        tessellator.addVertexWithUV(left, top + fadeHeight, 0.0D, 0.0D, 1.0D);
        tessellator.addVertexWithUV(right, top + fadeHeight, 0.0D, 1.0D, 1.0D);
        tessellator.setColorAlpha(0, 255);
        tessellator.addVertexWithUV(right, top, 0.0D, 1.0D, 0.0D);
        tessellator.addVertexWithUV(left, top, 0.0D, 0.0D, 0.0D);
        tessellator.draw();
        tessellator.startDrawingQuads();
        tessellator.setColorAlpha(0, 255);
        tessellator.addVertexWithUV(left, bottom, 0.0D, 0.0D, 1.0D);
        tessellator.addVertexWithUV(right, bottom, 0.0D, 1.0D, 1.0D);
        tessellator.setColorAlpha(0, 0);
        tessellator.addVertexWithUV(right, bottom - fadeHeight, 0.0D, 1.0D, 0.0D);
        tessellator.addVertexWithUV(left, bottom - fadeHeight, 0.0D, 0.0D, 0.0D);
        tessellator.draw();

        int n = getMaxScroll();

        // The scroll bar appears only when the content is taller than the visible area.
        if(n > 0)
        {
            // Same thumb size as in the drag code but with integer division, for example 40000 /
            // 360 = 111.
            int k2 = (bottom - top) * (bottom - top) / getContentHeight();

            if(k2 < 32)
            {
                k2 = 32;
            }

            if(k2 > bottom - top - 8)
            {
                k2 = bottom - top - 8;
            }

            // Maps the offset range 0 to n onto top to bottom minus the thumb; offset 82 of 164
            // with a 200 high list gives 82 * 89 / 164 = 44 below top.
            int thumbTop = (int)scrollOffset * (bottom - top - k2) / n + top;

            if(thumbTop < top)
            {
                thumbTop = top;
            }

            // Draws the track, then the thumb, then a quad 1 pixel narrower and shorter in the
            // third color on top of it.
            tessellator.startDrawingQuads();
            tessellator.setColorAlpha(0, 255);
            tessellator.addVertexWithUV(mouseRelX, bottom, 0.0D, 0.0D, 1.0D);
            tessellator.addVertexWithUV(scrollRight, bottom, 0.0D, 1.0D, 1.0D);
            tessellator.addVertexWithUV(scrollRight, top, 0.0D, 1.0D, 0.0D);
            tessellator.addVertexWithUV(mouseRelX, top, 0.0D, 0.0D, 0.0D);
            tessellator.draw();
            tessellator.startDrawingQuads();
            tessellator.setColorAlpha(8421504, 255);
            tessellator.addVertexWithUV(mouseRelX, thumbTop + k2, 0.0D, 0.0D, 1.0D);
            tessellator.addVertexWithUV(scrollRight, thumbTop + k2, 0.0D, 1.0D, 1.0D);
            tessellator.addVertexWithUV(scrollRight, thumbTop, 0.0D, 1.0D, 0.0D);
            tessellator.addVertexWithUV(mouseRelX, thumbTop, 0.0D, 0.0D, 0.0D);
            tessellator.draw();
            tessellator.startDrawingQuads();
            tessellator.setColorAlpha(12632256, 255);
            tessellator.addVertexWithUV(mouseRelX, thumbTop + k2 - 1, 0.0D, 0.0D, 1.0D);
            tessellator.addVertexWithUV(scrollRight - 1, thumbTop + k2 - 1, 0.0D, 1.0D, 1.0D);
            tessellator.addVertexWithUV(scrollRight - 1, thumbTop, 0.0D, 1.0D, 0.0D);
            tessellator.addVertexWithUV(mouseRelX, thumbTop, 0.0D, 0.0D, 0.0D);
            tessellator.draw();
        }

        // Lighting, fog and depth testing are not re-enabled here, so they remain disabled after
        // drawing.
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glShadeModel(GL11.GL_FLAT);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glDisable(GL11.GL_BLEND);
    }

    /**
     * Draws the slot at the given index. Args: slot, x, y, slot height, vertex batch
     */
    public abstract void drawSlot(int index, int x, int y, int o, VertexBatch tess);

    /**
     * Returns its argument with no XOR applied, unlike decode.
     */
    public static String decodeString(String text) {
        return text;
    }

    /**
     * Also returns its argument as is.
     */
    public static String xorScramble(String text) {
        return text;
    }
}
