package unnamed;

/**
 * Stand-in for the game client's network handler, the host that creates the client world (ServerWorld) when the
 * player joins a server and ticks its connection. It is not rebuilt: it has no connection, and what it is told to
 * send goes nowhere.
 */
public class WorldHandler {
    public void tick() {
    }

    public WorldHandler getStatus() {
        return this;
    }

    public void sendEvent(NamedCompound packet) {
    }
}
