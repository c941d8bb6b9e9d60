/*
 * Shows a screen that draws a list of text lines. layoutText builds the list by cutting the text
 * field into chunks of up to 90 characters. render draws the list while showLines is set, and
 * onKeyTyped either exits or toggles that flag. main wraps a new instance in an 800 by 600 window
 * and runs it, printing any GameException3.
 */
package unnamed;

import java.util.ArrayList;

public final class BookScreen extends BaseScreen
{
    private Font2 font = null;
    private String text = "";

    private boolean showLines;
    private ArrayList lines = new ArrayList();

    @Override
    public void layoutText(Canvas2 frame) throws GameException3
    {
        font = new Font2(ScriptException.decodeText(""),
                TagIO.decodeString(""));

        // Each pass appends the whole chunk sequence and then one empty entry, so a 200-character
        // text gives chunks of 90, 90 and 20 plus an empty entry, twice: eight entries.
        for (int pass = 0; pass < 2; pass++)
        {
            int chunkLength = 90;
            int start = 0;
            String line = "";

            // Split the text into pieces of at most 90 characters.
            while (start < text.length())
            {
                if (start + chunkLength > text.length())
                {
                    chunkLength = text.length() - start;
                }
                line = text.substring(start, start + chunkLength);
                lines.add(line);
                start+=chunkLength;
            }
            lines.add("");
        }
    }

    public BookScreen()
    {
        super(ScriptException.decodeText(""));
        this.showLines = true;
    }

    @Override
    public void render(Canvas2 frame, Graphics2 graphics)
    {
        graphics.setFont(font);

        if (showLines)
        {
            int index = 0;

            while (index < lines.size())
            {
                // Rows sit 20 pixels apart starting at y 50; entries 0 through 10 are green and
                // later ones white.
                font.drawString(10.0F, 50+(index*20),(String) lines.get(index), (index > 10 ? Color2.WHITE : Color2.GREEN));
                index++;
            }
        }
    }

    @Override
    public void update(Canvas2 frame, int delta) throws GameException3
    {
    }

    public static void main(String[] args)
    {
        try
        {
            GameWindow window = new GameWindow(new BookScreen());

            window.open(800, 600, false);
            window.run();
        }
        catch (GameException3 e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onKeyTyped(int key, char character)
    {
        if (key == 1)
        {
            System.exit(0);
        }

        // Key code 57 flips visibility, and key code 1 above ends the process.
        if (key == 57)
        {
            showLines = ! showLines;
        }
    }
}
