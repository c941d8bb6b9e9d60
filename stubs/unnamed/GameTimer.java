/*
 * getSpeed(float) returns its argument and ignores the stored speed.
 */
package unnamed;

/**
 * Stand-in for the absent game client's tick timer (the host's): the speed the game runs at and the part of a
 * tick that has passed when a frame is drawn. Nothing here counts ticks.
 */
public class GameTimer {
    public float partialTicks;
    /** The ticks the host has run, which it counts. */
    public int ticks;

    public int getTicks() {
        return this.ticks;
    }
    private float speed = 1.0F;

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return this.speed;
    }

    public float getSpeed(float normal) {
        return normal;
    }
}
