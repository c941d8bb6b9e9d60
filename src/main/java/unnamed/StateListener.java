/*
 * The three defaults route onNeighborChanged, onChunkLoaded and onUpdate to setState, onAttach and
 * onDetach. An implementor therefore supplies only the four abstract methods.
 */
package unnamed;

/** The server's listener for a new connection's handshake, which picks the state the client asks for. */
public interface StateListener extends ChunkListener2 {
   void setState(Protocol previous, Protocol next);

   void onAttach(TreeNode node);

   void handleEvent(SetSlotPacket packet);

   void onDetach();

   default void onNeighborChanged(Protocol previous, Protocol next) {
      setState(previous, next);
   }

   default void onChunkLoaded(TreeNode node) {
      onAttach(node);
   }

   default void onUpdate() {
      onDetach();
   }
}
