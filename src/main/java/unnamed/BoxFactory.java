/*
 * Creates a fresh BoundingBox on every request and counts each one handed out. Every box method,
 * whatever its name, goes through getBox, so all of them raise the count. The static string
 * methods return their argument unchanged.
 */
package unnamed;

/** Hands out bounding boxes for one thread's collision tests. */
public class BoxFactory {
  private final int initialSize;
  private int handedOut;

  public BoxFactory(int initialSize, int maxSize) {
    this.initialSize = initialSize;
  }

  public static String decodeString(String text) {
    return text;
  }

  public static String decode(String text) {
    return text;
  }

  public static String unscramble(String text) {
    return text;
  }

  public static String decodeValue(String text) {
    return text;
  }

  public BoundingBox expand(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    return getBox(minX, minY, minZ, maxX, maxY, maxZ);
  }

  public BoundingBox getBox(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    // The count only rises; nothing shown resets it, so it covers every box since construction.
    handedOut++;
    return new BoundingBox(minX, minY, minZ, maxX, maxY, maxZ);
  }

  public BoundingBox setBounds(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    return getBox(minX, minY, minZ, maxX, maxY, maxZ);
  }

  public BoundingBox createBox(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    return getBox(minX, minY, minZ, maxX, maxY, maxZ);
  }

  public BoundingBox fromBounds(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    return getBox(minX, minY, minZ, maxX, maxY, maxZ);
  }

  public BoundingBox set(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    return getBox(minX, minY, minZ, maxX, maxY, maxZ);
  }

  public BoundingBox withBounds(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    return getBox(minX, minY, minZ, maxX, maxY, maxZ);
  }

  public int getUsedCount() {
    return handedOut;
  }

  public int getTotalCount() {
    // The larger of the starting size and the boxes handed out. For example, with initialSize 200,
    // 5 boxes give 200, and 250 boxes give 250.
    return Math.max(initialSize, handedOut);
  }
}
