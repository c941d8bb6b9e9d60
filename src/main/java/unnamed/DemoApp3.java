package unnamed;

public final class DemoApp3 extends BaseScreen {
    private Scene scene;

    public static void main(String[] args) {
        Launcher2.launch(new DemoApp3(), 800, 600, false);
    }

    @Override
    public void init(GameContext context) throws GameException3 {
        this.scene = new Scene(ShaderObject.decode(""), Shape.decryptString(""));
    }

    @Override
    public void render(GameContext context, Graphics2 graphics) throws GameException3 {
        this.scene.resize(350, 150);
    }

    @Override
    public void onKeyPressed(GameContext gc, int key) throws GameException3 {
    }

    public DemoApp3() {
        super(ShaderObject.decode(""));
    }
}
