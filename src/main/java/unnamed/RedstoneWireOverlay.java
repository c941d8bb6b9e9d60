/*
 * A render-category toggle module that, on each render event, walks the world's loaded tile
 * entities and marks every RedstoneWire5 with a red outline and a translucent red fill. A wire
 * with eastWire set gets a box two blocks long on x. Otherwise, southWire set gives two blocks on
 * z. A wire with no neighbour at all gets a single block. A wire with only westWire or northWire
 * set draws nothing.
 */
package unnamed;

import java.util.List;

import org.lwjgl.opengl.GL11;

public final class RedstoneWireOverlay extends ToggleModule {
   public RedstoneWireOverlay() {
      super(ParticleWorld.decode(""), 21, Category.RENDER);
      this.setRegistered( true);
   }

   @MethodAnnotation
   public void onRender(RenderEvent event) {
      // These GL state changes are undone only by the calls after the loop, so an exception inside
      // the loop would leave them in place.
      GlRender.beginWireOverlay();
      GlRender.enableSmoothingHints();
      for (BlockEntity entity : (List<BlockEntity>) this.game.world.loadedTileEntityList) {
         if (entity instanceof RedstoneWire5) {
            RedstoneWire5 wire = (RedstoneWire5)entity;
            if (wire.eastWire != null) {
               // The outline is drawn opaque and the fill at quarter alpha over the same box.
               GL11.glColor4f(1.0F, 0.0F, 0.0F, 1.0F);
               GlRender.drawBoxWithLineWidth(
                  wire.x, wire.y, wire.z, wire.x + 2.0, wire.y + 1.0, wire.z + 1.0, 1.0F
               );
               GL11.glColor4f(1.0F, 0.0F, 0.0F, 0.25F);
               GlRender.drawFilledBox(wire.x, wire.y, wire.z, wire.x + 2.0, wire.y + 1.0, wire.z + 1.0);
            } else if (wire.southWire != null) {
               GL11.glColor4f(1.0F, 0.0F, 0.0F, 1.0F);
               GlRender.drawBoxWithLineWidth(
                  wire.x, wire.y, wire.z, wire.x + 1.0, wire.y + 1.0, wire.z + 2.0, 1.0F
               );
               GL11.glColor4f(1.0F, 0.0F, 0.0F, 0.25F);
               GlRender.drawFilledBox(
                  wire.x, wire.y, wire.z, wire.x + 1.0, wire.y + 1.0, wire.z + 2.0
               );
            } else if (wire.eastWire == null && wire.southWire == null && wire.westWire == null && wire.northWire == null) {
               GL11.glColor4f(1.0F, 0.0F, 0.0F, 1.0F);
               GlRender.drawBoxWithLineWidth(
                  wire.x, wire.y, wire.z, wire.x + 1.0, wire.y + 1.0, wire.z + 1.0, 1.0F
               );
               GL11.glColor4f(1.0F, 0.0F, 0.0F, 0.25F);
               GlRender.drawFilledBox(wire.x, wire.y, wire.z, wire.x + 1.0, wire.y + 1.0, wire.z + 1.0);
            }
         }
      }

      GlRender.disableOutlineStates();
      GlRender.restoreState();
   }
}
