/*
 * Callback interface extending BaseListener with ten notification methods: eight take one int and
 * two take a pair of ints. Each implementer must provide all ten.
 */
package unnamed;

public interface ValueListener extends BaseListener {
    void setSpeed(int value);

    void setPosition(int x, int y);

    void setHealth(int value);

    void setSize(int width, int height);

    void setLevel(int value);

    void setColor(int value);

    void onPlayerLeave(int value);

    void onDimensionChange(int value);

    void onTick(int value);

    void onUpdate(int value);
}
