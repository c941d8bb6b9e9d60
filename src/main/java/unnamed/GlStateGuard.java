/*
 * Compiles the given Runnable into a GL display list once, at construction, between a RenderState
 * push and pop. discardRecording replays that list inside its own push and pop. endRecording
 * deletes the list and resets the id to -1, after which replaying throws.
 */
package unnamed;

public final class GlStateGuard {

   private int listId = -1;
   private Runnable body;
   public static GLApi gl = AppBootstrap.getInstance();

   private void beginRecording() {
      if(this.listId == -1) {
         this.listId = gl.genLists(1);
         RenderState.pushState();
         // 4864 is GL_COMPILE
         gl.newList(this.listId, 4864);
         this.body.run();
         gl.endList();
         RenderState.popState();
      } else {
         throw new RuntimeException(ResourceKey.decodeString(""));
      }
   }

   public void endRecording() {
      gl.deleteLists(this.listId, 1);
      this.listId = -1;
   }

   public void discardRecording() {
      if(this.listId == -1) {
         throw new RuntimeException(DelegatingRunnable.decode(""));
      } else {
         RenderState.pushState();
         gl.callList(this.listId);
         RenderState.popState();
      }
   }

   public GlStateGuard(Runnable body) {
      this.body = body;
      this.beginRecording();
   }
}
