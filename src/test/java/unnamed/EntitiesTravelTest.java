package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Travel to dimension 1 and back (Entity.travelToDimension through the server's player list). The test does the
 * server's part: it makes the overworld and dimension 1, and registers the orb under a name of its own, as the game
 * registers its entities under hidden names, so that the one sent back arrives as a new orb.
 */
class EntitiesTravelTest {
    @Test
    void anOrbArrivesOnThePlatformAtTheSpawnPointOfDimensionOneAndBackAtTheOverworldsSpawnPoint(@TempDir Path dir)
            throws Exception {
        Block.PRIMARY = new MultiVariantBlock2(0);
        ServerWorld2 overworld = BlocksServerWorldTest.serverWorld(dir.resolve("overworld").toFile(), 0);
        ServerWorld2 end = BlocksServerWorldTest.serverWorld(dir.resolve("end").toFile(), 1);
        GameServer.getServer().worlds = new ServerWorld2[] {overworld, null, end};
        EntityRegistry.register(Chicken.class, "orb", 2);

        Chicken orb = new Chicken(overworld, 3.0, 80.0, 3.0, 5);
        overworld.spawnEntityInWorld(orb);
        orb.travelToDimension(1);
        Point3D arrival = end.getSpawnPoint();
        assertSame(end, orb.worldObj);
        assertEquals(arrival.x, orb.posX);
        assertEquals(arrival.z, orb.posZ);
        int feet = FastMath.floorToInt(orb.posY);
        assertEquals(arrival.y - 1, feet);
        assertSame(Block.obsidian, end.getBlockAt(arrival.x, feet - 1, arrival.z));
        assertSame(Block.air, end.getBlockAt(arrival.x, feet, arrival.z));

        Chicken back = new Chicken(end, arrival.x, feet, arrival.z, 5);
        end.spawnEntityInWorld(back);
        back.travelToDimension(1);
        Entity arrived = (Entity) overworld.loadedEntityList.get(overworld.loadedEntityList.size() - 1);
        assertEquals(overworld.getSpawnPoint().x, arrived.posX);
        assertEquals(overworld.getSpawnPoint().z, arrived.posZ);
    }

    /** The world's seed makes findPath try the frame turned along z first, which the floor laid here doesn't fit. */
    @Test
    void aPortalIsBuiltOnTheOnlyFloorItFitsWhenTheFirstTurnTriedDoesNot(@TempDir Path dir) throws Exception {
        ServerWorld2 wide = BlocksServerWorldTest.serverWorld(dir.resolve("wide").toFile(), 1);
        floor(wide, 3);
        wide.getTimeUpdater().findPath(new Chicken(wide, 500.5, 65.0, 500.5, 5));
        assertSame(Block.PORTAL, wide.getBlockAt(500, 65, 500));
        assertSame(Block.PORTAL, wide.getBlockAt(501, 67, 500));

        ServerWorld2 narrow = BlocksServerWorldTest.serverWorld(dir.resolve("narrow").toFile(), 1);
        floor(narrow, 1);
        narrow.getTimeUpdater().findPath(new Chicken(narrow, 500.5, 65.0, 500.5, 5));
        assertSame(Block.PORTAL, narrow.getBlockAt(500, 65, 500), "a single-width frame on a line of floor");
    }

    /** Lays a floor at y 64 in the void, four blocks along x (499 to 502) and the given number along z, to 500. */
    private static void floor(ServerWorld2 world, int depth) {
        for (int x = 499; x <= 502; x++) {
            for (int z = 501 - depth; z <= 500; z++) {
                world.setBlock(x, 64, z, Block.stone);
            }
        }
    }
}
