/*
 * Turns each container call and input event into a fixed sequence of empty hooks, so a program
 * overrides whichever hook names it uses and the rest do nothing. Pad directions and controller
 * buttons are the exception: instead of hooks, they set flags in the keyLeft, keyRight, keyUp,
 * keyDown and keyButton arrays, and each flag stays set until the matching release clears it.
 */
package unnamed;

// The game base of the 2D library: the container calls start, setStage and onEvent, and the input calls the
// WorldEventSink methods, which hand on to the forward* hooks; each hands on to the other names the programs override
// for the same step.
public abstract class BaseScreen implements ConnectionHandler, WorldEventSink {
    /**
     * Controller indexes run from 0 to 19; a larger one throws ArrayIndexOutOfBoundsException when
     * its flag is set.
     */
    private static final int MAX_CONTROLLERS = 20;

    protected boolean[] keyLeft = new boolean[MAX_CONTROLLERS];
    protected boolean[] keyRight = new boolean[MAX_CONTROLLERS];
    protected boolean[] keyUp = new boolean[MAX_CONTROLLERS];
    protected boolean[] keyDown = new boolean[MAX_CONTROLLERS];
    /**
     * Up to 100 buttons per controller; button 100 or higher also throws.
     */
    protected boolean[][] keyButton = new boolean[MAX_CONTROLLERS][100];
    private final String title;

    public BaseScreen(String title) {
        this.title = title;
    }

    @Override
    public String getLabel() {
        return this.title;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public boolean isActive() {
        // Always true; nothing here switches it off.
        return true;
    }

    @Override
    public void start(Canvas2 canvas) {
        // start runs init, setStage runs update with the frame's delta, and onEvent runs render
        // with the graphics to draw on.
        init(canvas);
    }

    @Override
    public void setStage(Canvas2 canvas, int delta) {
        update(canvas, delta);
    }

    @Override
    public void onEvent(Canvas2 canvas, Graphics2 g) {
        render(canvas, g);
    }

    public void init(Canvas2 canvas) {
        // All nine hooks run in this order and are empty here, so an override of any one of them
        // runs at that point of init.
        onInit(canvas);
        initialize(canvas);
        layout(canvas);
        layoutText(canvas);
        loadAssets(canvas);
        create(canvas);
        initResources(canvas);
        onEnter(canvas);
        onBlockChanged(canvas);
    }

    public void onInit(Canvas2 canvas) {
    }

    public void initialize(Canvas2 canvas) {
    }

    public void layout(Canvas2 canvas) {
    }

    public void layoutText(Canvas2 canvas) {
    }

    public void loadAssets(Canvas2 canvas) {
    }

    public void create(Canvas2 canvas) {
    }

    public void initResources(Canvas2 canvas) {
    }

    public void onEnter(Canvas2 canvas) {
    }

    public void onBlockChanged(Canvas2 canvas) {
    }

    public void update(Canvas2 canvas, int delta) {
        // Sixteen hooks run in this order, each given the same canvas and delta; these onTick and
        // onKeyTyped take the canvas and differ from the same-named input methods below.
        onTick(canvas, delta);
        onResize(canvas, delta);
        onKeyPressed(canvas, delta);
        onKeyTyped(canvas, delta);
        handleInput(canvas, delta);
        handleKeys(canvas, delta);
        handleEvent(canvas, delta);
        handleClick(canvas, delta);
        onScroll(canvas, delta);
        onStateChanged(canvas, delta);
        readSettings(canvas, delta);
        onPulse(canvas, delta);
        onStep(canvas, delta);
        onMouse(canvas, delta);
        onClick(canvas, delta);
        updateRotation(canvas, delta);
    }

    public void onTick(Canvas2 canvas, int delta) {
    }

    public void onResize(Canvas2 canvas, int delta) {
    }

    public void onKeyPressed(Canvas2 canvas, int delta) {
    }

    public void onKeyTyped(Canvas2 canvas, int delta) {
    }

    public void handleInput(Canvas2 canvas, int delta) {
    }

    public void handleKeys(Canvas2 canvas, int delta) {
    }

    public void handleEvent(Canvas2 canvas, int delta) {
    }

    public void handleClick(Canvas2 canvas, int delta) {
    }

    public void onScroll(Canvas2 canvas, int delta) {
    }

    public void onStateChanged(Canvas2 canvas, int delta) {
    }

    public void readSettings(Canvas2 canvas, int delta) {
    }

    public void onPulse(Canvas2 canvas, int delta) {
    }

    public void onStep(Canvas2 canvas, int delta) {
    }

    public void onMouse(Canvas2 canvas, int delta) {
    }

    public void onClick(Canvas2 canvas, int delta) {
    }

    public void updateRotation(Canvas2 canvas, int delta) {
    }

    public void render(Canvas2 canvas, Graphics2 g) {
        // Six drawing hooks run in this order with the same graphics.
        draw(canvas, g);
        drawScreen(canvas, g);
        onRender(canvas, g);
        onDraw(canvas, g);
        writeFields(canvas, g);
        onUpdate(canvas, g);
    }

    public void draw(Canvas2 canvas, Graphics2 g) {
    }

    public void drawScreen(Canvas2 canvas, Graphics2 g) {
    }

    public void onRender(Canvas2 canvas, Graphics2 g) {
    }

    public void onDraw(Canvas2 canvas, Graphics2 g) {
    }

    public void writeFields(Canvas2 canvas, Graphics2 g) {
    }

    public void onUpdate(Canvas2 canvas, Graphics2 g) {
    }

    @Override
    public void writeCell(int key, char c) {
        forwardKeyPress(key, c);
    }

    @Override
    public void writeMarker(int key, char c) {
        forwardCharInput(key, c);
    }

    @Override
    public void onParticle(int button, int x, int y) {
        forwardMouseClick(button, x, y);
    }

    @Override
    public void onSoundStop(int button, int x, int y) {
        forwardMouseDrag(button, x, y);
    }

    @Override
    public void onBlockUpdate(int button, int x, int y, int clickCount) {
        printPosition(button, x, y, clickCount);
    }

    /**
     * A plain move, with no button held, reaches no hook and is dropped here.
     */
    @Override
    public void onEntityMove(int oldX, int oldY, int newX, int newY) {
    }

    @Override
    public void onRegionChanged(int oldX, int oldY, int newX, int newY) {
        forwardViewport(oldX, oldY, newX, newY);
    }

    @Override
    public void onChunkLoaded(int change) {
        forwardTick(change);
    }

    @Override
    public void setSpeed(int controller) {
        forwardKeyDown(controller);
    }

    @Override
    public void setHealth(int controller) {
        forwardKeyRelease(controller);
    }

    @Override
    public void setLevel(int controller) {
        forwardMouseDown(controller);
    }

    @Override
    public void setColor(int controller) {
        forwardMouseUp(controller);
    }

    @Override
    public void onPlayerLeave(int controller) {
        forwardFocusGained(controller);
    }

    @Override
    public void onDimensionChange(int controller) {
        forwardFocusLost(controller);
    }

    @Override
    public void onTick(int controller) {
        forwardAxis(controller);
    }

    @Override
    public void onUpdate(int controller) {
        forwardButton(controller);
    }

    @Override
    public void setPosition(int controller, int button) {
        forwardMouseMove(controller, button);
    }

    @Override
    public void setSize(int controller, int button) {
        forwardWheel(controller, button);
    }

    /**
     * The input is not kept, so a screen can't reach it through this method.
     */
    @Override
    public void addEntry(BanRecord input) {
    }

    @Override
    public boolean isEmpty() {
        // BanRecord.fire delivers only to sinks whose isEmpty is true, so a screen always receives
        // input.
        return true;
    }

    /**
     * The frame start and end notices from poll are ignored.
     */
    @Override
    public void save() {
    }

    @Override
    public void load() {
    }

    // key pressed
    public void forwardKeyPress(int key, char c) {
        keyPressed(key, c);
    }

    public void keyPressed(int key, char c) {
        // Five hooks run per key press in this order, each given the lwjgl key code and character
        // unchanged.
        onKeyTyped(key, c);
        onKey(key, c);
        keyTyped(key, c);
        onKeyPress(key, c);
        showKeyStatus(key, c);
    }

    public void onKeyTyped(int key, char c) {
    }

    public void onKey(int key, char c) {
    }

    public void keyTyped(int key, char c) {
    }

    public void onKeyPress(int key, char c) {
    }

    public void showKeyStatus(int key, char c) {
    }

    // key released
    public void forwardCharInput(int key, char c) {
        // Key release has only this one hook.
        keyReleased(key, c);
    }

    public void keyReleased(int key, char c) {
    }

    // mouse button pressed, released and clicked
    public void forwardMouseClick(int button, int x, int y) {
        // Despite its name, this runs on a button press, from onParticle: renderPipes, onMouseDown
        // and onMouseClick all fire on the press, not after a click.
        renderPipes(button, x, y);
        onMouseDown(button, x, y);
        onMouseClick(button, x, y);
    }

    public void renderPipes(int button, int x, int y) {
    }

    public void onMouseDown(int button, int x, int y) {
    }

    public void onMouseClick(int button, int x, int y) {
    }

    public void forwardMouseDrag(int button, int x, int y) {
        // Runs on the button's release, from onSoundStop.
        onMouseUp(button, x, y);
    }

    public void onMouseUp(int button, int x, int y) {
    }

    /**
     * Gets the finished click with the number of clicks in its series, such as 2 for a double
     * click.
     */
    public void printPosition(int button, int x, int y, int clickCount) {
    }

    // mouse dragged from (oldX, oldY) to (newX, newY)
    public void forwardViewport(int oldX, int oldY, int newX, int newY) {
        // Only drags reach here, with old and new positions both in game coordinates.
        addDrawable(oldX, oldY, newX, newY);
    }

    public void addDrawable(int oldX, int oldY, int newX, int newY) {
    }

    // mouse wheel
    public void forwardTick(int change) {
        adjustScroll(change);
        rotate(change);
    }

    public void adjustScroll(int change) {
    }

    public void rotate(int change) {
    }

    // pad directions of each controller (the keyboard's arrows are controller 0)
    public void forwardKeyDown(int controller) {
        // Left arrow down sets the flag and release clears it. Despite their names,
        // forwardMouseDown and forwardMouseUp handle the right direction, forwardFocusGained and
        // forwardFocusLost handle up, and forwardAxis and forwardButton handle down.
        this.keyLeft[controller] = true;
    }

    public void forwardKeyRelease(int controller) {
        this.keyLeft[controller] = false;
    }

    public void forwardMouseDown(int controller) {
        this.keyRight[controller] = true;
    }

    public void forwardMouseUp(int controller) {
        this.keyRight[controller] = false;
    }

    public void forwardFocusGained(int controller) {
        this.keyUp[controller] = true;
    }

    public void forwardFocusLost(int controller) {
        this.keyUp[controller] = false;
    }

    public void forwardAxis(int controller) {
        this.keyDown[controller] = true;
    }

    public void forwardButton(int controller) {
        this.keyDown[controller] = false;
    }

    // controller buttons
    public void forwardMouseMove(int controller, int button) {
        // A controller button press sets its flag through advanceFrame, and forwardWheel clears it
        // on release.
        advanceFrame(controller, button);
    }

    public void advanceFrame(int controller, int button) {
        this.keyButton[controller][button] = true;
    }

    public void forwardWheel(int controller, int button) {
        this.keyButton[controller][button] = false;
    }
}
