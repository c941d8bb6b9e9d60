package unnamed;

/** The player a packet handler (AbstractListener) is handed with each packet; the code names no member of it. */
public interface PlayerContext {
}
