/*
 * Creature base that runs out of air when it is not in water and takes drowning damage once the
 * air is used up. It also fixes its drop count, talk interval, pushing and despawn rules.
 */
package unnamed;

public abstract class AbstractCreature extends AbstractCreatureEntity implements Fuseable {
    private static final String EMPTY = "";

    @Override
    public void onEntityUpdate() {
        // Air is read before the superclass update, so the value written below replaces anything
        // that update did to air this tick.
        int air = this.getAir();
        super.onEntityUpdate();
        if (this.isEntityAlive() && !this.isInWater()) {
            --air;
            this.setAir(air);
            // From 300, air reaches -20 after 320 ticks out of water; resetting to 0 then repeats
            // the 2.0 damage every 20 ticks.
            if (this.getAir() == -20) {
                this.setAir(0);
                this.attackEntityFrom(DamageSource.drown, 2.0F);
            }
        } else {
            this.setAir(300);
        }

    }

    @Override
    public boolean canTakeDamage() {
        return true;
    }

    @Override
    public int getTalkInterval() {
        return 120;
    }

    public AbstractCreature(World2 world) {
        super(world);
    }

    @Override
    public int getDropCount(PlayerEntity player) {
        // Drops 1 to 3 items, since nextInt(3) yields 0, 1 or 2.
        return 1 + this.world.rand.nextInt(3);
    }

    @Override
    public boolean canBePushed() {
        return true;
    }

    @Override
    public boolean canDespawn() {
        return this.world.checkNoEntityCollision(this.boundingBox);
    }
}
