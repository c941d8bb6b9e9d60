/*
 * Tiles are gathered into frames once, at construction, and current indexes into them. elapsed
 * carries leftover milliseconds from one update to the next, so no time is lost. With autoUpdate,
 * draw measures the gap since its previous call itself; otherwise the caller must call update.
 */
package unnamed;

import java.util.ArrayList;

import org.lwjgl.Sys;

// An animation of the 2D library: the tiles of a sheet from (x1, y1) to (x2, y2), row by row when horizontal (else
// column by column), each shown for duration milliseconds; with autoUpdate it advances by the time passed between draws.
public class SpriteAnimation {
    private final ArrayList<Font3> frames = new ArrayList<Font3>();
    private final int duration;
    private final boolean autoUpdate;
    private int current;
    private long elapsed;
    /**
     * -1 means no draw yet, so the first automatic draw only records the time.
     */
    private long lastDraw = -1;

    public SpriteAnimation(TileMatrix sheet, int x1, int y1, int x2, int y2, boolean horizontal, int duration, boolean autoUpdate) {
        this.duration = duration;
        this.autoUpdate = autoUpdate;
        if (horizontal) {
            for (int y = y1; y <= y2; y++) {
                for (int x = x1; x <= x2; x++) {
                    this.frames.add(sheet.getTile(x, y));
                }
            }
        } else {
            for (int x = x1; x <= x2; x++) {
                for (int y = y1; y <= y2; y++) {
                    this.frames.add(sheet.getTile(x, y));
                }
            }
        }
    }

    public void update(long delta) {
        this.elapsed += delta;
        // A large delta skips several frames. For example, with duration 100, elapsed 30 and a
        // delta of 250, elapsed becomes 280, the frame advances twice and 80 is left. duration
        // must be positive for this loop to end.
        while (this.elapsed >= this.duration) {
            this.elapsed -= this.duration;
            this.current = (this.current + 1) % this.frames.size();
        }
    }

    public void draw(float x, float y, float width, float height) {
        if (this.autoUpdate) {
            // Timer ticks converted to milliseconds.
            long now = Sys.getTime() * 1000 / Sys.getTimerResolution();
            if (this.lastDraw >= 0) {
                update(now - this.lastDraw);
            }
            this.lastDraw = now;
        }
        this.frames.get(this.current).draw(x, y, width, height);
    }
}
