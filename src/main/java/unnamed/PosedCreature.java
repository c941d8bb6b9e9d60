/*
 * Implementers supply getRise and getSwingProgress; getPulse and getSway fall back to those two,
 * and all four take the frame's partial tick.
 */
package unnamed;

/** The grazing animal that BipedModel and BobbingModel pose: its head drops and tilts while it eats. */
public interface PosedCreature {
    float getRise(float partialTicks);

    float getSwingProgress(float partialTicks);

    default float getPulse(float partialTicks) {
        return getRise(partialTicks);
    }

    default float getSway(float partialTicks) {
        return getSwingProgress(partialTicks);
    }
}
