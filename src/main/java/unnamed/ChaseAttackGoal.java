/*
 * isAlive starts the goal only when the animal is a CreeperLikeMob in love and findTarget yields
 * another CreeperLikeMob, which it stores in mate. isActive keeps the goal running while that mate
 * lives and love lasts, postRender steers toward the mate on each call, and onFinish clears it.
 */
package unnamed;

/** Goal: an animal in love walks to the partner its breeding code picks; that code breeds them once they meet. */
public class ChaseAttackGoal extends ParticleBase {

    private final EntityBase animal;
    private final double speed;
    private Entity mate;

    public ChaseAttackGoal(EntityBase animal, double speed) {
        this.animal = animal;
        this.speed = speed;
        setLayer(3);
    }

    @Override
    public boolean isAlive() {
        if (!(animal instanceof CreeperLikeMob) || !((CreeperLikeMob) animal).isInLove()) {
            return false;
        }
        mate = ((CreeperLikeMob) animal).findTarget();
        return mate instanceof CreeperLikeMob;
    }

    @Override
    public boolean isActive() {
        // Relies on isAlive having set mate and checked the cast; with mate still null this line
        // would throw.
        return mate.isEntityAlive() && ((CreeperLikeMob) animal).isInLove();
    }

    @Override
    public void onFinish() {
        mate = null;
    }

    @Override
    public void postRender() {
        animal.getNavigator().moveTo(mate, speed);
    }
}
