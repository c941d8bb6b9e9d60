package unnamed;

/** An event that the bus delivers even while it is switched off. */
public interface ActorBase {
}
