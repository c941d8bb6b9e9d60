/*
 * isAlive passes a random roll and checks the block at or under the creature: a snow block with
 * metadata 1 at its feet, or grass below it. onStart sets a 40-step counter, broadcasts entity
 * event 10 and halts navigation. postRender counts the counter down, and isActive stays true while
 * it is above zero. At the count of 4 the creature explodes if it still stands in snow or on
 * grass, and depending on a game rule the block is removed first.
 */
package unnamed;

public final class CreeperFuse extends ParticleBase
{
    private EntityBase creature;
    private World2 world;
    /**
     * The counter is set to 40 by onStart, lowered by one per postRender call (never below 0) and
     * zeroed by onFinish.
     */
    public int fuseTime;
    
    @Override
    public void onStart() {
        this.fuseTime = 40;
        this.world.broadcastEntityEvent(this.creature, (byte)10);
        this.creature.getNavigator().stop();
    }
    
    public int getFuseTime() {
        return this.fuseTime;
    }
    
    @Override
    public boolean isAlive() {
        // The roll succeeds only when nextInt returns 0. That is a 1 in 50 chance for a child and
        // 1 in 1000 otherwise, and a failed roll skips the block lookups entirely.
        if (this.creature.getRandom().nextInt(this.creature.isChild() ? 50 : 1000) != 0) {
            return false;
        }
        final int iPosX = FastMath.floorToInt(this.creature.posX);
        final int iPosY = FastMath.floorToInt(this.creature.posY);
        final int iPosZ = FastMath.floorToInt(this.creature.posZ);
        // Either the block at the feet is snow with metadata exactly 1, or the block one below the
        // feet is grass.
        return (this.world.getBlockAt(iPosX, iPosY, iPosZ) == Block.snow && this.world.getMetadata(iPosX, iPosY, iPosZ) == 1) || this.world.getBlockAt(iPosX, iPosY - 1, iPosZ) == Block.grass;
    }
    
    @Override
    public boolean isActive() {
        return this.fuseTime > 0;
    }
    
    @Override
    public void onFinish() {
        this.fuseTime = 0;
    }
    
    @Override
    public void postRender() {
        // Starting from 40, the 36th call brings the counter to 4 and the action runs. The check
        // is an equality test, so the following calls (3, 2, 1, 0) never repeat it.
        this.fuseTime = Math.max(0, this.fuseTime - 1);
        if (this.fuseTime == 4) {
            final int iPosX = FastMath.floorToInt(this.creature.posX);
            final int iPosY = FastMath.floorToInt(this.creature.posY);
            final int iPosZ = FastMath.floorToInt(this.creature.posZ);
            // The block is checked again at this moment. This snow test ignores metadata, and if
            // the creature is neither in snow nor on grass, no explosion happens.
            if (this.world.getBlockAt(iPosX, iPosY, iPosZ) == Block.snow) {
                if (this.world.getGameRules().getBoolean(GameCanvas.decode(""))) {
                    this.world.destroyBlock(iPosX, iPosY, iPosZ, false);
                }
                this.creature.explode();
            }
            else if (this.world.getBlockAt(iPosX, iPosY - 1, iPosZ) == Block.grass) {
                if (this.world.getGameRules().getBoolean(MissingFileException.decodeString(""))) {
                    // The block removal is gated by the game rule, but the explosion below happens
                    // whether the rule is on or off.
                    this.world.playAuxEffect(2001, iPosX, iPosY - 1, iPosZ, BlockState.getStateId(Block.grass));
                    this.world.setBlock(iPosX, iPosY - 1, iPosZ, Block.air, 0, 2);
                }
                this.creature.explode();
            }
        }
    }
    
    public CreeperFuse(final EntityBase creature) {
        this.creature = creature;
        this.world = creature.world;
        this.setMutexBits(7);
    }
}
