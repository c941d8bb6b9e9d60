/*
 * An item that spawns the entity registered in EntityRegistry.eggs under the stack's tag id.
 * onItemUse spawns beside the clicked face, and onBlockStartBreak spawns in a liquid block the
 * player points at. Both go through spawnBehaviorEntity, copy a custom stack name onto the entity,
 * and use up one item unless the player is in creative mode. The same registry supplies the two
 * tint colours, the creative list and the entity name in the display name.
 */
package unnamed;

import java.util.List;

public final class SpawnEggItem extends Item
{
    private static final String EMPTY = "";
    private Icon meta;
    
    @Override
    public void registerIcons(final IconRegister iconRegister) {
        super.registerIcons(iconRegister);
        // Loads a second icon under the base icon name plus a decoded suffix; getTransformForHand
        // returns it for any pass above 0.
        this.meta = iconRegister.findByName(new StringBuilder(String.valueOf(this.getIconName())).append(TextDecoder.decodeString("")).toString());
    }
    
    @Override
    public String getItemStackDisplayName(final ItemStack2 stack) {
        String s = new StringBuilder().append(LocalizationFacade.translateKey(new StringBuilder(String.valueOf(this.getUnlocalizedName())).append(KeyTextDecoder.decodeText("")).toString())).toString().trim();
        String name;
        // When the registry has a name for this id, its translation is appended to the base name;
        // otherwise only the base name is returned.
        if ((name = EntityRegistry.getOwnerName(stack.getTagName())) != null) {
            s = new StringBuilder(String.valueOf(s)).append(TextDecoder.decodeString("")).append(LocalizationFacade.translateKey(new StringBuilder(KeyTextDecoder.decodeText("")).append(name).append(TextDecoder.decodeString("")).toString())).toString();
        }
        return s;
    }
    
    @Override
    public ItemStack2 onBlockStartBreak(final ItemStack2 stack, final World2 world, final PlayerEntity player) {
        // Spawning runs only when world.isRemote is false; otherwise the stack comes back
        // unchanged.
        if (world.isRemote) {
            return stack;
        }
        final ChunkLink movingobjectposition = this.getBlockDropAt(world, player, true);
        if (movingobjectposition == null) {
            return stack;
        }
        // The hit's count, start and length fields act as the block x, y and z. The entity is
        // placed at those whole coordinates, without the half-block centring that onItemUse
        // applies.
        if (movingobjectposition.mode == LinkMode.BLOCK) {
            final int i = movingobjectposition.count;
            final int j = movingobjectposition.start;
            final int k = movingobjectposition.length;
            if (!world.canBreakAt(player, i, j, k)) {
                return stack;
            }
            if (!player.canHarvest(i, j, k, movingobjectposition.end, stack)) {
                return stack;
            }
            if (world.getBlockAt(i, j, k) instanceof BlockLiquid) {
                final Creature3 entity = spawnBehaviorEntity(world, stack.getTagName(), i, j, k);
                if (entity != null) {
                    if (entity instanceof Creature3 && stack.hasDisplayName()) {
                        ((EntityBase)entity).setCustomName(stack.getDisplayName());
                    }
                    if (!player.playerState.creative) {
                        --stack.stackSize;
                    }
                }
            }
        }
        return stack;
    }
    
    @Override
    public Icon getTransformForHand(final int item, final int pos) {
        return (pos > 0) ? this.meta : super.getTransformForHand(item, pos);
    }
    
    @Override
    public boolean isUnbreakable() {
        return true;
    }
    
    @Override
    public int getColorFromItemStack(final ItemStack2 stack, final int pass) {
        final EggInfo assassinrecipe = EntityRegistry.eggs.get(stack.getTagName());
        if (assassinrecipe != null) {
            // Pass 0 gets the primary colour; every other pass gets the secondary colour.
            return (pass == 0) ? assassinrecipe.primaryColor : assassinrecipe.secondaryColor;
        }
        // white when no egg is registered for this id
        return 16777215;
    }
    
    public SpawnEggItem() {
        this.setUnbreakable(true);
        this.setCreativeTab(BooleanFlag.MISC);
    }
    
    @Override
    public void getSubItems(final Item itemIn, final BooleanFlag tab, final List subItems) {
        // Adds one stack per registered egg, with the entity id as the third constructor argument,
        // in the map's iteration order.
        for (final EggInfo assassinrecipe : EntityRegistry.eggs.values()) {
            subItems.add(new ItemStack2(itemIn, 1, assassinrecipe.entityId));
        }
    }
    
    @Override
    public boolean onItemUse(final ItemStack2 stack, final PlayerEntity player, final World2 world, int x, int y, int z, final int side, final float hitX, final float hitY, final float hitZ) {
        if (world.isRemote) {
            return true;
        }
        final BlockState block = world.getBlockAt(x, y, z);
        // The Facing tables move the spawn point into the block next to the clicked side.
        x += Facing.offsetX[side];
        y += Facing.offsetY[side];
        z += Facing.offsetZ[side];
        double d0 = 0.0;
        // On the top face (side 1) of a block with render type 11, the spawn is raised half a
        // block; for example, y 64 becomes 64.5.
        if (side == 1 && block.getRenderType() == 11) {
            d0 = 0.5;
        }
        final Creature3 entity = spawnBehaviorEntity(world, stack.getTagName(), x + 0.5, y + d0, z + 0.5);
        if (entity != null) {
            if (entity instanceof Creature3 && stack.hasDisplayName()) {
                ((EntityBase)entity).setCustomName(stack.getDisplayName());
            }
            if (!player.playerState.creative) {
                --stack.stackSize;
            }
        }
        return true;
    }
    
    public static Creature3 spawnBehaviorEntity(final World2 worldIn, final int tagIn, final double x, final double y, final double z) {
        if (!EntityRegistry.eggs.containsKey(tagIn)) {
            return null;
        }
        Creature3 entity = null;
        // The loop runs once, and the method returns whatever createEntity gave, which may be
        // null.
        for (int i = 0; i < 1; ++i) {
            entity = EntityRegistry.createEntity(tagIn, worldIn);
            if (entity != null && entity instanceof Creature3) {
                final EntityBase entityliving = (EntityBase)entity;
                // Yaw is random in 0 to 360 degrees and pitch is 0; head and body yaw are then set
                // to match, so the new entity faces a single direction.
                entity.setLocationAndAngles(x, y, z, MathUtil.wrapDegreesF(worldIn.rand.nextFloat() * 360.0f), 0.0f);
                entityliving.rotationYawHead = entityliving.rotationYaw;
                entityliving.renderYawOffset = entityliving.rotationYaw;
                entityliving.initSpawnData(null);
                worldIn.spawnEntity(entity);
                entityliving.playLivingSound();
            }
        }
        return entity;
    }
}
