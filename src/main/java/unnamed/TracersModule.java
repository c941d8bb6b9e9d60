package unnamed;

import java.util.Iterator;

import org.lwjgl.opengl.GL11;

public final class TracersModule extends ToggleModule {
	private Setting showPlayers;
	private Setting lineWidth;
	private Setting showMobs;

	@MethodAnnotation
	public void onRender(ScaleHolder event) {
		GlRender.beginWireOverlay();
		GlRender.enableSmoothingHints();
		GL11.glLineWidth(this.lineWidth.getFloat());
		GL11.glBegin(1);
		Iterator iterator = this.category.world.loadedEntityList.iterator();

		while (iterator.hasNext()) {
			Entity entity = (Entity) iterator.next();
			if (this.showMobs.getBoolean() && entity instanceof PlayerEntity || this.showPlayers.getBoolean()
					&& entity instanceof Creature3 && !(entity instanceof PlayerEntity)) {
				this.drawLine((Creature3) entity);
			}
		}

		GL11.glEnd();
		GlRender.disableOutlineStates();
		GlRender.restoreState();
	}

	public TracersModule() {
		super(TracerLabels.decodeString(""), 24, Category.RENDER, false);
		this.setRegistered(true);
		this.lineWidth = new Setting(ScrollableList.decodeString(""), SettingType.NUMBER, 1.5F, 0.5D, 10.0D);
		this.showMobs = new Setting(TracerLabels.decodeString(""), SettingType.BOOLEAN, true);
		this.showPlayers = new Setting(ScrollableList.decodeString(""), SettingType.BOOLEAN, false);
		this.register(new Command(this, TracerLabels.decodeString(""), ScrollableList.decodeString("")) {
			@Override
			public void execute(String label, String[] args) {
				try {
					if (args[1].equalsIgnoreCase(TracerModes.decodeString(""))) {
						TracersModule.getShowPlayers(TracersModule.this).setValue(true);
						TracersModule.getShowMobs(TracersModule.this).setValue(false);
						this.sendMessage(TracerReplies.decodeString(""));
					} else if (args[1].equalsIgnoreCase(TracerModes.decodeString(""))) {
						TracersModule.getShowPlayers(TracersModule.this).setValue(false);
						TracersModule.getShowMobs(TracersModule.this).setValue(true);
						this.sendMessage(TracerReplies.decodeString(""));
					} else if (args[1].equalsIgnoreCase(TracerModes.decodeString(""))) {
						TracersModule.getShowPlayers(TracersModule.this).setValue(true);
						TracersModule.getShowMobs(TracersModule.this).setValue(true);
						this.sendMessage(TracerReplies.decodeString(""));
					} else {
						this.handleException((Exception) null);
					}
				} catch (Exception ex) {
					this.handleException(ex);
				}

			}
		});
		this.register(new Command(this, TracerLabels.decodeString(""), ScrollableList.decodeString("")) {
			@Override
			public void execute(String label, String[] args) {
				try {
					float e = Float.parseFloat(args[1]);
					TracersModule.getLineWidth(TracersModule.this).setValue(e);
					this.sendMessage(GlyphCache.decodeString("") + e);
				} catch (Exception ex) {
					this.handleException(ex);
				}

			}
		});
	}

	private void drawLine(Creature3 target) {
		double[] posVector = EntityPositions.getPosition(target);
		float distance = this.category.player.getDistanceTo(target);
		double x = posVector[0];
		double y = posVector[1];
		double z = posVector[2];
		if (!TeamUtil.isTeammate(target.getTeam())) {
			if (distance >= 64.0F) {
				GL11.glColor3f(0.0F, 1.0F, 0.0F);
			} else {
				GL11.glColor4f(1.0F, distance / 64.0F, 0.0F, 1.0F);
			}
		} else {
			GL11.glColor4f(0.0F, 0.0F, 1.0F, 1.0F);
		}

		GL11.glVertex3d(x, y, z);
		GL11.glVertex3d(0.0D, 0.0D, 0.0D);
	}

	public static Setting getShowMobs(TracersModule module) {
		return module.showMobs;
	}

	public static Setting getLineWidth(TracersModule module) {
		return module.lineWidth;
	}

	public static Setting getShowPlayers(TracersModule module) {
		return module.showPlayers;
	}
}
