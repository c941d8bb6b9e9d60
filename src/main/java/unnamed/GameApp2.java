/*
 * Root node of the game: main wraps it in a GameWindow set to 800x600 and starts it, and loadInto
 * adds three child nodes to it.
 */
package unnamed;

public final class GameApp2 extends ContainerNode
{
    public GameApp2() {
        super(NameDecoder.decodeString(""));
    }
    
    @Override
    public void loadInto(final Canvas2 context) {
        this.addChild(new WorldNode());
        this.addChild(new HudNode());
        this.addChild(new InputNode());
    }
    
    public static void main(final String[] args) {
        // A GameException3 thrown while creating, configuring or starting the window is only
        // printed, and main then returns.
        GameWindow gameWindow = null;
        try {
            (gameWindow = new GameWindow(new GameApp2())).setDisplayMode(800, 600, false);
            gameWindow.start();
        }
        catch (GameException3 gameException3) {
            gameException3.printStackTrace();
        }
    }
}
