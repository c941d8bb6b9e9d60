package unnamed;

// Something with a display name (IdNamePair).
public interface Named {
}
