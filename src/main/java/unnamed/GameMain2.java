/*
 * Starts an 800 by 600 game window whose screen builds and runs two 2400 by 2400 Grid instances
 * during init, resetting the first one between the two runs; its event and tick handlers do
 * nothing.
 */
package unnamed;

public final class GameMain2 extends BaseScreen
{
    public GameMain2()
    {
        super(TitleText.decodeString(""));
    }

    @Override
    public void init(Canvas2 gc) throws GameException3
    {
        // Any exception from the grid work is printed and swallowed, so init returns normally and
        // startup continues.
        try
        {
            Grid grid;
            (grid = new Grid(2400, 2400)).run();
            grid.reset();
            new Grid(2400, 2400).run();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onEvent(Canvas2 gc, Graphics2 g)
    {
    }

    @Override
    public void onTick(Canvas2 gc, int delta)
    {
    }

    public static void main(String[] args)
    {
         {
            try
            {
                GameWindow app = new GameWindow(new GameMain2());
                GameWindow s = app;
                s.setDisplayMode(800, 600, false);

                s.start();
            }

            catch (GameException3 iue)
            {
                // A failure to create or start the window is only printed, after which main
                // returns.
                iue.printStackTrace();
            }
         }
    }
}
