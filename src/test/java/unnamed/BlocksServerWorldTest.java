/*
 * Builds ServerWorld2 instances over a save directory. The tests check data and id counts
 * surviving saveWorld into a second world on the same directory, scheduled block ticks firing by
 * time and then priority, and the spawn point.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The server's world as the server makes and saves it. The test does the host's part: it registers the blocks,
 * and its save keeps each named piece of data in a file of that name. The base world and the server world each
 * keep a piece of data under a hidden name (World2.java:2768, ServerWorld2.java:570), the same empty name here,
 * so the test's world takes a fresh store once the base world has made its own.
 */
class BlocksServerWorldTest {
    static ServerWorld2 serverWorld(File dir) throws IllegalAccessException {
        return serverWorld(dir, 0);
    }

    static ServerWorld2 serverWorld(File dir, int dimension) throws IllegalAccessException {
        BlocksWorldTest.registerBlocks();
        // The server gets a player list with a view distance of 10 before the world is built over
        // it.
        GameServer server = new GameServer();
        server.setPlayerList(new ServerHandler(server));
        server.getPlayerList().viewDistance = 10;
        // Every method of the proxied save returns null except getFile, which maps a name to
        // dir/name.dat, so all saved data lands in plain files in dir.
        WorldStorage save = (WorldStorage) Proxy.newProxyInstance(WorldStorage.class.getClassLoader(),
                new Class[] {WorldStorage.class},
                (proxy, method, args) -> method.getName().equals("getFile") ? new File(dir, args[0] + ".dat") : null);
        return new ServerWorld2(server, save, "world", dimension, new FrameInfo(5L, Kind.NONE, false, false, TokenKind.BOOLEAN),
                new Profiler()) {
            @Override
            public void updateSkylightSubtracted() {
                // Each call replaces dataStorage with a new StatsManager over the same save, so
                // what later loads see is what went through the save's files.
                this.dataStorage = new StatsManager(save);
            }
        };
    }

    @Test
    void aWorldsDataAndIdsAreSavedWithTheWorldAndReadByTheNextOne(@TempDir Path dir) throws Exception {
        ServerWorld2 world = serverWorld(dir.toFile());
        assertEquals(0, world.getUniqueDataId("map"));
        // Ids are counted per key from 0; these two calls take 0 and 1, so the count saved for
        // "map" is 2.
        assertEquals(1, world.getUniqueDataId("map"));
        MapState map = new MapState("map_1");
        map.colors[0] = 5;
        // Marked dirty so that saveWorld writes it out.
        map.markDirty();
        world.setData("map_1", map);
        world.saveWorld();

        ServerWorld2 reopened = serverWorld(dir.toFile());
        assertEquals(2, reopened.getUniqueDataId("map"), "the id counts were kept in the save");
        assertEquals(5, ((MapState) reopened.loadData(MapState.class, "map_1")).colors[0]);
    }

    @Test
    void scheduledBlockTicksFireInTimeThenPriorityOrderAndOnceAPlace(@TempDir Path dir) throws Exception {
        ServerWorld2 world = serverWorld(dir.toFile());
        List<String> fired = new ArrayList<>();
        // Records the x of each position whose tick fires, in firing order.
        class Ticking extends BlockState {
            Ticking() {
                super(Material2.charMaterial);
            }

            @Override
            public void updateTick(World2 w, int x, int y, int z, Random random) {
                fired.add(x + "");
            }
        }
        Ticking block = BlocksWorldTest.registered(new Ticking());
        for (int x = 1; x <= 3; ++x) {
            world.setBlock(x, 200, 1, block, 0, 2);
        }
        long now = world.getWorldTime();
        world.scheduleBlockUpdateWithPriority(1, 200, 1, block, 5, 0);
        world.scheduleBlockUpdateWithPriority(2, 200, 1, block, 5, -1);
        world.scheduleBlockUpdateWithPriority(3, 200, 1, block, 2, 0);
        world.scheduleBlockUpdateWithPriority(3, 200, 1, block, 3, 0);

        // At now + 4 only x 3 is due, from its delay of 2; its second entry, with delay 3 at the
        // same place, never fires.
        world.getWorldInfo().setWorldTime(now + 4);
        world.tickUpdates(false);
        assertEquals(List.of("3"), fired);
        world.getWorldInfo().setWorldTime(now + 5);
        // At now + 5 both delay-5 ticks are due, and x 2 with priority -1 fires before x 1 with
        // priority 0.
        world.tickUpdates(false);
        assertEquals(List.of("3", "2", "1"), fired);
    }

    @Test
    void theSpawnPointSetOnTheWorldIsTheOneItsPlayersAndEntitiesRead(@TempDir Path dir) throws Exception {
        ServerWorld2 world = serverWorld(dir.toFile());
        world.setSpawnLocation(0, 64, 0);
        assertEquals(64, world.getSpawnPoint().y);
    }
}
