/*
 * Times nested sections while enabled, naming each by its dot-joined path from the outermost
 * section. startSection pushes the path and a start time onto two parallel lists and counts the
 * call. endSection pops both, adds the elapsed nanoseconds to that path's total and restores the
 * parent path, so starts and ends must be balanced. getEntries then reports one level of the tree
 * in milliseconds. While disabled, every call does nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Profiler {
    public boolean enabled;
    private final List<String> paths = new ArrayList<>();
    private final List<Long> startTimes = new ArrayList<>();
    private final Map<String, Long> times = new HashMap<>();
    private final Map<String, Integer> counts = new HashMap<>();
    private String path = "";

    public void startSection(String name) {
        if (!this.enabled) {
            return;
        }
        // Example: starting tick and then world makes the path tick.world.
        this.path = this.path.isEmpty() ? name : this.path + "." + name;
        this.paths.add(this.path);
        this.startTimes.add(System.nanoTime());
        this.counts.merge(this.path, 1, Integer::sum);
    }

    public void endSection() {
        // An end with no open section is ignored.
        if (!this.enabled || this.paths.isEmpty()) {
            return;
        }
        long elapsed = System.nanoTime() - this.startTimes.remove(this.startTimes.size() - 1);
        this.times.merge(this.paths.remove(this.paths.size() - 1), elapsed, Long::sum);
        // Goes back to the enclosing section's path, or to none at the top level.
        this.path = this.paths.isEmpty() ? "" : this.paths.get(this.paths.size() - 1);
    }

    public void endStartSection(String name) {
        this.endSection();
        this.startSection(name);
    }

    public void nextSection(String name) {
        this.endStartSection(name);
    }

    public void push(String name) {
        this.startSection(name);
    }

    public void pop() {
        this.endSection();
    }

    public void swap(String name) {
        this.endStartSection(name);
    }

    // the section at the path first, then its direct children by time, then the time that no child accounts for
    public List<TimingEntry> getEntries(String path) {
        if (!this.enabled) {
            return null;
        }
        String prefix = path.isEmpty() ? "" : path + ".";
        List<TimingEntry> children = new ArrayList<>();
        long childTime = 0L;
        for (Map.Entry<String, Long> entry : this.times.entrySet()) {
            String key = entry.getKey();
            // A direct child starts with the prefix and has no further dot, so tick.world counts
            // under tick but tick.world.entities does not.
            if (key.startsWith(prefix) && key.length() > prefix.length() && key.indexOf('.', prefix.length()) < 0) {
                childTime += entry.getValue();
                // Nanoseconds become milliseconds by dividing by a million; the second figure is
                // the average per call.
                children.add(new TimingEntry(key.substring(prefix.length()), entry.getValue() / 1.0E6D, entry.getValue() / 1.0E6D / this.counts.get(key)));
            }
        }
        // The root has no time of its own, so its total is the sum of the top-level sections,
        // counted as one call.
        long total = path.isEmpty() ? childTime : this.times.getOrDefault(path, 0L);
        int calls = path.isEmpty() ? 1 : this.counts.getOrDefault(path, 1);
        Collections.sort(children);
        if (total > childTime && !children.isEmpty()) {
            // Example: a section of 10 ms whose children add up to 6 ms gets an unspecified entry
            // of 4 ms.
            children.add(new TimingEntry("unspecified", (total - childTime) / 1.0E6D, (total - childTime) / 1.0E6D / calls));
        }
        children.add(0, new TimingEntry(path, total / 1.0E6D, total / 1.0E6D / calls));
        return children;
    }
}
