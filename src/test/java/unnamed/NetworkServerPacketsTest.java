/*
 * Round-trips server-to-client packets through a DataStream and checks their special rules.
 * NameListPacket writes different fields for each team mode, and its constructor refuses member
 * lists that don't fit the mode. VelocityPacket scales motion to integers with a clamp.
 * IntArrayPacket carries more ids than a signed byte can count. The three team packets are written
 * back to back on one stream and read in the same order.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import io.netty.buffer.Unpooled;
import org.junit.jupiter.api.Test;

/** Server-to-client packets with rules of their own: a team's changes, an entity's velocity, a long id list. */
class NetworkServerPacketsTest {
    @Test
    void eachTeamModeCarriesItsOwnFieldsAndMemberChangesNeedMembers() throws Exception {
        NodeRegistry board = new NodeRegistry();
        Component2 team = board.addComponent("red");
        board.addAlias("Steve", "red");
        team.setTooltip("[R]");
        DataStream wire = new DataStream(Unpooled.buffer());
        // Mode 0 is built from the team alone and takes its current members, which is why Steve,
        // added by alias, comes back as the entries.
        new NameListPacket(team, 0).write(wire);
        new NameListPacket(team, 1).write(wire);
        new NameListPacket(team, List.of("Alex"), 4).write(wire);
        NameListPacket created = new NameListPacket();
        created.read(wire);
        assertEquals("red", created.getId());
        assertEquals("[R]", created.getDescription());
        assertEquals(List.of("Steve"), created.getEntries());
        NameListPacket removed = new NameListPacket();
        removed.read(wire);
        assertEquals(1, removed.getMode());
        // Mode 1 carries no member list, so it reads back empty.
        assertTrue(removed.getEntries().isEmpty());
        NameListPacket left = new NameListPacket();
        left.read(wire);
        assertEquals(List.of("Alex"), left.getEntries());
        // An empty remainder shows that each mode's read consumed exactly what its write produced.
        assertEquals(0, wire.getBuffer().readableBytes());
        // A member change with no members is refused, and so is a member list given to mode 0.
        assertThrows(IllegalArgumentException.class, () -> new NameListPacket(team, List.of(), 3));
        assertThrows(IllegalArgumentException.class, () -> new NameListPacket(team, List.of("Alex"), 0));
    }

    @Test
    void velocityIsClampedTo3Point9BlocksATick() throws Exception {
        DataStream wire = new DataStream(Unpooled.buffer());
        new VelocityPacket(7, 10.0, -10.0, 0.5).write(wire);
        VelocityPacket read = new VelocityPacket();
        read.read(wire);
        assertEquals(7, read.getEntityId());
        // Motion goes out as blocks per tick times 8000, as 0.5 → 4000 shows, after clamping to
        // ±3.9. So 10 and −10 become ±3.9 × 8000 = ±31200.
        assertEquals(31200, read.getMotionX());
        assertEquals(-31200, read.getMotionY());
        assertEquals(4000, read.getMotionZ());
    }

    @Test
    void anIdListOfMoreThan127IdsComesBackWhole() throws Exception {
        DataStream wire = new DataStream(Unpooled.buffer());
        int[] ids = new int[300];
        // A count of 300 does not fit in a signed byte. The nonzero last element checks that the
        // tail of the array lands in place.
        ids[299] = 42;
        new IntArrayPacket(ids).write(wire);
        IntArrayPacket read = new IntArrayPacket();
        read.read(wire);
        assertArrayEquals(ids, read.getValues());
        assertEquals(0, wire.getBuffer().readableBytes());
    }
}
