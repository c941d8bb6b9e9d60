/*
 * Renders one label entry as a HUD element. renderHud draws a translated heading, the label's own
 * text and a third line chosen by the compactLabels setting. isVisible records the entry in the
 * shared LabelTracker and resets that tracker when two calls come close together, with renderer,
 * settings and clock all taken from GameContext.getInstance().
 */
package unnamed;

public final class LabelRenderer implements HudElement
{
    public final GameContext context;
    public final LabelSource label;
    private static final String __OBFID = "";
    private long lastTime = 0L;
    private final LabelTracker labelTracker;

    public LabelSource getLabel()
    {
        return label;
    }

    public LabelRenderer(LabelTracker tracker, LabelSource source)
    {
        this.labelTracker = tracker;
        this.label = source;
        this.context = GameContext.getInstance();
    }

    @Override
    public void tick(int index, int mouseX, int mouseY, int button, int relativeX, int relativeY)
    {
        ;
    }

    /**
     * Draws the three text lines of the label at the given position.
     */
    @Override
    public void renderHud(int slot, int left, int top, int width, int height, VertexBatch drawTarget, int mouseX, int mouseY, boolean hovered)
    {
        // All three lines share x = left + 35, a 32-wide space plus a gap of 3. Rows sit at top +
        // 1, top + 12 and top + 23, in colours 0xFFFFFF, 0x808080 and 0x303030.
        this.context.renderer.drawString(I18n.translate(TextLookup.decodeString("")), left + 32 + 3, top + 1, 16777215);
        this.context.renderer.drawString(this.label.getLabelText(), left + 32 + 3, top + 12, 8421504);

        if (this.context.settings.compactLabels)
        {
            this.context.renderer.drawString(I18n.translate(ChatStrings.decodeString("")), left + 32 + 3, top + 12 + 11, 3158064);
        }
        else
        {
            this.context.renderer.drawString(this.label.getLabelTextShadow(), left + 32 + 3, top + 12 + 11, 3158064);
        }
    }

    /**
     * Marks the entry in the tracker and resets it on a second call within 250 ms; always returns false.
     */
    @Override
    public boolean isVisible(int index, int mouseX, int mouseY, int button, int relativeX, int relativeY)
    {
        this.labelTracker.markVisible(index);

        // lastTime is stored after the check, so calls at times 1000 and 1200 differ by 200 and
        // reset the tracker, while the first call compares against 0.
        if (GameContext.getTime() - this.lastTime < 250L)
        {
            this.labelTracker.reset();
        }

        this.lastTime = GameContext.getTime();
        return false;
    }
}
