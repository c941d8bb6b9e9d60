package unnamed;

import com.mojang.authlib.GameProfile;

/** A server's status as the server list shows it: description, player counts, version and icon. */
public class SettingsData {
  private TreeNode description;
  private Players players;
  private Version version;
  private String favicon;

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
