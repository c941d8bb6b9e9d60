package unnamed;

/** The kind of fault that a CodedException carries. */
public interface ErrorCode {
}
