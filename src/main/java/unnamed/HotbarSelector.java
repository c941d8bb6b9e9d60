package unnamed;

public final class HotbarSelector extends ToggleModule {
    public static void chooseSlot(int x, int y, int z) {
        int bestSlot = -1;
        float bestStrength = 0.1F;

        BlockState state = VectorUtil.lookupPosition(x, y, z);
        for (int slot = 0; slot < 9; slot++) {
            ItemStack2 stack = gameContext.player.inventory.getStackInHotbar(slot);

            if (stack != null) {
                if (stack.getStrVsBlock(state) > bestStrength) {
                    bestStrength = stack.getStrVsBlock(state);
                    bestSlot = slot;
                }
            }

        }

        if (bestSlot != -1) {
            gameContext.player.inventory.selectedSlot = bestSlot;
        }
    }

    private static GameContext gameContext;

    static {
        gameContext = GameContext.getInstance();
    }

    public HotbarSelector() {
        super(FormattedException.decodeString(""), 14, Category.COMBAT);
        setRegistered(true);
    }

    public void selectBestSlot(Entity e) {
        int bestHotBarSlot = 0;
        float bestdamage = 0.1F;

        // container slots 36-44 are the hotbar
        for (int i = 36; i < 45; ++i) {
            if (gameContext.player.inputHandler.slots.toArray()[i] != null && e != null) {
                ItemStack2 thisItem = gameContext.player.inputHandler.getSlot(i).getStack();

                if (thisItem != null && thisItem.getItem() instanceof SwordItem) {
                    SwordItem tool = (SwordItem) thisItem.getItem();
                    if (tool.getDamageVsEntity() + (thisItem.hasEnchantments() ? this.computeCost(thisItem, e) : 0) > bestdamage || tool.getDamageVsEntity() == 0.0F) {
                        bestHotBarSlot = i - 36;
                        bestdamage = tool.getDamageVsEntity() + (thisItem.hasEnchantments() ? this.computeCost(thisItem, e) : 0);
                    }
                }
            }
        }

        if (bestdamage > 0.1F || bestdamage == 0.0F) {
            gameContext.player.inventory.selectedSlot = bestHotBarSlot;
        }

    }

    @MethodAnnotation
    public void onPlayerTick(PlayerTickEvent event) {
        Entity target = event.getEntity();
        selectBestSlot(target);
    }

    // Sum of the enchantment levels that add damage against this kind of entity
    public int computeCost(ItemStack2 item, Entity entity) {
        if (!(entity instanceof HostileMob2) && !(entity instanceof SummonedEntity) && !(entity instanceof Creature4)) {
            return entity instanceof EntitySpider ? EnchantmentUtil.getEnchantLevel(Enchantment.SHARPNESS.id, item) + EnchantmentUtil.getEnchantLevel(Enchantment.BANE_OF_ARTHROPODS.id, item)
                    : EnchantmentUtil.getEnchantLevel(Enchantment.SHARPNESS.id, item);
        } else {
            return EnchantmentUtil.getEnchantLevel(Enchantment.SHARPNESS.id, item) + EnchantmentUtil.getEnchantLevel(Enchantment.SMITE.id, item);
        }
    }

    @MethodAnnotation
    public void onChooseSlot(BlockPos pos) {
        chooseSlot(pos.getX(), pos.getY(), pos.getZ());
    }
}
