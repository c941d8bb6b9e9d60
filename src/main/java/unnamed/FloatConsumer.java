/*
 * Callback that receives a Creature3 and a float value and returns nothing.
 */
package unnamed;

public interface FloatConsumer {

    public void accept(Creature3 pose, float x);
}
