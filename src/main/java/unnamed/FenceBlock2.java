/*
 * Answers one yes-or-no test on a block; a null block answers false instead of throwing.
 */
package unnamed;

/**
 * Tells whether a block is a fence: a block drawn with the fence render type (11), which a torch or a pressure plate
 * may stand on although it is not solid on top.
 */
public final class FenceBlock2 {

    public static boolean isFence(Block block) {
        return block != null && block.getRenderType() == 11;
    }
}
