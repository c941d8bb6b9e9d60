/*
 * Implementers supply nine abstract methods; the six defaults only rename them, forwarding the U
 * names to the first axis and the V names to the second, so overriding a default changes that name
 * alone.
 */
package unnamed;

/**
 * A sprite on a texture atlas: its texture coordinates along the first (u) and second (v) axis, its size in
 * pixels and its name.
 */
public interface IIcon {

    float getMinFirst();

    float getMaxFirst();

    float getMinSecond();

    float getMaxSecond();

    int getIndex();

    int getSlot();

    String getLabel();

    float lerpFirst(double pixel);

    float lerpSecond(double pixel);

    default float getMinU() {
        return this.getMinFirst();
    }

    default float getMaxU() {
        return this.getMaxFirst();
    }

    default float getMinV() {
        return this.getMinSecond();
    }

    default float getMaxV() {
        return this.getMaxSecond();
    }

    /**
     * Passes the pixel offset through untouched; the mapping belongs to lerpFirst.
     */
    default float getInterpolatedU(double pixel) {
        return this.lerpFirst(pixel);
    }

    default float getInterpolatedV(double pixel) {
        return this.lerpSecond(pixel);
    }
}
