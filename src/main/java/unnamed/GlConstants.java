/*
 * A single mutable static int, starting at 0, shared by every reader.
 */
package unnamed;

/** The pass of the two-colour (anaglyph) view being drawn: 0 the first colour, 1 the second; the client's frame loop sets it. */
public class GlConstants {
    public static int anaglyphPass;
}
