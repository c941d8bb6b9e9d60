/*
 * Runs a transition that splits the screen into two halves that slide apart. Each update call adds
 * the frame delta to a shared offset, and the stage reports done once that offset passes half the
 * height. Each render call draws the child twice, once clipped to the top half and once to the
 * bottom half, with each pass under its own translation by the offset. If a color is given, each
 * half is cleared with it first. setChild must be called before the first render.
 */
package unnamed;

public final class BorderWidget implements Stage {
   private Signal child;
   private boolean done;
   private float offset;
   /**
    * Shared static GL handle whose matrix push and pop bracket each child render, so transforms
    * the child applies do not leak into the second pass.
    */
   public static GLApi glState = AppBootstrap.getInstance();
   private Color2 color;

   public BorderWidget() {
   }

   @Override
   public void update(final ContainerNode context, final Canvas2 bounds, final int delta) throws GameException3 {
      // Delta is added one to one, so a height of 600 sets done once the summed delta exceeds 300;
      // done is never reset afterwards.
      this.offset += delta * 1.0f;
      if (this.offset > bounds.getHeight() / 2) {
         this.done = true;
      }
   }

   @Override
   public boolean isDone() {
      return this.done;
   }

   public BorderWidget(final Color2 color) {
      this.color = color;
   }

   @Override
   public void render(final ContainerNode context, final Canvas2 bounds, final Graphics2 tools) throws GameException3 {
      tools.translate(0.0f, -this.offset);
      tools.scissor(0, (int)(-this.offset), bounds.getWidth(), bounds.getHeight() / 2);
      // With no color, nothing is cleared and whatever lies behind shows through; the previous
      // color is restored so later drawing is unaffected.
      if (this.color != null) {
         final Color2 old = tools.saveColor();
         tools.setColor(this.color);
         tools.clearRect(0.0f, 0.0f, bounds.getWidth(), bounds.getHeight());
         tools.setColor(old);
      }
      BorderWidget.glState.pushMatrix();
      // child is dereferenced without a check, so render fails if setChild was never called.
      this.child.render(bounds, context, tools);
      BorderWidget.glState.popMatrix();
      tools.popMatrix();
      tools.endScissor();
      tools.translate(0.0f, this.offset);
      // The lower clip starts at half the height plus the offset, so the bottom slice moves down
      // as the offset grows.
      tools.scissor(0, (int)(bounds.getHeight() / 2 + this.offset), bounds.getWidth(), bounds.getHeight() / 2);
      if (this.color != null) {
         final Color2 old = tools.saveColor();
         tools.setColor(this.color);
         tools.clearRect(0.0f, 0.0f, bounds.getWidth(), bounds.getHeight());
         tools.setColor(old);
      }
      BorderWidget.glState.pushMatrix();
      this.child.render(bounds, context, tools);
      BorderWidget.glState.popMatrix();
      tools.popMatrix();
      tools.translate(0.0f, -this.offset);
   }

   @Override
   public void renderOverlay(final ContainerNode context, final Canvas2 bounds, final Graphics2 tools) throws GameException3 {
   }

   @Override
   public void setChild(final Signal parent, final Signal child) {
      // Only the child is kept; the parent argument is ignored.
      this.child = child;
   }
}
