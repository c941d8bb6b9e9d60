package unnamed;

import java.util.Iterator;

import org.lwjgl.opengl.GL11;

public final class NameTagModule extends ToggleModule {

	public NameTagModule() {
		super(BreakSound.decodeString(""), 0xffffffff, Category.RENDER);
		setRegistered(false);
		setEnabledChecked(true);
		
		EventBus.getInstance().register(this);
	}

	@MethodAnnotation
	public void onRender(LabeledRange event) {
		Entity entity = event.getOwner();
		String text = event.getLabel();
		double x = event.getFirstValue(), y = event.getSecondValue(), z = event.getThirdValue();
		
		// the local player's own tag is only cancelled, not drawn
		if (entity == game.player) {
			try {
				event.setCancelled(true);
			} catch (Exception e) {
				;
			}
			return;
		}
		
		{
			for (Iterator iterator = SessionRegistry.getEntries().iterator(); iterator.hasNext();) {
				KeyValue entry = (KeyValue) iterator.next();
				text = text.replace(entry.getKey(), new StringBuilder(TextComponent.decode("")).append(entry.getValue()).append(BreakSound.decodeString("")).toString());
			}
		}
		
		double distance = entity.getDistanceToPlayer(RenderManager.instance.subject);
		
		TextureFontRenderer font = game.fontRenderer;
		
		float scale = 0.016666668F * 1.6F;
		
		// far away tags are scaled up with the distance
		scale = (float) (scale * (distance < 10.0D || !isEnabled() || entity instanceof Creature3 ? 1.0D : distance / 8.0D));

		GL11.glPushMatrix();
		GameContext.getInstance().renderer.setRenderPass(1.0D); {
			GL11.glTranslatef((float) x, (float) y + entity.height + 0.5F, (float) z);
			GL11.glNormal3f(0.0F, 1.0F, 0.0F);
			GL11.glRotatef(-RenderManager.instance.yaw, 0.0F, 1.0F, 0.0F);
			GL11.glRotatef(RenderManager.instance.pitch, 1.0F, 0.0F, 0.0F);
			GL11.glScalef(-scale, -scale, scale);
			GL11.glDisable(2896);
			GL11.glDepthMask(false);
			GL11.glDisable(2929);
			GL11.glEnable(3042);

			GlStateHelper.blendFuncSeparate(770, 771, 1, 0);

			VertexBatch tessellator = VertexBatch.instance; 
			int yOffset = 0;
			if (text.equals(TextComponent.decode(""))) {
				yOffset = -10;
			}

			GL11.glDisable(3553);
			tessellator.beginQuads();
			int halfWidth = font.getStringWidth(text) / 2;
			tessellator.setColor(0.0F, 0.0F, 0.0F, 0.25F);
			tessellator.addVertex(-halfWidth - 3, -1 + yOffset, 0.0D);
			tessellator.addVertex(-halfWidth - 3, 11 + yOffset, 0.0D);
			tessellator.addVertex(halfWidth + 3, 11 + yOffset, 0.0D);
			tessellator.addVertex(halfWidth + 3, -1 + yOffset, 0.0D);
			tessellator.flush();
			GL11.glEnable(3553);

			font.drawStringWithShadow(text, -halfWidth, 1 + yOffset, entity.isSneaking() ? 0xff0000 : 0xffffff);

			GL11.glEnable(2929);
			GL11.glDepthMask(true);

			font.drawStringWithShadow(text, -halfWidth, 1 + yOffset, entity.isSneaking() ? 0xff0000 : 0xffffff);

			GL11.glEnable(2896);
			GL11.glDisable(3042);
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		} GL11.glPopMatrix();

		try {
			event.setCancelled(true);
		} catch (Exception e) {
			;
		}
	}
	
}
