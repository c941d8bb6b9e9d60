/*
 * Routes a stream of input calls (cells, markers, numbers, sizes, colors, health and so on) to one
 * "current" child node, chosen from children registered by id, and manages timed switches between
 * children. A switch is started with setHandlers, which picks a target child and two Stage
 * objects. Each setStage tick first drives the first stage until it is done, then swaps current to
 * the target, then drives the second stage. Only once both stages are cleared do the per-tick
 * onEnter and afterStage run. While either stage is set, every forwarded input call is dropped,
 * and onEvent wraps current.onVisit with the active stage's leave and enter hooks.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;

public abstract class ContainerNode implements ConnectionHandler, WorldEventSink {
  /**
   * Receives forwarded input; holds a placeholder whose getId returns -1 until addChild installs
   * the first real child.
   */
  private Signal current;
  /**
   * First transition stage; while non-null it runs before the second stage and blocks input.
   */
  private Stage firstHandler;
  /**
   * Second transition stage, prepared only after the first finishes and current has been swapped.
   */
  private Stage parent;
  private String name;
  /**
   * Child that becomes current when the first stage is done; cleared right after the swap.
   */
  private Signal targetNode;
  /**
   * Maps Integer id to Signal; a second child with the same id replaces the first.
   */
  private HashMap children = new HashMap();
  /**
   * Canvas last passed to start, exposed through getLastArg.
   */
  private Canvas2 lastArg;
  
  public ContainerNode(String title)
  {
    this.name = title;
    // The id -1 is what addChild tests to know no real child has been installed yet.
    this.current = new NoOpListener() {
      @Override
      public void onEnter(Canvas2 at, ContainerNode self, int tick) throws GameException3 {
      }

      public void onLeave(ContainerNode destination, Graphics2 screenBuffer) throws GameException3 {
      }

      @Override
      public int getId() {
        return -1;
      }

      @Override
      public void onExitNode(Canvas2 target, ContainerNode current) throws GameException3 {
      }

      @Override
      public void onVisit(Canvas2 targetNode, ContainerNode lastTarget, Graphics2 currentNode) throws GameException3 {
      }
    };
  }

  @Override
  public void addEntry(BanRecord entry) {
  }

  @Override
  public void writeCell(int offset, char delta) {
    // Same pattern as the other forwarders: drop the call during a transition, else pass it to
    // current.
    if (this.hasLinks()) {
      return;
    }
    this.current.writeCell(offset, delta);
  }

  /**
   * Null stages become NoOpStage, so both fields are non-null afterwards and input stays blocked
   * until setStage has seen both report done.
   */
  public void setHandlers(int id, Stage exitUp, Stage toProgress)
  {
    if (exitUp == null) {
      exitUp = new NoOpStage();
    }
    if (toProgress == null) {
      toProgress = new NoOpStage();
    }
    this.firstHandler = exitUp;
    this.parent = toProgress;
    // The target is looked up after both stages are stored; an unknown id makes getChild return
    // null, which raises the exception below.
    this.targetNode = getChild(id);
    if (this.targetNode == null) {
      throw new RuntimeException(ObjectLoader.unscrambleString("") + id);
    }
    // The first stage learns the outgoing node and the incoming one before any tick runs.
    this.firstHandler.prepare(this.current, this.targetNode);
  }

  @Override
  public void forwardPair(int a, int b) {
    if (this.hasLinks()) {
      return;
    }
    this.current.forwardPair(a, b);
  }

  @Override
  public void forwardIndex(int tag) {
    if (this.hasLinks()) {
      return;
    }
    this.current.forwardIndex(tag);
  }

  @Override
  public void forwardCode(int code) {
    if (this.hasLinks()) {
      return;
    }
    this.current.forwardCode(code);
  }

  public int childCount() {
    return this.children.keySet().size();
  }

  // While a stage transition is in progress, input is not forwarded to the current node.
  private boolean hasLinks() {
    return (this.firstHandler != null) || (this.parent != null);
  }

  public void onExit(Canvas2 target, Graphics2 originator) throws GameException3 {
  }

  public Signal getCurrent() {
    return this.current;
  }

  @Override
  public void forwardTriple(int first, int second, int third) {
    if (this.hasLinks()) {
      return;
    }
    this.current.forwardTriple(first, second, third);
  }

  public void onRemove(Canvas2 target, Graphics2 originator) throws GameException3 {
  }

  @Override
  public void forwardBox(int width, int height, int angle) {
    if (this.hasLinks()) {
      return;
    }
    this.current.forwardBox(width, height, angle);
  }

  public void addChild(Signal childListener) {
    // For example, adding children with ids 3 then 5 makes 3 current, because after the first add
    // the current id is no longer -1.
    this.children.put(new Integer(childListener.getId()), childListener);
    if (this.current.getId() == -1)
      this.current = childListener;
  }

  @Override
  public void setSpeed(int delta) {
    if (this.hasLinks()) {
      return;
    }
    this.current.setSpeed(delta);
  }

  @Override
  public void forwardValue(int value) {
    if (this.hasLinks()) {
      return;
    }
    this.current.forwardValue(value);
  }

  @Override
  public void forwardOne(int tag) {
    if (this.hasLinks()) {
      return;
    }
    this.current.forwardOne(tag);
  }

  @Override
  public void forwardQuad(int a, int b, int c, int d) {
    if (this.hasLinks()) {
      return;
    }
    this.current.forwardQuad(a, b, c, d);
  }

  @Override
  public void forwardQuadAlt(int a, int b, int c, int d) {
    if (this.hasLinks()) {
      return;
    }
    this.current.forwardQuadAlt(a, b, c, d);
  }

  public Canvas2 getLastArg() {
    return this.lastArg;
  }

  @Override
  public final void onEvent(Canvas2 with, Graphics2 originator)
      throws GameException3 {
    // Order per event: subclass hook, stage leave hook, node visit, stage enter hook, subclass
    // hook; the first stage wins when both stages are set.
    onRemove(with, originator);
    if (this.firstHandler != null)
      this.firstHandler.onLeave(this, with, originator);
    else if (this.parent != null) {
      this.parent.onLeave(this, with, originator);
    }

    this.current.onVisit(with, this, originator);

    if (this.firstHandler != null)
      this.firstHandler.onEnter(this, with, originator);
    else if (this.parent != null) {
      this.parent.onEnter(this, with, originator);
    }

    onExit(with, originator);
  }

  @Override
  public void setSize(int width, int height) {
    if (this.hasLinks()) {
      return;
    }
    this.current.setSize(width, height);
  }

  public void initDefault(int node) {
    setHandlers(node, new NoOpStage(), new NoOpStage());
  }

  @Override
  public final void start(Canvas2 with) throws GameException3 {
    this.lastArg = with;
    // The subclass loads its content before any child is notified.
    loadInto(with);

    // Every registered child gets onExitNode, then only the current one gets onRemove.
    Iterator keys = this.children.values().iterator();
    while (keys.hasNext()) {
      Signal childListener = (Signal)keys.next();
      childListener.onExitNode(with, this);
    }
    if (this.current != null)
      this.current.onRemove(with, this);
  }

  public abstract void loadInto(Canvas2 paramRenderBounds)
    throws GameException3;

  public Signal getChild(int id)
  {
    return (Signal)this.children.get(new Integer(id));
  }

  public void afterStage(Canvas2 into, int trail) throws GameException3 {
  }

  public void beforeStage(Canvas2 into, int trial)
    throws GameException3 {
  }

  @Override
  public void setLevel(int level) {
    if (this.hasLinks()) {
      return;
    }
    this.current.setLevel(level);
  }

  @Override
  public void setColor(int color) {
    if (this.hasLinks()) {
      return;
    }
    this.current.setColor(color);
  }
  @Override
  public void load() {
  }

  @Override
  public void setHealth(int health) {
    if (this.hasLinks()) {
      return;
    }
    this.current.setHealth(health);
  }

  public int getId() {
    return this.current.getId();
  }

  @Override
  public boolean isEmpty() {
    // A transition in progress always reports not empty, whatever current holds.
    if (this.hasLinks()) {
      return false;
    }
    return this.current.isEmpty();
  }

  @Override
  public boolean isActive() {
    return true;
  }

  @Override
  public final void setStage(Canvas2 pursued, int duration)
    throws GameException3
  {
    // Runs on every tick, even ones that return early below.
    beforeStage(pursued, duration);
    // First stage: once done, switch from the current node to the target node.
    if (this.firstHandler != null) {
      this.firstHandler.update(this, pursued, duration);

      if (this.firstHandler.isDone()) {
        // The outgoing node is deactivated before the swap; last keeps it so the second stage can
        // be prepared with both nodes.
        this.current.deactivate(pursued, this);
        Signal last = this.current;
        this.current = this.targetNode;
        this.targetNode = null;
        this.firstHandler = null;
        // With no second stage left, the new current is set up at once via onRemove.
        if (this.parent == null)
          this.current.onRemove(pursued, this);
        else {
          this.parent.prepare(this.current, last);
        }
      }
      else {
        // Until the first stage is done, nothing else in this tick runs.
        return;
      }
    }

    if (this.parent != null) {
      this.parent.update(this, pursued, duration);

      if (this.parent.isDone()) {
        // Once the second stage finishes, current gets onRemove and the stage is cleared, which
        // re-enables input forwarding.
        this.current.onRemove(pursued, this);
        this.parent = null;
      }
      else {
        return;
      }
    }

    // Reached only when no stage is pending, so onEnter never runs mid-transition.
    this.current.onEnter(pursued, this, duration);

    afterStage(pursued, duration);
  }

  @Override
  public void onDetach()
  {
  }

  @Override
  public String getLabel()
  {
    return this.name;
  }

  @Override
  public void writeMarker(int offset, char delta) {
    if (this.hasLinks())
      return;
    this.current.writeMarker(offset, delta);
  }

  @Override
  public void forwardRect(int x, int y, int width, int height)
  {
    if (this.hasLinks()) {
      return;
    }
    this.current.forwardRect(x, y, width, height);
  }

  @Override
  public void forwardStatus(int status) {
    if (this.hasLinks()) {
      return;
    }
    this.current.forwardStatus(status);
  }
}
