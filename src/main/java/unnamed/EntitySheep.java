package unnamed;

/**
 * The sheep, with only what its callers use: its fleece colour (a dye index that the dye item changes) and its shorn
 * flag are watched for the renderer (ColoredLayer), and the eat-grass goal (CreeperFuse) lowers its head while it eats
 * and regrows the fleece when done. What else it does is not in the project.
 */
public class EntitySheep extends CreeperLikeMob implements ColorPalette {
    private final CreeperFuse eatGrassGoal = new CreeperFuse(this);
    private int eatTimer;

    public EntitySheep(World2 world) {
        super(world);
        goalSelector.addGoal(0, eatGrassGoal);
    }

    @Override
    public void entityInit() {
        super.entityInit();
        dataWatcher.addObject(16, (byte) 0);
    }

    @Override
    public boolean isAIEnabled() {
        return true;
    }

    @Override
    public void updateAITasks() {
        eatTimer = eatGrassGoal.getFuseTime();
        super.updateAITasks();
    }

    @Override
    public void onLivingUpdate() {
        if (world.isRemote) {
            eatTimer = Math.max(0, eatTimer - 1);
        }
        super.onLivingUpdate();
    }

    /** The eat-grass goal's event 10 starts the eating on the client, for as long as the goal runs (40 ticks). */
    @Override
    public void handleStatus(byte status) {
        if (status == 10) {
            eatTimer = 40;
        } else {
            super.handleStatus(status);
        }
    }

    /** Eating grass regrows the fleece. */
    @Override
    public void explode() {
        setUnbreakable(false);
    }

    @Override
    public int getMeta() {
        return dataWatcher.getWatchedByte(16) & 15;
    }

    @Override
    public void setMeta(int color) {
        dataWatcher.updateObject(16, (byte) (dataWatcher.getWatchedByte(16) & 16 | color & 15));
    }

    /** Shorn. */
    @Override
    public boolean isUnbreakable() {
        return (dataWatcher.getWatchedByte(16) & 16) != 0;
    }

    public void setUnbreakable(boolean shorn) {
        byte flags = dataWatcher.getWatchedByte(16);
        dataWatcher.updateObject(16, (byte) (shorn ? flags | 16 : flags & -17));
    }

    /** How far the head is lowered: all the way while eating. */
    @Override
    public float getRise(float partialTicks) {
        return eatTimer > 0 ? 1.0F : 0.0F;
    }

    /** The head pitch in radians: the look pitch. */
    @Override
    public float getSwingProgress(float partialTicks) {
        return rotationPitch * (float) Math.PI / 180.0F;
    }
}
