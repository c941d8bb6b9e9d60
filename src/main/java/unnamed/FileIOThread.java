/*
 * Starts one minimum-priority daemon worker when the singleton is created; a daemon thread never
 * keeps the JVM from exiting. The worker repeatedly steps through the shared synchronized task
 * list, calling processNext on each task and dropping a task once it answers false. Callers add
 * work with queue and can block in waitForFinish. That method spins until the finished count
 * catches up with the queued count, and while it waits the worker stops pausing between task
 * steps.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The background thread that writes queued chunk data to disk. */
public final class FileIOThread implements Runnable {
    public static final FileIOThread instance = new FileIOThread();
    private final List tasks = Collections.synchronizedList(new ArrayList());
    /**
     * queuedCount is raised by callers and finishedCount by the worker. When the two are equal,
     * every queued task has answered false and been removed.
     */
    private volatile long queuedCount;
    private volatile long finishedCount;
    private volatile boolean waiting;

    private FileIOThread() {
        Thread thread = new Thread(this, "FileIOThread");
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void run() {
        while (true) {
            processQueue();
        }
    }

    private void processQueue() {
        for (int i = 0; i < tasks.size(); ++i) {
            QueuedIOTask task = (QueuedIOTask) tasks.get(i);
            if (!task.processNext()) {
                // Decrementing i keeps the loop on this slot, because removal shifts the next task
                // into it and it would otherwise be skipped.
                tasks.remove(i--);
                ++finishedCount;
            }
            // Pauses 10 ms after each task step, but not at all while a caller is in
            // waitForFinish, so the queue drains as fast as possible then.
            pause(waiting ? 0L : 10L);
        }
        if (tasks.isEmpty()) {
            // When there is no work, sleeps 25 ms rather than spinning through an empty loop.
            pause(25L);
        }
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag, which Thread.sleep clears when it throws. The worker
            // loop carries on regardless.
            Thread.currentThread().interrupt();
        }
    }

    public void queue(QueuedIOTask task) {
        ++queuedCount;
        tasks.add(task);
    }

    public void waitForFinish() throws InterruptedException {
        waiting = true;
        while (queuedCount != finishedCount) {
            Thread.sleep(10L);
        }
        waiting = false;
    }
}
