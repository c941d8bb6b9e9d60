/*
 * Exercises three small containers directly: a blocking queue shared by two threads, an
 * identity-keyed index list, and a static alias registry that is cleared first because other tests
 * share it.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

/** The small containers filed with the network part: SyncQueue, IdentityIndexList, SessionRegistry. */
class NetworkContainersTest {
  @Test
  void syncQueueHandsOutInOrderAndTakeWaitsForAnAdd() throws Exception {
    SyncQueue queue = new SyncQueue();
    queue.add("b");
    queue.addFirst("a");
    queue.add("c");
    assertEquals("a", queue.take());
    assertEquals("b", queue.take());
    assertEquals("c", queue.take());

    // Runs on another thread; 100 ms later it must still be blocked in take.
    CompletableFuture<Object> waiting = CompletableFuture.supplyAsync(queue::take);
    Thread.sleep(100);
    assertFalse(waiting.isDone());
    queue.add("late");
    // The timeout turns a missed wake-up into a failure instead of a hung test.
    assertEquals("late", waiting.get(5, TimeUnit.SECONDS));
  }

  @Test
  void syncQueueTakeWaitsAgainWhenAnotherConsumerTookTheElementFirst() throws Exception {
    SyncQueue queue = new SyncQueue();
    CompletableFuture<Object> waiting = new CompletableFuture<>();
    Thread consumer = new Thread(() -> {
      try {
        waiting.complete(queue.take());
      } catch (RuntimeException e) {
        waiting.completeExceptionally(e);
      }
    });
    consumer.start();
    // Polls until the consumer is parked inside take's wait, so the add below really has a waiter
    // to wake.
    while (consumer.getState() != Thread.State.WAITING) {
      Thread.sleep(10);
    }
    // The private field named queue is the monitor that take waits on; holding it lets this thread
    // take the element first.
    Field lock = SyncQueue.class.getDeclaredField("queue");
    lock.setAccessible(true);
    // the add wakes the waiting consumer, but this thread takes the element before it gets the lock back
    synchronized (lock.get(queue)) {
      queue.add("first");
      assertEquals("first", queue.take());
    }
    Thread.sleep(100);
    queue.add("second");
    // Getting second back, not an error, shows that the consumer went back to waiting.
    assertEquals("second", waiting.get(5, TimeUnit.SECONDS));
  }

  @Test
  void identityIndexListMapsObjectsToIndicesByIdentity() {
    IdentityIndexList list = new IdentityIndexList();
    // Equal text but distinct objects, so a lookup by equals would mix them up.
    String first = new String("same");
    String second = new String("same");
    list.put(first, 3);
    list.put(second, 0);
    assertEquals(3, list.getId(first));
    assertEquals(0, list.getId(second));
    assertEquals(-1, list.getId(new String("same")));
    // Index 1 lies in the gap below 3, and 9 lies past the end; both give null, and iteration
    // still yields only the two objects put.
    assertNull(list.getById(1));
    assertNull(list.getById(9));
    assertTrue(list.containsId(3));
    List<Object> items = new ArrayList<>();
    list.iterator().forEachRemaining(items::add);
    assertEquals(2, items.size());
  }

  @Test
  void sessionRegistryKeepsOneAliasPerNameIgnoringCase() {
    SessionRegistry.getEntries().clear();
    SessionRegistry.register("Steve", "builder");
    // The same name in another case: the first alias, builder, is kept.
    SessionRegistry.register("STEVE", "other");
    assertTrue(SessionRegistry.isRegistered("steve"));
    assertEquals(1, SessionRegistry.getAll().size());
    assertEquals("builder", SessionRegistry.getAll().get(0).getValue());
    SessionRegistry.unregister("sTeVe");
    assertFalse(SessionRegistry.isRegistered("Steve"));
  }
}
