/*
 * Draws a debug overlay on each overlay render event: a red header built from the client's debug
 * flag, version and brand at the top left, then each registry entry's name right-aligned in its
 * own color. Afterwards it updates all modules while the renderer is inactive. Events arrive only
 * after register subscribes the shared instance.
 */
package unnamed;

import java.util.Iterator;

public final class DebugInfoHandler implements EventListener {
   private static DebugInfoHandler instance;

   @MethodAnnotation
   public void onRenderOverlay(OverlayEvent event) {
      TextureFontRenderer font = event.getFontRenderer();
      ScaleCalculator scale = event.getScale();
      // 16711680 is 0xFF0000, full red with no green or blue.
      font.drawString((new StringBuilder(Names.unscramble(""))).append(ClientInstance.getInstance().isDebug() ? OverlayStrings.unscramble("") : Names.unscramble("")).append(ClientInstance.getInstance().getVersion()).append(OverlayStrings.unscramble("")).append(ClientInstance.getInstance().getBrand()).append(Names.unscramble("")).toString(), 2, 2, 16711680);
      int lineY = 2;
      Iterator iterator = ModuleRegistry.getInstance().getCategories().iterator();

      while(iterator.hasNext()) {
         ToggleModule widget = (ToggleModule)iterator.next();
         String name = widget.getName();
         // Right-aligns with a 2-pixel margin: on a 320-wide screen a 40-pixel name starts at x =
         // 278; the first name shares the header's row at y = 2.
         int x = scale.getWidth() - font.getStringWidth(widget.getName()) - 2;
         int y = lineY;
         lineY += 10;
         font.drawString(name, x, y, widget.getColor().getRgb());
      }

      if (!ModuleManager.getInstance().isRendererActive()) {
         ModuleManager.getInstance().updateAll();
      }

   }

   public void register() {
      EventBus.getInstance().register(this);
   }

   public static DebugInfoHandler getInstance() {
      if (instance == null) {
         instance = new DebugInfoHandler();
      }

      return instance;
   }
}
