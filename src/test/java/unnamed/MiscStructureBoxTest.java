/*
 * Places a 7x4x9 room with Box.orient at each of the four facings about the same corner. It checks
 * each box's bounds, that the corner block lies inside, and that an empty box grown with include
 * covers all four. Bounds are inclusive on both ends, so boxes overlap only when they share a
 * block.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Structure boxes as the pieces and their start use them: a 7x4x9 room placed with Box.orient (as BuildingPieceLayoutA
 * places it) turns about its entry corner with the facing, and the start's bounds take in every piece (Region2.reset).
 */
class MiscStructureBoxTest {
    @Test
    void pieceTurnsAboutItsEntryAndTheStartBoundsTakeInEveryPiece() {
        // Each row is {minX, minY, minZ, maxX, maxY, maxZ}; facing 0 spans x 100 to 106 (7 blocks)
        // and z 200 to 208 (9), while facing 1 turns this to x 92 to 100 and z 200 to 206.
        int[][] expected = {{100, 64, 200, 106, 67, 208}, {92, 64, 200, 100, 67, 206}, {100, 64, 192, 106, 67, 200},
                {100, 64, 200, 108, 67, 206}};
        // Starts empty so that the first include sets the bounds and does not merge them with a
        // dummy box.
        Box bounds = Box.empty();
        for (int facing = 0; facing < 4; facing++) {
            Box piece = Box.orient(100, 64, 200, 0, 0, 0, 7, 4, 9, facing);
            assertArrayEquals(expected[facing], piece.toArray());
            assertTrue(piece.contains(100, 64, 200));
            bounds.include(piece);
        }
        // The union takes the lowest minimums and highest maximums: x 92 to 108 and z 192 to 208.
        assertArrayEquals(new int[] {92, 64, 192, 108, 67, 208}, bounds.toArray());
    }

    @Test
    void piecesThatShareABlockOverlapAndPiecesSideBySideDoNot() {
        Box room = Box.orient(100, 64, 200, 0, 0, 0, 7, 4, 9, 0);
        // Next starts at x 107, one past the room's max x of 106, so the two sit side by side
        // without overlapping.
        Box next = Box.orient(107, 64, 200, 0, 0, 0, 7, 4, 9, 0);
        // This room's min corner is the first room's max corner (106, 67, 208), so they share
        // exactly one block.
        Box onTheEdge = Box.orient(106, 67, 208, 0, 0, 0, 7, 4, 9, 0);
        assertFalse(room.intersects(next));
        assertTrue(room.intersects(onTheEdge));
        assertTrue(onTheEdge.intersects(room));
        // 107 is just past the inclusive maximum of 106.
        assertFalse(room.contains(107, 64, 200));
    }
}
