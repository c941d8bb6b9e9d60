package unnamed;

/** A holder of queued writes that the file IO thread drains one write at a time. */
public interface QueuedIOTask {
    /** Writes one queued entry; false when nothing was left to write. */
    boolean processNext();
}
