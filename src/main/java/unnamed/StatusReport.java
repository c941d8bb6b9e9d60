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
    seed = tag.getLong(NbtKeys.decodeString(""));
    if (tag.hasKey(NbtKeys.decodeString(""))) {
      TokenKind kind = TokenKind.fromName(tag.getString(NbtKeys.decodeString("")));
      terrainType = kind == null ? terrainType : kind;
      generatorOptions = tag.getString(NbtKeys.decodeString(""));
    }
    gameType = Kind.fromId(tag.getInt(NbtKeys.decodeString("")));
    mapFeatures = tag.getBoolean(NbtKeys.decodeString(""));
    spawnX = tag.getInt(NbtKeys.decodeString(""));
    spawnY = tag.getInt(NbtKeys.decodeString(""));
    spawnZ = tag.getInt(NbtKeys.decodeString(""));
    totalTime = tag.getLong(NbtKeys.decodeString(""));
    worldTime = tag.getLong(NbtKeys.decodeString(""));
    lastPlayed = tag.getLong(NbtKeys.decodeString(""));
    worldName = tag.getString(NbtKeys.decodeString(""));
    saveVersion = tag.getInt(NbtKeys.decodeString(""));
    rainTime = tag.getInt(NbtKeys.decodeString(""));
    raining = tag.getBoolean(NbtKeys.decodeString(""));
    thunderTime = tag.getInt(NbtKeys.decodeString(""));
    thundering = tag.getBoolean(NbtKeys.decodeString(""));
    hardcore = tag.getBoolean(NbtKeys.decodeString(""));
    initialized = tag.getBoolean(NbtKeys.decodeString(""));
    allowCommands = tag.getBoolean(NbtKeys.decodeString(""));
    if (tag.hasKey(NbtKeys.decodeString(""))) {
      playerTag = tag.getCompound(NbtKeys.decodeString(""));
      dimension = playerTag.getInt(NbtKeys.decodeString(""));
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
    tag.setLong(NbtKeys.decodeString(""), seed);
    tag.setString(NbtKeys.decodeString(""), terrainType.getName());
    tag.setString(NbtKeys.decodeString(""), generatorOptions);
    tag.setInt(NbtKeys.decodeString(""), gameType.getId());
    tag.setBoolean(NbtKeys.decodeString(""), mapFeatures);
    tag.setInt(NbtKeys.decodeString(""), spawnX);
    tag.setInt(NbtKeys.decodeString(""), spawnY);
    tag.setInt(NbtKeys.decodeString(""), spawnZ);
    tag.setLong(NbtKeys.decodeString(""), totalTime);
    tag.setLong(NbtKeys.decodeString(""), worldTime);
    tag.setLong(NbtKeys.decodeString(""), System.currentTimeMillis());
    tag.setString(NbtKeys.decodeString(""), worldName);
    tag.setInt(NbtKeys.decodeString(""), saveVersion);
    tag.setInt(NbtKeys.decodeString(""), rainTime);
    tag.setBoolean(NbtKeys.decodeString(""), raining);
    tag.setInt(NbtKeys.decodeString(""), (int) thunderTime);
    tag.setBoolean(NbtKeys.decodeString(""), thundering);
    tag.setBoolean(NbtKeys.decodeString(""), hardcore);
    tag.setBoolean(NbtKeys.decodeString(""), allowCommands);
    tag.setBoolean(NbtKeys.decodeString(""), initialized);
    if (player != null) {
      tag.setCompound(NbtKeys.decodeString(""), player);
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

  public boolean isBonusChest() {
    return allowCommands;
  }

  public String getGeneratorSettings() {
    return generatorOptions;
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
