/*
 * Each test builds its own canvas, may replace the input with a stubbed BanRecord before starting
 * a demo, and reads the drawing through recorder(). recorder() casts the graphics field, so it
 * throws if a test puts another graphics type there.
 */
package unnamed;

// A container without a window: recording graphics and an input that no device feeds.
class DemosTestCanvas extends Canvas2 {
    DemosTestCanvas() {
        super(null);
        this.graphics = new DemosGraphicsRecorder();
        this.input = new BanRecord(600);
    }

    DemosGraphicsRecorder recorder() {
        return (DemosGraphicsRecorder) this.graphics;
    }

    @Override public void setTitle(String title) { }
    @Override public void setCursorFromResource(String ref, int hotX, int hotY) { }
    @Override public boolean isFullscreen() { return false; }
    @Override public void onReady(boolean vsync) { }
    @Override public void setFullscreen(boolean fullscreen) { }
}
