/*
 * The full constructor builds nested Players and Version objects. The no-argument constructor
 * leaves description, players and version null, so callers of their getters must handle null.
 * Neither constructor sets favicon. decryptString returns its input unchanged.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

/** A server's status as the server list shows it: description, player counts, version and icon. */
public class SettingsData {
  private TreeNode description;
  private Players players;
  private Version version;
  private String favicon;

  public SettingsData() {
  }

  public SettingsData(TreeNode description, int online, int max, String versionName, int protocol) {
    this.description = description;
    this.players = new Players();
    this.players.online = online;
    this.players.max = max;
    // The sample starts as an empty array rather than null, so a status built here can be iterated
    // without a null check.
    this.players.sample = new GameProfile[0];
    this.version = new Version();
    this.version.name = versionName;
    this.version.protocol = protocol;
  }

  public static String decryptString(String text) {
    return text;
  }

  public TreeNode getDescription() {
    return description;
  }

  public Players getPlayers() {
    return players;
  }

  public Version getVersion() {
    return version;
  }

  public String getFavicon() {
    return favicon;
  }

  /**
   * The fields are private and have no setters. The outer constructor writes them directly, which
   * Java allows from an enclosing class.
   */
  public static class Players {
    private int max;
    private int online;
    private GameProfile[] sample;

    public int getMax() {
      return max;
    }

    public int getOnline() {
      return online;
    }

    public GameProfile[] getSample() {
      return sample;
    }
  }

  /**
   * Holds the version label and the protocol number passed to the outer constructor.
   */
  public static class Version {
    private String name;
    private int protocol;

    public String getName() {
      return name;
    }

    public int getProtocol() {
      return protocol;
    }
  }
}
