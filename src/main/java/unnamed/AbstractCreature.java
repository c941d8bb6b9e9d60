package unnamed;

public abstract class AbstractCreature extends AbstractCreatureEntity implements Creature {
    private static final String EMPTY = "";

    @Override
    public void onUpdate() {
        int air = this.getAirTicks();
        super.onUpdate();
        if (this.isInWater() && !this.canBreathe()) {
            --air;
            this.setAirTicks(air);
            if (this.getAirTicks() == -20) {
                this.setAirTicks(0);
                this.attackEntityFrom(DamageSource.drown, 2.0F);
            }
        } else {
            this.setAirTicks(300);
        }

    }

    @Override
    public boolean canTakeDamage() {
        return true;
    }

    @Override
    public int getFollowRange() {
        return 120;
    }

    public AbstractCreature(World2 world) {
        super(world);
    }

    @Override
    public int rollDamage(PlayerEntity player) {
        return 1 + this.world.rand.nextInt(3);
    }

    @Override
    public boolean isPushable() {
        return true;
    }

    @Override
    public boolean canDespawn() {
        return this.world.isSpawnable(this.dimension);
    }
}
