/*
 * Builds two cycling option buttons, ids 5005 and 5006, stacked at baseX with offsets of 1 and 25
 * below baseY. Each button shows a translated prefix followed by the entry that labelIndex or
 * titleIndex currently picks from labels or titles. The constructor stores the position and
 * starting indices, then initButtons fills the text arrays before making the buttons, because the
 * label builders index straight into those arrays. handleEvent advances the matching index with
 * wrap-around and rewrites that button's text. renderButtons draws two lines of pageLabels chosen
 * by titleIndex.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ButtonPanel
{
    private final int offsetX;
    private final int offsetY;
    private final int baseX;
    private final int baseY;
	/**
	 * Indexes labels directly in buildPageLabel, so it must lie in 0..labels.length-1; the
	 * constructor does not check the value it is given.
	 */
	public int labelIndex;
	/**
	 * Indexes both titles and the rows of pageLabels, so those two arrays must stay the same
	 * length (three each here).
	 */
	public int titleIndex;
	public String[] labels;
	public String[] titles;
	public String[][] pageLabels;
	/**
	 * Holds the two MenuButton objects, added in id order 5005 then 5006.
	 */
	public List buttons = new ArrayList();
    private static final String EMPTY_TEXT = "";
	
    /**
     * Fills four labels, three titles and three rows of two description lines, all translated once
     * at construction.
     */
    private void initLabels()
    {
        this.labels = new String[] { 
                I18n.translate(StringObfuscator.decodeString("")), 
                I18n.translate(StringObfuscator2.decodeString("")), 
                I18n.translate(StringObfuscator.decodeString("")), 
                I18n.translate(StringObfuscator2.decodeString(""))
        };
        this.titles = new String[] { 
                I18n.translate(StringObfuscator.decodeString("")), 
                I18n.translate(StringObfuscator2.decodeString("")), 
                I18n.translate(StringObfuscator.decodeString(""))
        };
        this.pageLabels = new String[][] { 
                { I18n.translate(StringObfuscator2.decodeString("")), 
                        I18n.translate(StringObfuscator.decodeString("")) }, 
                { I18n.translate(StringObfuscator2.decodeString("")), 
                                I18n.translate(StringObfuscator.decodeString("")) }, 
                { I18n.translate(StringObfuscator2.decodeString("")), 
                                        I18n.translate(StringObfuscator.decodeString("")) }
        };
    }
    
    private String buildTitleLabel()
    {
        String base = I18n.translate(StringObfuscator2.decodeString(""));
        return base + StringObfuscator.decodeString("") + this.titles[this.titleIndex];
    }
    
    public ButtonPanel(final int offsetX, final int offsetY, final int baseX, final int baseY, final int labelIndex, final int titleIndex) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.baseX = baseX;
        this.baseY = baseY;
        this.labelIndex = labelIndex;
        this.titleIndex = titleIndex;
        // Runs after the indices are assigned, because creating the buttons builds their text from
        // labelIndex and titleIndex.
        initButtons();
    }
    
    /**
     * Ignores hidden buttons and any id other than 5005 or 5006. With four labels and labelIndex
     * 3, a press on 5005 gives (3 + 1) % 4 = 0, back to the first label.
     */
    public void handleEvent(final MenuButton menuButton) {
        if (!menuButton.visible) {
            return;
        }
        if (menuButton.buttonId == 5005) {
            this.labelIndex = (this.labelIndex + 1) % this.labels.length;
            menuButton.displayText = buildPageLabel();
        }
        else if (menuButton.buttonId == 5006) {
            this.titleIndex = (this.titleIndex + 1) % this.titles.length;
            menuButton.displayText = buildTitleLabel();
        }
    }
    
    private void initButtons()
    {
        initLabels();
        // Both buttons are 212 by 20; the second sits 24 pixels below the first.
        this.buttons.add(new MenuButton(5005, this.baseX, this.baseY + 1, 212, 20, buildPageLabel()));
        this.buttons.add(new MenuButton(5006, this.baseX, this.baseY + 25, 212, 20, buildTitleLabel()));
    }
    
    private String buildPageLabel()
    {
        String base = I18n.translate(StringObfuscator2.decodeString(""));
        return base + StringObfuscator.decodeString("") + this.labels[this.labelIndex];
    }
    
    // Walks the string from the end, alternating between two XOR keys.
    public static String unscramble(final String scrambled) {
        final int unusedMask = 4 << 4 ^ (2 ^ 5);
        int i = scrambled.length();
        final char[] buffer = new char[i];
        int k = i - 1;
        final int xorByte = 3 << 3;
        final int k2 = 4;
        while (k >= 0) {
            final int temp = k;
            --k;
            buffer[temp] = (char)(scrambled.charAt(temp) ^ xorByte);
            if (k < 0) {
                break;
            }
            final int temp2 = k;
            --k;
            buffer[temp2] = (char)(scrambled.charAt(temp2) ^ k2);
        }
        return new String(buffer);
    }
    
    public void renderButtons(final GuiDraw guiDraw, final TextureFontRenderer fontRenderer) {
        // The two lines sit 50 and 60 pixels below baseY and are drawn in the same fixed colour
        // value.
        guiDraw.drawString(fontRenderer, this.pageLabels[this.titleIndex][0], this.baseX, this.baseY + 50, 10526880);
        guiDraw.drawString(fontRenderer, this.pageLabels[this.titleIndex][1], this.baseX, this.baseY + 60, 10526880);
    }
}
