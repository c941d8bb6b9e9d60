/*
 * Holds one named timing; entries sort by total time, largest first.
 */
package unnamed;

public final class TimingEntry implements Comparable<TimingEntry> {
    public final String name;
    public final double totalMillis;
    public final double averageMillis;

    public TimingEntry(String name, double totalMillis, double averageMillis) {
        this.name = name;
        this.totalMillis = totalMillis;
        this.averageMillis = averageMillis;
    }

    /**
     * The arguments are reversed, so an entry with a total of 5 sorts before one with 2.
     */
    @Override
    public int compareTo(TimingEntry other) {
        return Double.compare(other.totalMillis, this.totalMillis);
    }
}
