/*
 * Extends ChunkListener2 with callbacks for one incoming and one outgoing packet type.
 */
package unnamed;

public interface ReporterListener extends ChunkListener2 {

    void handleIncoming(KeepAlivePacket packet);

    void handleOutgoing(LongValue packet);
}
