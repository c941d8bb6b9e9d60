package unnamed;

/** A running job whose progress StatsSnapshot records: done so far, the whole, and the thread doing it. */
public interface ProgressSource {
	float getProgress();

	float getTotal();

	Thread getTask();
}
