/*
 * Round-trips player packets through one DataStream backed by a Netty buffer and checks the values
 * read back. The first test writes a PlayerPosition and then dispatches the decoded packet through
 * a dynamic proxy handler, which records each processPlayerPosition call. The second test writes
 * ability flags and speeds, then a lightning bolt's spawn data, onto the same stream. It reads
 * them back in that order and ends by checking that nothing is left unread.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.Unpooled;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;


class EntitiesPlayerPacketTest {
  @Test
  void positionAndLookRoundTripsAndReachesTheClientHandler() throws IOException {
    DataStream stream = new DataStream(Unpooled.buffer());
    new PlayerPosition(1.5D, 64.0D, -3.25D, 90.0F, -10.0F, true).writePacket(stream);
    PlayerPosition read = new PlayerPosition();
    read.readPacket(stream);
    assertEquals(1.5D, read.getX());
    assertEquals(64.0D, read.getY());
    assertEquals(-3.25D, read.getZ());
    assertEquals(90.0F, read.getYaw());
    assertEquals(-10.0F, read.getPitch());
    assertTrue(read.isOnGround());

    List<Object> handled = new ArrayList<>();
    // The proxy implements both interfaces and records only processPlayerPosition calls. Every
    // other call returns null and leaves no record.
    Object handler = Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {ChunkListener2.class, ElementVisitor.class}, (proxy, method, args) -> {
          if (method.getName().equals("processPlayerPosition")) {
            handled.add(args[0]);
          }
          return null;
        });
    // handle must route the packet to processPlayerPosition exactly once, passing the packet
    // itself as the argument.
    read.handle((ChunkListener2) handler);
    assertEquals(1, handled.size());
    assertSame(read, handled.get(0));
  }

  @Test
  void abilitiesShareOneFlagByteAndASpawnedBoltIsFlaggedAsLightning() throws IOException {
    AbilitiesData abilities = new AbilitiesData();
    abilities.setMayFly(true);
    abilities.setInstabuild(true);
    abilities.setWalkSpeed(0.1F);
    abilities.setFlySpeed(0.05F);
    DataStream stream = new DataStream(Unpooled.buffer());
    // Four boolean abilities travel in one flag byte, so the flags left unset, invulnerable and
    // flying, must read back as false.
    abilities.write(stream);
    AbilitiesData read = new AbilitiesData();
    read.read(stream);
    assertFalse(read.isInvulnerable());
    assertTrue(read.isMayFly());
    assertFalse(read.isFlying());
    assertTrue(read.isInstabuild());
    assertEquals(0.1F, read.getWalkSpeed());
    assertEquals(0.05F, read.getFlySpeed());

    // The world is marked remote before the bolt is built, and this test goes through
    // EntityPositionData only on a world marked that way.
    World2 world = EntitiesDimensionSkyTest.world(new TitleProvider2());
    world.isRemote = true;
    LightningBolt lightning = new LightningBolt(world, 1.5D, 64.0D, -2.0D);
    lightning.setEntityId(40000);
    new EntityPositionData(lightning).writeData(stream);
    EntityPositionData bolt = new EntityPositionData();
    bolt.readData(stream);
    assertEquals(40000, bolt.getType(), "an id past 32767 reaches the client whole");
    assertEquals(1, bolt.getFlag());
    // Positions go out in 32nds of a block: x 1.5 × 32 = 48 and z −2.0 × 32 = −64.
    assertEquals(48, bolt.getX());
    assertEquals(-64, bolt.getZ());
    // The abilities and the bolt share one stream, so an empty remainder shows that each read
    // consumed exactly what its write produced.
    assertEquals(0, stream.readableBytes());
  }
}
