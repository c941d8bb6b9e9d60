/*
 * Each event method, meaning the on-methods and setPosition, passes its int arguments in the same
 * order to its own forward method. Every forward method, like save and onDetach, does nothing by
 * default. An implementer can override either the event method or its forward target, and
 * overriding the event method bypasses the forward call.
 */
package unnamed;

public interface WorldEventSink extends Painter, CharGrid, ValueListener
{
    default void onEntityMove(int a, int b, int c, int d) { forwardQuad(a, b, c, d); }

    default void onRegionChanged(int a, int b, int c, int d) { forwardQuadAlt(a, b, c, d); }

    default void onBlockUpdate(int a, int b, int c, int d) { forwardRect(a, b, c, d); }

    default void onParticle(int a, int b, int c) { forwardTriple(a, b, c); }

    default void onSoundStop(int a, int b, int c) { forwardBox(a, b, c); }

    default void setPosition(int a, int b) { forwardPair(a, b); }

    default void onChunkLoaded(int a) { forwardIndex(a); }

    default void onPlayerLeave(int a) { forwardCode(a); }

    default void onDimensionChange(int a) { forwardValue(a); }

    default void onTick(int a) { forwardOne(a); }

    default void onUpdate(int a) { forwardStatus(a); }

    default void save() { }

    default void onDetach() { }

    /**
     * Each forward method below is the only call target of one event method above, so overriding
     * it catches that one event alone.
     */
    default void forwardQuad(int a, int b, int c, int d) { }

    default void forwardQuadAlt(int a, int b, int c, int d) { }

    default void forwardRect(int a, int b, int c, int d) { }

    default void forwardTriple(int a, int b, int c) { }

    default void forwardBox(int a, int b, int c) { }

    default void forwardPair(int a, int b) { }

    default void forwardIndex(int a) { }

    default void forwardCode(int a) { }

    default void forwardValue(int a) { }

    default void forwardOne(int a) { }

    default void forwardStatus(int a) { }
}
