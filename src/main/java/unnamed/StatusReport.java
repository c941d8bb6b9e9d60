/*
 * Holds one world's header in plain mutable fields, filled either from a saved tag or from
 * creation settings plus a name, and turned back into a fresh tag by copyNode. Most fields have
 * one holder and several public names that forward to one another, so a subclass changes a value
 * by overriding the innermost getter or setter. Entries missing from a tag leave their fields at
 * Java defaults, except the terrain kind, generator options and rules object, which keep their
 * initial values.
 */
package unnamed;

/**
 * A world's header: seed, terrain type, spawn point, clocks, weather, game mode, game rules and the saved
 * player, read from and written to the save's main tag. Callers reach several fields under two
 * names: each field is read and written under the one name that the read-only view
 * (ReadOnlyStatusReport) overrides, and the other names hand on to it.
 */
public class StatusReport {
  private long seed;
  /**
   * Starting value, kept when the tag has no terrain entry or when the name it holds is not turned
   * into a kind.
   */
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
    // Terrain name and generator options are read together and only when the terrain entry is
    // present; otherwise both keep their initial values.
    if (tag.hasKey(NbtKeys.decodeString(""))) {
      TokenKind kind = TokenKind.fromName(tag.getString(NbtKeys.decodeString("")));
      // A null result from fromName keeps the initial terrain kind rather than storing null.
      terrainType = kind == null ? terrainType : kind;
      generatorOptions = tag.getString(NbtKeys.decodeString(""));
    }
    // Saved as an int id and mapped back through Kind.fromId; copyNode writes getId, so the two
    // must agree.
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
    // Thunder time is read as an int into the long field, and copyNode casts it back to int, so a
    // value above Integer.MAX_VALUE set through setMaxTime keeps only its low 32 bits when saved.
    thunderTime = tag.getInt(NbtKeys.decodeString(""));
    thundering = tag.getBoolean(NbtKeys.decodeString(""));
    hardcore = tag.getBoolean(NbtKeys.decodeString(""));
    initialized = tag.getBoolean(NbtKeys.decodeString(""));
    allowCommands = tag.getBoolean(NbtKeys.decodeString(""));
    // Without this entry the rules object keeps whatever it held when constructed.
    if (tag.hasKey(NbtKeys.decodeString(""))) {
      gameRules.loadFrom(tag.getCompound(NbtKeys.decodeString("")));
    }
    // Without a player entry, playerTag stays null and dimension 0; the dimension is read from
    // inside the player tag, not from the top level.
    if (tag.hasKey(NbtKeys.decodeString(""))) {
      playerTag = tag.getCompound(NbtKeys.decodeString(""));
      dimension = playerTag.getInt(NbtKeys.decodeString(""));
    }
  }

  /**
   * Only these eight values are set; spawn, clocks, weather, save version, the initialized flag
   * and the player tag stay at their defaults. getDurationMillis gives the seed, isReversed the
   * map-features flag, isLooping hardcore, getAnimation the terrain, getLabel the options and
   * isDirty the commands flag.
   */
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
    return getNode();
  }

  /**
   * Both getTag and this write back the player tag that was loaded; createTag saves with a
   * different one.
   */
  public CompoundTag getNode() {
    return copyNode(playerTag);
  }

  public CompoundTag createTag(CompoundTag player) {
    return copyNode(player);
  }

  /**
   * Builds a new tag on every call from the current field values; nothing is cached between calls.
   */
  public CompoundTag copyNode(CompoundTag player) {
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
    // The last-played entry is stamped with the current clock, not the loaded lastPlayed, so every
    // save moves it forward.
    tag.setLong(NbtKeys.decodeString(""), System.currentTimeMillis());
    tag.setString(NbtKeys.decodeString(""), worldName);
    tag.setInt(NbtKeys.decodeString(""), saveVersion);
    tag.setInt(NbtKeys.decodeString(""), rainTime);
    tag.setBoolean(NbtKeys.decodeString(""), raining);
    // Cast back to int to match the int that the tag constructor reads.
    tag.setInt(NbtKeys.decodeString(""), (int) thunderTime);
    tag.setBoolean(NbtKeys.decodeString(""), thundering);
    tag.setBoolean(NbtKeys.decodeString(""), hardcore);
    tag.setBoolean(NbtKeys.decodeString(""), allowCommands);
    tag.setBoolean(NbtKeys.decodeString(""), initialized);
    tag.setCompound(NbtKeys.decodeString(""), gameRules.toPropertyMap());
    // With a null player the entry is left out, so reading this tag back leaves playerTag null and
    // dimension 0.
    if (player != null) {
      tag.setCompound(NbtKeys.decodeString(""), player);
    }
    return tag;
  }

  /**
   * Outer names forward to inner ones, here getSeed to getDuration; addToCrashReport reads the
   * outer names, so it reports any override of the inner ones.
   */
  public long getSeed() {
    return getDuration();
  }

  public long getDuration() {
    return seed;
  }

  public TokenKind getTerrainType() {
    return getStack();
  }

  public TokenKind getStack() {
    return terrainType;
  }

  public void setStack(TokenKind terrainType) {
    this.terrainType = terrainType;
  }

  public Kind getGameType() {
    return getKind();
  }

  public Kind getKind() {
    return gameType;
  }

  public boolean isGenerateStructures() {
    return isFlagged();
  }

  public boolean isFlagged() {
    return mapFeatures;
  }

  public boolean isHardcore() {
    return isVisible();
  }

  public boolean isVisible() {
    return hardcore;
  }

  public boolean areCommandsAllowed() {
    return isEnabled();
  }

  /**
   * Reads allowCommands, the same field as areCommandsAllowed and isEnabled.
   */
  public boolean isBonusChest() {
    return isEnabled();
  }

  public boolean isEnabled() {
    return allowCommands;
  }

  public String getGeneratorSettings() {
    return generatorOptions;
  }

  public int getSpawnX() {
    return getHealth();
  }

  public int getSpawnY() {
    return getWidth();
  }

  public int getSpawnZ() {
    return getArmor();
  }

  /**
   * getHealth, getWidth and getArmor hold spawn X, Y and Z; the getSpawn names forward to them.
   */
  public int getHealth() {
    return spawnX;
  }

  public int getWidth() {
    return spawnY;
  }

  public int getArmor() {
    return spawnZ;
  }

  /**
   * There is no setSpawnY; setWidth is the setter for the Y coordinate.
   */
  public void setSpawnX(int x) {
    setHealth(x);
  }

  public void setSpawnZ(int z) {
    setArmor(z);
  }

  public void setHealth(int x) {
    spawnX = x;
  }

  public void setWidth(int y) {
    spawnY = y;
  }

  public void setArmor(int z) {
    spawnZ = z;
  }

  /**
   * setSpawnPosition forwards to setSpawn, which forwards to setCounts; all three set the three
   * coordinates at once.
   */
  public void setSpawn(int x, int y, int z) {
    setCounts(x, y, z);
  }

  public void setCounts(int x, int y, int z) {
    spawnX = x;
    spawnY = y;
    spawnZ = z;
  }

  public void setSpawnPosition(int x, int y, int z) {
    setSpawn(x, y, z);
  }

  public long getTotalTime() {
    return getElapsedTime();
  }

  public long getElapsedTime() {
    return totalTime;
  }

  /**
   * Sets totalTime directly, without passing through any overridable inner setter.
   */
  public void setTotalWorldTime(long time) {
    totalTime = time;
  }

  public long getWorldTime() {
    return getTimestamp();
  }

  public void setWorldTime(long time) {
    setTimestamp(time);
  }

  /**
   * getWorldTime and getDayTime both read worldTime through getTimestamp; totalTime is a separate
   * clock.
   */
  public long getDayTime() {
    return getTimestamp();
  }

  public void setDayTime(long time) {
    setTimestamp(time);
  }

  public long getTimestamp() {
    return worldTime;
  }

  public void setTimestamp(long time) {
    worldTime = time;
  }

  public long getTimeA() {
    return getStartTime();
  }

  /**
   * lastPlayed has no setter; only the tag constructor fills it.
   */
  public long getStartTime() {
    return lastPlayed;
  }

  public CompoundTag getPlayerTag() {
    return getDetailNode();
  }

  /**
   * Returns the stored tag object itself, or null when the loaded tag had no player entry.
   */
  public CompoundTag getDetailNode() {
    return playerTag;
  }

  public int getDimension() {
    return getScore();
  }

  public int getScore() {
    return dimension;
  }

  public String getWorldName() {
    return getTitle();
  }

  public String getTitle() {
    return worldName;
  }

  public void setWorldName(String name) {
    setTitle(name);
  }

  public void setTitle(String name) {
    worldName = name;
  }

  public int getLevel() {
    return saveVersion;
  }

  public void setLevel(int version) {
    saveVersion = version;
  }

  public void setSaveVersion(int version) {
    setLevel(version);
  }

  public boolean isRaining() {
    return isActive();
  }

  public void setRaining(boolean raining) {
    setVisible(raining);
  }

  public boolean isActive() {
    return raining;
  }

  public void setActive(boolean raining) {
    setVisible(raining);
  }

  /**
   * setVisible writes raining, whereas isVisible reads hardcore; the two names do not form a pair.
   */
  public void setVisible(boolean raining) {
    this.raining = raining;
  }

  public int getRainTime() {
    return getRank();
  }

  public void setRainTime(int time) {
    setRank(time);
  }

  /**
   * setDuration writes rainTime, whereas getDuration returns the seed.
   */
  public void setDuration(int rainTime) {
    setRank(rainTime);
  }

  public int getRank() {
    return rainTime;
  }

  public void setRank(int time) {
    rainTime = time;
  }

  public boolean isThundering() {
    return isLocked();
  }

  public void setThundering(boolean thundering) {
    setFlagged(thundering);
  }

  public boolean isLocked() {
    return thundering;
  }

  public void setLocked(boolean thundering) {
    setFlagged(thundering);
  }

  /**
   * setFlagged writes thundering, whereas isFlagged reads mapFeatures.
   */
  public void setFlagged(boolean thundering) {
    this.thundering = thundering;
  }

  /**
   * Narrows the long field to int; getPadding and setPadding are further names for this same
   * value.
   */
  public int getThunderTime() {
    return (int) getMaxTime();
  }

  public void setThunderTime(int time) {
    setMaxTime(time);
  }

  public int getPadding() {
    return getThunderTime();
  }

  public void setPadding(int time) {
    setThunderTime(time);
  }

  public long getMaxTime() {
    return thunderTime;
  }

  public void setMaxTime(long time) {
    thunderTime = time;
  }

  public boolean isInitialized() {
    return isSuperEnabled();
  }

  public void setInitialized(boolean initialized) {
    setEnabled(initialized);
  }

  public boolean isSuperEnabled() {
    return initialized;
  }

  /**
   * setEnabled writes initialized, whereas isEnabled reads allowCommands.
   */
  public void setEnabled(boolean initialized) {
    this.initialized = initialized;
  }

  /**
   * Returns the label text unchanged; addToCrashReport passes each section label through it.
   */
  public static String decodeText(String text) {
    return text;
  }

  public PropertyStore getGameRules() {
    return getOptions();
  }

  public PropertyStore getOptions() {
    return gameRules;
  }

  public void addToCrashReport(StackTraceReport category) {
    // Each section is a label and a value: numbers are boxed, the spawn goes in as one formatted
    // coordinates value from StackTraceReport, and the game type is passed as the Kind object
    // itself.
    category.addCrashSection(decodeText(""), Long.valueOf(getSeed()));
    category.addCrashSection(decodeText(""), getTerrainType().getName());
    category.addCrashSection(decodeText(""), StackTraceReport.formatCoordinates(getSpawnX(), getSpawnY(), getSpawnZ()));
    category.addCrashSection(decodeText(""), Long.valueOf(getTotalTime()));
    category.addCrashSection(decodeText(""), Integer.valueOf(getDimension()));
    category.addCrashSection(decodeText(""), Integer.valueOf(getLevel()));
    category.addCrashSection(decodeText(""), getGameType());
  }
}
