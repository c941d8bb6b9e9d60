/*
 * Keeps most settings in plain fields with no setters, so they hold their first values, and worlds
 * starts empty until the host assigns it.
 */
package unnamed;

import com.mojang.authlib.minecraft.MinecraftSessionService;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the absent game server (the host that creates and ticks the worlds, the player list,
 * the network endpoint and the command manager). It keeps only the state that the project's code
 * asks it for; it runs no worlds of its own.
 */
public class GameServer {
  private static GameServer instance;

  public ServerWorld2[] worlds = new ServerWorld2[0];
  public final Profiler profiler = new Profiler();
  private PlayerList playerList;
  private final MinecraftSessionService sessionService = new MinecraftSessionService();
  private KeyPair keyPair;
  private String serverName = "";
  private String ownerName;
  private String motd = "";
  private boolean onlineMode;
  /** Whether the game is paid for is the absent sign-in's to say: unpaid, so the demo limit holds. */
  private boolean demo = true;
  private boolean commandBlockEnabled;
  private boolean flightAllowed;
  private boolean whitelistEnabled;
  private int buildLimit = 256;
  private boolean spawnMonsters = true;
  private boolean spawnVillagers = true;

  public GameServer() {
    instance = this;
  }

  public static GameServer getInstance() {
    return instance;
  }

  public static GameServer getServer() {
    return instance;
  }

  public static long currentTime() {
    return System.currentTimeMillis();
  }

  public static long now() {
    return System.currentTimeMillis();
  }

  public static long currentTimeMillis() {
    return System.currentTimeMillis();
  }

  /** The host hands in its player list when it starts. */
  public void setPlayerList(PlayerList playerList) {
    this.playerList = playerList;
  }

  public PlayerList getPlayerList() {
    return playerList;
  }

  public PlayerList getConfigurationManager() {
    return playerList;
  }

  public PlayerList getPlayerManager() {
    return getPlayerList();
  }

  public static PlayerList getRegistry() {
    return instance.getPlayerList();
  }

  public PlayerList getLoginChecker() {
    return getPlayerList();
  }

  public PlayerList getConfig() {
    return getPlayerList();
  }

  public PlayerList getTrackedEvents() {
    return getPlayerList();
  }

  public ServerWorld2 getServerWorld(int dimension) {
    return worldServerForDimension(dimension);
  }

  public ServerWorld2 worldServerForDimension(int dimension) {
    // Dimension -1 reads slot 1, dimension 1 reads slot 2, and every other dimension reads slot 0.
    return worlds[dimension == -1 ? 1 : dimension == 1 ? 2 : 0];
  }

  public ServerWorld2 getWorld(int dimension) {
    return getServerWorld(dimension);
  }

  public String[] getPlayerNames() {
    return getPlayerList().getPlayerNameArray();
  }

  public String[] getNames() {
    return getPlayerList().getPlayerNameArray();
  }

  public void setKeyPair(KeyPair keyPair) {
    this.keyPair = keyPair;
  }

  public KeyPair getKeyPair() {
    // Unless the host set a pair, one is made on the first call: an RSA pair of 1024 bits.
    if (keyPair == null) {
      try {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keyPair = generator.generateKeyPair();
      } catch (NoSuchAlgorithmException e) {
        throw new IllegalStateException(e);
      }
    }
    return keyPair;
  }

  public MinecraftSessionService getSessionService() {
    return sessionService;
  }

  /**
   * Fixed answer here: no block counts as protected, whatever the arguments.
   */
  public boolean isBlockProtected(ServerWorld2 world, int x, int y, int z, Player2 player) {
    return false;
  }

  /** Completions of a typed chat line: the commands the sender may use, or the names of the players online. */
  public java.util.List getTabCompletions(CommandSender sender, String text) {
    java.util.List result = new java.util.ArrayList();
    // Completes only the last word: a lone slash-word is matched against the names of the
    // suggested commands, and otherwise player names are matched from their start, ignoring case.
    String word = text.substring(text.lastIndexOf(' ') + 1);
    if (text.startsWith("/") && text.indexOf(' ') < 0) {
      for (Object command : getCommandManager().getSuggestions(sender)) {
        String name = ((Rankable) command).getCommandName();
        if (name.startsWith(word.substring(1))) {
          result.add("/" + name);
        }
      }
      return result;
    }
    for (String name : getPlayerList().getPlayerNameArray()) {
      if (name.regionMatches(true, 0, word, 0, word.length())) {
        result.add(name);
      }
    }
    return result;
  }

  public boolean isProtected(World2 world, int x, int y, int z, PlayerEntity player) {
    return false;
  }

  public PlayerList getEntityRegistry() {
    return playerList;
  }

  public boolean canSpawnEntities() {
    return spawnMonsters;
  }

  /**
   * Fixed value here: the nether is always allowed.
   */
  public boolean getAllowNether() {
    return true;
  }

  public boolean isPeaceful() {
    return spawnVillagers;
  }

  public void logMessage(TreeNode message) {
    System.out.println(message.getLabel());
  }

  public void logWarning(String message) {
    System.err.println(message);
  }

  /**
   * Empty here: this and the next three calls have no effect.
   */
  public void sendMessages() {
  }

  public void refreshStatus() {
  }

  public void shutdown() {
  }

  public void deleteWorldAndStop() {
  }

  public boolean isSinglePlayer() {
    return ownerName != null;
  }

  public String getOwnerName() {
    return ownerName;
  }

  public String getServerName() {
    return serverName;
  }

  public String getMotd() {
    return motd;
  }

  public String getServerBrand() {
    return "unnamed";
  }

  public int getBuildLimit() {
    return buildLimit;
  }

  public boolean isOnlineMode() {
    return onlineMode;
  }

  public boolean isDemo() {
    return demo;
  }

  public boolean isCommandBlockEnabled() {
    return commandBlockEnabled;
  }

  /** The host's setting that lets command blocks run their commands. */
  public void setCommandBlockEnabled(boolean enabled) {
    commandBlockEnabled = enabled;
  }

  public boolean isFlightAllowed() {
    return flightAllowed;
  }

  public boolean isWhitelistEnabled() {
    return whitelistEnabled;
  }

  public int getOnlinePlayers() {
    return playerList == null ? 0 : playerList.players.size();
  }

  public int getMaxPlayers() {
    return playerList == null ? 0 : playerList.maxPlayers;
  }

  /** The protocol version that the project's own connections announce in their handshake. */
  public int getProtocolVersion() {
    return 4;
  }

  /** The status that a server-list ping is answered with. */
  public SettingsData getState() {
    return new SettingsData(new NamedCompound(motd), getOnlinePlayers(), getMaxPlayers(), getServerBrand(), getProtocolVersion());
  }

  public final Profiler report = profiler;
  private int tickCounter;

  /** One server tick, as the host's loop counts it. */
  public void tick() {
    ++tickCounter;
  }

  public int getTicks() {
    return tickCounter;
  }

  public static long getCurrentTime() {
    return System.currentTimeMillis();
  }

  /** Starts the profiler, as the speed-test command asks. */
  public void start() {
    report.enabled = true;
  }

  public java.io.File getFile(String name) {
    return new java.io.File(name);
  }

  public void register(Difficulty difficulty) {
    for (ServerWorld2 world : worlds) {
      if (world != null) {
        world.difficulty = difficulty;
      }
    }
  }

  private int spawnProtection = 16;

  /** The server setting that the numeric command stores. */
  public void setValue(int value) {
    spawnProtection = value;
  }

  public int getValue() {
    return spawnProtection;
  }

  public ServerBanList getBanList() {
    return getPlayerList().getBanList();
  }

  /** The player list keeps the whitelist. */
  public PlayerList getWhitelist() {
    return getPlayerList();
  }

  /** The default game mode: the player list gives it to players who join. */
  public void executeCommand(Kind mode) {
    getPlayerList().setKind(mode);
  }

  /** The server setting that makes every player take the default game mode. */
  public boolean forceGameMode;

  public boolean isEmpty() {
    return forceGameMode;
  }

  public CommandRegistry getCommandManager() {
    return CommandRegistry.getInstance();
  }
}
