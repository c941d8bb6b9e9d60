package unnamed;

public final class OptionsMenu extends ToggleModule {
   private Setting setting = new Setting(CommandStrings.decodeString(""), SettingType.category, Double.valueOf(1.0D), 1.0D, 3.0D);

   public OptionsMenu() {
      super(Module.decodeString(""), 33, Category.combat);
      this.setRegistered(true);
      this.register(new Command(this, Module.decodeString(""), CommandStrings.decodeString("")) {
         @Override
         public void execute(String command, String[] arguments) {
            try {
               double value = Double.parseDouble(arguments[1]);
               OptionsMenu.getSettings(OptionsMenu.this).setValue(value);
               this.sendMessage(InventoryUtil.unscrambleString("") + value);
            } catch (Exception e) {
               this.handleException(e);
            }

         }
      });
   }

   @MethodAnnotation
   public void applyScaling(Velocity event) {
      if(!ModuleRegistry.getInstance().findByClass(Log.class).isEnabled() && (!ModuleRegistry.getInstance().findByClass(StaminaRegen.class).isEnabled() || !this.category.player.onGround)) {
         if(event.getDirection() == Direction.incoming && event.getOwner().isEnabled()) {
            event.x *= this.setting.getDouble();
            event.z *= this.setting.getDouble();
         }

         return;
      }
   }

   @Override
   public void onDisable() {
      if(this.category.world != null && this.category.player.isSprinting()) {
         this.category.player.setSprinting(false);
      }

   }

   @MethodAnnotation
   public void onCollide(TickEvent event) {
      if(!event.getBlock().collidedHorizontally && event.getBlock().moveForward > 0.0F && !event.getBlock().isSneaking()) {
         event.getBlock().setSprinting(true);
      }

   }

   public static Setting getSettings(OptionsMenu menu) {
      return menu.setting;
   }
}
