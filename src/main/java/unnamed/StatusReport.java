package unnamed;

/**
 * A world's header: seed, terrain type, spawn point, clocks, weather, game mode and the saved
 * player, read from and written to the save's main tag. Callers reach several fields under two
 * names, which are kept side by side here.
 */
public class StatusReport {
  private long seed;
  private TokenKind terrainType = TokenKind.VALUES[0];
  private String generatorOptions = "";
  private int spawnX;
  private int spawnY;
  private int spawnZ;
  private long totalTime;
  private long worldTime;
  private long lastPlayed;
  private CompoundTag playerTag;
  private int dimension;
  private String worldName;
  private int saveVersion;
  private boolean raining;
  private int rainTime;
  private boolean thundering;
  private long thunderTime;
  private Kind gameType = Kind.DEFAULT;
  private boolean mapFeatures;
  private boolean hardcore;
  private boolean allowCommands;
  private boolean initialized;
  private final PropertyStore gameRules = new PropertyStore();

  protected StatusReport() {
  }

  public StatusReport(CompoundTag tag) {
    seed = tag.getLong("seed");
    if (tag.hasKey("terrain")) {
      TokenKind kind = TokenKind.fromName(tag.getString("terrain"));
      terrainType = kind == null ? terrainType : kind;
      generatorOptions = tag.getString("generatorOptions");
    }
    gameType = Kind.fromId(tag.getInt("gameType"));
    mapFeatures = tag.getBoolean("mapFeatures");
    spawnX = tag.getInt("spawnX");
    spawnY = tag.getInt("spawnY");
    spawnZ = tag.getInt("spawnZ");
    totalTime = tag.getLong("time");
    worldTime = tag.getLong("dayTime");
    lastPlayed = tag.getLong("lastPlayed");
    worldName = tag.getString("name");
    saveVersion = tag.getInt("version");
    rainTime = tag.getInt("rainTime");
    raining = tag.getBoolean("raining");
    thunderTime = tag.getInt("thunderTime");
    thundering = tag.getBoolean("thundering");
    hardcore = tag.getBoolean("hardcore");
    initialized = tag.getBoolean("initialized");
    allowCommands = tag.getBoolean("allowCommands");
    if (tag.hasKey("player")) {
      playerTag = tag.getCompound("player");
      dimension = playerTag.getInt("dimension");
    }
  }

  public StatusReport(FrameInfo settings, String worldName) {
    seed = settings.getDurationMillis();
    gameType = settings.getMode();
    mapFeatures = settings.isReversed();
    hardcore = settings.isLooping();
    terrainType = settings.getAnimation();
    generatorOptions = settings.getLabel();
    allowCommands = settings.isDirty();
    this.worldName = worldName;
  }

  public CompoundTag getTag() {
    return createTag(playerTag);
  }

  public CompoundTag createTag(CompoundTag player) {
    CompoundTag tag = new CompoundTag();
    tag.setLong("seed", seed);
    tag.setString("terrain", terrainType.getName());
    tag.setString("generatorOptions", generatorOptions);
    tag.setInt("gameType", gameType.getId());
    tag.setBoolean("mapFeatures", mapFeatures);
    tag.setInt("spawnX", spawnX);
    tag.setInt("spawnY", spawnY);
    tag.setInt("spawnZ", spawnZ);
    tag.setLong("time", totalTime);
    tag.setLong("dayTime", worldTime);
    tag.setLong("lastPlayed", System.currentTimeMillis());
    tag.setString("name", worldName);
    tag.setInt("version", saveVersion);
    tag.setInt("rainTime", rainTime);
    tag.setBoolean("raining", raining);
    tag.setInt("thunderTime", (int) thunderTime);
    tag.setBoolean("thundering", thundering);
    tag.setBoolean("hardcore", hardcore);
    tag.setBoolean("allowCommands", allowCommands);
    tag.setBoolean("initialized", initialized);
    if (player != null) {
      tag.setCompound("player", player);
    }
    return tag;
  }

  public long getSeed() {
    return seed;
  }

  public long getDuration() {
    return seed;
  }

  public TokenKind getTerrainType() {
    return terrainType;
  }

  public TokenKind getStack() {
    return terrainType;
  }

  public void setStack(TokenKind terrainType) {
    this.terrainType = terrainType;
  }

  public Kind getGameType() {
    return gameType;
  }

  public Kind getKind() {
    return gameType;
  }

  public boolean isGenerateStructures() {
    return mapFeatures;
  }

  public boolean isFlagged() {
    return mapFeatures;
  }

  public boolean isHardcore() {
    return hardcore;
  }

  public boolean isVisible() {
    return hardcore;
  }

  public boolean areCommandsAllowed() {
    return allowCommands;
  }

  public int getSpawnX() {
    return spawnX;
  }

  public int getSpawnY() {
    return spawnY;
  }

  public int getSpawnZ() {
    return spawnZ;
  }

  public void setSpawnX(int x) {
    spawnX = x;
  }

  public void setSpawnZ(int z) {
    spawnZ = z;
  }

  public void setSpawn(int x, int y, int z) {
    spawnX = x;
    spawnY = y;
    spawnZ = z;
  }

  public void setSpawnPosition(int x, int y, int z) {
    setSpawn(x, y, z);
  }

  public long getTotalTime() {
    return totalTime;
  }

  public void setTotalWorldTime(long time) {
    totalTime = time;
  }

  public long getWorldTime() {
    return worldTime;
  }

  public void setWorldTime(long time) {
    worldTime = time;
  }

  public long getDayTime() {
    return worldTime;
  }

  public void setDayTime(long time) {
    worldTime = time;
  }

  public long getTimeA() {
    return lastPlayed;
  }

  public CompoundTag getPlayerTag() {
    return playerTag;
  }

  public int getDimension() {
    return dimension;
  }

  public String getWorldName() {
    return worldName;
  }

  public String getTitle() {
    return worldName;
  }

  public void setWorldName(String name) {
    worldName = name;
  }

  public int getLevel() {
    return saveVersion;
  }

  public void setLevel(int version) {
    saveVersion = version;
  }

  public void setSaveVersion(int version) {
    saveVersion = version;
  }

  public boolean isRaining() {
    return raining;
  }

  public void setRaining(boolean raining) {
    this.raining = raining;
  }

  public boolean isActive() {
    return raining;
  }

  public void setActive(boolean raining) {
    this.raining = raining;
  }

  public int getRainTime() {
    return rainTime;
  }

  public void setRainTime(int time) {
    rainTime = time;
  }

  public void setDuration(int rainTime) {
    this.rainTime = rainTime;
  }

  public boolean isThundering() {
    return thundering;
  }

  public void setThundering(boolean thundering) {
    this.thundering = thundering;
  }

  public boolean isLocked() {
    return thundering;
  }

  public void setLocked(boolean thundering) {
    this.thundering = thundering;
  }

  public int getThunderTime() {
    return (int) thunderTime;
  }

  public void setThunderTime(int time) {
    thunderTime = time;
  }

  public long getMaxTime() {
    return thunderTime;
  }

  public void setMaxTime(long time) {
    thunderTime = time;
  }

  public boolean isInitialized() {
    return initialized;
  }

  public void setInitialized(boolean initialized) {
    this.initialized = initialized;
  }

  public static String decodeText(String text) {
    return text;
  }

  public PropertyStore getGameRules() {
    return gameRules;
  }

  public void addToCrashReport(StackTraceReport category) {
    category.addCrashSection(decodeText(""), Long.valueOf(seed));
    category.addCrashSection(decodeText(""), terrainType.getName());
    category.addCrashSection(decodeText(""), StackTraceReport.formatCoordinates(spawnX, spawnY, spawnZ));
    category.addCrashSection(decodeText(""), Long.valueOf(totalTime));
    category.addCrashSection(decodeText(""), Integer.valueOf(dimension));
    category.addCrashSection(decodeText(""), Integer.valueOf(saveVersion));
    category.addCrashSection(decodeText(""), gameType);
  }
}
