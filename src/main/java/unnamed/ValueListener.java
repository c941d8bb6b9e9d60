package unnamed;

public interface ValueListener extends BaseListener {
    void setSpeed(int value);

    void setPosition(int x, int y);

    void setHealth(int value);

    void setSize(int width, int height);

    void setLevel(int value);

    void setColor(int value);

    void setAttribute1(int value);

    void setAttribute2(int value);

    void setAttribute3(int value);

    void setAttribute4(int value);
}
