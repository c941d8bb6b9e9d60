/*
 * A block base whose metadata keeps a direction in its low two bits.
 */
package unnamed;

public abstract class AbstractMaskedModule extends BlockState {
    protected AbstractMaskedModule(Material2 material) {
        super(material);
    }

    /**
     * meta 6 (binary 110) gives 6 & 3 = 2; higher bits are ignored.
     */
    public static int getDirection(int meta) {
        return meta & 3;
    }
}
