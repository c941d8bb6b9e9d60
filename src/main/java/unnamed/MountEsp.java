/*
 * On each render event, draws a translucent blue cube around every mount among the world's loaded
 * entities, skipping those EntityFilter excludes.
 */
package unnamed;

import java.util.Iterator;

import org.lwjgl.opengl.GL11;

public final class MountEsp extends ToggleModule
{
    @MethodAnnotation
    public void onRender(final RenderEvent renderEvent) {
        final Iterator<Entity> iterator;
        final Iterator<Entity> iterator2 = (iterator = this.category.world.loadedEntityList.iterator());
        while (iterator.hasNext()) {
            final Entity entity;
            if (EntityFilter.isSkipped(entity = iterator2.next())) {
                continue;
            }
            if (entity instanceof EntityMount) {
                GL11.glColor4f(0.0f, 0.5f, 1.0f, 0.15f);
                // The cube is one block wide and centred on the entity's position.
                GlRender.drawFilledBox(entity.posX - 0.5, entity.posY - 0.5, entity.posZ - 0.5, entity.posX + 0.5, entity.posY + 0.5, entity.posZ + 0.5);
            }
        }
    }
    
    public MountEsp() {
        // Placed in the RENDER category and registered on construction.
        super(SvgStyle.decrypt(""), 13, Category.RENDER);
        this.setRegistered(true);
    }
}
