package unnamed;

public interface EventListener {
}
