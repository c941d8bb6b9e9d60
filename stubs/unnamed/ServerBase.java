package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.security.KeyPair;

/**
 * Stand-in for the absent integrated game server: the game server the client runs in its own process for its
 * player, which a subclass may open to the local network. It keeps what it is given and hands its worlds and
 * player list on to the GameServer stand-in. Only the members the project's code (LocalShareServer) calls or
 * overrides.
 */
public abstract class ServerBase extends GameServer {
  /** The worlds it runs, one per dimension, and the last tick times of each. */
  public ServerWorld2[] workers;
  public long[][] samples;
  public final Profiler limits = profiler;
  private final File directory;
  private final GameSettings defaults;
  private final NettyServer network = new NettyServer(this);
  private Proxy backend;
  private String name;
  private String host;
  private String sessionName;
  private String token;
  private String status;
  private int bufferSize;
  private boolean capacity;
  private boolean running;
  private boolean connected;
  private boolean ready;
  private boolean available;
  private boolean publicServer;
  private boolean encrypted;
  private Difficulty security;

  public ServerBase(File directory, GameSettings defaults) {
    this.directory = directory;
    this.defaults = defaults;
  }

  public abstract boolean connect() throws IOException;

  public abstract void initStreams(String worldName, String token, long seed, TokenKind terrainType, String serverName);

  public abstract String startServer(Kind kind, boolean enabled);

  public abstract File getBaseDir();

  public abstract Kind getKind();

  public abstract void setKind(Kind kind);

  public abstract void register(CrashReport report);

  public abstract boolean isPublic();

  public abstract boolean isAvailable();

  public abstract boolean isSecure();

  public abstract boolean supportsRelay();

  public abstract boolean isEncrypted();

  public abstract Difficulty getSecurity();

  public CrashReport decorateReport(CrashReport report) {
    return report;
  }

  public void populateMetadata(StatsReporter reporter) {
  }

  /** One step of the server while it runs. */
  public void refreshState() {
    if (running) {
      tick();
    }
  }

  /** The host's world start: the worlds it made become the server's worlds, at the difficulty set. */
  public void startStreams() {
    worlds = workers;
    register(security);
    running = true;
  }

  public void closeServer() {
    running = false;
    network.terminateEndpoints();
  }

  public void closeServerThread() {
    closeServer();
  }

  public NettyServer getNetwork() {
    return network;
  }

  public ResourceStore getStorageRegistry() {
    return GameContext.getInstance().getSaveLoader();
  }

  public boolean useLegacy() {
    return isDemo();
  }

  /** What the server announces on the local network. */
  public String getBroadcastAddress() {
    return getMotd();
  }

  public String getLocalAddress() {
    return status;
  }

  public void setSecurity(Difficulty security) {
    this.security = security;
  }

  public void setCryptor(KeyPair keyPair) {
    setKeyPair(keyPair);
  }

  public void setListener(ServerHandler playerList) {
    setPlayerList(playerList);
  }

  public void setRunning(boolean running) {
    this.running = running;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setHost(String host) {
    this.host = host;
  }

  public String getHost() {
    return host;
  }

  public void setSessionName(String sessionName) {
    this.sessionName = sessionName;
  }

  public String getSessionName() {
    return sessionName;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public String getToken() {
    return token;
  }

  public void setBackend(Proxy backend) {
    this.backend = backend;
  }

  public void setCapacity(boolean capacity) {
    this.capacity = capacity;
  }

  public void setBufferSize(int bufferSize) {
    this.bufferSize = bufferSize;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setConnected(boolean connected) {
    this.connected = connected;
  }

  public void setReady(boolean ready) {
    this.ready = ready;
  }

  public void setAvailable(boolean available) {
    this.available = available;
  }

  public void setPublic(boolean publicServer) {
    this.publicServer = publicServer;
  }

  public void setEncrypted(boolean encrypted) {
    this.encrypted = encrypted;
  }
}
