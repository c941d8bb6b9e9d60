package unnamed;

public interface Signal extends WorldEventSink {

    int getId();

    void onExitNode(Canvas2 container, ContainerNode game) throws GameException3;

    void onRemove(Canvas2 container, ContainerNode game) throws GameException3;

    void deactivate(Canvas2 container, ContainerNode game) throws GameException3;

    void onEnter(Canvas2 container, ContainerNode game, int delta) throws GameException3;

    void onVisit(Canvas2 container, ContainerNode game, Graphics2 g) throws GameException3;

    void renderSelf(Canvas2 container, ContainerNode game) throws GameException3;

    void renderChild(Canvas2 container, ContainerNode game) throws GameException3;

    void forwardPair(int a, int b);

    void forwardIndex(int index);

    void forwardCode(int code);

    void forwardTriple(int first, int second, int third);

    void forwardBox(int width, int height, int angle);

    void forwardValue(int value);

    void forwardOne(int value);

    void forwardQuad(int a, int b, int c, int d);

    void forwardQuadAlt(int a, int b, int c, int d);

    void forwardRect(int x, int y, int width, int height);

    void forwardStatus(int status);

    void forwardGrid(int start, int end, int start2, int step);

    void forwardIdx(int index);

    void setSpeed(int speed);

    void setColor(int color);

    void setHealth(int health);

    void setLevel(int level);

    void setPosition(int x, int y);

    void setSize(int width, int height);

    void writeCell(int index, char c);

    void writeMarker(int index, char c);

    void addEntry(BanRecord entry);

    boolean isEmpty();

    void load();

    void flush();
}
