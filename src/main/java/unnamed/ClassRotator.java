/*
 * Holds an ordered list of screen classes and shows one of them at a time, passing every input,
 * tick, update and render call straight to the current screen. When classes exist, init selects
 * index 0 and loadScene creates that screen by reflection. When the list is empty, init installs
 * an inert anonymous screen and sets the index to -1, so advanceScene does nothing and later
 * additions are never loaded. After init, each press of key code 28 moves to the next class and
 * wraps to the first. main registers the demo classes and opens the rotator in a window.
 */
package unnamed;

import java.util.ArrayList;

public final class ClassRotator extends BaseScreen {
    /**
     * Raw list of Class objects in the order they were added. Each entry must name a BaseScreen
     * subtype with an accessible no-argument constructor, because loadScene creates it by
     * reflection and casts the result.
     */
    private ArrayList sceneClasses = new ArrayList();
    /**
     * Index into sceneClasses of the screen being shown, or -1 when init found no classes.
     */
    private int currentIndex;
    private BaseScreen current;
    /**
     * Set only by init when classes exist; loadScene uses it both as the container and as the
     * source of the renderer.
     */
    private GameWindow window;

    @Override
    public void forwardMouseMove(int x, int y) {
        this.current.forwardMouseMove(x, y);
    }

    @Override
    public void forwardMouseDown(int button) {
        this.current.forwardMouseDown(button);
    }

    @Override
    public void update(Canvas2 container, int delta) throws GameException3 {
        this.current.update(container, delta);
    }

    public void addScene(Class cls) {
        this.sceneClasses.add(cls);
    }

    @Override
    public void forwardMouseUp(int button) {
        this.current.forwardMouseUp(button);
    }

    @Override
    public void forwardMouseClick(int button, int x, int y) {
        this.current.forwardMouseClick(button, x, y);
    }

    @Override
    public void forwardKeyRelease(int keyCode) {
        this.current.forwardKeyRelease(keyCode);
    }

    @Override
    public void forwardKeyDown(int keyCode) {
        this.current.forwardKeyDown(keyCode);
    }

    @Override
    public void init(Canvas2 container) throws GameException3 {
        if (this.sceneClasses.size() == 0) {
            // With no classes, a do-nothing screen is put in place so every forwarding method
            // still has a target.
            this.current = new BaseScreen(ScrollableList2.decodeString("")) {

                @Override
                public void render(Canvas2 container, Graphics2 g) throws GameException3 {
                }

                @Override
                public void update(Canvas2 container, int delta) throws GameException3 {
                }

                @Override
                public void init(Canvas2 container) throws GameException3 {
                }
            };
            this.current.init(container);
            this.currentIndex = -1;
            return;
        }
        this.currentIndex = 0;
        // The cast requires the container to be a GameWindow whenever any class was added.
        this.window = (GameWindow)container;
        this.loadScene();
    }

    public static void main(String[] args) {
        try {
            ClassRotator cr = new ClassRotator();
            // Screens are shown in registration order, starting with this first one at index 0
            // after init.
            cr.addScene(SoundDemo.class);
            cr.addScene(DemoWindow.class);
            cr.addScene(GameScene.class);
            cr.addScene(DemoScreen2.class);
            cr.addScene(DemoGame.class);
            cr.addScene(DemoGame2.class);
            cr.addScene(BookScreen.class);
            cr.addScene(MainWindow.class);
            cr.addScene(ButtonDemo.class);
            cr.addScene(ShapeDemo2.class);
            cr.addScene(ListDemo.class);
            cr.addScene(TextureDemo.class);
            cr.addScene(MapDemoApp.class);
            cr.addScene(PathDemo.class);
            cr.addScene(DemoScreen.class);
            cr.addScene(FontDemo.class);
            cr.addScene(GraphicsDemo.class);
            cr.addScene(BirdGame.class);
            cr.addScene(MainApp.class);
            cr.addScene(GameScreen2.class);
            cr.addScene(ChunkDemo.class);
            cr.addScene(GameMain.class);
            cr.addScene(ShapeDemo3.class);
            GameWindow win = new GameWindow(cr);
            win.create(800, 600, false);
            win.show();
        }
        catch (GameException3 e) {
            e.printStackTrace();
        }
    }

    @Override
    public void forwardMouseDrag(int button, int x, int y) {
        this.current.forwardMouseDrag(button, x, y);
    }

    @Override
    public void render(Canvas2 container, Graphics2 g) throws GameException3 {
        // The delegated render call is placed between a matching push and pop on RenderState.
        RenderState.pushState();
        this.current.render(container, g);
        RenderState.popState();
    }

    @Override
    public void forwardTick(int delta) {
        this.current.forwardTick(delta);
    }

    private void advanceScene() {
        if (this.currentIndex == -1) {
            return;
        }
        // Wraps to 0 past the end. With the 23 classes from main, index 22 becomes 23, which is
        // not below 23, so the index returns to 0.
        ++this.currentIndex;
        if (this.currentIndex >= this.sceneClasses.size()) {
            this.currentIndex = 0;
        }
        this.loadScene();
    }

    @Override
    public void forwardKeyPress(int keyCode, char keyChar) {
        // The current screen handles the press first, so the screen being left still receives the
        // key that switches away from it.
        this.current.forwardKeyPress(keyCode, keyChar);
        // key code 28 switches to the next scene
        if (keyCode == 28) {
            this.advanceScene();
        }
    }

    @Override
    public void forwardFocusLost(int key) {
        this.current.forwardFocusLost(key);
    }

    @Override
    public void forwardFocusGained(int key) {
        this.current.forwardFocusGained(key);
    }

    @Override
    public void forwardAxis(int index) {
        this.current.forwardAxis(index);
    }

    @Override
    public void forwardButton(int index) {
        this.current.forwardButton(index);
    }

    @Override
    public void forwardCharInput(int key, char c) {
        this.current.forwardCharInput(key, c);
    }

    @Override
    public void forwardWheel(int wheelDelta, int direction) {
        this.current.forwardWheel(wheelDelta, direction);
    }

    @Override
    public void forwardViewport(int x, int y, int oldViewportWidth, int oldViewportHeight) {
        this.current.forwardViewport(x, y, oldViewportWidth, oldViewportHeight);
    }

    private void loadScene() {
        try {
            // If instantiation throws, current keeps the previous screen. If a later step throws,
            // current already holds the new instance, and the title below is taken from it.
            this.current = (BaseScreen)((Class)this.sceneClasses.get(this.currentIndex)).newInstance();
            this.window.getRenderer().setClearColor(Color2.BLACK);
            this.current.init(this.window);
            // The new screen gets one render straight after init, drawn through the window's
            // renderer, which was just given a black clear colour.
            this.current.render(this.window, this.window.getRenderer());
        }
        catch (Exception e) {
            Log.errorThrowable(e);
        }
        this.window.setTitle(this.current.getTitle());
    }

    public ClassRotator() {
        super(ToggleState.decodeXor(""));
    }
}
