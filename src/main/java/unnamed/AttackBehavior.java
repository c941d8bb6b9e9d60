/*
 * Runs a mob behavior that starts when the nearest player within 10.0 holds the configured item.
 * isAlive picks that player, onStart records their position and the navigator state, postRender
 * looks at and walks toward them, and onFinish stops the navigator and sets a cooldown. isActive
 * calls isAlive again, so the player is picked anew on every check, and with targetSeeOnly a
 * nearby player must also keep still.
 */
package unnamed;

public final class AttackBehavior extends ParticleBase {

    private PlayerEntity          lastTarget;

    private EntityBase      entity;
    private double          targetDistance;
    private Item        target;
    private boolean         targetSeeOnly;
    private boolean         active;
    private double          lastYaw;
    private double          targetX;
    private double          targetY;
    private double          lastPitch;
    private double          targetZ;
    private boolean         wasActive;
    /**
     * Number of isAlive calls still to refuse; onFinish sets it to 100.
     */
    private int             cooldown;

    public boolean isEnabled() {

        return active;
    }

    @Override
    public boolean isActive() {

        if (targetSeeOnly) {
            if (entity.distanceSq(lastTarget) < 36.0D) {
                // 0.01 is 0.1 squared: a player within 6 (36 is 6 squared) who moves more than 0.1
                // from the recorded spot ends the behavior.
                if (lastTarget.getDistanceSq(targetX, targetY, targetZ) > 0.010000000000000002D) {
                    return false;
                }

                // Changing pitch or yaw by more than 5.0 since the previous check also ends it.
                if ((Math.abs(lastTarget.rotationPitch - lastPitch) > 5.0D)
                        || (Math.abs(lastTarget.rotationYaw - lastYaw) > 5.0D)) {
                    return false;
                }
            } else {

                // Beyond 6 the player may move freely, and their position is simply recorded
                // again.
                this.targetX = lastTarget.posX;
                this.targetY = lastTarget.posY;
                this.targetZ = lastTarget.posZ;
            }

            this.lastPitch = lastTarget.rotationPitch;
            this.lastYaw = lastTarget.rotationYaw;
        }
        return isAlive();
    }

    @Override
    public void postRender() {

        entity.getLookHelper()
                .setLookPositionWithEntity(lastTarget, 30.0F, entity.getHeightOffset());

        double distance = entity.distanceSq(lastTarget);

        // 6.25 is 2.5 squared, so the mob stops once it is closer than 2.5 and otherwise paths to
        // the player, passing targetDistance.
        if (distance < 6.25D) {

            entity.getNavigator().stop();
        } else {
            entity.getNavigator()
                    .tryMoveToEntity(lastTarget, targetDistance);
        }
    }

    @Override
    public boolean isAlive() {

        if (cooldown > 0) {
            cooldown -= 1;
            return false;
        }

        lastTarget = entity.world.getClosestPlayer(
                entity, 10.0D);

        if (lastTarget == null) {

            return false;
        }

        ItemStack2 heldItem = lastTarget.getHeldItem();

        if (heldItem == null)

            return false;
        if (heldItem.getType() == target) {

            return true;
        }

        return false;
    }

    @Override
    public void onFinish() {

        lastTarget = null;

        entity.getNavigator().stop();

        cooldown = 100;
        active = false;

        entity.getNavigator().setAvoidsWater(wasActive);
    }

    public AttackBehavior(EntityBase enemyEntity, double targetDistance, Item targetItem,
            boolean targetSeeOnly) {

        entity = enemyEntity;
        this.targetDistance = targetDistance;
        target = targetItem;
        this.targetSeeOnly = targetSeeOnly;
        setLayer(3);
    }

    @Override
    public void onStart() {

        // lastTarget was set by the isAlive call that allowed the start.
        this.targetX = lastTarget.posX;
        this.targetY = lastTarget.posY;
        this.targetZ = lastTarget.posZ;
        this.active = true;

        // onFinish later passes this saved value to setAvoidsWater.
        this.wasActive = entity.getNavigator().isRunning();

        entity.getNavigator().setAvoidsWater(false);
    }
}
