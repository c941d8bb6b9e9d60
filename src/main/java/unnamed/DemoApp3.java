/*
 * Demo screen whose main launches it through Launcher2 with 800, 600 and false. init builds one
 * Scene from two strings, each render call resizes that scene to 350 by 150, and key presses are
 * ignored.
 */
package unnamed;

public final class DemoApp3 extends BaseScreen {
    private Scene scene;

    public static void main(String[] args) {
        Launcher2.launch(new DemoApp3(), 800, 600, false);
    }

    @Override
    public void init(Canvas2 context) throws GameException3 {
        this.scene = new Scene(ShaderObject.decode(""), Shape.decryptString(""));
    }

    @Override
    public void render(Canvas2 context, Graphics2 graphics) throws GameException3 {
        // Depends on init having run first, because scene is null until then.
        this.scene.resize(350, 150);
    }

    @Override
    public void onKeyPressed(Canvas2 gc, int key) throws GameException3 {
    }

    public DemoApp3() {
        super(ShaderObject.decode(""));
    }
}
