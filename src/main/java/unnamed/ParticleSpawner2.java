/*
 * merge runs three steps in order and returns whatever emit returned. emit spawns an item entity
 * just outside the face the block's metadata points to. sendEffect plays event 1000 at the block.
 * spawnParticles plays event 2000 with a code for that facing. DEFAULT is one shared instance.
 */
package unnamed;

public class ParticleSpawner2 implements KeyedRegistry {
    public static final KeyedRegistry DEFAULT = new ParticleSpawner2();

    @Override
    public ItemStack2 merge(Volume volume, ItemStack2 stack) {
        ItemStack2 rest = this.emit(volume, stack);
        this.sendEffect(volume);
        this.spawnParticles(volume, DirectionalBlock.facingFromMeta(volume.getMetadata()));
        return rest;
    }

    // drops one item of the stack out of the front face
    public ItemStack2 emit(Volume volume, ItemStack2 stack) {
        Facing facing = DirectionalBlock.facingFromMeta(volume.getMetadata());
        ItemStack2 single = stack.setStackSize(1);
        World2 world = volume.getWorld();
        // The spawn point is 0.7 from the centre along the facing. For facings with no vertical
        // offset, it is lowered a further 0.15.
        double x = volume.getCenterX() + 0.7D * facing.getOffsetX();
        double y = volume.getCenterY() + 0.7D * facing.getOffsetY() - (facing.getOffsetY() == 0 ? 0.15D : 0.0D);
        double z = volume.getCenterZ() + 0.7D * facing.getOffsetZ();
        ItemEntity item = new ItemEntity(world, x, y, z, single);
        // Speed along the facing ranges from 0.2 to 0.3. Each axis also gets Gaussian jitter with
        // standard deviation 0.045 (0.0075 × 6), and vertical motion starts at 0.2 regardless of
        // facing.
        double speed = world.rand.nextDouble() * 0.1D + 0.2D;
        item.motionX = facing.getOffsetX() * speed + world.rand.nextGaussian() * 0.0075D * 6.0D;
        item.motionY = 0.2D + world.rand.nextGaussian() * 0.0075D * 6.0D;
        item.motionZ = facing.getOffsetZ() * speed + world.rand.nextGaussian() * 0.0075D * 6.0D;
        world.spawnEntity(item);
        return stack;
    }

    public void sendEffect(Volume volume) {
        volume.getWorld().playAuxSFX(1000, (int) Math.floor(volume.getCenterX()), (int) Math.floor(volume.getCenterY()), (int) Math.floor(volume.getCenterZ()), 0);
    }

    public void spawnParticles(Volume volume, Facing facing) {
        // The data value packs the x and z offsets into 0..8 as offsetX + 1 + (offsetZ + 1) × 3;
        // offsets (1, 0) give 5 and (0, 0) give 4.
        volume.getWorld().playAuxSFX(2000, (int) Math.floor(volume.getCenterX()), (int) Math.floor(volume.getCenterY()), (int) Math.floor(volume.getCenterZ()), facing.getOffsetX() + 1 + (facing.getOffsetZ() + 1) * 3);
    }
}
