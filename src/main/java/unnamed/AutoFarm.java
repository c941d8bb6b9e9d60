/*
 * Scans a box of positions around the owner on each performActions call and acts on the ones that
 * match. In mode 0 it sends a StatePacket at matching positions. In mode 1 it selects the hotbar
 * slot holding item id index and uses it there. Three registered commands set index, set mode and
 * flip enabled2. enabled2 widens the scan from 3 to 10 and lets the module switch the controller
 * handler on instead of acting when a target is over 4 blocks away. The one DelayedTaskQueue is
 * checked with hasElapsed(200L) before any action.
 */
package unnamed;

public final class AutoFarm extends ToggleModule {
  
  private boolean enabled2 = true; //Determines the range of player
  private int mode = 0; //0 = harvest crops, 1 = plant on farmland or soul sand
  private int index; //item ID to plant
  private DelayedTaskQueue cooldown = new DelayedTaskQueue();
  
  public AutoFarm() {
    super(ModuleStrings.decodeText(""), 0x1A, Category.WORLD);
    setRegistered(true);
    register(new Command(this, CommandStrings.decodeText(""), ModuleStrings.decodeText("")) {
      @Override
      public void execute(final String alias, final String[] args) {
        try {
          if (args[1].equalsIgnoreCase(IndexStrings.decodeText(""))) {
            // Takes the id of the held item. A missing second argument throws
            // ArrayIndexOutOfBoundsException, which the catch below hands to handleException.
            AutoFarm.setIndex(AutoFarm.this, Item.getId(AutoFarm.getCategory(AutoFarm.this).player.inventory.getHeldItem().getItem()));
            this.sendMessage(IndexMessageStrings.decodeText("") + AutoFarm.getIndex(AutoFarm.this));
          }
          else {
            // A non-numeric argument throws NumberFormatException, which is handled by the same
            // catch.
            final int n = Integer.parseInt(args[1]);
            AutoFarm.setIndex(AutoFarm.this, n);
            this.sendMessage(IndexStrings.decodeText("") + n);
          }
        }
        catch (final Exception ex) {
          this.handleException(ex);
        }
      }
    });
    register(new Command(this, CommandStrings.decodeText(""), ModuleStrings.decodeText("")) {
      @Override
      public void execute(final String s, final String[] array) {
        if (array[1].equalsIgnoreCase(ModeStrings.decodeText(""))) {
          AutoFarm.setMode(AutoFarm.this, 0);
          this.sendMessage(ModeMessageStrings.decodeText(""));
          return;
        }
        if (array[1].equalsIgnoreCase(ModeStrings.decodeText(""))) {
          AutoFarm.setMode(AutoFarm.this, 1);
          this.sendMessage(ModeMessageStrings.decodeText(""));
          return;
        }
        // Any argument that matches neither branch reaches handleException with null instead of an
        // exception.
        this.handleException(null);
      }
    });
    register(new Command(this, CommandStrings.decodeText(""), null) {
      @Override
      public void execute(final String s, final String[] array) {
        AutoFarm.setEnabled(AutoFarm.this, !AutoFarm.isEnabled(AutoFarm.this));
        this.sendMessage(ToggleStrings.decodeText("") + AutoFarm.isEnabled(AutoFarm.this));
      }
    });
  }
  
  private void playSound(final int n, final float n2, final int n3) {
    SoundPlayer.playAt(n, n2, n3, true);
  }
  
  public static int getIndex(final AutoFarm p0) {
    return p0.index;
  }
  
  public static void setIndex(final AutoFarm p0, final int index) {
    p0.index = index;
  }
  
  public static void setMode(final AutoFarm p0, final int mode) {
    p0.mode = mode;
  }
  
  @MethodAnnotation
  public void performActions(final DimensionState dimensionState) {
    // Loops run from -value to value-1, so the scan covers 20 by 4 by 20 (1600) positions when
    // enabled2 is true and 6 by 4 by 6 (144) when it is false.
    int value = (this.enabled2) ? 10 : 3;
    
    for (int i = -value; i < value; ++i) {
      for (int j = -2; j < 2; ++j) {
        for (int k = -value; k < value; ++k) {
          // The int cast truncates toward zero, so posX -3.7 plus i 0 gives -3, not -4.
          final int n = (int)dimensionState.getOwner().posX + i;
          final int n2 = (int)dimensionState.getOwner().posY + j;
          final int n3 = (int)dimensionState.getOwner().posZ + k;
          final int packPosition = VectorUtil.packPosition(n, n2, n3);
          final int packPosition2 = VectorUtil.packPosition(n, n2 + 1, n3);
          final int metadata = this.category.world.getMetadata(n, n2, n3);
          if (this.mode == 0) {
            // hasElapsed is checked last, so short-circuiting means the cooldown is only queried
            // once a position has already matched.
            if (packPosition == 83 && packPosition2 == packPosition && this.cooldown.hasElapsed(200L)) {
              this.playSound(n, n2 + 1, n3);
              // Out of reach with enabled2 set, the handler is switched on and nothing is sent.
              // Otherwise the handler is switched off (only when enabled2 is set) and the swing
              // and packet follow.
              if (this.category.player.getDistance(n, n2 + 1, n3) > 4.0 && this.enabled2) {
                this.category.controller.handler.setActive(true);
              }
              else {
                if (this.enabled2) {
                  this.category.controller.handler.setActive(false);
                }
                this.category.player.swingArm();
                this.category.getNetwork().sendPacket(new StatePacket(0, n, n2 + 1, n3, 1));
              }
            }
            // The required metadata depends on the packed value: 115 needs 3, and 59, 141 and 142
            // need 7. So 59 with metadata 6 is skipped.
            if ((packPosition == 59 || packPosition == 141 || packPosition == 142 || packPosition == 115) && metadata == ((packPosition == 115) ? 3 : 7) && this.cooldown.hasElapsed(200L)) {
              this.playSound(n, n2, n3);
              if (this.category.player.getDistance(n, n2, n3) > 4.0 && this.enabled2) {
                this.category.controller.handler.setActive(true);
              }
              else {
                if (this.enabled2) {
                  this.category.controller.handler.setActive(false);
                }
                this.category.player.swingArm();
                this.category.getNetwork().sendPacket(new StatePacket(0, n, n2, n3, 1));
              }
            }
          }
          else if (this.mode == 1 && (packPosition == 60 || packPosition == 88) && packPosition2 == 0 && this.cooldown.hasElapsed(200L)) {
            this.playSound(n, n2 + 0.5f, n3);
            if (this.category.player.getDistance(n, n2, n3) > 4.0 && this.enabled2) {
              this.category.controller.handler.setActive(true);
            }
            else {
              if (this.enabled2) {
                this.category.controller.handler.setActive(false);
              }
              final int findHotbarSlot = InventoryUtil.findHotbarSlot(this.index);
              // -1 means no hotbar slot holds index. In that case nothing is selected, sent or
              // used.
              if (findHotbarSlot != -1) {
                this.category.player.inventory.selectedSlot = findHotbarSlot;
                // The refresh comes after the slot change and before getHeldItem() is read into
                // the packet.
                this.category.inventoryTracker.refresh();
                this.category.getNetwork().sendPacket(new SerializedBlockState(n, n2, n3, 1, this.category.player.inventory.getHeldItem(), 0.0f, 0.0f, 0.0f));
                // Sends the packet and calls useItem with the same position, side 1 and zero hit
                // offsets.
                this.category.controller.useItem(this.category.player, this.category.world, n, n2, n3, 1, 0.0f, 0.0f, 0.0f);
                this.category.player.swingArm();
              }
            }
          }
        }
      }
    }
  }
  
  public static boolean isEnabled(final AutoFarm p0) {
    return p0.enabled2;
  }
  
  public static void setEnabled(final AutoFarm p0, final boolean enabled2) {
    p0.enabled2 = enabled2;
  }
  
  public static GameContext getCategory(final AutoFarm p0) {
    return p0.category;
  }
}
