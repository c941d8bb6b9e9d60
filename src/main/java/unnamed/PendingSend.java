/*
 * Holds one outgoing packet together with the listeners for its write until the connection can
 * send it. flushQueuedSends reads both parts back through the static accessors. The listener array
 * is kept exactly as passed.
 */
package unnamed;

import io.netty.util.concurrent.GenericFutureListener;

public final class PendingSend {
    private static final String EMPTY_STRING = "";
    private final Packet2 packet;
    private final GenericFutureListener[] listeners;

    public static GenericFutureListener[] getListeners(final PendingSend pendingSend) {
        return pendingSend.listeners;
    }

    public static Packet2 getPacket(final PendingSend pendingSend) {
        return pendingSend.packet;
    }

    public PendingSend(final Packet2 packet, final GenericFutureListener... listeners) {
        this.packet = packet;
        this.listeners = listeners;
    }
}
