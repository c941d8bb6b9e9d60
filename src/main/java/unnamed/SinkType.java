package unnamed;

// Where a request body's parameters go.
public enum SinkType {
	QUERY
}
