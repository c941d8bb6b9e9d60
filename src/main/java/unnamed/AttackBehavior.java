package unnamed;

public final class AttackBehavior extends ParticleBase {

    private PlayerEntity          lastTarget;

    private Shape           entity;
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
    private int             cooldown;

    public boolean isActive() {

        return active;
    }

    @Override
    public boolean isAlive() {

        if (targetSeeOnly) {
            if (entity.distanceSq(lastTarget) < 36.0D) {
                if (lastTarget.distance(targetX, targetY, targetZ) > 0.010000000000000002D) {
                    return false;
                }

                if ((Math.abs(lastTarget.rotationPitch - lastPitch) > 5.0D)
                        || (Math.abs(lastTarget.rotationYaw - lastYaw) > 5.0D)) {
                    return false;
                }
            } else {

                this.targetX = lastTarget.posX;
                this.targetY = lastTarget.posY;
                this.targetZ = lastTarget.posZ;
            }

            this.lastPitch = lastTarget.rotationPitch;
            this.lastYaw = lastTarget.rotationYaw;
        }
        return onStart();
    }

    @Override
    public void postRender() {

        entity.getNavigator()
                .moveTo(lastTarget, 30.0F, entity.getSpeed());

        double distance = entity.distanceSq(lastTarget);

        if (distance < 6.25D) {

            entity.getTargetHolder().stop();
        } else {
            entity.getTargetHolder()
                    .attack(lastTarget, targetDistance);
        }
    }

    @Override
    public boolean onStart() {

        if (cooldown > 0) {
            cooldown -= 1;
            return false;
        }

        lastTarget = entity.world.findTarget(
                entity, 10.0D);

        if (lastTarget == null) {

            return false;
        }

        ItemStack2 heldItem = lastTarget.getItem();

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

        entity.getTargetHolder().stop();

        cooldown = 100;
        active = false;

        entity.getTargetHolder().setActive(wasActive);
    }

    public AttackBehavior(Shape enemyEntity, double targetDistance, Item targetItem,
            boolean targetSeeOnly) {

        entity = enemyEntity;
        this.targetDistance = targetDistance;
        target = targetItem;
        this.targetSeeOnly = targetSeeOnly;
        setLayer(3);
    }

    @Override
    public void onHit() {

        this.targetX = lastTarget.posX;
        this.targetY = lastTarget.posY;
        this.targetZ = lastTarget.posZ;
        this.active = true;

        this.wasActive = entity.getTargetHolder().isActive();

        entity.getTargetHolder().setActive(false);
    }
}
