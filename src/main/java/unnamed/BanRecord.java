/*
 * poll must run once a frame. It sends load to every sink, drains lwjgl's keyboard and mouse
 * queues into events, then sends save. Each event goes first to the registered components in order
 * and then to the main sink, and delivery stops once one of them calls refresh. Mouse positions
 * are turned into game coordinates before any sink sees them.
 */
package unnamed;

import java.util.ArrayList;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

// The input of the 2D library: polls lwjgl's keyboard and mouse once a frame, keeps what is held and what was
// pressed, and hands each event to the registered components, then to the game, until one consumes it (refresh).
// WorldEventSink's methods are the events: writeCell/writeMarker key pressed/released; onParticle/onSoundStop mouse
// button pressed/released; onBlockUpdate clicked (button, x, y, count); onEntityMove/onRegionChanged mouse moved/dragged
// (old x, old y, new x, new y); onChunkLoaded the wheel; setSpeed/setHealth, setLevel/setColor,
// onPlayerLeave/onDimensionChange and onTick/onUpdate a controller's left, right, up and down pressed/released (the
// keyboard's arrows are controller 0); setPosition/setSize a controller button pressed/released.
public class BanRecord {
    /**
     * Milliseconds allowed between two clicks for them to count as one series, such as a double
     * click.
     */
    private static final int CLICK_TIME = 300;

    /**
     * One flag per lwjgl key code, set by a key-down event and cleared only when isKeyPressed
     * reads it, so a press between two reads is not lost.
     */
    private final boolean[] pressed = new boolean[Keyboard.KEYBOARD_SIZE];
    private final ArrayList<WorldEventSink> components = new ArrayList<WorldEventSink>();
    private int height;
    private WorldEventSink eventSink;
    private boolean consumed;
    private boolean keyRepeat;
    private float scaleX = 1.0F;
    private float scaleY = 1.0F;
    private float offsetX;
    private float offsetY;
    private int mouseX;
    private int mouseY;
    /**
     * -1 means no button press is waiting for its release.
     */
    private int clickButton = -1;
    private int clickX;
    private int clickY;
    private long clickTime;
    private int clickCount;

    public BanRecord(int height) {
        this.height = height;
    }

    void setHeight(int height) {
        this.height = height;
    }

    /**
     * Null is allowed and removes the main sink; a new sink is given this input through addEntry.
     */
    public void setEventSink(WorldEventSink sink) {
        this.eventSink = sink;
        if (sink != null) {
            sink.addEntry(this);
        }
    }

    /**
     * There is no duplicate check, so a component registered twice gets each event twice.
     */
    public void register(WorldEventSink component) {
        this.components.add(component);
        component.addEntry(this);
    }

    // The event being handed on goes no further.
    public void refresh() {
        this.consumed = true;
    }

    public boolean isKeyDown(int key) {
        return Keyboard.isCreated() && Keyboard.isKeyDown(key);
    }

    public boolean isDown(int key) {
        return isKeyPressed(key);
    }

    public boolean isKeyPressed(int key) {
        // Reads and clears the flag: after one key press, the first call returns true and a second
        // call in the same frame returns false.
        boolean was = this.pressed[key];
        this.pressed[key] = false;
        return was;
    }

    public int getMouseX() {
        return this.mouseX;
    }

    public int getMouseY() {
        return this.mouseY;
    }

    public int getX() {
        return this.mouseX;
    }

    public int getY() {
        return this.mouseY;
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public void setOffset(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public void reset(int delay, int interval) {
        this.keyRepeat = true;
        Keyboard.enableRepeatEvents(true);
    }

    public void restart() {
        this.keyRepeat = false;
        Keyboard.enableRepeatEvents(false);
    }

    public boolean isOver() {
        return this.keyRepeat;
    }

    public String getDescription() {
        return "mouse " + this.mouseX + "," + this.mouseY + (this.keyRepeat ? " key repeat" : "");
    }

    int toX(int screenX) {
        // Scale first, then offset: with scale 2 and offset 10, screen x 5 becomes 20.
        return (int) (screenX * this.scaleX + this.offsetX);
    }

    int toY(int screenY) {
        // lwjgl counts y from the bottom, so y is flipped first: with height 600, scale 1 and
        // offset 0, screen y 0 becomes 599 and 599 becomes 0.
        return (int) ((this.height - screenY - 1) * this.scaleY + this.offsetY);
    }

    private interface Event {
        void send(WorldEventSink sink);
    }

    private void fire(Event event) {
        this.consumed = false;
        // Delivery works on a copy, so a sink that registers another component during delivery
        // doesn't disturb the loop; the new component gets events from the next fire on.
        ArrayList<WorldEventSink> sinks = new ArrayList<WorldEventSink>(this.components);
        if (this.eventSink != null) {
            sinks.add(this.eventSink);
        }
        for (WorldEventSink sink : sinks) {
            if (sink.isEmpty()) {
                event.send(sink);
                if (this.consumed) {
                    return;
                }
            }
        }
    }

    public void poll() {
        fire(WorldEventSink::load);
        while (Keyboard.next()) {
            int key = Keyboard.getEventKey();
            char c = Keyboard.getEventCharacter();
            keyEvent(key, c, Keyboard.getEventKeyState());
        }
        while (Mouse.next()) {
            int button = Mouse.getEventButton();
            int x = toX(Mouse.getEventX());
            int y = toY(Mouse.getEventY());
            // A button event comes first; otherwise a wheel turn; otherwise a move, reported only
            // if the position changed.
            if (button >= 0) {
                mouseButtonEvent(button, x, y, Mouse.getEventButtonState());
            } else if (Mouse.getEventDWheel() != 0) {
                int change = Mouse.getEventDWheel();
                fire(sink -> sink.onChunkLoaded(change));
            } else if (x != this.mouseX || y != this.mouseY) {
                int oldX = this.mouseX;
                int oldY = this.mouseY;
                // Holding any of the first three buttons turns the move into a drag.
                if (Mouse.isButtonDown(0) || Mouse.isButtonDown(1) || Mouse.isButtonDown(2)) {
                    fire(sink -> sink.onRegionChanged(oldX, oldY, x, y));
                } else {
                    fire(sink -> sink.onEntityMove(oldX, oldY, x, y));
                }
            }
            this.mouseX = x;
            this.mouseY = y;
        }
        fire(WorldEventSink::save);
    }

    void keyEvent(int key, char c, boolean down) {
        if (down) {
            this.pressed[key] = true;
            fire(sink -> sink.writeCell(key, c));
        } else {
            fire(sink -> sink.writeMarker(key, c));
        }
        // Arrow keys also produce controller 0 pad events, which go out after the key event
        // itself.
        switch (key) {
            case Keyboard.KEY_LEFT:
                fire(down ? sink -> sink.setSpeed(0) : sink -> sink.setHealth(0));
                break;
            case Keyboard.KEY_RIGHT:
                fire(down ? sink -> sink.setLevel(0) : sink -> sink.setColor(0));
                break;
            case Keyboard.KEY_UP:
                fire(down ? sink -> sink.onPlayerLeave(0) : sink -> sink.onDimensionChange(0));
                break;
            case Keyboard.KEY_DOWN:
                fire(down ? sink -> sink.onTick(0) : sink -> sink.onUpdate(0));
                break;
            default:
                break;
        }
    }

    void mouseButtonEvent(int button, int x, int y, boolean down) {
        if (down) {
            this.clickButton = button;
            this.clickX = x;
            this.clickY = y;
            fire(sink -> sink.onParticle(button, x, y));
            return;
        }
        fire(sink -> sink.onSoundStop(button, x, y));
        // A click needs the release at exactly the spot of the press, with the same button; any
        // movement between them means no click.
        if (button == this.clickButton && x == this.clickX && y == this.clickY) {
            long now = System.currentTimeMillis();
            // Releases at 1000 ms and 1200 ms give counts 1 and 2; a third at 1600 ms is 400 ms
            // later, so the count starts again at 1.
            this.clickCount = now - this.clickTime < CLICK_TIME ? this.clickCount + 1 : 1;
            this.clickTime = now;
            int count = this.clickCount;
            fire(sink -> sink.onBlockUpdate(button, x, y, count));
        }
        this.clickButton = -1;
    }
}
