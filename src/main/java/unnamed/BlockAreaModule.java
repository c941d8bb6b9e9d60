package unnamed;

import org.lwjgl.opengl.GL11;

public final class BlockAreaModule extends ToggleModule {
	private int[] firstCorner, secondCorner;
	private int tickCounter = 0, stepCounter = 0;
	private boolean active, allClear = false;
	private float progress;
	private long startTime;
	private Thread worker;
	
	private Setting settings = new Setting(DataLoader.decodeString(""), SettingType.INT, Integer.valueOf(10), 1D, 1000D);
	
	public BlockAreaModule() {
		super(NameStrings.decodeString(""), 76, Category.WORLD);
		setRegistered(true);
		CommandRegistry3.getInstance().getCommandList().add(new BaseCommand(NameStrings.decodeString("")) {
			@Override
			public String getUsage() {
				return CommandStrings.decodeString("");
			}

			@Override
			public String getDescription() {
				return ChatStrings.decodeString("");
			}

			@Override
			public void execute(String name, String[] args) {
				int x = (int)game.player.posX;
				int y = (int)game.player.boundingBox.minY;
				int z = (int)game.player.posZ;
				
				if (args.length == 0) {
					logInfo();
					return;
				}

				if (args[0].equalsIgnoreCase(CommandStrings.decodeString(""))) {
					setFirstCorner(new int[] {x, y, z});
					if (getSecondCorner() != null)
						orderCorners();
					
					sendMessage(ChatStrings.decodeString("") + formatCoords(x, y, z) + CommandStrings.decodeString(""));
					
				} else if (args[0].equalsIgnoreCase(ChatStrings.decodeString(""))) {
					setSecondCorner(new int[] {x, y, z});
					orderCorners();
					
					sendMessage(CommandStrings.decodeString("") + formatCoords(x, y, z) + ChatStrings.decodeString(""));
					
				} else if (args[0].equalsIgnoreCase(CommandStrings.decodeString(""))) {
					setFirstCorner(null);
					setSecondCorner(null);
					setActive0(false);
					setWorker(null);
					
					if (ModuleRegistry.getInstance().findByClass(EventHandlerTracker.class).isEnabled() && !BlockAreaModule.isModuleActive())
						ModuleRegistry.getInstance().findByClass(EventHandlerTracker.class).toggle();
					
					sendMessage(ChatStrings.decodeString(""));
					
				} else if (args[0].equalsIgnoreCase(CommandStrings.decodeString(""))) {
					if (!isActive()) {
						setActive0(true);
						setStartTime(DelayedTaskQueue.currentTimeMillis());
						
						if (game.controller.isRunning() && !ModuleRegistry.getInstance().findByClass(EventHandlerTracker.class).isEnabled()) {
							ModuleRegistry.getInstance().findByClass(EventHandlerTracker.class).toggle();
						}
						
						sendMessage(ChatStrings.decodeString(""));
						
					} else {
						sendMessage(CommandStrings.decodeString(""));
					}
					
				} else if (args[0].equalsIgnoreCase(ChatStrings.decodeString(""))) {
					if (isActive()) {
						setActive0(false);
						
						sendMessage(CommandStrings.decodeString(""));
						
					} else {
						sendMessage(ChatStrings.decodeString(""));
					}
					
				} else {
					logInfo();
				}
			}
		});
	}
	
	/** Swaps the coordinates so that the first corner holds the minimum and the second the maximum. */
	private void orderCorners() {
		int counter = 0;
		
		if (firstCorner[0] > secondCorner[0]) {
			counter = firstCorner[0];
			firstCorner[0] = secondCorner[0];
			secondCorner[0] = counter;
		}
		
		if (firstCorner[1] > secondCorner[1]) {
			counter = firstCorner[1];
			firstCorner[1] = secondCorner[1];
			secondCorner[1] = counter;
		}
		
		if (firstCorner[2] > secondCorner[2]) {
			counter = firstCorner[2];
			firstCorner[2] = secondCorner[2];
			secondCorner[2] = counter;
		}
	}
	
	private void checkAllClear() {
		allClear = true;

		for (int y = secondCorner[1]; y >= firstCorner[1]; y--)
			for (int z = secondCorner[2]; z >= firstCorner[2]; z--)
				for (int x = secondCorner[0]; x >= firstCorner[0]; x--) {
					int id = BlockUtil.getBlockId(x, y, z);
					if (!(id == 0 || BlockUtil.getBlock(x, y, z) instanceof EmptyBlock || id == 0)) {
						allClear = false;
						break;
					}
				}
	}
	
	@Override
	public String getName() {
		return game.world != null && !game.controller.isRunning() ? NameStrings.decodeString("") : DataLoader.decodeString("");
	}
	
	@Override
	public void toggle() {
		super.toggle();
		if (!isEnabled() && worker != null)
			worker = null;
	}
	
	private String formatCoords(float x, float y, float z) {
		return DataLoader.decodeString("") + x + NameStrings.decodeString("") + y + DataLoader.decodeString("") + z + NameStrings.decodeString("");
	}
	
	/** Mines the selected area block by block, starting at the top layer. */
	@MethodAnnotation
	public void onUpdate(UpdateEvent event) {
		if (firstCorner != null && secondCorner != null) {
			if (game.controller.isRunning() && !isModuleActive()) {
				if (active) {
					if (worker == null) {
						worker = new ScanThread(this);
						worker.start();
					}
				}
				
				else if (worker != null)
					worker = null;
				
				return;
			}
			
			if (active) {
				++stepCounter;
				++tickCounter;
				
				for (int y = secondCorner[1]; y >= firstCorner[1]; y--) {
					for (int z = secondCorner[2]; z >= firstCorner[2]; z--) {
						for (int x = secondCorner[0]; x >= firstCorner[0]; x--) {
							int id = BlockUtil.getBlockId(x, y, z);
							BlockState block = BlockUtil.getBlock(x, y, z);
							
							if (!(id == 0 || block instanceof EmptyBlock)) {
								if (stepCounter < 1)
									continue;
								
								float[] rotations = RotationUtil.getRotations(x, y + 0.5f, z, true);

								if (game.player.getBlockHardness(x, y, z) > 4) {
									game.player.motionX = FastMath.sinLookup(-rotations[0] * 3.1415927f / 180.0F) / 4.0F;
									game.player.motionZ = FastMath.cosLookup(-rotations[0] * 3.1415927f / 180.0F) / 4.0F;
								} else {
									if (ModuleRegistry.getInstance().findByClass(HotbarSelector.class).isEnabled())
										HotbarSelector.chooseSlot(x, y, z);
									
									game.player.swingArm();
									
									if (tickCounter >= 3) {
										game.getNetwork().sendPacket(new StatePacket(0, x, y, z, 1));
										
										if (game.controller.isBreakable()) {
											progress += block.getBreakProgress(game.player, game.world, x, y, z);
											
											if (progress >= 1.0F) {
												game.getNetwork().sendPacket(new StatePacket(2, x, y, z, 1));
												
												tickCounter = 0;
												progress = 0.0F;
											}
										} else tickCounter = 0;
									}
								}
								
								stepCounter = 0;
							}
						}
					}
				}

				checkAllClear();
				
				if (allClear) {
					Launcher3.getInstance().sendChat(DataLoader.decodeString("") + ((float)(DelayedTaskQueue.currentTimeMillis() - startTime) / 1000.0F) + NameStrings.decodeString(""));
					active = false;
				}
			}
		}
	}
	
	@MethodAnnotation
	public void onRender(RenderEvent event) {
		if (firstCorner != null && secondCorner != null) {
			GlRender.beginWireOverlay();
	        GL11.glColor4f(1.0F, 0.0F, 0.0F, 0.15F);
	        GlRender.drawFilledBox(firstCorner[0], firstCorner[1], firstCorner[2], secondCorner[0] + 1, secondCorner[1], secondCorner[2] + 1);
	        GlRender.restoreState();
		}
	}
	
	/** Teleports above every solid block of the area and sends dig packets until the area is clear. */
	public static final class ScanThread extends Thread {
		public final BlockAreaModule owner;
		
		private ScanThread(BlockAreaModule owner) {
			this.owner = owner;
		}
		
		@Override
		public void run() {
			try {
				long theTime = DelayedTaskQueue.currentTimeMillis();
				
				owner.setAllClear(false);
				
				while(!owner.isAllClear()) {
					if (owner.isActive()) {
						for (int y = owner.getSecondCorner()[1]; y >= owner.getFirstCorner()[1]; y--) {
							for (int z = owner.getSecondCorner()[2]; z >= owner.getFirstCorner()[2]; z--) {
								for (int x = owner.getSecondCorner()[0]; x >= owner.getFirstCorner()[0]; x--) {
									if ((owner.getWorker() == null || !owner.isActive())) {
										break;
									}
									
									int id = BlockUtil.getBlockId(x, y, z);
									
									if (id == 0 || BlockUtil.getBlock(x, y, z) instanceof EmptyBlock)
										continue;
									
									PacketSender.sendPosition(x + .5f, y + owner.getGame().player.getEyeHeight() + 1, z + .5f);
									
									owner.getGame().player.setPositionAndUpdate(x + .5f, y + owner.getGame().player.getEyeHeight() + 1, z + .5f);
									
									owner.getGame().getNetwork().sendPacket(new StatePacket(0, x, y, z, 1));
									
									BlockState secondBlock = BlockUtil.getBlock(x, y + 1, z);
									BlockState thirdBlock = BlockUtil.getBlock(x, y + 2, z);
									
									if (BlockUtil.getBlockId(x, y + 1, z) != 0 && !(secondBlock instanceof EmptyBlock)) {
										owner.getGame().getNetwork().sendPacket(new StatePacket(0, x, y + 1, z, 1));
									}
									
									if (BlockUtil.getBlockId(x, y + 2, z) != 0 && !(thirdBlock instanceof EmptyBlock)) {
										owner.getGame().getNetwork().sendPacket(new StatePacket(0, x, y + 2, z, 1));
									}
									
									Thread.sleep(owner.getSettings().getInt());
								}
							}
						}
					}

					owner.checkAllClear();
					
					Thread.sleep(2);
				}
				
				if (owner.getWorker() != null) {
					Launcher3.getInstance().sendChat(ReportLabelG.decodeString("") + ((float)(DelayedTaskQueue.currentTimeMillis() - theTime) / 1000.0F) + NumberSetting.decodeString(""));
					
					owner.setActive0(false);
					owner.setWorker(null);
					
					if (ModuleRegistry.getInstance().findByClass(EventHandlerTracker.class).isEnabled() && !BlockAreaModule.isModuleActive())
						ModuleRegistry.getInstance().findByClass(EventHandlerTracker.class).toggle();
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private void setActive0(boolean value) {
		active = value;
	}
	
	private void setFirstCorner(int[] value) {
		firstCorner = value;
	}
	
	private void setSecondCorner(int[] value) {
		secondCorner = value;
	}
	
	private void setWorker(Thread value) {
		worker = value;
	}
	
	private void setAllClear(boolean value) {
		allClear = value;
	}
	
	private void setStartTime(long value) {
		startTime = value;
	}
	
	private int[] getFirstCorner() {
		return firstCorner;
	}
	
	private int[] getSecondCorner() {
		return secondCorner;
	}
	
	private Thread getWorker() {
		return worker;
	}
	
	private boolean isAllClear() {
		return allClear;
	}
	
	private boolean isActive() {
		return active;
	}
	
	private GameContext getGame() {
		return game;
	}
	
	private Setting getSettings() {
		return settings;
	}
}
