package unnamed;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the absent game server's statistics file of one player: the count of each stat, kept in a
 * properties file under the stat's id. The server would send them to the client in its statistics packet, which
 * the project does not have; sendStats sends nothing. Only what the project's code calls.
 */
public class PlayerStats {
  private final File file;
  private final Map counts = new HashMap();

  public PlayerStats(GameServer server, File file) {
    this.file = file;
  }

  public void increase(StatBase stat, int amount) {
    Integer count = (Integer) counts.get(stat.id);
    counts.put(stat.id, Integer.valueOf((count == null ? 0 : count.intValue()) + amount));
  }

  public void load() {
    if (!file.isFile()) {
      return;
    }
    Properties properties = new Properties();
    try (FileReader reader = new FileReader(file)) {
      properties.load(reader);
    } catch (IOException e) {
      return;
    }
    for (String id : properties.stringPropertyNames()) {
      counts.put(id, Integer.valueOf(properties.getProperty(id)));
    }
  }

  public void save() {
    Properties properties = new Properties();
    for (Object id : counts.keySet()) {
      properties.setProperty((String) id, String.valueOf(counts.get(id)));
    }
    try (FileWriter writer = new FileWriter(file)) {
      properties.store(writer, null);
    } catch (IOException e) {
      // the host would log it; the counts stay in memory
    }
  }

  /** The client's copy of the counts, which its achievements and statistics screens show. */
  public PlayerStats getTracker() {
    return this;
  }

  public void sendStats(Player2 player) {
  }

  /** The host would send the player's unlocked achievements; the stand-in has no packet for them. */
  public void sendPlayerInfo() {
  }

  public void sendInitialState(Player2 player) {
    sendStats(player);
  }
}
