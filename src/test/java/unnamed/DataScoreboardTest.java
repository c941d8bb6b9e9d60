/*
 * Checks the scoreboard kept in NodeRegistry. Objectives (Node) are made by name and criterion,
 * and each player's score per objective is a RankedEntry fetched or made by getOrCreateEntry.
 * Teams (Component2) hold players through aliases. Removing an objective clears its display slots,
 * its criterion index and its scores, and removing a team releases its members.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The world's scoreboard (NodeRegistry, as World2 makes it): objectives, scores in rank order, and teams. */
class DataScoreboardTest {
    @Test
    void scoresComeInRankOrderAndARemovedObjectiveLeavesNoSlotTypeOrScore() {
        NodeRegistry board = new NodeRegistry();
        Node kills = board.addNode("kills", Nameable.totalKills);
        Node other = board.addNode("other", Nameable.dummy);
        // A second objective with an existing name is refused even with a different criterion.
        assertThrows(IllegalArgumentException.class, () -> board.addNode("kills", Nameable.dummy));
        // Trace: alex gets 5 - 1 = 4, sam 2 + 1 = 3, kim -7. Listed ascending by rank this gives
        // kim, sam, alex, and alex's score in other stays separate.
        board.getOrCreateEntry("alex", kills).addRank(5);
        board.getOrCreateEntry("alex", kills).reduceRank(1);
        board.getOrCreateEntry("sam", kills).setRank(2);
        board.getOrCreateEntry("sam", kills).increment();
        board.getOrCreateEntry("kim", kills).setRank(-7);
        board.getOrCreateEntry("alex", other).setRank(9);
        List<String> order = new ArrayList<>();
        for (Object entry : board.getEntries(kills)) {
            order.add(((RankedEntry) entry).getLabel() + "=" + ((RankedEntry) entry).getRank());
        }
        assertEquals(List.of("kim=-7", "sam=3", "alex=4"), order);

        board.setSlot(1, kills);
        board.setSlot(2, other);
        board.removeNode(kills);
        assertNull(board.getNode("kills"));
        assertNull(board.getSlot(1));
        assertSame(other, board.getSlot(2));
        assertTrue(board.getNodesByType(Nameable.totalKills).isEmpty());
        // removeNode dropped the three kills scores and left alex's score in other. removeGroup
        // then drops every score for that player.
        assertEquals(1, board.getAllEntries().size(), "only alex's score in the other objective is left");
        board.removeGroup("alex");
        assertTrue(board.getAllEntries().isEmpty());
    }

    @Test
    void aPlayerIsInOneTeamAndLeavesOnlyHisOwnAndARemovedTeamLetsItsMembersGo() {
        NodeRegistry board = new NodeRegistry();
        Component2 red = board.addComponent("red");
        Component2 blue = board.addComponent("blue");
        assertThrows(IllegalArgumentException.class, () -> board.addComponent("red"));
        // Joining a team that does not exist fails and returns false.
        assertFalse(board.addAlias("alex", "green"));
        assertTrue(board.addAlias("alex", "red"));
        // Joining blue takes alex out of red, since a player belongs to one team at a time.
        assertTrue(board.addAlias("alex", "blue"));
        assertSame(blue, board.getAlias("alex"));
        assertFalse(red.getChildren().contains("alex"));
        // Leaving red while in blue is refused with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> board.removeAlias("alex", red));

        board.addAlias("sam", "blue");
        // Removing blue releases alex and sam, so neither has a team, and a later removeAlias has
        // nothing to remove and returns false.
        board.removeComponent(blue);
        assertNull(board.getComponent("blue"));
        assertNull(board.getAlias("alex"));
        assertNull(board.getAlias("sam"));
        assertFalse(board.removeAlias("alex"));
    }
}
