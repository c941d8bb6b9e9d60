package unnamed;

// Marks a kind of entity that EntityFilter tests select (TypeFilter).
public interface Filter {
}
