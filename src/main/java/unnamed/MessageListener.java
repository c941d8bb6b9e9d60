/*
 * Callback interface for three message kinds, added to the ChunkListener2 callbacks.
 */
package unnamed;

public interface MessageListener extends ChunkListener2 {
   void onRequest(RequestMessage message);

   void onUpdate(Packet2 message);

   void onNotice(NoticeMessage message);
}
