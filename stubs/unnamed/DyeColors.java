package unnamed;

/**
 * Stand-in for the dye colour table (red, green and blue from 0 to 1 for each of the 16 dye colours) that the
 * dyeing recipe reads. The table's values are not in the project, so every colour is black until a game fills it.
 */
public final class DyeColors {
  public static final float[][] COLOR_TABLE = new float[16][3];
}
