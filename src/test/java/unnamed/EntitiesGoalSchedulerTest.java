/*
 * Drives the goal scheduler tick by tick with goals that write each start, tick and stop to a
 * shared log, then compares the log with the expected order. Priorities and mutex bits decide
 * which goals run together. The later tests build mobs on the block tests' world and call one
 * goal's hooks directly, with no scheduler, then count attacks or check paths and blocks.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The mob goal scheduler (TaskScheduler): which goals start, run and stop each tick; and goals that it runs. */
class EntitiesGoalSchedulerTest {

	/**
	 * JUnit makes a new instance for each test method, so each test has its own log, and every
	 * Goal in that test appends to it in call order.
	 */
	private final List<String> log = new ArrayList<>();

	/**
	 * Maps the scheduler's hooks to test switches: isAlive reports wants, which decides whether
	 * the goal starts or goes on, and canRender reports interruptible, which decides whether a
	 * better goal may take its bits.
	 */
	private final class Goal extends ParticleBase {
		final String name;
		boolean wants = true;
		boolean interruptible = true;

		Goal(String name, int bits) {
			this.name = name;
			setMutexBits(bits);
		}

		@Override
		public boolean isAlive() {
			return wants;
		}

		@Override
		public boolean canRender() {
			return interruptible;
		}

		@Override
		public void onStart() {
			log.add(name + " start");
		}

		@Override
		public void postRender() {
			log.add(name + " tick");
		}

		@Override
		public void onFinish() {
			log.add(name + " stop");
		}
	}

	@Test
	void aGoalStartsRunsEachTickAndStopsWhenItMayNotGoOn() {
		TaskScheduler scheduler = new TaskScheduler(new Profiler());
		Goal wander = new Goal("wander", 1);
		scheduler.addTask(5, wander);
		scheduler.tick();
		scheduler.tick();
		wander.wants = false;
		// Traced: the first tick logs start and tick, the second logs tick, this third one logs
		// stop with no tick, and the fourth logs nothing.
		scheduler.tick();
		scheduler.tick();
		assertEquals(List.of("wander start", "wander tick", "wander tick", "wander stop"), log);
	}

	@Test
	void sharedBitsKeepALesserGoalOutAndABetterOneTakesOverOnlyWhatMayBeInterrupted() {
		TaskScheduler scheduler = new TaskScheduler(new Profiler());
		Goal attack = new Goal("attack", 1);
		attack.wants = false;
		Goal wander = new Goal("wander", 1);
		Goal look = new Goal("look", 2);
		scheduler.addTask(1, attack);
		scheduler.addTask(5, wander);
		scheduler.addTask(6, look);
		scheduler.tick();
		// Attack is skipped while it does not want to run; wander and look share no bit (1 and 2),
		// so both start in the same tick.
		assertEquals(List.of("wander start", "look start", "wander tick", "look tick"), log);

		log.clear();
		attack.wants = true;
		scheduler.tick();
		scheduler.tick();
		assertEquals(List.of("wander tick", "look tick", "wander tick", "look tick"), log, "a new goal waits for the third tick");
		log.clear();
		scheduler.tick();
		// Attack's priority 1 beats wander's 5 on their shared bit 1, so wander is stopped before
		// attack starts; look, on bit 2, is untouched.
		assertEquals(List.of("wander stop", "attack start", "look tick", "attack tick"), log);

		TaskScheduler other = new TaskScheduler(new Profiler());
		Goal eat = new Goal("eat", 1);
		eat.interruptible = false;
		Goal flee = new Goal("flee", 1);
		flee.wants = false;
		other.addTask(5, eat);
		other.addTask(1, flee);
		// This first tick starts eat while flee still declines, so eat already holds bit 1 when
		// flee competes for it.
		other.tick();
		flee.wants = true;
		log.clear();
		for (int i = 0; i < 3; i++) {
			other.tick();
		}
		assertEquals(List.of("eat tick", "eat tick", "eat tick"), log, "a goal that may not be interrupted keeps running");
	}

	@Test
	void aRemovedGoalIsStoppedIfRunningAndNeverTickedAgain() {
		TaskScheduler scheduler = new TaskScheduler(new Profiler());
		Goal wander = new Goal("wander", 1);
		Goal idle = new Goal("idle", 2);
		idle.wants = false;
		scheduler.addTask(5, wander);
		scheduler.addTask(6, idle);
		scheduler.tick();
		scheduler.removeTask(wander);
		scheduler.removeTask(idle);
		for (int i = 0; i < 3; i++) {
			scheduler.tick();
		}
		assertEquals(List.of("wander start", "wander tick", "wander stop"), log);
	}

	/** A mob and its target as the host would build them; their attributes share one hidden name, so only one is registered. */
	private static EntityBase mob(World2 world, int[] attacks) {
		return new EntityBase(world) {
			@Override
			public void initAttributes() {
				getAttributeMap().registerAttribute(ItemDataLoader.MAX_HEALTH);
			}

			@Override
			public boolean attackEntity(Entity target) {
				// A one-element array lets the anonymous class count into a value that the test
				// reads afterwards.
				attacks[0]++;
				return true;
			}
		};
	}

	@Test
	void aMobInReachOfItsTargetHitsItOnceAndThenWaitsTwentyTicks() throws IllegalAccessException {
		BlocksWorldTest.registerBlocks();
		World2 world = BlocksWorldTest.world();
		int[] attacks = new int[1];
		EntityBase zombie = mob(world, attacks);
		zombie.setAttackTarget(mob(world, new int[1]));
		ChaseTargetGoal chase = new ChaseTargetGoal(zombie, 1.0D, true);
		// Neither mob is moved, so the target stays in reach: call 1 hits, calls 2 to 20 wait, and
		// call 21 hits again, two attacks in all.
		for (int i = 0; i < 21; i++) {
			chase.postRender();
		}
		assertEquals(2, attacks[0]);
	}

	@Test
	void aMobGoesOnFollowingItsOwnerWhileItHasAPathThere() throws IllegalAccessException {
		BlocksWorldTest.registerBlocks();
		World2 world = BlocksWorldTest.world();
		for (int x = 0; x < 13; x++) {
			world.setBlock(x, 99, 0, Block.stone, 0, 2);
		}
		EntityBase pet = new EntityBase(world) {
			@Override
			public void initAttributes() {
				getAttributeMap().registerAttribute(ItemDataLoader.MAX_HEALTH);
				// the follow range has the same hidden name: the host's part, kept under its own key
				getAttributeMap().byId.put(ItemDataLoader.FOLLOW_RANGE, new AttributeInstance(getAttributeMap(), ItemDataLoader.FOLLOW_RANGE));
			}
		};
		EntityBase owner = mob(world, new int[1]);
		pet.setPosition(0.5D, 100.0D, 0.5D);
		owner.setPosition(11.5D, 100.0D, 0.5D);
		pet.setOwner(owner);
		pet.onGround = true;
		TargetChaseTask follow = new TargetChaseTask(pet, 1.0D, 10.0F, 2.0F);
		assertTrue(follow.isAlive());
		follow.onStart();
		follow.postRender();
		assertTrue(pet.getNavigator().hasPath());
		// Taken in this order, isAlive, onStart and one postRender must leave the navigator with a
		// path and the task still willing to go on.
		assertTrue(follow.isActive());
	}

	@Test
	void aMobIsSavedWithoutACrash() throws IllegalAccessException {
		BlocksWorldTest.registerBlocks();
		assertDoesNotThrow(() -> mob(BlocksWorldTest.world(), new int[1]).writeToNBT(new CompoundTag()));
	}

	@Test
	void aDoorBreakingMobRemovesTheBlockWhenItsTimerRunsOutOnNormalDifficulty() throws IllegalAccessException {
		BlocksWorldTest.registerBlocks();
		World2 world = BlocksWorldTest.world();
		world.difficulty = Difficulty.NORMAL;
		world.setBlock(0, 100, 0, Block.stone, 0, 2);
		BreakBlockTask breakDoor = new BreakBlockTask(mob(world, new int[1]));
		breakDoor.targetY = 100;
		breakDoor.block = Block.stone;
		breakDoor.start();
		for (int i = 0; i < 240; i++) {
			breakDoor.updateTask();
		}
		// Compared with the cell above rather than a named air block, so the test asks only that
		// the stone became whatever fills the empty space.
		assertSame(world.getBlock(0, 101, 0), world.getBlock(0, 100, 0));
	}
}
