package unnamed;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the absent client add-on host that loads the modules and dot-commands: it gives them
 * a cache folder, a log and a way to print chat lines. Chat lines go to the standard output here.
 */
public class Launcher3 {
  private static final Launcher3 instance = new Launcher3();
  private final long startTime = System.currentTimeMillis();
  private final File cacheDir = new File(System.getProperty("user.home"), ".unnamed-addon");

  public static Launcher3 getInstance() {
    return instance;
  }

  public File getCacheDir() {
    cacheDir.mkdirs();
    return cacheDir;
  }

  public void log(String message) {
    System.out.println("[" + getTimestamp() + "] " + message);
  }

  public void sendChat(String message) {
    System.out.println(message);
  }

  public void sendMessage(String message) {
    sendChat(message);
  }

  public String getTimestamp() {
    return new SimpleDateFormat("HH:mm:ss").format(new Date());
  }

  public void logSessionSummary() {
    // Whole seconds since the singleton was made, truncated: 2,500 ms is logged as 2 s.
    log("Session: " + (System.currentTimeMillis() - startTime) / 1000L + " s");
  }

  public String[] getLaunchArgs() {
    return new String[0];
  }
}
