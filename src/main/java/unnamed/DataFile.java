package unnamed;

/** A file opened through a data channel. */
public interface DataFile {
}
