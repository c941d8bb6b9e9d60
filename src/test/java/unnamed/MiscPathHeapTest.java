/*
 * Checks MinHeap as an open set ordered by Node3.totalCost. It covers polling in cost order,
 * re-sorting after updateCost, clearing the queued mark on poll, refusing a node already queued,
 * and growing past its first 1024 points.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The path finder's open set: Node3 points kept in MinHeap by total cost, with cost updates and a refused double add. */
class MiscPathHeapTest {
    /**
     * Only x identifies a node here, and totalCost is set directly before the node is added.
     */
    private static Node3 node(int x, float totalCost) {
        Node3 node = new Node3(x, 0, 0);
        node.totalCost = totalCost;
        return node;
    }

    @Test
    void pollsCheapestFirstAndFollowsCostUpdates() {
        MinHeap open = new MinHeap();
        Node3 far = open.add(node(1, 9));
        open.add(node(2, 4));
        open.add(node(3, 6));
        Node3 last = open.add(node(4, 7));
        // Far drops from 9 to 1 and moves to the top; last rises from 7 to 12 and moves to the
        // bottom.
        open.updateCost(far, 1);
        open.updateCost(last, 12);

        assertSame(far, open.poll());
        // A polled node is no longer marked as queued, so it could be added again.
        assertFalse(far.isQueued());
        assertEquals(2, open.poll().x);
        assertEquals(3, open.poll().x);
        assertSame(last, open.poll());
        assertTrue(open.isEmpty());
        // The node from the first add is still queued, so the second add throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> { Node3 twice = open.add(node(5, 1)); open.add(twice); });
    }

    @Test
    void growsPastItsFirstThousandAndTwentyFourPoints() {
        MinHeap open = new MinHeap();
        for (int i = 0; i < 1500; i++) {
            // Cost 1500 - i makes the last node added the cheapest, so polls come out with x
            // running from 1499 down to 0.
            open.add(node(i, 1500 - i));
        }
        for (int i = 1499; i >= 0; i--) {
            assertEquals(i, open.poll().x);
        }
        assertTrue(open.isEmpty());
    }
}
