/*
 * Collects named runtime and system values into a shared map and periodically posts a copy of it
 * as a form to a URL built from a server hash. start runs only once: it records JVM arguments and
 * system properties, then schedules a daemon timer task. Each run of that task checks that the
 * owner is enabled, copies the map and takes a report counter under the lock, and then posts
 * outside the lock. Memory values are refreshed on every snapshotParams call. stop cancels the
 * timer.
 */
package unnamed;

import java.lang.management.ManagementFactory;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public final class StatsReporter {

    /**
     * Key-to-value map shared with the timer thread; every shown access holds lock.
     */
    private Map params = new HashMap();
    private final String sessionId;
    private final EventHandler owner;
    /**
     * Report counter attached to each posted copy; it advances only inside the timer task's
     * synchronized block.
     */
    private int reportCount;
    private final Timer timer;
    private final URL endpoint;
    private final Object lock;
    private boolean started;
    private final long intervalMillis;
    private static final String emptyValue = "";

    public void addMemoryParams() {
        // Overwrites the memory and processor entries with current values, then calls the owner's
        // onEnter.
        addParam(HeapNode.decode(""), Runtime.getRuntime().totalMemory());
        addParam(ChunkSerializer.decode(""), Runtime.getRuntime().maxMemory());
        addParam(HeapNode.decode(""), Runtime.getRuntime().freeMemory());
        addParam(ChunkSerializer.decode(""), Runtime.getRuntime().availableProcessors());
        owner.onEnter(this);
    }

    public Map getEntries() {
        return snapshotParams();
    }

    public Map snapshotParams() {
        LinkedHashMap map = new LinkedHashMap();

        // Refreshing and copying under one lock keeps the timer thread from posting a half-updated
        // map; every value is converted to its string form.
        synchronized(this.lock) {
            addMemoryParams();

            Iterator iterator = this.params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                map.put(entry.getKey(), entry.getValue().toString());
            }
        }

        return map;
    }

    private void addJvmArgParams() {
        // Keeps only JVM start arguments with the matching prefix, stores them under keys numbered
        // from zero, then stores the count; three matches give indices 0, 1, 2 and a count of 3.
        List inputArguments = ManagementFactory.getRuntimeMXBean().getInputArguments();
        int i = 0;
        Iterator iterator = inputArguments.iterator();

        while(iterator.hasNext()) {
            String str;
            if ((str = (String)iterator.next()).startsWith(HeapNode.decode(""))) {
                addParam((new StringBuilder()).insert(0, ChunkSerializer.decode("")).append(i).append(HeapNode.decode("")).toString(), str);
                ++i;
            }
        }

        addParam(ChunkSerializer.decode(""), i);
    }

    public boolean isStarted() {
        return this.started;
    }

    public long getIntervalMillis() {
        return this.intervalMillis;
    }

    public static EventHandler getOwner(StatsReporter reporter) {
        return reporter.owner;
    }

    public void start() {
        // The started flag turns repeated start calls into no-ops.
        if (!this.started) {
            this.started = true;
            this.addSystemParams();
            // report every 15 minutes
            this.timer.schedule(new TimerTask() {
                private static final String EMPTY = "";

                @Override
                public void run() {
                    // A disabled owner skips this run without advancing the report counter.
                    if (StatsReporter.getOwner(StatsReporter.this).isEnabled()) {
                        HashMap copy;
                        synchronized (StatsReporter.getLock(StatsReporter.this)) {
                            // The copy and the count are taken under the lock, and the network
                            // post happens outside it, so addParam is never blocked by I/O.
                            copy = new HashMap(StatsReporter.getParams(StatsReporter.this));
                            copy.put(ReportKeys.key(""), StatsReporter.nextReportCount(StatsReporter.this));
                        }
                        HttpUtil.postForm(StatsReporter.getEndpoint(StatsReporter.this), copy, true);
                    }
                }
            }, 0L, 900000L);
        }

    }

    public StatsReporter(String serverHash, EventHandler owner, long intervalMillis) {
        this.sessionId = UUID.randomUUID().toString();
        // Runs as a daemon thread, so a pending report never keeps the JVM alive.
        this.timer = new Timer(HeapNode.decode(""), true);
        this.lock = new Object();

        try {
            // The endpoint is a prefix, the server hash, a suffix and the digit 1; a malformed
            // result becomes an IllegalArgumentException without the cause.
            this.endpoint = new URL((new StringBuilder()).insert(0, ChunkSerializer.decode("")).append(serverHash).append(HeapNode.decode("")).append(1).toString());
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException();
        }

        this.owner = owner;
        this.intervalMillis = intervalMillis;
    }

    public void stop() {
        // A cancelled java.util.Timer cannot schedule again, and started stays true, so a later
        // start does nothing.
        this.timer.cancel();
    }

    private void addSystemParams() {
        this.addJvmArgParams();
        // The session id is generated once in the constructor, so every report from this instance
        // shares it.
        this.addParam(ChunkSerializer.decode(""), this.sessionId);
        this.addParam(HeapNode.decode(""), System.getProperty(ChunkSerializer.decode("")));
        this.addParam(HeapNode.decode(""), System.getProperty(ChunkSerializer.decode("")));
        this.addParam(HeapNode.decode(""), System.getProperty(ChunkSerializer.decode("")));
        this.addParam(HeapNode.decode(""), System.getProperty(ChunkSerializer.decode("")));
        this.addParam(HeapNode.decode(""), "");
        // Called only after all system entries are stored.
        this.owner.onExit(this);
    }

    public static Map getParams(StatsReporter reporter) {
        return reporter.params;
    }

    public static Object getLock(StatsReporter reporter) {
        return reporter.lock;
    }

    public static int nextReportCount(StatsReporter reporter) {
        // Post-increment returns the current value, so the first report carries 0.
        return reporter.reportCount++;
    }

    public void addParam(String key, Object value) {
        synchronized(this.lock) {
            this.params.put(key, value);
        }
    }

    public static String unscramble(String key) {
        // KEY_STEP is 3^5 = 6 and NEXT_STEP is (2<<2)^1 = 9, so v below is (6<<4)^9 = 105, and the
        // other key is 6<<3 ^ 6 = 54.
        int KEY_STEP = 3 ^ 5;
        int NEXT_STEP = 2 << 2 ^ 1;
        String unscrambled = key;
        int len = unscrambled.length();
        char[] chars = new char[len];
        int i = len - 1;

        // walks backwards, alternating between two xor keys
        for(int v = KEY_STEP << 4 ^ NEXT_STEP; i >= 0; --i) {
            // Shift binds tighter than XOR here, so this XORs with 54. For a 4-character input,
            // indices 3 and 1 use 54 and indices 2 and 0 use 105; with an odd length, index 0 uses
            // 54 and the break ends the loop.
            chars[i] = (char)(unscrambled.charAt(i) ^ KEY_STEP << 3 ^ KEY_STEP);
            --i;
            if (i < 0) {
                break;
            }

            chars[i] = (char)(unscrambled.charAt(i) ^ v);
        }

        return new String(chars);
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public static URL getEndpoint(StatsReporter reporter) {
        return reporter.endpoint;
    }

}
