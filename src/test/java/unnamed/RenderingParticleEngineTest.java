/*
 * Runs ParticleManager with a world from BlocksWorldTest and a null second argument. It counts
 * particles through getParticleCountString after each step. Particles enter through addEffect and
 * are ticked and removed by update. reset empties the manager between scenarios within one test.
 * Further cases cover an explosion spawner, a firework spark that leaves children, block-break
 * particles, a failing particle wrapped into a crash report, and a bubble out of water.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The particle engine (ParticleManager) as the client ticks it: a layer keeps at most 4000 particles, dropping the
 * oldest, and a particle past its lifetime is gone after the next update. A bubble (DebrisParticle) lives only in
 * water.
 */
class RenderingParticleEngineTest {

    @BeforeAll
    static void registerBlocks() throws IllegalAccessException {
        BlocksWorldTest.registerBlocks();
    }

    @Test
    void aLayerKeepsAtMost4000AndSpentParticlesGo() {
        World2 world = BlocksWorldTest.world();
        ParticleManager effects = new ParticleManager(world, null);
        for (int i = 0; i < 4001; ++i) {
            effects.addEffect(new Particle(world, 0.5, 120.0, 0.5));
        }
        // Adding one particle over the limit still leaves the count at 4000.
        assertEquals("4000", effects.getParticleCountString());

        effects.reset(world);
        Particle spent = new Particle(world, 0.5, 120.0, 0.5);
        Particle lasting = new Particle(world, 0.5, 120.0, 0.5);
        // Lifetime 0 is already spent, so the first update removes that particle while the one
        // with lifetime 100 stays.
        spent.lifetime = 0;
        lasting.lifetime = 100;
        effects.addEffect(spent);
        effects.addEffect(lasting);
        effects.update();
        assertEquals("1", effects.getParticleCountString());
    }

    @Test
    void aHugeExplosionSpawnsEightBurstsAndThenGoes() {
        World2 world = BlocksWorldTest.world();
        ParticleManager effects = new ParticleManager(world, null);
        effects.addEffect(new ParticleSpawner(world, 0.5, 120.0, 0.5, 0.0, 0.0, 0.0));
        // Seven updates keep the spawner at a count of 1, and the eighth removes it.
        for (int burst = 1; burst < 8; ++burst) {
            effects.update();
            assertEquals("1", effects.getParticleCountString(), "still there after burst " + burst);
        }
        effects.update();
        assertEquals("0", effects.getParticleCountString());
    }

    @Test
    void aFireworkSparkWithATrailLeavesAChildEveryOtherTickInTheFirstHalfOfItsLife() {
        World2 world = BlocksWorldTest.world();
        ParticleManager effects = new ParticleManager(world, null);
        SmokeParticle4 spark = new SmokeParticle4(world, 0.5, 120.0, 0.5, 0.0, 0.0, 0.0, effects);
        // With lifetime 40 the first half is ages below 20. A child at each even age from 2 to 18
        // makes nine children, ten counting the spark.
        spark.lifetime = 40;
        spark.setSpawnsChildren(true);
        effects.addEffect(spark);
        for (int tick = 0; tick < 20; ++tick) {
            effects.update();
        }
        assertEquals("10", effects.getParticleCountString(), "the spark and a child at ages 2, 4, ..., 18");
        for (int tick = 0; tick < 4; ++tick) {
            effects.update();
        }
        // Four more updates reach the second half of the spark's life and add nothing.
        assertEquals("10", effects.getParticleCountString(), "none from the second half on");
    }

    /**
     * A particle whose update always throws, used to check how the manager reports a failure.
     */
    static final class Failing extends Particle {
        Failing(World2 world) {
            super(world, 0.5, 120.0, 0.5);
        }

        @Override
        public void update() {
            throw new IllegalStateException();
        }
    }

    @Test
    void aBrokenBlockGivesSixtyFourDiggingParticlesAndAFailingUpdateACrashReport() {
        World2 world = BlocksWorldTest.world();
        ParticleManager effects = new ParticleManager(world, null);
        // A block of an ordinary material adds 64 particles. A TRANSIENT one then adds none,
        // leaving the count unchanged.
        effects.addBlockDestroyEffects(1, 100, 1, new BlockState(Material2.charMaterial), 0);
        assertEquals("64", effects.getParticleCountString());
        effects.addBlockDestroyEffects(1, 100, 1, new BlockState(Material2.TRANSIENT), 0);
        assertEquals("64", effects.getParticleCountString(), "a transient block gives none");

        effects.reset(world);
        effects.addEffect(new Failing(world));
        // The IllegalStateException arrives as the cause of a GameException2, whose built report
        // contains the particle's class name.
        GameException2 crash = assertThrows(GameException2.class, effects::update);
        assertTrue(crash.getCause() instanceof IllegalStateException);
        assertTrue(crash.getInfo().buildReport().contains("Failing"), "the report names the particle");
    }

    @Test
    void aBubbleLastsInWaterAndDiesOutOfIt() {
        World2 world = BlocksWorldTest.world();
        // The bubble at y=100.5 sits inside the water block. The other bubble is ten blocks above
        // it, in air.
        world.setBlock(0, 100, 0, BlocksWorldTest.registered(new BlockState(Material2.WATER)), 0, 2);
        DebrisParticle inWater = new DebrisParticle(world, 0.5, 100.5, 0.5, 0.0, 0.0, 0.0);
        DebrisParticle inAir = new DebrisParticle(world, 0.5, 110.5, 0.5, 0.0, 0.0, 0.0);
        inWater.update();
        inAir.update();
        assertFalse(inWater.isDead);
        assertTrue(inAir.isDead);
    }
}
