/*
 * Hunt-target AI that forwards all constructor arguments unchanged and only sets its layer to 3.
 */
package unnamed;

public final class HuntTargetAI
extends EntityAIHuntTarget {
    private static final String emptyString = "";

    public HuntTargetAI(final EntityBase creatureEntity, final Class clazz, final float n, final float n2) {
        super(creatureEntity, clazz, n, n2);
        this.setLayer(3);
    }
}
