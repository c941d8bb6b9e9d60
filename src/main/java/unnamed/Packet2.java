/*
 * Every handler-style default forwards to route. route tries the candidate handler methods for the
 * listener's types in turn and stops at the first one the subclass overrides. The routing and
 * unhandled flags live on the packet instance and are set and cleared within a single route call.
 * The read and write chains end in empty PacketBuffer methods, the description chain ends in
 * toString, and the flag chain ends in false.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base of the network packets. The packets write their read, write, description and dispatch
 * methods under several names; each default here hands on to the next name, so a packet
 * answers through whichever one it overrides.
 */
public abstract class Packet2 {
  /**
   * True while route is trying candidates. A default handler reached during that time reports a
   * miss instead of starting a new route.
   */
  private boolean routing;
  /**
   * Set by a nested route call to signal that the candidate just run was a default, not an
   * override.
   */
  private boolean unhandled;

  /** The entity the packet is about; a packet about none answers null. */
  public Entity getEntity() {
    return null;
  }

  /**
   * The length goes out as a short, so arrays are expected to be at most 32767 bytes long;
   * readByteArray rejects a negative length.
   */
  protected static void writeByteArray(DataStream stream, byte[] bytes) {
    stream.writeShort(bytes.length);
    stream.writeBytes(bytes);
  }

  protected static byte[] readByteArray(DataStream stream) throws IOException {
    short length = stream.readShort();
    // A zero length yields an empty array; only negative lengths are refused.
    if (length < 0) {
      throw new IOException("Key was smaller than nothing!  Weird key!");
    }
    byte[] bytes = new byte[length];
    stream.readBytes(bytes);
    return bytes;
  }

  /**
   * The read chain runs read, readData, readPacketData, readFrom, readFields, readPacket on the
   * DataStream overloads. It then continues through read, readData, readPacketData on the
   * PacketBuffer overloads and ends in readFields(PacketBuffer), which reads nothing. A packet
   * that overrides any link is reached; links after its override run only if it calls super.
   */
  public void read(DataStream stream) throws IOException {
    readData(stream);
  }

  public void readData(DataStream stream) throws IOException {
    readPacketData(stream);
  }

  public void readPacketData(DataStream stream) throws IOException {
    readFrom(stream);
  }

  public void readFrom(DataStream stream) throws IOException {
    readFields(stream);
  }

  public void readFields(DataStream stream) throws IOException {
    readPacket(stream);
  }

  public void readPacket(DataStream stream) throws IOException {
    // The cast succeeds only when the stream object is also a PacketBuffer. From here on,
    // overloads are chosen by the argument's static type, PacketBuffer.
    read((PacketBuffer) stream);
  }

  public void read(PacketBuffer buffer) throws IOException {
    readData(buffer);
  }

  public void readData(PacketBuffer buffer) throws IOException {
    readPacketData(buffer);
  }

  public void readPacketData(PacketBuffer buffer) throws IOException {
    readFields(buffer);
  }

  /**
   * A packet that overrides no read link reads no fields. PacketDecoder then rejects any frame
   * that still has body bytes.
   */
  public void readFields(PacketBuffer buffer) throws IOException {
  }

  /**
   * Mirrors the read chain, link for link, ending in the empty writeFields(PacketBuffer).
   */
  public void write(DataStream stream) throws IOException {
    writeData(stream);
  }

  public void writeData(DataStream stream) throws IOException {
    writePacketData(stream);
  }

  public void writePacketData(DataStream stream) throws IOException {
    writeTo(stream);
  }

  public void writeTo(DataStream stream) throws IOException {
    writeFields(stream);
  }

  public void writeFields(DataStream stream) throws IOException {
    writePacket(stream);
  }

  public void writePacket(DataStream stream) throws IOException {
    write((PacketBuffer) stream);
  }

  public void write(PacketBuffer buffer) throws IOException {
    writeData(buffer);
  }

  public void writeData(PacketBuffer buffer) throws IOException {
    writePacketData(buffer);
  }

  public void writePacketData(PacketBuffer buffer) throws IOException {
    writeFields(buffer);
  }

  public void writeFields(PacketBuffer buffer) throws IOException {
  }

  /**
   * Ends in toString, so overriding toString alone changes all four description methods.
   */
  public String describe() {
    return toDebugString();
  }

  public String toDebugString() {
    return getDescription();
  }

  public String getDescription() {
    return toString4();
  }

  public String toString4() {
    return toString();
  }

  /**
   * Each name defers to the next, ending in false. For example, overriding only isReliable to
   * return true makes isPriority, isUrgent, shouldSkipQueue and isPersistent true, while isAllowed
   * and isFlagged stay false.
   */
  public boolean isPriority() {
    return isUrgent();
  }

  public boolean isUrgent() {
    return shouldSkipQueue();
  }

  public boolean shouldSkipQueue() {
    return isPersistent();
  }

  public boolean isPersistent() {
    return isReliable();
  }

  public boolean isReliable() {
    return isAllowed();
  }

  public boolean isAllowed() {
    return isFlagged();
  }

  public boolean isFlagged() {
    return false;
  }

  /**
   * Each entry point only forwards to route. A caller may use any name, because route tries every
   * candidate that fits the listener's type.
   */
  public void handle(PacketListener listener) { route(listener); }
  public void handle(ChunkListener2 listener) { route(listener); }
  public void handle(NetHandler handler) { route(handler); }
  public void handle(Visitor visitor) { route(visitor); }
  public void accept(ChunkListener2 listener) { route(listener); }
  public void accept(PacketVisitor visitor) { route(visitor); }
  public void accept(NetHandler handler) { route(handler); }
  public void accept(ElementVisitor visitor) { route(visitor); }
  public void accept(Visitor visitor) { route(visitor); }
  public void processPacket(ChunkListener2 handler) { route(handler); }
  public void processPacket(PacketListener listener) { route(listener); }
  public void processPacket(NetHandler handler) { route(handler); }
  public void process(PacketListener listener) { route(listener); }
  public void process(NetHandler handler) { route(handler); }
  public void process(ChunkListener2 listener) { route(listener); }
  public void visit(ChunkListener2 listener) { route(listener); }
  public void visit(PacketListener listener) { route(listener); }
  public void dispatch(PacketListener listener) { route(listener); }
  public void dispatch(NetHandler handler) { route(handler); }
  public void dispatch(ChunkListener2 listener) { route(listener); }
  public void acceptGeneric(ChunkListener2 handler) { route(handler); }
  public void applyTo(ChunkListener2 handler) { route(handler); }
  public void apply(PacketListener listener) { route(listener); }
  public void acceptVisitor(ElementVisitor visitor) { route(visitor); }
  public void acceptVisitor(PacketVisitor visitor) { route(visitor); }
  public void acceptVisitor(ChunkListener2 listener) { route(listener); }
  public void visitPacket(PacketListener listener) { route(listener); }
  public void handlePacket(PacketListener listener) { route(listener); }

  /**
   * Tries each handler method that fits the listener's type, in order, until one that the
   * packet overrides has taken it; a default reached while routing only marks the try as missed.
   */
  private void route(Object listener) {
    // Reached from a default while a candidate is being tried: mark a miss and let the loop move
    // on.
    if (routing) {
      unhandled = true;
      return;
    }
    // Set before the candidates are built and run, so every default they reach counts as a miss
    // rather than recursing.
    routing = true;
    try {
      for (Runnable call : calls(listener)) {
        // Cleared before each candidate so a previous miss does not carry over.
        unhandled = false;
        call.run();
        // The candidate finished without reaching a default, so it was an override; stop. An
        // override that itself calls another default on the same packet is counted as a miss, and
        // the next candidate also runs.
        if (!unhandled) {
          return;
        }
      }
    } finally {
      // Cleared even when an override throws, so the next dispatch on this packet starts fresh;
      // the exception still propagates. If no candidate is overridden, the loop simply ends and
      // nothing happens.
      routing = false;
    }
  }

  /**
   * Builds the candidates in block order, and a listener implementing several interfaces gets the
   * candidates of each block one after another. For example, a packet overriding only
   * process(PacketListener), dispatched to a plain PacketListener, misses on handle and
   * processPacket and is taken by process.
   */
  private List<Runnable> calls(Object listener) {
    List<Runnable> calls = new ArrayList<>();
    if (listener instanceof ChunkListener2) {
      ChunkListener2 h = (ChunkListener2) listener;
      // Each lambda binds its overload by the variable's static type, so handle(h) here is
      // handle(ChunkListener2).
      Collections.addAll(calls, () -> handle(h), () -> accept(h), () -> processPacket(h), () -> process(h), () -> visit(h),
          () -> dispatch(h), () -> acceptGeneric(h), () -> applyTo(h), () -> acceptVisitor(h));
    }
    if (listener instanceof PacketListener) {
      PacketListener l = (PacketListener) listener;
      Collections.addAll(calls, () -> handle(l), () -> processPacket(l), () -> process(l), () -> dispatch(l), () -> apply(l),
          () -> visitPacket(l), () -> handlePacket(l));
    }
    if (listener instanceof ChunkListener2) {
      ChunkListener2 l = (ChunkListener2) listener;
      Collections.addAll(calls, () -> handle(l), () -> accept(l), () -> process(l), () -> visit(l), () -> dispatch(l),
          () -> acceptVisitor(l));
    }
    if (listener instanceof NetHandler) {
      NetHandler h = (NetHandler) listener;
      Collections.addAll(calls, () -> handle(h), () -> accept(h), () -> processPacket(h), () -> process(h), () -> dispatch(h));
    }
    if (listener instanceof ElementVisitor) {
      ElementVisitor v = (ElementVisitor) listener;
      Collections.addAll(calls, () -> accept(v), () -> acceptVisitor(v));
    }
    if (listener instanceof PacketVisitor) {
      PacketVisitor v = (PacketVisitor) listener;
      Collections.addAll(calls, () -> accept(v), () -> acceptVisitor(v));
    }
    if (listener instanceof Visitor) {
      Visitor v = (Visitor) listener;
      Collections.addAll(calls, () -> handle(v), () -> accept(v));
    }
    return calls;
  }
}
