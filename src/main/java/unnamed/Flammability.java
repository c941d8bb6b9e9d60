package unnamed;

/** The frame block's metadata: bit 4 marks a frame that already holds an eye (the eye item adds 4 when it fills one). */
public final class Flammability {

    public static boolean isFlammable(int meta) {
        return (meta & 4) != 0;
    }
}
